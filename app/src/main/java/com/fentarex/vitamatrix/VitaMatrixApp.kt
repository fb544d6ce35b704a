/*
 * Sets Util.context in Application.onCreate, before any activity can show a toast.
 */
package com.fentarex.vitamatrix

import android.app.Application
import com.fentarex.vitamatrix.utils.Util

class VitaMatrixApp : Application() {
    override fun onCreate() {
        super.onCreate()
        Util.context = this
    }
}
