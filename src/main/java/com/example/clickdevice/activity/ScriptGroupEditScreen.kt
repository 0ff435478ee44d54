package com.example.clickdevice.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.example.clickdevice.Util
import com.example.clickdevice.bean.ActionScript
import com.example.clickdevice.bean.ScriptCmdBean
import com.example.clickdevice.bean.ScriptGroup
import com.example.clickdevice.db.ScriptGroupBean
import com.example.clickdevice.helper.pickPointFromScreen
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private val cmdTypeNames = listOf("无", "延时", "点击", "滑动", "循环", "循环结束", "随机点击")

/**
 * The script group editor: name, coefficients, named commands, actions; an opened action has its
 * own page of command names. 完成 saves and closes; back asks first.
 */
class ScriptGroupEditActivityCompose : ComponentActivity() {
    // 指令类型对话框的状态，alertWindow() 选的点填入 pickTarget 指定的字段
    private val selectedType = mutableIntStateOf(ScriptCmdBean.TYPE_CLICK)
    private val delayValue = mutableStateOf("0")
    private val clickX = mutableStateOf("")
    private val clickY = mutableStateOf("")
    private val clickDuration = mutableStateOf("100")
    private val gestureX1 = mutableStateOf("")
    private val gestureY1 = mutableStateOf("")
    private val forFrequency = mutableStateOf("1")
    private val pickTarget = mutableIntStateOf(1)

    private var scriptGroupId = 0
    private val scriptGroup = mutableStateOf(ScriptGroup())
    private val title = mutableStateOf("")
    private val editingScriptBean = mutableStateOf<ScriptGroupBean?>(null)
    private val xCoeffText = mutableStateOf("1.0")
    private val yCoeffText = mutableStateOf("1.0")
    private val showBackDialog = mutableStateOf(false)
    private val showCmdTypeDialog = mutableStateOf(false)
    private val showInsertCmdDialog = mutableStateOf(false)
    private val editingCmdName = mutableStateOf("")
    private val editingCmdBean = mutableStateOf<ScriptCmdBean?>(null)
    private val editingCmdIndex = mutableIntStateOf(-1)
    private val showImportDialog = mutableStateOf(false)
    private val importText = mutableStateOf("")

