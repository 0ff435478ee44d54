/*
 * Sets showCmdTypeDialogState to true; nothing in this class ever sets it back to false.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class ScriptGroupEditMainPageShowCmdTypeDialog(private val showCmdTypeDialogState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showCmdTypeDialogState.value = true
    }
}
