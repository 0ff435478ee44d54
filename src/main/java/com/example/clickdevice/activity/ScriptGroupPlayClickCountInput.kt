/*
 * Builds a text callback that keeps only digit characters, so "1a2" is stored in clickCount as
 * "12".
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal fun ScriptGroupPlayClickCountInput(clickCount: MutableState<String>) = { it: String ->
    ScriptGroupPlayStates.setClickCount(
        clickCount,
        it.filter { Character.isDigit(it) }
    )
}
