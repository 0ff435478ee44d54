/*
 * Navigation content: one IconButton running onBack on click, drawn by scriptGroupEditBackIcon(),
 * and usable directly as a @Composable () -> Unit.
 */
package com.example.clickdevice.activity

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class ScriptGroupBackButtonContent(
    private val onBack: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        IconButton(
            onClick = onBack,
            content = scriptGroupEditBackIcon()
        )
    }
}
