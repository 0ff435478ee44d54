package com.example.clickdevice.helper

import com.example.clickdevice.MyService
import com.example.clickdevice.Util
import com.example.clickdevice.activity.ScriptCmdListTypeToken
import com.example.clickdevice.activity.ScriptRunConfig
import com.example.clickdevice.bean.RecordScriptCmd
import com.example.clickdevice.bean.ScriptCmdBean
import com.example.clickdevice.bean.ScriptGroup
import com.google.gson.Gson

/**
 * Plays scripts, group actions and recordings through MyService on a background thread, one run
 * at a time.
 */
object ScriptPlayer {
    @Volatile
    private var thread: Thread? = null

    @Volatile
    private var stopOnAppChange = false

    @Volatile
    private var startPackage: String? = null

    val isRunning: Boolean
        get() = thread?.isAlive == true

    /**
     * Plays each enabled script of the list in order with its own config.
     */
    fun playScripts(
        scripts: List<Pair<List<ScriptCmdBean>, ScriptRunConfig>>,
        checkAppChange: Boolean = false,
        onEnd: () -> Unit = {},
    ) = start(checkAppChange, onEnd) {
        scripts.filter { it.second.enabled }.forEach { (cmds, config) ->
            rounds(config) { runCmds(cmds, 0, cmds.size, config) }
        }
    }

    /**
     * Plays one action of a group; its command names are resolved through the group.
     */
    fun playAction(
        group: ScriptGroup,
        actionName: String,
        config: ScriptRunConfig,
        checkAppChange: Boolean = false,
        onEnd: () -> Unit = {},
    ) {
        val action = group.actionScript.firstOrNull { it.name == actionName } ?: return
        val cmds = action.script.mapNotNull { group.getScriptCmdBean(it) }
        playScripts(listOf(cmds to config), checkAppChange, onEnd)
    }

    fun playRecord(
        cmds: List<RecordScriptCmd>,
        config: ScriptRunConfig,
        checkAppChange: Boolean = false,
        onEnd: () -> Unit = {},
    ) = start(checkAppChange, onEnd) {
        rounds(config) {
            cmds.forEach { cmd ->
                pause(atSpeed(cmd.delay, config))
                val points = FloatArray(cmd.points.size * 2)
                cmd.points.forEachIndexed { i, p ->
                    points[2 * i] = p.x * config.xCoeff
                    points[2 * i + 1] = p.y * config.yCoeff
                }
                if (points.isNotEmpty()) MyService.myService?.dispatchStroke(points, cmd.duration)
                pause(cmd.duration)
            }
        }
    }

    /**
     * Ends the run at once.
     */
    fun stop() {
        thread?.interrupt()
        thread = null
    }

    /**
     * Called by MyService when another window comes to the front.
     */
    fun onWindowChanged(pkg: String) {
        if (stopOnAppChange && isRunning && startPackage != null && pkg != startPackage) stop()
    }

    private fun start(checkAppChange: Boolean, onEnd: () -> Unit, block: () -> Unit) {
        stop()
        stopOnAppChange = checkAppChange
        startPackage = MyService.myService?.foregroundPackage
        val t = Thread {
            try {
                block()
            } catch (ignored: InterruptedException) {
                // stop() ended the run
            } finally {
                if (thread === Thread.currentThread()) thread = null
                onEnd()
            }
        }
        thread = t
        t.start()
    }

    private fun rounds(config: ScriptRunConfig, round: () -> Unit) {
        var n = 0
        while (config.count == 0 || n < config.count) {
            if (n > 0) pause(config.interval.toLong())
            round()
            n++
        }
    }

    /**
     * Runs cmds[from until to]; 循环 n repeats the commands up to its 循环结束 n times.
     */
    private fun runCmds(cmds: List<ScriptCmdBean>, from: Int, to: Int, config: ScriptRunConfig) {
        var i = from
        while (i < to) {
            val cmd = cmds[i]
            if (cmd.type == ScriptCmdBean.TYPE_FOR) {
                val end = loopEnd(cmds, i, to)
                repeat(cmd.frequency) { runCmds(cmds, i + 1, end, config) }
                i = end + 1
            } else {
                runCmd(cmd, config)
                i++
            }
        }
    }

    private fun loopEnd(cmds: List<ScriptCmdBean>, forIndex: Int, to: Int): Int {
        var depth = 0
        for (j in forIndex + 1 until to) {
            when (cmds[j].type) {
                ScriptCmdBean.TYPE_FOR -> depth++
                ScriptCmdBean.TYPE_FOR_END -> if (depth == 0) return j else depth--
            }
        }
        return to
    }

    private fun runCmd(cmd: ScriptCmdBean, config: ScriptRunConfig) {
        pause(0)
        val service = MyService.myService
        val xc = config.xCoeff
        val yc = config.yCoeff
        when (cmd.type) {
            ScriptCmdBean.TYPE_DELAY -> pause(atSpeed(cmd.delay, config))
            ScriptCmdBean.TYPE_CLICK, ScriptCmdBean.TYPE_GESTURE, ScriptCmdBean.TYPE_RANDOM_CLICK -> {
                val points = when (cmd.type) {
                    ScriptCmdBean.TYPE_CLICK -> floatArrayOf(cmd.x * xc, cmd.y * yc)
                    ScriptCmdBean.TYPE_GESTURE -> floatArrayOf(cmd.x * xc, cmd.y * yc, cmd.x2 * xc, cmd.y2 * yc)
                    else -> floatArrayOf(Util.randomInt(cmd.x, cmd.x2) * xc, Util.randomInt(cmd.y, cmd.y2) * yc)
                }
                service?.dispatchStroke(points, cmd.duration.toLong())
                pause(cmd.duration.toLong())
                pause(atSpeed(cmd.delay, config))
            }
        }
    }

    /**
     * ms at the run's speed; a speed not above 0 plays as 1.0.
     */
    private fun atSpeed(ms: Number, config: ScriptRunConfig): Long =
        (ms.toDouble() / (config.speed.takeIf { it > 0 } ?: 1.0)).toLong()

    private fun pause(ms: Long) {
        if (Thread.interrupted()) throw InterruptedException()
        if (ms > 0) Thread.sleep(ms)
    }
}

/**
 * The commands stored in a script's JSON; empty when there are none.
 */
fun scriptCmdsOf(json: String?): List<ScriptCmdBean> =
    json?.let { Gson().fromJson<List<ScriptCmdBean>>(it, ScriptCmdListTypeToken().type) } ?: emptyList()
