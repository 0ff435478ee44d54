/*
 * Handles a shortcut intent in onCreate by dispatching on its type and id extras, then finishes at
 * once, so it never shows a screen of its own. launch returns false for an unknown type or a
 * missing row, and a toast is shown instead.
 */
package com.example.clickdevice.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.helper.PlayWindow
import com.example.clickdevice.helper.ScriptPlayer
import com.example.clickdevice.helper.playRecordInWindow
import com.example.clickdevice.helper.scriptCmdsOf

/**
 * The target of the desktop shortcuts: extras "type" and "id" name what to play or open; no UI.
 */
class LauncherScriptActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing id extra reads as -1.
        if (!launch(intent.getStringExtra("type"), intent.getIntExtra("id", -1))) {
            Toast.makeText(this, "未知的快捷方式", Toast.LENGTH_SHORT).show()
        }
        finish()
    }

    private fun launch(type: String?, id: Int): Boolean {
        val db = AppDatabase.getInstance(this)
        when (type) {
            "type_script" -> {
                // A script that no longer exists makes launch return false instead of throwing.
                val bean = db.scriptDao.findBeanById(id) ?: return false
                // Only the stored coefficients come from the bean; every other run setting keeps
                // the ScriptRunConfig defaults.
                val config = ScriptRunConfig(xCoeff = bean.xCoefficient, yCoeff = bean.yCoefficient)
                PlayWindow.show(this) { onEnd ->
                    ScriptPlayer.playScripts(listOf(scriptCmdsOf(bean.scriptJson) to config), false, onEnd)
                }
            }
            "type_record_script" -> playRecordInWindow(this, db.recordScriptDao.findBeanById(id) ?: return false)
            "type_script_group" -> ScriptGroupPlayClick(db.scriptGroupDao.findBeanById(id) ?: return false, this)()
            "type_key_binding" -> startActivity(Intent(this, KeyBindingListActivityCompose::class.java))
            else -> return false
        }
        return true
    }
}
