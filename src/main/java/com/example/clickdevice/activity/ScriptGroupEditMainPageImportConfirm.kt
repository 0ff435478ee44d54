/*
 * Passes the current import text to onImportJson, then hides the import dialog.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

/**
 * 导入确认逻辑
 */
internal class ScriptGroupEditMainPageImportConfirm(private val onImportJson: Function1<String, Unit>, private val importTextState: MutableState<String>, private val showImportDialogState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        onImportJson(importTextState.value)
        // The dialog is hidden only after onImportJson returns; if that call throws, the dialog
        // stays open.
        showImportDialogState.value = false
    }
}
