/*
 * Text-change callback that forwards each new loop-count string, with its state holder, to
 * writeForFrequency.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class CmdTypeForFrequencyInput(private val forFrequency: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(value: String) {
        writeForFrequency(forFrequency, value)
    }
}
