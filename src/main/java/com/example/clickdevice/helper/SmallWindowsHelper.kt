/*
 * Supplies a context and WindowManager for small windows, preferring the running MyService over
 * the application context.
 */
package com.example.clickdevice.helper

import android.content.Context
import android.view.WindowManager
import com.example.clickdevice.MyService

fun Context.smallWindowsContext(): Context {
    // The calling context is never returned itself, only as the source of its application context
    // when myService is null.
    return MyService.myService ?: this.applicationContext
}

fun Context.smallWindowManager(): WindowManager {
    return smallWindowsContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
}
