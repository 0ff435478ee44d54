/*
 * Suspend helper that ends the edit screen by calling the activity's finish.
 */
package com.example.clickdevice.activity

suspend fun finishScriptEdit(activity: ScriptEditActivityCompose) {
    activity.finish()
}
