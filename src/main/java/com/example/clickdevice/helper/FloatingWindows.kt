package com.example.clickdevice.helper

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import com.example.clickdevice.MyService
import com.example.clickdevice.databinding.WindowBBinding

/**
 * True when MyService is connected. Otherwise says so, switches the service on where the adb grant
 * allows it, and opens the accessibility settings.
 */
fun Context.checkServiceOn(): Boolean {
    if (MyService.myService != null) return true
    Toast.makeText(this, "请先开启无障碍服务", Toast.LENGTH_LONG).show()
    if (checkSelfPermission("android.permission.WRITE_SECURE_SETTINGS") == PackageManager.PERMISSION_GRANTED) {
        val name = ComponentName(this, MyService::class.java).flattenToString()
        val enabled = Settings.Secure.getString(contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        Settings.Secure.putString(contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            if (enabled.isNullOrEmpty()) name else "$enabled:$name")
        Settings.Secure.putInt(contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
    }
    startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    return false
}

/**
 * Layout params of a floating window at (x, y); wrap size unless full screen.
 */
fun floatingWindowParams(x: Int = 0, y: Int = 0, fullScreen: Boolean = false): WindowManager.LayoutParams {
    val size = if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    val type = if (MyService.myService != null) WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
    else WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
    return WindowManager.LayoutParams(size, size, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT).apply {
        gravity = Gravity.TOP or Gravity.START
        this.x = x
        this.y = y
    }
}

/**
 * The floating play window (window_b): tv_win_b reads 开始 and starts the run, then 停止 and stops it.
 */
object PlayWindow {
    var binding: WindowBBinding? = null
        private set

    val isShowing: Boolean
        get() = binding != null

    /**
     * Opens the window; its button calls play with the callback that ends the run.
     */
    fun show(context: Context, play: (onEnd: () -> Unit) -> Unit): Boolean {
        if (!context.checkServiceOn()) return false
        hide(context)
        val b = WindowBBinding.inflate(LayoutInflater.from(context.smallWindowsContext()))
        val windowManager = context.smallWindowManager()
        b.root.windowManager = windowManager
        b.tvWinB.text = "开始"
        b.tvWinB.setOnClickListener {
            if (ScriptPlayer.isRunning) {
                ScriptPlayer.stop()
                b.tvWinB.text = "开始"
            } else {
                b.tvWinB.text = "停止"
                play { b.tvWinB.post { b.tvWinB.text = "开始" } }
            }
        }
        windowManager.addView(b.root, floatingWindowParams(0, 300))
        binding = b
        return true
    }

    fun hide(context: Context) {
        ScriptPlayer.stop()
        binding?.let { context.smallWindowManager().removeView(it.root) }
        binding = null
    }
}

/**
 * Covers the screen once; the first touch's screen point goes to onPick and the cover closes.
 */
@SuppressLint("ClickableViewAccessibility")
fun Context.pickPointFromScreen(onPick: (x: Int, y: Int) -> Unit) {
    if (!checkServiceOn()) return
    val windowManager = smallWindowManager()
    val cover = View(smallWindowsContext())
    cover.setBackgroundColor(0x33000000)
    cover.setOnTouchListener { view, event ->
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            windowManager.removeView(view)
            onPick(event.rawX.toInt(), event.rawY.toInt())
        }
        true
    }
    windowManager.addView(cover, floatingWindowParams(fullScreen = true))
}
