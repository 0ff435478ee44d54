/*
 * Text-change callback that stores each Y value string in clickYState exactly as typed, with no
 * validation.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class CmdTypeSelectDialogClickYSetter(private val clickYState: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(value: String) {
        clickYState.value = value
    }
}
