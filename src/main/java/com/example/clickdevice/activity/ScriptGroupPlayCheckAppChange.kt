/*
 * Builds a Boolean callback that writes each new value into checkAppChange through
 * ScriptGroupPlayStates.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal fun ScriptGroupPlayCheckAppChange(checkAppChange: MutableState<Boolean>) = { it: Boolean ->
    ScriptGroupPlayStates.setCheckAppChange(
        checkAppChange,
        it
    )
}
