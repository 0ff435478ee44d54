/*
 * Callable object that hides the import dialog by setting its visibility state to false.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class ScriptGroupScriptEditCloseImport(
    private val showImportDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        showImportDialog.value = false
    }
}
