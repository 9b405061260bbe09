/*
 * Implements a folded player control strip that shows the current definition and playback speed, a
 * barrage on/off switch and a barrage settings button, and turns taps into messages posted through
 * a BeaconSender instead of acting on the player itself. Its state comes from two player view
 * models and from the global ConfigManager barrage flags, and nothing is read or posted until bind
 * supplies the view models, sender and lifecycle owner. After bind, observers on the view models
 * keep the disabled state and the speed and definition labels current. Each tap opens a new dialog
 * after dismissing any one still showing, and the dialog callbacks become messages for the player
 * or float-business layers. The barrage settings dialog calls back into this panel through
 * BarrageSettingsListener, and a first-frame message from the sender repeats the refresh that bind
 * performs.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import barrage.BarrageSettingData
import barrage.NBBarrageShieldData
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.rallerel.oversea.play.databinding.ViewNbFoldControlLayoutBinding
import com.rallerel.oversea.play.velvivex.module.danmu.BarrageSettingsListener
import com.rallerel.oversea.play.velvivex.module.danmu.NBBarrageShieldType
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager
import com.rallerel.oversea.lansaza.external.data.response.SpeedItem
import com.cyvenor.aop.RunCatching
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconListener2
import com.cyvenor.mgfp.beacon.BeaconSender
import app.core.AppContext
import app.extensions.runSafely
import app.info.ModuleItem
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages
import app.model2.VideoAuthRespData
import app.model2.VideoSourcesItem
import res.R
import app.player.viewmodel.PlayerViewModel as SharedPlayerViewModel
import app.util7.CollectionUtils
import app.util7.NetworkUtils
import app.util7.ScreenUtil
import app.util7.ToastUtils
import app.preview.PlayerViewModel

class NBFoldControlPanel : SkinnableFrameLayout, BarrageSettingsListener, BeaconListener2<PlayerMessages> {
    /**
     * Inflated with attachToParent set to true in every constructor, so the layout's views become
     * children of this frame layout and are reached only through this binding.
     */
    private lateinit var binding: ViewNbFoldControlLayoutBinding

    /**
     * Supplies speed, current source, auth response data and the offline list; it is set only on
     * the first bind, and until then every read falls back to its default.
     */
    private var playerViewModel: PlayerViewModel? = null
    /**
     * Read only for the ad-running flag and observed for audio mode and ad state; it may stay
     * null, because bind defaults this argument to null.
     */
    private var sharedPlayerViewModel: SharedPlayerViewModel? = null

    /**
     * Kept so that hide and the next tap on the same button can dismiss a dialog that is still
     * showing.
     */
    private var barrageSettingDialog: NBFoldBarrageSettingDialog? = null
    private var definitionDialog: NBFoldDefinitionDialog? = null
    private var speedDialog: NBFoldSpeedDialog? = null

    /**
     * Local copy of the barrage rendering flag. The switch toggles it, and syncBarrageState
     * overwrites it from ConfigManager.
     */
    private var barrageEnabled = false
    /**
     * The only outbound channel. It stays null until bind, so taps made before then post nothing.
     * It is also the source of onChanged through observeSticky.
     */
    private var beaconSender: BeaconSender<PlayerMessages>? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Holds the latest width animation, so that a new show or hide can end one that is still
     * running before deciding what to do.
     */
    private var barrageSettingsAnimator: ValueAnimator? = null

    /**
     * Constructor for creating the panel in code. It inflates the layout and installs the click
     * listeners for next video, definition, speed, the barrage switch and barrage settings.
     */
    constructor(context: Context) : super(context) {
        binding = ViewNbFoldControlLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.run {
            // playOfflineNext returns true when it handled the tap, by posting the next offline
            // item or showing the last-one toast. Only a false result falls through to posting
            // MSG_PLAY_COMPLETION.
            foldNextVideoRl.setOnClickListener {
                if (!playOfflineNext()) {
                    beaconSender?.post(BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_PLAY_COMPLETION").build())
                }
            }
            // 清晰度按钮事件
            llFoldDefinition.setOnClickListener {
                // Dismissing the old dialog before the reference is replaced keeps it from staying
                // on screen with nothing left able to close it.
                definitionDialog?.run {
                    if (isShowing) {
                        dismiss()
                    }
                }
                definitionDialog = NBFoldDefinitionDialog(getContext())
                val currentSourceItem = this@NBFoldControlPanel.currentSourceItem
                // Falls back to definition 1 when no current source item is available, for example
                // before bind.
                val definition = currentSourceItem?.definitionValue ?: 1
                // videoSources is rebuilt on every tap, so the dialog gets the current auth data,
                // the ABR entry, the Wi-Fi merge and the selected flags as they stand now.
                definitionDialog?.setData(definition, videoSources, object : NBFoldDefinitionDialog.DefinitionCallback {
                    override fun onDefinitionSelected(item: VideoSourcesItem?) {
                        beaconSender?.post(BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_CHANGE_DEFINITION")
                                .setData(item)
                                .setTargetType("type_layer_player")
                                .build()
                        )
                    }
                })
                definitionDialog?.show()
            }
            llFoldSpeed.setOnClickListener {
                speedDialog?.run {
                    if (isShowing) {
                        dismiss()
                    }
                }
                speedDialog = NBFoldSpeedDialog(getContext())
                // With no view model the dialog opens with a maximum of 2.0 and a current speed of
                // 1.0. The maximum also defaults to 2.0 when CURRENT_MAX_SPEED holds no value.
                val maxSpeed: Float = playerViewModel?.getValueOrDefault("CURRENT_MAX_SPEED", 2.0f) ?: 2.0f
                val currentSpeed: Float = playerViewModel?.getPlayerSpeed() ?: 1.0f
                speedDialog?.setData(currentSpeed, maxSpeed, speedList, object : NBFoldSpeedDialog.SpeedCallback {
                    override fun onSpeedChanged(value: Float, name: String) {
                        // The chosen speed goes to the player layer, while the pay tip and the
                        // maximum-speed tip below go to the float-business layer.
                        beaconSender?.post(
                                BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_CHANGE_PLAY_SPEED")
                                        .setFloat(value)
                                        .setTargetType("type_layer_player")
                                        .build()
                        )
                    }

                    override fun onPayRequired(msg: String) {
                        beaconSender?.post(
                                BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_SHOW_SPEED_PAY_TIP")
                                        .setText(msg)
                                        .setTargetType("type_layer_float_business")
                                        .build()
                        )
                    }

                    override fun onSpeedSelected(speed: Float) {
                        beaconSender?.post(
                                BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_SHOW_MAX_SPEED_TIP")
                                        .setFloat(speed)
                                        .setTargetType("type_layer_float_business")
                                        .build()
                        )
                    }
                })
                speedDialog?.show()
            }
            flFoldPlayBarrageSwitch.setOnClickListener {
                runSafely {
                    // The local flag is flipped before posting, so the message and the view update
                    // carry the same new value. The view changes at once and does not wait for
                    // ConfigManager to reflect the change.
                    barrageEnabled = !barrageEnabled
                    beaconSender?.post(
                            BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_CHECK_BARRAGE_SWITCH")
                                    .setBoolean(barrageEnabled)
                                    .build()
                    )
                    updateBarrageView(barrageEnabled)
                }
            }
            // 弹幕设置按钮
            flFoldBarrageSettings.setOnClickListener {
                if (barrageSettingDialog != null && barrageSettingDialog!!.isShowing) {
                    barrageSettingDialog!!.dismiss()
                }
                // Passes this panel as the dialog's BarrageSettingsListener, so slider and shield
                // changes come back through setProgress, updateLayout and setShieldEnabled.
                barrageSettingDialog = NBFoldBarrageSettingDialog(getContext(), this@NBFoldControlPanel)
                barrageSettingDialog?.show()
            }
        }
    }

    /**
     * Constructor used for XML inflation. It installs the same layout and listeners as the
     * one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewNbFoldControlLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.run {
            foldNextVideoRl.setOnClickListener {
                if (!playOfflineNext()) {
                    beaconSender?.post(BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_PLAY_COMPLETION").build())
                }
            }
            llFoldDefinition.setOnClickListener {
                definitionDialog?.run {
                    if (isShowing) {
                        this.dismiss()
                    }
                }
                definitionDialog = NBFoldDefinitionDialog(getContext())
                val currentSourceItem = this@NBFoldControlPanel.currentSourceItem
                val definition = currentSourceItem?.definitionValue ?: 1
                definitionDialog?.setData(definition, videoSources, object : NBFoldDefinitionDialog.DefinitionCallback {
                    override fun onDefinitionSelected(item: VideoSourcesItem?) {
                        beaconSender?.post(
                                BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_CHANGE_DEFINITION")
                                        .setData(item)
                                        .setTargetType("type_layer_player")
                                        .build()
                        )
                    }
                })
                definitionDialog?.show()
            }
            llFoldSpeed.setOnClickListener {
                speedDialog?.run {
                    if (isShowing) {
                        dismiss()
                    }
                }
                speedDialog = NBFoldSpeedDialog(getContext())
                val maxSpeed: Float = playerViewModel?.getValueOrDefault("CURRENT_MAX_SPEED", 2.0f) ?: 2.0f
                val currentSpeed: Float = playerViewModel?.getPlayerSpeed() ?: 1.0f
                speedDialog?.setData(currentSpeed, maxSpeed, speedList, object : NBFoldSpeedDialog.SpeedCallback {
                    override fun onSpeedChanged(value: Float, name: String) {
                        beaconSender?.post(
                                BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_CHANGE_PLAY_SPEED")
                                        .setFloat(value)
                                        .setTargetType("type_layer_player")
                                        .build()
                        )
                    }

                    override fun onPayRequired(msg: String) {
                        beaconSender?.post(
                                BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_SHOW_SPEED_PAY_TIP")
                                        .setText(msg)
                                        .setTargetType("type_layer_float_business")
                                        .build()
                        )
                    }

                    override fun onSpeedSelected(speed: Float) {
                        beaconSender?.post(
                                BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_SHOW_MAX_SPEED_TIP")
                                        .setFloat(speed)
                                        .setTargetType("type_layer_float_business")
                                        .build()
                        )
                    }
                })
                speedDialog?.show()
            }
            flFoldPlayBarrageSwitch.setOnClickListener {
                runSafely {
                    barrageEnabled = !barrageEnabled
                    beaconSender?.post(
                            BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_CHECK_BARRAGE_SWITCH")
                                    .setBoolean(barrageEnabled)
                                    .build()
                    )
                    updateBarrageView(barrageEnabled)
                }
            }
            flFoldBarrageSettings.setOnClickListener {
                if (barrageSettingDialog != null && barrageSettingDialog!!.isShowing) {
                    barrageSettingDialog!!.dismiss()
                }
                barrageSettingDialog = NBFoldBarrageSettingDialog(getContext(), this@NBFoldControlPanel)
                barrageSettingDialog?.show()
            }
        }
    }

    /**
     * Constructor with a default style attribute. It installs the same layout and listeners as the
     * one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewNbFoldControlLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.run {
            foldNextVideoRl.setOnClickListener {
                if (!playOfflineNext()) {
                    beaconSender?.post(BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_PLAY_COMPLETION").build())
                }
            }
            llFoldDefinition.setOnClickListener {
                definitionDialog?.run {
                    if (isShowing) {
                        this.dismiss()
                    }
                }
                definitionDialog = NBFoldDefinitionDialog(getContext())
                val currentSourceItem = this@NBFoldControlPanel.currentSourceItem
                val definition = currentSourceItem?.definitionValue ?: 1
                definitionDialog?.setData(definition, videoSources, object : NBFoldDefinitionDialog.DefinitionCallback {
                    override fun onDefinitionSelected(item: VideoSourcesItem?) {
                        beaconSender?.post(
                                BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_CHANGE_DEFINITION")
                                        .setData(item)
                                        .setTargetType("type_layer_player")
                                        .build()
                        )
                    }
                })
                definitionDialog?.show()
            }
            llFoldSpeed.setOnClickListener {
                speedDialog?.run {
                    if (isShowing) {
                        dismiss()
                    }
                }
                speedDialog = NBFoldSpeedDialog(getContext())
                val maxSpeed: Float = playerViewModel?.getValueOrDefault("CURRENT_MAX_SPEED", 2.0f) ?: 2.0f
                val currentSpeed: Float = playerViewModel?.getPlayerSpeed() ?: 1.0f
                speedDialog?.setData(currentSpeed, maxSpeed, speedList, object : NBFoldSpeedDialog.SpeedCallback {
                    override fun onSpeedChanged(value: Float, name: String) {
                        beaconSender?.post(
                                BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_CHANGE_PLAY_SPEED")
                                        .setFloat(value)
                                        .setTargetType("type_layer_player")
                                        .build()
                        )
                    }

                    override fun onPayRequired(msg: String) {
                        beaconSender?.post(
                                BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_SHOW_SPEED_PAY_TIP")
                                        .setText(msg)
                                        .setTargetType("type_layer_float_business")
                                        .build()
                        )
                    }

                    override fun onSpeedSelected(speed: Float) {
                        beaconSender?.post(
                                BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_SHOW_MAX_SPEED_TIP")
                                        .setFloat(speed)
                                        .setTargetType("type_layer_float_business")
                                        .build()
                        )
                    }
                })
                speedDialog?.show()
            }
            flFoldPlayBarrageSwitch.setOnClickListener {
                runSafely {
                    barrageEnabled = !barrageEnabled
                    beaconSender?.post(
                            BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_CHECK_BARRAGE_SWITCH")
                                    .setBoolean(barrageEnabled)
                                    .build()
                    )
                    updateBarrageView(barrageEnabled)
                }
            }
            flFoldBarrageSettings.setOnClickListener {
                if (barrageSettingDialog != null && barrageSettingDialog!!.isShowing) {
                    barrageSettingDialog!!.dismiss()
                }
                barrageSettingDialog = NBFoldBarrageSettingDialog(getContext(), this@NBFoldControlPanel)
                barrageSettingDialog?.show()
            }
        }
    }

    /**
     * Any one of the four flags (audio layer, VIP view, DLNA, ad running) disables all four entry
     * controls and dims them to alpha 0.2. When all four are false, the controls are enabled at
     * alpha 1.0. A missing view model counts as false, and the next-video button is never touched.
     */
    @RunCatching
    private fun disableButton() {
        val isAudioMode = playerViewModel?.isAudioLayerShow() ?: false
        val isVipViewShow = playerViewModel?.isVipViewShow() ?: false
        val isDlnaPlaying = playerViewModel?.isDlnaPlaying() ?: false
        val adRunning = sharedPlayerViewModel?.isAdRunning ?: false
        var disable = false
        if (isAudioMode || isDlnaPlaying || adRunning || isVipViewShow) {
            disable = true
        }

        val disableAlpha = if (disable) 0.2f else 1.0f
        binding.llFoldSpeed.alpha = disableAlpha
        binding.llFoldSpeed.isEnabled = !disable
        binding.llFoldDefinition.alpha = disableAlpha
        binding.llFoldDefinition.isEnabled = !disable
        binding.flFoldBarrageSettings.alpha = disableAlpha
        binding.flFoldBarrageSettings.isEnabled = !disable
        binding.flFoldPlayBarrageSwitch.alpha = disableAlpha
        binding.flFoldPlayBarrageSwitch.isEnabled = !disable
    }

    /**
     * Read fresh from the view model on each access, so the labels and the dialog always reflect
     * the latest source. It is null before bind.
     */
    private val currentSourceItem: VideoSourcesItem?
        get() {
            return playerViewModel?.getCurrentSourceData()
        }
    /**
     * The speed options from the auth response's config. This is null when no auth data is stored.
     */
    private val speedList: List<SpeedItem>?
        get() {
            val data: VideoAuthRespData? = playerViewModel?.getValue2("AUTH_RESP_DATA")
            return data?.config?.speed
        }

    /**
     * Builds the list for the definition dialog. It copies the auth response's sources, appends an
     * ABR entry when it applies, drops a definition-"0" entry on Wi-Fi through mergeVideoSources,
     * and then marks exactly one selected item. For example, sources [def 2, def 3] with ABR
     * supported but not chosen and a current def of 3 become [def 2, def 3, ABR], and only index 1
     * is marked selected. With no auth data the list stays empty.
     */
    private val videoSources: List<VideoSourcesItem?>
        get() {
            val authRespData: VideoAuthRespData? = playerViewModel?.getValue2("AUTH_RESP_DATA")
            val definitions: MutableList<VideoSourcesItem?> = ArrayList()
            runSafely {
                if (authRespData != null) {
                    authRespData.videoSources?.run { definitions.addAll(this) }
                    val supportAbr: Boolean = playerViewModel?.getValue2("CURRENT_SOURCE_SUPPORT_ABR") ?: false
                    // The ABR entry is added only when at least one real source exists, and always
                    // last, which findSelectedSourceIndex relies on when it scans from the end.
                    if (definitions.isNotEmpty() && supportAbr) {
                        definitions.add(buildAbrSourceItem())
                    }
                    // The merge runs only when Wi-Fi is available. Otherwise any definition-"0"
                    // entry stays in the list.
                    if (NetworkUtils.isWifiAvailable()) {
                        mergeVideoSources(definitions)
                    }
                }
                val selectedIndex = findSelectedSourceIndex(definitions)
                // When no index matches, the isSelected flags are left as they came from the auth
                // data rather than cleared.
                if (selectedIndex != -1) {
                    val size = definitions.size
                    for (i in 0 until size) {
                        definitions[i]?.isSelected = i == selectedIndex
                    }
                }
            }
            return definitions
        }

    /**
     * Plays the next cached item while offline playback has no network. It returns true when the
     * current video is found in the offline list, whether the next item is posted or the last-one
     * toast is shown. It returns false in every other case, including online playback, missing
     * download info and a current video absent from the list.
     */
    @RunCatching
    private fun playOfflineNext(): Boolean {
        val videoPlayData = playerViewModel?.getVideoPlayData()
        if (videoPlayData != null) {
            if (videoPlayData.playOfflineNoNet) {
                val downloadInfo = videoPlayData.downloadInfo
                if (downloadInfo != null) {
                    val offlineCacheList: PlayInfoData.Template.Module? = playerViewModel?.getOfflineVideoList()
                    if (offlineCacheList != null) {
                        offlineCacheList.media?.list?.run {
                            if (isNotEmpty()) {
                                var index = -1
                                for (i in indices) {
                                    val item = get(i)
                                    // Matches by comparing the string form of the download's
                                    // videoId with each item's videoId.
                                    if (downloadInfo.videoId.toString() == item.videoId) {
                                        index = i
                                        break
                                    }
                                }
                                if (index != -1) {
                                    // For example, with three items and the current one at index
                                    // 2, 2 + 1 is not less than 3, so the toast is shown and no
                                    // message is posted.
                                    if (index + 1 < this.size) {
                                        offlineCacheList.run {
                                            // The message carries the next item followed by the
                                            // whole offline module.
                                            val items: Array<ModuleItem> = arrayOf(this@run.media!!.list!![index + 1], offlineCacheList)
                                            this@NBFoldControlPanel.beaconSender?.post(BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_CLICK_OFFLINE_VIDEO")
                                                    .setArray(items)
                                                    .build())
                                        }
                                    } else {
                                        ToastUtils.showBottomResourceToast(R.string.offline_last_one)
                                    }
                                    return true
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    @RunCatching
    private fun rendDefinitionUI() {
        var standardName: String = currentSourceItem?.standardName ?: ""
        if (isSmartSource) {
            standardName = context.getString(R.string.vod_smart_text) + " " + standardName
        }
        binding.foldDefinitionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (standardName.length > 5) 15f else 17f)
        if (!TextUtils.isEmpty(standardName)) {
            binding.foldDefinitionTv.text = standardName
        } else {
            binding.foldDefinitionTv.text = ""
        }
    }

    @RunCatching
    private fun rendEntryUI() {
        // Refreshes both entry labels. It is called from bind and from the first-frame message.
        rendDefinitionUI()
        rendSpeedUI()
    }

    @RunCatching
    private fun rendSpeedUI() {
        runSafely {
            val speed = playerViewModel?.getPlayerSpeed()
            // A speed of exactly 1.0 shows the normal-speed string. Any other value is shown as
            // its float text plus "X", so 1.5 becomes "1.5X".
            binding.foldSpeedTv.text = if (speed == 1.0f) context.getString(R.string.vod_speed_normal_name) else speed.toString() + "X"
        }
    }

    /**
     * Registers the observers only when a lifecycle owner is set; bind sets it before calling
     * this. Each observer ignores the value it receives and re-runs the whole disable or render
     * step.
     */
    private fun observeViewModels() {
        lifecycleOwner?.let {
            playerViewModel?.observeData(it, "DLNA_PLAYING") { _: Boolean -> disableButton() }
            playerViewModel?.observeData(it, "VIP_VIEW_SHOW") { _: Boolean -> disableButton() }
            sharedPlayerViewModel?.observeData(it, "AUDIO_MODE") { _: Boolean -> disableButton() }
            sharedPlayerViewModel?.observeData(it, "IS_AD_RUNNING") { _: Boolean -> disableButton() }
            // Subscribes this panel to the sender as a sticky observer, so onChanged receives
            // player messages, possibly including one already posted.
            beaconSender?.observeSticky(it, this)
            playerViewModel?.observeData(it, "PLAYER_SPEED") { _: Float -> rendSpeedUI() }
            playerViewModel?.observeData(it, "CURRENT_SOURCE_DATA") { _: VideoSourcesItem -> rendDefinitionUI() }
        }
    }

    override fun dismiss() {

    }

    override fun refresh() {

    }

    @RunCatching
    fun hide() {
        if (barrageSettingDialog != null && barrageSettingDialog!!.isShowing) {
            barrageSettingDialog!!.dismiss()
        }
        if (definitionDialog != null && definitionDialog!!.isShowing) {
            definitionDialog!!.dismiss()
        }
        if (speedDialog != null && speedDialog!!.isShowing) {
            speedDialog!!.dismiss()
        }
    }

    override fun showTip(tip: View?, msg: String?) {

    }

    /**
     * Packs the five settings into a BarrageSettingData and posts them as MSG_BARRAGE_RESTORE
     * without changing any local state.
     */
    override fun updateLayout(alpha: Int, speed: Int, height: Int, font: Int, enabled: Boolean) {
        val settingData = BarrageSettingData(alpha, speed, height, font, enabled)
        beaconSender?.post(BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_BARRAGE_RESTORE")
                .setData(settingData)
                .build()
        )
    }

    /**
     * Forwards a shield toggle from the settings dialog as an NBBarrageShieldData carrying the
     * type and the new state.
     */
    override fun setShieldEnabled(type: NBBarrageShieldType, enabled: Boolean) {
        beaconSender?.post(BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_BARRAGE_SETTING_ITEM")
                .setData(NBBarrageShieldData(type, enabled))
                .build()
        )
    }

    /**
     * The value is posted unchanged as the int payload. The three senders below follow the same
     * pattern with their own message names.
     */
    fun sendBarrageAlpha(value: Int) {
        beaconSender?.post(BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_BARRAGE_ALPHA").setInt(value).build())
    }

    fun sendBarrageSpeed(value: Int) {
        beaconSender?.post(BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_BARRAGE_SPEED").setInt(value).build())
    }

    fun sendBarrageHeight(value: Int) {
        beaconSender?.post(BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_BARRAGE_HEIGHT").setInt(value).build())
    }

    fun sendBarrageFontSize(value: Int) {
        beaconSender?.post(BeaconBuilder.obtain(PlayerMessages::class.java, "MSG_BARRAGE_FONT").setInt(value).build())
    }

    /**
     * Routes a slider change by the id of the seek bar. A null seek bar or an unlisted id matches
     * no branch and posts nothing.
     */
    override fun setProgress(seekbar: ProgressBar?, progress: Int) {
        when (seekbar?.id) {
            R.id.barrage_fold_settings_psb_alpha -> runSafely { sendBarrageAlpha(progress) }
            R.id.barrage_fold_settings_psb_speed -> runSafely { sendBarrageSpeed(progress) }
            R.id.barrage_fold_settings_psb_height -> runSafely { sendBarrageHeight(progress) }
            R.id.barrage_fold_settings_tsb_font -> runSafely { sendBarrageFontSize(progress) }
        }
    }

    /**
     * Must be called before the panel does anything useful, because every read and post goes
     * through the view models and sender it sets. The lifecycle owner is replaced on every call,
     * then the disabled state, labels and barrage view are refreshed in that order.
     */
    fun bind(playerViewModel: PlayerViewModel?, beaconSender: BeaconSender<PlayerMessages>?, lifecycleOwner: LifecycleOwner, sharedPlayerViewModel: SharedPlayerViewModel? = null) {
        this.lifecycleOwner = lifecycleOwner
        // After the first successful bind, later calls keep the original view models and sender
        // even when different ones are passed, so the observers are not registered twice.
        if (this.playerViewModel == null || this.beaconSender == null) {
            this.playerViewModel = playerViewModel
            this.beaconSender = beaconSender
            this.sharedPlayerViewModel = sharedPlayerViewModel
            this.observeViewModels()
        }
        this.disableButton()
        this.rendEntryUI()
        this.syncBarrageState()
    }

    /**
     * Replaces the local toggle with ConfigManager's rendering flag and redraws the switch and
     * settings button from it.
     */
    fun syncBarrageState() {
        this.barrageEnabled = ConfigManager.getInstance().isBarrageRenderingOn
        this.updateBarrageView(this.barrageEnabled)
    }

    /**
     * True only when the current source both supports ABR and has ABR selected. A missing view
     * model or a missing value counts as false.
     */
    val isSmartSource: Boolean
        get() {
            val supportAbr: Boolean = playerViewModel?.getValue2("CURRENT_SOURCE_SUPPORT_ABR") ?: false
            val isSelectAbr: Boolean = playerViewModel?.getValue2("CURRENT_SOURCE_IS_SELECT_ABR") ?: false
            return supportAbr && isSelectAbr
        }

    // Drops the first source with definition "0" unless it is the current source.
    fun mergeVideoSources(definitions: MutableList<VideoSourcesItem?>): MutableList<VideoSourcesItem?> {
        // For example, sources [def "0", def 2] with a current def of 2 lose the "0" entry. When
        // the current def is itself "0", every "0" entry matches it and the list is returned
        // unchanged.
        val iterator = definitions.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (TextUtils.equals("0", item?.definition)) {
                val curDef = item?.definition
                val currentSourceItem = this.currentSourceItem
                val equals = TextUtils.equals(curDef, currentSourceItem?.definition)
                if (!equals) {
                    iterator.remove()
                    break
                }
            }
        }
        return definitions
    }

    override fun observerType(): String {
        return ""
    }

    override fun onChanged(t: PlayerMessages?) {
        // Reacts only to the first-frame message, repeating the same three refresh steps that bind
        // performs. Every other message is ignored.
        if (t?.name == "MSG_PLAYER_RENDER_FIRST_FRAME") {
            disableButton()
            rendEntryUI()
            syncBarrageState()
        }
    }

    @RunCatching
    fun updateBarrageView(barrageOn: Boolean) {
        val switcherOn = ConfigManager.getInstance().isSwitcherOn
        binding.flFoldPlayBarrageSwitch.visibility = if (switcherOn) VISIBLE else GONE
        val isShow = barrageOn && switcherOn
        // end() jumps the animation to its final value and fires onAnimationEnd, so the visibility
        // checks below see the settled state of the previous show or hide.
        if (barrageSettingsAnimator?.isRunning == true) barrageSettingsAnimator?.end()
        // When the button is already in the target state, no animation is started. For example,
        // turning the barrage on while the button is visible returns here.
        if (binding.flFoldBarrageSettings.visibility == VISIBLE && isShow) return
        if (binding.flFoldBarrageSettings.visibility == GONE && !isShow) return
        val valueAnimator: ValueAnimator
        if (isShow) {
            valueAnimator = ValueAnimator.ofInt(0, ScreenUtil.toPixelsFromDp(AppContext.getContext(), 80f))
        } else {
            valueAnimator = ValueAnimator.ofInt(ScreenUtil.toPixelsFromDp(AppContext.getContext(), 80f), 0)
        }
        // Each show or hide takes 100 ms.
        valueAnimator.duration = 100
        barrageSettingsAnimator = valueAnimator
        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Int
                // The button's width is rewritten on every frame from the animated value in
                // pixels.
                val layoutParams: ViewGroup.LayoutParams = binding.flFoldBarrageSettings.layoutParams
                layoutParams.width = value
                binding.flFoldBarrageSettings.layoutParams = layoutParams
            }
        })

        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            @RunCatching
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Visibility is set to VISIBLE at the start so the growth can be seen, and set to
                // GONE only at the end so the shrink can be seen.
                if (isShow) {
                    binding.flFoldBarrageSettings.visibility = VISIBLE
                }
            }

            @RunCatching
            override fun onAnimationEnd(animation: Animator) {
                if (!isShow) {
                    binding.flFoldBarrageSettings.visibility = GONE
                }
            }
        })
        valueAnimator.start()
    }

    /**
     * Builds the ABR entry appended by videoSources. It takes the current source's standard name
     * when that is not empty and otherwise the ABR resource text. It copies the current bar name,
     * or an empty one when there is no current source, and always uses the ABR description as its
     * label.
     */
    fun buildAbrSourceItem(): VideoSourcesItem {
        val isSelectAbr: Boolean = playerViewModel?.getValue2("CURRENT_SOURCE_IS_SELECT_ABR") ?: false
        val item = VideoSourcesItem()
        item.isAbrDefinition = true
        item.isAbrSelected = isSelectAbr
        val currentSourceItem = this.currentSourceItem
        if (currentSourceItem != null && !TextUtils.isEmpty(currentSourceItem.standardName)) {
            item.standardName = currentSourceItem.standardName
        } else {
            item.standardName = context.getString(R.string.vod_abr_definition_text)
        }
        item.barName = if (currentSourceItem != null) currentSourceItem.barName else ""
        item.labelName = context.getString(R.string.vod_abr_definition_desc_text)
        return item
    }

    // Searches from the end for the selected ABR item or the item with the current definition.
    fun findSelectedSourceIndex(items: List<VideoSourcesItem?>?): Int {
        if (CollectionUtils.isEmpty(items)) {
            return -1
        }
        val currentItem = this.currentSourceItem
        if (currentItem == null) {
            return -1
        }
        // Scanning from the end checks the appended ABR entry first, so a selected ABR entry wins
        // over a real source with the same definition. For example, [def 2, def 3, ABR selected]
        // returns 2, while [def 2, def 3, ABR not selected] with a current def of 3 returns 1.
        // Null items are skipped.
        for (i in items!!.indices.reversed()) {
            val item = items[i]
            if (item == null) {
                continue
            }
            if (item.isAbrDefinition && item.isAbrSelected) {
                return i
            }
            if (!item.isAbrDefinition && TextUtils.equals(item.definition, currentItem.definition)) {
                return i
            }
        }
        return -1
    }

    companion object {
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_THREE = 3
    }
}
