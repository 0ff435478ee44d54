/*
 * Loads a script group by id from the app database and copies it into three Compose states for the
 * edit screen.
 */
package com.example.clickdevice.activity

import android.content.Context
import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ScriptGroup
import com.example.clickdevice.bean.toScriptGroup
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.db.ScriptGroupBean

suspend fun loadScriptGroup(
    scriptGroupId: Int,
    context: Context,
    editingScriptBean: MutableState<ScriptGroupBean?>,
    scriptGroup: MutableState<ScriptGroup>,
    title: MutableState<String>
) {
    // An id of zero or below means a new group, so every state keeps its current value.
    if (scriptGroupId > 0) {
        val scriptGroupBean =
            AppDatabase.getInstance(context).scriptGroupDao.findBeanById(scriptGroupId)
        // If no row matches the id, all three states stay unchanged.
        if (scriptGroupBean != null) {
            editingScriptBean.value = scriptGroupBean
            scriptGroup.value = scriptGroupBean.toScriptGroup()
            // A null name becomes an empty title.
            title.value = scriptGroupBean.name ?: ""
        }
    }
}
