/*
 * Saves the edited script through the app database's script DAO, serializing the command list to
 * JSON and stamping the current time in the device locale. A new script becomes a fresh record
 * built from the name, the timestamp passed twice, and the JSON. An edit reuses the loaded record,
 * or an empty one if none was loaded.
 */
package com.example.clickdevice.activity

import android.content.Context

import androidx.compose.runtime.MutableState

import com.example.clickdevice.bean.ScriptCmdBean
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.db.ScriptDataBean
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun saveScriptEdit(
    context: Context,
    isNew: Boolean,
    validXCoeff: Float,
    validYCoeff: Float,
    cmdList: MutableState<List<ScriptCmdBean>>,
    scriptName: MutableState<String>,
    scriptDataBean: MutableState<ScriptDataBean?>,
) {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val now = sdf.format(Date(System.currentTimeMillis()))
    val scriptJson = Gson().toJson(cmdList.value)
    val db = AppDatabase.getInstance(context)
    // The new-script branch returns early so that the edit path below runs only for existing
    // scripts.
    if (isNew) {
        db.scriptDao.insertScriptDataBean(
            ScriptDataBean(scriptName.value, now, now, scriptJson).apply {
                xCoefficient = validXCoeff
                yCoefficient = validYCoeff
            })
        return
    }

    // Editing uses the same insert call, after setting the name, JSON, update time and
    // coefficients directly on the existing record object.
    db.scriptDao.insertScriptDataBean(
        (scriptDataBean.value ?: ScriptDataBean()).apply {
            updateTime = now
            name = scriptName.value
            this.scriptJson = scriptJson
            xCoefficient = validXCoeff
            yCoefficient = validYCoeff
        })
}
