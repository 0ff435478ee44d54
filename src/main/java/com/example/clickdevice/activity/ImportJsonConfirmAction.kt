/*
 * Confirms an import by passing the current importText value to onImportJson, then setting
 * showImportDialog to false.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class ImportJsonConfirmAction(
    private val onImportJson: (String) -> Unit,
    private val importText: MutableState<String>,
    private val showImportDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onImportJson(ScriptGroupScriptEditPageGetImportText(importText))
        // Reached only after onImportJson returns, so a throw leaves the dialog flag unchanged.
        ScriptGroupScriptEditPageSetShowImportDialog(showImportDialog, false)
    }
}
