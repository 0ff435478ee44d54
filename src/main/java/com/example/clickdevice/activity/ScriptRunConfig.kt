package com.example.clickdevice.activity

/**
 * How one script is played: count rounds (0 until stopped), interval ms between rounds, waits
 * divided by speed, coordinates times xCoeff/yCoeff; a disabled script is skipped.
 */
data class ScriptRunConfig(
    val count: Int = 1,
    val interval: Int = 0,
    val speed: Double = 1.0,
    val enabled: Boolean = true,
    val xCoeff: Float = 1f,
    val yCoeff: Float = 1f,
)
