/*
 * Shows a full-width dialog pinned to the bottom of the screen, holding a WebView that loads a URL
 * and a close icon that dismisses it. newInstance packs the url and height into the arguments
 * Bundle. onCreateView copies them back into fields, sizes the window with that height, then loads
 * the page. Any configuration change closes the dialog instead of laying it out again.
 */
package com.rallerel.oversea.play.velvivex.module.secondpage

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView

import androidx.fragment.app.DialogFragment

import extensions.setOnSingleClickListener
import app.res.ResourceIds

import com.rallerel.oversea.play.velvivex.module.playinfo.viewmodel.NBInfoShareViewModel
import com.cyvenor.aop.RunCatching

class NBCalendarDialogFragment : DialogFragment() {

    /**
     * Window height applied by configWindow; it stays 0 until readArguments has run.
     */
    var height = 0
    var url = ""
    var shareViewModel: NBInfoShareViewModel? = null

    companion object {
        const val TAG = "NBCalendarDialogFragment"
        const val ARG_URL = "url"
        const val ARG_HEIGHT = "height"

        fun newInstance(url: String, height: Int): NBCalendarDialogFragment {
            val fragment = NBCalendarDialogFragment()
            val args = Bundle().apply {
                putString(ARG_URL, url)
                putInt(ARG_HEIGHT, height)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Uses the height field, so readArguments must run first, as onCreateView does. A missing
     * dialog or window skips the whole setup.
     */
    @RunCatching
    private fun configWindow() {
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(ResourceIds.ColorIds.transparent)
            window.decorView.setPadding(0, 0, 0, 0)
            val wlp = window.attributes
            wlp.gravity = Gravity.BOTTOM
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = height
            window.setAttributes(wlp)
        }
    }

    private fun readArguments() {
        // Bundle.getInt returns 0 when the key is absent, so a fragment built without newInstance
        // gets a height of 0.
        arguments?.getInt(ARG_HEIGHT)?.let {
            height = it
        }

        arguments?.getString(ARG_URL)?.let {
            url = it
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Dismissing means the fixed height is never reapplied for a new orientation or size.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(STYLE_NO_FRAME, ResourceIds.StyleIds.Vod_Share_Player_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Order matters: the arguments must be read before configWindow uses height and before
        // loadUrl uses url.
        readArguments()

        configWindow()

        val view = inflater.inflate(ResourceIds.LayoutIds.nb_calendar_layout, container, false)

        val webView = view.findViewById<WebView>(ResourceIds.ViewIds.web_view)
        // Overview mode with a wide viewport scales pages laid out for wider screens down to the
        // dialog width.
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.savePassword = false
        webView.loadUrl(url)

        val closeView = view.findViewById<View>(ResourceIds.ViewIds.close_icon)
        closeView.setOnSingleClickListener {
            dismiss()
        }

        return view
    }
}
