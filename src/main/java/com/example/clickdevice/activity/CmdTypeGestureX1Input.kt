/*
 * Text-change callback that forwards each new second-point X string, with its state, to
 * writeGestureX1.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class CmdTypeGestureX1Input(private val gestureX1: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(value: String) {
        writeGestureX1(gestureX1, value)
    }
}
