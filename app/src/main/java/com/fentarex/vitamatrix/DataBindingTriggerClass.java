/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.fentarex.vitamatrix;

public class DataBindingTriggerClass {

}
