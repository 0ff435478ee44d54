/*
 * Writes the edited script group to the database on the IO dispatcher, then calls onComplete. The
 * current group state is copied with the title and the given coefficients before it is turned into
 * a database bean. An id of zero inserts a new row; any other id updates one.
 */
package com.example.clickdevice.activity

import android.content.Context
import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ScriptGroup
import com.example.clickdevice.bean.toScriptGroupBean
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.db.ScriptGroupBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveScriptGroup(
    onComplete: () -> Unit,
    validXCoeff: Float,
    validYCoeff: Float,
    context: Context,
    scriptGroupId: Int,
    scriptGroup: MutableState<ScriptGroup>,
    title: MutableState<String>,
    editingScriptBean: MutableState<ScriptGroupBean?>
) {
    withContext(Dispatchers.IO) {
        val sg = scriptGroup.value.copy(
            name = title.value,
            xCoeff = validXCoeff,
            yCoeff = validYCoeff
        )
        val appDatabase = AppDatabase.getInstance(context)
        val editingBean = editingScriptBean.value
        // When a bean was loaded, it is passed into the conversion; otherwise a bean is built from
        // the group alone.
        val bean =
            if (editingBean != null) sg.toScriptGroupBean(editingBean) else sg.toScriptGroupBean()
        if (scriptGroupId == 0) {
            appDatabase.scriptGroupDao.insertScriptGroupBean(bean)
        } else {
            appDatabase.scriptGroupDao.updateScriptGroupBean(bean)
        }
    }
    // Runs only after the write returns, back on the caller's dispatcher; if the write throws, it
    // is skipped.
    onComplete()
}
