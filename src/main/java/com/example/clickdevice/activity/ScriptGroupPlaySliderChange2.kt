/*
 * Declares a private slider callback that ignores its Float and does nothing.
 */
package com.example.clickdevice.activity

private val ScriptGroupPlaySliderChange2 = { _: Float -> }
