/*
 * Turns barrage events into UI state. LiveIntent events go into an unlimited channel, and a
 * collector launched by bind handles them one at a time and publishes BarrageIntent values on a
 * StateFlow. Theme updates choose the portrait header images, one for vip and one for normal, and
 * keep them in fields. Each later chat message reads those fields to decorate its text. bind must
 * run before any event is handled, because it starts collection and sets the lateinit context and
 * scope that processChatData uses.
 */
package com.rallerel.oversea.live.erlang.barrage.danmaku.vertical.vm

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.LifecycleCoroutineScope
import extensions.dpToPxFloatValue
import app.extensions.runSafely
import app.live.intent.BarrageIntent
import intent.IntentViewModel
import app.live.intent.LiveIntent
import app.util7.DeviceInfo
import app.util7.ScreenUtil
import com.rallerel.oversea.live.erlang.barrage.ErlangDanmakuConfig
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity
import danmaku.DanmakuText
import danmaku.GradientConfig
import danmaku.text.ImgDrawable
import danmaku.text.TextDecoratorData
import dimens.BarrageSizes
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class VerticalBarrageVM : IntentViewModel<LiveIntent, BarrageIntent> {

    /**
     * Unlimited capacity means sending never suspends; events wait in the channel until bind
     * starts collecting.
     */
    private val eventChannel: Channel<LiveIntent> by lazy { createEventChannel() }
    /**
     * Starts at Noop. StateFlow keeps only the latest value and drops a value equal to the current
     * one, so a slow collector sees only the last of several quick emissions.
     */
    private val mutableState: MutableStateFlow<BarrageIntent> by lazy { createStateFlow() }

    private val publicState: StateFlow<BarrageIntent>
        get() = mutableState

    override val state: StateFlow<BarrageIntent>
        get() = publicState

    private var hasLoadedImages: Boolean = false
    private var listImage: ErlangCyveRaConfigBean.DataBean.ListImage? = null
    private var vipThemeImg: BarrageApiConfigEntity.Data.ThemeImg? = null
    private var normalThemeImg: BarrageApiConfigEntity.Data.ThemeImg? = null

    private fun createEventChannel() =
        Channel<LiveIntent>(Channel.UNLIMITED)

    private fun createStateFlow() =
        MutableStateFlow<BarrageIntent>(BarrageIntent.Noop)

    override fun intentChannel(): Channel<LiveIntent> {
        return eventChannel
    }

    private lateinit var lifecycleScope: LifecycleCoroutineScope
    private lateinit var context: Context
    /**
     * Each event runs inside runSafely, so one failing event does not end the collection.
     * Collection stops when the lifecycle scope is cancelled.
     */
    override fun bind(context: Context, lifecycleScope: LifecycleCoroutineScope) {
        this.context = context
        this.lifecycleScope = lifecycleScope
        lifecycleScope.launch {
            eventChannel.receiveAsFlow().collect { event ->
                runSafely {
                    dispatchEvent(event)
                }
            }
        }
    }

    private fun dispatchEvent(event: LiveIntent) {
        when (event) {
            is LiveIntent.UpdateThemeIntent -> {
                applyLoadedState(event)
            }

            is LiveIntent.AddBarrageIntent -> {
                processChatData(event.data)
            }

            is LiveIntent.UpdateThemeSwitchIntent -> {
                emitTipEvent(event)
            }
        }
    }


    /**
     * An open theme picks its images; a closed theme clears them. Either way, the new open flag,
     * direction and background image are published.
     */
    private fun applyLoadedState(event: LiveIntent.UpdateThemeIntent) = runSafely {
        if (event.isOpen) {
            hasLoadedImages = true
            listImage = event.tbData
            vipThemeImg = null
            normalThemeImg = null
            listImage?.also {
                // Only images with direction 2 count, and a later match overwrites an earlier one.
                // Example: images A (direction 2, vip 0), B (direction 1, vip 1), C (direction 2,
                // vip 1) give normal A and vip C.
                it.images.filter { imageByDirection ->
                    imageByDirection.direction == 2
                }.forEach { imageByDirection ->
                    if (imageByDirection.vip != 1) {
                        normalThemeImg = imageByDirection
                    } else {
                        vipThemeImg = imageByDirection
                    }
                }
            } ?: run {
                vipThemeImg = null
                normalThemeImg = null
            }

        } else {
            hasLoadedImages = false
            listImage = null
            vipThemeImg = null
            normalThemeImg = null
        }
        // A missing theme or background image is published as an empty string.
        val bgImg = event.tbData?.bgImg ?: ""
        mutableState.value =
            BarrageIntent.UpdateTheme(
                event.isOpen,
                event.direction,
                bgImg
            )
    }

    private fun emitTipEvent(it: LiveIntent.UpdateThemeSwitchIntent) {
        mutableState.value = BarrageIntent.UpdateSwitch(
            it.isOpen,
            it.direction
        )
    }

    /**
     * Each message is built in its own coroutine in the bound scope and published as a single-item
     * AddBarrage.
     */
    private fun processChatData(it: ErlangLiveChatDataEntity) {
        lifecycleScope.launch {
            runSafely {
                // 处理头部图片
                val themeImg = if (it.level > 0 && null != vipThemeImg) {
                    vipThemeImg
                } else {
                    normalThemeImg
                }
                val imgDrawable = if (themeImg != null) {
                    ImgDrawable(
                        themeImg.h_img,
                        themeImg.m_img,
                        themeImg.t_img,
                        dpToPxFloatValue(10F)
                    )
                } else null
                val decoratorData = TextDecoratorData()
                decoratorData.imgDrawable = imgDrawable
                // Only messages whose uuid equals this device's uuid get the white stroked,
                // rounded background with 2 dp padding on each axis; others get no gradient.
                decoratorData.gradient = if (it.uuid == DeviceInfo.deviceUuid()) {

                    val borderWidthX =
                        ScreenUtil.toPixelsFromDp(
                            context,
                            2f
                        )
                    val borderWidthY =
                        ScreenUtil.toPixelsFromDp(
                            context,
                            2f
                        )
                    val shape = GradientDrawable()
                    // Half of the normal background size is used as the radius, so the ends are
                    // fully rounded when that size is the background's height.
                    shape.cornerRadius =
                        ErlangDanmakuConfig.INSTANCE.normalBackGroundSize / 2f
                    shape.setStroke(BarrageSizes.strokeWidth, Color.WHITE)
                    GradientConfig(
                        shape,
                        borderWidthX,
                        borderWidthY
                    )
                } else null
                val text = DanmakuText()
                // Uses the same uuid comparison as the gradient, so the self flag and the
                // highlighted background always match.
                text.self = DeviceInfo.deviceUuid() == it.uuid
                text.content = it.barrageContent
                text.decorator = decoratorData
                mutableState.value =
                    BarrageIntent.AddBarrage(listOf(text))
            }
        }
    }

}
