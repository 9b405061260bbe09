/*
 * Shows a bottom-anchored, undimmed dialog that hosts a DeviceListVerticalPanel in its child
 * container. show2 builds it with the panel and a height provider. On each onResume the panel is
 * put into dlna_container_root and given a help listener that opens a web page. TAG lets show2
 * skip creating a second copy and lets dismiss find the open one.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.dlna

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.rallerel.imgo.global.PlayerSettings
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import res.R
import app.util7.ScreenUtil
import app.util7.UrlUtils
import app.xweb2.XWebNavigator

class NBDlnaFragment : DialogFragment() {

    /**
     * Held by reference only; the panel is attached on each onResume, not when set.
     */
    private var panel: DeviceListVerticalPanel? = null
    private var outViewProvider: OutViewProvider? = null

    /**
     * Supplies the dialog height in pixels; zero or negative values fall back to half the screen.
     */
    interface OutViewProvider {
        val height: Int
    }

    fun setDeviceListPanel(deviceListVerticalPanel: DeviceListVerticalPanel) {
        panel = deviceListVerticalPanel
    }

    fun setOutViewProvider(outViewProvider: OutViewProvider) {
        this.outViewProvider = outViewProvider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog_bottom_anim style is applied here, before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.dialog_bottom_anim)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window: Window? = dialog?.window
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setDimAmount(0f)
        // For example, with no provider on a 2000-pixel screen, the height is 1000.
        val height = outViewProvider?.height?.takeIf { it > 0 } ?: (ScreenUtil.getScreenHeight(context) * 0.5f).toInt()
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        window?.setGravity(Gravity.BOTTOM)
        dialog?.setCanceledOnTouchOutside(true)
        return inflater.inflate(R.layout.layout_nb_dlna_fragment, container, true)
    }

    override fun onResume() {
        super.onResume()
        // replace swaps any panel already in the container, so repeated resumes do not stack
        // copies.
        panel?.let {
            showDLNADevicePanel(it)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    @WithTryCatchRuntime
    private fun showDLNADevicePanel(deviceListVerticalPanel: DeviceListVerticalPanel) {
        deviceListVerticalPanel.setHelpListener { showDLNAHelpPage() }
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.dlna_container_root, deviceListVerticalPanel)
        // Commits even after state is saved, without throwing; the change can be lost if the state
        // is restored.
        transaction.commitAllowingStateLoss()
    }

    @WithTryCatchRuntime
    private fun showDLNAHelpPage() {
        // Adds an "abroad" parameter, set to PlayerSettings.getSoftLimitText(), to the fixed help
        // page address.
        val url =
            UrlUtils.setParam(
                "https://app.video.example/transfer/index.html?src=intelapp&page=tpzs", "abroad",
                PlayerSettings.getSoftLimitText()
            )
        XWebNavigator.openWebUrl(context, url)
    }

    companion object {
        const val TAG = "NBDlnaFragment"

        @JvmStatic
        fun show2(deviceListVerticalPanel: DeviceListVerticalPanel, supportFragmentManager: FragmentManager, outViewProvider: OutViewProvider) {
            val fragment = supportFragmentManager.findFragmentByTag(TAG)
            // Does nothing while a fragment with TAG exists, so repeated calls open only one
            // dialog.
            if (fragment == null) {
                val f = NBDlnaFragment()
                f.setDeviceListPanel(deviceListVerticalPanel)
                f.setOutViewProvider(outViewProvider)
                f.show(supportFragmentManager, TAG)
            }
        }

        @JvmStatic
        fun dismiss(supportFragmentManager: FragmentManager) {
            val fragment = supportFragmentManager.findFragmentByTag(TAG)
            // Only a DialogFragment found under TAG is dismissed; if none is found, nothing
            // happens.
            if (fragment is DialogFragment) {
                fragment.dismiss()
            }
        }
    }
}
