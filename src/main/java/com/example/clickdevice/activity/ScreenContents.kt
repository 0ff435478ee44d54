package com.example.clickdevice.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// 各页面共用的 Compose 内容单例

object ScriptGroupListContents {
    // 返回图标
    internal var backIcon: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "返回") }
}

object ScriptGroupEditContents {
    // 主页面返回图标
    internal var mainPageBackIcon: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "返回") }

    internal var completeLabel: @Composable RowScope.() -> Unit = { Text("完成") }

    // 动作页返回图标
    internal var actionPageBackIcon: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "返回") }

    internal var exportLabel: @Composable RowScope.() -> Unit = { Text("导出") }

    internal var importLabel: @Composable RowScope.() -> Unit = { Text("导入") }
}

object ScriptGroupPlayContents {
    internal var backLabel: @Composable RowScope.() -> Unit = { Text("返回") }
}

internal fun scriptGroupEditBackIcon(): @Composable () -> Unit = ScriptGroupEditContents.mainPageBackIcon

internal fun scriptGroupEditAddActionIcon(): @Composable () -> Unit = { Icon(Icons.Default.Add, contentDescription = "添加动作") }
