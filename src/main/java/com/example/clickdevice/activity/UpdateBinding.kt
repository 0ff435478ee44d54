package com.example.clickdevice.activity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import com.example.clickdevice.bean.ActionScript
import com.example.clickdevice.db.KeyBindingBean
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The run parameters of a key binding, kept as typed in KeyBindingBean.scriptParams.
 */
data class KeyBindingParams(
    val intervalTime: String = "",
    val clickCount: String = "",
    val speed: String = "",
    val checkAppChange: Boolean = false,
    val xCoefficient: String = "",
    val yCoefficient: String = "",
    val actionName: String = "",
) {
    fun toRunConfig() = ScriptRunConfig(
        count = clickCount.toIntOrNull() ?: 0,
        interval = intervalTime.toIntOrNull() ?: 0,
        speed = speed.toDoubleOrNull() ?: 1.0,
        xCoeff = xCoefficient.toFloatOrNull()?.takeIf { it > 0 } ?: 1f,
        yCoeff = yCoefficient.toFloatOrNull()?.takeIf { it > 0 } ?: 1f,
    )

    companion object {
        fun of(binding: KeyBindingBean): KeyBindingParams =
            binding.scriptParams?.let { runCatching { Gson().fromJson(it, KeyBindingParams::class.java) }.getOrNull() }
                ?: KeyBindingParams()
    }
}

/**
 * Writes every edited state into the binding, the run parameters into scriptParams.
 */
internal fun updateBinding(
    binding: KeyBindingBean,
    selectedScriptType: String,
    keyName: MutableState<String>,
    keyDescription: MutableState<String>,
    textSize: MutableState<String>,
    selectedColor: MutableState<Int>,
    intervalTime: MutableState<String>,
    clickCount: MutableState<String>,
    speed: MutableState<String>,
    checkAppChange: MutableState<Boolean>,
    xCoefficient: MutableState<String>,
    yCoefficient: MutableState<String>,
    selectedActionName: MutableState<String>,
) {
    val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
    binding.scriptType = selectedScriptType
    binding.keyName = keyName.value
    binding.keyDescription = keyDescription.value
    binding.textSize = textSize.value.toIntOrNull() ?: 16
    binding.textColor = selectedColor.value
    binding.scriptParams = Gson().toJson(
        KeyBindingParams(
            intervalTime.value, clickCount.value, speed.value, checkAppChange.value,
            xCoefficient.value, yCoefficient.value, selectedActionName.value
        )
    )
    if (binding.createTime == null) binding.createTime = now
    binding.updateTime = now
}

@Composable
internal fun ScriptTypeLabel(text: String) {
    Text(text)
}

@Composable
internal fun ActionLabel(action: ActionScript) {
    Text(action.name)
}

@Composable
internal fun ScriptBindingInfo(binding: KeyBindingBean) {
    Text("已绑定：${binding.scriptName ?: ""}", modifier = Modifier.padding(12.dp))
}

internal fun ActionClick(action: ActionScript, selectedActionName: MutableState<String>): () -> Unit =
    { selectedActionName.value = action.name }
