/*
 * Shared composable content for ScriptListScreen's title, back icon, button labels and
 * delete-dialog question, plus defaultScreen. That calls ScriptListScreen with empty back and add
 * callbacks and every other parameter at its default, so it shows no scripts. The slots are vars
 * on a singleton, so reassigning one changes what every later composition of the screen draws.
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * 将 Compose 的 lambda 表达式包装到单例中
 *
 * 目的：
 * 1. 避免每次重组时创建新的 lambda 对象，提升性能
 * 2. 保持 lambda 的稳定性，防止不必要的重组
 */
object ScriptListContents {

    // ==================== 【Lambda 单例区】 ====================

    internal var title: @Composable () -> Unit = { Text("脚本列表") }

    /**
     * Placed inside the IconButton that calls onBack; 返回 is the description read out by
     * accessibility services.
     */
    internal var backIcon: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "返回") }

    /**
     * 新建按钮的文字
     * 类型: @Composable RowScope.() -> Unit
     */
    internal var newScriptLabel: @Composable RowScope.() -> Unit = { Text("新建脚本") }

    /**
     * 删除对话框确认按钮的文字
     * 类型: @Composable RowScope.() -> Unit
     */
    internal var deleteLabel: @Composable RowScope.() -> Unit = { Text("删除") }

    /**
     * 删除对话框的提问
     * 类型: @Composable () -> Unit
     */
    internal var deleteQuestion: @Composable () -> Unit = { Text("确定删除该脚本吗？") }

    /**
     * 删除对话框取消按钮的文字
     * 类型: @Composable RowScope.() -> Unit
     */
    internal var cancelLabel: @Composable RowScope.() -> Unit = { Text("取消") }

    /**
     * OutlinedButton 中"编辑"的文字
     * 类型: @Composable RowScope.() -> Unit
     */
    internal var editLabel: @Composable RowScope.() -> Unit = {
        Text("\u7f16\u8f91", fontSize = 13.sp)
    }

    /**
     * OutlinedButton 中"选择"的文字
     * 类型: @Composable RowScope.() -> Unit
     */
    internal var selectLabel: @Composable RowScope.() -> Unit = {
        Text("\u9009\u62e9", fontSize = 13.sp)
    }

    /**
     * ScriptListScreen 的简化调用版本
     * 类型: @Composable () -> Unit
     *
     * 传入两个空回调，其余参数取默认值
     */
    internal var defaultScreen: @Composable () -> Unit = {
        ScriptListScreen({}, {})
    }
}
