package com.example.clickdevice.activity

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

private class ScriptGroupEditMainPageBackButton(private val showBackDialogState: MutableState<Boolean>) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // With no changed inputs and a skipping composer, the previous content is reused and
        // nothing below runs.
        if ((changed and 11) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -566556716,
                    changed,
                    -1,
                    "com.example.clickdevice.activity.ScriptGroupEditMainPage.<anonymous>.<anonymous> (ScriptGroupEditActivityCompose.kt:452)"
                )
            }
            // The click handler is remembered in this group and built on first composition only,
            // so later compositions reuse that instance and the state it first captured.
            composer!!.startReplaceableGroup(-2140633231)
            val onClickState = showBackDialogState
            var rememberedValue = composer.rememberedValue()
            if (rememberedValue == Composer.Empty) {
                rememberedValue =
                    ScriptGroupEditMainPageShowBackDialog(
                        onClickState
                    )
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()
            // The button content is a shared singleton lambda, not rebuilt on each call.
            androidx.compose.material3.IconButtonKt.IconButton(
                rememberedValue as Function0<Unit>,
                null as Modifier?,
                false,
                null as IconButtonColors?,
                null as MutableInteractionSource?,
                `ComposableSingletons$ScriptGroupEditActivityComposeKt`.INSTANCE.`getLambda_6$app_release`(),
                composer,
                196614,
                30
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
