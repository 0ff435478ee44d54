/*
 * Shows the stored scripts from the database's live query. The activity observes the DAO into
 * `scripts` and passes that list to ScriptListScreen with callbacks for edit, select and shortcut.
 * Edit and delete receive a list index, which is mapped back to a script at click time. Delete
 * sets `toDelete` and raises the confirmation dialog; confirming hands the bean, database and
 * coroutine scope to ConfirmDeleteDialog.
 */
package com.example.clickdevice.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.Fenvivel.ilivedata.MyLiveData
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.db.ScriptDataBean
import com.example.clickdevice.helper.DesktopIconHelper

/**
 * The stored scripts; with EXTRA_SELECT the chosen one is handed back on KEY_SELECT_SCRIPT.
 */
class ScriptListActivityCompose : ComponentActivity() {
    /**
     * Filled only by the DAO observer below, so it is empty until the query first emits.
     */
    private val scripts = mutableStateOf<List<ScriptDataBean>>(emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDatabase.getInstance(this).getScriptDao().loadLiveDataOfAllScriptDataBean()
            .observe(this, ObserverAdapter { scripts.value = it })
        // Absent extra means false: the list shows 编辑 buttons instead of 选择.
        val select = intent.getBooleanExtra(EXTRA_SELECT, false)
        setContent {
            MaterialTheme {
                // 新建 opens the editor with id 0. Editing maps the index to scripts.value[index].id
                // when clicked, using the same list the cards were drawn from.
                ScriptListScreen(::finish, { edit(0) }, scripts.value, select,
                    onEditScript = { edit(scripts.value[it].id) },
                    onSelect = {
                        MyLiveData.getInstance().with(KEY_SELECT_SCRIPT, ScriptDataBean::class.java).value = it
                        finish()
                    },
                    onShortcut = { DesktopIconHelper.addShortcut(this, it) })
            }
        }
    }

    /**
     * The id travels as EXTRA_ID to ScriptEditActivityCompose; 0 is the value used for new
     * scripts.
     */
    private fun edit(id: Int) {
        startActivity(Intent(this, ScriptEditActivityCompose::class.java).putExtra(EXTRA_ID, id))
    }
}

/**
 * Draws a new-script button and one card per script; the card shows a select or edit button and a
 * menu with edit, delete and add-to-desktop. A delete confirmation dialog is composed over it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScriptListScreen(
    onBack: () -> Unit,
    onAdd: () -> Unit,
    scripts: List<ScriptDataBean> = emptyList(),
    selectMode: Boolean = false,
    onEditScript: (Int) -> Unit = {},
    onSelect: (ScriptDataBean) -> Unit = {},
    onShortcut: (ScriptDataBean) -> Unit = {},
) {
    val contents = ScriptListContents
    // The dialog flag and toDelete are remembered here, so they reset if the screen leaves
    // composition.
    val showDeleteDialog = remember { mutableStateOf(false) }
    // ConfirmDeleteDialog gets this scope, which Compose cancels when the screen leaves
    // composition.
    val scope = rememberCoroutineScope()
    val toDelete = remember { mutableStateOf<ScriptDataBean?>(null) }
    // Looks up the script by index in the scripts passed in, then raises the dialog; the deletion
    // waits for confirmation.
    val onDeleteScript: (Int) -> Unit = {
        toDelete.value = scripts[it]
        showDeleteDialog.value = true
    }
    Scaffold(topBar = {
        TopAppBar(title = contents.title, navigationIcon = { IconButton(onBack, content = contents.backIcon) })
    }) { padding ->
        LazyColumn(Modifier.padding(padding).padding(horizontal = 12.dp)) {
            // The new-script button sits as the first list item, so it scrolls with the cards.
            item { Button(onAdd, Modifier.fillMaxWidth(), content = contents.newScriptLabel) }
            itemsIndexed(scripts) { index, bean ->
                Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                    Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(bean.name ?: "", Modifier.weight(1f))
                        // Select mode swaps the edit button for 选择, which hands the bean itself to
                        // onSelect.
                        if (selectMode) OutlinedButton({ onSelect(bean) }, content = contents.selectLabel)
                        else OutlinedButton(EditScriptButtonAction(onEditScript, index), content = contents.editLabel)
                        // Each card keeps its own menu-open flag.
                        val menu = remember { mutableStateOf(false) }
                        Box {
                            IconButton({ menu.value = true }) { Icon(Icons.Default.MoreVert, "更多") }
                            DropdownMenu(menu.value, { menu.value = false }) {
                                // Each entry closes the menu before running its action.
                                val item: @Composable (String, () -> Unit) -> Unit = { text, action ->
                                    DropdownMenuItem({ Text(text) }, { menu.value = false; action() })
                                }
                                item("编辑", EditScriptMenuItemAction(onEditScript, index))
                                item("删除", DeleteScriptIndexAction(onDeleteScript, index))
                                // Passes the bean straight to onShortcut, which the activity
                                // forwards to DesktopIconHelper.addShortcut.
                                item("添加到桌面") { onShortcut(bean) }
                            }
                        }
                    }
                }
            }
        }
    }
    // Read once so the null check smart-casts it for the dialog content.
    val bean = toDelete.value
    // Shown only with both a raised flag and a chosen script.
    if (showDeleteDialog.value && bean != null) {
        // The database is fetched only while the dialog is shown.
        val db = AppDatabase.getInstance(LocalContext.current)
        // Outside tap and 取消 use the same dismiss action.
        AlertDialog(
            onDismissRequest = DismissDeleteDialog(showDeleteDialog),
            title = { Text(bean.name ?: "") },
            text = contents.deleteQuestion,
            confirmButton = {
                TextButton(ConfirmDeleteDialog(scope, db, bean, showDeleteDialog), content = contents.deleteLabel)
            },
            dismissButton = { TextButton(DismissDeleteDialog(showDeleteDialog), content = contents.cancelLabel) },
        )
    }
}
