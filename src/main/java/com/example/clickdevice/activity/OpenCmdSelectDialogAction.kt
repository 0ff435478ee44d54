/*
 * Resets the editing index and value, then sets showCmdSelectDialog to true, priming the command
 * dialog with no chosen entry.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class OpenCmdSelectDialogAction(
    private val editingCmdIndex: MutableIntState,
    private val editingCmdValue: MutableState<String>,
    private val showCmdSelectDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // -1 cannot match any list position, since card clicks pass indices from 0 upward.
        ScriptGroupScriptEditPageSetEditingCmdIndex(editingCmdIndex, -1)
        ScriptGroupScriptEditPageSetEditingCmdValue(editingCmdValue, "")
        ScriptGroupScriptEditPageSetShowCmdSelectDialog(showCmdSelectDialog, true)
    }
}
