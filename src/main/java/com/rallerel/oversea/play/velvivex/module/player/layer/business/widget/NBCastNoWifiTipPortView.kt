/*
 * Shows a cast tip view inflated from NbCastNoWifiTipPortLayoutBinding with two throttled click
 * targets. A click on castAssistantIv does nothing. A click on castWifiSetting opens the system
 * Wi-Fi settings screen through openWifiSettings. All three constructors call initView, so binding
 * is set by the time construction finishes.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import extensions.throttleClick
import app.extensions.runSafely
import com.rallerel.oversea.play.databinding.NbCastNoWifiTipPortLayoutBinding
import com.rallerel.oversea.lansaza.widget.MgFrameLayout
import hook.ImgoContextManager

class NBCastNoWifiTipPortView : MgFrameLayout {
    var binding: NbCastNoWifiTipPortLayoutBinding? = null
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // attachToRoot is true, so the inflated views become children of this layout. The attrs
        // parameter is not read.
        binding = NbCastNoWifiTipPortLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Giving the icon a click listener makes it clickable, so taps on it are handled here and
        // do nothing.
        binding?.castAssistantIv?.throttleClick {
            runSafely {
                doNothing()
            }
        }
        // Opening settings is wrapped in runSafely and throttleClick, the same way as the icon.
        binding?.castWifiSetting?.throttleClick {
            runSafely {
                openWifiSettings()
            }
        }
    }

    private fun doNothing() {
        //点击无操作
    }

    /**
     * Builds the system Wi-Fi settings intent and hands the same instance to
     * ImgoContextManager.startActivity2 and then to the view's context.
     */
    private fun openWifiSettings() {
        val mContext = this.context
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        ImgoContextManager.startActivity2(intent)
        mContext.startActivity(intent)
    }
}
