/*
 * Builds and drives the row of menu buttons along the top of the portrait player controls, and
 * turns taps on them into player messages. setList creates one view per menu item, registers it in
 * menuViews under the item id and chains the views right to left. After that, the show, hide and
 * select helpers and every click route look views up by that same id. The updateLayerState pass
 * reads two view models plus age and network checks to decide which buttons stay visible. Clicks
 * post messages through pageMessenger and send report events, so the parent must set pageMessenger
 * and both view models before these calls do anything.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.player.viewmodel.PlayerViewModel
import app.preview.PlayerViewModel as PreviewPlayerViewModel

import com.rallerel.imgo.nightmode.view.SkinnableImageView
import com.rallerel.oversea.play.databinding.LayerControlPortraitTopBinding
import com.rallerel.imgo.global.AgeDataModel
import com.rallerel.oversea.play.velvivex.module.player.layer.entity.NBMenuItem
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.play.velvivex.module.smallwindow.SmallWindowPreUtils
import com.rallerel.oversea.play.velvivex.module.subtitle.CaptionView
import com.rallerel.oversea.play.velvivex.module.widget.orientation.ScreenState
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconMessage.Builder as MessageBuilder
import com.cyvenor.mgfp.beacon.BeaconSender

import res.R
import app.core.AppContext
import app.util7.NetworkUtils
import app.util7.ScreenUtil
import app.util7.ToastUtils
import app.extensions.ViewClickUtils
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages


import notch.NotchHelper.NotchInfo

class NBPortraitTopControlPanel : ConstraintLayout, View.OnClickListener {
    /**
     * Every click route posts through this sender with a safe call, so while it is null, taps send
     * no messages. Report events still fire.
     */
    var pageMessenger: BeaconSender<PlayerMessages>? = null
    // fragment VM
    var mPlayerFragmentVM : PreviewPlayerViewModel? = null
    // activity VM
    var mActivityVM : PlayerViewModel? = null

    /**
     * Set only after applyScreenPadding has applied the split-state top padding, so the padding is
     * cleared only when this panel set it.
     */
    var mHuaweiResetParams = false

    // 当前字幕是否可用
    var subtitleEnable = false

    // 标记画中画入口点位事件： exp-消息块曝光
    private var pipExposed = false
    // 菜单ID与对应的菜单View
    private val menuViews = SparseArray<View>()
    /**
     * Assigned once in init from getContext(). createMenuView returns null only if this has since
     * been set to null.
     */
    var mContext: Context? = null

    var binding: LayerControlPortraitTopBinding? = null
    /**
     * Pixel sizes converted once in init for the current screen density and reused by setList for
     * item sizes and margins.
     */
    var dp28 : Int
    var dp30 : Int
    var dp20 : Int
    var dp15 : Int
    var dp16 : Int
    var dp10 : Int

    /**
     * Top inset used as padding in split state: the larger of the notch top inset and the status
     * bar inset, or 0 on devices without a notch. For example, insets of 80 and 60 give 80.
     */
    private val safeRange: Int
        get() {
            val safeRange = NotchInfo.topInset.coerceAtLeast(NotchInfo.statusBarInset)
            return if (!NotchInfo.hasNotch) 0 else safeRange
        }

    /**
     * Decides the final visibility of the picture-in-picture item and sends its exposure report at
     * most once per visible period. A missing item fails the first test, so it only resets the
     * flag. When the conditions fail, the flag is cleared and the item hidden, so the next time it
     * appears it is reported again.
     */
    @RunCatching
    private fun updatePipEntryExposure() {
        val menuPortPicInChild =
            menuViews[NBTopControlDataSource.PTMenuItemType.MENU_ITEM_FLOAT_WINDOW_PLAY.id]
        // 当picinpic菜单item可见、非听视频且pipSwitch开启时才进入曝光逻辑
        if (menuPortPicInChild?.visibility == VISIBLE && mActivityVM?.isAudioMode() == false
            && mActivityVM?.isPipSwitch() == true && mPlayerFragmentVM?.isAuthRespValid() == false
        ) {
            menuPortPicInChild.visibility = VISIBLE
            // Repeated refreshes while the item stays visible stop here, so the exposure is not
            // reported twice.
            if (pipExposed) return
            NBCommonReporter.reportPipEntryExposure(
                    "2",
                    SmallWindowPreUtils.isPipOpAllowed(context.applicationContext)
            )
            pipExposed = true
            return
        }
        // 其它状态消失
        pipExposed = false
        menuPortPicInChild?.visibility = GONE
    }

    /**
     * Read-only view of subtitleEnable, which callers set directly.
     */
    val isSubtitleEnabled: Boolean
        get() = subtitleEnable

    /**
     * The picture-in-picture menu view, or null before setList has registered it.
     */
    val pipAnchorView: View?
        get() = menuViews[NBTopControlDataSource.PTMenuItemType.MENU_ITEM_FLOAT_WINDOW_PLAY.id]

    constructor(context: Context) : super(context) {}
    constructor(context: Context, set: AttributeSet?) : super(context, set) {}
    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {}

    /**
     * Runs after whichever constructor's super call, so getContext() is already valid. Inflating
     * with this as root attaches the layout before binding to it.
     */
    init {
        this.mContext = getContext()
        binding = LayerControlPortraitTopBinding.bind(View.inflate(context,R.layout.layer_control_portrait_top,this))
        dp28 = ScreenUtil.toPixelsFromDp(mContext, 28F)
        dp30 = ScreenUtil.toPixelsFromDp(mContext, 30F)
        dp20 = ScreenUtil.toPixelsFromDp(mContext, 20F)
        dp15 = ScreenUtil.toPixelsFromDp(mContext, 15F)
        dp16 = ScreenUtil.toPixelsFromDp(mContext, 16F)
        dp10 = ScreenUtil.toPixelsFromDp(mContext, 10F)
    }

    /**
     * 判断当前听视频、画中画菜单是否可用并更新
     */
    fun updateAudioAndPip() {
        // 更新pip 听视频菜单
        if(mPlayerFragmentVM?.isNotSupported == true){
            // The audio item is shown only when isNotSupported is true. Its selected state mirrors
            // audio mode, and an unknown mode counts as not selected.
            showMenuItem(NBTopControlDataSource.PTMenuItemType.MENU_ITEM_AUDIO.id)
            setItemSelected(
                    mActivityVM?.isAudioMode() ?: false,
                    NBTopControlDataSource.PTMenuItemType.MENU_ITEM_AUDIO.id
            )
        } else {
            hideMenuItem(NBTopControlDataSource.PTMenuItemType.MENU_ITEM_AUDIO.id)
        }
        // Each VM call compared with == true, so a null view model hides the item.
        // updatePipEntryExposure applies the same three conditions, plus the item's current
        // visibility.
        setItemVisible(NBTopControlDataSource.PTMenuItemType.MENU_ITEM_FLOAT_WINDOW_PLAY.id,
                mActivityVM?.isAudioMode()?.not() == true && mActivityVM?.isPipSwitch() == true
                        && mPlayerFragmentVM?.isAuthRespValid()?.not() == true)
    }

    /**
     * 更新DLNA菜单显示状态,
     */
    fun updateDlnaVisibility() {
        // Shown only when ads are available, audio mode is known and off, and the age restriction
        // is not active. A null view model hides it.
        if (mPlayerFragmentVM?.isAdAvailable() == true && mActivityVM?.isAudioMode()?.not() == true
                && !AgeDataModel.getInstance().isRestricted()) {
            showMenuItem(NBTopControlDataSource.PTMenuItemType.MENU_ITEM_DLNA.id)
        } else {
            hideMenuItem(NBTopControlDataSource.PTMenuItemType.MENU_ITEM_DLNA.id)
        }
    }

    /**
     * The panel is visible only when permission is allowed and isRemovePlayingShowing is false.
     * The order of the steps below matters because later steps overwrite visibility set by earlier
     * ones.
     */
    fun updateLayerState(isPermissionAllowed: Boolean, isShowTemporarilyWithoutOp: Boolean, isRemovePlayingShowing: Boolean, screenState: ScreenState) {
        val isVisible = isPermissionAllowed && isRemovePlayingShowing.not()
        visibility = if (isVisible) VISIBLE else GONE
        if (isVisible) {
            refreshMenuStates()
            applyScreenPadding(screenState)
        }
        // Forces DLNA, CC, settings and picture-in-picture all visible, or all hidden while DLNA
        // is playing. This runs after refreshMenuStates and is skipped when the fragment VM is
        // null.
        mPlayerFragmentVM?.let { updateMenuVisibility(!it.isDlnaPlaying()) }
        // 字幕菜单更新
        if (subtitleEnable) {
            //有字幕菜单
            showMenuItem(NBTopControlDataSource.PTMenuItemType.MENU_CC.id)
        } else {
            //无字幕菜单
            hideMenuItem(NBTopControlDataSource.PTMenuItemType.MENU_CC.id)
        }
        // dlna菜单更新
        if (mPlayerFragmentVM?.isAdAvailable() == true && mActivityVM?.isAudioMode()?.not() == true
                && !AgeDataModel.getInstance().isRestricted() && mPlayerFragmentVM?.isDlnaPlaying() == false) {
            // Repeats the updateDlnaVisibility test and also requires that DLNA is not playing,
            // undoing the forced show from updateMenuVisibility.
            showMenuItem(NBTopControlDataSource.PTMenuItemType.MENU_ITEM_DLNA.id)
        } else {
            hideMenuItem(NBTopControlDataSource.PTMenuItemType.MENU_ITEM_DLNA.id)
        }
        // Runs last so it can hide the picture-in-picture item that updateMenuVisibility may have
        // just forced visible.
        updatePipEntryExposure()
    }

    override fun onClick(view: View?) {
        // Views get their menu item id in setList, so the id alone selects the branch below. A
        // null view is ignored.
        val id = view?.id ?: return
        if (id == NBTopControlDataSource.PTMenuItemType.MENU_ITEM_SETTING.id) {
            //点击设置按钮
            pageMessenger?.post(
                    BeaconBuilder.builder(
                            PlayerMessages::class.java,
                            "OPEN_PORTRAIT_SETTING"
                    ).build()
            )
            //各种上报点击设置按钮后埋点
            NBCommonReporter.reportEvent14()
        } else if (id == NBTopControlDataSource.PTMenuItemType.MENU_ITEM_AUDIO.id) {
            //点击听视频按钮
            mActivityVM?.isAudioMode()?.let {
                //根据当前状态投递对应的消息
                val msg = if (it) "MSG_HIDE_AUDIO_LAYER" else "MSG_SHOW_AUDIO_LAYER"
                // When audio mode is unknown, the whole block is skipped. Otherwise the message
                // flips the current mode, for example true posts the hide message.
                pageMessenger?.post(
                        BeaconBuilder.builder(PlayerMessages::class.java, msg)
                                .also { builder -> fillAudioArgs(builder) }.build()
                )
                // The selected state is flipped right away from the previous mode rather than
                // waiting for the view model to change.
                setItemSelected(
                        !it,
                        NBTopControlDataSource.PTMenuItemType.MENU_ITEM_AUDIO.id
                )
                //各种埋点处理
                NBCommonReporter.reportStatusEvent109(!it)
            }
        } else if (id == NBTopControlDataSource.PTMenuItemType.MENU_ITEM_FLOAT_WINDOW_PLAY.id) {
            //播放中右上角入口
            NBCommonReporter.reportPipEntryEvent(
                    "2",
                    SmallWindowPreUtils.isPipOpAllowed(context.applicationContext)
            )
            //进入小窗播放
            pageMessenger?.post(
                    BeaconBuilder.builder(
                            PlayerMessages::class.java, "MSG_PANEL_PICTURE"
                    ).build()
            )

        } else if (id == NBTopControlDataSource.PTMenuItemType.MENU_ITEM_DLNA.id) {
            //点击DLNA按钮
            if (!NetworkUtils.isWifiAvailable()) {
                // 这里弹出的弹窗是wifi提示弹窗
                pageMessenger?.post(
                        BeaconBuilder.builder(PlayerMessages::class.java, "MSG_CAST_WIFI_PORT_TIP_VIEW").also { builder ->
                            fillFloatBusiness(builder)
                        }.build()
                )
                // Without Wi-Fi, a second message is posted after the Wi-Fi tip, built by
                // fillPlayerLayer.
                pageMessenger?.post(
                        BeaconBuilder.builder(PlayerMessages::class.java, "CHANGE_PAUSE_PLAY")
                            .also { builder -> fillPlayerLayer(builder) }.build()
                )
                // Returning here skips the DLNA control message and its report.
                return
            }

            // Reached only with Wi-Fi available.
            pageMessenger?.post(BeaconBuilder.builder(PlayerMessages::class.java, "MSG_SHOW_DLNA_CONTROL").build())

            NBCommonReporter.reportAirEvent10()
        } else if (id == NBTopControlDataSource.PTMenuItemType.MENU_CC.id){
            // The network check comes first, so without a connection the user sees the no-network
            // toast even when subtitles are unavailable.
            if (noNetToast()) {
                return
            }
            // 如果当前字幕不可用
            if (!subtitleEnable) {
                val tipStr = context.resources.getString(R.string.player_no_subtitle)
                ToastUtils.showBottomToast(tipStr)
                return
            }
            // Posted only with a connection and subtitles enabled.
            pageMessenger?.post(BeaconBuilder.builder(PlayerMessages::class.java, "VOD_SHOW_PORT_SUBTITLE_PANEL").build())
        }
    }

    /**
     * Does nothing for an id that setList never registered.
     */
    private fun setItemSelected(isSelected: Boolean, menuItemId: Int) {
        val view = menuViews[menuItemId]
        if (view != null) {
            view.isSelected = isSelected
        }
    }

    private fun refreshMenuStates() {
        // 刷新听视频、画中画、DLNA状态
        updateAudioAndPip()
        updateDlnaVisibility()
    }

    private fun applyScreenPadding(state: ScreenState) {
        // Only the split state adds top padding. Any other state removes padding only if this
        // method added it earlier.
        if (state.state == ScreenState.SPLIT_STATE.state) {
            // 华为分屏使用刘海属性
            binding?.rootContainer?.setPadding(0, safeRange, 0, 0)
            mHuaweiResetParams = true
        } else {
            if (mHuaweiResetParams) {
                binding?.rootContainer?.setPadding(0, 0, 0, 0)
            }
            mHuaweiResetParams = false
        }
    }

    /**
     * Applies one visibility to these four items and leaves the audio item unchanged.
     */
    private fun updateMenuVisibility(isVisible: Boolean) {
        val itemTypes = listOf(
                NBTopControlDataSource.PTMenuItemType.MENU_ITEM_DLNA,
                NBTopControlDataSource.PTMenuItemType.MENU_CC,
                NBTopControlDataSource.PTMenuItemType.MENU_ITEM_SETTING,
                NBTopControlDataSource.PTMenuItemType.MENU_ITEM_FLOAT_WINDOW_PLAY)
        for (type in itemTypes) {
            if (isVisible) showMenuItem(type.id) else hideMenuItem(type.id)
        }
    }

    /**
     * 设置展示在右上角控制栏上的menu项
     * @param menuItemList 右上角menu项集合
     */
    fun setList(menuItemList: List<NBMenuItem>) {
        for (item in menuItemList) {
            val itemId = item.id
            // A null view stops the loop, so this item and all later items in the list are not
            // added.
            val menuItemView = createMenuView(item) ?: return
            // Registering the view is what lets the show, hide, select and click code find it
            // later.
            menuViews.put(itemId, menuItemView)
            // The view id must equal the menu item id, because onClick and endToStart in later
            // items both match on it.
            menuItemView.id = item.id
            // Clicks are debounced with an interval of 200 before onClick runs.
            ViewClickUtils.setDebouncedClickListener(menuItemView,200,this)
            // The CC item sizes to its caption text. Every other item is a 28dp square icon.
            val itemLayoutParams = if (itemId == NBTopControlDataSource.PTMenuItemType.MENU_CC.id) {
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            } else {
                LayoutParams(dp28, dp28)
            }
            // 末尾项贴父布局右侧20dp，其余项间隔30dp
            if (item.endToEndId == 0) {
                // An endToEndId of 0 marks the rightmost item. Any other value anchors this item
                // to the left of the view with that id, so that view needs to be in the container.
                itemLayoutParams.endToEnd = LayoutParams.PARENT_ID
                itemLayoutParams.marginEnd = dp20
            } else {
                itemLayoutParams.marginEnd = dp30
                itemLayoutParams.endToStart = item.endToEndId
            }
            // Every item sits 16dp below the container top. Split-state padding, when set, adds to
            // this.
            itemLayoutParams.topMargin = dp16
            binding?.rootContainer?.addView(menuItemView, itemLayoutParams)
        }
    }

    /**
     * 构造menu item view
     * @param menuItem       menu item消息模型
     * @return 新构造实例
     */
    private fun createMenuView(menuItem: NBMenuItem): View? {
        //CC字幕
        if (menuItem.id == NBTopControlDataSource.PTMenuItemType.MENU_CC.id) {
            // The CC item is the only one built as a CaptionView, so setSubtitleTitle can update
            // its text.
            return CaptionView(getContext())
        }

        // Icon items get their drawable as a background, not as the image content.
        val itemView = mContext?.let { SkinnableImageView(it) }
        itemView?.background = mContext?.let { ContextCompat.getDrawable(it, menuItem.iconResId) }
        return itemView
    }

    fun setSubtitleTitle(titleBean: PlayerSubtitleEntity.TitleBean?) {
        val titleView = menuViews[NBTopControlDataSource.PTMenuItemType.MENU_CC.id]
        // Does nothing before the CC item exists, or if the view under that id is not a
        // CaptionView.
        if(titleView is CaptionView){
            titleView.updateCaption(titleBean)
        }
    }

    /**
     * 根据传入的参数设置指定menu item的visibility
     * @param menuItemId        menuItem ID
     * @param isVisible          menuItem显/隐
     */
    private fun setItemVisible(menuItemId: Int, isVisible: Boolean) {
        // Boolean form of showMenuItem and hideMenuItem.
        if (isVisible) {
            showMenuItem(menuItemId)
        } else {
            hideMenuItem(menuItemId)
        }
    }

    /**
     * 更新设置项显示状态
     */
    fun updateSettingVisibility() {
        // Settings stay hidden while the age restriction is active.
        if (AgeDataModel.getInstance().isRestricted()) {
            hideMenuItem(NBTopControlDataSource.PTMenuItemType.MENU_ITEM_SETTING.id)
        } else {
            showMenuItem(NBTopControlDataSource.PTMenuItemType.MENU_ITEM_SETTING.id)
        }
    }

    /**
     * 根据传入菜单ID，设置其visibility为GONE
     * @param menuItemId  菜单ID
     */
    fun hideMenuItem(menuItemId: Int) {
        // Ids that were not registered are ignored.
        val view = menuViews[menuItemId]
        view?.visibility = GONE
    }

    val isDlnaVisible: Boolean
        get() {
            // Returns false if DLNA was never registered. It checks only the item's own
            // visibility, not whether the whole panel is shown.
            val view = menuViews[NBTopControlDataSource.PTMenuItemType.MENU_ITEM_DLNA.id] ?: return false
            return view.visibility == VISIBLE
        }

    /**
     * 根据传入菜单ID，设置其visibility为VISIBLE
     * @param menuItemId  菜单ID
     */
    fun showMenuItem(menuItemId: Int) {
        // Ids that were not registered are ignored.
        val view = menuViews[menuItemId]
        view?.visibility = VISIBLE
    }

    /**
     *  判断是有网。没网toast
     * @return
     */
    @RunCatching
    private fun noNetToast(): Boolean {
        // Returns true after showing the toast, so the caller can stop.
        if (!NetworkUtils.isNetworkConnected()) {
            val tipStr = AppContext.getContext().resources.getString(
                R.string.player_no_network
            )
            ToastUtils.showBottomToast(tipStr)
            return true
        }
        return false
    }

    companion object {
        /**
         * Adds the two boolean arguments, true then false, to both audio layer messages.
         */
        private fun fillAudioArgs(messageBuilder: MessageBuilder<*>) {
            messageBuilder.booleanValues(
                true,
                false
            )
        }

        /**
         * Tags the Wi-Fi tip message with the float business layer type.
         */
        private fun fillFloatBusiness(messageBuilder: MessageBuilder<*>) {
            messageBuilder.setType("type_layer_float_business")
        }

        private fun fillPlayerLayer(messageBuilder: MessageBuilder<*>) {
            // Adds the int argument 1 and the player layer type to the pause or play message.
            messageBuilder.intValue(1).setType("type_layer_player")
        }
    }

}
