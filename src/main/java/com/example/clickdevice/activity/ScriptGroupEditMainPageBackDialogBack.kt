/*
 * Back-dialog callback that hides the dialog and then runs onBack.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class ScriptGroupEditMainPageBackDialogBack(private val onBack: Function0<Unit>, private val showBackDialogState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        // Cleared before onBack runs, so the dialog is hidden even if onBack throws.
        showBackDialogState.value = false
        onBack()
    }
}
