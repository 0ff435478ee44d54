/*
 * Plays a two-action ScriptGroup in the group play activity. setUp posts the group under the
 * MyLiveData key "ScriptGroup" before launching the activity, so the group is already there when
 * the activity starts. The tests fill in the settings fields, open the play window, start the run
 * through tvWinB, and then read the gestures that the shadowed service recorded. The second test
 * checks that a change of foreground app stops a run once the switch is on.
 */
package com.example.clickdevice

import android.graphics.RectF
import android.view.accessibility.AccessibilityEvent
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.Fenvivel.ilivedata.MyLiveData
import com.example.clickdevice.activity.ScriptGroupPlayActivityCompose
import com.example.clickdevice.bean.ActionScript
import com.example.clickdevice.bean.ScriptCmdBean
import com.example.clickdevice.bean.ScriptGroup
import com.example.clickdevice.helper.PlayWindow
import com.example.clickdevice.helper.ScriptPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ScriptGroupPlayTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var service: MyService

    @Before
    fun setUp() {
        TestSupport.reset()
        service = TestSupport.connectService()
        // Action 一 runs p; action 二 runs q, then p. p clicks at (10,20), and q swipes from (1,2)
        // to (3,4).
        val group = ScriptGroup("组", listOf(ActionScript("一", listOf("p")), ActionScript("二", listOf("q", "p"))),
            mapOf("p" to ScriptCmdBean.BuildClickCMD(10, 20, 1, 0), "q" to ScriptCmdBean.BuildGestureCMD(1, 2, 3, 4, 1, 0)))
        MyLiveData.getInstance().with("ScriptGroup", ScriptGroup::class.java).value = group
        ActivityScenario.launch(ScriptGroupPlayActivityCompose::class.java)
    }

    /**
     * The field is cleared first because performTextInput adds to existing text instead of
     * replacing it.
     */
    private fun input(label: String, value: String) {
        rule.onNodeWithText(label).performTextClearance()
        rule.onNodeWithText(label).performTextInput(value)
    }

    private fun start() {
        rule.onNodeWithText("打开脚本悬浮窗").performClick()
        // 关闭悬浮窗 appearing confirms that the play window opened before tvWinB is used.
        rule.onNodeWithText("关闭悬浮窗").assertExists()
        PlayWindow.binding!!.tvWinB.performClick()
    }

    @Test
    fun playsTheChosenActionWithTheTypedSettings() {
        rule.onNodeWithText("二").performClick()
        // "a5" is reduced to its digits, which leaves an interval of 5.
        input("间隔ms", "a5")
        rule.onNodeWithText("5").assertExists()
        // "2x" likewise becomes 2 runs.
        input("次数", "2x")
        input("X系数", "2")
        start()
        assertTrue(TestSupport.waitUntil { !ScriptPlayer.isRunning })
        val bounds = shadowOf(service).gesturesDispatched.map { g ->
            RectF().also { g.description().getStroke(0).path.computeBounds(it, true) }
        }
        // Worked bounds with X coefficient 2: q's x runs from 1*2 to 3*2 while y stays 2..4,
        // giving (2,2,6,4); p becomes the single point (20,20). Two runs of q then p give four
        // gestures.
        val q = RectF(2f, 2f, 6f, 4f)
        val p = RectF(20f, 20f, 20f, 20f)
        assertEquals(listOf(q, p, q, p), bounds)
    }

    @Test
    fun appChangeStopsTheRunWhenSwitchedOn() {
        // The only toggle on the page switches on stopping when the foreground app changes.
        rule.onNode(isToggleable()).performClick()
        // With 0 runs and a 50 ms interval, the player is still running when checked right after
        // start.
        input("次数", "0")
        input("间隔ms", "50")
        fun windowChange(pkg: String) = service.onAccessibilityEvent(
            AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply { packageName = pkg })
        // The window event before start fixes com.target as the app in front; the later com.other
        // event stops the run, and the button label goes back to 开始.
        windowChange("com.target")
        start()
        assertTrue(ScriptPlayer.isRunning)
        windowChange("com.other")
        assertTrue(TestSupport.waitUntil { !ScriptPlayer.isRunning && PlayWindow.binding!!.tvWinB.text.toString() == "开始" })
    }
}
