/*
 * Text-change callback that forwards each new second-point Y string, with its state, to
 * writeGestureY1.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class CmdTypeGestureY1Input(private val gestureY1: MutableState<String>) :
    (String) -> Unit {
    override fun invoke(value: String) {
        writeGestureY1(gestureY1, value)
    }
}
