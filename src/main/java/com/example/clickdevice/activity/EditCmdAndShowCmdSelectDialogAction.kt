/*
 * Records which command and action name are being edited, then opens the command select dialog.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class EditCmdAndShowCmdSelectDialogAction(
    private val index: Int,
    private val actionName: String,
    private val editingCmdIndexState: MutableIntState,
    private val editingCmdValueState: MutableState<String>,
    private val showCmdSelectDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        ScriptGroupScriptEditPageSetEditingCmdIndex(editingCmdIndexState, index)
        ScriptGroupScriptEditPageSetEditingCmdValue(editingCmdValueState, actionName)
        // The flag is raised last, so the index and value are already set when the dialog is
        // shown.
        ScriptGroupScriptEditPageSetShowCmdSelectDialog(showCmdSelectDialogState, true)
    }
}
