/*
 * Copies an adb command that grants this app's package permission to write secure settings, then
 * confirms with a short toast.
 */
package com.example.clickdevice.activity

import android.content.Context
import android.widget.Toast
import com.example.clickdevice.Util

internal class CopyAdbCommand(private val context: Context) : Function0<Unit> {
    override operator fun invoke() {
        // The package name is read from the context, so the command names whichever package is
        // running.
        Util.copyText("adb shell pm grant " + context.packageName + " android.permission.WRITE_SECURE_SETTINGS", context)
        Toast.makeText(context, "已复制命令", Toast.LENGTH_SHORT).show()
    }
}
