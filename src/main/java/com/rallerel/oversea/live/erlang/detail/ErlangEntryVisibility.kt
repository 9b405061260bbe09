package com.rallerel.oversea.live.erlang.detail

import android.view.View
import app.extensions.ViewClickUtils

/**
 * entryView stays visible between the onShow() and onHide() callbacks.
 */
class ErlangEntryVisibility(val entryView: View): FloatVisibilityListener {
    override fun onShow() {
        ViewClickUtils.setVisible(entryView, true)
    }

    override fun onHide() {
        ViewClickUtils.setVisible(entryView, false)
    }

}
