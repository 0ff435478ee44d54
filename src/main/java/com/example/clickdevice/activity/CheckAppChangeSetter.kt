/*
 * Writes each Boolean it receives into the shared Compose state, replacing the previous value.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

private class CheckAppChangeSetter(private val checkAppChange: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        checkAppChange.value = it
    }
}
