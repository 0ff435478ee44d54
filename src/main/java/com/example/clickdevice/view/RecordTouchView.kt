package com.example.clickdevice.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.example.clickdevice.bean.RecordScriptCmd

/**
 * Records touch strokes while recording and draws them.
 */
class RecordTouchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    // 录制到的笔画
    val cmds = mutableListOf<RecordScriptCmd>()
    var recording = false
        private set

    private val paths = mutableListOf<Path>()
    private var points = mutableListOf<PointF>()
    private var downTime = 0L
    private var lastUpTime = 0L
    private val paint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 6f
        isAntiAlias = true
    }

    fun start() {
        cmds.clear()
        paths.clear()
        lastUpTime = SystemClock.uptimeMillis()
        recording = true
        invalidate()
    }

    fun stop() {
        recording = false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!recording) return false
        val point = PointF(event.rawX, event.rawY)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                points = mutableListOf(point)
                downTime = event.eventTime
                paths.add(Path().apply { moveTo(event.x, event.y) })
            }
            MotionEvent.ACTION_MOVE -> {
                points.add(point)
                paths.lastOrNull()?.lineTo(event.x, event.y)
            }
            MotionEvent.ACTION_UP -> {
                points.add(point)
                cmds.add(RecordScriptCmd(points, event.eventTime - downTime, downTime - lastUpTime))
                lastUpTime = event.eventTime
            }
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paths.forEach { canvas.drawPath(it, paint) }
    }
}
