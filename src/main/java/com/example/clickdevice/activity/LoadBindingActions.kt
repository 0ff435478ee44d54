/*
 * Loads the script group bound to a key binding and publishes its actions into Compose state,
 * choosing a default selected action. The database read runs on the calling coroutine's
 * dispatcher, and only the state writes move to the main thread.
 */
package com.example.clickdevice.activity

import android.content.Context
import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ActionScript
import com.example.clickdevice.bean.toScriptGroup
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.db.KeyBindingBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *
 *
 * 加载绑定的脚本动作
 *
 * 根据绑定信息从数据库加载相关的脚本动作列表
 *
 * 用于初始化编辑界面的动作列表状态
 *
 */
internal class LoadBindingActions(
    private val context: Context,
    private val binding: KeyBindingBean,
    private val actionsState: MutableState<List<ActionScript>>,
    private val selectedActionNameState: MutableState<String>
) {
    /**
     * If findBeanById returns null, both states stay untouched. Exceptions from getInstance or
     * findBeanById are not caught here and reach the caller.
     */
    suspend fun run() {
        // 获取数据库实例
        val database = AppDatabase.getInstance(context)
        // 根据脚本ID查找脚本数据
        val scriptData = database.scriptGroupDao.findBeanById(binding.scriptId)

        // 如果找到脚本数据
        if (scriptData != null) {
            // A failing conversion is swallowed before any write, so both states keep their
            // earlier values.
            try {
                // 将脚本数据转换为脚本组对象
                val scriptGroup = scriptData.toScriptGroup()
                // 在主线程中更新UI状态
                withContext(Dispatchers.Main) {
                    // 设置动作脚本列表
                    actionsState.value = scriptGroup.actionScript
                    // 如果当前没有选择动作，且动作列表不为空，自动选择第一个动作
                    if (selectedActionNameState.value.isEmpty() && actionsState.value.isNotEmpty()) {
                        // This reads the list assigned just above. With actions [A, B] and an
                        // empty selection, the selection becomes A. An existing selection such as
                        // B is kept as is.
                        selectedActionNameState.value = actionsState.value[0].name
                    }
                }
            } catch (e: Exception) {
                // 忽略异常
            }
        }
    }
}
