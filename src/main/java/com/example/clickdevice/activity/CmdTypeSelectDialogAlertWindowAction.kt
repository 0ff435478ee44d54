/*
 * Sets pickTargetState to 2, then asks the activity to open its alert window.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableIntState

internal class CmdTypeSelectDialogAlertWindowAction(private val activity: ScriptGroupEditActivityCompose?, private val pickTargetState: MutableIntState) : Function0<Unit> {
    override fun invoke() {
        // The state is written even when activity is null, and in that case no window is
        // requested.
        pickTargetState.intValue = 2
        activity?.alertWindow()
    }
}
