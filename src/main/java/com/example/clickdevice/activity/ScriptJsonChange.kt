/*
 * Handles edits to the script JSON by storing the raw text and then parsing it with Gson into a
 * list of script command beans.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ScriptCmdBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class ScriptJsonChange(
    private val scriptJson: MutableState<String>,
    private val scriptData: MutableState<List<ScriptCmdBean>?>
) : Function1<String?, Unit> {
    override operator fun invoke(json: String?) {
        // A null input is stored as an empty string, so the text state never holds null.
        scriptJson.value = json ?: ""
        // Text that is not a valid script leaves the parsed data empty
        try {
            // The anonymous TypeToken subclass keeps the generic list type at runtime, which lets
            // Gson build ScriptCmdBean elements.
            val type: Type = object : TypeToken<List<ScriptCmdBean?>?>() {}.type
            scriptData.value = Gson().fromJson(json, type)
        } catch (ignored: Exception) {
            scriptData.value = null
        }
    }
}
