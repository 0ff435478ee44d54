/*
 * Click callback that passes 1 to writePickTarget, then calls alertWindow on the activity, and
 * does nothing further when the activity is null.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableIntState

internal class CmdTypePickTarget1(
    private val activity: ScriptGroupEditActivityCompose?,
    private val pickTarget: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        writePickTarget(pickTarget, 1)
        activity?.alertWindow()
    }
}
