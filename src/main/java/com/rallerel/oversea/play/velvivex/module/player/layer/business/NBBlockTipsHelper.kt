/*
 * Decides which stall tip to offer while playback stutters, and builds it. showSpeedTip reads the
 * current source, the ABR flags and the auth response held by the bound PlayerViewModel, picks one
 * of three tips, and hands the text and action to showTip. bind must run first, because the
 * context, controller and messenger all come from it, and each entry point returns early without
 * them. When the user taps the tip's action, the view is removed from the container. Then either
 * the stored speed callback runs and a label is reported through the definition callback, or a
 * definition-change message is posted through the messenger.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import app.model2.VideoAuthRespData
import app.model2.VideoSourcesItem
import app.playtext.PlayerTextKt
import app.preview.PlayerViewModel
import app.res.R
import app.util7.CollectionUtils
import app.util7.ParseUtils
import com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBExecuteNotifyView
import com.rallerel.oversea.lansaza.external.data.response.SpeedItem
import com.rallerel.oversea.lansaza.utils.ViewUtils
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconSender
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

/**
 * 卡顿提示
 */
class NBBlockTipsHelper {

    /**
     * The flag lives in the companion object, so every helper instance in the process shares it.
     * Once it is set, no helper shows the ABR tip again unless something resets it.
     */
    companion object {
        /**
         * 显示过 abr 提示
         */
        var abrTipShown = false
    }

    /**
     * 容器
     */
    var container: ViewGroup? = null
    var messenger: BeaconSender<PlayerMessages>? = null
    var playerController: PlayerViewModel? = null
    var context: Context? = null
    var tipIndex: Int = 0

    /**
     * 卡顿提示
     */
    private var tipView: NBExecuteNotifyView? = null
    /**
     * Replaced on every showTip call, including with null. applySpeed invokes whatever value this
     * holds when the action fires.
     */
    var speedChangeListener: ((speed: Float) -> Unit)? = null
    /**
     * Receives the speed-change text and the speed label after a speed drop. Each showTip call
     * also replaces it.
     */
    private var definitionChangeListener: ((definition: String, speedLabel: String) -> Unit)? = null

    fun bind(
        container: ViewGroup?,
        messenger: BeaconSender<PlayerMessages>?,
        playerController: PlayerViewModel?
    ) {
        this.container = container
        this.messenger = messenger
        this.playerController = playerController
        // The context comes from the container, so binding a null container leaves context null,
        // and showSpeedTip then returns null.
        this.context = this.container?.context
    }

    /**
     * 降低速率
     */
    @RunCatching
    fun changeToLowerSpeed(speed: Float) {
        this.applySpeed(speed)
    }

    /**
     * 降低速率
     */
    private fun applySpeed(speed: Float) {

        // 向播放器设定新的播放速度
        this.speedChangeListener?.invoke(speed)
        // 触发速度显示
        this.notifySpeedLabel(speed, true)
    }

    /**
     * 获取当前选中 abr item
     */
    private fun buildDefinitionItem(): VideoSourcesItem? {
        // Returns null when no context is bound, because no strings can be loaded without it.
        val ctx = this.context ?: return null

        val nbAbr = VideoSourcesItem()

        // targetAbr is the same object as nbAbr, so the flags set through it land on the returned
        // item. That item is marked as the ABR entry but not as selected.
        val targetAbr: VideoSourcesItem = nbAbr
        val playerOperations = this.playerController
        targetAbr.isAbrDefinition = true
        targetAbr.isAbrSelected = false

        val currentSourceEntry = playerOperations?.getCurrentSourceData()
        val hasStandardName =
            null != currentSourceEntry && !TextUtils.isEmpty(currentSourceEntry.standardName)
        // Uses the current source's standard name when it is non-empty, otherwise a fixed ABR
        // string. barName falls back to an empty string when there is no current source.
        if (hasStandardName) {
            nbAbr.standardName = currentSourceEntry?.standardName
        } else {
            val resId = R.string.vod_abr_definition_text
            nbAbr.standardName = ctx.resources.getString(resId)
        }

        nbAbr.barName = if (currentSourceEntry != null) currentSourceEntry.barName else ""

        val resId = R.string.vod_abr_definition_desc_text
        nbAbr.labelName = ctx.resources.getString(resId)

        return nbAbr
    }

