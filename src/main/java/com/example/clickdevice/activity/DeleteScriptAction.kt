/*
 * Two no-argument actions for deleting scripts: DeleteScriptAction runs deleteScript on the IO
 * dispatcher and closes the dialog, while DeleteScriptIndexAction passes a stored index to a
 * callback.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.db.RecordScriptBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeleteScriptAction(
    private val coroutineScope: CoroutineScope,
    private val appDatabase: AppDatabase,
    private val scriptToDelete: RecordScriptBean,
    private val showDeleteDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            withContext(Dispatchers.IO) {
                deleteScript(appDatabase, scriptToDelete)
            }
        }
        // This runs without waiting for the launched coroutine, so the dialog hides before the
        // deletion finishes.
        showDeleteDialog.value = false
    }
}

internal class DeleteScriptIndexAction(
    private val onDeleteScript: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // The index is fixed when the action is built, not looked up at call time.
        onDeleteScript(index)
    }
}
