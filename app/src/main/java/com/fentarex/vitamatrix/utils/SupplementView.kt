/*
 * Shows one HealthItem in a vertical layout inflated from item_supplement, and bind copies its
 * name, dosage and purpose into that layout's text views.
 */
package com.fentarex.vitamatrix.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.fentarex.vitamatrix.R

class SupplementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    data class Supplement(
        val name: String,
        val dosage: String,
        val purpose: String
    )

    init {
        orientation = VERTICAL
        /**
         * Inflating with this view as parent adds the layout's children here, which is why bind
         * can find them by id.
         */
        inflate(context, R.layout.item_supplement, this)
    }

    /**
     * Each call looks the views up again and overwrites all three texts, so a view can be rebound.
     */
    fun bind(supplement: HealthItem) {
        findViewById<TextView>(R.id.name).text = supplement.name
        findViewById<TextView>(R.id.dosage).text = supplement.dosage
        findViewById<TextView>(R.id.purpose).text = supplement.purpose
    }
}
