/*
 * Hosts a live room's main camera stand and a strip of assistant camera stands inside one frame,
 * over a background image and shadow. A live mode must be set before the main stand exists: the
 * first mode change creates it and starts observing the view model. After that, user actions
 * (swap, add, remove), stand callbacks and screen-state changes all end in adjustScreenState. That
 * method sets this view's height, recomputes the main and assistant sizes, and relayouts both.
 * Most changes to which camera is main or which stands exist are published back to the view model
 * under string keys, including the combined list from allCameraList.
 */
package com.rallerel.oversea.live.erlang.camera

import androidx.annotation.Keep as Keep2
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.util7.PrefsKeys
import app.util7.ScreenUtil
import app.util7.ToastUtils
import chat.data.RoomData
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout
import com.rallerel.oversea.architecture.ability.ErlangScreenStatusDetector
import com.rallerel.oversea.live.erlang.constants.LiveMode
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCameraInfoEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveInfoEntity
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel
import com.cyvenor.aop.RunCatching
import com.cyvenor.erlang.widget.orientation.ScreenState
import com.cyvenor.erlang.widget.orientation.ScreenState.FULL_STATE
import com.cyvenor.erlang.widget.orientation.ScreenState.FULL_STATE_FOLD
import com.cyvenor.erlang.widget.orientation.ScreenState.HALF_STATE
import com.cyvenor.erlang.widget.orientation.ScreenState.HALF_STATE_FOLD
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.imagelib.ImageRequestOptions
import res.AppResources
import app.device.ScreenUtils

class ErlangCameraStandList : SkinnableFrameLayout {

    /**
     * Null until initMainCamera runs, then replaced whenever another stand is promoted to main, so
     * every use goes through a null check.
     */
    private var mainCameraStand: CameraStand? = null

    private lateinit var assistantCameraView : ErlangAssistantCameraView

    private lateinit var bgImage : ImageView

    private lateinit var bgImageShadow : View

    private var lastClickTime = 0L

    private val viewModel : ErlangLiveViewModel?

    private var screenState: ScreenState = if (ErlangScreenStatusDetector.isLargeScreen) HALF_STATE_FOLD else HALF_STATE

    private var liveMode : LiveMode = LiveMode.NORMAL

    /**
     * Size of each assistant stand, written only by caculateCameraWidthAndHeight and handed to
     * assistantCameraView.changeState; -1 until the first calculation.
     */
    private var cameraStandWidth: Int = -1
    private var cameraStandHeight: Int = -1

    companion object {
        const val exchangeAnimationTipKey = "director_exchange_animation_tip"

        /**
         * Main camera size, kept in the companion, so it is shared by every instance;
         * caculateCameraWidthAndHeight writes it and relayoutStand calls read it right afterwards.
         */
        var cameraWidth = -1
        var cameraHeight = -1
    }

    /**
     * Handed to every stand bound or added here, so a stand's exchange or close event comes back
     * into exchangeCameraStand or removeCameraStand on this list.
     */
    private val callback = object : ErlangCameraStandList.Callback2 {
        override fun onExchangeCamera(cameraId: String) {
            exchangeCameraStand(cameraId)
        }

        override fun onRemoveCamera(cameraId: String,) {
            removeCameraStand(cameraId)
        }

        override fun onAutoShowControl() {
            getLiveViewModel()?.saveValue("ERLANG_AUTO_SHOW_CONTROL", true)
        }
    }

    /**
     * Passes a null AttributeSet for creation from code.
     */
    @Keep2
    constructor(context: Context, viewModel: ErlangLiveViewModel?) : this(context, null, viewModel)

