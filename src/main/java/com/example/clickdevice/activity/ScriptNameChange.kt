/*
 * Stores the edited script name in its state and turns a null input into an empty string.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

private class ScriptNameChange(private val scriptName: MutableState<String>) : Function1<String?, Unit> {
    override operator fun invoke(it: String?) {
        scriptName.value = it ?: ""
    }
}
