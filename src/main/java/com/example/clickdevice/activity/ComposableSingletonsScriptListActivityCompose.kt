package com.example.clickdevice.activity

import androidx.compose.foundation.layout.RowScope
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
object `ComposableSingletons$ScriptListActivityComposeKt` {

    // ==================== 【Lambda 单例区】 ====================

    internal var lambda_1: @Composable () -> Unit = ComposableSingletonsScriptListActivityCompose1

    internal var lambda_2: @Composable () -> Unit = ComposableSingletonsScriptListActivityCompose2

    /**
     * Lambda 3
     * 类型: @Composable RowScope.() -> Unit
     */
    internal var lambda_3: @Composable RowScope.() -> Unit = ComposableSingletonsScriptListActivityCompose3

    /**
     * Lambda 4
     * 类型: @Composable RowScope.() -> Unit
     */
    internal var lambda_4: @Composable RowScope.() -> Unit = ComposableSingletonsScriptListActivityCompose4

    /**
     * Lambda 5
     * 类型: @Composable () -> Unit
     */
    internal var lambda_5: @Composable () -> Unit = ComposableSingletonsScriptListActivityCompose5

    /**
     * Lambda 6
     * 类型: @Composable RowScope.() -> Unit
     */
    internal var lambda_6: @Composable RowScope.() -> Unit = ComposableSingletonsScriptListActivityCompose6

    /**
     * Lambda 7: OutlinedButton 中"编辑"的文字
     * 类型: @Composable RowScope.() -> Unit
     */
    internal var lambda_7: @Composable RowScope.() -> Unit = {
        Text("\u7f16\u8f91", fontSize = 13.sp)
    }

    /**
     * Lambda 8: OutlinedButton 中"选择"的文字
     * 类型: @Composable RowScope.() -> Unit
     */
    internal var lambda_8: @Composable RowScope.() -> Unit = {
        Text("\u9009\u62e9", fontSize = 13.sp)
    }

    /**
     * Lambda 9: ScriptListScreen 的简化调用版本
     * 类型: @Composable () -> Unit
     *
     * 传入两个空回调，其余参数取默认值
     */
    internal var lambda_9: @Composable () -> Unit = {
        ScriptListScreen({}, {})
    }
}
