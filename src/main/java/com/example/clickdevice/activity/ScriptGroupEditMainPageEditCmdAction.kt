/*
 * Click callback that loads one command's name and bean into the shared editing states, writes an
 * index, and then shows the insert-command dialog.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ScriptCmdBean

/**
 * 主页面编辑指令点击（打开插入指令对话框）
 */
internal class ScriptGroupEditMainPageEditCmdAction(private val name: String, private val cmd: ScriptCmdBean, private val editingCmdNameState: MutableState<String>, private val editingCmdBeanState: MutableState<ScriptCmdBean?>, private val editingCmdIndexState: MutableIntState, private val showInsertCmdDialogState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        editingCmdNameState.value = name
        editingCmdBeanState.value = cmd
        // -2 is not a valid list position, so code reading editingCmdIndexState cannot take it for
        // an existing row.
        editingCmdIndexState.intValue = -2
        // The dialog flag is set last, after the name, bean and index are in place.
        showInsertCmdDialogState.value = true
    }
}
