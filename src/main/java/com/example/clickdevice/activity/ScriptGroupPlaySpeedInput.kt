/*
 * Builds a text callback that stores the speed text as typed, with no filtering.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal fun ScriptGroupPlaySpeedInput(speed: MutableState<String>) = { it: String ->
    ScriptGroupPlayStates.setSpeed(
        speed,
        it
    )
}
