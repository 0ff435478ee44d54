/*
 * Clears the dialog flag only; the editing name, bean and index states are not reset here.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

/**
 * 主页面插入指令对话框关闭回调
 */
internal class ScriptGroupEditMainPageHideInsertCmdDialog(private val showInsertCmdDialogState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showInsertCmdDialogState.value = false
    }
}
