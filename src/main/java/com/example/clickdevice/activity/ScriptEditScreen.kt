package com.example.clickdevice.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.example.clickdevice.bean.ScriptCmdBean
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.db.ScriptDataBean
import com.example.clickdevice.helper.pickPointFromScreen
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Edits the script of EXTRA_ID (none or 0: a new script).
 */
class ScriptEditActivityCompose : ComponentActivity() {
    // 命令对话框的输入：点击坐标或第一个点、第二个点、时长、延时、循环次数
    internal val x = mutableStateOf("")
    internal val y = mutableStateOf("")
    internal val x2 = mutableStateOf("")
    internal val y2 = mutableStateOf("")
    internal val duration = mutableStateOf("")
    internal val delay = mutableStateOf("")
    internal val frequency = mutableStateOf("")
    // 取点目标：1 第一个点，2 第二个点
    internal val pickTarget = mutableIntStateOf(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getIntExtra(EXTRA_ID, 0)
        setContent { MaterialTheme { ScriptEditScreen(id) } }
    }

    /**
     * Covers the screen; the first touch fills the point that pickTarget names.
     */
    fun alertWindow() = pickPointFromScreen { px, py ->
        val (fx, fy) = if (pickTarget.intValue == 2) x2 to y2 else x to y
        fx.value = px.toString()
        fy.value = py.toString()
    }
}

private fun MutableState<String>.int(default: Int = 0) = value.toIntOrNull() ?: default

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ScriptEditActivityCompose.ScriptEditScreen(id: Int) {
    val isNew = id == 0
    val scope = rememberCoroutineScope()
    val scriptDataBean = remember { mutableStateOf<ScriptDataBean?>(null) }
    val scriptName = remember { mutableStateOf("") }
    val xCoefficient = remember { mutableFloatStateOf(1f) }
    val yCoefficient = remember { mutableFloatStateOf(1f) }
    val xCoeffText = remember { mutableStateOf("") }
    val yCoeffText = remember { mutableStateOf("") }
    val cmdList = remember { mutableStateOf<List<ScriptCmdBean>>(emptyList()) }
    val currentInsertIndex = remember { mutableIntStateOf(-1) }
    val editingCmd = remember { mutableStateOf<ScriptCmdBean?>(null) }
    val draggedItemIndex = remember { mutableIntStateOf(-1) }
    val dragAccumY = remember { mutableFloatStateOf(0f) }
    val showCmdTypeMenu = remember { mutableStateOf(false) }
    val showClickDialog = remember { mutableStateOf(false) }
    val showDelayDialog = remember { mutableStateOf(false) }
    val showGestureDialog = remember { mutableStateOf(false) }
    val showForDialog = remember { mutableStateOf(false) }
    val showRandomClickDialog = remember { mutableStateOf(false) }
    val showJsonDialog = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (!isNew) ScriptEditScreenLoadBean(scriptDataBean, scriptName, xCoefficient, yCoefficient,
            xCoeffText, yCoeffText, cmdList)(withContext(Dispatchers.IO) {
            AppDatabase.getInstance(this@ScriptEditScreen).getScriptDao().findBeanById(id)
        })
    }
    // 修改时替换该卡片，否则插入到 currentInsertIndex 或末尾
    val put: (ScriptCmdBean) -> Unit = { cmd ->
        val list = cmdList.value.toMutableList()
        val i = currentInsertIndex.intValue
        when {
            editingCmd.value != null -> list[i] = cmd
            i >= 0 -> list.add(i, cmd)
            else -> list.add(cmd)
        }
        editingCmd.value = null
        cmdList.value = list
    }
    Scaffold(topBar = {
        TopAppBar(
            title = { ScriptEditScreenTitle(isNew)() },
            navigationIcon = { ScriptEditScreenBackButton(::finish)() },
            actions = scriptEditTopBarActions(this, scope, scriptName, xCoefficient, yCoefficient, isNew, cmdList,
                scriptDataBean, this),
        )
    }) { padding ->
        Column(Modifier.padding(padding).padding(horizontal = 12.dp)) {
            OutlinedTextField(scriptName.value, scriptNameChanged(scriptName), Modifier.fillMaxWidth(),
                label = { Text("脚本名称") }, singleLine = true)
            CoefficientFieldsContent(xCoeffText, xCoefficient, yCoeffText, yCoefficient)()
            Box {
                Button(OpenCommandTypeMenu(currentInsertIndex, editingCmd, showCmdTypeMenu), Modifier.fillMaxWidth()) {
                    Text("添加命令")
                }
                DropdownMenu(showCmdTypeMenu.value, { showCmdTypeMenu.value = false }) {
                    listOf("点击", "延时", "滑动", "循环", "循环结束", "随机点击", "JSON").forEachIndexed { i, name ->
                        DropdownMenuItem({ Text(name) }, ScriptEditMenuAction(i, showCmdTypeMenu, showClickDialog,
                            showDelayDialog, showGestureDialog, showForDialog, cmdList, currentInsertIndex,
                            showRandomClickDialog, showJsonDialog))
                    }
                }
            }
            val itemHeightPx = with(LocalDensity.current) { 64.dp.toPx() }
            LazyColumn(Modifier.padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(6.dp),
                content = ScriptEditScreenItems(cmdList, itemHeightPx, draggedItemIndex, dragAccumY,
                    currentInsertIndex, editingCmd, showCmdTypeMenu, showClickDialog, showDelayDialog,
                    showGestureDialog, showForDialog, showRandomClickDialog))
        }
    }
    val editing = editingCmd.value
    CmdDialog("点击", showClickDialog, editing, {
        put(ScriptCmdBean.BuildClickCMD(x.int(), y.int(), duration.int(), delay.int()))
    }) {
        Field("X坐标", x, CmdTypeClickXInput1(x))
        Field("Y坐标", y, CmdTypeClickYInput(y))
        TextButton({ writePickTarget(pickTarget, 1); alertWindow() }) { Text("取点") }
        Field("时长(ms)", duration, CmdTypeClickDurationInput1(duration))
        Field("延时(ms)", delay, CmdTypeDelayInput1(delay))
    }
    CmdDialog("延时", showDelayDialog, editing, { put(ScriptCmdBean.BuildDelayedCMD(delay.int())) }) {
        Field("延时(ms)", delay, CmdTypeDelayInput2(delay))
    }
    CmdDialog("滑动", showGestureDialog, editing, {
        put(ScriptCmdBean.BuildGestureCMD(x.int(), y.int(), x2.int(), y2.int(), duration.int(), delay.int()))
    }) {
        TwoPoints(CmdTypeClickXInput2(x), CmdTypeClickYInput(y), CmdTypeGestureX1Input(x2), CmdTypeGestureY1Input(y2))
        Field("时长(ms)", duration, CmdTypeClickDurationInput2(duration))
        Field("延时(ms)", delay, CmdTypeDelayInput3(delay))
    }
    CmdDialog("循环", showForDialog, editing, { put(ScriptCmdBean.BuildForCMD(frequency.int(1))) }) {
        Field("次数", frequency, CmdTypeForFrequencyInput(frequency))
    }
    CmdDialog("随机点击", showRandomClickDialog, editing, {
        put(ScriptCmdBean.BuildRandomClickCMD(x.int(), y.int(), x2.int(), y2.int(), duration.int(), delay.int()))
    }) {
        TwoPoints(RandomClickDialogX1Filter(x), RandomClickDialogY1Filter(y), RandomClickDialogX1Filter(x2),
            RandomClickDialogY1Filter(y2))
        Field("时长(ms)", duration, RandomClickDialogDurationFilter(duration))
        Field("延时(ms)", delay, RandomClickDialogDelayFilter(delay))
    }
    if (showJsonDialog.value) {
        val json = remember { mutableStateOf(Gson().toJson(cmdList.value)) }
        val parsed = remember { mutableStateOf<List<ScriptCmdBean>?>(cmdList.value) }
        val close = { showJsonDialog.value = false }
        AlertDialog(close, {
            TextButton({ parsed.value?.takeIf { it.filterNotNull().size == it.size }?.let { cmdList.value = it }; close() },
                content = JsonDialogConfirmLabel.content())
        }, dismissButton = { TextButton(close, content = JsonDialogCancelLabel.content()) },
            title = { Text("JSON") }, text = {
                Column {
                    OutlinedTextField(json.value, ScriptJsonChange(json, parsed), Modifier.fillMaxWidth(), maxLines = 10)
                    TextButton(CopyScriptJson(this@ScriptEditScreen, json)) { Text("复制") }
                }
            })
    }
}

