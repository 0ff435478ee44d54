/*
 * Takes the same steps as the non-insert variant: it stores the command index and action name,
 * then sets the command select dialog flag to true.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class EditCmdAndShowCmdSelectDialogFromInsertAction(
    private val index: Int,
    private val actionName: String,
    private val editingCmdIndexState: MutableIntState,
    private val editingCmdValueState: MutableState<String>,
    private val showCmdSelectDialogState: MutableState<Boolean>
) : () -> Unit {
    /**
     * The index is stored as given; nothing here checks it against the command list.
     */
    override fun invoke() {
        ScriptGroupScriptEditPageSetEditingCmdIndex(editingCmdIndexState, index)
        ScriptGroupScriptEditPageSetEditingCmdValue(editingCmdValueState, actionName)
        ScriptGroupScriptEditPageSetShowCmdSelectDialog(showCmdSelectDialogState, true)
    }
}
