package com.example.clickdevice.vm

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.AndroidViewModel
import com.example.clickdevice.bean.RecordScriptCmd
import com.example.clickdevice.bean.recordCmdsOf
import com.example.clickdevice.bean.toRecordJson
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.db.RecordScriptBean

/**
 * Holds one recording's commands for the editor.
 */
class RecordScriptViewModel(application: Application) : AndroidViewModel(application) {
    val commands: SnapshotStateList<RecordScriptCmd> = mutableStateListOf()
    var bean: RecordScriptBean? = null
        private set

    private val dao get() = AppDatabase.getInstance(getApplication()).recordScriptDao

    fun load(id: Int) {
        bean = dao.findBeanById(id)
        commands.clear()
        commands.addAll(recordCmdsOf(bean?.scriptJson))
    }

    fun removeCmd(index: Int) {
        commands.removeAt(index)
    }

    fun updateCmd(index: Int, cmd: RecordScriptCmd) {
        commands[index] = cmd
    }

    fun save() {
        val b = bean ?: return
        b.scriptJson = commands.toList().toRecordJson()
        dao.updateRecordScriptBean(b)
    }
}
