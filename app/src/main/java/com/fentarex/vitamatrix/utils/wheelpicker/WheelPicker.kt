/*
 * Draws a list as a five-row wheel with the middle row framed by two lines, and moves it under a
 * finger. While dragging, offset holds the pixel distance and rows sit around a fractional
 * position, shrinking and fading from the centre; on release the position is rounded to a whole
 * row, offset returns to zero and the listener hears only of a change.
 */
package com.fentarex.vitamatrix.utils.wheelpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/** Vertical wheel of items drawn with toString(); the centre row is the selection. */
open class WheelPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnItemSelectedListener {
        fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int)
    }

    var currentItemPosition: Int = 0
        private set

    private val visibleCount = 5
    private var items: List<Any?> = emptyList()
    private var listener: OnItemSelectedListener? = null
    private var offset = 0f
    private var lastY = 0f
    private val density = resources.displayMetrics.density
    private val fallbackItemHeight = 40 * density
    private val textSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics
    )
    private val selectedColor = Color.rgb(30, 136, 229)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = selectedColor
        strokeWidth = density
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        this.listener = listener
    }

    fun setData(data: List<*>) {
        // toList keeps a copy; requestLayout lets the width follow the new widest text.
        items = data.toList()
        currentItemPosition = 0
        offset = 0f
        requestLayout()
        invalidate()
    }

    /**
     * Call after setData, which resets the position to 0; positions outside the list are ignored
     * and no listener is called.
     */
    fun setInitPosition(position: Int) {
        if (position !in items.indices) return
        currentItemPosition = position
        offset = 0f
        invalidate()
    }

    /**
     * Once laid out, five rows share the height, so a 400-pixel view gives 80-pixel rows; before
     * that the 40 dp fallback applies.
     */
    private fun itemHeight(): Float =
        if (height > 0) height / visibleCount.toFloat() else fallbackItemHeight

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        textPaint.textSize = textSize
        val textWidth = items.maxOfOrNull { textPaint.measureText(it.toString()) } ?: 0f
        val w = (textWidth + 32 * density).toInt() + paddingLeft + paddingRight
        val h = (fallbackItemHeight * visibleCount).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val ih = itemHeight()
        val cx = width / 2f
        val cy = height / 2f
        canvas.drawLine(0f, cy - ih / 2, width.toFloat(), cy - ih / 2, linePaint)
        canvas.drawLine(0f, cy + ih / 2, width.toFloat(), cy + ih / 2, linePaint)
        if (items.isEmpty()) return
        // At position 10 with 80-pixel rows and offset 40, pos is 9.5, so dragging down brings
        // earlier items towards the centre.
        val pos = currentItemPosition - offset / ih
        val centre = pos.roundToInt()
        // half is 3, one row beyond the two visible on each side so rows sliding in are drawn; for
        // pos 9.5 that is items 6 to 13, cut to the list's ends.
        val half = visibleCount / 2 + 1
        val first = floor(pos - half).toInt().coerceAtLeast(0)
        val last = ceil(pos + half).toInt().coerceAtMost(items.size - 1)
        for (i in first..last) {
            val d = abs(i - pos)
            textPaint.textSize = textSize * (1f - 0.15f * d).coerceAtLeast(0.4f)
            textPaint.isFakeBoldText = i == centre
            textPaint.color = if (i == centre) selectedColor else Color.GRAY
            // Set after the color, which replaces alpha too; it falls from 255 at the centre to
            // 182 one row away and 0 at 3.5 rows.
            textPaint.alpha = (255 * (1f - d / (half + 0.5f))).toInt().coerceIn(0, 255)
            val y = cy + (i - pos) * ih
            val fm = textPaint.fontMetrics
            canvas.drawText(items[i].toString(), cx, y - (fm.ascent + fm.descent) / 2, textPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty()) return false
        val ih = itemHeight()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                // Keeps a scrolling ancestor, such as the profile screen's ScrollView, from taking
                // over the vertical drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // These bounds keep the drawn position between 0 and the last index, so a drag
                // cannot run past either end.
                offset = (offset + event.y - lastY).coerceIn(
                    (currentItemPosition - (items.size - 1)) * ih, currentItemPosition * ih
                )
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // From position 3 with offset -130 and 80-pixel rows, 3 + 1.625 rounds to 5; a
                // cancelled gesture settles the same way.
                val target = (currentItemPosition - offset / ih).roundToInt()
                    .coerceIn(0, items.size - 1)
                offset = 0f
                val changed = target != currentItemPosition
                currentItemPosition = target
                invalidate()
                if (changed) listener?.onItemSelected(this, items[target], target)
            }
        }
        return true
    }
}
