/*
 * Deletes one script row and hides the delete dialog, packaged as a no-argument function object
 * that can be passed as a callback. The delete runs on the IO dispatcher.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.db.ScriptDataBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfirmDeleteDialog(
    private val coroutineScope: CoroutineScope,
    private val appDatabase: AppDatabase,
    private val scriptToDelete: ScriptDataBean,
    private val showDeleteDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            withContext(Dispatchers.IO) {
                appDatabase.getScriptDao().deleteScriptDataBean(scriptToDelete)
            }
        }
        // The launch returns at once, so the dialog closes before the delete has finished.
        showDeleteDialog.value = false
    }
}
