/*
 * Drives the record-script feature end to end: the list activity opens the recording canvas, touch
 * events sent to its touch view become stored strokes, the editor deletes one stroke, and the
 * player sends what is left to the connected service as a gesture. The activities are built
 * directly with Robolectric and their nodes are found through the empty compose rule. Every test
 * starts with TestSupport.reset, so lookups by id 1 expect the first row inserted in that test.
 */
package com.example.clickdevice

import android.content.Intent
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import com.Fenvivel.ilivedata.MyLiveData
import com.example.clickdevice.activity.EXTRA_SELECT
import com.example.clickdevice.activity.KEY_SELECT_RECORD_SCRIPT
import android.view.View
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.clickdevice.activity.EXTRA_ID
import com.example.clickdevice.activity.RecordScriptEditActivityCompose
import com.example.clickdevice.activity.RecordScriptListActivityCompose
import com.example.clickdevice.bean.RecordScriptCmd
import com.example.clickdevice.bean.recordCmdsOf
import com.example.clickdevice.bean.toRecordJson
import com.example.clickdevice.db.RecordScriptBean
import com.example.clickdevice.helper.PlayWindow
import com.example.clickdevice.helper.RecordWindow
import com.example.clickdevice.helper.ScriptPlayer
import android.graphics.PointF
import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class RecordScriptTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = TestSupport.reset()

    /**
     * setup() takes the activity through create, start and resume; a null intent gives the plain
     * list rather than select mode.
     */
    private fun list(intent: Intent? = null) = Robolectric.buildActivity(RecordScriptListActivityCompose::class.java, intent).setup()

    /**
     * Polls for up to 5000 ms until nodes with this text exist, or until none do when present is
     * false, because the emptiness is compared against present.
     */
    private fun waitFor(text: String, present: Boolean = true) =
        compose.waitUntil(5000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present }

    /**
     * Down time and event time are both t; every recorded duration and delay below is a difference
     * of these t values.
     */
    private fun touch(view: View, action: Int, t: Long, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))

    @Test
    fun recordedStrokesAreSavedEditedAndPlayed() {
        // The service must be connected before 录制 is clicked, otherwise only a toast appears, as
        // the last test shows.
        val service = TestSupport.connectService()
        val list = list()
        compose.onNodeWithText("录制").performClick()
        val canvas = RecordWindow.binding!!
        canvas.tvStart.performClick()
        assertEquals("停止", canvas.tvStart.text)
        // With layout1 hidden the strokes reach recordTouchView; the panel is visible again once
        // the strokes end.
        canvas.tvHide.performClick()
        assertEquals(View.GONE, canvas.layout1.visibility)
        val view = canvas.recordTouchView
        // t0 lies 300 ms after the click on tvStart, which gives the first stroke its delay of
        // 300.
        val t0 = SystemClock.uptimeMillis() + 300
        touch(view, MotionEvent.ACTION_DOWN, t0, 10f, 20f)
        touch(view, MotionEvent.ACTION_MOVE, t0 + 50, 60f, 70f)
        touch(view, MotionEvent.ACTION_UP, t0 + 120, 110f, 120f)
        // A tap starting 200 ms after the first stroke's up (320 - 120) and lasting 60 ms (380 -
        // 320).
        touch(view, MotionEvent.ACTION_DOWN, t0 + 320, 300f, 400f)
        touch(view, MotionEvent.ACTION_UP, t0 + 380, 300f, 400f)
        // This stroke gains a second pointer at t0 + 510, and ACTION_POINTER_DOWN or (1 shl 8)
        // puts pointer index 1 in the index bits. The saved list holds only two strokes, so this
        // one is dropped.
        touch(view, MotionEvent.ACTION_DOWN, t0 + 500, 5f, 5f)
        val props = Array(2) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(2) { MotionEvent.PointerCoords() }
        view.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 510, MotionEvent.ACTION_POINTER_DOWN or (1 shl 8), 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
        touch(view, MotionEvent.ACTION_UP, t0 + 600, 5f, 5f)
        assertEquals(View.VISIBLE, canvas.layout1.visibility)
        canvas.tvStart.performClick()
        assertEquals("开始", canvas.tvStart.text)
        // Closing the window stores the recording, so row 1 can be read right after.
        canvas.tvClose.performClick()
        assertNull(RecordWindow.binding)
        val saved = TestSupport.db().recordScriptDao.findBeanById(1)
        val cmds = recordCmdsOf(saved.scriptJson)
        assertEquals(listOf(PointF(10f, 20f), PointF(60f, 70f), PointF(110f, 120f)), cmds[0].points)
        // Durations are up minus down: 120 and 60. Delays are the gap before each down: 300 from
        // the start, then 320 - 120 = 200.
        assertEquals(listOf(120L, 60L), cmds.map { it.duration })
        assertEquals(listOf(300L, 200L), cmds.map { it.delay })

        waitFor("2个笔画")
        compose.onNodeWithText("编辑").performClick()
        // nextStartedActivity returns the intent the list tried to start without launching it, so
        // the editor is built from that intent here.
        val intent = shadowOf(list.get()).nextStartedActivity
        assertEquals(saved.id, intent.getIntExtra(EXTRA_ID, 0))
        // The list is torn down so its nodes do not duplicate the editor's texts.
        list.pause().stop().destroy()
        val editor = Robolectric.buildActivity(RecordScriptEditActivityCompose::class.java, intent).setup()
        // The first 删除 removes stroke 0, so after 保存 only cmds[1], the 60 ms tap, is stored.
        compose.onAllNodesWithText("删除")[0].performClick()
        compose.onNodeWithText("保存").performClick()
        assertTrue(editor.get().isFinishing)
        assertEquals(listOf(cmds[1]), recordCmdsOf(TestSupport.db().recordScriptDao.findBeanById(1).scriptJson))

        editor.pause().stop().destroy()
        list()
        waitFor("播放")
        compose.onNodeWithText("播放").performClick()
        PlayWindow.binding!!.tvWinB.performClick()
        val gestures = shadowOf(service).gesturesDispatched
        assertTrue(TestSupport.waitUntil { gestures.size == 1 })
        assertTrue(TestSupport.waitUntil { !ScriptPlayer.isRunning })
        // The single gesture carries the tap's 60 ms duration.
        assertEquals(60L, gestures[0].description().getStroke(0).duration)
    }

    @Test
    fun deleteAsksFirstAndCancelKeepsTheRecording() {
        val dao = TestSupport.db().recordScriptDao
        dao.insertRecordScriptBean(RecordScriptBean().apply {
            name = "r1"
            scriptJson = listOf(RecordScriptCmd(listOf(PointF(1f, 2f)), 10, 0)).toRecordJson()
        })
        list()
        waitFor("r1")
        compose.onNodeWithText("删除").performClick()
        // 取消 keeps the row; only 确定 deletes it, and the deletion is awaited before the list is
        // checked.
        compose.onNodeWithText("取消").performClick()
        compose.onNodeWithText("r1").assertExists()
        compose.onNodeWithText("删除").performClick()
        compose.onNodeWithText("确定").performClick()
        assertTrue(TestSupport.waitUntil { dao.findBeanById(1) == null })
        waitFor("r1", false)
    }

    @Test
    fun selectModeHandsTheRecordingBack() {
        TestSupport.db().recordScriptDao.insertRecordScriptBean(RecordScriptBean().apply { name = "r2" })
        // EXTRA_SELECT puts the list into select mode, titled 选择录制脚本, with a 选择 button per row.
        val list = list(Intent(ApplicationProvider.getApplicationContext(), RecordScriptListActivityCompose::class.java).putExtra(EXTRA_SELECT, true))
        waitFor("选择")
        compose.onNodeWithText("选择录制脚本").assertExists()
        compose.onNodeWithText("选择").performClick()
        // Selecting posts the bean under KEY_SELECT_RECORD_SCRIPT and finishes the list.
        assertEquals("r2", MyLiveData.getInstance().with(KEY_SELECT_RECORD_SCRIPT, RecordScriptBean::class.java).value!!.name)
        assertTrue(list.get().isFinishing)
    }

    @Test
    fun canvasNeedsTheServiceAndSavesNothingWithoutStrokes() {
        list()
        compose.onNodeWithText("录制").performClick()
        assertNull(RecordWindow.binding)
        assertEquals("请先开启无障碍服务", ShadowToast.getTextOfLatestToast())
        TestSupport.connectService()
        compose.onNodeWithText("录制").performClick()
        // Starting and then closing with no strokes saves nothing, so row 1 never appears.
        RecordWindow.binding!!.tvStart.performClick()
        RecordWindow.binding!!.tvClose.performClick()
        assertNull(RecordWindow.binding)
        assertNull(TestSupport.db().recordScriptDao.findBeanById(1))
    }
}
