/*
 * Edits one key binding loaded by EXTRA_ID, or a default KeyBindingBean when none is found. Each
 * editable field is its own Compose state, seeded lazily from the bean or from KeyBindingParams.
 * SaveButton receives these states and hands the finished bean to onSave, which inserts or updates
 * and then closes the screen. Choosing a script opens a list activity in select mode. The pick
 * returns through a MyLiveData key, rewrites the bean's script fields and, for script groups,
 * reloads the group's actions on the IO dispatcher.
 */
package com.example.clickdevice.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.Fenvivel.ilivedata.MyLiveData
import com.example.clickdevice.bean.ActionScript
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.db.KeyBindingBean
import com.example.clickdevice.db.RecordScriptBean
import com.example.clickdevice.db.ScriptDataBean
import com.example.clickdevice.db.ScriptGroupBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Adds (EXTRA_ID 0 or none) or edits a key binding: name, style, the bound script and its run
 * parameters.
 */
class KeyBindingEditActivityCompose : ComponentActivity() {
    private val dao by lazy { AppDatabase.getInstance(this).keyBindingDao }
    /**
     * Looked up on first access. A missing extra reads as id 0, and when no row matches, a default
     * bean is used; isNew and onSave both treat id 0 as a binding not yet stored.
     */
    private val binding by lazy { dao.findBeanById(intent.getIntExtra(EXTRA_ID, 0)) ?: KeyBindingBean() }
    private val params by lazy { KeyBindingParams.of(binding) }
    /**
     * Computed once from the loaded bean, so it does not change while the screen is open, even
     * after a script is bound.
     */
    private val isNew by lazy { binding.id == 0 }
    private val selectedScriptType by lazy { mutableStateOf(binding.scriptType ?: "") }
    private val boundId by lazy { mutableIntStateOf(binding.scriptId) }
    private val keyName by lazy { mutableStateOf(binding.keyName ?: "") }
    private val keyDescription by lazy { mutableStateOf(binding.keyDescription ?: "") }
    /**
     * A new binding shows an empty size field instead of the bean's stored number.
     */
    private val textSize by lazy { mutableStateOf(if (isNew) "" else binding.textSize.toString()) }
    /**
     * -1 is the key of the first colorOptions entry, so a new binding starts with that entry
     * selected.
     */
    private val selectedColor by lazy { mutableStateOf(if (isNew) -1 else binding.textColor) }
    private val intervalTime by lazy { mutableStateOf(params.intervalTime) }
    private val clickCount by lazy { mutableStateOf(params.clickCount) }
    private val speed by lazy { mutableStateOf(params.speed) }
    private val checkAppChange by lazy { mutableStateOf(params.checkAppChange) }
    private val xCoefficient by lazy { mutableStateOf(params.xCoefficient) }
    private val yCoefficient by lazy { mutableStateOf(params.yCoefficient) }
    private val selectedActionName by lazy { mutableStateOf(params.actionName) }
    /**
     * The bound script group's actions. The list stays empty until loadActions fills it and is
     * emptied again each time a different script is bound.
     */
    private val actions = mutableStateOf<List<ActionScript>>(emptyList())

    /**
     * Each pair holds the ARGB int that selectedColor stores and the label shown for it.
     */
    private val colorOptions = listOf(
        -1 to "白色", 0xFF000000.toInt() to "黑色", 0xFFF44336.toInt() to "红色",
        0xFFFFEB3B.toInt() to "黄色", 0xFF4CAF50.toInt() to "绿色", 0xFF2196F3.toInt() to "蓝色"
    )
    /**
     * Each pair holds the scriptType key stored in the bean and its label. The same keys drive
     * selectScript, loadActions and the three observeSelect callbacks.
     */
    private val scriptTypes = listOf(
        "type_script" to "脚本", "type_script_group" to "自定义脚本", "type_record_script" to "录制脚本"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each list activity has its own key, so a pick is bound with the script type that matches
        // its list.
        observeSelect(KEY_SELECT_SCRIPT, ScriptDataBean::class.java) { bind("type_script", it.id, it.name) }
        observeSelect(KEY_SELECT_SCRIPT_GROUP, ScriptGroupBean::class.java) { bind("type_script_group", it.id, it.name) }
        observeSelect(KEY_SELECT_RECORD_SCRIPT, RecordScriptBean::class.java) { bind("type_record_script", it.id, it.name) }
        loadActions()
        setContent { MaterialTheme { KeyBindingEditScreen() } }
    }

