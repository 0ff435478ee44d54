/*
 * Text-change callback that stores the new script name and then syncs the script.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ActionScript

internal class ScriptNameChangedAction(
    private val scriptNameState: MutableState<String>,
    private val onUpdate: (ActionScript) -> Unit,
    private val scriptCMDsState: MutableState<List<String>>
) : (String) -> Unit {
    override fun invoke(it: String) {
        ScriptGroupScriptEditPageSetScriptName(scriptNameState, it)
        // Runs after the name is set and receives the states rather than their values, so it sees
        // the new name.
        ScriptGroupScriptEditPageUpdateAndSync(onUpdate, scriptNameState, scriptCMDsState)
    }
}
