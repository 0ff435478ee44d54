/*
 * Builds a click callback that passes the string form of action.script to Util.copyText, then
 * shows a short confirmation toast.
 */
package com.example.clickdevice.activity

import android.content.Context
import android.widget.Toast
import com.example.clickdevice.Util
import com.example.clickdevice.bean.ActionScript

internal fun ScriptGroupPlayCopyScript(
    action: ActionScript,
    context: Context
) = {
    Util.copyText(action.script.toString(), context)
    Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
}
