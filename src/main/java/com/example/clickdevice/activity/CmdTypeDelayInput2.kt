/*
 * Text-change callback that passes every new delay string and its state holder to writeDelayValue.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class CmdTypeDelayInput2(private val delayValue: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        writeDelayValue(delayValue, value)
    }
}
