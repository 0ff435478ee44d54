/*
 * Builds a no-argument callback that stores this row's fixed index into selectedIndex through
 * ScriptGroupPlayStates.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableIntState

internal fun ScriptGroupPlaySelectIndex(
    index: Int,
    selectedIndex: MutableIntState
) = {
    ScriptGroupPlayStates.setSelectedIndex(
        selectedIndex,
        index
    )
}
