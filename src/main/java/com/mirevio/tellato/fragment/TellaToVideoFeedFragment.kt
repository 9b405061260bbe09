/*
 * Hosts a vertical ViewPager2 feed of video items and wires a VideoFeedAdapter, a
 * FeedPlayerManager and several coordinators together through one shared FeedFragmentContract. The
 * page-mode object is chosen by whether a clip id came in the arguments. onCreate reads the
 * arguments, initViews builds views and collaborators in a fixed order, and onDestroyView releases
 * them and sets them to null. currentItem, pureMode, pagerScale and episodeTag drive
 * refreshOverlays, which sets the alpha of the header chrome. Fullscreen entry freezes the pager's
 * inner RecyclerView and ignores page selections. On exit, and on each later return to the
 * foreground, layout listeners with timed fallbacks snap the scroll offset back to currentItem.
 */
package com.mirevio.tellato.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import tellato.collect.TellaToCollectManager
import com.mirevio.tellato.adapter.VideoFeedAdapter
import com.mirevio.tellato.base.BaseLazyLoadFragment
import com.mirevio.tellato.coordinator.ClipPanelCoordinator
import com.mirevio.tellato.coordinator.PlayerPanelCoordinator
import com.mirevio.tellato.coordinator.PreAuthCoordinator
import com.mirevio.tellato.coordinator.SubtitleCoordinator
import com.mirevio.tellato.databinding.FragmentTellaToVideoFeedBinding
import com.mirevio.tellato.dto.FeedDto
import com.mirevio.tellato.player.core.AuthManager
import com.mirevio.tellato.player.core.AuthOutcome
import com.mirevio.tellato.player.core.FeedPlayerManager
import com.mirevio.tellato.player.core.MgSuperPlayerView
import com.mirevio.tellato.player.fullscreen.FeedFullscreenController
import com.mirevio.tellato.share.VodShareLauncher2
import app.util7.ToastUtils
import valmevel.DirectClipPlayPageMode
import valmevel.ValmeVelPageMode
import valmevel.SetIconsWrapper
import res.R
import app.tellato.AuthTraceDialog
import app.tellato.SubtitleTraceDialog
import app.tellato.viewmodel.FeedViewModel
import app.tellato.viewmodel.VodInfoViewModel
import viewutil.DebugEnv
import viewutil.ViewUtils2
import viewutil.WindowInsetsHelper
import viewutil.setDebouncedClickListener

/**
 * The base type supplies the nullable binding and the view model through the createBinding and
 * createViewModel overrides below; viewBinding unwraps that binding.
 */
