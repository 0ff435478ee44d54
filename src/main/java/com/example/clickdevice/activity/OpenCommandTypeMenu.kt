/*
 * Shows the command type menu after setting the insert index to -1 and clearing the edited
 * command. The menu therefore opens with no insert position and no existing command selected.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.example.clickdevice.bean.ScriptCmdBean

internal class OpenCommandTypeMenu(
    private val currentInsertIndex: MutableIntState,
    private val editingCmd: MutableState<ScriptCmdBean?>,
    private val showCmdTypeMenu: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        currentInsertIndex.intValue = -1
        editingCmd.value = null
        showCmdTypeMenu.value = true
    }
}
