/*
 * Saves the edited script on the IO dispatcher, then finishes the edit screen on the main thread.
 * The two withContext blocks run in order, so finishScriptEdit only starts after saveScriptEdit
 * returns. An exception from the save skips the finish.
 */
package com.example.clickdevice.activity

import android.content.Context
import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ScriptCmdBean
import com.example.clickdevice.db.ScriptDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveScript(
    context: Context,
    isNew: Boolean,
    validXCoeff: Float,
    validYCoeff: Float,
    cmdList: MutableState<List<ScriptCmdBean>>,
    scriptName: MutableState<String>,
    scriptDataBean: MutableState<ScriptDataBean?>,
    activity: ScriptEditActivityCompose
) {
    // 在IO线程执行数据库操作和命令转换
    withContext(Dispatchers.IO) {
        saveScriptEdit(context, isNew, validXCoeff, validYCoeff, cmdList, scriptName, scriptDataBean)
    }

    // 在主线程更新UI或执行其他操作
    withContext(Dispatchers.Main) {
        // This runs after the IO block finishes.
        finishScriptEdit(activity)
    }
}
