/*
 * Builds a text callback that drops non-digit characters before storing intervalTime, so "5s0"
 * becomes "50".
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal fun ScriptGroupPlayIntervalInput(intervalTime: MutableState<String>) = { it: String ->
    ScriptGroupPlayStates.setIntervalTime(
        intervalTime,
        it.filter { Character.isDigit(it) }
    )
}
