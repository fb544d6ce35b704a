/*
 * Wheel of years from 1900 to the current year, read once at construction, so position 0 is 1900
 * and position n is 1900 + n.
 */
package com.fentarex.vitamatrix.utils.wheelpicker.widgets

import android.content.Context
import android.util.AttributeSet
import com.fentarex.vitamatrix.utils.wheelpicker.WheelPicker
import java.util.Calendar

class WheelYearPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WheelPicker(context, attrs) {

    init {
        setData((1900..Calendar.getInstance().get(Calendar.YEAR)).toList())
    }
}
