/*
 * Builds the top bar's action content: one tonal button labelled 保存 that passes all the screen's
 * shared state to handleSaveClick. The states are captured as references, so a click reads their
 * values at tap time, not at the time the lambda was built.
 */
package com.example.clickdevice.activity

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ScriptCmdBean
import com.example.clickdevice.db.ScriptDataBean
import kotlinx.coroutines.CoroutineScope

fun scriptEditTopBarActions(
    context: Context,
    coroutineScope: CoroutineScope,
    scriptName: MutableState<String>,
    xCoefficient: MutableFloatState,
    yCoefficient: MutableFloatState,
    isNew: Boolean,
    cmdList: MutableState<List<ScriptCmdBean>>,
    scriptDataBean: MutableState<ScriptDataBean?>,
    activity: ScriptEditActivityCompose
): @Composable RowScope.() -> Unit {
    // The returned lambda is not composed here; the caller must invoke it inside a RowScope.
    return {
        FilledTonalButton(
            onClick = {
                handleSaveClick(
                    context, coroutineScope, scriptName, xCoefficient, yCoefficient,
                    isNew, cmdList, scriptDataBean, activity
                )
            },
            contentPadding = ButtonDefaults.ButtonWithIconContentPadding
        ) {
            Text("保存")
        }
    }
}
