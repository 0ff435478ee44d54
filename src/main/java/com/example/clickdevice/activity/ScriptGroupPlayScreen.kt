/*
 * Plays one action of a script group through the floating play window. The group arrives over
 * MyLiveData under "ScriptGroup" and is stored in `localGroup`, whose changes recompose the
 * screen. The screen lets the user pick an action, enter count, interval, speed and X/Y
 * coefficients, and set the app-change switch. The settings are kept as text and parsed only when
 * the window's play callback runs, so bad input falls back to defaults at that moment.
 * `windowShown` mirrors PlayWindow.isShowing and is refreshed after each toggle and in onResume.
 */
package com.example.clickdevice.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.Fenvivel.ilivedata.MyLiveData
import com.example.clickdevice.bean.ScriptGroup
import com.example.clickdevice.helper.PlayWindow
import com.example.clickdevice.helper.ScriptPlayer

/**
 * Plays one action of the group posted on MyLiveData "ScriptGroup" through the floating play window.
 */
class ScriptGroupPlayActivityCompose : ComponentActivity() {
    /**
     * Null until a group is posted, so the screen then shows an empty title and no actions.
     */
    private val localGroup = mutableStateOf<ScriptGroup?>(null)
    /**
     * Drives the window button's label; PlayWindow.isShowing is the source it is copied from.
     */
    private val windowShown = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The group is only received by observing this key; opening the screen without one posted
        // leaves it empty.
        MyLiveData.getInstance().with("ScriptGroup", ScriptGroup::class.java)
            .observe(this, ScriptGroupPlayObserverAdapter(ScriptGroupPlayGroupSelect(localGroup)))
        setContent { MaterialTheme { ScriptGroupPlayScreen(localGroup, windowShown, ::finish) } }
    }

    override fun onResume() {
        super.onResume()
        // The window can be shown or hidden while this activity is away, so the flag is re-read on
        // every return.
        windowShown.value = PlayWindow.isShowing
    }
}

/**
 * The chosen action, its run settings, the app-change switch and the floating-window button.
 */
@Composable
fun ScriptGroupPlayScreen(localGroup: MutableState<ScriptGroup?>, windowShown: MutableState<Boolean>, onBack: () -> Unit) {
    // Screen state is keyed differently. Selection and coefficients are keyed on the group and
    // reset when a new one arrives; interval, count, speed and the switch are not keyed and carry
    // over.
    val context = LocalContext.current
    val group = localGroup.value
    // Resetting to 0 for each new group keeps the index from pointing into the previous group's
    // action list.
    val selectedIndex = remember(group) { mutableIntStateOf(0) }
    val intervalTime = remember { mutableStateOf("0") }
    val clickCount = remember { mutableStateOf("1") }
    val speed = remember { mutableStateOf("1.0") }
    val checkAppChange = remember { mutableStateOf(false) }
    // Starts from the group's own coefficient, or 1 when no group is present.
    val xCoeff = remember(group) { mutableFloatStateOf(group?.xCoeff ?: 1f) }
    val yCoeff = remember(group) { mutableFloatStateOf(group?.yCoeff ?: 1f) }
    // The text is kept apart from the float, which changes only through the callback given to the
    // input handler; a field can show text that has not been applied.
    val xCoeffText = remember(group) { mutableStateOf(xCoeff.floatValue.toString()) }
    val yCoeffText = remember(group) { mutableStateOf(yCoeff.floatValue.toString()) }
    // Hides the window if it is showing; otherwise shows it only when a group is loaded, and does
    // nothing for a null group. The flag is resynced either way.
    val toggleWindow = {
        if (PlayWindow.isShowing) {
            PlayWindow.hide(context)
        } else if (group != null) {
            // The lambda reads the states when the window invokes it, not when it is shown, so
            // edits made after opening the window apply to the next run.
            PlayWindow.show(context) { onEnd ->
                val action = group.actionScript.getOrNull(selectedIndex.intValue)
                // Unparsable text uses defaults: count "abc" becomes 1, interval "" becomes 0,
                // speed "x" becomes 1.0. Coefficients are already floats.
                val config = ScriptRunConfig(
                    count = clickCount.value.toIntOrNull() ?: 1,
                    interval = intervalTime.value.toIntOrNull() ?: 0,
                    speed = speed.value.toDoubleOrNull() ?: 1.0,
                    xCoeff = xCoeff.floatValue,
                    yCoeff = yCoeff.floatValue,
                )
                // With no action, onEnd is called at once so the window is not left waiting;
                // otherwise the action is played by its name.
                if (action == null) onEnd() else ScriptPlayer.playAction(group, action.name, config, checkAppChange.value, onEnd)
            }
        }
        windowShown.value = PlayWindow.isShowing
    }
    // Scrolls vertically because the action list and fields can exceed the screen height.
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ScriptGroupPlayBackButton(onBack)
            Text(group?.name ?: "", style = MaterialTheme.typography.titleLarge)
        }
        group?.actionScript?.forEachIndexed { index, action ->
            val onSelect = ScriptGroupPlaySelectIndex(index, selectedIndex)
            // The whole row and its radio button share one select action, so a tap anywhere on the
            // row picks that index.
            Row(Modifier.fillMaxWidth().clickable(onClick = onSelect), verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selectedIndex.intValue == index, onSelect)
                Text(action.name, Modifier.weight(1f))
                // Copies this action through ScriptGroupPlayCopyScript with the screen's context.
                TextButton(ScriptGroupPlayCopyScript(action, context)) { Text("复制") }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // These fields only store raw text; parsing happens inside the play callback.
            OutlinedTextField(intervalTime.value, ScriptGroupPlayIntervalInput(intervalTime), Modifier.weight(1f),
                label = { Text("间隔ms") }, singleLine = true)
            OutlinedTextField(clickCount.value, ScriptGroupPlayClickCountInput(clickCount), Modifier.weight(1f),
                label = { Text("次数") }, singleLine = true)
            OutlinedTextField(speed.value, ScriptGroupPlaySpeedInput(speed), Modifier.weight(1f),
                label = { Text("速度") }, singleLine = true)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The trailing lambda writes the parsed float back into xCoeff; the text state itself
            // goes to the handler.
            OutlinedTextField(xCoeffText.value, ScriptGroupPlayXCoefficientInput(xCoeffText) { xCoeff.floatValue = it },
                Modifier.weight(1f), label = { Text("X系数") }, singleLine = true)
            OutlinedTextField(yCoeffText.value, ScriptGroupPlayYCoefficientInput(yCoeffText) { yCoeff.floatValue = it },
                Modifier.weight(1f), label = { Text("Y系数") }, singleLine = true)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("检测到应用切换时停止脚本", Modifier.weight(1f))
            // The switch value is read at play time and passed to ScriptPlayer.playAction.
            Switch(checkAppChange.value, ScriptGroupPlayCheckAppChange(checkAppChange))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The label follows windowShown, which toggleWindow updates after each press.
            Button(toggleWindow) { ScriptGroupPlayButtonLabel(windowShown.value) }
            // Copies a command through ScriptGroupPlayCopyGrantCommand using the screen's context.
            OutlinedButton(ScriptGroupPlayCopyGrantCommand(context)) { Text("复制授权命令") }
        }
    }
}
