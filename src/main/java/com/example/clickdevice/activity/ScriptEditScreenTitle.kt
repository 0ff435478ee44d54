/*
 * Composable bold title that reads "新建脚本" (new script) when isNew is true and "编辑脚本" (edit script)
 * otherwise.
 */
package com.example.clickdevice.activity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

class ScriptEditScreenTitle(
    private val isNew: Boolean,
) {
    @Composable
    operator fun invoke() {
        Text(text = if (isNew) "新建脚本" else "编辑脚本", fontWeight = FontWeight.Bold)
    }
}
