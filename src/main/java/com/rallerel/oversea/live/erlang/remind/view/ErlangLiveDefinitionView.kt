/*
 * Builds a row of picture-quality options from a source entity, marks the current one and handles
 * taps on each option. attachDefinition stores the current definition, rebuilds the rows in
 * llContent with each row's entity in its tag, then calls showDefinition to set the selected
 * state, text colour and upgrade icon. Tapping a different option reports a click event, then
 * either opens a pay web page (paid option, non-VIP user) or updates selectedDefinition and
 * forwards the entity to the callback's changeDefinition. selectedDefinition is shared by the
 * click handlers and showDefinition, and the callback is read only when a click happens.
 */
package com.rallerel.oversea.live.erlang.remind.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.brightness.ViewHelper
import app.core.AppContext
import app.extensions.ViewClickUtils
import app.vip.report.VipPlayReporter
import app.util7.DeviceInfo
import app.util7.PrefsKeys
import app.util7.UrlUtils

import com.rallerel.imgo.global.AppConstants
import com.rallerel.imgo.net.ImgoHttpParams
import com.rallerel.mpdt.data.EventClickData
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2
import com.rallerel.oversea.live.databinding.LayoutErlLiveDefinitionViewBinding
import com.rallerel.oversea.live.erlang.layer.ErlangLivePlayControl
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveItemSourceEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity
import com.rallerel.oversea.session.global.SessionManager
import com.cyvenor.aop.RunCatching
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.imagelib.ImageRequestOptions
import com.cyvenor.task.http.HttpParams

import java.net.URLEncoder

import route.Router

import res.AppResources

class ErlangLiveDefinitionView : ConstraintLayout {

    /**
     * 布局实例化
     */
    private lateinit var binding: LayoutErlLiveDefinitionViewBinding

    /**
     * 回调
     */
    private var definitionCallback: ErlangLivePlayControl? = null

    /**
     * 当前清晰度名称
     */
    private var selectedDefinition: String? = null

