/*
 * Renders the tool row of a play-info module: a praise button with its count, and a horizontal
 * list of the other operation tabs. render picks the tab of type "1" as the praise tab and wires
 * its click. It hands the remaining tabs, minus one of type "5", to NBOperationAdapter, then
 * reports an exposure event. A praise click checks network and login, flips the tab's status,
 * adjusts the stored count text in place, posts MSG_PRAISE_CLICK with the new state and refreshes
 * the icon. The three praise views are looked up during render, so the click and render helpers
 * depend on render running first.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.render

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallerel.imgo.widget.ViewHelper
import com.rallerel.oversea.login.compat.LoginEntry
import com.rallerel.oversea.play.velvivex.module.playinfo.adapter.NBOperationAdapter
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.widget.getColorWithAlpha
import com.rallerel.oversea.play.velvivex.module.widget.getTintedDrawableByColorString
import com.rallerel.oversea.play.velvivex.module.widget.startScaleAnim
import com.rallerel.oversea.session.global.SessionManager
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconSender
import app.core.AppContext
import extensions.dpToPxIntValue
import app.extensions.runSafely
import extensions.setOnClickListener
import app.info.ModuleItem
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.res.ResourceIds
import app.util7.AnimUtils
import app.util7.CollectionUtils
import app.util7.ColorUtils2
import app.util7.NetworkUtils

class NBOperationTemplate(
    holder: ViewHelper,
    beacon: BeaconSender<PlayerMessages>
) : NBBaseTemplate(holder, beacon) {

    /**
     * Assigned on every render; the praise helpers reach these views only after that assignment.
     */
    private lateinit var praiseCount: TextView
    private lateinit var praiseImg: ImageView
    private lateinit var praiseAnim: TextView

    override fun render(inbDataBase: ModuleItem) {
        runSafely {
            super.render(inbDataBase)
            // The cast assumes this template only receives PlayInfoData modules.
            val module = inbDataBase as PlayInfoData.Template.Module
            val tInfo = module.toolInfo ?: return@runSafely
            var tabs = tInfo.tabs

            // An empty tab list is treated like a missing one, so render stops before the praise
            // views or the exposure report are touched.
            if (CollectionUtils.isEmpty(tabs)) {
                tabs = null
            }

            if (tabs == null) {
                return@runSafely
            }

            val praise: PlayInfoData.Template.Module.ToolInfo.Tab? = tabs.find { it.type == "1" }
            val tabsCurrent = mutableListOf<PlayInfoData.Template.Module.ToolInfo.Tab>()
            // Working on a copy means that removing the praise and type "5" tabs leaves the
            // module's own tab list unchanged.
            tabsCurrent.addAll(tabs)

            praiseCount = holder.findView<TextView>(ResourceIds.ViewIds.praise_count)
            praiseImg = holder.findView<ImageView>(ResourceIds.ViewIds.praise_img)
            praiseAnim = holder.findView<TextView>(ResourceIds.ViewIds.praise_anim)
            if (praise != null) {
                holder.setVisibility(ResourceIds.ViewIds.praise_rl, View.VISIBLE)
                rendPraise(praise)

                holder.findView<View>(ResourceIds.ViewIds.praise_img).setOnClickListener(500L) {
                    runSafely {
                        // The report carries the status from before clickPraise flips it. It is
                        // sent even when the click is then ignored for lack of network or login.
                        reportPraiseClick(module.displayType.toString(), praise.status.toString())
                        clickPraise(praise)
                    }
                }
                tabsCurrent.remove(praise)
            } else {
                holder.setVisibility(ResourceIds.ViewIds.praise_rl, View.INVISIBLE)
            }

            val operationListRcy = holder.findView<RecyclerView>(ResourceIds.ViewIds.operation_recycler)
            operationListRcy.isNestedScrollingEnabled = false
            if (!CollectionUtils.isEmpty(tabsCurrent)) {
                // Only the first tab of type "5" is dropped from the list.
                tabsCurrent.find { TextUtils.equals(it.type, "5") }?.apply { tabsCurrent.remove(this) }
                operationListRcy.visibility = View.VISIBLE
                operationListRcy.layoutManager = LinearLayoutManager(
                    operationListRcy.context, LinearLayoutManager.HORIZONTAL, false
                )
                val adapter = NBOperationAdapter(tabsCurrent, theme, beacon, module, host?.shareViewModel)
                operationListRcy.adapter = adapter
            } else {
                operationListRcy.visibility = View.GONE
            }
            // Exposure is reported only when the module has a non-empty tab list.
            exposure(module)
        }
    }

    @RunCatching
    private fun clickPraise(praise: PlayInfoData.Template.Module.ToolInfo.Tab) {
        //未连接网络时，点击不做响应
        if (!NetworkUtils.isNetworkConnected()) {
            return
        }

        //如果未登录 弹窗提示登录
        if (!SessionManager.isLoggedIn()) {
            LoginEntry.showLoginDefault()
            return
        }
        // Any status other than 0 is treated as already praised, so the click removes the praise
        // and sets status to 0.
        if (praise.status == 0) {
            praise.status = 1
            rendPraiseCount(praise, true)
            startPraiseAnim()
            beacon.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_PRAISE_CLICK").setArg(1).build())
        } else {
            praise.status = 0
            rendPraiseCount(praise, false)
            beacon.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_PRAISE_CLICK").setArg(0).build())
        }

        // The icon is refreshed after the status change so that it reflects the new state.
        startScaleAnim(praiseImg)
        rendPraiseImg(praise)
    }

    @RunCatching
    private fun exposure(data: PlayInfoData.Template.Module) {
        val cvlob = NBCommonReporter.getCvidLob()
        cvlob.appendLobParams("smod", data.moduleId)
        cvlob.appendLobParams("datatype", data.dataType.toString())
        cvlob.appendLobParams("displaytype", data.displayType.toString())
        NBCommonReporter.reportShowEvent(cvlob)
    }

    @RunCatching
    private fun parseInt(text: String): Int {
        var number = 0
        if (TextUtils.isEmpty(text)) {
            return 0
        }
        try {
            number = text.toInt()
        } catch (e: NumberFormatException) {
        }
        return number
    }

    @RunCatching
    private fun rendPraise(praise: PlayInfoData.Template.Module.ToolInfo.Tab) {
        rendPraiseImg(praise)

        //置空或者0不显示
        if (TextUtils.isEmpty(praise.count) || praise.count.orEmpty().startsWith("0")) {
            praiseCount.visibility = View.GONE
        } else {
            praiseCount.visibility = View.VISIBLE
            praiseCount.text = praise.count
        }

        //字体定制
        val tf = Typeface.createFromAsset(praiseCount.context.assets, "font/ptdincondensedcyrillic.ttf")
        praiseCount.typeface = tf

        val hlFontColor = theme?.hlFontColor
        // With a valid highlight colour, the count uses that colour at 60% alpha, with the 60%
        // white passed as the fallback. Otherwise it uses the 60% white directly.
        if (hlFontColor == null || ColorUtils2.isColorString(hlFontColor).not()) {
            val alphaWhite = ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.color_FFFFFF_60)
            praiseCount.setTextColor(alphaWhite)
        } else {
            val praise60Color = getColorWithAlpha(hlFontColor, 0.6f,
                ContextCompat.getColor(AppContext.context, ResourceIds.ColorIds.color_FFFFFF_60))
            praiseCount.setTextColor(praise60Color)
        }
        praiseAnim.visibility = View.GONE
    }

    @RunCatching
    private fun rendPraiseCount(praise: PlayInfoData.Template.Module.ToolInfo.Tab, increase: Boolean) {
        val count = praise.count
        var countNumber = parseInt(count ?: "")

        //有数字显示数字，置空或0不显示
        if (TextUtils.isEmpty(praise.count) || praise.count.orEmpty().startsWith("0")) {
            //0表示无数字，不做任何操作
        } else {
            if (countNumber == 0) {
                return
            }
        }
        // Increase: "12" becomes "13", and an empty count becomes "1". Decrease: "13" becomes
        // "12", while "1" or a parsed 0 hides the number and clears the stored text.
        if (increase) {
            countNumber++
            praiseCount.visibility = View.VISIBLE
            praiseCount.text = countNumber.toString()
            praise.count = countNumber.toString()
        } else {
            if (countNumber == 0 || countNumber == 1) {
                praiseCount.visibility = View.GONE
                praise.count = ""
            } else {
                countNumber--
                praiseCount.visibility = View.VISIBLE
                praiseCount.text = countNumber.toString()
                praise.count = countNumber.toString()
            }
        }
    }

    @RunCatching
    private fun rendPraiseImg(praise: PlayInfoData.Template.Module.ToolInfo.Tab) {
        // Status 1 shows the selected icon. Any other status shows the plain icon, tinted with the
        // highlight colour when that is a valid colour string and untinted otherwise.
        val drawable = if (praise.status == 1) {
            ContextCompat.getDrawable(AppContext.context,
                ResourceIds.DrawableIds.nb_praise_select_inter_icon)
        } else {
            val hlFontColor = theme?.hlFontColor?.takeIf { ColorUtils2.isColorString(it) }
            hlFontColor?.let {
                getTintedDrawableByColorString(
                    it,
                    ResourceIds.DrawableIds.nb_praise_inter_icon
                )
            }
                ?: ContextCompat.getDrawable(AppContext.context,
                    ResourceIds.DrawableIds.nb_praise_inter_icon)

        }
        // 更新 ImageView 的图片
        praiseImg.setImageDrawable(drawable)
    }

    @RunCatching
    private fun reportPraiseClick(displayType: String, status: String) {
        val operationCommonLob = NBCommonReporter.getOperationCommonLob(displayType)
        operationCommonLob.appendLobParams("status", status)
        // The click is reported as event "1", using the operation parameters for the module's
        // display type plus the status.
        NBCommonReporter.reportEvent("1", operationCommonLob)
    }


    @RunCatching
    private fun startPraiseAnim() {
        praiseAnim.visibility = View.VISIBLE
        // The praise label is made visible, animated with a negative 10 dp offset over 500 ms, and
        // hidden again when the callback reports the end.
        praiseAnim.startAnimation(
            AnimUtils.translateAnimation(
                0f,
                0f, 0f, -dpToPxIntValue(10).toFloat(), 500L,
                object : AnimUtils.AnimCallback() {
                    override fun animationEnd() {
                        praiseAnim.visibility = View.GONE
                    }
                })
        )
    }
}
