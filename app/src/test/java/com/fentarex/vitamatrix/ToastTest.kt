/*
 * Checks that Util.toast shows each of the four ToastType values with its message text and a
 * background in that type's own colour resource. For each pair in the map it shows a toast, takes
 * the newest one from Robolectric's ShadowToast and reads the message TextView and the background
 * drawable.
 */
package com.fentarex.vitamatrix

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.fentarex.vitamatrix.utils.ToastType
import com.fentarex.vitamatrix.utils.Util
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToastTest {
    @Test
    fun eachToastTypeShowsItsTextInItsColour() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        mapOf(
            ToastType.ERROR to R.color.toast_error_color,
            ToastType.WARN to R.color.toast_warn_color,
            ToastType.INFO to R.color.toast_hint_color,
            ToastType.SUCCESS to R.color.toast_success_color
        ).forEach { (type, colour) ->
            Util.toast(type, "say $type")
            // The toast's custom view is read through the deprecated Toast.view property, hence
            // the suppression.
            @Suppress("DEPRECATION")
            val view = ShadowToast.getLatestToast().view!!
            assertEquals("say $type", view.findViewById<TextView>(android.R.id.message).text.toString())
            // The cast fails with ClassCastException if the toast background is anything other
            // than a GradientDrawable.
            val background = view.background as GradientDrawable
            // getColor resolves the resource to an ARGB int, which is compared with the drawable's
            // fill ColorStateList default.
            assertEquals(context.getColor(colour), background.color!!.defaultColor)
        }
    }
}
