/*
 * Wheel of the days 1 to 31, so position 0 holds day 1 and each position is the day minus one.
 */
package com.fentarex.vitamatrix.utils.wheelpicker.widgets

import android.content.Context
import android.util.AttributeSet
import com.fentarex.vitamatrix.utils.wheelpicker.WheelPicker

class WheelDayPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WheelPicker(context, attrs) {

    init {
        setData((1..31).toList())
    }
}
