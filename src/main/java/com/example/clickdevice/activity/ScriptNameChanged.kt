/*
 * Returns an input callback that writes each new text into scriptName.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

fun scriptNameChanged(scriptName: MutableState<String>): (String) -> Unit {
    return { newValue ->
        scriptName.value = newValue
    }
}
