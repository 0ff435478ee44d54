/*
 * Copies a loaded script record, which may be null, into the edit screen's state holders. A null
 * record resets the name to empty and both coefficients to 1. Each coefficient's text field is set
 * from the same value that is stored in its float state.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

import com.example.clickdevice.bean.ScriptCmdBean
import com.example.clickdevice.db.ScriptDataBean
import com.google.gson.Gson

class ScriptEditScreenLoadBean(
    private val scriptDataBean: MutableState<ScriptDataBean?>,
    private val scriptName: MutableState<String>,
    private val xCoefficient: MutableFloatState,
    private val yCoefficient: MutableFloatState,
    private val xCoeffText: MutableState<String>,
    private val yCoeffText: MutableState<String>,
    private val cmdList: MutableState<List<ScriptCmdBean>>,
) : (ScriptDataBean?) -> Unit {

    override fun invoke(loadedBean: ScriptDataBean?) {
        scriptDataBean.value = loadedBean
        scriptName.value = loadedBean?.name ?: ""
        val xCoefficientValue = loadedBean?.xCoefficient ?: 1f
        val yCoefficientValue = loadedBean?.yCoefficient ?: 1f
        xCoefficient.floatValue = xCoefficientValue
        yCoefficient.floatValue = yCoefficientValue
        // A coefficient of 1 shows as blank text, so the field looks empty at the default; for
        // example, 1.5f shows "1.5" and 1f shows "".
        xCoeffText.value = if (xCoefficientValue == 1f) "" else xCoefficientValue.toString()
        yCoeffText.value = if (yCoefficientValue == 1f) "" else yCoefficientValue.toString()
        // A missing record or missing scriptJson leaves cmdList as it was instead of clearing it.
        loadedBean?.let { bean ->
            bean.scriptJson?.let { scriptJson ->
                val gson = Gson()
                val type = ScriptCmdListTypeToken().type
                val parsedList: List<ScriptCmdBean>? = gson.fromJson(scriptJson, type)
                // The JSON literal null parses to null and is skipped; any other parsed list
                // replaces cmdList as a mutable copy.
                parsedList?.let { cmdList.value = it.toMutableList() }
            }
        }
    }
}
