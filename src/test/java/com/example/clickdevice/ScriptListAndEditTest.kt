/*
 * Tests the plain script list and editor. Scripts are stored as ScriptDataBean rows whose command
 * list is Gson JSON. The helpers drive the editor's dialogs by their visible labels: add opens a
 * command kind and fills its fields, and coeff addresses the coefficient fields by their position
 * among the editable nodes. finished waits for the asynchronous save to finish the activity. The
 * tests cover list actions, building and reordering commands, picking points, saving and updating,
 * validation, and replacing commands through JSON.
 */
package com.example.clickdevice

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.Fenvivel.ilivedata.MyLiveData
import com.example.clickdevice.TestSupport.db
import com.example.clickdevice.activity.*
import com.example.clickdevice.bean.ScriptCmdBean
import com.example.clickdevice.db.ScriptDataBean
import com.google.gson.Gson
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

// Robolectric issue 8460: a text field in a dialog never idles at widths above 320dp
@Config(qualifiers = "w320dp-h1000dp")
@RunWith(AndroidJUnit4::class)
class ScriptListAndEditTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Before fun setUp() = TestSupport.reset()

    /**
     * The commands are stored as Gson JSON in the last column; the two empty strings fill the
     * other columns.
     */
    private fun store(name: String, vararg cmds: ScriptCmdBean) =
        db().scriptDao.insertScriptDataBean(ScriptDataBean(name, "", "", Gson().toJson(cmds))).toInt()

    /**
     * Id 0 opens a new script; any other id loads that row.
     */
    private fun editor(id: Int = 0) = ActivityScenario.launch<ScriptEditActivityCompose>(
        Intent(app, ScriptEditActivityCompose::class.java).putExtra(EXTRA_ID, id))

    /**
     * i picks among several nodes with the same text, for example one 删除 per row.
     */
    private fun click(text: String, i: Int = 0) = rule.onAllNodesWithText(text)[i].performClick()
    private fun type(label: String, text: String) = rule.onNodeWithText(label).performTextReplacement(text)
    private fun shows(text: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    private fun gone(text: String) = rule.waitUntil(5000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }
    /**
     * When there are no fields the dialog is left as the kind opened it: 循环结束 needs no
     * confirmation, 随机点击 is confirmed by the pick test after picking, and JSON opens its own
     * dialog.
     */
    private fun add(kind: String, vararg fields: Pair<String, String>) {
        click("添加命令"); click(kind)
        fields.forEach { type(it.first, it.second) }
        if (fields.isNotEmpty()) click("确定")
    }
    /**
     * Index 1 is the X coefficient and index 2 the Y coefficient, as the stored values in the save
     * tests show.
     */
    private fun coeff(i: Int, text: String) = rule.onAllNodes(hasSetTextAction())[i].performTextReplacement(text)
    // the save ends on Dispatchers.Main after the IO work: idle Compose and the looper until it finishes
    private fun finished(s: ActivityScenario<out Activity>) {
        // Compose is idled inside every poll, so the save's final main-thread step can run.
        assertTrue(TestSupport.waitUntil { rule.waitForIdle(); var f = false; s.onActivity { f = it.isFinishing }; f })
        s.close()
    }

    @Test fun j2_listEditDeleteAndSelect() {
        val a = store("脚本A")
        store("脚本B")
        var s = ActivityScenario.launch(ScriptListActivityCompose::class.java)
        shows("脚本B")
        // The first 编辑 belongs to 脚本A, the first row inserted.
        click("编辑")
        s.onActivity {
            val next = shadowOf(it).nextStartedActivity
            assertEquals(ScriptEditActivityCompose::class.java.name, next.component!!.className)
            assertEquals(a, next.getIntExtra(EXTRA_ID, -1))
        }
        // With the launcher's shortcut permission granted, 添加到桌面 ends with the 添加完成 toast.
        shadowOf(app as Application).grantPermissions("com.android.launcher.permission.INSTALL_SHORTCUT")
        rule.onAllNodesWithContentDescription("更多")[1].performClick(); click("添加到桌面")
        assertEquals("添加完成", ShadowToast.getTextOfLatestToast())
        rule.onAllNodesWithContentDescription("更多")[0].performClick(); click("删除"); click("取消")
        rule.onNodeWithText("脚本A").assertExists()
        // The confirm button of the dialog is also labelled 删除, hence the second click.
        rule.onAllNodesWithContentDescription("更多")[0].performClick(); click("删除"); click("删除")
        gone("脚本A")
        assertNull(db().scriptDao.findBeanById(a))
        s.close()
        // The same list in select mode posts the chosen bean under KEY_SELECT_SCRIPT and finishes.
        s = ActivityScenario.launch(Intent(app, ScriptListActivityCompose::class.java).putExtra(EXTRA_SELECT, true))
        shows("脚本B")
        click("选择")
        finished(s)
        assertEquals("脚本B", MyLiveData.getInstance().with(KEY_SELECT_SCRIPT, ScriptDataBean::class.java).value?.name)
    }

    @Test fun j3_commandsBuiltInsertedEditedDeletedDragged() {
        editor()
        add("点击", "X坐标" to "100", "Y坐标" to "200", "时长(ms)" to "50", "延时(ms)" to "10")
        add("循环", "次数" to "3")
        add("循环结束")
        // the random click fields keep only digits (and '-' in the coordinates)
        add("随机点击", "X坐标" to "1a0", "Y坐标" to "20", "X2坐标" to "300", "Y2坐标" to "400", "时长(ms)" to "5s0")
        // The first 插入 puts 延时 at position 1, ahead of the click.
        click("插入")
        click("延时"); type("延时(ms)", "300"); click("确定")
        rule.onNodeWithText("1. 延时 300ms").assertExists()
        // The second 修改 belongs to the click, which is now second, so its X field shows 100.
        click("修改", 1)
        rule.onNodeWithText("X坐标").assert(hasText("100"))
        type("X坐标", "150"); click("确定")
        // Removing the inserted 延时 leaves click, loop, loop end, random click.
        click("删除", 0)
        // h is 64 dp in pixels; four moves of 0.4 h make a 1.6 h drag downward.
        val h = with(rule.density) { 64.dp.toPx() }
        fun drag(pressMs: Long) = rule.onNodeWithText("1. 点击 (150,200) 时长50ms 延时10ms").performTouchInput {
            down(center); advanceEventTime(pressMs); repeat(4) { moveBy(Offset(0f, h * 0.4f)) }; up()
        }
        // a plain swipe leaves the order; a drag after a long press moves the card
        drag(0)
        rule.onNodeWithText("2. 循环 3次").assertExists()
        // After a 1000 ms press the same drag moves the click one place down, below the loop.
        drag(1000)
        // (10,20) and 时长50ms come from the typed 1a0 and 5s0 with their letters dropped.
        listOf("1. 循环 3次", "2. 点击 (150,200) 时长50ms 延时10ms", "3. 循环结束",
            "4. 随机点击 (10,20)~(300,400) 时长50ms 延时0ms").forEach { rule.onNodeWithText(it).assertExists() }
    }

    @Test fun j3_pickedPointsFillTheirFields() {
        val service = TestSupport.connectService()
        editor()
        add("随机点击")
        fun pick(button: String, x: Float, y: Float) {
            click(button)
            val wm = Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(Context.WINDOW_SERVICE))
            wm.views.last { it.javaClass == View::class.java }
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        }
        // 取点 fills X坐标 and Y坐标, and 取点2 fills X2坐标 and Y2坐标, giving (120,340)~(400,800).
        pick("取点", 120f, 340f)
        pick("取点2", 400f, 800f)
        click("确定")
        rule.onNodeWithText("1. 随机点击 (120,340)~(400,800) 时长0ms 延时0ms").assertExists()
    }

    @Test fun j4_newScriptSavedReopenedAndUpdated() {
        var s = editor()
        type("脚本名称", "测试")
        // X 1.5 and Y 0.5 both lie inside 0.25~5, so they are kept.
        coeff(1, "1.5"); coeff(2, "0.5")
        add("点击", "X坐标" to "7", "Y坐标" to "8")
        add("循环", "次数" to "2")
        click("保存")
        finished(s)
        // The first save got id 1; reopening it shows the stored name, coefficients and commands.
        s = editor(1)
        shows("测试")
        listOf("1.5", "0.5", "1. 点击 (7,8) 时长0ms 延时0ms", "2. 循环 2次").forEach { rule.onNodeWithText(it).assertExists() }
        type("脚本名称", "测试2")
        click("保存")
        finished(s)
        val bean = db().scriptDao.findBeanById(1)
        assertEquals("测试2", bean.name)
        assertEquals(1.5f, bean.xCoefficient)
        // Saving an existing script updates its row rather than adding a second one.
        assertNull(db().scriptDao.findBeanById(2))
    }

    @Test fun j4_blankNameAndOutOfRangeCoefficient() {
        val s = editor()
        // With a blank name the save stops at the toast and the editor stays open.
        click("保存")
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast())
        type("脚本名称", "a")
        // X 6 is outside 0.25~5 and is saved as 1, while Y 2 is kept.
        coeff(1, "6"); coeff(2, "2")
        click("保存")
        finished(s)
        assertEquals("坐标系数超出范围(0.25~5)，已自动设为1", ShadowToast.getTextOfLatestToast())
        val bean = db().scriptDao.findBeanById(1)
        assertEquals(1f, bean.xCoefficient)
        assertEquals(2f, bean.yCoefficient)
    }

    @Test fun j4_jsonCopiedParsedOrRefused() {
        val cmds = arrayOf(ScriptCmdBean.BuildClickCMD(1, 2, 3, 4))
        val id = store("j", *cmds)
        editor(id)
        shows("1. 点击 (1,2) 时长3ms 延时4ms")
        // The JSON dialog is prefilled with the current commands as Gson JSON, which is why later
        // steps find the field by that text.
        add("JSON")
        click("复制")
        // 复制 puts exactly that JSON on the clipboard.
        assertEquals(Gson().toJson(cmds), Util.getText(app).toString())
        // Malformed JSON is refused and the list stays unchanged.
        rule.onNodeWithText(Gson().toJson(cmds)).performTextReplacement("[not json")
        click("确定")
        rule.onNodeWithText("1. 点击 (1,2) 时长3ms 延时4ms").assertExists()
        add("JSON")
        // The trailing comma is refused as well.
        rule.onNodeWithText(Gson().toJson(cmds)).performTextReplacement("""[{"type":1,"delay":100},]""")
        click("确定")
        rule.onNodeWithText("1. 点击 (1,2) 时长3ms 延时4ms").assertExists()
        add("JSON")
        // Valid JSON replaces the whole list, leaving only 延时 500ms.
        rule.onNodeWithText(Gson().toJson(cmds)).performTextReplacement("""[{"type":1,"delay":500}]""")
        click("确定")
        shows("1. 延时 500ms")
    }
}
