/*
 * Picks the button text from isFloatingWindowShow, showing one label while the floating window is
 * shown and another while it is hidden.
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ScriptGroupPlayButtonLabel(isFloatingWindowShow: Boolean) {
    Text(text = if (isFloatingWindowShow) "关闭悬浮窗" else "打开脚本悬浮窗")
}
