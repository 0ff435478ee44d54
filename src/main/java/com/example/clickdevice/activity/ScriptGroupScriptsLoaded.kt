/*
 * Writes each loaded script list into shared Compose state.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState
import com.example.clickdevice.db.ScriptGroupBean

internal class ScriptGroupScriptsLoaded(
    private val scripts: MutableState<List<ScriptGroupBean>>
) : (List<ScriptGroupBean>?) -> Unit {
    override fun invoke(loaded: List<ScriptGroupBean>?) {
        // A null result becomes emptyList(), so the state never holds null.
        scripts.value = loaded ?: emptyList()
    }
}
