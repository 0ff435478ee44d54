package com.example.clickdevice.bean

import android.graphics.PointF
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * One recorded stroke: its screen points, how long it took and the wait before it, in ms.
 */
data class RecordScriptCmd(
    val points: List<PointF> = emptyList(),
    val duration: Long = 0,
    val delay: Long = 0,
)

fun recordCmdsOf(json: String?): List<RecordScriptCmd> =
    json?.let { Gson().fromJson<List<RecordScriptCmd>>(it, object : TypeToken<List<RecordScriptCmd>>() {}.type) }
        ?: emptyList()

fun List<RecordScriptCmd>.toRecordJson(): String = Gson().toJson(this)
