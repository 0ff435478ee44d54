/*
 * Two back-navigation buttons are wrapped as classes whose composable invoke lets an instance,
 * built once with its onBack callback, be called like a composable function. BackButton draws an
 * arrow icon, while TextBackButton lets the caller supply the label.
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

internal class BackButton(private val onBack: () -> Unit) {
    /**
     *
     * 返回按钮
     *
     * 顶部栏的导航按钮，点击返回上一页
     *
     */
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = onBack,
            content = {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
        )
    }
}

internal class TextBackButton(
    private val onBack: Function0<Unit>,
    private val content: @Composable RowScope.() -> Unit
) {
    @Composable
    operator fun invoke() {
        // The caller's content lambda runs inside the button's RowScope, so it can lay out icon
        // and text side by side.
        TextButton(onClick = onBack, content = content)
    }
}
