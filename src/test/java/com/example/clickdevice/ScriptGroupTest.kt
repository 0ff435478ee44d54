/*
 * Exercises the ScriptGroup list and editor activities against the Room DAO. Groups are stored
 * through toScriptGroupBean and read back with toScriptGroup. launch records the current activity
 * so that finished() and shadowOf can reach it, and each editor scenario is closed by use. The
 * tests cover deleting with confirmation, select and play handoff through MyLiveData, defining
 * commands and actions with points picked on the service's overlay, JSON import and export through
 * the clipboard, and discarding an edit versus saving it.
 */
package com.example.clickdevice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.*
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.Fenvivel.ilivedata.MyLiveData
import com.example.clickdevice.activity.*
import com.example.clickdevice.bean.ActionScript
import com.example.clickdevice.bean.ScriptCmdBean
import com.example.clickdevice.bean.ScriptGroup
import com.example.clickdevice.bean.toScriptGroup
import com.example.clickdevice.bean.toScriptGroupBean
import com.example.clickdevice.db.ScriptGroupBean
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl

// 宽于 320dp 时对话框里的输入框会让 Compose 测试永不空闲（robolectric#8460）
@Config(qualifiers = "w320dp-h1000dp")
@RunWith(AndroidJUnit4::class)
class ScriptGroupTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val dao get() = TestSupport.db().scriptGroupDao
    /**
     * Replaced by every launch, and finished() throws if nothing has been launched.
     */
    private var activity: Activity? = null

    @Before
    fun setUp() = TestSupport.reset()

    /**
     * The DAO returns the new row id as a Long; the tests handle ids as Int.
     */
    private fun store(g: ScriptGroup) = dao.insertScriptGroupBean(g.toScriptGroupBean()).toInt()
    private fun stored(id: Int) = dao.findBeanById(id).toScriptGroup()
    private fun text(t: String) = rule.onNodeWithText(t)
    private fun all(t: String) = rule.onAllNodesWithText(t)
    private fun waitFor(t: String) = rule.waitUntil(5000) { all(t).fetchSemanticsNodes().isNotEmpty() }

    /**
     * extra lets a caller add intent extras before launching.
     */
    private fun <A : Activity> launch(cls: Class<A>, extra: Intent.() -> Unit = {}) =
        ActivityScenario.launch<A>(Intent(context, cls).apply(extra)).onActivity { activity = it }

    private fun edit(id: Int) = launch(ScriptGroupEditActivityCompose::class.java) { putExtra(EXTRA_ID, id) }

    /**
     * Runs the main looper until the activity finishes; saving completes asynchronously, so an
     * immediate check could miss it.
     */
    private fun finished() = assertTrue(TestSupport.waitUntil { activity!!.isFinishing })

    @Test
    fun listDeletesOnlyWhenConfirmedAndPlayPostsTheGroup() {
        val a = store(ScriptGroup("组A"))
        val b = store(ScriptGroup("组B"))
        launch(ScriptGroupListActivityCompose::class.java)
        waitFor("组B")
        text("自定义脚本列表").assertExists()
        // Rows appear in insertion order, so the first 删除 belongs to 组A, as the DAO checks after
        // it confirm.
        all("删除")[0].performClick()
        text("取消").performClick()
        assertNotNull(dao.findBeanById(a))
        all("删除")[0].performClick()
        text("确定").performClick()
        // Waiting for the row to leave the UI ensures the delete has gone through before the DAO
        // is checked.
        rule.waitUntil(5000) { all("组A").fetchSemanticsNodes().isEmpty() }
        assertNull(dao.findBeanById(a))
        assertNotNull(dao.findBeanById(b))
        text("编辑").performClick()
        assertEquals(b, shadowOf(activity).nextStartedActivity.getIntExtra(EXTRA_ID, 0))
        // 播放 posts the group under "ScriptGroup", the key the play activity reads, and then starts
        // that activity.
        text("播放").performClick()
        rule.waitForIdle()
        assertEquals("组B", MyLiveData.getInstance().with("ScriptGroup", ScriptGroup::class.java).value!!.name)
        assertEquals(ScriptGroupPlayActivityCompose::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun selectModeHandsTheGroupBack() {
        val id = store(ScriptGroup("组C"))
        launch(ScriptGroupListActivityCompose::class.java) { putExtra(EXTRA_SELECT, true) }
        waitFor("组C")
        text("选择自定义脚本").assertExists()
        text("选择").performClick()
        finished()
        assertEquals(id, MyLiveData.getInstance().with(KEY_SELECT_SCRIPT_GROUP, ScriptGroupBean::class.java).value!!.id)
    }

    @Test
    fun editorDefinesCommandsAndActionsThenInsertsOrUpdates() {
        val service = TestSupport.connectService()
        // Clicks a pick button, then finds the last window view whose class is exactly View (the
        // pick overlay added to the service's window manager) and sends it a down event at (x, y).
        fun pick(button: String, x: Float, y: Float) {
            text(button).performClick()
            Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE)).views
                .last { it.javaClass == View::class.java }
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        }
        // Id 0 opens the editor for a new group.
        edit(0).use {
            text("名称").performTextInput("组1")
            // 9 is saved as an X coefficient of 1, as the assertion further down shows.
            text("X系数").performTextReplacement("9")
            text("新增指令").performClick()
            text("滑动").performClick()
            pick("选取起点", 120f, 340f)
            pick("选取终点", 400f, 800f)
            // The command is refused with the 请输入名称 toast until 指令名 is filled in.
            text("确定").performClick()
            text("确定").performClick()
            assertEquals("请输入名称", ShadowToast.getTextOfLatestToast())
            text("指令名").performTextInput("滑1")
            text("确定").performClick()
            text("新增指令").performClick()
            text("延时").performClick()
            text("延时ms").performTextReplacement("500")
            text("确定").performClick()
            text("指令名").performTextInput("等1")
            text("确定").performClick()
            // A new action gets the default name 动作1 and no commands.
            rule.onNodeWithContentDescription("添加动作").performClick()
            text("完成").performClick()
            finished()
        }
        // The first insert after reset gets id 1.
        val id = 1
        // Kept so the discarded edit below can be shown to leave the row unchanged.
        val json = dao.findBeanById(id).scriptGroupJson
        val saved = stored(id)
        assertEquals("组1", saved.name)
        assertEquals(1f, saved.xCoeff, 0f)
        // A swipe built only from picked points gets a duration of 100 ms and a delay of 0 ms.
        assertEquals("滑动 (120,340)→(400,800) 时长100ms 延时0ms", saved.getScriptCmdBean("滑1")!!.describe())
        assertEquals("延时 500ms", saved.getScriptCmdBean("等1")!!.describe())
        assertEquals(listOf(ActionScript("动作1")), saved.actionScript)

        edit(id).use {
            waitFor("动作1（0条指令）")
            text("导入").performClick()
            // Bad JSON brings up a toast and leaves the existing commands, such as 滑1, in place.
            text("JSON").performTextInput("oops")
            text("确定").performClick()
            assertEquals("JSON格式错误", ShadowToast.getTextOfLatestToast())
            rule.onNodeWithText("滑1：", substring = true).assertExists()
            text("导入").performClick()
            // The dialog keeps its earlier text, so the field is found by "oops". Type 1 with
            // delay 5 appears as 延时 5ms.
            text("oops").performTextReplacement("{\"scriptCmds\":{\"新\":{\"type\":1,\"delay\":5}}}")
            text("确定").performClick()
            text("新：延时 5ms").assertExists()
            // 返回 followed by 放弃 discards the imported command, so the stored JSON is the same as
            // before.
            rule.onNodeWithContentDescription("返回").performClick()
            text("放弃").performClick()
            finished()
        }
        assertEquals(json, dao.findBeanById(id).scriptGroupJson)
        edit(id).use {
            waitFor("组1")
            text("组1").performTextReplacement("组12")
            // Renaming 滑1 to 滑2 keeps its place in the map, so the keys come out in the order 滑2,
            // 等1.
            rule.onNodeWithText("滑1：", substring = true).performClick()
            text("滑1").performTextReplacement("滑2")
            text("确定").performClick()
            text("完成").performClick()
            finished()
        }
        assertEquals("组12", stored(id).name)
        // 完成 updated row 1 in place rather than inserting row 2.
        assertEquals(listOf("滑2", "等1"), stored(id).scriptCmds.keys.toList())
        assertNull(dao.findBeanById(id + 1))
    }

    @Test
    fun actionPageEditsCommandNamesExportsAndImports() {
        val click = ScriptCmdBean.BuildClickCMD(1, 1, 1, 0)
        // b and c start outside every action, so they can be added from the command picker.
        val id = store(ScriptGroup("g", listOf(ActionScript("act", listOf("a"))),
            mapOf("a" to click, "b" to ScriptCmdBean.BuildDelayedCMD(10), "c" to click)))
        edit(id).use {
            waitFor("act（1条指令）")
            text("act（1条指令）").performClick()
            rule.onNodeWithContentDescription("添加指令").performClick()
            text("b").performClick()
            // Trace: [a], add b [a,b], replace the first with c [c,b], insert a at 1 [c,a,b], move
            // the first down [a,c,b], move the third up [a,b,c], delete the first [b,c].
            all("替换")[0].performClick()
            text("c").performClick()
            all("插入")[1].performClick()
            text("a").performClick()
            all("下移")[0].performClick()
            all("上移")[2].performClick()
            all("删除")[0].performClick()
            text("act").performTextReplacement("act2")
            text("导出").performClick()
            // Export copies the command names as a JSON array to the clipboard, which Util.getText
            // reads back.
            assertEquals("[\"b\",\"c\"]", Util.getText(context).toString())
            all("删除")[0].performClick()
            text("导入").performClick()
            text("JSON").performTextInput("oops")
            text("确定").performClick()
            assertEquals("JSON格式错误", ShadowToast.getTextOfLatestToast())
            // After the failed import the list still holds only c, left by the delete above.
            text("1. c").assertExists()
            text("导入").performClick()
            // Importing the exported text restores [b,c], which 完成 then saves together with the
            // new name act2.
            text("oops").performTextReplacement(Util.getText(context).toString())
            text("确定").performClick()
            rule.onNodeWithContentDescription("返回").performClick()
            text("完成").performClick()
            finished()
        }
        assertEquals(listOf(ActionScript("act2", listOf("b", "c"))), stored(id).actionScript)
    }
}
