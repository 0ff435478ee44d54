/*
 * Adds two text buttons to a row: export runs its callback directly, while import only sets the
 * flag that shows the import dialog.
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun RowScope.ScriptGroupScriptEditActions(
    onExportJson: () -> Unit,
    showImportDialog: MutableState<Boolean>
) {
    TextButton(
        onClick = onExportJson,
        content = ScriptGroupEditContents.exportLabel
    )
    TextButton(
        onClick = { showImportDialog.value = true },
        content = ScriptGroupEditContents.importLabel
    )
}
