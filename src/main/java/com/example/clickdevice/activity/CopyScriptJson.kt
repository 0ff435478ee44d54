/*
 * Copies the current script JSON text to the clipboard and shows a short toast confirming the
 * copy.
 */
package com.example.clickdevice.activity

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.example.clickdevice.Util

internal class CopyScriptJson(private val context: Context, private val scriptJson: MutableState<String>) : Function0<Unit> {
    override operator fun invoke() {
        // The state's value is read when the handler is invoked, so the latest edit is copied.
        Util.copyText(scriptJson.value, context)
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
    }
}
