/*
 * Renders a filled tonal save button with a check icon and label. On click it passes every
 * edit-screen state holder to updateBinding and then hands the binding to onSave. The fields are
 * MutableState objects rather than plain values, so updateBinding reads their contents at click
 * time, not when the button was built.
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.example.clickdevice.db.KeyBindingBean

/**
 * binding is one shared instance: updateBinding receives it, and onSave gets the same reference,
 * so onSave sees whatever updateBinding put into it. selectedScriptType is a plain String fixed at
 * construction, unlike the state fields.
 */
internal class SaveButton(
    private val onSave: (KeyBindingBean) -> Unit,
    private val binding: KeyBindingBean,
    private val selectedScriptType: String,
    private val keyNameState: MutableState<String>,
    private val keyDescriptionState: MutableState<String>,
    private val textSizeState: MutableState<String>,
    private val selectedColorState: MutableState<Int>,
    private val intervalTimeState: MutableState<String>,
    private val clickCountState: MutableState<String>,
    private val speedState: MutableState<String>,
    private val checkAppChangeState: MutableState<Boolean>,
    private val xCoefficientState: MutableState<String>,
    private val yCoefficientState: MutableState<String>,
    private val selectedActionNameState: MutableState<String>
) {
    /**
     *
     * 保存按钮
     *
     * 顶部栏的保存按钮 点击保存当前编辑的按键配置
     *
     */
    @Composable
    fun RowScope.invoke() {
        // updateBinding has to run before onSave, because swapping them would give onSave the
        // binding before the edits reach it. invoke is a RowScope extension rather than an
        // operator, so it is called by name from inside a RowScope.
        FilledTonalButton(
            onClick = {
                // 更新绑定对象 将当前编辑的所有状态同步到绑定对象中
                updateBinding(
                    binding,
                    selectedScriptType,
                    keyNameState,
                    keyDescriptionState,
                    textSizeState,
                    selectedColorState,
                    intervalTimeState,
                    clickCountState,
                    speedState,
                    checkAppChangeState,
                    xCoefficientState,
                    yCoefficientState,
                    selectedActionNameState
                )
                // 调用保存回调
                onSave(binding)
            },
            // 按钮内容内边距
            contentPadding = ButtonDefaults.ButtonWithIconContentPadding,
            content = {
                Icon(Icons.Default.Done, contentDescription = null)
                Spacer(Modifier.width(ButtonDefaults.IconSpacing))
                Text("保存")
            }
        )
    }
}
