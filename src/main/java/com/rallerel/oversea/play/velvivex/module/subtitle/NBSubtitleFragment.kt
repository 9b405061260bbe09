/*
 * Shows a bottom-anchored dialog, half the screen tall, that hosts an NBSubtitleView inside its
 * container. The view is built from the activity-scoped PlayerViewModel and receives the video id
 * held by the shared NBInfoShareViewModel. Tapping the root view or the view's hide request calls
 * the close callback, which must be set through setCloseCallback.
 */
package com.rallerel.oversea.play.velvivex.module.subtitle

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import com.rallerel.oversea.architecture.ui.scope.ViewModelProviderHolder
import com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel.NBInfoShareViewModel
import com.rallerel.oversea.lansaza.utils.ViewUtils
import extensions.setOnClick
import app.res.ResourceIds.ColorIds
import app.res.ResourceIds.LayoutIds
import app.res.ResourceIds.StyleIds
import app.res.ResourceIds.ViewIds
import app.util7.ScreenUtil
import app.player.viewmodel.PlayerViewModel

class NBSubtitleFragment : DialogFragment() {

    /**
     * Holds the NBSubtitleView added in onViewCreated.
     */
    private var subtitleContainer: ViewGroup? = null

    /**
     * Stays null until setCloseCallback is called, and then close requests do nothing; no shown
     * path dismisses the dialog itself.
     */
    private var closeCallback: (() -> Unit)? = null

    companion object {
        const val TAG = "NBSubtitleFragment"

        fun newInstance() = NBSubtitleFragment()
    }

    /**
     * Replaces any earlier callback and is read only when a close is requested, so it may be set
     * after the dialog is shown.
     */
    fun setCloseCallback(close: () -> Unit) {
        closeCallback = close
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.dialog_bottom_anim)
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawableResource(ColorIds.transparent)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setDimAmount(0.15f)
        // window的大小
        val windowLayoutHeight = (ScreenUtil.getScreenHeight(context) * 0.5f).toInt()
        // 设置窗口高度
        dialog?.window?.setLayout(-1, windowLayoutHeight)
        // 设置窗口位置
        dialog?.window?.setGravity(Gravity.BOTTOM)

        dialog?.setCanceledOnTouchOutside(true)

        return inflater.inflate(LayoutIds.fragment_nb_subtitle, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subtitleContainer = view.findViewById(ViewIds.fl_subtitle_container)

        // Stays null when the host is not a ComponentActivity, and then no subtitle view is added.
        val viewModelProviderHolder = (activity as? ComponentActivity)?.let {
            ViewModelProviderHolder().getActivityViewModel(it, PlayerViewModel::class.java)
        }


        if (viewModelProviderHolder != null) {
            val nbInfoShareViewWeakR: NBInfoShareViewModel? = (activity as? ComponentActivity)?.let {
                ViewModelProviderHolder().getActivityViewModel(it, NBInfoShareViewModel::class.java)
            }
            val subtitleView = activity?.let { NBSubtitleView(it, subtitleViewListener, false, viewModelProviderHolder) }
            // The video id is set only when every link in this chain is non-null.
            nbInfoShareViewWeakR?.playInfoLive?.value?.data?.info?.video?.videoIdText?.let {
                subtitleView?.setVideoId(it)
            }
            ViewUtils.addFullView(subtitleContainer, subtitleView)
        }

        // Lets a tap on the root view close the dialog through the callback.
        view.findViewById<View>(ViewIds.root)?.setOnClick {
            closeCallback?.invoke()
        }
    }


    private val subtitleViewListener = object : NBSubtitleView.FloatViewCallback {

        // Calls the callback whatever the dismiss flag is.
        override fun hideFloatView(dismiss: Boolean) {
            closeCallback?.invoke()
        }

    }
}