    @Keep2
    constructor(context: Context, attrs: AttributeSet?, viewModel: ErlangLiveViewModel?): super(context, attrs) {
        // The view model has to be stored before initView, because it is a val with no initializer
        // and must be set once in the constructor.
        this.viewModel = viewModel
        initView(context)
    }

    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_contain_camera_stand, this)
        assistantCameraView = findViewById(AppResources.ViewIds.assistant_camera_view)
        bgImage = findViewById(AppResources.ViewIds.bg)
        bgImageShadow = findViewById(AppResources.ViewIds.bgShadow)

    }

    @RunCatching
    private fun isInvalidAction(): Boolean {
        return false
    }

    /**
     * Does nothing unless the mode actually changes, and liveMode starts as NORMAL, so a first
     * call with NORMAL creates no main stand.
     */
    @RunCatching
    fun setLiveMode(fragment: Fragment,liveMode : LiveMode){
        if(this.liveMode != liveMode){
            if(null == mainCameraStand){
                initMainCamera(fragment)
            }else{
                //切换场景恢复默认流
                if(!TextUtils.equals(activityId, mainCameraStand!!.getStandId()) || !TextUtils.equals(cameraId, mainCameraStand!!.cameraId)){
                    mainCameraStand!!.updateCameraInfo(ErlangCameraInfoEntity().apply {
                        this.activityId = this@ErlangCameraStandList.activityId
                        this.cameraId = this@ErlangCameraStandList.cameraId
                    })
                }
            }
            // Every assistant is dropped on a mode switch, so the layout that follows sees an
            // empty assistant view.
            assistantCameraView.removeAll()
            this@ErlangCameraStandList.liveMode = liveMode
            if(liveMode == LiveMode.VERTICAL){
                layoutParams!!.width = ScreenUtils.getScreenWidth(context)
                // Gives a 16:9 height from the screen width, for example 1080 wide gives 607;
                // adjustScreenState below then sets the height again for the current screen state.
                layoutParams!!.height = (ScreenUtils.getScreenWidth(context) * 9 / 16f).toInt()
                assistantCameraView.visibility = View.GONE
                bgImage.visibility = View.GONE
                bgImageShadow.visibility = View.GONE
            }else{
                bgImage.visibility = View.VISIBLE
                bgImageShadow.visibility = View.VISIBLE
                assistantCameraView.visibility = View.VISIBLE
            }
            adjustScreenState(screenState)
            // Assigning layoutParams back to itself goes through setLayoutParams, which makes the
            // new width and height take effect.
            layoutParams = layoutParams
        }
    }

    @RunCatching
    fun initMainCamera(fragment: Fragment) {
        val cameraStandInfo = ErlangCameraInfoEntity()
        cameraStandInfo.activityId = activityId
        cameraStandInfo.cameraId = cameraId
        // Builds the main stand from the room's default ids, which can be empty strings when no
        // room data is stored yet.
        mainCameraStand = ErlangMgCameraStand(cameraStandInfo)
        val cameraStandLayout = ErlangCameraStandLayout(context)
        // Index 2 puts the stand after the first two children of the inflated layout, so
        // FrameLayout draws it above them.
        addView(
            cameraStandLayout, 2,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
        mainCameraStand?.bindCameraView(cameraStandLayout, callback, fragment, true)
        mainCameraStand?.hideStand()
        // Publishes the stand list right after creation; with no assistants yet it holds only the
        // main stand.
        viewModel?.saveValue("ERLANG_CAMERA_STAND_CHANGE", allCameraList)
        //初始化状态
        viewModel?.getScreenState()?.let {
            // The stored screen state is adopted before the pre-draw listener fires, so the first
            // layout pass uses it instead of the default HALF_STATE or HALF_STATE_FOLD.
            screenState = it
        }
        // Sizing waits for the new layout's first pre-draw, when it is attached and measured.
        cameraStandLayout.viewTreeObserver.addOnPreDrawListener(StandPreDrawListener(cameraStandLayout, this@ErlangCameraStandList))
        doObserve(fragment)
    }

    @RunCatching
    private fun doObserve(fragment: Fragment) {
        // A non-null, normal live info shows the background and loads its image; when the info is
        // not normal, visibility is left as it was.
        viewModel?.observeData(fragment, "ERLANG_LIVE_INFO") { it: ErlangLiveInfoEntity? ->
            if(it != null && it.isNormal()){
                bgImage.visibility = VISIBLE
                bgImageShadow.visibility = VISIBLE
                ImageLoader.load(
                    bgImage, it.bgImage, ImageRequestOptions.OptionsBuilder()
                        .withWidth(2)
                        .withDiskCache(true).withSkipMemory(true).withFrameLimit(90).build(),
                    null
                )
            }
        }

        // This flag shows or hides the stand controls: true reports a click and may show the
        // guide, false hides it, and both update the icons.
        viewModel?.observeData(fragment, "ERLANG_SHOW_CONTROL_MAIN") { it: Boolean ->
            if(it) {
                viewModel?.reportClick("main_win", null, false)
                checkIfShowGuid()
            }else {
                checkIfHideGuid()
            }
            checkIconVisible(it)
        }
        // Delivers the value already stored as well, and fills in the main stand's camera id only
        // when it is still empty, so a user-chosen id is never overwritten.
        viewModel?.observeData(fragment, "ERLANG_LIVE_INFO", deliverExisting = true) { it: ErlangLiveInfoEntity? ->
            if (it != null) {
                val stand = mainCameraStand?.getCameraInfo()
                val standId = stand?.cameraId
                if (TextUtils.isEmpty(standId)) {
                    val camera = it.camera
                    if (camera != null) {
                        stand?.cameraId = camera.cameraId
                        viewModel?.saveValue("ERLANG_CAMERA_STAND_MAIN_ID", camera.cameraId)
                    }
                }
            }
        }
    }

    @RunCatching
    private fun checkIconVisible(visible : Boolean) {
        // With no assistants the main stand's control is hidden whatever the flag says; only when
        // assistants exist does it follow the flag, together with the assistants' icons.
        if (assistantCameraView.isEmpty()) {
            mainCameraStand?.setStandVisible(false)
        } else {
            mainCameraStand?.setStandVisible(visible)
            assistantCameraView.switchIcon(visible)
        }
    }

    /**
     * Read from the stored room data on every access; an empty string when the view model or room
     * data is missing.
     */
    val activityId: String
        get() {
            return (viewModel?.getValue2<RoomData>("ERLANG_ROOM_DATA"))?.activityIdAlias ?: ""
        }

    val cameraId: String
        get() {
            return (viewModel?.getValue2<RoomData>("ERLANG_ROOM_DATA"))?.cameraIdAlias ?: ""
        }

    /**
     * A camera that is already an assistant is swapped in with exchangeCameraStand; otherwise the
     * main stand keeps its view and only changes its stream info.
     */
    @RunCatching
    fun updateMainCameraByUser(erlangCameraStand : CameraStand, fragment: Fragment, erlangCameraInfoEntity : ErlangCameraInfoEntity) {
        if(assistantCameraView.hasCameraStand(erlangCameraStand.cameraId)){
            exchangeCameraStand(erlangCameraStand.cameraId)
        } else {
            if(isInvalidAction()) return
            mainCameraStand?.let {
                // Choosing the camera already on main does nothing.
                if (!TextUtils.equals(it.cameraId, erlangCameraStand.cameraId)) {
                    //流信息更新
                    viewModel?.saveValue("ERLANG_SPECIAL_CAMERA_STAND_CHANGE_BEFOR", erlangCameraStand.cameraId)
                    it.updateCameraInfo(erlangCameraInfoEntity)
                    viewModel?.saveValue("ERLANG_CAMERA_STAND_CHANGE", allCameraList)
                    viewModel?.saveValue("ERLANG_MAIN_CAMERA_STAND_CHANGE", erlangCameraStand.cameraId)
                    viewModel?.saveValue("ERLANG_CAMERA_STAND_MAIN_ID", erlangCameraStand.cameraId)
                }
            }
        }
    }

    /**
     * Lists the main stand first at index 0, followed by the assistant stands in the order
     * assistantCameraView.getDataList() returns them. Every ERLANG_CAMERA_STAND_CHANGE save publishes
     * this shape.
     */
    private val allCameraList: MutableList<ErlangCameraInfoEntity>
        get() {
            val infoList = assistantCameraView.getDataList()
            mainCameraStand?.let {
                infoList.add(0, it.getCameraInfo())
            }
            return infoList
        }

    /**
     * Deferred until the next pre-draw so the new state is applied with the view's current
     * measurements; the listener removes itself, so it runs once.
     */
    @RunCatching
    fun onStateChange(screenState: ScreenState) {
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                adjustScreenState(screenState)
                // Returning false cancels this frame, so nothing is drawn at the old size.
                return false
            }
        })
    }

    @RunCatching
    private fun adjustScreenState(screenState: ScreenState) {
        // In VERTICAL mode the assistants and background stay hidden after every state change, not
        // only right after setLiveMode.
        if(liveMode == LiveMode.VERTICAL){
            assistantCameraView.visibility = View.GONE
            bgImage.visibility = View.GONE
            bgImageShadow.visibility = View.GONE
        }
        this.screenState = screenState
        when (screenState) {
            HALF_STATE -> {
                showHalfState()
            }
            HALF_STATE_FOLD -> {
                showHalfFoldState()
            }
            FULL_STATE -> {
                showFullState()
            }
            FULL_STATE_FOLD ->{
                showFullFoldState()
            }
            else -> {
            }
        }
        // After this view is resized, the main stand and every assistant are told the new state.
        mainCameraStand?.onStateChange(true, screenState)
        assistantCameraView.dispatchStateChange(screenState)
    }

    /**
     * Chooses sizes from screenState and from whether any assistant exists, then writes both into
     * fields. Example with a 1080 wide screen in HALF_STATE: with no assistants the main size is
     * 1080 by 607; with assistants it is 730 by 410, and each stand is 328 by 184.
     */
    @RunCatching
    private fun caculateCameraWidthAndHeight(){
        when (screenState) {

            HALF_STATE -> {
                if(assistantCameraView.isEmpty()){//未开启多镜头
                    cameraWidth = ScreenUtils.getScreenWidth(context)
                    cameraHeight = (cameraWidth * 9 / 16f).toInt()
                }else{
                    cameraWidth = (ScreenUtils.getScreenWidth(context) * 0.6763285f).toInt()
                    cameraHeight = (cameraWidth * 9 / 16f).toInt()
                }
                cameraStandWidth = (ScreenUtils.getScreenWidth(context) * 0.3043478f).toInt()
                cameraStandHeight = (cameraStandWidth * 9 / 16f).toInt()
            }

            HALF_STATE_FOLD -> {
                if(assistantCameraView.isEmpty()){//未开启多镜头
                    cameraWidth = ScreenUtils.getScreenWidth(context)
                    // With no assistants the main stand fills the width, and its height uses the
                    // same 300/812 ratio as applyHalfFoldHeight, so the main stand is exactly as
                    // tall as this view.
                    cameraHeight = (cameraWidth * 300 / 812f).toInt()
                }else{
                    cameraWidth = (ScreenUtils.getScreenWidth(context) * 0.65640396f).toInt()
                    cameraHeight = (cameraWidth * 300 / 533f).toInt()
                }
                cameraStandWidth = (ScreenUtils.getScreenWidth(context) * 0.21305418f).toInt()
                cameraStandHeight = (cameraStandWidth * 97 / 172f).toInt()
            }

            FULL_STATE -> {
                // Three stand heights stack down the screen. For example, a screen height of 2400
                // loses 2 × 11.59 for gaps, leaving 2376.8; a third of that is 792.27, and minus
                // 2dp (6px at density 3) it truncates to 786, giving a width of 1397 at 16:9.
                cameraStandHeight = (((ScreenUtils.getScreenHeight(context) - 2 * (ScreenUtils.getScreenHeight(context) * 0.004830917874396135)) / 3) - ScreenUtil.toPixelsFromDp(context, 2f)).toInt()
                cameraStandWidth = (cameraStandHeight * 16 / 9f).toInt()
                if(assistantCameraView.isEmpty()){//未开启多镜头
                    cameraWidth = ScreenUtils.getScreenWidth(context)
                    cameraHeight = ScreenUtils.getScreenHeight(context)
                }else {
                    // The main width is what remains of the screen width after the stand column
                    // and the fixed margins on each side of it.
                    cameraWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtil.getScreenWidth(context) * 0.058035713f - cameraStandWidth - ScreenUtils.getScreenWidth(context) * 0.058035713f - ScreenUtils.getScreenHeight(context) * 0.004830917874396135).toInt()
                    cameraHeight = (cameraWidth * 9 / 16f).toInt()
                }
            }
            FULL_STATE_FOLD -> {
                if(assistantCameraView.isEmpty()){//未开启多镜头
                    cameraWidth = ScreenUtils.getScreenWidth(context)
                    cameraHeight = ScreenUtils.getScreenHeight(context)
                }else {
                    cameraWidth = (ScreenUtils.getScreenWidth(context) * 0.73399013f).toInt()
                    cameraHeight = (cameraWidth * 300 / 533f).toInt()
                }
                cameraStandWidth = (ScreenUtils.getScreenWidth(context) * 0.23891626f).toInt()
                cameraStandHeight = (cameraStandWidth * 97 / 172f).toInt()
            }
            else -> {
            }
        }
    }

    /**
     * Swaps an assistant with the main stand. If the id is not among the assistants, nothing
     * happens and no click is reported.
     */
    @RunCatching
    fun exchangeCameraStand(cameraId : String) {
        if(isInvalidAction()) return
        val pair = assistantCameraView.getCameraStand(cameraId)
        pair?.let {
            val params: MutableMap<String, String> = HashMap()
            params["clickliveid"] = it.second.cameraId
            viewModel?.reportClick("auxiliary_win", params, false)
            pair.apply {
                mainCameraStand?.let {mainCameraStand ->
                    //更新AssistantListView
                    mainCameraStand.removeForWhile()
                    // The promotion and every publish happen only if the insert succeeds; if it
                    // fails, the outgoing stand has already been detached and main is unchanged.
                    if (assistantCameraView.insertCamera(mainCameraStand, first)) {
                        viewModel?.saveValue("ERLANG_SPECIAL_CAMERA_STAND_CHANGE_BEFOR", second.cameraId)
                        updateMainCamera(second)
                        viewModel?.saveValue("ERLANG_CAMERA_STAND_CHANGE", allCameraList)
                        viewModel?.saveValue("ERLANG_MAIN_CAMERA_STAND_CHANGE", second.cameraId)
                        viewModel?.saveValue("ERLANG_CAMERA_STAND_MAIN_ID", second.cameraId)
                    }
                }
            }
        }
    }

    @RunCatching
    fun addCameraStand(erlangCameraStand : CameraStand, fragment: Fragment) {
        if(isInvalidAction()) {
            return
        }
        // Defaults to false when no control flag or view model exists, so new stands start with
        // their side control hidden.
        val isShowSide = viewModel?.getValueOrDefault("ERLANG_SHOW_CONTROL_MAIN", false) ?: false
        // Branches on child views. When none exist yet, this is the first assistant: a failure is
        // silent, and a success also saves ERLANG_SPECIAL_CAMERA_STAND_CHANGE as true.
        if (assistantCameraView.childCount > 0) {
            if (assistantCameraView.addCamera(erlangCameraStand, fragment, callback, isShowSide)) {
                caculateCameraWidthAndHeight()
                // With assistants present, the main stand shrinks to make room; the size is
                // recomputed before relayout because relayout reads the shared companion values.
                mainCameraStand?.relayoutStand(screenState, cameraWidth, cameraHeight, !assistantCameraView.isEmpty())
                viewModel?.saveValue("ERLANG_CAMERA_STAND_CHANGE", allCameraList)
            } else {
                // The add was rejected, so a toast is shown and neither the layout nor the
                // published list changes.
                ToastUtils.showBottomResourceToast(AppResources.StringRes2.erlang_can_not_add_assistant_camera)
            }
        } else {
            // 开启特殊流
            if (assistantCameraView.addCamera(erlangCameraStand, fragment, callback, isShowSide)) {
                caculateCameraWidthAndHeight()
                mainCameraStand?.relayoutStand(screenState, cameraWidth, cameraHeight, !assistantCameraView.isEmpty())
                viewModel?.saveValue("ERLANG_SPECIAL_CAMERA_STAND_CHANGE", true)
                viewModel?.saveValue("ERLANG_CAMERA_STAND_CHANGE", allCameraList)
            }
        }
    }

    /**
     * Moves the given stand's layout into the main slot at child index 2, hides its controls,
     * clears the control flag and relayouts everything for the current state.
     */
    @RunCatching
    private fun updateMainCamera(stand: CameraStand?) {
        mainCameraStand = stand
        addView(stand?.getLayout(), 2)
        mainCameraStand?.hideStand()
        viewModel?.saveValue("ERLANG_SHOW_CONTROL_MAIN", false)
        adjustScreenState(screenState)
    }

    /**
     * Sets this view's height to 16:9 of the screen width; the other apply methods use 300/812 of
     * the width or the full screen height.
     */
    fun applyHalfHeight(){
        layoutParams.height =  (ScreenUtils.getScreenWidth(context) * 9 / 16f).toInt()
        layoutParams = layoutParams
    }

    fun applyHalfFoldHeight(){
        layoutParams.height =  (ScreenUtils.getScreenWidth(context) * 300 / 812f).toInt()
        layoutParams = layoutParams
    }

    fun applyFullHeight(){
        layoutParams.height =  ScreenUtils.getScreenHeight(context)
        layoutParams = layoutParams
    }

    fun applyFullHeightFold(){
        layoutParams.height =  ScreenUtils.getScreenHeight(context)
        layoutParams = layoutParams
    }

    /**
     * Every show method runs in this order: set this view's height, compute sizes, relayout the
     * main stand, resize the assistants. Computing after the height change lets the main stand and
     * the assistants share one set of sizes.
     */
    fun showHalfState(){
        applyHalfHeight()
        caculateCameraWidthAndHeight()
        mainCameraStand?.relayoutStand(HALF_STATE, cameraWidth, cameraHeight, !assistantCameraView.isEmpty())
        assistantCameraView.changeState(HALF_STATE, cameraStandWidth, cameraStandHeight)
    }

    fun showFullState(){
        applyFullHeight()
        caculateCameraWidthAndHeight()
        mainCameraStand?.relayoutStand(FULL_STATE, cameraWidth, cameraHeight, !assistantCameraView.isEmpty())
        assistantCameraView.changeState(FULL_STATE, cameraStandWidth, cameraStandHeight)
    }

    fun showFullFoldState(){
        applyFullHeightFold()
        caculateCameraWidthAndHeight()
        mainCameraStand?.relayoutStand(FULL_STATE_FOLD, cameraWidth, cameraHeight, !assistantCameraView.isEmpty())
        assistantCameraView.changeState(FULL_STATE_FOLD, cameraStandWidth, cameraStandHeight)
    }

    fun showHalfFoldState(){
        applyHalfFoldHeight()
        caculateCameraWidthAndHeight()
        mainCameraStand?.relayoutStand(HALF_STATE_FOLD, cameraWidth, cameraHeight, !assistantCameraView.isEmpty())
        assistantCameraView.changeState(HALF_STATE_FOLD, cameraStandWidth, cameraStandHeight)
    }

    /**
     * Attaches the main stand's controls again and lets the assistant view hide its guide.
     */
    @RunCatching
    fun checkIfHideGuid() {
        mainCameraStand?.attachStand()
        assistantCameraView.checkIfHideGuid()
    }

    @RunCatching
    fun checkIfShowGuid() {
        if(liveMode == LiveMode.VERTICAL) return
        // Shown only while the preference is unset and the screen is full. The preference is
        // written only when the assistant view reports that the guide was shown, so a failed try
        // is repeated on the next show.
        if(!PrefsKeys.getBoolean(exchangeAnimationTipKey, false) && screenState.isFull()){
            if (assistantCameraView.checkIfShowGuid()){
                PrefsKeys.putBoolean(exchangeAnimationTipKey, true)
            }
        }
    }

    fun getLiveViewModel(): ErlangLiveViewModel? {
        return viewModel
    }

    @RunCatching
    fun removeCameraStand(cameraId: String) {
        if(isInvalidAction()) return
        val params: MutableMap<String, String> = HashMap()
        params["cameraid"] = cameraId
        // The close is reported before the checks, so it is also sent when nothing is removed.
        viewModel?.reportClick("close_camera", params, isLob4Pitcher = true)

        mainCameraStand?.let {
            if (TextUtils.equals(it.cameraId, cameraId)) {//关闭主镜头
                // Closing the main camera promotes the next assistant; if there is none, the main
                // stand stays and no key is saved.
                val nextStand = assistantCameraView.getNextCameraStand()
                if (nextStand != null) {
                    // The old main stand is removed outright, unlike exchangeCameraStand, where it
                    // goes back into the assistant view.
                    it.removeImmediately()
                    //流信息更新
                    viewModel?.saveValue("ERLANG_SPECIAL_CAMERA_STAND_CHANGE_BEFOR", nextStand.cameraId)
                    updateMainCamera(nextStand)
                    viewModel?.saveValue("ERLANG_MAIN_CAMERA_STAND_CHANGE", nextStand.cameraId)
                    viewModel?.saveValue("ERLANG_CAMERA_STAND_MAIN_ID", nextStand.cameraId)
                    viewModel?.saveValue("ERLANG_CAMERA_STAND_CHANGE", allCameraList)
                    // When the promoted stand was the last assistant, the special stream flag is
                    // cleared and the main stand's control is hidden.
                    if (assistantCameraView.isEmpty()) { //切换回正常流
                        viewModel?.saveValue("ERLANG_SPECIAL_CAMERA_STAND_CHANGE", false)
                        mainCameraStand?.setStandVisible(false)
                    }
                }
            } else {
                assistantCameraView.removeCamera(cameraId)
                viewModel?.saveValue("ERLANG_CAMERA_STAND_CHANGE", allCameraList)
                // Removing the last assistant recomputes the empty-assistant sizes, for example
                // 1080 by 607 in HALF_STATE, so the main stand grows back to full width.
                if (assistantCameraView.isEmpty()) {
                    mainCameraStand?.setStandVisible(false)
                    caculateCameraWidthAndHeight()
                    it.relayoutStand(screenState, cameraWidth, cameraHeight, !assistantCameraView.isEmpty())
                    viewModel?.saveValue("ERLANG_SPECIAL_CAMERA_STAND_CHANGE", false)
                }
            }
        }
    }


    /**
     * A nested, not inner, class that holds the list explicitly; as a nested class it can still
     * call the private adjustScreenState.
     */
    class StandPreDrawListener(private val layout: ErlangCameraStandLayout, private val list: ErlangCameraStandList) : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            // It unregisters from the stand layout's observer, where initMainCamera added it, so
            // it runs once.
            layout.viewTreeObserver.removeOnPreDrawListener(this)
            // Reads the list's screenState when the frame is drawn, not when the listener was
            // created, so a state set in between is used.
            list.adjustScreenState(this@StandPreDrawListener.list.screenState)
            return false
        }
    }

    /**
     * The stands report their events through these methods; the implementation here passes each id
     * straight to its camera id handler.
     */
    interface Callback2 {
        fun onExchangeCamera(streamId : String)
        fun onRemoveCamera(streamId : String)
        fun onAutoShowControl()
    }

}
