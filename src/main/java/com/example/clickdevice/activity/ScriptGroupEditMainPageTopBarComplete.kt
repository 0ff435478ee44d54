/*
 * Composable top-bar text button that calls onComplete directly on click, without the back dialog,
 * and takes its label from ScriptGroupEditContents.completeLabel.
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

internal class ScriptGroupEditMainPageTopBarComplete(private val onComplete: Function0<Unit>) {
    @Composable
    operator fun invoke(topAppBarScope: RowScope) {
        TextButton(
            onClick = onComplete,
            content = ScriptGroupEditContents.completeLabel
        )
    }
}
