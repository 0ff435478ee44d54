/*
 * Fills a lazy list with one clickable card per script command string. Each row looks up its bean
 * from scriptGroup. A click writes the row's index and text into the shared editing state, then
 * raises showCmdSelectDialog. Card bodies get the same state holders, so cards and dialogs edit
 * one shared state.
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.example.clickdevice.bean.ActionScript
import com.example.clickdevice.bean.ScriptGroup

internal class ScriptGroupScriptEditLazyListContent(
    private val scriptCMDs: MutableState<List<String>>,
    private val scriptGroup: ScriptGroup,
    private val editingCmdIndex: MutableIntState,
    private val editingCmdValue: MutableState<String>,
    private val showCmdSelectDialog: MutableState<Boolean>,
    private val onUpdate: (ActionScript) -> Unit,
    private val showInsertKeyDialog: MutableState<Boolean>,
    private val scriptName: MutableState<String>
) : (LazyListScope) -> Unit {
    override fun invoke(content: LazyListScope) {
        // Read once, so the count and every row's index refer to the same list snapshot.
        val scriptCMDsValue = ScriptGroupScriptEditPageGetScriptCMDs(scriptCMDs)
        
        // With key null, items are keyed by position, so inserting or removing a command moves
        // remembered row state to whatever command now sits at that slot.
        content.items(
            count = scriptCMDsValue.size,
            key = null,
            contentType = ScriptGroupScriptEditContentType(scriptCMDsValue)
        ) { index ->
            val cmd = scriptCMDsValue[index]
            // Resolved from the raw command text for each composed row.
            val scriptCmdBean = scriptGroup.getScriptCmdBean(cmd)
            // Clicking a command card opens the command dialog for that entry
            val onClick = remember(index, cmd) {
                {
                    // Tapping row 2 sets index 2 and its text, unlike the -1 add path.
                    ScriptGroupScriptEditPageSetEditingCmdIndex(editingCmdIndex, index)
                    ScriptGroupScriptEditPageSetEditingCmdValue(editingCmdValue, cmd)
                    ScriptGroupScriptEditPageSetShowCmdSelectDialog(showCmdSelectDialog, true)
                }
            }
            // onClick is rebuilt only when this row's index or command text changes.
            Card(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)
            ) {
                ScriptGroupScriptCmdCardContent(
                    index = index,
                    cmd = cmd,
                    scriptCmdBean = scriptCmdBean,
                    onUpdate = onUpdate,
                    editingCmdIndex = editingCmdIndex,
                    editingCmdValue = editingCmdValue,
                    showInsertKeyDialog = showInsertKeyDialog,
                    showCmdSelectDialog = showCmdSelectDialog,
                    scriptCMDs = scriptCMDs,
                    scriptName = scriptName
                )
            }
        }
    }
}
