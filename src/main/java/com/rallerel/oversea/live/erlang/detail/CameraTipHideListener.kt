/*
 * When the guide reports completion, only hides the helper's fragment and sends no beacon message.
 */
package com.rallerel.oversea.live.erlang.detail

import com.rallerel.oversea.live.erlang.detail.secondary.ErlangGuideCallback

class CameraTipHideListener(private val helper: ErlangFragmentFloatHelper) : ErlangGuideCallback {

    override fun onComplete() {
        helper.hideFragment()
    }
}
