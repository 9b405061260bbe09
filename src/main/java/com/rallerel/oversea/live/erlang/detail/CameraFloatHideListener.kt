/*
 * When the guide reports completion, sends a camera-view-hide message with data "detail" through
 * the helper's beacon, then hides the helper's fragment.
 */
package com.rallerel.oversea.live.erlang.detail

import com.rallerel.oversea.live.erlang.detail.secondary.ErlangGuideCallback
import com.cyvenor.mgfp.beacon.BeaconMessage
import app.beacon.SharedMessage as ActivityMessage

class CameraFloatHideListener(private val helper: ErlangFragmentFloatHelper) : ErlangGuideCallback {

    override fun onComplete() {
        // The message is sent before hideFragment is called.
        helper.beacon.send(
            BeaconMessage.create(
                ActivityMessage::class.java,
                "MSG_CAMERA_VIEW_HIDE").withData(
                "detail").build())
        helper.hideFragment()
    }
}
