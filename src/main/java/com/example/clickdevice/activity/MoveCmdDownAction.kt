/*
 * Swaps a command with the one after it and syncs the script, doing nothing for the last entry.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ActionScript
import java.util.Collections

internal class MoveCmdDownAction(
    private val index: Int,
    private val scriptCMDsState: MutableState<List<String>>,
    private val onUpdate: (ActionScript) -> Unit,
    private val scriptNameState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // With 3 commands, index 2 is the last and is skipped, while index 0 swaps with 1; the
        // list is read again below to make the copy.
        if (index < ScriptGroupScriptEditPageGetScriptCMDs(scriptCMDsState).size - 1) {
            val mutable = ScriptGroupScriptEditPageGetScriptCMDs(scriptCMDsState).toMutableList()
            Collections.swap(mutable, index, index + 1)
            ScriptGroupScriptEditPageSetScriptCMDs(scriptCMDsState, mutable)
            ScriptGroupScriptEditPageUpdateAndSync(onUpdate, scriptNameState, scriptCMDsState)
        }
    }
}
