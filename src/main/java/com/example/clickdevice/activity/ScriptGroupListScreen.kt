/*
 * Lists the stored script groups and offers per-group actions. In select mode, the chosen group is
 * posted back and the screen closes. The DAO's live query is observed for the activity's lifetime,
 * and that observer is the only thing given `scripts`, so the list comes only from that
 * observation. Deleting takes two steps: the card's delete button gets `selectedScript` and
 * `showDeleteDialog`, and the dialog below appears only when both are set. Confirming hands the
 * target, the database and `lifecycleScope` to DeleteScriptGroupAction.
 */
package com.example.clickdevice.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.Fenvivel.ilivedata.MyLiveData
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.db.ScriptGroupBean

/**
 * The script groups: new, edit, delete, play, add to desktop; in select mode 选择 hands one back.
 */
class ScriptGroupListActivityCompose : ComponentActivity() {
    /**
     * Compose state read by the LazyColumn, so a new list from the database makes the cards
     * recompose.
     */
    private val scripts = mutableStateOf<List<ScriptGroupBean>>(emptyList())
    /**
     * The group waiting for delete confirmation; it stays null until a card's delete button sets
     * it.
     */
    private val selectedScript = mutableStateOf<ScriptGroupBean?>(null)
    private val showDeleteDialog = mutableStateOf(false)

    /**
     * The observer is registered before setContent, so the list fills as soon as the query emits
     * while the activity is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as false, so a plain launch shows the ordinary list with no 选择
        // button.
        val select = intent.getBooleanExtra(EXTRA_SELECT, false)
        AppDatabase.getInstance(this).scriptGroupDao.loadLiveDataOfAllScriptGroupBean()
            .observe(this, ScriptGroupPlayObserverAdapter(ScriptGroupScriptsLoaded(scripts)))
        // When not selecting, onSelect is the no-op ScriptGroupNoOpSelect; the 选择 button is not
        // drawn then, so it is never reached from a card.
        setContent { MaterialTheme { ScriptGroupListScreen(select, if (select) ::handBack else ScriptGroupNoOpSelect) } }
    }

    /**
     * Posts the group on the KEY_SELECT_SCRIPT_GROUP channel before finishing, so whatever
     * observes that key receives it as this screen closes.
     */
    private fun handBack(bean: ScriptGroupBean) {
        MyLiveData.getInstance().with(KEY_SELECT_SCRIPT_GROUP, ScriptGroupBean::class.java).value = bean
        finish()
    }

    /**
     * Scaffold with a top bar (title, back, 新建) over a card list. 新建 opens the group editor with
     * id 0, and a delete dialog is layered on top when requested.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ScriptGroupListScreen(select: Boolean, onSelect: (ScriptGroupBean) -> Unit) {
        val context = LocalContext.current
        Scaffold(topBar = {
            TopAppBar(
                title = { ScriptGroupSelectTitle(select) },
                navigationIcon = { ScriptGroupBackButton(::finish) },
                actions = { TextButton({ ScriptGroupEditActivityCompose.startActivity(context, 0) }) { Text("新建") } }
            )
        }) { padding ->
            LazyColumn(
                Modifier.padding(padding).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Keying by id ties each card to its group rather than its position, so removals
                // and reorders move the right card; LazyColumn rejects duplicate keys.
                items(scripts.value, key = { it.id }) { bean ->
                    Card(Modifier.fillMaxWidth()) {
                        Column(Modifier.padding(12.dp)) {
                            // A null name shows as an empty title rather than failing.
                            Text(bean.name ?: "", style = MaterialTheme.typography.titleMedium)
                            FlowRow {
                                // 选择 appears only in select mode and calls onSelect, which is
                                // handBack there.
                                if (select) TextButton(ScriptGroupSelectClick(onSelect, bean)) { Text("选择") }
                                TextButton(ScriptGroupPlayClick(bean, context)) { Text("播放") }
                                TextButton(ScriptGroupEditClick(context, bean)) { Text("编辑") }
                                // Only records this bean and the dialog flag in the activity's
                                // states; nothing is deleted until the dialog is confirmed.
                                TextButton(ScriptGroupDeleteRequest(bean, selectedScript, showDeleteDialog)) { Text("删除") }
                                TextButton(ScriptGroupShortcutClick(context, bean)) { Text("添加到桌面") }
                            }
                        }
                    }
                }
            }
        }
        // Reading the state once into a local lets the null check below smart-cast it for the
        // dialog's lambdas.
        val target = selectedScript.value
        // Both conditions are needed: a raised flag with no target shows nothing.
        if (showDeleteDialog.value && target != null) {
            // One action instance serves both the outside-tap dismissal and the 取消 button, so they
            // always hide the dialog the same way.
            val dismiss = HideDeleteDialogAction(showDeleteDialog)
            // The confirm action gets the activity's lifecycleScope and the flag, so the deletion
            // runs in a scope tied to the activity, not to this composition.
            AlertDialog(
                onDismissRequest = dismiss,
                title = { Text("删除") },
                text = { Text("确定删除${target.name ?: ""}吗？") },
                confirmButton = {
                    TextButton(DeleteScriptGroupAction(lifecycleScope, AppDatabase.getInstance(context), target, showDeleteDialog)) {
                        Text("确定")
                    }
                },
                dismissButton = { TextButton(dismiss) { Text("取消") } }
            )
        }
    }
}
