/*
 * Sets showImportDialogState to true; the hide and confirm callbacks set it back to false.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class ScriptGroupEditMainPageShowImportDialog(private val showImportDialogState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showImportDialogState.value = true
    }
}
