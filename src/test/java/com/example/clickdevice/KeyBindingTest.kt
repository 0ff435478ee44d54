package com.example.clickdevice

import android.app.Application
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.Fenvivel.ilivedata.MyLiveData
import com.example.clickdevice.activity.*
import com.example.clickdevice.bean.ActionScript
import com.example.clickdevice.bean.ScriptCmdBean
import com.example.clickdevice.bean.ScriptGroup
import com.example.clickdevice.bean.toScriptGroupBean
import com.example.clickdevice.db.KeyBindingBean
import com.example.clickdevice.db.ScriptDataBean
import com.example.clickdevice.db.ScriptGroupBean
import com.example.clickdevice.helper.KeyWindows
import com.example.clickdevice.helper.ScriptPlayer
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class KeyBindingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Before
    fun setUp() {
        KeyWindows.windows.clear()
        TestSupport.reset()
    }

    private fun editor(id: Int) = ActivityScenario.launch<KeyBindingEditActivityCompose>(
        Intent(ApplicationProvider.getApplicationContext(), KeyBindingEditActivityCompose::class.java).putExtra(EXTRA_ID, id)
    )

    private fun input(label: String, text: String) = rule.onNodeWithText(label).performScrollTo().performTextInput(text)

    private fun waitForText(text: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun newGroupBindingIsSavedAndShownOnReopen() {
        val click = ScriptCmdBean.BuildClickCMD(1, 2, 10, 0)
        val group = ScriptGroup("G", listOf(ActionScript("A1", listOf("c")), ActionScript("A2", listOf("c"))), mapOf("c" to click))
            .toScriptGroupBean().apply { id = 7 }
        TestSupport.db().scriptGroupDao.insertScriptGroupBean(group)
        val scenario = editor(0)
        rule.onNodeWithText("添加按键").assertExists()
        input("按键名", "K1")
        input("描述", "calc")
        input("按键文字大小", "2a4")
        rule.onNodeWithText("自定义脚本").performScrollTo().performClick()
        scenario.onActivity {
            val started = shadowOf(it).nextStartedActivity
            assertEquals(ScriptGroupListActivityCompose::class.java.name, started.component!!.className)
            assertTrue(started.getBooleanExtra(EXTRA_SELECT, false))
        }
        MyLiveData.getInstance().with(KEY_SELECT_SCRIPT_GROUP, ScriptGroupBean::class.java).value = group
        waitForText("A1")
        rule.onNodeWithText("已绑定：G").assertExists()
        input("间隔时间", "500")
        input("点击次数", "2")
        input("速度", "3")
        rule.onNodeWithText("检测到应用切换时停止脚本").performScrollTo().performClick()
        input("X系数", "1.5")
        rule.onNodeWithText("保存").performClick()

        val saved = TestSupport.db().keyBindingDao.loadAllKeyBindingBean().single()
        assertEquals(listOf<Any?>("K1", "calc", 24, -1, "type_script_group", 7, "G"),
            listOf(saved.keyName, saved.keyDescription, saved.textSize, saved.textColor, saved.scriptType, saved.scriptId, saved.scriptName))
        assertEquals(KeyBindingParams("500", "2", "3", true, "1.5", "", "A1"), KeyBindingParams.of(saved))

        scenario.close()
        editor(saved.id)
        rule.onNodeWithText("编辑按键").assertExists()
        waitForText("A1")
        rule.onNodeWithText("A1").assertIsSelected()
        listOf("K1", "calc", "24", "已绑定：G", "500", "2", "3", "1.5").forEach { rule.onNodeWithText(it).assertExists() }
    }

    private fun drag(view: View) = listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)
        .forEach { (action, d) ->
            val e = MotionEvent.obtain(0, 0, action, 50f + d, 50f + d / 2, 0)
            view.dispatchTouchEvent(e)
            e.recycle()
        }

    @Test
    fun floatingKeyPlaysItsScriptAndStoresItsPlace() {
        val service = TestSupport.connectService()
        val db = TestSupport.db()
        val swipe = ScriptCmdBean.BuildGestureCMD(100, 200, 300, 400, 10, 0)
        db.scriptDao.insertScriptDataBean(ScriptDataBean("S", "", "", Gson().toJson(listOf(swipe))).apply { id = 3 })
        val params = Gson().toJson(KeyBindingParams(intervalTime = "100", xCoefficient = "2"))
        fun key(id: Int, locked: Boolean) = KeyBindingBean().apply {
            this.id = id; keyName = "K$id"; scriptType = "type_script"; scriptId = 2; scriptParams = params
            textSize = 20; textColor = -1; windowX = 10; windowY = 20; windowLocked = locked
        }
        db.keyBindingDao.insertKeyBindingBean(key(1, false), key(2, true))
        ActivityScenario.launch(KeyBindingListActivityCompose::class.java)
        waitForText("K1")
        rule.onNodeWithText("显示悬浮按键").performClick()
        rule.onNodeWithText("隐藏悬浮按键").assertExists()
        val (k1, k2) = KeyWindows.windows
        assertEquals("K1", k1.tvKey.text.toString())
        assertEquals(20f * k1.tvKey.resources.displayMetrics.scaledDensity, k1.tvKey.textSize, 0.01f)
        // an edit saved while the keys show: the tap plays it and the drag keeps it
        db.keyBindingDao.updateKeyBindingBean(key(1, false).apply { keyName = "K1新"; scriptId = 3 })

        k1.tvKey.performClick()
        assertTrue(TestSupport.waitUntil { shadowOf(service).gesturesDispatched.size >= 2 })
        k1.tvStop.performClick()
        assertTrue(TestSupport.waitUntil { !ScriptPlayer.isRunning })
        val bounds = RectF().also { shadowOf(service).gesturesDispatched[0].description().getStroke(0).path.computeBounds(it, true) }
        assertEquals(RectF(200f, 200f, 600f, 400f), bounds)

        drag(k1.root)
        drag(k2.root)
        val stored = db.keyBindingDao.loadAllKeyBindingBean().sortedBy { it.id }.map { it.windowX to it.windowY }
        assertEquals(listOf(110 to 70, 10 to 20), stored)
        assertEquals("K1新", db.keyBindingDao.findBeanById(1).keyName)
    }

    @Test
    fun listEditsPinsDeletesAndNeedsTheService() {
        TestSupport.db().keyBindingDao.insertKeyBindingBean(KeyBindingBean().apply { id = 5; keyName = "K5" })
        val scenario = ActivityScenario.launch(KeyBindingListActivityCompose::class.java)
        waitForText("K5")
        rule.onNodeWithText("显示悬浮按键").performClick()
        assertEquals("请先开启无障碍服务", ShadowToast.getTextOfLatestToast())
        assertTrue(KeyWindows.windows.isEmpty())
        rule.onNodeWithText("编辑").performClick()
        rule.onNodeWithContentDescription("添加按键").performClick()
        scenario.onActivity {
            val ids = generateSequence { shadowOf(it).nextStartedActivity }
                .filter { i -> i.component?.className == KeyBindingEditActivityCompose::class.java.name }
                .map { i -> i.getIntExtra(EXTRA_ID, -1) }.toList()
            assertEquals(listOf(0, 5), ids.sorted())
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions("com.android.launcher.permission.INSTALL_SHORTCUT")
        rule.onNodeWithText("添加到桌面").performClick()
        assertEquals("key_binding_list", app.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts.single().id)
        rule.onNodeWithText("删除").performClick()
        rule.waitUntil(5000) { rule.onAllNodesWithText("K5").fetchSemanticsNodes().isEmpty() }
        assertEquals(0, TestSupport.db().keyBindingDao.keyBindingCount)
    }
}
