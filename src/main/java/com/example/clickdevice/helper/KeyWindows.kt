package com.example.clickdevice.helper

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import com.example.clickdevice.activity.KeyBindingParams
import com.example.clickdevice.bean.recordCmdsOf
import com.example.clickdevice.bean.toScriptGroup
import com.example.clickdevice.databinding.WindowKeyBinding
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.db.KeyBindingBean

/**
 * The floating keys (window_key): one per binding at its stored position; a tap plays what the
 * binding names as it is stored now, 停止 stops, a drag stores the new position unless the key is
 * locked.
 */
object KeyWindows {
    val windows = mutableListOf<WindowKeyBinding>()

    val isShowing: Boolean
        get() = windows.isNotEmpty()

    fun show(context: Context, bindings: List<KeyBindingBean>): Boolean {
        if (!context.checkServiceOn()) return false
        hide()
        val windowManager = context.smallWindowManager()
        val dao = AppDatabase.getInstance(context).keyBindingDao
        bindings.forEach { bean ->
            val b = WindowKeyBinding.inflate(LayoutInflater.from(context.smallWindowsContext()))
            b.root.windowManager = windowManager
            b.root.locked = bean.windowLocked
            b.root.onMoved = { x, y ->
                dao.findBeanById(bean.id)?.let {
                    it.windowX = x
                    it.windowY = y
                    dao.updateKeyBindingBean(it)
                }
            }
            b.tvKey.text = bean.keyName
            b.tvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, bean.textSize.toFloat())
            b.tvKey.setTextColor(bean.textColor)
            b.tvKey.setOnClickListener { dao.findBeanById(bean.id)?.let { play(context, it) } }
            b.tvStop.setOnClickListener { ScriptPlayer.stop() }
            windowManager.addView(b.root, floatingWindowParams(bean.windowX, bean.windowY))
            windows.add(b)
        }
        return true
    }

    fun hide() {
        ScriptPlayer.stop()
        windows.forEach { it.root.windowManager?.removeView(it.root) }
        windows.clear()
    }

    /**
     * Plays the bound script, group action or recording with the binding's run parameters.
     */
    fun play(context: Context, bean: KeyBindingBean) {
        val params = KeyBindingParams.of(bean)
        val config = params.toRunConfig()
        val db = AppDatabase.getInstance(context)
        when (bean.scriptType) {
            "type_script" -> db.scriptDao.findBeanById(bean.scriptId)?.let {
                ScriptPlayer.playScripts(listOf(scriptCmdsOf(it.scriptJson) to config), params.checkAppChange)
            }
            "type_script_group" -> db.scriptGroupDao.findBeanById(bean.scriptId)?.let {
                ScriptPlayer.playAction(it.toScriptGroup(), params.actionName, config, params.checkAppChange)
            }
            "type_record_script" -> db.recordScriptDao.findBeanById(bean.scriptId)?.let {
                ScriptPlayer.playRecord(recordCmdsOf(it.scriptJson), config, params.checkAppChange)
            }
        }
    }
}