class TellaToVideoFeedFragment :
    BaseLazyLoadFragment<FragmentTellaToVideoFeedBinding, FeedViewModel>() {

    companion object {
        const val ARG_IN_OUTER_PAGER = "arg_in_outer_pager"
        const val ARG_PURE_MODE = "arg_pure_mode"
        const val ARG_CLIP_ID = "arg_clip_id"
        const val ARG_START_VIDEO_ID = "arg_start_video_id"
        const val ARG_AUTO_NEXT = "arg_auto_next"
        const val ARG_CHANNEL_ID = "arg_channel_id"
        const val ARG_CHANNEL_NAME = "arg_channel_name"
        const val RECOMMEND_TAG = "recommend"
        const val RECOMMEND_LABEL = "推荐"
        const val FULLSCREEN_TAG = "SdFullScreen"

        /**
         * Kept at companion level, so one value is shared by every instance;
         * getFullscreenLayoutParams uses it only when the instance has no params of its own.
         */
        private var sharedLayoutParams: FrameLayout.LayoutParams? = null

        @JvmStatic
        fun setSharedLayoutParams(params: FrameLayout.LayoutParams?) {
            sharedLayoutParams = params
        }

        /**
         * clipId and startVideoId are written only when non-null, and onCreate also drops empty
         * strings, so omitting them and passing "" behave the same. The channel id and name keys
         * are not written by this factory.
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            inOuterPager: Boolean = false,
            pure: Boolean = false,
            clipId: String? = null,
            startVideoId: String? = null,
            autoNext: Boolean = false,
        ): TellaToVideoFeedFragment {
            return TellaToVideoFeedFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IN_OUTER_PAGER, inOuterPager)
                    putBoolean(ARG_PURE_MODE, pure)
                    putBoolean(ARG_AUTO_NEXT, autoNext)
                    clipId?.let { putString(ARG_CLIP_ID, it) }
                    startVideoId?.let { putString(ARG_START_VIDEO_ID, it) }
                }
            }
        }
    }

    /**
     * Created lazily on first use, with this fragment passed in; the adapter, player manager and
     * every coordinator receive this same instance.
     */
    private val fragmentController: FeedFragmentContract by lazy { FeedFragmentContract(this) }

    /**
     * lateinit, so code that can run before initViews, such as currentClipAndVideo, checks
     * isInitialized before reading it.
     */
    internal lateinit var feedAdapter: VideoFeedAdapter
    lateinit var playPageMode: SetIconsWrapper
    lateinit var vodInfoViewModel: VodInfoViewModel

    /**
     * These collaborators are built in initViews and set to null in onDestroyView; every caller
     * uses safe calls, so a late callback after view destruction does nothing.
     */
    var panelController: ClipPanelCoordinator? = null
    var interactionController: PlayerPanelCoordinator? = null
    var coordinator: PreAuthCoordinator? = null
    var coordinatorSecondary: SubtitleCoordinator? = null
    var playerManager: FeedPlayerManager? = null

    private var pureMode: Boolean = false
    private var isOuterPager: Boolean = false
    var autoNext: Boolean = false
    var clipId: String? = null
    var startVideoId: String? = null

    private var fullscreenController: FeedFullscreenController? = null
    private var fullscreenLayoutParams: FrameLayout.LayoutParams? = null
    private var pagerScale: Float = 0f
    private var episodeTag: String? = null
    /**
     * lastWidth and lastHeight actually cache the last top and bottom insets handled by
     * onInsetsChanged. The starting value -1 makes sure the first real insets are applied.
     */
    private var lastWidth: Int = -1
    private var lastHeight: Int = -1
    /**
     * Caches the last debug-button top margin that was applied, so the layout params are rewritten
     * only when the computed value changes.
     */
    private var lastTopInset: Int = -1
    /**
     * Index of the page treated as current. It is used to find the player, to compute the expected
     * pager offset (index × RecyclerView height) and to look up the current item.
     */
    var currentItem: Int = 0
    /**
     * Set to true when fullscreen entry begins. It is cleared once realignment after exit has been
     * requested, or when the user starts dragging. While it is true, onPageSelected is ignored and
     * attachScrollWatcher returns early.
     */
    private var suppressPageSelect: Boolean = false
    /**
     * Stays false until the first onStart, so the foreground offset check runs only on later
     * starts.
     */
    private var hasStarted = false
    /**
     * Pairs of a view and the visibility it had before setChromeHidden(true) hid it, so unhiding
     * restores each view's exact previous state rather than forcing VISIBLE.
     */
    private val hiddenViews = ArrayList<Pair<View, Int>>()

    /**
     * Throws a NullPointerException outside the view lifecycle; methods reachable from async
     * callbacks check binding == null before touching it.
     */
    val viewBinding: FragmentTellaToVideoFeedBinding
        get() = binding!!

    /**
     * Held in a field so the same lambda instance is passed to AuthManager's add and remove calls;
     * a new lambda at removal time would not match the registered one.
     */
    private val clipErrorListener: (String) -> Unit = { changedClipId ->
        onClipListChanged(changedClipId)
    }

    /**
     * An empty video id is reported as null, so callers never receive "".
     */
    fun getCurrentVideoId(): String? = currentClipAndVideo()?.second?.takeIf { it.isNotEmpty() }

    fun getCurrentClipId(): String? = currentClipAndVideo()?.first

    /**
     * Returns null when the adapter is not built yet, when currentItem is outside the list, or
     * when the item's clip id is null or empty. A missing video id becomes "". Example: an item
     * with clipId "c1" and a null videoId gives ("c1", ""), and getCurrentVideoId then returns
     * null.
     */
    fun currentClipAndVideo(): Pair<String, String>? {
        if (!::feedAdapter.isInitialized) return null
        val item = feedAdapter.getItemsCopy().getOrNull(currentItem) ?: return null
        val clip = item.clipId?.takeIf { it.isNotEmpty() } ?: return null
        return clip to (item.videoId ?: "")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTellaToVideoFeedBinding {
        return FragmentTellaToVideoFeedBinding.inflate(inflater, container, false)
    }

    override fun createViewModel(): FeedViewModel {
        return ViewModelProvider(this)[FeedViewModel::class.java]
    }

    /**
     * Narrows the platform's nullable context to non-null by throwing when the fragment is
     * detached, instead of returning null.
     */
    override fun getContext(): Context {
        return super.getContext() ?: throw IllegalStateException("Fragment not attached to a context.")
    }

    /**
     * Empty argument strings are normalised to null. The VodInfoViewModel is attached only when a
     * clip id exists, which is the same condition under which createPlayPageMode picks
     * DirectClipPlayPageMode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arg ->
            isOuterPager = arg.getBoolean(ARG_IN_OUTER_PAGER, false)
            pureMode = arg.getBoolean(ARG_PURE_MODE, false)
            clipId = arg.getString(ARG_CLIP_ID)?.takeIf { it.isNotEmpty() }
            startVideoId = arg.getString(ARG_START_VIDEO_ID)?.takeIf { it.isNotEmpty() }
            autoNext = arg.getBoolean(ARG_AUTO_NEXT, false)
        }
        vodInfoViewModel = ViewModelProvider(this)[VodInfoViewModel::class.java]
        clipId?.let { vodInfoViewModel.attach(it, startVideoId) }
    }

    /**
     * Order matters here. initFeedAdapter also creates playerManager, and the controllers and
     * playPageMode need the contract and adapter. The overlay configurer needs playPageMode,
     * setupPager installs the adapter, and refreshAll runs last because it reads the adapter,
     * pureMode and currentItem.
     */
    override fun initViews() {
        initTabFullscreenCallbacks()
        initFeedAdapter()
        initControllers()
        playPageMode = createPlayPageMode()
        feedAdapter.setOverlayConfigurer(playPageMode::adjustUnlockOverlay)
        setupBackPress()
        setupMoreButton()
        setupExitButton()
        setupPureModeButton()
        setupPager()
        setupInsets()
        fragmentController.setupDebugOverlay()
        playPageMode.bindFeedSource()
        // Paired with removeClipErrorListener in onDestroyView, so AuthManager stops calling into
        // this fragment once its view is gone.
        AuthManager.addClipErrorListener(clipErrorListener)
        refreshAll()
    }

    /**
     * On becoming visible again, asks the contract to replay the current page, resumes the player,
     * and has the pre-auth coordinator recheck the current index.
     */
    override fun onVisibleAgain() {
        Log.e("zhangsan1___", "onBecomeVisible +++")
        fragmentController.replayCurrent()
        playerManager?.resume()
        coordinator?.recheckVisible(currentItem)
    }

    override fun onHidden() {
        Log.e("zhangsan1___", "onBecomeInvisible ---")
        playerManager?.pause()
    }

    override fun loadData() {
        fragmentController.startLoading()
    }

    override fun releaseViews() {}

    override fun onStart() {
        super.onStart()
        playerManager?.enterForeground()
        // 首次 onStart 不做对齐，之后每次回前台都校正一次 pager 偏移
        if (hasStarted) {
            attachScrollWatcher()
        }
        hasStarted = true
    }

    override fun onStop() {
        playerManager?.enterBackground()
        hasStarted = true
        super.onStop()
    }

    /**
     * Releases each collaborator and then sets it to null, so pending safe calls become no-ops.
     * playPageMode is lateinit and is assumed to be set because initViews ran for this view.
     */
    override fun onDestroyView() {
        panelController?.release()
        panelController = null
        playerManager?.release()
        playerManager = null
        coordinator?.unregister()
        coordinator = null
        coordinatorSecondary?.unregisterListeners()
        coordinatorSecondary = null
        playPageMode.release()
        AuthManager.removeClipErrorListener(clipErrorListener)
        interactionController?.reset()
        interactionController = null
        super.onDestroyView()
    }

    fun isFullscreen(): Boolean = fullscreenController?.isOn() == true

    fun isPureMode(): Boolean = pureMode

    /**
     * Instance-level params take precedence; the companion's shared params are the fallback, and
     * null results when neither is set.
     */
    fun getFullscreenLayoutParams(): FrameLayout.LayoutParams? = fullscreenLayoutParams ?: sharedLayoutParams

    /**
     * Stores the params and also pushes them to the current player manager if one exists.
     */
    fun setFullscreenLayoutParams(params: FrameLayout.LayoutParams?) {
        fullscreenLayoutParams = params
        playerManager?.applyLayoutParams(params)
    }

    /**
     * With no recorded error for the current clip, returns the generic empty text. Otherwise it
     * builds the error title, adds a formatted detail only when the error message is not blank,
     * and ends with a newline and the retry hint.
     */
    fun getEmptyMessage(): String {
        val error = AuthManager.getClipError(vodInfoViewModel.currentClipId())
            ?: return getString(R.string.sd_clips_empty)
        val sb = StringBuilder()
        sb.append(getString(R.string.sd_clip_list_error))
        val msg = error.msg.takeIf { !it.isBlank() }
        if (msg != null) {
            sb.append(getString(R.string.sd_clip_error_detail_format, msg))
        }
        return sb.append("\n").append(getString(R.string.sd_player_error_retry)).toString()
    }

    /**
     * Ignores retries for a clip that is no longer current, which can happen after the tap
     * listener outlives a clip switch. Otherwise it clears the error, hides and unbinds the empty
     * text, shows loading and reloads the first page.
     */
    fun retryClip(errorClipId: String) {
        if (errorClipId != vodInfoViewModel.currentClipId()) return
        playPageMode.clearError()
        viewBinding.tvEmpty.visibility = View.GONE
        viewBinding.tvEmpty.setOnClickListener(null)
        viewBinding.loadingView.start()
        vodInfoViewModel.reloadFirstPage()
    }

    private fun onShareItem(item: FeedDto.FeedItem) {
        VodShareLauncher2.launch(
            requireActivity(), item.clipId, item.videoId,
            listener = object : VodShareLauncher2.Listener {
                override fun onMaterialReady(material: VodShareLauncher2.Material, channels: IntArray) {}
                override fun onError(reason: String) { ToastUtils.showBottomToast(reason) }
            },
        )
    }

    /**
     * Opens the web page through the panel coordinator and forwards its close callback. On API
     * levels below R, or inside the outer pager, it also zeroes the padding of the rlRoot view if
     * that view exists.
     */
    private fun onPayRequiredClicked(payRequired: Boolean, title: String?, url: String, onClose: (() -> Unit)?) {
        panelController?.openWebPage(payRequired, title, url) {
            onClose?.invoke()
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || isOuterPager) {
            viewBinding.root.findViewById<View>(R.id.rlRoot)?.setPadding(0, 0, 0, 0)
        }
    }

    private fun onFeedbackVideo(videoId: String) {
        AuthTraceDialog.show(requireContext(), videoId) { fragmentController.onTabChanged(videoId) }
    }

    private fun onReportVideo(videoId: String) {
        SubtitleTraceDialog.show(requireContext(), videoId)
    }

    /**
     * Optimistic toggle: the adapter shows the new state at once. If trackVideoId returns false,
     * the tap is dropped, which prevents overlapping requests for the same video.
     */
    private fun toggleCollect(item: FeedDto.FeedItem, collect: Boolean) {
        val videoId = item.videoId ?: return
        val manager = TellaToCollectManager
        if (!feedAdapter.trackVideoId(videoId)) return
        feedAdapter.updateCollected(videoId, collect)
        manager.collect(videoId, collect) { success ->
            feedAdapter.removeVideoId(videoId)
            // The toast and getString need an attached fragment, so result handling stops once it
            // is detached.
            if (!isAdded) return@collect
            if (success) {
                val msgRes = if (collect) R.string.sd_collect_success else R.string.sd_collect_cancel_success
                ToastUtils.showBottomToast(getString(msgRes))
            } else {
                // 请求失败，回滚为原状态
                feedAdapter.updateCollected(videoId, !collect)
            }
        }
    }

    /**
     * Returns early when both insets match the cached pair. The channel tag sits 12dp below the
     * top inset and the header icons sit 6dp below it. Example: if dpToPx gives 24px for 12dp and
     * the top inset is 80px, the tag's top margin becomes 104px.
     */
    private fun onInsetsChanged(topInset: Int, bottomInset: Int) {
        val sameInset = lastWidth == topInset && lastHeight == bottomInset
        if (sameInset) return
        lastWidth = topInset
        lastHeight = bottomInset
        panelController?.setPanelOffsets(topInset, bottomInset)
        val targetTop = WindowInsetsHelper.dpToPx(requireContext(), 12) + topInset
        val tagLp = viewBinding.tvChannelTag.layoutParams as? ViewGroup.MarginLayoutParams
        if (tagLp != null && tagLp.topMargin != targetTop) {
            tagLp.topMargin = targetTop
            viewBinding.tvChannelTag.layoutParams = tagLp
        }
        val headerTop = WindowInsetsHelper.dpToPx(requireContext(), 6) + topInset
        val headerViews = listOf(viewBinding.ivMore, viewBinding.ivExit, viewBinding.ivPureMode, viewBinding.episodeTagRow)
        headerViews.forEach { view ->
            val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return@forEach
            if (lp.topMargin != headerTop) {
                lp.topMargin = headerTop
                view.layoutParams = lp
            }
        }
        // The debug button uses a fixed 100dp margin that does not depend on insets; it is
        // rewritten only when the converted value differs from the cached one.
        val debugOffset = WindowInsetsHelper.dpToPx(requireContext(), 100)
        if (debugOffset != lastTopInset) {
            val debugLp = viewBinding.btnDebugOverlay.layoutParams as? ViewGroup.MarginLayoutParams
            if (debugLp != null) {
                debugLp.topMargin = debugOffset
                viewBinding.btnDebugOverlay.layoutParams = debugLp
            }
            lastTopInset = debugOffset
        }
        // The raw top and bottom insets are also handed to the adapter so that page content can
        // lay out around them.
        feedAdapter.setUiState(topInset)
        feedAdapter.setDisplayMode(bottomInset)
    }

    /**
     * Called from AuthManager through clipErrorListener. It does nothing once the view is
     * destroyed, and it acts only when the feed has no items and the changed clip is the one
     * attached to the view model.
     */
    private fun onClipListChanged(changedClipId: String) {
        if (binding == null) return
        if (isFeedEmpty(changedClipId)) {
            renderEmptyLayer(changedClipId)
        }
    }

    private fun isFeedEmpty(changedClipId: String): Boolean {
        return feedAdapter.getItemsCopy().isEmpty() && changedClipId == vodInfoViewModel.attachedClipId
    }

    /**
     * Without a recorded error for the clip, the empty text is hidden. With an error, it shows the
     * message and makes the text retry that specific clip when tapped.
     */
    private fun renderEmptyLayer(changedClipId: String) {
        val b = viewBinding
        if (AuthManager.getClipError(changedClipId) == null) {
            b.tvEmpty.visibility = View.GONE
            return
        }
        b.tvEmpty.text = getEmptyMessage()
        b.tvEmpty.visibility = View.VISIBLE
        b.tvEmpty.setOnClickListener { retryClip(changedClipId) }
    }

    fun initTabFullscreenCallbacks() {
    }

    /**
     * Routes adapter events to this fragment, the contract, playPageMode and the coordinators.
     * Index-based callbacks read the adapter's current item list and do nothing for an
     * out-of-range index.
     */
    private fun initFeedAdapter() {
        val context = requireContext()
        feedAdapter = VideoFeedAdapter(
            context = context,
            onAuthBadgeClick = { videoId -> onFeedbackVideo(videoId) },
            onSubtitleBadgeClick = { videoId -> onReportVideo(videoId) },
            onPlayerErrorRetry = { index ->
                feedAdapter.getItemsCopy().getOrNull(index)?.videoId?.let { fragmentController.onTabChanged(it) }
            },
            onClipEntryClick = { index ->
                if (!pureMode) panelController?.openClipAt(index)
            },
            onPayClick = { payRequired, title, url, onClose ->
                onPayRequiredClicked(payRequired, title, url, onClose)
            },
            onUnlockActionClick = { index -> playPageMode.onUnlockClick(index) },
            onShareClick = { item -> onShareItem(item) },
            onCollectClick = { item, collect -> toggleCollect(item, collect) },
            onItemClickReport = { action, item -> playPageMode.reportItemAction(action, item) },
            onUnlocked = { index ->
                coordinator?.onUnlockSuccess(index, currentItem) { block -> viewBinding.root.post { block() } }
            },
            onUnlockPageClosed = { index -> coordinator?.recheckVisible(index) },
            actualDefProvider = { index -> playerManager?.getSelectedDefinition(index) },
            clipCountTextProvider = { item -> playPageMode.getClickToWatchText(item) },
            descProvider = { item -> playPageMode.getClipStory(item) },
            clipEntryLabelProvider = { item -> playPageMode.getTotalDescText(item) },
            onSeekDraggingChanged = { index, dragging -> fragmentController.onProgressDragChanged(index, dragging) },
            onFullscreenClick = { enterFullscreen() },
            contract = fragmentController,
        )
        feedAdapter.isOuterPage = isOuterPager
        // The player manager is created together with the adapter, so it exists before
        // initControllers and setupPager run.
        playerManager = FeedPlayerManager(fragmentController)
    }

    /**
     * Every coordinator receives the shared contract. The pre-auth and subtitle coordinators
     * register listeners here and unregister them in onDestroyView, and the panel coordinator gets
     * the panel views and the pager.
     */
    private fun initControllers() {
        val b = viewBinding
        panelController = ClipPanelCoordinator(fragmentController, b.panelContainer, b.panelScrim, b.videoPager)
        coordinator = PreAuthCoordinator(fragmentController).also { it.register() }
        coordinatorSecondary = SubtitleCoordinator(fragmentController).also { it.registerListeners() }
        interactionController = PlayerPanelCoordinator(fragmentController)
    }

    /**
     * Without a clip id the ValmeVel mode is used; with one, the direct-clip mode is used.
     */
    private fun createPlayPageMode(): SetIconsWrapper {
        return if (clipId == null) {
            ValmeVelPageMode(this, fragmentController)
        } else {
            DirectClipPlayPageMode(this, fragmentController)
        }
    }

    /**
     * The first back press collapses an open panel. Otherwise the callback disables itself and
     * re-dispatches, so the next handler or the activity default runs. Registering with
     * viewLifecycleOwner removes the callback together with the view.
     */
    private fun setupBackPress() {
        val cb = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (panelController?.tryCollapse() == true) {
                    return
                }
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, cb)
    }

    private fun setupMoreButton() {
        // In the outer pager the button is made INVISIBLE, not GONE, so it keeps its layout space;
        // refreshOverlays still controls its alpha.
        if (!isOuterPager) {
            viewBinding.ivMore.visibility = View.VISIBLE
            viewBinding.ivMore.setDebouncedClickListener { _ ->
                showMorePanel()
            }
        } else {
            viewBinding.ivMore.visibility = View.INVISIBLE
        }
    }

    fun showMorePanel() {
        interactionController?.showSettingsPanel()
    }

    private fun setupExitButton() {
        if (isOuterPager) {
            viewBinding.ivExit.visibility = View.INVISIBLE
            return
        }
        viewBinding.ivExit.visibility = View.VISIBLE
        viewBinding.ivExit.setOnClickListener { requireActivity().finish() }
    }

    private fun setupPureModeButton() {
        if (isOuterPager) {
            viewBinding.ivPureMode.visibility = View.INVISIBLE
            return
        }
        // Only toggles the mode; the button's alpha and tint are set later by refreshOverlays and
        // updatePureModeIcon.
        viewBinding.ivPureMode.setOnClickListener { setPureMode(!pureMode) }
    }

    private fun setupPager() {
        val pager = viewBinding.videoPager
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        // ViewPager2 keeps two pages built on each side of the current one, so neighbouring
        // players and views stay attached.
        pager.offscreenPageLimit = 2
        pager.adapter = feedAdapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // 用户开始拖动后不再抑制选页
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) suppressPageSelect = false
                fragmentController.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                // Selections caused by rotation or relayout during fullscreen are swallowed, so
                // they do not move the current page away from currentItem.
                if (!isFullscreen() && !suppressPageSelect) {
                    fragmentController.onPageSelected(position)
                    return
                }
                Log.d(FULLSCREEN_TAG, "onPageSelected($position) 忽略（全屏=${isFullscreen()} 抑制=$suppressPageSelect）")
            }
        })
    }

    private fun setupInsets() {
        WindowInsetsHelper.observeInsets(viewBinding.root) { topInset, bottomInset ->
            onInsetsChanged(topInset, bottomInset)
        }
    }

    /**
     * On a return to the foreground, checks that the inner RecyclerView's offset equals
     * currentItem × height and snaps it if not. Example: with currentItem 3 and height 2000, the
     * expected offset is 6000, so an actual offset of 5980 triggers a snap.
     */
    private fun attachScrollWatcher() {
        if (isFullscreen() || suppressPageSelect) return
        val pager = viewBinding.videoPager
        val rv = pager.getChildAt(0) as? RecyclerView ?: return
        val vto = rv.viewTreeObserver
        var attempts = 0

        // 返回 true 表示本轮已处理完，可以摘掉监听；RV 未布局完成时最多等 5 轮
        fun tryAlignPager(): Boolean {
            // If the user is already scrolling, it gives up and removes the listener instead of
            // fighting the gesture.
            if (pager.scrollState != ViewPager2.SCROLL_STATE_IDLE) return true
            if (!isPagerSettled(rv)) return ++attempts > 5
            val expect = currentItem * rv.height
            val actual = rv.computeVerticalScrollOffset()
            if (actual != expect) {
                Log.d(FULLSCREEN_TAG, "回前台兜底: 偏移残留 actual=$actual expect=$expect mCurItem=$currentItem，硬对齐")
                scrollToCurrentPage(rv)
            }
            return true
        }

        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Uses the observer captured at attach time. The isAlive check is needed because
                // calling remove on a dead ViewTreeObserver throws.
                if (vto.isAlive && tryAlignPager()) vto.removeOnGlobalLayoutListener(this)
            }
        }
        vto.addOnGlobalLayoutListener(listener)
        // 布局可能已在挂上监听前完成，先探一次，已处理完就立即摘掉
        if (tryAlignPager()) {
            vto.removeOnGlobalLayoutListener(listener)
        }
    }

    /** RV 已完成布局：有高度、有子页且各子页与 RV 同高。 */
    private fun isPagerSettled(rv: RecyclerView): Boolean {
        val h = rv.height
        // A RecyclerView with zero height or no child pages is never considered settled.
        if (h <= 0 || rv.childCount == 0) return false
        for (i in 0 until rv.childCount) {
            if (rv.getChildAt(i).height != h) return false
        }
        return true
    }

    /**
     * refreshOverlays multiplies most chrome by 1 − scale, so 0 shows the chrome fully and 1 hides
     * it. The scale is stored even without a view, so the next refresh uses it.
     */
    fun setPagerScale(scale: Float) {
        if (pagerScale == scale) return
        pagerScale = scale
        if (binding == null) return
        refreshOverlays()
    }

    /**
     * Gives up when the view is already fullscreen, when it is inside the outer pager, when there
     * is no activity, when there is no MgSuperPlayerView at currentItem, or when that player is
     * not prepared.
     */
    private fun enterFullscreen() {
        if (isFullscreen()) {
            Log.d(FULLSCREEN_TAG, "enterFullscreen: 已在全屏，跳过")
            return
        }
        if (isOuterPager) {
            Log.w(FULLSCREEN_TAG, "enterFullscreen: 多频道页（嵌入模式）不提供横屏全屏，拒绝")
            return
        }
        val act = activity ?: return
        val wrapper = playerManager?.getPlayer(currentItem) as? MgSuperPlayerView
        if (wrapper == null) {
            Log.w(FULLSCREEN_TAG, "enterFullscreen: 当前位置无播放器 mCurItem=$currentItem")
            return
        }
        // 引擎未 prepared 时不进入全屏
        if (!wrapper.isPrepared) {
            Log.w(FULLSCREEN_TAG, "enterFullscreen: 引擎未 prepared，放弃 mCurItem=$currentItem isSetPath=${wrapper.isCompleted}")
            return
        }
        Log.d(FULLSCREEN_TAG, "enterFullscreen mCurItem=$currentItem pos=${wrapper.currentPosition} isPlaying=${wrapper.isPlaying}")
        // Set before the controller is created, so page selections during the rotation are ignored
        // from the very start.
        suppressPageSelect = true
        val controller = FeedFullscreenController(
            act,
            wrapper,
            {
                // 冻结 pager，避免全屏期间的布局变化影响当前页
                Log.d(FULLSCREEN_TAG, "onEnter: suppressLayout(true) 冻结 pager")
                (viewBinding.videoPager.getChildAt(0) as? RecyclerView)?.suppressLayout(true)
                setChromeHidden(true)
                initPagerAlignOnEnter()
            },
            {
                // 解冻 pager，等竖屏高度就位后回到 mCurItem
                Log.d(FULLSCREEN_TAG, "onExit: 解冻 pager，待竖屏高度就位后回位 mCurItem=$currentItem")
                fullscreenController = null
                (viewBinding.videoPager.getChildAt(0) as? RecyclerView)?.suppressLayout(false)
                setChromeHidden(false)
                restoreCurrentPageDelayed()
            },
        )
        controller.enter()
        // Assigned after enter(), and isFullscreen depends on it. The exit callback sets it back
        // to null.
        fullscreenController = controller
    }

    /**
     * Records the height before rotation, then runs once on whichever comes first: a layout with a
     * different height, or the 400ms post. The run undoes the suppressLayout(true) set on entry
     * and starts offset alignment.
     */
    private fun initPagerAlignOnEnter() {
        val videoPager = viewBinding.videoPager
        val height = videoPager.height
        val rv = videoPager.getChildAt(0) as? RecyclerView
        // Declared before the runnable and assigned afterwards, so the runnable can remove a
        // listener that itself refers to the runnable.
        var listener: View.OnLayoutChangeListener? = null
        // 高度变化或 400ms 兜底，两者先到者执行
        val runnable = Runnable {
            listener?.let { videoPager.removeOnLayoutChangeListener(it) }
            rv?.suppressLayout(false)
            alignPagerToCurrentItem()
            Log.d(FULLSCREEN_TAG, "转屏后 pager 解冻回位 mCurItem=$currentItem h=${videoPager.height}")
        }
        val layoutListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (v.height == height) return@OnLayoutChangeListener
            videoPager.removeCallbacks(runnable)
            runnable.run()
        }
        listener = layoutListener
        videoPager.addOnLayoutChangeListener(layoutListener)
        videoPager.postDelayed(runnable, 400L)
    }

    /**
     * Uses the same first-wins pattern with a 300ms fallback. Both paths remove the other trigger,
     * request alignment and then clear suppressPageSelect, so page selection resumes only after
     * realignment has been requested.
     */
    private fun restoreCurrentPageDelayed() {
        val videoPager = viewBinding.videoPager
        val height = videoPager.height
        var listener: View.OnLayoutChangeListener? = null
        // 高度切回竖屏或 300ms 兜底，两者先到者执行回位
        val runnable = Runnable {
            listener?.let { videoPager.removeOnLayoutChangeListener(it) }
            Log.d(FULLSCREEN_TAG, "onExit: 300ms 兜底回位 mCurItem=$currentItem")
            alignPagerToCurrentItem()
            suppressPageSelect = false
        }
        val layoutListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (v.height == height) return@OnLayoutChangeListener
            listener?.let { videoPager.removeOnLayoutChangeListener(it) }
            videoPager.removeCallbacks(runnable)
            Log.d(FULLSCREEN_TAG, "onExit: pager 高度已切回竖屏 h=${v.height}，回位 mCurItem=$currentItem")
            alignPagerToCurrentItem()
            suppressPageSelect = false
        }
        listener = layoutListener
        videoPager.addOnLayoutChangeListener(layoutListener)
        videoPager.postDelayed(runnable, 300L)
    }

    /**
     * The listener stays attached across layout passes. It does nothing while pages are unsettled,
     * snaps when the offset is wrong, and removes itself once the offset equals currentItem ×
     * height.
     */
    private fun alignPagerToCurrentItem() {
        val rv = viewBinding.videoPager.getChildAt(0) as? RecyclerView ?: return
        val vto = rv.viewTreeObserver
        // 每个布局周期校正偏移，直到偏移与 mCurItem 对齐后摘掉监听
        vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!vto.isAlive) return
                val expect = currentItem * rv.height
                val actual = rv.computeVerticalScrollOffset()
                val heights = (0 until rv.childCount).joinToString(",") { rv.getChildAt(it).height.toString() }
                val settled = isPagerSettled(rv)
                Log.d(
                    FULLSCREEN_TAG,
                    "布局周期 mCurItem=$currentItem rvH=${rv.height} 页数=${rv.childCount} 各页高=[$heights] " +
                        "实际偏移=$actual 期望偏移=$expect " +
                        (if (actual == expect) "已对齐" else "偏差=${actual - expect}"),
                )
                if (!settled) return
                if (actual == expect) {
                    vto.removeOnGlobalLayoutListener(this)
                    Log.d(FULLSCREEN_TAG, "pager 偏移已收敛，摘掉监听 mCurItem=$currentItem")
                    return
                }
                scrollToCurrentPage(rv)
            }
        })
        // Snaps at once when layout has already finished, since another layout pass may not
        // follow.
        if (isPagerSettled(rv)) {
            scrollToCurrentPage(rv)
        }
    }

    /**
     * Jumps the layout manager to currentItem with zero offset, then syncs ViewPager2's own
     * current item without animation so both agree.
     */
    private fun scrollToCurrentPage(
        view: RecyclerView,
    ) {
        val layoutManager = view.layoutManager as? LinearLayoutManager
        layoutManager?.scrollToPositionWithOffset(currentItem, 0)
        viewBinding.videoPager.setCurrentItem(currentItem, false)
    }

    /**
     * Does nothing when the value is unchanged. Without a view, only the flag is stored; initViews
     * applies it later through refreshAll.
     */
    fun setPureMode(pure: Boolean) {
        if (pureMode == pure) return
        pureMode = pure
        if (binding != null) {
            refreshAll()
        }
    }

    /**
     * Hiding clears the saved list first and records each view's previous visibility; unhiding
     * restores those values and clears the list. After the fixed header views, it walks up from
     * the current player to the ancestor with id playerLayer and hides that ancestor's siblings.
     * It stops quietly if there is no player or no such ancestor.
     */
    fun setChromeHidden(hide: Boolean) {
        feedAdapter.setFullscreen(hide)
        if (!hide) {
            hiddenViews.forEach { (view, v) -> view.visibility = v }
            hiddenViews.clear()
            return
        }
        hiddenViews.clear()
        val b = viewBinding
        hideView(b.tvChannelTag)          // 频道 chip
        hideView(b.episodeTagRow)         // 剧集标题行
        hideView(b.btnDebugOverlay)       // 调试按钮
        hideView(b.ivExit)                // 退出按钮
        hideView(b.ivMore)
        hideView(b.ivPureMode)
        hideView(b.loadingView)
        hideView(b.tvEmpty)
        hideView(b.panelScrim)
        hideView(b.panelContainer)
        // 再隐藏当前页中与 playerLayer 同级的其它视图
        val playerView = playerManager?.getPlayer(currentItem) as? View ?: return
        var ancestor = playerView.parent as? View
        while (ancestor != null) {
            if (ancestor.id == R.id.playerLayer) {
                val group = ancestor.parent as? ViewGroup ?: return
                for (i in 0 until group.childCount) {
                    val child = group.getChildAt(i)
                    if (child.id != R.id.playerLayer) hideView(child)
                }
                return
            }
            ancestor = ancestor.parent as? View
        }
    }

    private fun hideView(v: View) {
        hiddenViews.add(v to v.visibility)
        v.visibility = View.GONE
    }

    /**
     * Pure mode also collapses any open panel, and the adapter receives the pureMode flag through
     * setActionVisible.
     */
    private fun refreshAll() {
        refreshOverlays()
        if (pureMode) {
            panelController?.tryCollapse()
        }
        feedAdapter.setActionVisible(pureMode)
    }

    fun updateOverlays() {
        if (binding == null) return
        refreshOverlays()
    }

    /**
     * A null title shows empty text, and refreshOverlays then gives the tag row alpha 0.
     */
    fun updateEpisodeTag() {
        if (binding == null) return
        val tag = playPageMode.getItemTitle(currentItem)
        episodeTag = tag
        viewBinding.tvEpisodeTag.text = tag ?: ""
        viewBinding.episodeTagRow.requestLayout()
        refreshOverlays()
    }

    /**
     * Example: with pure mode off, outside the outer pager, pagerScale 0.5 and the current item
     * not blocked, the more and exit icons get alpha 0.5. Pure mode sets chromeAlpha to 0 and
     * hides both icons and the tag row. The pure-mode button appears only in debug or beta builds,
     * and the debug button ignores pagerScale.
     */
    private fun refreshOverlays() {
        val appear = 1f - pagerScale
        val chromeAlpha = if (!pureMode && !isOuterPager) 1f else 0f
        val moreAlpha = if (isCurrentUnblocked()) 1f else 0f
        val debugAlpha = if (DebugEnv.isDebugOrBeta()) 1f else 0f
        val pureButtonAlpha = if (isOuterPager) 0f else 1f
        val b = viewBinding
        ViewUtils2.setAlphaAndVisibility(b.ivMore, moreAlpha * chromeAlpha * appear)
        val exitAlpha = chromeAlpha * appear
        ViewUtils2.setAlphaAndVisibility(b.ivExit, exitAlpha)
        ViewUtils2.setAlphaAndVisibility(b.btnDebugOverlay, debugAlpha)
        ViewUtils2.setAlphaAndVisibility(b.ivPureMode, debugAlpha * pureButtonAlpha * appear)
        val tagAlpha = if (episodeTag == null) 0f else 1f
        ViewUtils2.setAlphaAndVisibility(b.episodeTagRow, exitAlpha * tagAlpha)
        updatePureModeIcon()
    }

    /**
     * Returns false for a missing or empty video id. It returns true when AuthManager has no entry
     * for the video, or when the entry's outcome is anything other than BLOCKED.
     */
    private fun isCurrentUnblocked(): Boolean {
        val videoId = feedAdapter.getItemsCopy().getOrNull(currentItem)?.videoId
        if (videoId.isNullOrEmpty()) return false
        return AuthManager.getResultEntry(videoId)?.outcome != AuthOutcome.BLOCKED
    }

    /**
     * Accent tint means pure mode is on. The content description names the action a tap performs,
     * so it reads "off" while the mode is on.
     */
    private fun updatePureModeIcon() {
        val colorOfPureMode = if (pureMode) R.color.sd_accent else R.color.sd_text_gray
        viewBinding.ivPureMode.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), colorOfPureMode)
        )
        viewBinding.ivPureMode.contentDescription = getString(
            if (pureMode) R.string.sd_a11y_pure_mode_off else R.string.sd_a11y_pure_mode_on
        )
    }
}
