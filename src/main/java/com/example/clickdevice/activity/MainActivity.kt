/*
 * Home screen that holds an in-memory list of picked scripts, each paired with a run configuration
 * the user edits on a card. Scripts are picked in the script list opened in select mode. The
 * chosen bean returns through a MyLiveData key and is appended with its coefficients copied in.
 * The play button shows or hides PlayWindow, whose start callback plays the current list through
 * ScriptPlayer. The list belongs to this activity instance, and nothing here persists it.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.Fenvivel.ilivedata.MyLiveData
import com.example.clickdevice.db.ScriptDataBean
import com.example.clickdevice.helper.PlayWindow
import com.example.clickdevice.helper.ScriptPlayer
import com.example.clickdevice.helper.scriptCmdsOf

/**
 * Home screen: the script play section and the entries of the four lists.
 */
class MainActivity : ComponentActivity() {
    // 选中的脚本及其运行配置
    val scripts = mutableStateListOf<Pair<ScriptDataBean, ScriptRunConfig>>()
    /**
     * A Compose copy of PlayWindow.isShowing, read again on resume and after every toggle.
     */
    private val floatingWindowShown = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each pick is appended, so picking the same script twice lists it twice, each with its
        // own config.
        val selected = MyLiveData.getInstance().with(KEY_SELECT_SCRIPT, ScriptDataBean::class.java)
        selected.observe(this) { bean ->
            if (bean != null) {
                scripts.add(bean to ScriptRunConfig(xCoeff = bean.xCoefficient, yCoeff = bean.yCoefficient))
                // The shared value is reset after use, so one pick is added only once.
                selected.value = null
            }
        }
        setContent { MaterialTheme { HomeScreen() } }
    }

    override fun onResume() {
        super.onResume()
        floatingWindowShown.value = PlayWindow.isShowing
    }

    private fun open(cls: Class<*>, select: Boolean = false) {
        startActivity(Intent(this, cls).putExtra(EXTRA_SELECT, select))
    }

    private fun toggleFloatingWindow() {
        if (PlayWindow.isShowing) {
            PlayWindow.hide(this)
        } else {
            // The lambda builds the list when play starts rather than now, so card edits made
            // after the window opened still count. Every entry is passed with its config, whether
            // or not it is enabled.
            PlayWindow.show(this) { onEnd ->
                ScriptPlayer.playScripts(scripts.map { scriptCmdsOf(it.first.scriptJson) to it.second }, false, onEnd)
            }
        }
        // The state is read back from PlayWindow instead of being negated, so it reflects what
        // show or hide actually did.
        floatingWindowShown.value = PlayWindow.isShowing
    }

    @Composable
    private fun HomeScreen() {
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text("脚本播放", style = MaterialTheme.typography.titleLarge)
            // Cards are composed by position. Removing one shifts the later entries down one
            // index, and their cards recompose with the new index.
            scripts.forEachIndexed { index, item -> ScriptConfigCard(index, item.first, item.second) }
            OutlinedButton(onClick = { open(ScriptListActivityCompose::class.java, true) }) { Text("选择脚本") }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = { toggleFloatingWindow() }) {
                    FloatingWindowButtonLabel(floatingWindowShown.value)()
                }
                // The CopyAdbCommand object itself serves as the click handler.
                OutlinedButton(onClick = CopyAdbCommand(this@MainActivity)) { Text("复制授权命令") }
            }
            Text("功能", style = MaterialTheme.typography.titleLarge)
            Button(onClick = { open(ScriptListActivityCompose::class.java) }, Modifier.fillMaxWidth()) { Text("脚本列表") }
            Button(onClick = { open(ScriptGroupListActivityCompose::class.java) }, Modifier.fillMaxWidth()) { Text("自定义脚本") }
            Button(onClick = { open(KeyBindingListActivityCompose::class.java) }, Modifier.fillMaxWidth()) { Text("按键设置") }
            Button(onClick = { open(RecordScriptListActivityCompose::class.java) }, Modifier.fillMaxWidth()) { Text("录制脚本") }
        }
    }

    @Composable
    private fun ScriptConfigCard(index: Int, bean: ScriptDataBean, config: ScriptRunConfig) {
        // Replaces the whole pair at this card's index. The bounds check drops a change that
        // arrives after the list has shrunk below that index.
        val onConfigChange: (ScriptRunConfig) -> Unit = { if (index < scripts.size) scripts[index] = bean to it }
        // remember(bean) keeps the typed text across recompositions and resets it when a different
        // bean occupies this position, for example after a card above it is removed.
        val countText = remember(bean) { mutableStateOf(config.count.toString()) }
        val intervalText = remember(bean) { mutableStateOf(config.interval.toString()) }
        val speedText = remember(bean) { mutableStateOf(config.speed.toString()) }
        val xCoeffText = remember(bean) { mutableStateOf(config.xCoeff.toString()) }
        val yCoeffText = remember(bean) { mutableStateOf(config.yCoeff.toString()) }
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(12.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(bean.name ?: "", modifier = Modifier.weight(1f))
                    // The switch's handler receives the config as it was composed and reports
                    // changes through onConfigChange.
                    Switch(checked = config.enabled, onCheckedChange = EnabledChange(onConfigChange, config))
                    TextButton(onClick = { scripts.removeAt(index) }) { Text("移除") }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(countText.value, CountChange(onConfigChange, config, countText),
                        Modifier.weight(1f), label = { Text("次数") }, singleLine = true)
                    OutlinedTextField(intervalText.value, IntervalChange(onConfigChange, config, intervalText),
                        Modifier.weight(1f), label = { Text("间隔ms") }, singleLine = true)
                    OutlinedTextField(speedText.value, SpeedChange(onConfigChange, config, speedText),
                        Modifier.weight(1f), label = { Text("速度") }, singleLine = true)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(xCoeffText.value, XCoeffTextChange(onConfigChange, config, xCoeffText),
                        Modifier.weight(1f), label = { Text("X系数") }, singleLine = true)
                    OutlinedTextField(yCoeffText.value, YCoeffTextChange(onConfigChange, config, yCoeffText),
                        Modifier.weight(1f), label = { Text("Y系数") }, singleLine = true)
                }
            }
        }
    }
}
