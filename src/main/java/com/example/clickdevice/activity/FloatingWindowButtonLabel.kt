/*
 * Composable label for the floating-window button whose text depends on the flag given at
 * construction.
 */
package com.example.clickdevice.activity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class FloatingWindowButtonLabel(private val isFloatingWindowShow: Boolean) {
    @Composable
    operator fun invoke() {
        Text(if (isFloatingWindowShow) "关闭悬浮窗" else "打开脚本悬浮窗")
    }
}
