/*
 * Flips the shared Compose Boolean state on every call, so true becomes false and back.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

private class CheckAppChangeToggle(private val checkAppChange: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        checkAppChange.value = !checkAppChange.value
    }
}
