/*
 * Builds a callback that stores the chosen group, which may be null, in localGroup through
 * ScriptGroupPlayStates.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ScriptGroup

internal fun ScriptGroupPlayGroupSelect(localGroup: MutableState<ScriptGroup?>) = { it: ScriptGroup? ->
    ScriptGroupPlayStates.setLocalGroup(
        localGroup,
        it
    )
}
