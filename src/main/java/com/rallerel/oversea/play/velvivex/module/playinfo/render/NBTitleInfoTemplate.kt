/*
 * Fills the views of the play page's title block from a module item. It shows or hides the tab
 * title, the main title and a horizontal label list, colours them from the theme with resource
 * fallbacks, picks the title's typeface and line limit, then sends a show report. render runs
 * every step inside runSafely after the base render. It returns early, skipping all views and the
 * report, when the module has no clip info.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppContext
import app.extensions.runSafely
import app.info.ModuleItem
import app.res.ResourceIds.ResColorId
import app.res.ResourceIds.ViewIds
import app.util7.ColorUtils2
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.play.velvivex.module.playinfo.widget.NBIntroTextView
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconSender
import playinfo.adapter.NBInfoLabelAdapter
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import java.util.regex.Matcher
import java.util.regex.Pattern

class NBTitleInfoTemplate(
    holder: ViewHelper,
    beacon: BeaconSender<PlayerMessages>
) : NBBaseTemplate(
    holder,
    beacon
) {
    override fun render(inbDataBase: ModuleItem) {
        runSafely {
            super.render(inbDataBase)
            // The item is cast to the module type. When clipInfo is null, the block returns before
            // any view is touched or exposure is reported.
            val module = inbDataBase as PlayInfoData.Template.Module
            val component = module.clipInfo ?: return@runSafely
            val theme: PlayInfoData.Template.Theme? = this@NBTitleInfoTemplate.theme
            //剧集寄语
            (holder.findView(ViewIds.news_title) as TextView).apply {
                if (TextUtils.isEmpty(component.tabTitle)) {
                    this.visibility = View.GONE
                } else {
                    this.visibility = View.VISIBLE
                    text = component.tabTitle
                }
                // The theme colour is used only when it passes isColorString. A null theme, a null
                // colour or an invalid string all fall back to the 80 resource colour.
                // setTextColor returns Unit, so the elvis branch runs only when the chain is null.
                theme?.defFontColor?.takeIf { ColorUtils2.isColorString(it) }
                    ?.let {
                        setTextColor(ColorUtils2.parseColorOrDefault(it, 0))
                    } ?: setTextColor(ContextCompat.getColor(AppContext.context, ResColorId.color_FFFFFF_80))
            }

            //剧集简介
            (holder.findView(ViewIds.fold_intro_text) as NBIntroTextView).apply {
                visibility = View.GONE
            }

            (holder.findView(ViewIds.main_title) as TextView).apply {
                // A theme title image makes the text INVISIBLE rather than GONE, so it keeps its
                // layout space. In that case the text itself is left unchanged.
                if (theme?.titleImg.isNullOrEmpty().not()) {
                    visibility = View.INVISIBLE
                } else {
                    visibility = View.VISIBLE
                    text = module.title
                }
                theme?.defFontColor?.takeIf { ColorUtils2.isColorString(it) }?.let {
                    setTextColor(ColorUtils2.parseColorOrDefault(it, 0))
                } ?: setTextColor(ContextCompat.getColor(AppContext.context, ResColorId.color_FFFFFF))

                // Any character in the CJK ideograph range gives the bold default typeface. Other
                // titles, and a null title, use the asset font.
                val title = module.title
                if (title != null && containsChinese(title)) {
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else{
                    typeface = (Typeface.createFromAsset(context.assets, "font/ptdincondensedcyrillic.ttf"))
                }
                //单集与播单最多三行，其余一行
                if (!TextUtils.equals(
                        host?.shareViewModel?.getPlayInfoData()?.info?.playPriority,
                        "single"
                    )
                ) {
                    if (TextUtils.equals(
                            host?.shareViewModel?.getPlayInfoData()?.info?.playPriority,
                            "playlist"
                        )
                    ) {
                        maxLines = 3
                    } else {
                        maxLines = 1
                    }
                } else {
                    maxLines = 3
                }
            }


            (holder.findView(ViewIds.label_recycler) as RecyclerView).apply {
                // The list shows only when at least one detail has a non-empty font. The adapter
                // still receives every detail, including entries with empty fonts.
                if (hasLabel(component.detail)) {
                    visibility = View.VISIBLE
                    layoutManager = LinearLayoutManager(this@NBTitleInfoTemplate.context, LinearLayoutManager.HORIZONTAL, false)
                    component.detail?.let {
                        adapter = NBInfoLabelAdapter(
                            it.toMutableList(),
                            LayoutInflater.from(
                                this@NBTitleInfoTemplate.context
                            ), theme
                        )
                    }
                } else {
                    visibility = View.GONE
                }
            }
            exposure(module)
        }
    }

    @RunCatching
    private fun containsChinese(s: String):Boolean{
        // The pattern is compiled on every call. find stops at the first match: "abc剧" gives true
        // and "abc" gives false.
        val p = Pattern.compile("[\u4e00-\u9fa5]")
        val m: Matcher = p.matcher(s)
        return m.find()
    }


    /***
     * 上报信息
     */
    @RunCatching
    private fun exposure(info: PlayInfoData.Template.Module) {
        // Module id, data type and display type are appended to the shared cvid lob before the
        // show event is sent.
        val lob = NBCommonReporter.getCvidLob().apply {
            appendLobParams("smod", info.moduleId)
            appendLobParams("datatype", info.dataType.toString())
            appendLobParams("displaytype", info.displayType.toString())
        }
        NBCommonReporter.reportShowEvent(lob)
    }

    fun hasLabel(details: List<PlayInfoData.Template.Module.ClipInfo2.Detail>?): Boolean {
        // A null list, or one where every font is empty, gives false; comparing with true turns a
        // null result into false.
        return details?.any { !TextUtils.isEmpty(it.font) } == true
    }
}
