/*
 * Checks the edit screen's input when saving and then starts the save coroutine. A blank name
 * shows a toast and stops. Each coefficient outside the inclusive range 0.25 to 5 is replaced by 1
 * for this save only, and the MutableFloatState keeps the value that was typed.
 */
package com.example.clickdevice.activity

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ScriptCmdBean
import com.example.clickdevice.db.ScriptDataBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun handleSaveClick(
    context: Context,
    coroutineScope: CoroutineScope,
    scriptName: MutableState<String>,
    xCoefficient: MutableFloatState,
    yCoefficient: MutableFloatState,
    isNew: Boolean,
    cmdList: MutableState<List<ScriptCmdBean>>,
    scriptDataBean: MutableState<ScriptDataBean?>,
    activity: ScriptEditActivityCompose
) {
    // 验证脚本名称
    val name = scriptName.value
    if (name.isBlank()) {
        Toast.makeText(context, "请输入名称", Toast.LENGTH_SHORT).show()
        return
    }

    // 验证坐标系数
    val xCoeff = if (xCoefficient.floatValue in 0.25f..5f) {
        xCoefficient.floatValue
    } else {
        1.0f
    }
    val yCoeff = if (yCoefficient.floatValue in 0.25f..5f) {
        yCoefficient.floatValue
    } else {
        1.0f
    }
    
    // 如果系数被修正，显示提示
    if (xCoeff != xCoefficient.floatValue || yCoeff != yCoefficient.floatValue) {
        Toast.makeText(context, "坐标系数超出范围(0.25~5)，已自动设为1", Toast.LENGTH_SHORT).show()
    }

    // launch returns at once, and the save then carries on asynchronously in the given scope.
    coroutineScope.launch {
        // --- 核心保存逻辑 ---
        saveScript(context, isNew, xCoeff, yCoeff, cmdList, scriptName, scriptDataBean, activity)
    }
}