/**
 * The first point (pick target 1) and the second point (pick target 2) with their pick buttons.
 */
@Composable
private fun ScriptEditActivityCompose.TwoPoints(
    onX: (String) -> Unit, onY: (String) -> Unit, onX2: (String) -> Unit, onY2: (String) -> Unit,
) {
    Field("X坐标", x, onX)
    Field("Y坐标", y, onY)
    TextButton({ writePickTarget(pickTarget, 1); alertWindow() }) { Text("取点") }
    Field("X2坐标", x2, onX2)
    Field("Y2坐标", y2, onY2)
    TextButton(RandomClickDialogAlertWindowClick(this, pickTarget)) { Text("取点2") }
}

@Composable
private fun Field(label: String, state: MutableState<String>, onChange: (String) -> Unit) {
    OutlinedTextField(state.value, onChange, label = { Text(label) }, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
}

/**
 * A command dialog: on opening its fields are filled from the edited command (blank for a new one).
 */
@Composable
private fun ScriptEditActivityCompose.CmdDialog(
    title: String, show: MutableState<Boolean>, editing: ScriptCmdBean?, onConfirm: () -> Unit,
    fields: @Composable ColumnScope.() -> Unit,
) {
    if (!show.value) return
    LaunchedEffect(Unit) {
        listOf(x to editing?.x, y to editing?.y, x2 to editing?.x2, y2 to editing?.y2, duration to editing?.duration,
            delay to editing?.delay, frequency to editing?.frequency).forEach { (f, v) -> f.value = v?.toString() ?: "" }
    }
    val close = { show.value = false }
    AlertDialog(close, { TextButton({ onConfirm(); close() }, content = CmdDialogConfirmLabel.content()) },
        dismissButton = { TextButton(close, content = CmdDialogCancelLabel.content()) },
        title = { Text(title) }, text = { Column(content = fields) })
}
