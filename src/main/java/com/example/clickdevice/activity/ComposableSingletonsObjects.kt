package com.example.clickdevice.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// 各页面共用的 Compose 内容单例

object `ComposableSingletons$ScriptGroupListActivityComposeKt` {
    // 返回图标
    internal var `lambda-1`: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "返回") }
}

object `ComposableSingletons$ScriptGroupEditActivityComposeKt` {
    // 主页面返回图标
    internal var lambda_6: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "返回") }

    internal var lambda_7: @Composable RowScope.() -> Unit = { Text("完成") }

    // 动作页返回图标
    internal var lambda_32: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "返回") }

    internal var lambda_33: @Composable RowScope.() -> Unit = { Text("导出") }

    internal var lambda_34: @Composable RowScope.() -> Unit = { Text("导入") }
}

object `ComposableSingletons$ScriptGroupPlayActivityComposeKt` {
    internal var lambda_2: @Composable RowScope.() -> Unit = { Text("返回") }
}

internal val ComposableSingletonsScriptListActivityCompose1: @Composable () -> Unit = { Text("脚本列表") }

internal val ComposableSingletonsScriptListActivityCompose2: @Composable () -> Unit =
    { Icon(Icons.Default.ArrowBack, contentDescription = "返回") }

internal val ComposableSingletonsScriptListActivityCompose3: @Composable RowScope.() -> Unit = { Text("新建脚本") }

internal val ComposableSingletonsScriptListActivityCompose4: @Composable RowScope.() -> Unit = { Text("删除") }

internal val ComposableSingletonsScriptListActivityCompose5: @Composable () -> Unit = { Text("确定删除该脚本吗？") }

internal val ComposableSingletonsScriptListActivityCompose6: @Composable RowScope.() -> Unit = { Text("取消") }

internal fun scriptGroupEditIcon27(): @Composable () -> Unit = `ComposableSingletons$ScriptGroupEditActivityComposeKt`.lambda_6

internal fun scriptGroupEditIcon28(): @Composable () -> Unit = { Icon(Icons.Default.Add, contentDescription = "添加动作") }
