/*
 * Makes the root view of a floating window draggable. track() handles both intercepted events and
 * the view's own touches. On down it records the raw touch point and the window offset. After the
 * touch slop is passed, each move shifts the window's layout x/y by the raw delta, and on up or
 * cancel onMoved receives the final position. Interception returns true only once a drag has
 * begun, so a short tap stays with the children.
 */
package com.example.clickdevice

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Root of a floating window: a drag moves the window and reports where it ended; a tap still
 * reaches the children. A locked window does not move.
 */
class SmallWindowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var windowManager: WindowManager? = null
    var locked = false
    var onMoved: ((x: Int, y: Int) -> Unit)? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startX = 0
    private var startY = 0
    private var dragging = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = track(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        track(event)
        return true
    }

    private fun track(ev: MotionEvent): Boolean {
        val params = layoutParams as? WindowManager.LayoutParams
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                startX = params?.x ?: 0
                startY = params?.y ?: 0
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.rawX - downX
                val dy = ev.rawY - downY
                // Once dragging is true the slop test is skipped, so small moves keep following
                // the finger. With a slop of 8 px, a 5 px move before any drag does nothing, while
                // a 5 px move during a drag shifts the window.
                if (!locked && params != null && (dragging || abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    dragging = true
                    params.x = startX + dx.toInt()
                    params.y = startY + dy.toInt()
                    windowManager?.updateViewLayout(this, params)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                params?.let { onMoved?.invoke(it.x, it.y) }
                return true
            }
        }
        return dragging
    }
}
