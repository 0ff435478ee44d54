/*
 * Draws one command of an action as a numbered line, its description and five buttons. Move and
 * delete act directly on `scriptCMDs`, with `onUpdate` and `scriptName`, to publish the edited
 * action. Replace and insert only stage the command's index and text, then open their dialogs,
 * which do the edit later.
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.clickdevice.bean.ActionScript
import com.example.clickdevice.bean.ScriptCmdBean

/**
 * The card of one command name of an action: up, down, delete, replace, insert before it.
 */
@Composable
internal fun ScriptGroupScriptCmdCardContent(
    index: Int,
    cmd: String,
    scriptCmdBean: ScriptCmdBean?,
    onUpdate: (ActionScript) -> Unit,
    editingCmdIndex: MutableIntState,
    editingCmdValue: MutableState<String>,
    showInsertKeyDialog: MutableState<Boolean>,
    showCmdSelectDialog: MutableState<Boolean>,
    scriptCMDs: MutableState<List<String>>,
    scriptName: MutableState<String>,
) {
    Column(modifier = Modifier.padding(8.dp)) {
        // Numbers are 1-based for display, so index 0 shows as "1.".
        Text("${index + 1}. $cmd")
        // A command with no matching definition reads 未定义的指令 instead of failing.
        Text(scriptCmdBean?.describe() ?: "未定义的指令")
        FlowRow {
            TextButton(onClick = MoveCmdUpAction(index, scriptCMDs, onUpdate, scriptName)) { Text("上移") }
            TextButton(onClick = MoveCmdDownAction(index, scriptCMDs, onUpdate, scriptName)) { Text("下移") }
            TextButton(onClick = DeleteCmdAction(scriptCMDs, index, onUpdate, scriptName)) { Text("删除") }
            // Stores this index and text in the shared editing states before raising the dialog,
            // so the select dialog knows which position to replace.
            TextButton(
                onClick = EditCmdAndShowCmdSelectDialogAction(index, cmd, editingCmdIndex, editingCmdValue, showCmdSelectDialog)
            ) { Text("替换") }
            // Stages the same two values but opens the insert-key dialog; the card itself changes
            // nothing here.
            TextButton(
                onClick = EditCmdAndShowInsertKeyDialogAction(index, cmd, editingCmdIndex, editingCmdValue, showInsertKeyDialog)
            ) { Text("插入") }
        }
    }
}
