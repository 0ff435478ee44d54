/*
 * Only clears the dialog flag; importTextState keeps whatever text was typed.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

/**
 * 导入对话框取消
 */
internal class ScriptGroupEditMainPageHideImportDialog(private val showImportDialogState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showImportDialogState.value = false
    }
}
