/*
 * Builds a click callback that passes an adb command granting this package WRITE_SECURE_SETTINGS
 * to Util.copyText, then shows a short confirmation toast.
 */
package com.example.clickdevice.activity

import android.content.Context
import android.widget.Toast
import com.example.clickdevice.Util

internal fun ScriptGroupPlayCopyGrantCommand(context: Context) = {
    Util.copyText(
        "adb shell pm grant " + context.packageName + " android.permission.WRITE_SECURE_SETTINGS",
        context
    )
    Toast.makeText(context, "已复制命令", Toast.LENGTH_SHORT).show()
}
