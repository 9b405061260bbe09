/*
 * Runs the live room screen. It binds views to an activity-scoped view model, reacts to
 * screen-state changes reported by the orientation container, and handles beacon messages sent by
 * itself and its camera and device panels. Data arrives through the view-model keys watched in
 * initObserves and from messages in onChanged. Results go back as saved keys such as
 * "ERLANG_LIVE_SCREEN_STATE" and "ERLANG_IS_LOCK", which other methods read to decide visibility,
 * lock state and which camera list to open. Camera-list panels are created on demand, and
 * currentFragment tracks the last one so removeCameraFragment can take it down. The view model is
 * fetched in onCreate, and every method reads it through safe calls.
 */
package com.rallerel.oversea.live.erlang.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backpress.BackPressedConsumer
import backpress.BackPressedHost
import com.rallerel.oversea.architecture.ui.BaseBindingFragment
import com.rallerel.oversea.live.databinding.FragmentMgErlangLiveBinding
import com.rallerel.oversea.live.erlang.ErlangLiveActivity
import com.rallerel.oversea.live.erlang.bean.LiveInfoState
import com.rallerel.oversea.live.erlang.bean.LiveRoomState
import com.rallerel.oversea.live.erlang.camera.ErlangDirectorAnimationHelper
import com.rallerel.oversea.live.erlang.constants.LiveMode
import com.rallerel.oversea.live.erlang.detail.ErlangFragmentFloatHelper
import com.rallerel.oversea.live.erlang.detail.FloatVisibilityListener
import com.rallerel.oversea.live.erlang.detail.secondary.ErlangCameraFloatLandFragment
import com.rallerel.oversea.live.erlang.detail.secondary.ErlangCameraFoldFloatFragment
import com.rallerel.oversea.live.erlang.detail.secondary.ErlangGuideCallback
import com.rallerel.oversea.live.erlang.dynamic.ErlangLiveBigGiftManager
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCameraInfoEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveInfoEntity
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity
import com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils
import com.rallerel.oversea.live.erlang.order.ErlangLiveRoomStateHandle
import com.rallerel.oversea.live.erlang.order.ErlangLiveRoomStateView
import com.rallerel.oversea.live.erlang.utils.ErlangLiveSkinController
import app.util7.ScreenUtil
import com.rallerel.oversea.live.erlang.utils.setBarBlack
import com.rallerel.oversea.live.erlang.viewmodel.ErlangLiveViewModel
import com.rallerel.oversea.live.erlang.widget.orientation.ScreenStateListener
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListHorizontalPanel
import com.cyvenor.aop.RunCatching
import com.cyvenor.crashhandler.MgtvCrashHandler
import com.cyvenor.erlang.widget.orientation.ScreenState
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconListener2 as BeaconObserver
import app.responsive.DeviceState
import app.core.AppContext
import buildconfig.R
import app.util.ColorParser
import app.device.DeviceUtils
import app.util2.DeviceHelper
import app.util7.ParseUtils
import app.util7.PrefsKeys
import app.device.ScreenUtils
import logging.Logger
import app.beacon.SharedMessage as ActivityMessage
import app.beacon.ActionMessage
import app.util4.ThreadUtils
import app.layout.CloseCallback
import extensions.isViewVisible
import extensions.setVisible
import extensions.throttledClick

