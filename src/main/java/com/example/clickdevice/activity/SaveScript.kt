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
    scriptDataBean: MutableState<ScriptDataBean>,
    activity: ScriptEditActivityCompose
) {
    // 在IO线程执行数据库操作和命令转换
    withContext(Dispatchers.IO) {
        val scriptData = buildScriptData(
            isNew = isNew,
            validXCoeff = validXCoeff,
            validYCoeff = validYCoeff,
            cmdList = cmdList,
            scriptName = scriptName,
            scriptDataBean = scriptDataBean
        )
        // Room's insert returns -1 on failure. In that case no commands are written. Otherwise the
        // new id is stored on scriptData before its commands are inserted.
        if (isNew) {
            val cmdId = ScriptCmdAndScriptDataDao.instance.scriptDataDao.insert(scriptData)
            if (cmdId != -1L) {
                scriptData.id = cmdId
                ScriptCmdAndScriptDataDao.instance.scriptCmdDao.insertList(scriptData.scriptCmdList)
            }
        } else {
            ScriptCmdAndScriptDataDao.instance.scriptDataDao.update(scriptData)
            // Deleting before inserting replaces the whole command list. In the reverse order, the
            // fresh commands would be deleted too.
            ScriptCmdAndScriptDataDao.instance.scriptCmdDao.deleteScriptCmdListByScriptId(scriptData.id)
            ScriptCmdAndScriptDataDao.instance.scriptCmdDao.insertList(scriptData.scriptCmdList)
        }
    }

    // 在主线程更新UI或执行其他操作
    withContext(Dispatchers.Main) {
        // This runs after the IO block finishes, even when insert failed.
        updateActivity(activity)
    }
}
