package com.example.clickdevice

import android.accessibilityservice.GestureDescription
import android.content.pm.PackageManager
import android.graphics.RectF
import android.provider.Settings
import android.view.accessibility.AccessibilityEvent
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.Fenvivel.ilivedata.MyLiveData
import com.example.clickdevice.activity.KEY_SELECT_SCRIPT
import com.example.clickdevice.activity.MainActivity
import com.example.clickdevice.activity.ScriptRunConfig
import com.example.clickdevice.bean.ScriptCmdBean
import com.example.clickdevice.db.ScriptDataBean
import com.example.clickdevice.helper.PlayWindow
import com.example.clickdevice.helper.ScriptPlayer
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(AndroidJUnit4::class)
class PlayerTest {
    @get:Rule(order = 0)
    val fresh = TestSupport.Fresh()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun bounds(gesture: GestureDescription) =
        RectF().also { gesture.getStroke(0).path.computeBounds(it, true) }

    private fun gestures(service: MyService) = shadowOf(service).gesturesDispatched.map { it.description() }

    private fun windowChange(service: MyService, pkg: String) = service.onAccessibilityEvent(
        AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply { packageName = pkg })

    @Test
    fun serviceIsSetWhileConnectedAndStopsRunOnAppChange() {
        val service = TestSupport.connectService()
        assertSame(service, MyService.myService)
        windowChange(service, "com.target")
        ScriptPlayer.playScripts(listOf(listOf(ScriptCmdBean.BuildDelayedCMD(50)) to ScriptRunConfig(count = 0)), true)
        windowChange(service, "com.target")
        assertTrue(ScriptPlayer.isRunning)
        windowChange(service, "com.other")
        assertTrue(TestSupport.waitUntil { !ScriptPlayer.isRunning })
        service.onUnbind(null)
        assertNull(MyService.myService)
    }

    @Test
    fun homeScreenPlaysChosenScriptWithItsConfig() {
        val service = TestSupport.connectService()
        val cmds = listOf(
            ScriptCmdBean.BuildForCMD(2),
            ScriptCmdBean.BuildClickCMD(100, 200, 1, 0),
            ScriptCmdBean.BuildForEndCMD(),
            ScriptCmdBean.BuildRandomClickCMD(10, 20, 30, 40, 1, 10),
        )
        val bean = ScriptDataBean("s", "", "", Gson().toJson(cmds))
        rule.runOnUiThread { MyLiveData.getInstance().with(KEY_SELECT_SCRIPT, ScriptDataBean::class.java).value = bean }
        rule.onNodeWithText("s").assertExists()
        rule.onNodeWithText("次数").performTextClearance()
        rule.onNodeWithText("次数").performTextInput("a")
        rule.onNodeWithText("次数").performTextInput("2")
        rule.onNodeWithText("X系数").performTextClearance()
        rule.onNodeWithText("X系数").performTextInput("2")
        rule.onNodeWithText("速度").performTextClearance()
        rule.onNodeWithText("速度").performTextInput("10")
        assertEquals(ScriptRunConfig(count = 2, speed = 10.0, xCoeff = 2f), rule.activity.scripts[0].second)
        rule.onNodeWithText("打开脚本悬浮窗").performClick()
        rule.onNodeWithText("关闭悬浮窗").assertExists()
        val button = PlayWindow.binding!!.tvWinB
        button.performClick()
        assertEquals("停止", button.text.toString())
        assertTrue(TestSupport.waitUntil { !ScriptPlayer.isRunning && button.text.toString() == "开始" })
        val played = gestures(service)
        assertEquals(6, played.size)
        assertEquals(RectF(200f, 200f, 200f, 200f), bounds(played[0]))
        val random = bounds(played[2])
        assertTrue(random.left in 20f..60f && random.top in 20f..40f)
    }

    @Test
    fun nestedLoopsRepeatInnerCommandsAndStopEndsEndlessRun() {
        val service = TestSupport.connectService()
        val click = ScriptCmdBean.BuildClickCMD(1, 1, 1, 0)
        val nested = listOf(
            ScriptCmdBean.BuildForCMD(2), click, ScriptCmdBean.BuildForCMD(3), click,
            ScriptCmdBean.BuildForEndCMD(), ScriptCmdBean.BuildForEndCMD(),
        )
        ScriptPlayer.playScripts(listOf(nested to ScriptRunConfig()))
        assertTrue(TestSupport.waitUntil { !ScriptPlayer.isRunning })
        assertEquals(8, gestures(service).size)

        val ended = AtomicBoolean(false)
        PlayWindow.show(rule.activity) { onEnd ->
            ScriptPlayer.playScripts(listOf(listOf(click) to ScriptRunConfig(count = 0, interval = 1)), false) {
                ended.set(true)
                onEnd()
            }
        }
        val button = PlayWindow.binding!!.tvWinB
        button.performClick()
        // the play thread still appends: count only, iterate once it has ended
        assertTrue(TestSupport.waitUntil { shadowOf(service).gesturesDispatched.size > 20 })
        button.performClick()
        assertTrue(TestSupport.waitUntil { !ScriptPlayer.isRunning && ended.get() })
        assertEquals("开始", button.text.toString())
        val count = gestures(service).size
        Thread.sleep(50)
        assertEquals(count, gestures(service).size)
    }

    @Test
    fun zeroSpeedPlaysAsNormalSpeed() {
        val service = TestSupport.connectService()
        val cmds = listOf(ScriptCmdBean.BuildDelayedCMD(100), ScriptCmdBean.BuildClickCMD(1, 1, 1, 0))
        ScriptPlayer.playScripts(listOf(cmds to ScriptRunConfig(speed = 0.0)))
        assertTrue(TestSupport.waitUntil { !ScriptPlayer.isRunning })
        assertEquals(1, shadowOf(service).gesturesDispatched.size)
    }

    @Test
    fun playWindowNeedsTheService() {
        val perm = "android.permission.WRITE_SECURE_SETTINGS"
        val app = rule.activity.application
        assertTrue(perm in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        shadowOf(app).grantPermissions(perm)
        assertFalse(PlayWindow.show(rule.activity) {})
        assertTrue(Settings.Secure.getString(rule.activity.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES).endsWith("/com.example.clickdevice.MyService"))
        assertEquals("请先开启无障碍服务", ShadowToast.getTextOfLatestToast())
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS,
            shadowOf(rule.activity.application).nextStartedActivity.action)
    }
}
