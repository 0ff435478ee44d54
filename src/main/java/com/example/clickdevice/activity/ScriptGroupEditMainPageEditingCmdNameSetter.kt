/*
 * Text-change callback that copies each edited command name into editingCmdNameState, without
 * trimming or checks.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class ScriptGroupEditMainPageEditingCmdNameSetter(private val editingCmdNameState: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(value: String) {
        editingCmdNameState.value = value
    }
}
