/*
 * Selection callback that ignores the script it receives; one shared stateless instance.
 */
package com.example.clickdevice.activity

import com.example.clickdevice.db.ScriptGroupBean

internal object ScriptGroupNoOpSelect : (ScriptGroupBean) -> Unit {
    override fun invoke(script: ScriptGroupBean) {
        // No-op
    }
}
