/*
 * Pins a home-screen shortcut that opens LauncherScriptActivity for a recorded script, a script, a
 * script group or the key binding list. The three typed overloads and addKeyListShortcut each
 * build a shortcut id, a label, a type tag and a numeric id. They pass these to the general
 * addShortcut and show a toast only when it returns a non-empty string. The general method first
 * checks the install-shortcut permission. It then uses ShortcutManagerCompat pinning on Android O
 * and later, or the legacy install broadcast below that, and both paths put the type tag and id
 * into the launch intent as the "type" and "id" extras.
 */
package com.example.clickdevice.helper

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.widget.Toast

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.example.clickdevice.IconAddCallbackReceiver
import com.example.clickdevice.R
import com.example.clickdevice.activity.LauncherScriptActivity
import com.example.clickdevice.db.RecordScriptBean
import com.example.clickdevice.db.ScriptDataBean
import com.example.clickdevice.db.ScriptGroupBean

object DesktopIconHelper {

    /**
     * Offsets the record script id by 20000 so its shortcut id differs from a script or group with
     * the same id; id 5 gives "20005".
     */
    fun addShortcut(context: Activity, data: RecordScriptBean) {
        if (!TextUtils.isEmpty(
                addShortcut(
                    context,
                    (data.id + 20000).toString(),
                    "" + data.name,
                    "type_record_script",
                    data.id
                )
            )
        ) {
            Toast.makeText(context, "添加完成", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Scripts use the offset 10000, so script id 5 becomes the shortcut id "10005".
     */
    fun addShortcut(context: Activity, data: ScriptDataBean) {
        if (!TextUtils.isEmpty(
                addShortcut(
                    context,
                    (data.id + 10000).toString(),
                    "" + data.name,
                    "type_script",
                    data.id
                )
            )
        ) {
            Toast.makeText(context, "添加完成", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Groups use the offset 30000, so group id 5 becomes the shortcut id "30005".
     */
    fun addShortcut(context: Activity, data: ScriptGroupBean) {
        if (!TextUtils.isEmpty(
                addShortcut(
                    context,
                    (data.id + 30000).toString(),
                    "" + data.name,
                    "type_script_group",
                    data.id
                )
            )
        ) {
            Toast.makeText(context, "添加完成", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Uses the fixed id "key_binding_list" and passes -1 as the id extra, so this shortcut is told
     * apart only by its type tag.
     */
    fun addKeyListShortcut(activity: Activity) {
        if (!TextUtils.isEmpty(addShortcut(activity, "key_binding_list", "按键设置", "type_key_binding", -1))) {
            Toast.makeText(activity, "添加完成", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns "" when it stops to ask for permission or when pinning is unsupported, and "1" once
     * the pin request or broadcast has been sent; "1" does not mean the user accepted the pin.
     */
    fun addShortcut(context: Activity, id: String, iconName: String, type: String, scriptID: Int): String {
        val permission = "com.android.launcher.permission.INSTALL_SHORTCUT"
        // Checks the permission for this app's own process and uid. If it is missing, a request
        // with code 1234 is made and nothing is added, so the caller must call again after the
        // grant.
        if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "需要获取创建桌面快捷方式权限", Toast.LENGTH_LONG).show()
            context.requestPermissions(arrayOf(permission), 1234)
            return ""
        }
        val packageName = context.packageName
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Launchers that cannot pin fall to the else branch, which asks for the permission
            // again instead of using the legacy broadcast.
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                val shortcutInfo: ShortcutInfoCompat = ShortcutInfoCompat.Builder(context, id)
                    .setShortLabel(iconName)
                    .setActivity(
                        ComponentName(
                            context,
                            LauncherScriptActivity::class.java
                        )
                    )
                    .setIcon(
                        IconCompat.createWithBitmap(
                            drawableToBitmap(
                                context.getDrawable(R.mipmap.icon_app)!!,
                                200,
                                200
                            )
                        )
                    )
                    .setIntent(Intent(Intent.ACTION_VIEW).apply {
                        setClassName(packageName, LauncherScriptActivity::class.java.name)
                        addCategory(Intent.CATEGORY_LAUNCHER)
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra("type", type)
                        putExtra("id", scriptID)
                    })
                    .build()

                // The launcher sends this broadcast to IconAddCallbackReceiver only after the
                // shortcut has actually been pinned.
                val shortcutCallbackIntent: Intent = Intent(
                    context,
                    IconAddCallbackReceiver::class.java
                )

                // Every call uses request code 1000 with FLAG_IMMUTABLE, so all pin requests share
                // one PendingIntent, and the launcher cannot alter its contents.
                ShortcutManagerCompat.requestPinShortcut(
                    context,
                    shortcutInfo, PendingIntent.getBroadcast(
                        context,
                        1000,
                        shortcutCallbackIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    ).intentSender
                )

            } else {
                Toast.makeText(context, "需要获取创建桌面快捷方式权限", Toast.LENGTH_LONG).show()
                context.requestPermissions(arrayOf(permission), 1234)
                return ""
            }
        } else {
            // Older launchers receive the shortcut through the legacy install broadcast
            val launchIntent = Intent(Intent.ACTION_VIEW)
            launchIntent.setClassName(packageName, LauncherScriptActivity::class.java.name)
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            launchIntent.putExtra("type", type)
            launchIntent.putExtra("id", scriptID)
            // Replaces the component set by setClassName with the same activity.
            launchIntent.setComponent(
                ComponentName(
                    context,
                    LauncherScriptActivity::class.java
                )
            )
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // This intent has no target. It carries the icon, the launch intent and the label
            // under the legacy shortcut extra keys.
            val intent = Intent()
            intent.putExtra(
                "android.intent.extra.shortcut.ICON", drawableToBitmap(
                    context.getDrawable(R.mipmap.icon_app)!!,
                    200,
                    200
                )
            )
            intent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent)
            intent.putExtra("android.intent.extra.shortcut.NAME", iconName)
            intent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
            context.sendBroadcast(intent)
        }
        return "1"
    }

    private fun drawableToBitmap(drawable: Drawable, w: Int, h: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Without bounds the drawable would draw into an empty rectangle; here it is stretched
        // over the whole w by h bitmap, 200 by 200 for both callers.
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }

}
