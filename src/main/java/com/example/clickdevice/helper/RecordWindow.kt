package com.example.clickdevice.helper

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.example.clickdevice.activity.ScriptRunConfig
import com.example.clickdevice.bean.recordCmdsOf
import com.example.clickdevice.bean.toRecordJson
import com.example.clickdevice.databinding.WindowCanvesBinding
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.db.RecordScriptBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The full-screen recording canvas (window_canves): 开始/停止 records strokes on RecordTouchView,
 * 隐藏 hides the bar until a two-finger touch, 关闭 closes it and saves the strokes as one recording.
 */
object RecordWindow {
    var binding: WindowCanvesBinding? = null
        private set

    @SuppressLint("ClickableViewAccessibility")
    fun show(context: Context): Boolean {
        if (!context.checkServiceOn()) return false
        if (binding != null) return true
        val b = WindowCanvesBinding.inflate(LayoutInflater.from(context.smallWindowsContext()))
        val windowManager = context.smallWindowManager()
        val touchView = b.recordTouchView
        val app = context.applicationContext
        b.tvStart.setOnClickListener {
            if (touchView.recording) touchView.stop() else touchView.start()
            b.tvStart.text = if (touchView.recording) "停止" else "开始"
        }
        b.tvHide.setOnClickListener { b.layout1.visibility = View.GONE }
        // 隐藏后双指触摸恢复工具栏，这次触摸不录制
        var reveal = false
        touchView.setOnTouchListener { _, e ->
            if (e.actionMasked == MotionEvent.ACTION_DOWN) reveal = false
            if (e.actionMasked == MotionEvent.ACTION_POINTER_DOWN && b.layout1.visibility != View.VISIBLE) reveal = true
            if (reveal) b.layout1.visibility = View.VISIBLE
            reveal
        }
        b.tvClose.setOnClickListener {
            windowManager.removeView(b.root)
            binding = null
            if (touchView.cmds.isNotEmpty()) {
                val bean = RecordScriptBean()
                bean.name = "录制" + SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
                bean.scriptJson = touchView.cmds.toRecordJson()
                AppDatabase.getInstance(app).recordScriptDao.insertRecordScriptBean(bean)
            }
        }
        windowManager.addView(b.root, floatingWindowParams(fullScreen = true))
        binding = b
        return true
    }
}

/**
 * Opens the play window; its start plays the recording's strokes with their timing.
 */
fun playRecordInWindow(context: Context, bean: RecordScriptBean) =
    PlayWindow.show(context) { onEnd ->
        ScriptPlayer.playRecord(recordCmdsOf(bean.scriptJson), ScriptRunConfig(), false, onEnd)
    }