    /**
     * Every constructor inflates the layout into this view and makes a throttled tap on the view
     * itself call release on the callback; taps handled by child rows do not reach it.
     */
    constructor(context: Context) : super(context) {
        binding = LayoutErlLiveDefinitionViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        ViewClickUtils.setOnThrottledClick(this) {
            if (it == this) {
                definitionCallback?.release()
            }
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = LayoutErlLiveDefinitionViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        ViewClickUtils.setOnThrottledClick(this) {
            if (it == this) {
                definitionCallback?.release()
            }
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        binding = LayoutErlLiveDefinitionViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
        ViewClickUtils.setOnThrottledClick(this) {
            if (it == this) {
                definitionCallback?.release()
            }
        }
    }

    @RunCatching
    @SuppressLint("UseCompatLoadingForColorStateLists", "ResourceType")
    fun attachDefinition(definition: String?, sourceEntity: ErlangLiveSourceEntity?) {
        // Stored before the null and empty checks, so a call with no sources still changes the
        // current definition but leaves the old rows and their selected state as they were.
        this.selectedDefinition = definition
        if (sourceEntity == null) {
            return
        }
        if (sourceEntity.sources.isNullOrEmpty()) return
        // Clears earlier rows so repeated calls don't stack duplicates.
        binding.llContent.removeAllViews()
        val layoutInflater = LayoutInflater.from(context)
        sourceEntity.sources?.forEach {
            val view =
                layoutInflater.inflate(AppResources.LayoutIds.layout_erl_live_item_definition_change, binding.llContent, false)
            val tvDef = view.findViewById<TextView>(AppResources.ViewIds.tvDefinition)
            tvDef.text = it.name
            // showDefinition and the click handler cast this tag back to
            // ErlangLiveItemSourceEntity, so every child of llContent must carry one.
            view.tag = it
            ViewClickUtils.setOnThrottledClick(view) {
                val itemSourceEntity = it.tag as ErlangLiveItemSourceEntity
                // Tapping the option that is already current does nothing, not even the click
                // report.
                if (!TextUtils.equals(selectedDefinition, itemSourceEntity.definition)) {
                    // Example: moving from definition "2" to "3" gives "curdef=3&refdef=2&pt=1",
                    // which is URL-encoded as one string before it is sent.
                    val params = "curdef=${itemSourceEntity.definition}&refdef=${selectedDefinition}&pt=1"
                    val data = EventClickData(
                        "pfc",
                        "75",
                        URLEncoder.encode(params)
                    )
                    ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(data)
                    // A paid option for a non-VIP user does not change the selection; it opens the
                    // pay page built from getPayURL and the play reporter instead.
                    if (isVipBluRay(itemSourceEntity) && !SessionManager.isVipUser()) {
                        val vipReporter = VipPlayReporter.create(context)
                        VipPlayReporter.setClocation("20416${selectedDefinition}")
                        val payURL = getPayURL()
                        // cameraId is null until setDefinitionCallback has been called.
                        val playUrl = vipReporter.buildPlayUrlSimple(
                            payURL,
                            AppConstants.isFlagH,
                            DeviceInfo.getDeviceId(),
                            DeviceInfo.getUuid(),
                            "MH",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            definitionCallback?.cameraId,
                            "vip",
                            "0",
                            selectedDefinition,
                            ""
                        )
                        Router
                            .RouterBuilder()
                            .withPath("/xweb/XWebActivity")
                            .withString("url", playUrl)
                            .build().navigateFrom(context)
                    } else {
                        // The selection is updated before the callback runs, so changeDefinition
                        // sees the new value in this view.
                        selectedDefinition = itemSourceEntity.definition
                        definitionCallback?.changeDefinition(itemSourceEntity)
                    }
                }
            }
            ViewHelper.addViewSafely(binding.llContent, view)
            val ivDefinitionCorner = view.findViewById<ImageView>(AppResources.ViewIds.ivDefinitionCorner)
            // The corner icon depends only on whether cornerLabelStyle is present, not on its
            // contents.
            if (it.cornerLabelStyle != null) {
                ivDefinitionCorner.visibility = View.VISIBLE
            } else {
                ivDefinitionCorner.visibility = View.GONE
            }
            // showDefinition sets this colour again from isNeedPay after the loop, so the colour
            // it picks is the one that stays.
            tvDef.setTextColor(
                context.resources.getColorStateList(
                    if (isVipBluRay(it)) {
                        AppResources.Drawable2.selector_item_vip_def_change
                    } else {
                        AppResources.Drawable2.selector_item_def_change
                    }
                )
            )
        }
        // Runs once all rows exist, so the selected state is applied to the full list.
        showDefinition()
    }

    fun setDefinitionCallback(callback: ErlangLivePlayControl) {
        definitionCallback = callback
    }

    @RunCatching
    private fun getPayHost(): String {
        // Falls back to a fixed page when the stored host is null or empty, so the !! below cannot
        // fail.
        var iapHost: String? = PrefsKeys.getString("me_vip_pay_config_host")
        if (TextUtils.isEmpty(iapHost)) {
            iapHost = "https://club.example/intl/pay/index.html"
        }
        return iapHost!!
    }

    @RunCatching
    private fun getPayURL(): String {
        val iapHost = getPayHost()
        val params: HttpParams = ImgoHttpParams()
        params.put("iapType", "VIPOnly")
        // Appends iapType=VIPOnly, together with whatever ImgoHttpParams already holds, as query
        // parameters to the host.
        return UrlUtils.setParams(iapHost, params.params)
    }

    @RunCatching
    private fun isVipBluRay(entity: ErlangLiveItemSourceEntity?): Boolean {
        // Only a needPay value of exactly "1" counts as paid; a null entity counts as free.
        return if (entity == null) {
            false
        } else {
            TextUtils.equals(entity.needPay, "1")
        }
    }

    /**
     * 显示当前清晰度状态
     */
    @RunCatching
    @SuppressLint("ResourceType")
    private fun showDefinition() {
        val childCount = binding.llContent.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childView = binding.llContent.getChildAt(i)
                val entity = childView.tag as ErlangLiveItemSourceEntity
                val tvDef = childView.findViewById<TextView>(AppResources.ViewIds.tvDefinition)
                val ivUpgrade = childView.findViewById<ImageView>(AppResources.ViewIds.ivDefinitionIcon)
                // Exactly the rows whose definition equals selectedDefinition are selected, which
                // lets the colour selectors and the icon choice below follow it.
                tvDef.isSelected = selectedDefinition == entity.definition
                tvDef.setTextColor(
                    context.resources.getColorStateList(
                        if (entity.isNeedPay) {
                            AppResources.Drawable2.selector_item_vip_def_change
                        } else {
                            AppResources.Drawable2.selector_item_def_change
                        },
                        null
                    )
                )
                val intentionStyle = entity.intentionStyle
                // Rows without an intention style or its text skip the icon load.
                if (intentionStyle == null || intentionStyle.text.isNullOrEmpty()) {
                    continue
                }
                ivUpgrade.visibility = View.VISIBLE
                val options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                    .withDiskCache(true)
                    .build()
                // Loads the selected or unselected image depending on the state set above, with
                // disk caching turned on.
                ImageLoader.load(
                    ivUpgrade,
                    if (tvDef.isSelected) intentionStyle.imgSelectUrl else intentionStyle.imgUrl,
                    options,
                    null
                )
            }
        }
    }
}
