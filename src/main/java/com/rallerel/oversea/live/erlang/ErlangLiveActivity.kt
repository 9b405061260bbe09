package com.rallerel.oversea.live.erlang

import app.util7.PrefsKeys
import com.rallerel.oversea.live.erlang.detail.fragment.ErlangSceneLiveDetailFragment
import com.cyvenor.erlang.widget.ErlangCameraSwitchTipDialog
import draw.ErlangLiveTBDraw

class ErlangLiveActivity {

    class LiveDrawCallback(private val activity: ErlangLiveActivity) :
        ErlangSceneLiveDetailFragment.HotChatCallback {
        override fun refreshHotChat() {
        }

        override fun bindHotChat(tBDraw: ErlangLiveTBDraw?) {
            if (tBDraw != null) {
                // Only a non-null draw is handed on; a null one is skipped and nothing is
                // registered.
                peekThemeBarrageController(activity).addICyveRaDraw(tBDraw)
            }
        }

        override fun onSceneIndexChanged(sceneIndex: Int) {
        }
    }

    /**
     * 切换摄像头提示消失的回调
     */
    class CameraSwitchTipListener(
        private val cameraId: String,
    ) : ErlangCameraSwitchTipDialog.DismissCallback {
        override fun dismiss() {
            // The key combines the dialog prefix with the camera id, so the dismissed flag is kept
            // separately for each camera.
            PrefsKeys.putBoolean(ErlangCameraSwitchTipDialog.keyPrefix() + cameraId, true)
        }
    }
}
