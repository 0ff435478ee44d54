/*
 * Callable object that stores each new import text into the given state.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class ScriptGroupScriptEditImportTextChange(
    private val importText: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        importText.value = it
    }
}
