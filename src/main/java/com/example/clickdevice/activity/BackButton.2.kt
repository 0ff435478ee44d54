package com.example.clickdevice.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Holds the back action and its label for a single TextButton.
 */
private class BackButton(
    private val onBack: Function0<Unit>,
    private val content: @Composable RowScope.() -> Unit
) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = onBack, content = content)
    }
}
