/*
 * Shows all stored key bindings from a LiveData query and recomposes as rows change. The screen
 * offers edit, delete, add (the editor opened with id 0) and a shortcut to the desktop. A top
 * button shows or hides the floating keys through KeyWindows, using the list currently on screen.
 * keysShown mirrors KeyWindows.isShowing and is refreshed on resume and after every toggle.
 */
package com.example.clickdevice.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.db.KeyBindingBean
import com.example.clickdevice.helper.DesktopIconHelper
import com.example.clickdevice.helper.KeyWindows
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The key bindings: add, edit, delete, show or hide the floating keys, add the list to the desktop.
 */
class KeyBindingListActivityCompose : ComponentActivity() {
    /**
     * A Compose copy of KeyWindows.isShowing. The button label reads this state, so the label
     * recomposes when the state is written.
     */
    private val keysShown = mutableStateOf(false)
    private val dao by lazy { AppDatabase.getInstance(this).keyBindingDao }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MaterialTheme { KeyBindingListScreen() } }
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so the label matches KeyWindows after time spent on other
        // screens.
        keysShown.value = KeyWindows.isShowing
    }

    private fun edit(id: Int) {
        startActivity(Intent(this, KeyBindingEditActivityCompose::class.java).putExtra(EXTRA_ID, id))
    }

    private fun toggleKeys(bindings: List<KeyBindingBean>) {
        // show receives the list as it was composed when the button was pressed. With an empty
        // list it is still called.
        if (KeyWindows.isShowing) KeyWindows.hide() else KeyWindows.show(this, bindings)
        // The state is read back from KeyWindows rather than flipped, so it holds whatever show or
        // hide actually produced.
        keysShown.value = KeyWindows.isShowing
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun KeyBindingListScreen() {
        // remember keeps one LiveData across recompositions. Until the first emission the list is
        // empty, so only the toggle button appears.
        val bindings by remember { dao.loadLiveDataOfAllKeyBindingBean() }.observeAsState(emptyList())
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("按键设置") },
                    navigationIcon = { BackButton { finish() }.invoke() },
                    actions = {
                        TextButton(onClick = { DesktopIconHelper.addKeyListShortcut(this@KeyBindingListActivityCompose) }) {
                            Text("添加到桌面")
                        }
                    }
                )
            },
            floatingActionButton = {
                FloatingActionButton(onClick = { edit(0) }) { Icon(Icons.Default.Add, contentDescription = "添加按键") }
            }
        ) { padding ->
            LazyColumn(
                modifier = Modifier.padding(padding).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                item {
                    Button(onClick = { toggleKeys(bindings) }, Modifier.fillMaxWidth()) {
                        Text(if (keysShown.value) "隐藏悬浮按键" else "显示悬浮按键")
                    }
                }
                // Rows are keyed by id, so each card keeps its identity when other rows are
                // inserted or deleted.
                items(bindings, key = { it.id }) { bean -> KeyBindingCard(bean) }
            }
        }
    }

    @Composable
    private fun KeyBindingCard(bean: KeyBindingBean) {
        Card(Modifier.fillMaxWidth()) {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(bean.keyName ?: "", style = MaterialTheme.typography.titleMedium)
                    Text("${bean.keyDescription ?: ""}  ${bean.scriptName ?: ""}", style = MaterialTheme.typography.bodySmall)
                }
                TextButton(onClick = { edit(bean.id) }) { Text("编辑") }
                // The delete runs on the IO dispatcher. The row leaves the screen only when the
                // observed query emits a list without it.
                TextButton(onClick = { lifecycleScope.launch(Dispatchers.IO) { dao.deleteKeyBindingBean(bean) } }) {
                    Text("删除")
                }
            }
        }
    }
}