    // 打开的动作下标，-1 为主页面
    private val actionIndex = mutableIntStateOf(-1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scriptGroupId = intent.getIntExtra(EXTRA_ID, 0)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                loadScriptGroup(scriptGroupId, this@ScriptGroupEditActivityCompose, editingScriptBean, scriptGroup, title)
            }
            xCoeffText.value = scriptGroup.value.xCoeff.toString()
            yCoeffText.value = scriptGroup.value.yCoeff.toString()
        }
        setContent {
            MaterialTheme {
                val index = actionIndex.intValue
                if (index < 0) MainPage() else key(index) { ActionPage(index) }
            }
        }
    }

    fun alertWindow() = pickPointFromScreen { x, y ->
        if (pickTarget.intValue == 2) {
            writeGestureX1(gestureX1, "$x")
            writeGestureY1(gestureY1, "$y")
        } else {
            writeClickX(clickX, "$x")
            writeClickY(clickY, "$y")
        }
    }

    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    private fun validCoeff(c: Float) = if (c in 0.25f..5f) c else 1f

    private fun save() {
        val g = scriptGroup.value
        lifecycleScope.launch {
            saveScriptGroup(::finish, validCoeff(g.xCoeff), validCoeff(g.yCoeff), this@ScriptGroupEditActivityCompose,
                scriptGroupId, scriptGroup, title, editingScriptBean)
        }
    }

    private fun importGroup(json: String) {
        val group = runCatching { Gson().fromJson(json, ScriptGroup::class.java) }.getOrNull()
            ?: return toast("JSON格式错误")
        scriptGroup.value = group
        xCoeffText.value = group.xCoeff.toString()
        yCoeffText.value = group.yCoeff.toString()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun MainPage() {
        val group = scriptGroup.value
        val onGroupChange: (ScriptGroup) -> Unit = { scriptGroup.value = it }
        BackHandler { showBackDialog.value = true }
        Scaffold(topBar = {
            TopAppBar(
                title = { Text("编辑自定义脚本") },
                navigationIcon = { ScriptGroupEditMainPageBackButton(showBackDialog)() },
                actions = {
                    TextButton(ScriptGroupEditMainPageShowImportDialog(showImportDialog)) { Text("导入") }
                    ScriptGroupEditMainPageTopBarComplete(::save)(this)
                }
            )
        }) { padding ->
            LazyColumn(Modifier.padding(padding).padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                item {
                    OutlinedTextField(title.value, scriptNameChanged(title), Modifier.fillMaxWidth(),
                        label = { Text("名称") }, singleLine = true)
                }
                item {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedTextField(xCoeffText.value, ScriptGroupEditMainPageXCoeffSetter(onGroupChange, group, xCoeffText),
                            Modifier.weight(1f), label = { Text("X系数") }, singleLine = true)
                        OutlinedTextField(yCoeffText.value, ScriptGroupEditMainPageYCoeffSetter(onGroupChange, group, yCoeffText),
                            Modifier.weight(1f), label = { Text("Y系数") }, singleLine = true)
                    }
                }
                item {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("指令", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                        TextButton({
                            editingCmdName.value = ""
                            editingCmdIndex.intValue = -1
                            ScriptGroupEditMainPageShowCmdTypeDialog(showCmdTypeDialog)()
                        }) { Text("新增指令") }
                    }
                }
                items(group.scriptCmds.entries.toList()) { (name, cmd) ->
                    val onEdit = ScriptGroupEditMainPageEditCmdAction(name, cmd, editingCmdName, editingCmdBean,
                        editingCmdIndex, showInsertCmdDialog)
                    Card(Modifier.fillMaxWidth().clickable(onClick = onEdit)) {
                        Text("$name：${cmd.describe()}", Modifier.padding(12.dp))
                    }
                }
                item {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("动作", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                        ScriptGroupAddScriptButtonContent {
                            onGroupChange(group.copy(actionScript = group.actionScript + ActionScript("动作${group.actionScript.size + 1}")))
                        }(this)
                    }
                }
                itemsIndexed(group.actionScript) { i, action ->
                    Card(Modifier.fillMaxWidth().clickable { actionIndex.intValue = i }) {
                        Text("${action.name}（${action.script.size}条指令）", Modifier.padding(12.dp))
                    }
                }
            }
        }
        if (showBackDialog.value) {
            GroupDialog("是否保存修改？", { showBackDialog.value = false },
                "完成" to ScriptGroupEditMainPageBackDialogComplete(::save, showBackDialog),
                "放弃" to ScriptGroupEditMainPageBackDialogBack(::finish, showBackDialog)) { Text("返回前保存这个自定义脚本吗？") }
        }
        if (showInsertCmdDialog.value) InsertCmdDialog()
        if (showCmdTypeDialog.value) CmdTypeDialog()
        if (showImportDialog.value) {
            GroupDialog("导入", ScriptGroupEditMainPageHideImportDialog(showImportDialog),
                "确定" to ScriptGroupEditMainPageImportConfirm(::importGroup, importText, showImportDialog)) {
                OutlinedTextField(importText.value, ScriptGroupEditMainPageImportTextSetter(importText), label = { Text("JSON") })
            }
        }
    }

    // 给指令命名（新建或编辑），确定后存入组的指令表；从指令卡片打开（-2）时新名称取代原名称
    @Composable
    private fun InsertCmdDialog() {
        val hide = ScriptGroupEditMainPageHideInsertCmdDialog(showInsertCmdDialog)
        val oldName = remember { editingCmdName.value }
        GroupDialog("指令名称", hide, "确定" to {
            val name = editingCmdName.value
            val cmd = editingCmdBean.value
            if (name.isBlank() || cmd == null) {
                toast("请输入名称")
            } else {
                val cmds = scriptGroup.value.scriptCmds
                scriptGroup.value = scriptGroup.value.copy(scriptCmds = if (editingCmdIndex.intValue == -2 && oldName in cmds) {
                    cmds.entries.associate { (k, v) -> if (k == oldName) name to cmd else k to v }
                } else cmds + (name to cmd))
                hide()
            }
        }) {
            Column {
                OutlinedTextField(editingCmdName.value, ScriptGroupEditMainPageEditingCmdNameSetter(editingCmdName),
                    label = { Text("指令名") }, singleLine = true)
                Text(editingCmdBean.value?.describe() ?: "")
                TextButton(ScriptGroupEditMainPageShowCmdTypeDialog(showCmdTypeDialog)) { Text("修改指令") }
            }
        }
    }

    @Composable
    private fun CmdTypeDialog() {
        val hide = { showCmdTypeDialog.value = false }
        val onSelect = { cmd: ScriptCmdBean ->
            editingCmdBean.value = cmd
            hide()
            showInsertCmdDialog.value = true
        }
        GroupDialog("选择指令类型", hide, "确定" to CmdTypeConfirm(onSelect, selectedType, delayValue, clickX, clickY,
            clickDuration, gestureX1, gestureY1, forFrequency)) {
            Column {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    cmdTypeNames.forEachIndexed { i, typeName ->
                        FilterChip(readSelectedType(selectedType) == i,
                            if (i < 4) CmdTypeSelectItem1(i, selectedType) else CmdTypeSelectItem2(i, selectedType),
                            { Text(typeName) })
                    }
                }
                when (readSelectedType(selectedType)) {
                    ScriptCmdBean.TYPE_DELAY -> CmdField("延时ms", delayValue, CmdTypeDelayInput1(delayValue))
                    ScriptCmdBean.TYPE_CLICK -> {
                        CmdField("X", clickX, CmdTypeClickXInput1(clickX))
                        CmdField("Y", clickY, CmdTypeClickYInput(clickY))
                        TextButton(CmdTypePickTarget1(this@ScriptGroupEditActivityCompose, pickTarget)) { Text("从屏幕选点") }
                        CmdField("时长ms", clickDuration, CmdTypeClickDurationInput1(clickDuration))
                        CmdField("延时ms", delayValue, CmdTypeDelayInput2(delayValue))
                    }
                    ScriptCmdBean.TYPE_GESTURE, ScriptCmdBean.TYPE_RANDOM_CLICK -> {
                        CmdField("X1", clickX, CmdTypeClickXInput2(clickX))
                        CmdField("Y1", clickY, CmdTypeSelectDialogClickYSetter(clickY))
                        TextButton(CmdTypePickTarget2(this@ScriptGroupEditActivityCompose, pickTarget)) { Text("选取起点") }
                        CmdField("X2", gestureX1, CmdTypeGestureX1Input(gestureX1))
                        CmdField("Y2", gestureY1, CmdTypeGestureY1Input(gestureY1))
                        TextButton(CmdTypeSelectDialogAlertWindowAction(this@ScriptGroupEditActivityCompose, pickTarget)) {
                            Text("选取终点")
                        }
                        CmdField("时长ms", clickDuration, CmdTypeClickDurationInput2(clickDuration))
                        CmdField("延时ms", delayValue, CmdTypeDelayInput3(delayValue))
                    }
                    ScriptCmdBean.TYPE_FOR -> CmdField("循环次数", forFrequency, CmdTypeForFrequencyInput(forFrequency))
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ActionPage(index: Int) {
        val group = scriptGroup.value
        val action = group.actionScript[index]
        val scriptName = remember { mutableStateOf(action.name) }
        val scriptCMDs = remember { mutableStateOf(action.script) }
        val editingCmdIndex = remember { mutableIntStateOf(-1) }
        val editingCmdValue = remember { mutableStateOf("") }
        val showCmdSelectDialog = remember { mutableStateOf(false) }
        val showInsertKeyDialog = remember { mutableStateOf(false) }
        val showImportDialog = remember { mutableStateOf(false) }
        val importText = remember { mutableStateOf("") }
        val onUpdate = { a: ActionScript ->
            scriptGroup.value = scriptGroup.value.let { it.copy(actionScript = it.actionScript.toMutableList().also { l -> l[index] = a }) }
        }
        val onBack = { actionIndex.intValue = -1 }
        BackHandler {
            ScriptGroupScriptEditPageUpdateAndSync(onUpdate, scriptName, scriptCMDs)
            onBack()
        }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("编辑动作") },
                    navigationIcon = { ScriptGroupScriptEditNavIcon(onUpdate, onBack, scriptName, scriptCMDs) },
                    actions = {
                        ScriptGroupScriptEditActions({
                            Util.copyText(Gson().toJson(scriptCMDs.value), this@ScriptGroupEditActivityCompose)
                            toast("已复制")
                        }, showImportDialog)
                    }
                )
            },
            floatingActionButton = {
                FloatingActionButton(OpenCmdSelectDialogAction(editingCmdIndex, editingCmdValue, showCmdSelectDialog)) {
                    Icon(Icons.Default.Add, contentDescription = "添加指令")
                }
            }
        ) { padding ->
            Column(Modifier.padding(padding).padding(horizontal = 16.dp)) {
                OutlinedTextField(scriptName.value, ScriptNameChangedAction(scriptName, onUpdate, scriptCMDs),
                    Modifier.fillMaxWidth(), label = { Text("动作名称") }, singleLine = true)
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp), content = ScriptGroupScriptEditLazyListContent(
                    scriptCMDs, group, editingCmdIndex, editingCmdValue, showCmdSelectDialog, onUpdate, showInsertKeyDialog, scriptName))
            }
        }
        // 选择对话框：下标 -1 追加，否则替换；插入对话框插在该下标前
        val pick = { insert: Boolean ->
            { name: String ->
                val list = scriptCMDs.value.toMutableList()
                val i = editingCmdIndex.intValue
                if (insert) list.add(i, name) else if (i < 0) list.add(name) else list[i] = name
                ScriptGroupScriptEditPageSetScriptCMDs(scriptCMDs, list)
                ScriptGroupScriptEditPageUpdateAndSync(onUpdate, scriptName, scriptCMDs)
            }
        }
        if (showCmdSelectDialog.value) CmdNameDialog("选择指令", group.scriptCmds.keys, showCmdSelectDialog, pick(false))
        if (showInsertKeyDialog.value) CmdNameDialog("插入指令", group.scriptCmds.keys, showInsertKeyDialog, pick(true))
        if (showImportDialog.value) {
            GroupDialog("导入", ScriptGroupScriptEditCloseImport(showImportDialog), "确定" to ImportJsonConfirmAction({ json ->
                val cmds = runCatching { Gson().fromJson(json, Array<String>::class.java)?.toList() }.getOrNull()
                if (cmds == null) {
                    toast("JSON格式错误")
                } else {
                    ScriptGroupScriptEditPageSetScriptCMDs(scriptCMDs, cmds)
                    ScriptGroupScriptEditPageUpdateAndSync(onUpdate, scriptName, scriptCMDs)
                }
            }, importText, showImportDialog)) {
                OutlinedTextField(importText.value, ScriptGroupScriptEditImportTextChange(importText), label = { Text("JSON") })
            }
        }
    }

    companion object {
        fun startActivity(context: Context, id: Int) {
            context.startActivity(Intent(context, ScriptGroupEditActivityCompose::class.java).putExtra(EXTRA_ID, id))
        }
    }
}

@Composable
private fun CmdField(label: String, state: MutableState<String>, onChange: (String) -> Unit) =
    OutlinedTextField(state.value, onChange, label = { Text(label) }, singleLine = true)

@Composable
private fun CmdNameDialog(title: String, names: Collection<String>, show: MutableState<Boolean>, onPick: (String) -> Unit) {
    val hide = { show.value = false }
    GroupDialog(title, hide, "取消" to hide, null) {
        Column {
            names.forEach { name ->
                TextButton({
                    onPick(name)
                    hide()
                }) { Text(name) }
            }
        }
    }
}

@Composable
private fun GroupDialog(
    title: String,
    onDismiss: () -> Unit,
    confirm: Pair<String, () -> Unit>,
    dismiss: Pair<String, () -> Unit>? = "取消" to onDismiss,
    content: @Composable () -> Unit,
) = AlertDialog(
    onDismissRequest = onDismiss,
    confirmButton = { TextButton(confirm.second) { Text(confirm.first) } },
    dismissButton = dismiss?.let { { TextButton(it.second) { Text(it.first) } } },
    title = { Text(title) },
    text = content,
)
