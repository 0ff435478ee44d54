/*
 * Sets showBackDialogState to true; ScriptGroupEditMainPageBackButton uses it as its click
 * callback.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class ScriptGroupEditMainPageShowBackDialog(private val showBackDialogState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showBackDialogState.value = true
    }
}
