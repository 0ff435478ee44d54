/*
 * Turns a MutableState<String> into a (String) -> Unit callback, so each text input replaces the
 * key name state.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class KeyNameChanged(private val keyNameState: MutableState<String>) : (String) -> Unit {
    /**
     *
     * 按键名称输入框的输入回调
     *
     * 更新按键名称
     *
     */
    override operator fun invoke(it: String) {
        keyNameState.value = it
    }
}
