/*
 * Stores the raw import text in importTextState; no parsing happens here.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class ScriptGroupEditMainPageImportTextSetter(private val importTextState: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(value: String) {
        importTextState.value = value
    }
}
