/*
 * An accessibility service that keeps its connected instance in a static field, records the
 * package of each window-state change and forwards it to ScriptPlayer. It also turns a flat
 * coordinate array into a single-stroke gesture. The static field is set on connect and cleared on
 * unbind or destroy, but only while it still points at this instance.
 */
package com.example.clickdevice

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.content.Intent
import android.graphics.Path
import android.view.accessibility.AccessibilityEvent
import com.example.clickdevice.helper.ScriptPlayer

/**
 * The accessibility service that performs the scripts' taps and swipes on screen.
 */
class MyService : AccessibilityService() {

    companion object {
        // 已连接的服务，未开启时为 null
        var myService: MyService? = null
    }

    // 最近一次切到前台的应用包名
    @Volatile
    var foregroundPackage: String? = null

    public override fun onServiceConnected() {
        super.onServiceConnected()
        myService = this
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        if (event?.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return
        val pkg = event.packageName?.toString() ?: return
        foregroundPackage = pkg
        ScriptPlayer.onWindowChanged(pkg)
    }

    override fun onInterrupt() {
        ScriptPlayer.stop()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // The identity check keeps an older instance that is tearing down from clearing the field
        // after a newer one has connected.
        if (myService === this) myService = null
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        if (myService === this) myService = null
        super.onDestroy()
    }

    /**
     * Draws one stroke through the points (x0, y0, x1, y1, …) over duration ms.
     */
    fun dispatchStroke(points: FloatArray, duration: Long): Boolean {
        val path = Path()
        path.moveTo(points[0], points[1])
        var i = 2
        // Points after the first pair are read two at a time, and an odd trailing value is
        // ignored. For example, six floats give one moveTo and two lineTo calls, and seven floats
        // give the same path.
        while (i + 1 < points.size) {
            path.lineTo(points[i], points[i + 1])
            i += 2
        }
        // A stroke needs a positive duration, so 0 or a negative value is raised to 1 ms.
        val stroke = GestureDescription.StrokeDescription(path, 0, duration.coerceAtLeast(1))
        return dispatchGesture(GestureDescription.Builder().addStroke(stroke).build(), null, null)
    }
}