class ErlangLiveFragment : BaseBindingFragment<FragmentMgErlangLiveBinding>() , BeaconObserver<ActivityMessage>, ScreenStateListener,
    BackPressedConsumer {
    /**
     * Created on first use. initObserves subscribes this fragment to it, both camera panels
     * receive it so they send on the same channel, and onDestroy removes the observer.
     */
    private val messenger by lazy {
        beaconSender(ActivityMessage::class.java)
    }

    /**
     * Filled in onCreate from the activity scope, so it is shared with the hosting activity. Every
     * use goes through a safe call, so anything that runs while it is null does nothing.
     */
    private var viewModel: ErlangLiveViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        viewModel = activityViewModel(ErlangLiveViewModel::class.java)
    }
    //当前横竖屏模式
    private var liveMode: LiveMode? = null

    @RunCatching
    override fun onDestroy() {
        super.onDestroy()
        roomStateHandle.release()
        // Both registrations are undone here, so neither the beacon channel nor the activity's
        // back handling calls into this fragment after it is destroyed.
        messenger.removeObserver(this)
        (mActivity as? ErlangLiveActivity)?.removeBackConsumer(this)
    }
    /**
     * Holds the camera panel most recently shown by showCameraFoldFragment or
     * showCameraLandFragment. It is not cleared after removal. A repeated removal is skipped by
     * the isDetached/isVisible check in removeCameraFragment.
     */
    private var currentFragment: Fragment? = null


    /**
     * Builds the UI in this order: orientation container and stand list, entry clicks and title,
     * back and close buttons, state-dependent chrome, observers, and finally the float-helper
     * binding that shows or hides the side entry.
     */
    @RunCatching
    override fun onInitializeUI(contentView: View?, savedInstanceState: Bundle?) {
        super.onInitializeUI(contentView, savedInstanceState)
        binding.orientationContainer.stateChangeListener = this
        viewModel?.getScreenState()?.let {
            binding.orientationContainer.setScreenState(it)
        }
        // The child manager is handed over, so fragments added through the view model live inside
        // this fragment.
        viewModel?.fragmentManager = childFragmentManager
        binding.erlCloudContainer.initCameraStandList(this,viewModel)

        // Writes false under "MSG_SHUT_DANMU" each time the UI is built.
        shutDanmu()


        // The side entry, the director entry and the folded director entry all open the camera
        // list through cameraEntryClick(false).
        binding.normalEntry.setOnClickListener (::onNormalEntryClick)

        renderNormalEntryTitle()

        binding.directorEntry.throttledClick {
            cameraEntryClick(false)
        }
        binding.directorFoldEntry.throttledClick {
            cameraEntryClick(false)
        }

        binding.ivBack.setOnClickListener(::onBackClick)
        binding.ivClose.setOnClickListener(::onCloseClick)

        initGifView()

        // Back icon and top bar are set for the stored state now, so they match it before any
        // onStateChange call.
        viewModel?.getScreenState()?.let {
            setBackIconVisibility(it)
            changeTitleVisible(it)
        }

        // Registers the beacon observer and the back consumer, and wires every view-model key this
        // fragment reacts to.
        initObserves()

        // 绑定生命周期，监听浮层显隐并处理相关逻辑
        viewModel?.let { model->
            ErlangFragmentFloatHelper.observeCameraState(this, {
                // When the camera float shows, the side entry appears only in HALF_STATE_FOLD and
                // is hidden in every other state. The trailing lambda lets the helper trigger
                // autoPullCameraFloat.
                ErlangFragmentFloatHelper.bindCameraEntry(object : FloatVisibilityListener {
                    override fun onShow() {
                        val state = viewModel?.getScreenState()
                        binding.normalEntry.visibility =
                            if (state == ScreenState.HALF_STATE_FOLD) View.VISIBLE else View.GONE
                        // The entry starts transparent and is restored to alpha 1 inside the
                        // posted block, once the text view has a layout to measure.
                        binding.normalEntry.setAlpha(0f)
                        if (binding.normalEntry.isViewVisible() && state != null) {
                            // post runs after the text is laid out, so lineCount exists. The title
                            // is one character per line (see renderNormalEntryTitle). A
                            // six-character title gives about six lines, which is more than 4 and
                            // starts the marquee. A four-character title stops it.
                            binding.tvNormalEntry.textView.post {
                                ThreadUtils.runOnMainThread {
                                    binding.normalEntry.setAlpha(1f)
                                    val isExceedMaxLines =
                                        (binding.tvNormalEntry.textView.layout?.lineCount!= null &&
                                                binding.tvNormalEntry.textView.layout!!.lineCount > 4)
                                    if (isExceedMaxLines) {
                                        binding.tvNormalEntry.startMarquee()
                                    }else{
                                        binding.tvNormalEntry.stopMarquee()
                                    }
                                }
                            }
                            // Runs right away, not inside the post, so the position is set before
                            // the alpha is restored.
                            setEntryLayoutParam(binding.normalEntry,state)
                        }
                    }
                    override fun onHide() {
                        binding.normalEntry.setVisible(false)
                    }
                }, model, messenger) {
                    autoPullCameraFloat()
                }
            }, model)
        }
    }

    /**
     * Opens the camera list automatically once per activity id. The flag key is
     * "ErlangLiveActivity" followed by the id, for example "ErlangLiveActivity123". Both
     * expressions build the same string. The flag is stored as true before cameraEntryClick(true),
     * so later calls for that id do nothing. A null or empty id skips everything.
     */
    fun autoPullCameraFloat(){
        ThreadUtils.runOnMainThread {
            val erlangLiveInfoEntity = viewModel?.getValue2<ErlangLiveInfoEntity>("ERLANG_LIVE_INFO")
            val activityId = erlangLiveInfoEntity?.activityId
            if(!TextUtils.isEmpty(activityId) && activityId!= null){
                if(!PrefsKeys.getBoolean("ErlangLiveActivity"+ activityId, false)){
                    PrefsKeys.putBoolean("ErlangLiveActivity$activityId",true)
                    cameraEntryClick(true)
                }
            }
        }
    }

    /**
     * Creates a new helper on every call and runs the guide animation on the given icon and text.
     */
    fun showTipGuide( icon: View, text: View) {
        ErlangDirectorAnimationHelper().showTipGuideAnimator(icon, text)
    }

    /**
     * The horizontal distance the entry slides off screen. It stays 0 until adjustEntryScale sets
     * it. It is reset to 0 in fold states, and showEntryAnimation does nothing while it is not
     * positive. setEntryLayoutParam applies it as translationX in full states.
     */
    private var entryOffset = 0f
    /**
     * Keeps the last animator, so a new slide can end the old one before starting and the two
     * never drive translationX at the same time.
     */
    private var entryAnimator: ObjectAnimator? = null

    /**
     * 入口平移动画，显示完成后播放引导动画
     */
    @RunCatching
    private fun showEntryAnimation(view: View, show: Boolean, icon: View? = null, text: View? = null) {
        // Slides between translationX = entryOffset (hidden) and 0 (shown) over 400 ms. Nothing
        // happens if the view is not visible or there is no offset.
        if (!view.isViewVisible()) {
            return
        }
        if (entryOffset <= 0f) {
            return
        }
        // end() jumps the running slide to its final value and fires its end listener, so a guide
        // queued by an earlier show still plays.
        if (entryAnimator != null && entryAnimator!!.isRunning) {
            entryAnimator!!.end()
        }
        val animator: ObjectAnimator
        if (show) {
            // Already fully shown: no slide is needed, so the guide plays at once when icon and
            // text are given.
            if (view.translationX == 0f) {
                if (icon != null && text != null) {
                    showTipGuide(icon, text)
                }
                return
            }
            animator = ObjectAnimator.ofFloat(view, "translationX", entryOffset, 0f)
        } else {
            // Already at the hidden offset, so there is nothing to animate.
            if (view.translationX == entryOffset) {
                return
            }
            animator = ObjectAnimator.ofFloat(view, "translationX", 0f, entryOffset)
        }
        entryAnimator = animator
        // The guide plays only after a show slide finishes, never after a hide.
        entryAnimator?.addListener(object : AnimatorListenerAdapter() {
            @RunCatching
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (show && icon != null && text != null) {
                    showTipGuide(icon, text)
                }
            }
        })
        entryAnimator!!.duration = 400L
        entryAnimator!!.start()
    }

    /**
     * Returns true for HALF_STATE, or when the screen is too narrow for scaling, and leaves
     * entryOffset unchanged in those cases. Fold states reset entryOffset to 0 and return false.
     * Any exception is sent to the crash handler and the method returns false.
     */
    fun adjustEntryScale(directorMode: Boolean) :Boolean{
        try {
            val screenState =
                viewModel?.getValue2<ScreenState>("ERLANG_LIVE_SCREEN_STATE")
            if(screenState == ScreenState.HALF_STATE){
                return true
            }else if(screenState == ScreenState.FULL_STATE_FOLD || screenState == ScreenState.HALF_STATE_FOLD){
              entryOffset = 0f
                return false
            }
            //入口随着屏幕尺寸变化而变化
            val initOffset =  ScreenUtil.getScreenWidth(requireContext()) * 0.035714287f
            // Below 22 dp, for example 1080 px at density 3 (38.6 px against 66 px), the method
            // returns true before entryOffset is set.
            if(initOffset < ScreenUtils.dp2px(context,22f)){
                return true
            }
            entryOffset = initOffset
            // Wider than 896 dp: the offset is kept and the entry is drawn at full size with no
            // margin shift.
            if (ScreenUtil.getScreenWidth(requireContext()) > ScreenUtils.dp2px(context,896f)){
                applyEntryScale(directorMode,1f,0f)
                return false
            }
            //倍率
            val ratio = initOffset.div(ScreenUtils.dp2px(context,32f))
            //平移量
            val dis = (ScreenUtils.dp2px(context,32f) -initOffset) / 2
            applyEntryScale(directorMode,ratio,dis)
        }catch (e:Throwable){
            MgtvCrashHandler.getInstance().sendCustomError(e)
        }
        return false
    }


    /**
     * Scaling uses the view's default centre pivot, so shrinking leaves a gap of dis on each side.
     * The negative right margin pushes the view back against the edge. In director mode, the tip
     * icon and text scale with the entry. Reassigning layoutParams requests a layout so the
     * changed margin takes effect.
     */
    fun applyEntryScale(directorMode: Boolean, ratio:Float, dis:Float ){
        if(directorMode){
            binding.directorEntry.scaleX = ratio
            binding.directorEntry.scaleY = ratio

            binding.directorTipIcon.scaleX = ratio
            binding.directorTipIcon.scaleY = ratio

            binding.directorTipText.scaleX = ratio
            binding.directorTipText.scaleY = ratio
            (binding.directorEntry.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = - dis.toInt()
            binding.directorEntry.layoutParams = binding.directorEntry.layoutParams
        }else{
            binding.normalEntry.scaleX = ratio
            binding.normalEntry.scaleY = ratio
            (binding.normalEntry.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = - dis.toInt()
            binding.normalEntry.layoutParams = binding.normalEntry.layoutParams
        }
    }

    /**
     * The fold and landscape panels are kept apart so removeCameraFragment can tell which fragment
     * manager owns the current one.
     */
    private var cameraFoldFragment:ErlangCameraFoldFloatFragment?= null
    private var cameraLandFragment:ErlangCameraFloatLandFragment?= null

    /**
     * On the main thread, removes any open panel first. It then opens the fold panel in either
     * fold state, the landscape panel in FULL_STATE, and nothing in any other state. The click is
     * reported with isauto "1" or "0" even when no panel opens.
     */
    fun cameraEntryClick(isAuto: Boolean){
        ThreadUtils.runOnMainThread {
            removeCameraFragment()
            when (viewModel?.getScreenState()) {
                ScreenState.HALF_STATE_FOLD, ScreenState.FULL_STATE_FOLD -> showCameraFoldFragment()
                ScreenState.FULL_STATE -> showCameraLandFragment()
                else -> {

                }
            }
            val map = HashMap<String, String>()
            map["isauto"] = if (isAuto) "1" else "0"
            viewModel?.reportClick("all_camera", map, false)
        }
    }

    @RunCatching
    private fun showCameraFoldFragment() {
        // Returns before touching any field when there is no view model.
        val resolveViewModel = viewModel ?: return
        val foldFragment = ErlangCameraFoldFloatFragment()
        foldFragment.bindBeacon(messenger)
        foldFragment.bindViewModel(resolveViewModel)
        // Closing this panel first announces "MSG_CAMERA_VIEW_HIDE" tagged "detail" and then
        // removes it. The landscape panel's close only removes.
        foldFragment.bindCloseCallback(object : CloseCallback {
            override fun onClose() {
                messenger.send(BeaconMessage.create(ActivityMessage::class.java,"MSG_CAMERA_VIEW_HIDE")
                    .withTag("detail").build())
                removeCameraFragment()
            }
        })
        // Fields are set before the transaction, so currentFragment points at this panel even if
        // the host is not a FragmentActivity and nothing is added.
        cameraFoldFragment = foldFragment
        currentFragment = cameraFoldFragment

        (getHostActivity() as? FragmentActivity)
            ?.supportFragmentManager
            ?.let { fragmentMgr ->
                 fragmentMgr
                    .beginTransaction()
                    .apply {
                        setCustomAnimations(
                            R.anim.fragment_slide_in_right,
                            R.anim.fragment_slide_out_left
                        )
                        // Goes through the activity's manager into fold_camera_container.
                        // commitNow runs it before returning, and the state-loss variant lets it
                        // run after state has been saved.
                        replace(
                            R.id.fold_camera_container,
                            foldFragment
                        )
                        commitNowAllowingStateLoss()
                    }
            }
    }

    @RunCatching
    private fun showCameraLandFragment() {
        val resolveViewModel = viewModel ?: return
        val cameraFragment = ErlangCameraFloatLandFragment()
        cameraFragment.bindBeacon(messenger)
        cameraFragment.bindViewModel(resolveViewModel)
        cameraFragment.bindCloseCallback(object : CloseCallback {
            override fun onClose() {
                removeCameraFragment()
            }
        })
        cameraLandFragment = cameraFragment
        currentFragment = cameraLandFragment
        // Unlike the fold panel, this one is placed through childFragmentManager into
        // land_camera_container.
        childFragmentManager
            .beginTransaction()
            .apply {
                setCustomAnimations(
                    R.anim.fragment_slide_in_right,
                    R.anim.fragment_slide_out_left
                )
                replace(
                    R.id.land_camera_container,
                    cameraFragment
                )
                commitNowAllowingStateLoss()
            }
    }

    /**
     * 移除机位列表弹层
     */
    fun removeCameraFragment()  {
        // Posts to the main thread. A panel that is detached or not visible, because it was
        // already removed or is not shown yet, is left alone.
        ThreadUtils.runOnMainThread {
            currentFragment?.let { current->
                if (current.isDetached || !current.isVisible) {
                    return@runOnMainThread
                }

                var fragmentMgr = childFragmentManager

                // Matched against cameraFoldFragment, because that panel was added through the
                // activity manager and must be removed through it. Every other panel uses
                // childFragmentManager.
                when (current) {
                    cameraFoldFragment -> {
                        if (getHostActivity() != null) {
                            fragmentMgr = requireActivity().supportFragmentManager
                        }
                    }
                }

                fragmentMgr.beginTransaction()
                    .apply {
                        remove(current)
                        commitNowAllowingStateLoss()
                    }
            }
        }
    }

    /**
     * 切换屏幕状态
     */
    @RunCatching
    private fun changeScreenState() {
        // handleBackPressed and the "MSG_CHANGE_SCREEN_STATE" message both reach the orientation
        // container through here.
        binding.orientationContainer.changeScreenState()
    }

    @RunCatching
    private fun toggleFullScreenMode(currentState: ScreenState) {
        // Window changes are skipped once the host is gone or going.
        if (getHostActivity()?.isDestroyed() == true) return
        if (getHostActivity()?.isFinishing == true) return
        // On fold screens and tablets, padding is cleared on every change so a top inset from an
        // earlier updateShortCut does not remain. In non-full states it may be set again below.
        if (DeviceHelper.isFoldScreen(getHostActivity()) || DeviceUtils.isTablet(getHostActivity()) ) {
            binding.clroot.setPadding(0,0,0,0)
        }
        // Full states enter window full-screen. Other states leave it, apply cutout padding on
        // fold screens and tablets, and call setBarBlack.
        if ( (currentState).isFull() ) {
            //全屏
            if (context is Activity) {
                val activity = context as Activity
                ScreenUtils.setFullScreen(activity, true)
            }
        } else {
            //非全屏
            if (context is Activity) {
                val activity = context as Activity
                ScreenUtils.setFullScreen(activity, false)
                if (DeviceHelper.isFoldScreen(getHostActivity()) || DeviceUtils.isTablet(getHostActivity()) ) {
                    updateShortCut(activity)
                }

                setBarBlack(getHostActivity())
            }
        }
    }

    /**
     * 设置沉浸式安全边距（兼容刘海屏和挖孔屏）
     */
    @RunCatching
    private fun updateShortCut(activity: Activity) {
        // Runs only on API 30 and up, where currentWindowMetrics exists. Older versions leave the
        // window unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val windowInsets = windowMetrics.windowInsets
            windowInsets.getInsets(WindowInsets.Type.systemBars())

            var cutWidth = 0
            var cutHeight = 0
            var cutRight = 0
            // Each inset stays 0 when the display reports no cutout.
            val cutOut = windowInsets.displayCutout
            if (cutOut != null) {
                cutWidth = cutOut.safeInsetLeft
                cutHeight = cutOut.safeInsetTop
                cutRight = cutOut.safeInsetRight
            }

            val attributes = activity.window.attributes
            val decorView = activity.window.decorView
            val systemUi = decorView.systemUiVisibility
            // A top-only cutout keeps content out of the cutout (MODE_NEVER) and clears
            // LAYOUT_FULLSCREEN. Side and top cutouts together, or no cutout at all, change
            // nothing. A side-only cutout takes the else branch. Example: left 80, top 0 gives
            // SHORT_EDGES and a top padding of 80 on clroot.
            if ((cutWidth == 0 && cutRight == 0) || cutHeight != 0) {
                if (cutWidth == 0 && cutHeight != 0) {
                    attributes.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
                    decorView.systemUiVisibility = systemUi and
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv()
                    activity.window.attributes = attributes
                }
            } else {
                //横屏模式
                val shortEdgesMargin = if (cutWidth > 0) cutWidth else cutRight
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                val newSystemUi = systemUi or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                decorView.systemUiVisibility = newSystemUi
                activity.window.attributes = attributes
                binding.clroot.setPadding(0, shortEdgesMargin, 0, 0)
            }
        }
    }

    /**
     * 更新返回按钮显示
     */
    @RunCatching
    private fun setBackIconVisibility(screenState: ScreenState) {
        // The lock flag defaults to false. The back icon shows only in full states while unlocked.
        val isLock = viewModel?.getValueOrDefault("ERLANG_IS_LOCK", false)?:false
        if (screenState.isFull() && !isLock) {
            binding.ivBack.setVisibility(View.VISIBLE)
        } else {
            binding.ivBack.setVisibility(View.GONE)
        }
    }

    /**
     * 根据直播间 liveMode 值判断布局横竖（横屏或竖屏）
     */
    @RunCatching
    private fun onConfigLiveMode(liveMode: LiveMode) {
        Logger.d("170", TAG, "setLiveMode : $liveMode curMode : "+ this.liveMode)
        this.liveMode = liveMode // 保存房间方向值
        // The background is set only while attached to a host: transparent for VERTICAL, black for
        // any other mode. The stand list and container are told about the mode either way.
        if(getHostActivity()!=null){
            if (liveMode == LiveMode.VERTICAL) {
                binding.orientationContainer.setBackgroundColor(resources.getColor(R.color.transparent))
            } else {
                binding.orientationContainer.setBackgroundColor(resources.getColor(R.color.color_000000))
            }
        }
        binding.erlCloudContainer.applyLiveMode(this,liveMode)
        binding.orientationContainer.onConfigLiveMode(liveMode)
    }

    /**
     * 加解锁逻辑
     */
    @RunCatching
    private fun lockScreen(isLock: Boolean) {
        // The flag is saved first so setBackIconVisibility sees it on later state changes.
        // Unlocking shows the back icon only if the screen is currently full.
        viewModel?.saveValue("ERLANG_IS_LOCK", isLock)
        if (isLock) {
            binding.ivBack.visibility = View.GONE
            binding.orientationContainer.lockScreen()
        } else {
            if (isFullScreen()) {
                binding.ivBack.visibility = View.VISIBLE
            }

            binding.orientationContainer.unlockScreen()
        }
    }

    @RunCatching
    private fun setRoomConfig() {
        // 设置自定义皮肤
        val skinController = ErlangLiveSkinController.getInstance()
        // The title highlight changes only when a skin is on and its secondary color is not empty.
        // Otherwise the existing highlight stays.
        if (skinController.isSkinEnabled && !TextUtils.isEmpty(skinController.colorSecond)) {
            val color = ColorParser.parseColor(
                skinController.colorSecond,
                ContextCompat.getColor(AppContext.getContext(), R.color.color_1CE69D)
            )
            binding.mainTitle.setHighLightColor(color)
        }

        //init liveInfoInfoEntity Info
        val erlangLiveInfoEntity = viewModel?.getValue2<ErlangLiveInfoEntity>("ERLANG_LIVE_INFO")
        // 设置直播间标题
        erlangLiveInfoEntity?.let {
            setRoomName(it)
        }
    }

    /**
     * 设置当前直播间的名称
     */
    @RunCatching
    private fun setRoomName(liveInfoEntity: ErlangLiveInfoEntity) {
        //更新标题
        binding.mainTitle.setText(liveInfoEntity.activityName)
        binding.mainTitle.isSelected = true

        //设置副标题
        if (!TextUtils.isEmpty(liveInfoEntity.subTitle)) {
            binding.subTitle.setText(liveInfoEntity.subTitle)
            binding.subTitle.visibility= View.VISIBLE
        } else {
            binding.subTitle.visibility= View.GONE
        }
    }

    @RunCatching
    private fun initGifView() {
    }

    @RunCatching
    private fun initObserves(){
        // The back consumer is registered only when the activity implements BackPressedHost.
        // onDestroy removes it through ErlangLiveActivity.
        messenger.observe(this, this)
        if(mActivity is BackPressedHost){
            (mActivity as BackPressedHost).registerBackPressedConsumer(this)
        }
        //初始化房间信息
        viewModel?.observeData<LiveRoomState>(this, "ERLANG_ROOM_STATE"){
            roomStateHandle.handleRoomState(it)

        }

        //初始化房间信息
        viewModel?.observeData<ErlangLiveInfoEntity>(this, "ERLANG_LIVE_INFO"){
            // The background image goes to the room-state handle.
            roomStateHandle.putImageUrl(it.bgImage)
            val beginTimeStamp:Long = it.beginTimeStamp?.let { time -> ParseUtils.parseLongOrDefault(time, 0L) }?: 0L
            val servertime:Long = it.servertime?.let { time -> ParseUtils.parseLongOrDefault(time, 0L) }?: 0L
            // Example: begin "1700" and server "1600" gives ROOM_ORDER. Null fields become 0, so
            // missing values give 0 < 0 = false and ROOM_RUNNING.
            val liveState = if(servertime < beginTimeStamp) LiveInfoState.ROOM_ORDER else LiveInfoState.ROOM_RUNNING
            viewModel?.saveValue("MSG_INFO_ROOM_STATE", liveState)
        }

        // Each config update re-reads the skin and the stored live info instead of using the
        // config value.
        viewModel?.observeData<LiveConfigEntity?>(this, "ERLANG_LIVE_CONFIG"){
            setRoomConfig()
        }

        viewModel?.observeData<LiveMode>(this, "ERLANG_LIVE_ROOM_MODE"){
            onConfigLiveMode(it)
        }
        //页面横竖屏监听
        viewModel?.observeData<DeviceState?>(this,"ERLANG_DEVICE_STATE_CHANGE"){
            it?.let {
                binding.orientationContainer.refreshLayout(it)
            }
        }
    }

    /**
     * Full states move the entry to the entryOffset translation, pin it to the end edge and apply
     * a 30 dp top margin. Other states use translation 0 and centre it vertically at the end.
     * Reassigning layoutParams applies the new gravity and margin.
     */
    fun setEntryLayoutParam( view: View,screenState: ScreenState){
        ThreadUtils.runOnMainThread {
            if(entryOffset >=0){
                if(screenState.isFull()){
                    view.translationX = entryOffset
                }else{
                    view.translationX = 0f
                }
            }
            (view.layoutParams as FrameLayout.LayoutParams).apply {
                if (screenState.isFull()){
                    gravity = Gravity.END
                    topMargin  = ScreenUtils.dp2px(context,30f)
                }else {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    topMargin  = 0
                }
            }
            view.layoutParams = view.layoutParams
        }
    }

    @RunCatching
    override fun onStateChange(currentState: ScreenState) {
        // A repeat of the same state is dropped unless it is a fold state, which is always
        // processed again. The new state is saved before the title update, and adjustEntryScale
        // later reads this key. Any camera panel is removed because each panel belongs to one
        // layout.
        val preState = viewModel?.getValue2<ScreenState>("ERLANG_LIVE_SCREEN_STATE")
        if (preState == currentState && !currentState.isFold()) {
            Logger.d("170", TAG, "onStateChange : $currentState is same state")
            return
        } else {
            Logger.d("170", TAG, "onStateChange : $currentState")
        }
        toggleFullScreenMode(currentState)
        viewModel?.saveValue("ERLANG_LIVE_SCREEN_STATE", currentState)
        changeTitleVisible(currentState)
        binding.erlCloudContainer.onStateChange(currentState)
        binding.giftView.changeScreenState(currentState.isFull())

        setBackIconVisibility(currentState)
        removeCameraFragment()
    }

    /**
     * Built on first use from the liveState view and the activity-scoped view model. Its end
     * callback finishes the activity.
     */
    private val roomStateHandle by lazy { ErlangLiveRoomStateHandle(binding.liveState,activityViewModel(
        ErlangLiveViewModel::class.java),object:ErlangLiveRoomStateView.RoomStateCallback{
        override fun onEndBack() {
            mActivity?.finish()
        }
    })}

    /**
     * 修改标题显示
     */
    @RunCatching
    private fun changeTitleVisible(state: ScreenState) {
        // HALF_STATE uses 10 dp margins on both sides. HALF_STATE_FOLD uses 10 dp on the left and
        // 40 dp on the right. Every other state hides the top bar.
        val context = getHostActivity() ?: return

        when (state) {
            ScreenState.HALF_STATE -> {
                binding.rlTopContainer.setVisibility(View.VISIBLE)
                val params =
                    binding.rlTopContainer.getLayoutParams() as ViewGroup.MarginLayoutParams
                params.leftMargin = ScreenUtils.dp2px(context, 10f)
                params.rightMargin = ScreenUtils.dp2px(context, 10f)
            }

            ScreenState.HALF_STATE_FOLD -> {
                binding.rlTopContainer.setVisibility(View.VISIBLE)
                val params =
                    binding.rlTopContainer.getLayoutParams() as ViewGroup.MarginLayoutParams
                params.leftMargin = ScreenUtils.dp2px(context, 10f)
                params.rightMargin = ScreenUtils.dp2px(context, 40f)
            }

            else -> {
                binding.rlTopContainer.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Returns false when there is no view model or no stored state.
     */
    private fun isFullScreen(): Boolean {
        val currentState =  viewModel?.getScreenState()?: return false
        return currentState.isFull()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * Goes back first, then reports "close_live".
     */
    private fun onCloseClick(view: View) {
        onBackPressed()
        //点击关闭按钮上报
        viewModel?.reportClick("close_live", null, false)
    }

    @RunCatching
    private fun onBackPressed() {
        // Both guards stop a back press from reaching a destroyed fragment or a finishing
        // activity.
        if (isDestroyed) {
            return
        }
        val context = this.getHostActivity() ?: return
        if (context.isFinishing) return
        getHostActivity()?.onBackPressed()
    }

    private fun onNormalEntryClick(view: View) {
        cameraEntryClick(false)
    }

    /**
     * Adds a newline after every character except the last, so "ABC" becomes "A\nB\nC". This
     * vertical layout is what the line-count check in onShow measures.
     */
    fun renderNormalEntryTitle(){
        val title = getString(R.string.normal_camera_view_float_title)
        val s = buildString {
            title
            .mapIndexed { index : Int, c : Char ->
                if (index != title.length - 1) "$c\n" else c.toString()
            }
            .forEach { append(it) }
        }
        binding.tvNormalEntry.text = s
    }

    fun shutDanmu(){
        // Stores false under "MSG_SHUT_DANMU".
        viewModel?.saveValue("MSG_SHUT_DANMU",false)
    }

    /**
     * Consumes the press only in a full state while this fragment is added and alive, by leaving
     * full screen. Otherwise it returns false.
     */
    override fun handleBackPressed(): Boolean {
        val currentScreenState = viewModel?.getScreenState()
         Logger.d("170", TAG, "handleBackPressed currentState:" + currentScreenState)
         if (currentScreenState?.isFull()==true && isAdded && !isDestroyed) {
            changeScreenState()
            return true
        }
        return false
    }

    /**
     * With a skin, the themed icon is tinted with the secondary color and the background is left
     * as is. Without one, the default background and icon are set, but any tint applied earlier is
     * not cleared.
     */
    fun adapterEntryTheme(directContainer: View, iconView: ImageView) {
        ThreadUtils.runOnMainThread {
            if (ErlangLiveSkinController.getInstance().isSkinEnabled) {
                iconView.setImageResource(R.drawable.erlang_director_tip_theme_icon)

                val color = ColorParser.parseColor(
                    ErlangLiveSkinController.getInstance().colorSecond,
                    ContextCompat.getColor(AppContext.getContext(), R.color.color_1CE69D)
                )
                iconView.imageTintList = ColorStateList.valueOf(color)
            } else {
                directContainer.setBackgroundResource(R.drawable.erlang_director_icon_bg)
                iconView.setImageResource(R.drawable.erlang_director_tip_icon)
            }
        }
    }

    /**
     * Messages are handled on the main thread. A null message or an unknown action does nothing.
     */
    override fun onChanged(msg: ActivityMessage?) {
        ThreadUtils.runOnMainThread {
            if(msg == null){
                return@runOnMainThread
            }
            Logger.d("170", TAG, "onChanged : " + msg.action)
            when (msg.action) {
                "show_fullscreen_device_panel" -> {
                    (msg.mObjectValue as? DeviceListHorizontalPanel)?.let {
                        showDLNAHorizontalPanelFragment(it)
                    }
                }

                "camera_entry_click" -> {
                    cameraEntryClick(msg.mBooleanValue)
                }

                "MSG_CAMERA_CLICK_DATA" -> {
                    // The stand list updates only for an ErlangCameraInfoEntity, but the index is
                    // saved as an ActionMessage in every case.
                    val entity = msg.mObjectValue
                    if (entity is ErlangCameraInfoEntity){
                        binding.erlCloudContainer.updateCameraStand(entity,msg.mIntValue,this)
                    }
                    viewModel?.saveValue("ACTION_MESSAGE", ActionMessage("MSG_CAMERA_CLICK_DATA",msg.mIntValue))
                }

                "MSG_CHANGE_ROOM_ACTION" -> {
                   removeCameraFragment()
                }

                "hide_fullscreen_device_panel" -> {
                    (msg.mObjectValue as? DeviceListHorizontalPanel)?.let {
                        hideDLNAHorizontalPanelFragment(it)
                    }
                }

                "MSG_SELF_SEND_GIF" -> {
                    val danMuEntity = msg.mObjectValue
                    if (danMuEntity is ErlangLiveChatDataEntity) {
                        // 提醒展示且全屏时清空大礼物队列
                        val isRemindShow = viewModel?.getValue2<Boolean>("ERLANG_SHOW_REMIND_MAIN")
                        // When the reminder shows in full screen, the big-gift queue is emptied
                        // and this gift is not queued. Otherwise the gift is matched by productId
                        // against "ERLANG_GIF_DATA" and queued. With no gift list, nothing
                        // happens.
                        if(isRemindShow==true && isFullScreen()){
                            ErlangLiveBigGiftManager.getInstance().clean()
                        }else{
                            val liveGiftEntity =  viewModel?.getValue2<ErlangMgNightLiveGiftEntity>("ERLANG_GIF_DATA")
                            val giftList = liveGiftEntity?.giftList
                            if(giftList !=null){
                                ErlangLiveBigGiftManager.getInstance().addGifts(danMuEntity
                                    , ErlangSceneLiveUtils.getGiftEntity(danMuEntity.productId,giftList))
                            }
                        }
                    }
                }

                "MSG_LOCK_OR_UNLOCK" -> {
                    lockScreen(msg.mBooleanValue)
                }

                "MSG_CHANGE_SCREEN_STATE" -> {
                    changeScreenState()
                }
            }
        }
    }

    override fun observerType(): String {
        // Returns the fixed tag "fragment".
        return "fragment"
    }

    // The lazy property's own getter takes the plain JVM name.
    @JvmName("obtainRoomStateHandle")
    fun getRoomStateHandle() = roomStateHandle

    @RunCatching
    private fun hideDLNAHorizontalPanelFragment(panelFragment: DeviceListHorizontalPanel) {
        // Unlike the camera panels, the transactions in these two methods commit asynchronously.
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.fragment_slide_in_right,
                R.anim.fragment_slide_out_left
            )
            remove(panelFragment)
            .commitAllowingStateLoss()
        }
    }

    @RunCatching
    fun showDLNAHorizontalPanelFragment(panelFragment: DeviceListHorizontalPanel?) {
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.fragment_slide_in_right,
                R.anim.fragment_slide_out_left
            )
            // replace swaps out whatever panel currently occupies fl_dlna_container.
            replace(R.id.fl_dlna_container, panelFragment!!)
            .commitAllowingStateLoss()
        }
    }


}
