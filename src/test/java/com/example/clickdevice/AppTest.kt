package com.example.clickdevice

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.Fenvivel.ilivedata.MyLiveData
import com.example.clickdevice.activity.MainActivity
import com.example.clickdevice.activity.RecordScriptListActivityCompose
import com.example.clickdevice.databinding.WindowABinding
import com.example.clickdevice.databinding.WindowBBinding
import com.example.clickdevice.databinding.WindowCanvesBinding
import com.example.clickdevice.databinding.WindowKeyBinding
import com.example.clickdevice.db.KeyBindingBean
import com.example.clickdevice.db.RecordScriptBean
import com.example.clickdevice.db.ScriptDataBean
import com.example.clickdevice.db.ScriptGroupBean
import com.example.clickdevice.view.OvalViewOutlineProvider
import com.example.clickdevice.view.RoundViewOutlineProvider
import com.example.clickdevice.view.ViewStyleSetter
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class AppTest {
    @get:Rule(order = 0)
    val fresh = TestSupport.Fresh()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun launcherShowsPlaySectionAndOpensTheLists() {
        rule.onNodeWithText("脚本播放").assertExists()
        rule.onNodeWithText("打开脚本悬浮窗").assertExists()
        listOf("脚本列表", "自定义脚本", "按键设置").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("录制脚本").performClick()
        assertEquals(RecordScriptListActivityCompose::class.java.name,
            shadowOf(rule.activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun randomIntIsInclusiveInEitherOrder() {
        val seen = (1..300).map { Util.randomInt(5, 3) }.toSet()
        assertEquals(setOf(3, 4, 5), seen)
        assertEquals(7, Util.randomInt(7, 7))
    }

    @Test
    fun clipboardRoundTrip() {
        Util.copyText("abc", context)
        assertEquals("abc", Util.getText(context).toString())
    }

    @Test
    fun myLiveDataKeepsOneLiveDataPerKeyUntilCleared() {
        val live = MyLiveData.getInstance()
        val first = live.with("k", String::class.java)
        assertSame(first, live.with("k", String::class.java))
        assertNotSame(first, live.with("other", String::class.java))
        live.clear("k")
        assertNotSame(first, live.with("k", String::class.java))
    }

    @Test
    fun viewStyleSetterSetsAndClearsOutlines() {
        val view = View(context)
        view.layout(0, 0, 100, 40)
        val setter = ViewStyleSetter(view)
        setter.setRoundRect(8f)
        assertTrue(view.clipToOutline)
        val outline = Outline()
        view.outlineProvider.getOutline(view, outline)
        val rect = Rect()
        assertTrue(view.outlineProvider is RoundViewOutlineProvider)
        assertTrue(outline.getRect(rect))
        assertEquals(Rect(0, 0, 100, 40), rect)
        assertEquals(8f, outline.radius, 0f)
        setter.setOvalView()
        assertTrue(view.outlineProvider is OvalViewOutlineProvider)
        FrameLayout(context).apply { addView(view); layout(0, 0, 100, 100) }
        view.layout(0, 70, 100, 110)
        view.outlineProvider.getOutline(view, outline)
        assertTrue(outline.getRect(rect))
        assertEquals(Rect(30, 0, 70, 40), rect)
        setter.clearShapeStyle()
        assertFalse(view.clipToOutline)
    }

    @Test
    fun bindingsInflateTheirLayouts() {
        val inflater = LayoutInflater.from(context)
        assertTrue(WindowABinding.inflate(inflater).root is SmallWindowView)
        assertEquals("开始", WindowBBinding.inflate(inflater).tvWinB.text.toString())
        val canvas = WindowCanvesBinding.inflate(inflater)
        assertSame(canvas.layout1, canvas.tvStart.parent)
        assertSame(canvas.root, canvas.recordTouchView.parent)
        val key = WindowKeyBinding.inflate(inflater, FrameLayout(context), true)
        assertSame(key.flKey, key.tvKey.parent)
        assertTrue(key.tvStop.text.isNotEmpty())
        try {
            WindowKeyBinding.bind(SmallWindowView(context))
            fail()
        } catch (e: NullPointerException) {
            assertTrue(e.message!!.endsWith("id/fl_key"))
        }
    }

    @Test
    fun daoRoundTrips() {
        val db = TestSupport.db()
        val script = ScriptDataBean("s", "t1", "t1", "[]")
        val id = db.scriptDao.insertScriptDataBean(script).toInt()
        assertEquals("s", db.scriptDao.findBeanById(id).name)
        assertEquals(1f, db.scriptDao.findBeanById(id).xCoefficient, 0f)
        db.scriptDao.deleteScriptDataBean(db.scriptDao.findBeanById(id))
        assertNull(db.scriptDao.findBeanById(id))

        val group = ScriptGroupBean().apply { name = "g" }
        val gid = db.scriptGroupDao.insertScriptGroupBean(group).toInt()
        group.id = gid
        group.name = "g2"
        assertEquals(1, db.scriptGroupDao.updateScriptGroupBean(group))
        assertEquals("g2", db.scriptGroupDao.findBeanById(gid).name)

        val record = RecordScriptBean().apply { name = "r" }
        val rid = db.recordScriptDao.insertRecordScriptBean(record).toInt()
        assertEquals("r", db.recordScriptDao.findBeanById(rid).name)

        val keys = db.keyBindingDao
        keys.insertKeyBindingBean(KeyBindingBean().apply { keyName = "a" }, KeyBindingBean().apply { keyName = "b" })
        assertEquals(2, keys.keyBindingCount)
        assertEquals(0, keys.updateKeyBindingBean(KeyBindingBean().also { it.id = 99 }))
        assertNull(keys.findBeanById(99))
        assertEquals(setOf("a", "b"), keys.loadAllKeyBindingBean().map { it.keyName }.toSet())
    }
}