    /**
     * 显示卡顿提示操作
     */
    fun showTip(
        tip: String,
        actionTip: String,
        isSpeed: Boolean,
        speed: Float,
        definition: VideoSourcesItem?,
        speedChangeListener: ((speed: Float) -> Unit)? = null,
        definitionChangeListener: ((definition: String, speedLabel: String) -> Unit)? = null,
        onCloseCallback: (() -> Unit)? = null,
    ): NBExecuteNotifyView? {
        // 外部向播放器设定新的倍速时通过此回调
        this.speedChangeListener = speedChangeListener
        // 外部通知界面更新所需定义回调
        this.definitionChangeListener = definitionChangeListener

        val context = this.context
        // context may be null here. The view is built but not added to container; the stored field
        // is what onAction removes and what showSpeedTip's containsView check looks for.
        val tipView = NBExecuteNotifyView.NotifyBuilder(context)
            .setContent(tip)
            .setActionText(actionTip)
            .setCloseVisible(true)
            .setCallback(object : NBExecuteNotifyView.NotifyActionListener {
                override fun onAction() {
                    // The view is removed before acting, so a later showSpeedTip call can build a
                    // new tip once this one is gone.
                    ViewUtils.removeViewIfPresent(container, this@NBBlockTipsHelper.tipView)
                    // 降低倍速或切换清晰度
                    if (isSpeed) {
                        changeToLowerSpeed(speed)
                    } else {
                        msgChangeDefinition(definition)
                    }
                }

                override fun onClose() {
                    onCloseCallback?.invoke()
                }
            })
            .build()

        // Each call overwrites the stored view, so onAction removes whichever tip was built most
        // recently.
        this.tipView = tipView

        return this.tipView
    }

    /**
     * 根据当前播放状态显示切换 ABR、降低清晰度或降低倍速的提示
     */
    fun showSpeedTip(
        speedChangeListener: ((speed: Float) -> Unit)? = null,
        definitionChangeListener: ((definition: String, speedLabel: String) -> Unit)? = null,
        onCloseCallback: (() -> Unit)? = null,
    ): NBExecuteNotifyView? {
        val context = this.context
        val playerOperations = this.playerController
        if (null == context || null == playerOperations) return null

        // Only one tip is shown at a time: if the last built tip is still in the container,
        // nothing new is built.
        if (ViewUtils.containsView(container, tipView)) {
            return null
        }

        // 判定自动ABR返回值
        val abrSelected = playerOperations.getValue2("CURRENT_SOURCE_IS_SELECT_ABR") as Boolean?

        // 当前清晰度
        val currentDefinition = playerOperations.getCurrentSourceData()?.definitionValue ?: 0

        // 取 abr 列表第一项的清晰度
        val abrList = abrList
        // maxDefinition is the first ABR item's definition value, or 0 if that item is null. When
        // the list is null or empty it equals the current definition, which keeps the definition
        // branch from firing. Example: current 4 with a first item of 3 gives 4 > 3, so a
        // definition tip is shown.
        var merge = currentDefinition
        if (abrList != null && !CollectionUtils.isEmpty(abrList)) {
            val matchedSourceOption = abrList.firstOrNull()
            merge = matchedSourceOption?.definitionValue ?: 0
        }
        val maxDefinition = merge

        // 根据可选速度列表找出更低的速率
        val currentSpeed = playerOperations.getPlayerSpeed()
        // lower is the largest listed speed below the current one, or 0 when none exists.
        val lower = findHigherSpeed(speedList, currentSpeed)

        val isAbrSource =
            playerOperations.getValue2("CURRENT_SOURCE_SUPPORT_ABR") as Boolean?

        // 如果当前源支持 ABR，且没有选中 ABR源，且没有显示过 ABR 提示信息，提示切换到 ABR
        if (isAbrSource == true && abrSelected == false && !abrTipShown) {
            val content = context.resources.getString(R.string.vod_layout_player_bottom_sheet_view_change_to_abr)
            val actionText = context.resources.getString(R.string.vod_layout_player_bottom_sheet_view_change)
            val definition = this.buildDefinitionItem() ?: return null
            // The flag is set before the tip is built, so the ABR tip is offered only once, even
            // if the user closes it without acting.
            abrTipShown = true
            return this.showTip(
                content,
                actionText,
                false,
                lower,
                definition,
                speedChangeListener,
                definitionChangeListener,
                onCloseCallback,
            )
        }

        // Runs when ABR is not selected (null counts as not selected) and the current definition
        // exceeds maxDefinition. Otherwise only the speed tip is considered, so the two are never
        // offered together.
        if (abrSelected != true && currentDefinition > maxDefinition) {
            // 显示清晰度提示
            if (!abrList.isNullOrEmpty()) {
                // Picks the first non-null source whose definition is below the current one. If
                // none matches, the tip shows an empty quality name, and its action does nothing
                // because msgChangeDefinition ignores null.
                val foundQuality = abrList.firstOrNull { it != null && it.definitionValue < currentDefinition }
                val quality = foundQuality?.barName ?: ""
                val tipContent = PlayerTextKt.getDefinitionAdviceText(context, quality)
                val actionTip =
                    context.resources.getString(R.string.vod_layout_player_bottom_sheet_view_change)
                return this.showTip(
                    tipContent,
                    actionTip,
                    false,
                    lower,
                    foundQuality,
                    speedChangeListener,
                    definitionChangeListener,
                    onCloseCallback,
                )
            }
        } else if (currentSpeed <= 1f) {
            // 倍速不大于 1 时不提示
            return null
        } else if (lower != 0F) {
            // 显示播放速率提示
            val futureSpeed = lower
            // Reached only when the speed is above 1 and a lower listed speed exists. The action
            // later passes futureSpeed to changeToLowerSpeed. Example: speed 1.5 with a list of
            // 0.5, 1.0, 1.25 and 2.0 offers 1.25.
            val tipContent = PlayerTextKt.getPlayingBreakUpText(context, futureSpeed)
            val actionText = context.resources.getString(R.string.vod_layout_player_bottom_sheet_view_change)
            return this.showTip(
                tipContent,
                actionText,
                true,
                futureSpeed,
                null,
                speedChangeListener,
                definitionChangeListener,
                onCloseCallback,
            )
        }
        // Also reached when the speed is above 1 but no lower speed is listed.
        return null
    }

