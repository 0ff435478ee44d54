/*
 * Action-row content: invoked with a RowScope, it emits one IconButton whose click runs
 * onAddScript and whose content comes from scriptGroupEditAddActionIcon().
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class ScriptGroupAddScriptButtonContent(
    private val onAddScript: () -> Unit
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        with(scope) {
            IconButton(
                onClick = onAddScript,
                content = scriptGroupEditAddActionIcon()
            )
        }
    }
}
