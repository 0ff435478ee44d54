/*
 * Text-change callback that forwards each new click-duration string, with the shared state holder,
 * to writeClickDuration.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class CmdTypeClickDurationInput1(
    private val clickDuration: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        writeClickDuration(clickDuration, value)
    }
}
