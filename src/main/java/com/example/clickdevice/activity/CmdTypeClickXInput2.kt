/*
 * Text-change callback that passes each new X coordinate string and its state to writeClickX.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class CmdTypeClickXInput2(private val clickX: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        writeClickX(clickX, value)
    }
}
