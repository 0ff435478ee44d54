/*
 * Stores incoming speed text unchanged in the shared state, with no digit filtering.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

private class SpeedChangeHandler(private val speed: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        speed.value = value
    }
}