    // 获取一个小于当前播放速度的速度，找不到就给 0
    fun findHigherSpeed(
        speedList: List<SpeedItem?>?,
        currentSpeed: Float
    ): Float {
        // Null items are skipped, and each value is parsed with -1 as the fallback, so entries
        // equal to -1 are dropped. Sorting descending and taking the first value below
        // currentSpeed gives the largest smaller speed. Example: 2.0, 1.5, 1.25, 1.0 with current
        // 1.5 gives 1.25; current 0.5 gives 0.
        if (speedList.isNullOrEmpty()) return 0f

        // 把 SpeedItem 列表转换为 Float 列表，并剔除所有无效项
        val count = speedList.size
        val mapped = ArrayList<Float>(count)
        for (index in 0..<count) {
            val it = speedList[index] ?: continue
            val value = ParseUtils.parseFloatOrDefault(
                it.value,
                -1f
            )
            val invalid = value == -1f
            if (!invalid) mapped.add(value)
        }

        if (CollectionUtils.isEmpty(mapped)) return 0f

        // 把速度从大到小排序
        mapped.sortDescending()

        // 找到第一个小于 currentSpeed 的项目，如果没有找到，就回 0
        val target = mapped.find { currentSpeed > it }
        return target ?: 0f
    }

    /**
     * 切换清晰度,发送消息
     */
    @RunCatching
    fun msgChangeDefinition(definition: VideoSourcesItem?) {
        // Needs both a definition and a bound messenger; if either is missing, the call does
        // nothing.
        if (null == definition) return
        val messenger = this.messenger ?: return
        val builder =
            BeaconBuilder.create(PlayerMessages::class.java, "MSG_CHANGE_DEFINITION")
        // The payload and type are set on the builder before build(), so the posted message
        // carries the chosen source.
        postLayerPlayerMessage(definition, builder)
        messenger.post(builder.build())
    }

    /**
     * 发出app消息
     *
     * @param sourceData
     * @param builder
     */
    private fun postLayerPlayerMessage(
        sourceData: VideoSourcesItem,
        builder: BeaconMessage.Builder<*>
    ) {
        builder.setPayload(sourceData)
        builder.setType("type_layer_player")
    }

    //获取可选速度列表
    private val speedList: List<SpeedItem>?
        get() {
            //获取播放器的状态
            val playerOperations = this.playerController
            //获取视频鉴权数据
            val data =
                playerOperations?.getValue2("AUTH_RESP_DATA") as VideoAuthRespData?
            //获取支持的播放速度
            return data?.config?.speed
        }

    /**
     * Like speedList, this is read fresh from the controller's auth response on every access, so
     * each showSpeedTip call sees the current source list. It is null when the helper is unbound
     * or the data is absent.
     */
    private val abrList: List<VideoSourcesItem?>?
        get() {
            //获取播放器的状态
            val playerOperations = this.playerController
            //获取视频鉴权数据
            val data =
                playerOperations?.getValue2("AUTH_RESP_DATA") as VideoAuthRespData?
            //获取视频源列表
            return data?.videoSources
        }

    /**
     * Does nothing when notify is false. Otherwise it formats the speed into a change message and
     * a label, then passes both to the definition callback if one is set.
     */
    private fun notifySpeedLabel(speed: Float, notify: Boolean) {
        if (notify) {
            val definition = PlayerTextKt.getSpeedChangedText(this.context, speed)
            val speedLabel = PlayerTextKt.getSpeedText(this.context, speed)

            // 传出数据
            val definitionChangeListener = this.definitionChangeListener
            definitionChangeListener?.invoke(definition, speedLabel)
        }
    }
}
