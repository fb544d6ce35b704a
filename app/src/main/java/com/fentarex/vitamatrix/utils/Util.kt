/*
 * Logs under one tag and shows short toasts whose look depends on a ToastType, each inflated from
 * its own layout with a message text. Only toast reads context, so logging works before it is set.
 */
package com.fentarex.vitamatrix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import com.fentarex.vitamatrix.databinding.ToastErrorBinding
import com.fentarex.vitamatrix.databinding.ToastInfoBinding
import com.fentarex.vitamatrix.databinding.ToastSuccessBinding
import com.fentarex.vitamatrix.databinding.ToastWarnBinding

/**
 * App-wide logging and toasts. VitaMatrixApp hands it the application context at start.
 */
@SuppressLint("StaticFieldLeak")
object Util {
    private const val TAG = "VitaMatrix"
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException, so toast fails if
     * called earlier.
     */
    lateinit var context: Context

    fun log(message: String?) {
        // A null message is logged as the text null.
        Log.d(TAG, message.toString())
    }

    fun log(e: Exception) {
        Log.e(TAG, e.message, e)
    }

    fun toast(type: ToastType, message: String) {
        val inflater = LayoutInflater.from(context)
        val view = when (type) {
            ToastType.ERROR -> ToastErrorBinding.inflate(inflater).also { it.message.text = message }.root
            ToastType.WARN -> ToastWarnBinding.inflate(inflater).also { it.message.text = message }.root
            ToastType.INFO -> ToastInfoBinding.inflate(inflater).also { it.message.text = message }.root
            ToastType.SUCCESS -> ToastSuccessBinding.inflate(inflater).also { it.message.text = message }.root
        }
        // Built on the stored application context; the deprecated setView is what lets the toast
        // show the inflated layout instead of plain text.
        Toast(context).apply {
            duration = Toast.LENGTH_SHORT
            @Suppress("DEPRECATION")
            setView(view)
        }.show()
    }
}
