/*
 * Swaps a command with the one before it and syncs the script, leaving the first entry in place.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ActionScript
import java.util.Collections

internal class MoveCmdUpAction(
    private val index: Int,
    private val scriptCMDsState: MutableState<List<String>>,
    private val onUpdate: (ActionScript) -> Unit,
    private val scriptNameState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Only the lower bound is checked here: index 0 is a no-op, while index 2 swaps with 1 in
        // a copied list.
        if (index > 0) {
            val mutable = ScriptGroupScriptEditPageGetScriptCMDs(scriptCMDsState).toMutableList()
            Collections.swap(mutable, index, index - 1)
            ScriptGroupScriptEditPageSetScriptCMDs(scriptCMDsState, mutable)
            ScriptGroupScriptEditPageUpdateAndSync(onUpdate, scriptNameState, scriptCMDsState)
        }
    }
}
