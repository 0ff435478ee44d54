/*
 * Back icon button for the script edit page that first calls
 * ScriptGroupScriptEditPageUpdateAndSync with the update callback, name and command states, then
 * calls onBack.
 */
package com.example.clickdevice.activity

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ActionScript

@Composable
internal fun ScriptGroupScriptEditNavIcon(
    onUpdate: (ActionScript) -> Unit,
    onBack: () -> Unit,
    scriptName: MutableState<String>,
    scriptCMDs: MutableState<List<String>>
) {
    // The sync call comes before onBack, so it runs while this page is still shown.
    IconButton(onClick = {
        ScriptGroupScriptEditPageUpdateAndSync(
            onUpdate,
            scriptName,
            scriptCMDs
        )
        onBack()
    }, content = ScriptGroupEditContents.actionPageBackIcon)
}
