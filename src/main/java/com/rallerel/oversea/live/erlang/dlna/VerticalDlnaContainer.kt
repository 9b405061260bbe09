/*
 * Shows and removes the vertical device-list panel fragment in R.id.vertical_dlna_container and
 * keeps ERLANG_DLNA_VERTICAL_PANEL_SHOW in the view model in step. show replaces whatever the
 * container holds, using the tag DEVICE_LIST_VERTICAL_PANEL. It also sets a click listener on the
 * R.id.top view that closes the panel through the panel's own hide. hide clears that listener,
 * then removes the fragment, looking it up by the same tag when none is passed. The activity is
 * fetched through the getActivity lambda each time it is needed.
 */
package com.rallerel.oversea.live.erlang.dlna

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.rallerel.imgo.base.RootFragment
import com.rallerel.imgo.global.PlayerSettings
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel
import com.cyvenor.aop.RunCatching
import app.util7.UrlUtils
import s8.R
import app.xweb2.XWebNavigator

/**
 * 竖屏 DLNA 设备面板的容器 - 显示/隐藏 DeviceListVerticalPanel。
 */
internal class VerticalDlnaContainer(
    val getActivity: () -> FragmentActivity,
    val erlangLiveViewModel: ErlangLiveViewModel,
    val cotainerView: View,
) {


    companion object {
        // 打开投屏帮助页，并附加 abroad 参数
        internal fun openTransferPage(container: VerticalDlnaContainer) {
            val url = "https://app.video.example/transfer/index.html?src=intelapp&page=tpzs"
            // The abroad parameter takes its value from PlayerSettings.getSoftLimitText() before
            // the page opens in XWebNavigator.
            val addParamUrl = UrlUtils.setParam(url, "abroad", PlayerSettings.getSoftLimitText())
            XWebNavigator.openWebUrl(container.getActivity(), addParamUrl)
        }

        // 点击顶部区域关闭面板
        internal fun hidePanelOnClick(panel: DeviceListVerticalPanel, view: View) {
            // The panel closes itself; the clicked view is not used.
            panel.hide()
        }
    }

    // 隐藏设备列表面板
    @RunCatching
    fun hide(fragment: RootFragment?) {
        // With a null argument the fragment is found by tag, so this tag must match the one used
        // in show.
        val target = fragment
            ?: getActivity().supportFragmentManager
                .findFragmentByTag("DEVICE_LIST_VERTICAL_PANEL") as? RootFragment

        // The listener is cleared before the early-return checks, so the top area stops reacting
        // even when no fragment is removed.
        val topAlpha = cotainerView.findViewById<View>(R.id.top)
        topAlpha.setOnClickListener(null)
        topAlpha.isClickable = false

        // In these cases the method returns without changing the panel flag or starting a
        // transaction.
        if (target == null || target.isDestroyed || !target.isVisible || getActivity() == null || getActivity().isFinishing)
            return

        erlangLiveViewModel.saveValue("ERLANG_DLNA_VERTICAL_PANEL_SHOW", false)
        // commitAllowingStateLoss lets the removal go through after the activity has saved its
        // state; the transaction is scheduled, not run immediately.
        getActivity().supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_slide_in_bottom,
                R.anim.fragment_slide_out_up
            )
            .remove(target)
            .commitAllowingStateLoss()
    }

    // 显示设备列表面板
    @RunCatching
    fun show(fragment: DeviceListVerticalPanel) {
        // The help listener is attached before the fragment is committed.
        fragment.setHelpListener { openTransferPage(this) }

        erlangLiveViewModel.saveValue("ERLANG_DLNA_VERTICAL_PANEL_SHOW", true)
        val activity = getActivity()
        val fm = activity.supportFragmentManager
        // replace removes any other fragment already in the container before adding this one.
        fm.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_slide_in_bottom,
                R.anim.fragment_slide_out_up
            )
            .replace(
                R.id.vertical_dlna_container,
                fragment,
                "DEVICE_LIST_VERTICAL_PANEL"
            )
            .commitAllowingStateLoss()

        // This listener is the one hide clears later.
        cotainerView.findViewById<View>(R.id.top).setOnClickListener {
            hidePanelOnClick(fragment, it)
        }
    }
}
