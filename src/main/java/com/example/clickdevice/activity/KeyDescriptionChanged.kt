/*
 * Adapts a MutableState<String> into a (String) -> Unit callback, so a text field's change handler
 * writes straight into that state.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class KeyDescriptionChanged(private val keyDescriptionState: MutableState<String>) : (String) -> Unit {
    /**
     *
     * 按键描述输入框的输入回调
     *
     * 更新按键描述信息
     *
     */
    override operator fun invoke(it: String) {
        keyDescriptionState.value = it
    }
}
