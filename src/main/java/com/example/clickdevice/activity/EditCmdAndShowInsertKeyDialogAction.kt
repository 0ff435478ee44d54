/*
 * Stores the command index and action name being edited, then opens the insert key dialog instead
 * of the command select one.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class EditCmdAndShowInsertKeyDialogAction(
    private val index: Int,
    private val actionName: String,
    private val editingCmdIndexState: MutableIntState,
    private val editingCmdValueState: MutableState<String>,
    private val showInsertKeyDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        ScriptGroupScriptEditPageSetEditingCmdIndex(editingCmdIndexState, index)
        ScriptGroupScriptEditPageSetEditingCmdValue(editingCmdValueState, actionName)
        // Set after both editing values, so they are in place when the flag turns true.
        ScriptGroupScriptEditPageSetShowInsertKeyDialog(showInsertKeyDialogState, true)
    }
}
