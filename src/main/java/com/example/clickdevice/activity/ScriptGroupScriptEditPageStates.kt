/*
 * Plain read and write helpers for the action edit page's states; each only moves a value into or
 * out of the state it is given. The one helper with logic, ScriptGroupScriptEditPageUpdateAndSync,
 * turns the current name and command list into an ActionScript for the caller.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ActionScript

// 动作编辑页的状态读写

internal fun ScriptGroupScriptEditPageGetScriptCMDs(state: MutableState<List<String>>): List<String> = state.value

/**
 * Replacing the whole list, instead of changing it in place, is what lets readers of this state
 * see a new value and recompose.
 */
internal fun ScriptGroupScriptEditPageSetScriptCMDs(state: MutableState<List<String>>, value: List<String>) {
    state.value = value
}

internal fun ScriptGroupScriptEditPageSetScriptName(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun ScriptGroupScriptEditPageSetEditingCmdIndex(state: MutableIntState, value: Int) {
    state.intValue = value
}

internal fun ScriptGroupScriptEditPageSetEditingCmdValue(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun ScriptGroupScriptEditPageSetShowCmdSelectDialog(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun ScriptGroupScriptEditPageSetShowInsertKeyDialog(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Hands the action, under its current name and command names, to onUpdate.
 */
internal fun ScriptGroupScriptEditPageUpdateAndSync(
    onUpdate: (ActionScript) -> Unit,
    scriptName: MutableState<String>,
    scriptCMDs: MutableState<List<String>>,
) {
    // Builds a new ActionScript from the states' current values on every call, so it should run
    // after the list or name has been written.
    onUpdate(ActionScript(scriptName.value, scriptCMDs.value))
}

internal fun ScriptGroupScriptEditPageSetShowImportDialog(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Returns the text as it stands, unparsed; an empty field returns an empty string.
 */
internal fun ScriptGroupScriptEditPageGetImportText(state: MutableState<String>): String = state.value

/**
 * Every command card shares one content type.
 */
internal fun ScriptGroupScriptEditContentType(list: List<String>): (Int) -> Any? = { list[it]; null }
