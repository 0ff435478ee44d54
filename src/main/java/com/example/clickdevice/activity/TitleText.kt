/*
 * Shows the bold heading of the key edit screen, and its text depends only on the isNew flag fixed
 * when the instance is built.
 */
package com.example.clickdevice.activity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal class TitleText(private val isNew: Boolean) {
    /**
     *
     * 标题文本
     *
     * 显示编辑界面的标题
     *
     * 根据是否为新建显示不同文本
     *
     */
    @Composable
    operator fun invoke() {
        Text(
            text = if (isNew) "添加按键" else "编辑按键",
            fontWeight = FontWeight.Bold
        )
    }
}
