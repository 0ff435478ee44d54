/*
 * Launches MainActivity through the compose rule and prints its full semantics tree.
 */
package com.example.clickdevice

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.clickdevice.activity.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The start command (README): launches the launcher activity and prints what its home screen shows.
 */
@RunWith(AndroidJUnit4::class)
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Int.MAX_VALUE prints every level of nesting.
        println(rule.onRoot().printToString(maxDepth = Int.MAX_VALUE))
    }
}
