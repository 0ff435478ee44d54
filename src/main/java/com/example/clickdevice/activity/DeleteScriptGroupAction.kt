/*
 * Deletes one script group on the IO dispatcher and closes the delete dialog, as a no-argument
 * function usable as a click callback.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.db.ScriptGroupBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeleteScriptGroupAction(
    private val coroutineScope: CoroutineScope,
    private val appDatabase: AppDatabase,
    private val scriptToDelete: ScriptGroupBean,
    private val showDeleteDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            withContext(Dispatchers.IO) {
                appDatabase.scriptGroupDao.deleteScriptGroupBean(scriptToDelete)
            }
        }
        // Runs as soon as launch returns, so the dialog closes without waiting for the delete.
        showDeleteDialog.value = false
    }
}
