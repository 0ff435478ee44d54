/*
 * Supplies the Compose content of the JSON dialog's confirm button as one lambda, created on first
 * use and shared afterwards.
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class JsonDialogConfirmLabel {

    companion object {

        /**
         * Stays null until the first content() call stores the lambda, and is never reset.
         */
        private var INSTANCE: (@Composable RowScope.() -> Unit)? = null

        fun content(): @Composable RowScope.() -> Unit {

            // The lambda is created on the first call only; later calls return that same stored
            // instance.
            if (INSTANCE == null) {

                INSTANCE = {

                    Text("确定")

                }

            }

            // INSTANCE is never reset to null, so this assertion cannot throw.
            return INSTANCE!!

        }

    }

}
