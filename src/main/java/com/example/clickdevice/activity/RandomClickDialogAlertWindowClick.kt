/*
 * Click handler that stores 2 in the shared pick target first, then calls the activity's
 * alertWindow.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableIntState

class RandomClickDialogAlertWindowClick(
    private val activity: ScriptEditActivityCompose,
    private val pickTarget: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        pickTarget.intValue = 2
        activity.alertWindow()
    }
}
