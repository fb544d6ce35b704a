/*
 * Maps each bindable variable name to a fixed integer id, with _all at zero.
 */
package com.fentarex.vitamatrix;

public class BR {
  public static final int _all = 0;

  public static final int clickHandler = 1;

  public static final int clickListener = 2;

  public static final int folder = 3;

  public static final int image = 4;
}
