package com.example.clickdevice

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.PointF
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.Fenvivel.ilivedata.MyLiveData
import com.example.clickdevice.activity.KeyBindingListActivityCompose
import com.example.clickdevice.activity.LauncherScriptActivity
import com.example.clickdevice.activity.RecordScriptListActivityCompose
import com.example.clickdevice.activity.ScriptGroupPlayActivityCompose
import com.example.clickdevice.bean.RecordScriptCmd
import com.example.clickdevice.bean.ScriptCmdBean
import com.example.clickdevice.bean.ScriptGroup
import com.example.clickdevice.bean.toRecordJson
import com.example.clickdevice.bean.toScriptGroupBean
import com.example.clickdevice.db.RecordScriptBean
import com.example.clickdevice.db.ScriptDataBean
import com.example.clickdevice.helper.DesktopIconHelper
import com.example.clickdevice.helper.PlayWindow
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class LauncherScriptTest {
    private val perm = "com.android.launcher.permission.INSTALL_SHORTCUT"

    @Before
    fun setUp() = TestSupport.reset()

    private fun host() = Robolectric.buildActivity(RecordScriptListActivityCompose::class.java).setup().get()

    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(LauncherScriptActivity::class.java, intent).setup().get().also { assertTrue(it.isFinishing) }

    private fun started(a: Activity) = shadowOf(a).nextStartedActivity?.component?.className

    private fun pinned(host: Activity) = host.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts

    @Test
    fun eachShortcutLaunchesItsTarget() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(perm)
        val gestures = shadowOf(TestSupport.connectService()).gesturesDispatched
        val db = TestSupport.db()
        val script = ScriptDataBean("s", "", "", Gson().toJson(listOf(ScriptCmdBean.BuildClickCMD(10, 20, 5, 0))))
        script.id = db.scriptDao.insertScriptDataBean(script).toInt()
        val record = RecordScriptBean().apply { scriptJson = listOf(RecordScriptCmd(listOf(PointF(1f, 2f)), 5)).toRecordJson() }
        record.id = db.recordScriptDao.insertRecordScriptBean(record).toInt()
        val group = ScriptGroup("g").toScriptGroupBean()
        group.id = db.scriptGroupDao.insertScriptGroupBean(group).toInt()
        val host = host()
        DesktopIconHelper.addShortcut(host, script)
        DesktopIconHelper.addShortcut(host, record)
        DesktopIconHelper.addShortcut(host, group)
        DesktopIconHelper.addKeyListShortcut(host)
        assertEquals("添加完成", ShadowToast.getTextOfLatestToast())
        val intents = pinned(host).map { it.intent!! }.associateBy { it.getStringExtra("type") }
        assertEquals(4, intents.size)

        for ((type, n) in listOf("type_script" to 1, "type_record_script" to 2)) {
            launch(intents[type]!!)
            PlayWindow.binding!!.tvWinB.performClick()
            assertTrue(TestSupport.waitUntil { gestures.size == n })
        }

        val groupLauncher = launch(intents["type_script_group"]!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("g", MyLiveData.getInstance().with("ScriptGroup", ScriptGroup::class.java).value!!.name)
        assertEquals(ScriptGroupPlayActivityCompose::class.java.name, started(groupLauncher))
        assertEquals(KeyBindingListActivityCompose::class.java.name, started(launch(intents["type_key_binding"]!!)))
    }

    @Test
    fun unknownTypeOrMissingRowOnlyFinishes() {
        TestSupport.connectService()
        val unknown = launch(Intent().putExtra("type", "type_other").putExtra("id", 1))
        launch(Intent().putExtra("type", "type_record_script").putExtra("id", 7))
        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("未知的快捷方式", ShadowToast.getTextOfLatestToast())
        assertFalse(PlayWindow.isShowing)
        assertNull(started(unknown))
    }

    @Test
    fun withoutPermissionTheHelperAsksAndSendsNothing() {
        val host = host()
        DesktopIconHelper.addShortcut(host, RecordScriptBean())
        assertEquals("需要获取创建桌面快捷方式权限", ShadowToast.getTextOfLatestToast())
        assertTrue(perm in shadowOf(host).lastRequestedPermission.requestedPermissions)
        assertTrue(pinned(host).isEmpty())
    }
}
