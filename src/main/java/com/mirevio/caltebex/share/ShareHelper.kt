/*
 * Starts the video share flow only when it has a non-null context and a non-empty externalUrl. In
 * that case it launches VodShareLauncher2 with the clip and video ids and returns true. If either
 * value is missing, it logs the reason and returns false without showing any UI. Launch errors
 * reach the user only as a bottom toast.
 */
package com.mirevio.caltebex.share

import track.ClickTrack
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.util7.ToastUtils
import caltebex.support.ResourceIds
import com.mirevio.tellato.share.VodShareLauncher2

object ShareHelper {

    const val TAG = "CcShare"

    @JvmStatic
    @ClickTrack
    fun showShareDialog(
        context: Context?,
        externalUrl: String?,
        videoId: String?,
        clipId: String?
    ): Boolean {
        if (context == null) {
            Log.w(TAG, "分享弹窗未弹出，context 为空, videoId=$videoId")
            return false
        }
        if (TextUtils.isEmpty(externalUrl)) {
            Log.w(TAG, "分享弹窗未弹出，后端未下发 externalUrl, videoId=$videoId")
            return false
        }
        // The context must be an Activity, because any other Context makes this cast throw instead
        // of returning false.
        val activity = context as Activity
        val url = externalUrl ?: ""
        // A non-http(s) URL is only logged and sharing still proceeds. externalUrl only gates the
        // dialog and is not passed to launch.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Log.w(TAG, "externalUrl 格式可疑, videoId=$videoId, url=$url")
        }
        VodShareLauncher2.launch(activity, clipId, videoId, null, false, object : VodShareLauncher2.Listener {
            override fun onMaterialReady(material: VodShareLauncher2.Material, channels: IntArray) {
            }

            override fun onError(reason: String) {
                ToastUtils.showBottomToast(reason)
            }
        })
        // True means the launcher was started, not that the share finished, since failures arrive
        // later through onError.
        return true
    }

    private fun copyLink(context: Context, link: String) {
        // Returns without copying or showing a toast if the clipboard service is missing or is not
        // a ClipboardManager.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(ResourceIds.CncultStringIds.cncul_share_title), link))
        ToastUtils.showBottomResourceToast(ResourceIds.CncultStringIds.cncul_copy_link_success)
    }
}
