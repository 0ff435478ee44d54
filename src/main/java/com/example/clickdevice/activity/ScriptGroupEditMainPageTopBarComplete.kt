package com.example.clickdevice.activity

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

private class ScriptGroupEditMainPageTopBarComplete(private val onComplete: Function0<Unit>) : Function3<RowScope?, Composer?, Int, Unit> {
    override fun invoke(topAppBarScope: RowScope?, composer: Composer?, changed: Int) {
        // Skips the whole button when inputs are unchanged and the composer allows skipping.
        if ((changed and 81) == 16 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        } else {
            if (isTraceInProgress()) {
                // Tracing is optional; the key and label only identify this group in traces.
                traceEventStart(
                    1092556221,
                    changed,
                    -1,
                    "com.example.clickdevice.activity.ScriptGroupEditMainPage.<anonymous>.<anonymous> (ScriptGroupEditActivityCompose.kt:457)"
                )
            }
            // onComplete is passed through as is; unlike the back button, no remembered wrapper is
            // built here.
            androidx.compose.material3.ButtonKt.TextButton(
                onComplete, null as Modifier?,
                false,
                null as Shape?,
                null as ButtonColors?,
                null as ButtonElevation?,
                null as BorderStroke?,
                null as PaddingValues?,
                null as MutableInteractionSource?,
                `ComposableSingletons$ScriptGroupEditActivityComposeKt`.INSTANCE.`getLambda_7$app_release`(),
                composer, 805306368, 510
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