    private fun <T : Any> observeSelect(key: String, cls: Class<T>, onSelect: (T) -> Unit) {
        val selected = MyLiveData.getInstance().with(key, cls)
        selected.observe(this, ObserverAdapter<T?> { bean ->
            if (bean != null) {
                onSelect(bean)
                // The shared value is reset after use, so the same pick is applied only once; the
                // null check above skips that reset value.
                selected.value = null
            }
        })
    }

    /**
     * Writes the pick into the bean, which SaveButton later saves, and into the states that key
     * the script section, which makes that section rebuild. The selected action name is cleared
     * because it belonged to the previous script.
     */
    private fun bind(type: String, id: Int, name: String?) {
        binding.scriptType = type
        binding.scriptId = id
        binding.scriptName = name
        selectedScriptType.value = type
        boundId.intValue = id
        actions.value = emptyList()
        selectedActionName.value = ""
        // Returns at once unless the new type is a script group, so other types keep an empty
        // action list.
        loadActions()
    }

    private fun loadActions() {
        if (binding.scriptType != "type_script_group") return
        // LoadBindingActions runs on the IO dispatcher and receives the action list and
        // selected-action states directly, not copies of their values.
        lifecycleScope.launch(Dispatchers.IO) {
            LoadBindingActions(this@KeyBindingEditActivityCompose, binding, actions, selectedActionName).run()
        }
    }

    private fun selectScript(type: String) {
        // Any type other than the two named ones, including the empty string of an unbound
        // binding, opens the plain script list.
        val cls = when (type) {
            "type_script_group" -> ScriptGroupListActivityCompose::class.java
            "type_record_script" -> RecordScriptListActivityCompose::class.java
            else -> ScriptListActivityCompose::class.java
        }
        // EXTRA_SELECT is true here. The chosen bean is received by the observeSelect handlers
        // registered in onCreate.
        startActivity(Intent(this, cls).putExtra(EXTRA_SELECT, true))
    }

    private fun onSave(bean: KeyBindingBean) {
        // id 0 marks a binding not yet stored. The dao call runs on the calling thread and
        // completes before finish().
        if (bean.id == 0) dao.insertKeyBindingBean(bean) else dao.updateKeyBindingBean(bean)
        finish()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun KeyBindingEditScreen() {
        // SaveButton receives the state holders rather than their values, so it reads them at the
        // moment it runs. selectedScriptType is the exception: it is passed as a value read during
        // composition.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { TitleText(isNew)() },
                    navigationIcon = { BackButton { finish() }.invoke() },
                    actions = {
                        with(SaveButton(::onSave, binding, selectedScriptType.value, keyName, keyDescription, textSize,
                            selectedColor, intervalTime, clickCount, speed, checkAppChange, xCoefficient, yCoefficient,
                            selectedActionName)) { invoke() }
                    }
                )
            }
        ) { padding ->
            Column(
                modifier = Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Section("按键") { with(KeyNameAndDescriptionFields(keyName, keyDescription)) { invoke() } }
                Section("样式") { with(ColorAndTextSizeContent(colorOptions, selectedColor, textSize)) { invoke() } }
                Section("绑定脚本") {
                    // key() drops the section's remembered state whenever the type or the bound id
                    // changes, so the section starts fresh for the new script.
                    key(selectedScriptType.value, boundId.intValue) {
                        SectionCardContent(binding, scriptTypes, selectedScriptType.value, ::selectScript, actions,
                            selectedActionName)(this)
                    }
                }
                Section("运行参数") {
                    KeyBindingEditInputsContent(intervalTime, clickCount, speed, checkAppChange)(this)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The filter objects are passed as onValueChange, so every edit goes
                        // through them before it reaches the coefficient state.
                        OutlinedTextField(xCoefficient.value, XCoefficientFilter(xCoefficient), Modifier.weight(1f),
                            label = { Text("X系数") }, placeholder = { Text("1.0") }, singleLine = true)
                        OutlinedTextField(yCoefficient.value, YCoefficientFilter(yCoefficient), Modifier.weight(1f),
                            label = { Text("Y系数") }, placeholder = { Text("1.0") }, singleLine = true)
                    }
                }
            }
        }
    }

    @Composable
    private fun Section(title: String, content: @Composable ColumnScope.() -> Unit) {
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(12.dp))
                content()
            }
        }
    }
}
