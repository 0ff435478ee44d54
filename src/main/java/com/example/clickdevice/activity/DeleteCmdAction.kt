/*
 * Deletes the command at a fixed index and then syncs the script.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ActionScript

internal class DeleteCmdAction(
    private val scriptCMDsState: MutableState<List<String>>,
    private val index: Int,
    private val onUpdate: (ActionScript) -> Unit,
    private val scriptNameState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Edits a fresh copy rather than the held list; index must lie in 0 until size or removeAt
        // throws before anything is stored, e.g. [a, b, c] at index 1 becomes [a, c].
        ScriptGroupScriptEditPageSetScriptCMDs(
            scriptCMDsState,
            ScriptGroupScriptEditPageGetScriptCMDs(scriptCMDsState).toMutableList().apply { removeAt(index) }
        )
        ScriptGroupScriptEditPageUpdateAndSync(onUpdate, scriptNameState, scriptCMDsState)
    }
}
