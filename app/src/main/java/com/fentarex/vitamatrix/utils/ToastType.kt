/*
 * Lists four kinds of toast message, from error to success.
 */
package com.fentarex.vitamatrix.utils

enum class ToastType {
    ERROR,
    WARN,
    INFO,
    SUCCESS
}
