/*
 * Shows a creator's profile page: a collapsing header with nickname, avatar, counts, an optional
 * auth badge, a follow button and a pager of feed tabs. Creator fields come from the fragment
 * arguments, the host activity's intent extras or updateCreator. When the page becomes visible,
 * maybeRequestProfile asks CreatorViewModel for the profile, and results come back through
 * handleMessage to fill the views and tabs. A logged-out viewer gets one login prompt per creator
 * uuid; a host lifecycle observer and a session listener then either leave the page or retry the
 * request. Follow changes are broadcast and received as FollowChangeEvent so that other pages
 * showing the same creator stay in step.
 */
package com.mirevio.caltebex.fragment

import eventbus.EventBus
import eventbus.EventObserver
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.rallerel.oversea.login.compat.LoginEntry
import com.rallerel.oversea.login_api.entity.UserInfo
import com.rallerel.oversea.session.global.SessionManager
import com.mirevio.caltebex.BaseBindingFragment
import com.mirevio.caltebex.SchemaAction
import com.mirevio.caltebex.activity.ComplaintActivity
import com.mirevio.caltebex.activity.CreatorHomePageActivity
import com.mirevio.caltebex.activity.FollowListActivity
import com.mirevio.caltebex.consts.FollowEnum
import com.mirevio.caltebex.databinding.CnculFragCreatorHomepageBinding
import com.mirevio.caltebex.dto.CreatorProfile
import com.mirevio.caltebex.dto.FollowChangeEvent
import com.mirevio.caltebex.dto.SwipeBackToChannelEvent
import com.mirevio.caltebex.dto.TabItem
import com.mirevio.caltebex.player.report.PugcReporter
import com.mirevio.caltebex.utils.NumberDisplayFormatter
import com.mirevio.caltebex.viewmodel.CreatorViewModel
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime
import app.feed.player.ReportSink
import app.feed.player.TabCountViewHolder
import app.feed.player.VideoFeedPagerAdapter
import app.feed2.BottomSheetLauncher
import app.feed2.BottomSheetMenu
import app.feed2.TextSplitUtils
import app.feed2.ViewUtils2
import app.util7.DeviceInfo
import app.util7.Logger2
import app.util7.ScreenUtil
import caltebex.support.ResourceIds.CncultStringIds
import caltebex.support.ResourceIds.ColorIds
import caltebex.support.ResourceIds.DrawableIds
import caltebex.support.ResourceIds.LayoutIds
import caltebex.support.SchemaActionCache
import kotlin.math.abs

/**
 * The ReportSink methods log at debug level and then forward to PugcReporter, using cached schema
 * parameters when the arguments name one.
 */
class CreatorHomePageFragment : BaseBindingFragment<CnculFragCreatorHomepageBinding?, CreatorViewModel?>(),
    ReportSink {

    /**
     * Key for every profile request, for the self-profile check and for filtering incoming
     * FollowChangeEvent.
     */
    private var creatorUuid: String? = null
    private var nickname: String? = null
    private var avatar: String? = null
    /**
     * Holds the last state applied by updateFollowButton on another user's page, and onFollowClick
     * chooses follow or unfollow from it.
     */
    private var followStatue: Int = FollowEnum.STATUE_UNFOLLOWED.getValue()
    private var likeStatue: Int = 0
    /**
     * Seeded from the profile's raw fan count and then moved by one on each follow change, so the
     * label can be reformatted without a new request.
     */
    private var fansCount: Long = 0
    /**
     * Assigned only in onProfileReceived, so readers outside that path check isInitialized first.
     */
    private lateinit var profile: CreatorProfile
    /**
     * Rebuilt on every profile response; initTabLayout and the tab view factory read it, so it
     * must be assigned before the adapter is created.
     */
    lateinit var listData: List<TabItem>
    var pagerAdapter: VideoFeedPagerAdapter? = null
    /**
     * Updated on every visibility change; while false, maybeRequestProfile neither prompts nor
     * loads.
     */
    private var pageVisible = false
    /**
     * The uuid whose profile was last requested, used to skip repeated loads for the same creator.
     */
    private var profileRequestedForUuid: String? = null
    private var loginListenerRegistered = false
    /**
     * The uuid the login page was last opened for, so a creator triggers at most one prompt until
     * this is cleared by a login or a refusal.
     */
    private var loginRequestedUuid: String? = null
    // 标记已拉起登录页，供 hostLifecycleObserver 在宿主 onPause 时识别。
    private var loginPrompted = false
    /**
     * Set on the host's pause after a prompt and consumed by the next resume, which then decides
     * whether to leave or reload.
     */
    private var pendingResume = false
    private var lifecycleObserverRegistered = false
    /**
     * Values absent from the bundle fall back to null for strings and 0 for the two states, and
     * the header shows these before any profile arrives.
     */
    override fun onInitializeUI(view: View?, savedInstanceState: Bundle?) {
        if (activity == null || requireActivity().isDestroyed) {
            return
        }
        var argumentsBundle: Bundle? = arguments
        if (argumentsBundle == null) {
            argumentsBundle = requireActivity().getIntent().getExtras()
        }
        if (argumentsBundle != null) {
            creatorUuid = argumentsBundle.getString("upUuid")
            nickname = argumentsBundle.getString("nickname")
            avatar = argumentsBundle.getString("avatar")
            followStatue = argumentsBundle.getInt("followStatue")
            likeStatue = argumentsBundle.getInt("likeStatue")
        }
        // When this page is embedded in some other activity, the status bar height is added as top
        // padding so the header is not drawn under it.
        if (requireActivity() !is CreatorHomePageActivity) {
            val root = binding?.getRoot()
            root?.setPadding(
                root.getPaddingLeft(),
                ScreenUtil.getStatusBarHeight(requireActivity()),
                root.getPaddingRight(), root.getPaddingBottom()
            )
        }
        binding!!.ivBack.setOnClickListener { onBackClick(it) }
        binding!!.tvNickName.setText(nickname)
        binding!!.tvNickNameMini.setText(nickname)
        Glide.with(requireActivity()).load(avatar).into(binding!!.ivAvatar)
        Glide.with(requireActivity()).load(avatar).into(binding!!.tvAvatarMini)
        updateFollowButton(followStatue)
        bindClickListeners()

        // 监听登录状态
        if (!loginListenerRegistered) {
            loginListenerRegistered = true
            SessionManager.getInstance().addListener(loginStateListener)
        }

        // 监听宿主 Activity 的 onPause/onResume
        if (!lifecycleObserverRegistered) {
            lifecycleObserverRegistered = true
            requireActivity().getLifecycle().addObserver(hostLifecycleObserver)
        }
    }

    override fun onDestroyView() {
        if (loginListenerRegistered) {
            loginListenerRegistered = false
            SessionManager.getInstance().removeListener(loginStateListener)
        }
        if (lifecycleObserverRegistered) {
            lifecycleObserverRegistered = false
            requireActivity().getLifecycle().removeObserver(hostLifecycleObserver)
        }
        super.onDestroyView()
    }

    /**
     * 拉起登录页后宿主 Activity 经历 onPause → onResume 时：
     *  - 未登录：视为登录被取消，关闭本页面；
     *  - 已登录：补拉一次创作者资料。
     */
    private val hostLifecycleObserver = object : DefaultLifecycleObserver {
        // A resume is only acted on after a pause that follows a prompt, so a resume that never
        // saw the login page cover the host is ignored.
        override fun onPause(owner: LifecycleOwner) {
            if (loginPrompted) {
                loginPrompted = false
                pendingResume = true
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            if (!pendingResume) {
                return
            }
            pendingResume = false
            if (!SessionManager.isLoggedIn()) {
                // 仍未登录：返回到进入创作者主页之前的页面。
                handleLoginRefused()
                return
            }
            // 已登录：补拉一次资料。
            maybeRequestProfile(false)
        }
    }

    /**
     * Clearing loginRequestedUuid lets the next visit prompt again; the exit path matches
     * onBackClick, finishing a standalone host or posting a swipe-back event when embedded.
     */
    @WithTryCatchRuntime
    private fun handleLoginRefused() {
        if (activity == null || requireActivity().isDestroyed) {
            return
        }
        loginRequestedUuid = null
        if (requireActivity() is CreatorHomePageActivity) {
            requireActivity().finish()
            return
        }
        EventBus.get<SwipeBackToChannelEvent>(SwipeBackToChannelEvent::class.java)
            .post(SwipeBackToChannelEvent())
    }

    private fun bindClickListeners() {
        binding!!.apply {
            // Header alpha follows collapse progress: with a scroll range of 300 and an offset of
            // -150, llTopUserProfile gets 150 / 300 = 0.5 and becomes fully opaque at -300.
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                var denominator =
                    appBarLayout.totalScrollRange.toFloat() //alpha的分母
                var numerator = abs(verticalOffset).toFloat() //alpha的分子
                llTopUserProfile.alpha = numerator / denominator //随折叠进度计算透明度
            })
            ivMore.setOnClickListener { showMoreMenu(it) }
            llFollow.setOnClickListener { onFollowClick(it) }
            // Only the viewer's own page opens the follow list from the concern counter.
            if (isSelfProfile) {
                llConcern.setOnClickListener { openFollowList(it) }
            }
        }

        // Bound to this fragment's lifecycle; events for other uuids are dropped, so a change to
        // creator B leaves creator A's button untouched.
        EventBus.get(FollowChangeEvent::class.java)
            .observe(this, object : EventObserver<FollowChangeEvent>() {
                override fun onChanged(data: FollowChangeEvent) {
                    if (TextUtils.equals(data.uuid, creatorUuid)) {
                        updateFollowButton(data.newState)
                    }
                }
            })
    }

    /**
     * Builds a one-item bottom sheet whose report entry runs openComplaint.
     */
    private fun showMoreMenu(anchor: View) {
        val items: MutableList<BottomSheetMenu.MenuItem?> = ArrayList<BottomSheetMenu.MenuItem?>()
        items.add(
            BottomSheetMenu.MenuItem(
                requireContext().getString(CncultStringIds.cncul_report_action),
                DrawableIds.cncul_icon_report,
                Runnable { this.openComplaint() })
        )
        BottomSheetLauncher.show(requireActivity(), items)
    }

    /**
     * A logged-out viewer only gets the login page and no analytics event; once the profile has
     * loaded, its uuid and nickname take precedence over the ones passed in.
     */
    private fun openComplaint() {
        if (!SessionManager.isLoggedIn()) {
            LoginEntry.showLoginDefault()
            return
        }
        ComplaintActivity.startForUser(
            getContext(),
            if (::profile.isInitialized) profile.userInfo?.uuid else creatorUuid,
            if (::profile.isInitialized) profile.userInfo?.nickname else nickname
        )
        val params = HashMap<String?, String?>()
        params.put("touuid", creatorUuid)
        // Click position 11 with the target uuid as touuid.
        reportEvent(11, params)
    }

    /**
     * The request goes through the view model, and the new state comes back as message 2 into
     * onFollowStatueChanged.
     */
    private fun onFollowClick(v: View?) {
        if (!SessionManager.isLoggedIn()) {
            LoginEntry.showLoginDefault()
            return
        }
        // Followed maps to the cancel action; any other stored state, including unknown values,
        // maps to the follow action.
        val action = if (followStatue == FollowEnum.STATUE_FOLLOWED.getValue())
            FollowEnum.ACTION_CANCEL_FOLLOW.getValue()
        else
            FollowEnum.ACTION_TO_FOLLOW.getValue()
        viewModel!!.changeFollowStatus(action, creatorUuid)
    }

    /**
     * Evaluated on each access, so it follows creatorUuid after updateCreator; under
     * TextUtils.equals two nulls also count as equal.
     */
    private val isSelfProfile: Boolean
        get() = TextUtils.equals(this.creatorUuid, DeviceInfo.getUserUuid())

    private fun openFollowList(v: View?) {
        if (!SessionManager.isLoggedIn()) {
            LoginEntry.showLoginDefault()
            return
        }
        val params = HashMap<String?, String?>()
        // A null uuid is sent as an empty string with click position 20.
        params.put("touuid", if (this.creatorUuid != null) this.creatorUuid else "")
        PugcReporter.reportPugcInfoClickWithLob(
            20,
            params
        )
        FollowListActivity.launch(requireContext())
    }

    private fun onBackClick(v: View?) {
        if (activity == null) {
            return
        }
        if (requireActivity() is CreatorHomePageActivity) {
            requireActivity().finish()
        } else {
            EventBus.get<SwipeBackToChannelEvent?>(SwipeBackToChannelEvent::class.java)
                .post(SwipeBackToChannelEvent())
        }
    }

    /**
     * Any change that leaves the session logged in clears the prompt marker and retries the load,
     * which still waits for the page to be visible.
     */
    private val loginStateListener: SessionManager.LoginStateListener =
        object : SessionManager.LoginStateListener() {
            override fun onLoginChanged(info: UserInfo?) {
                if (SessionManager.isLoggedIn()) {
                    loginRequestedUuid = null
                    maybeRequestProfile(false)
                }
            }
        }

    /**
     * Reuses this fragment for another creator; arguments are not rewritten, so these fields now
     * take precedence.
     */
    fun updateCreator(
        upUuid: String?,
        nickname: String?,
        avatar: String?,
        followStatue: Int,
        likeStatue: Int
    ) {
        if (activity == null || requireActivity().isDestroyed) {
            return
        }
        // Only uuid and nickname are compared, so a call for the same creator with a new follow or
        // like state changes nothing.
        if (TextUtils.equals(this.creatorUuid, upUuid) && TextUtils.equals(this.nickname, nickname)) {
            return
        }
        this.creatorUuid = upUuid
        this.nickname = nickname
        this.avatar = avatar
        this.followStatue = followStatue
        this.likeStatue = likeStatue
        binding?.tvNickName?.setText(nickname)
        binding?.tvNickNameMini?.setText(this.nickname)
        // An empty avatar keeps the previous images rather than clearing them.
        if (!avatar.isNullOrEmpty()) {
            Glide.with(requireActivity()).load(avatar).into(binding!!.ivAvatar)
            Glide.with(requireActivity()).load(avatar).into(binding!!.tvAvatarMini)
        }
        updateFollowButton(this.followStatue)
        // Switching from A to B passes the dedupe in maybeRequestProfile, because
        // profileRequestedForUuid is still A.
        if (!upUuid.isNullOrEmpty()) {
            maybeRequestProfile(false)
        }
    }

    /**
     * The position is used directly as a string resource id.
     */
    override fun getIdAt(position: Int): String {
        return resources.getString(position)
    }

    override fun getCurrentId(): String? {
        return null
    }

    /**
     * Registering this fragment as the listener is what routes view model results into
     * handleMessage.
     */
    override fun createViewModel(): CreatorViewModel {
        val vm = ViewModelProvider(this).get(CreatorViewModel::class.java)
        vm.setListener(this)
        return vm
    }

    override fun obtainLayoutResourceId(): Int {
        return LayoutIds.cncul_frag_creator_homepage
    }

    override fun createBinding(contentView: View): CnculFragCreatorHomepageBinding {
        return CnculFragCreatorHomepageBinding.bind(contentView)
    }

    /**
     * Visibility is recorded before the early return so a hidden page blocks later requests; each
     * time the page shows, a page view is reported and a load is tried with login prompting on.
     */
    override fun onVisibleChanged(isFragmentVisible: Boolean) {
        pageVisible = isFragmentVisible
        if (!isFragmentVisible) {
            return
        }
        val pvLob: com.mirevio.caltebex.player.report.NewPvLob =
            com.mirevio.caltebex.player.report.NewPvLob()
        pvLob.touuid = creatorUuid
        PugcReporter.reportPugcPv(pvLob)
        maybeRequestProfile(true)
    }

    /**
     * 页面可见且已登录时拉取创作者资料；未登录时若 promptLogin 为 true，
     * 对同一 upUuid 只拉起一次登录页。
     */
    @WithTryCatchRuntime
    private fun maybeRequestProfile(promptLogin: Boolean) {
        if (viewModel == null) {
            return
        }
        android.util.Log.d(
            "CreatorHomePageFragment",
            ("maybeRequestProfile promptLogin=" + promptLogin
                    + " upUuid=" + this.creatorUuid
                    + " isPageVisible=" + pageVisible
                    + " profileRequestedForUuid=" + profileRequestedForUuid
                    + " isLogined=" + SessionManager.isLoggedIn())
        )
        // Guards run in this order: no uuid, hidden page, logged out and then already requested;
        // only the third one can open the login page.
        val upUuid = creatorUuid
        if (upUuid.isNullOrEmpty()) {
            return
        }
        if (!pageVisible) {
            return
        }
        if (!SessionManager.isLoggedIn()) {
            // For creator A while logged out, the first visible call sets loginRequestedUuid to A
            // and opens login; showing the page again for A returns without a prompt until login
            // or refusal clears it.
            if (promptLogin && !TextUtils.equals(loginRequestedUuid, upUuid)) {
                loginRequestedUuid = upUuid
                loginPrompted = true
                LoginEntry.showLoginDefault()
            }
            return
        }
        // 同一 upUuid 只拉一次；自己的主页每次都重新拉取。
        if (!isSelfProfile && TextUtils.equals(profileRequestedForUuid, upUuid)) {
            return
        }
        // The uuid is recorded before the request is made, so later calls for the same non-self
        // uuid return early whatever the response turns out to be.
        profileRequestedForUuid = upUuid
        viewModel!!.loadCreatorProfile(upUuid)
    }

    /**
     * Shows the loading overlay; onStop3 hides it and is also called when a profile arrives.
     */
    override fun onStart4() {
        binding!!.flLoading.setVisibility(View.VISIBLE)
        binding!!.loadingView.start()
    }

    override fun onStop3() {
        binding!!.flLoading.setVisibility(View.GONE)
        binding!!.loadingView.stop()
    }

    /**
     * Message 1 carries a CreatorProfile in obj, message 2 carries the new follow state as an Int
     * in msg.obj, and any other code is ignored.
     */
    override fun handleMessage(what: Int, obj: Any?, msg: Message) {
        when (what) {
            1 -> onProfileReceived(obj)
            2 -> onFollowStatueChanged(msg)
            else -> {}
        }
    }


    @WithTryCatchRuntime
    private fun onFollowStatueChanged(msg: Message) {
        // With fansCount 10, a followed state gives 11 and anything else gives 9; at 0 an unfollow
        // leaves it at 0 instead of going negative.
        val followState = msg.obj as Int
        if (followState == FollowEnum.STATUE_FOLLOWED.getValue()) {
            fansCount += 1
        } else if (fansCount > 0) {
            fansCount -= 1
        }
        binding!!.tvFunsCount.setText(
            NumberDisplayFormatter.formatByLanguage(
                fansCount,
                NumberDisplayFormatter.currentLanguageType()
            )
        )
        updateFollowButton(followState)

        // Sync with other pages
        EventBus.get<FollowChangeEvent?>(FollowChangeEvent::class.java)
            .post(FollowChangeEvent(creatorUuid, followState))
    }

    @WithTryCatchRuntime
    private fun onProfileReceived(obj: Any?) {
        if (activity == null) {
            return
        }
        onStop3()
        // The fan label first uses the server's display string; only later follow changes reformat
        // it from fansCount.
        profile = obj as CreatorProfile
        binding!!.tvConcernCount.setText(profile.followInfo.showCount.toString())
        fansCount = profile.fanInfo.count
        binding!!.tvFunsCount.setText(profile.fanInfo.showCount.toString())
        // For another user's page with likeStatue 1, a like count of 99 is shown as 100, with the
        // display string rebuilt from the new count.
        if (likeStatue == 1 && !isSelfProfile) {
            profile.likeInfo.count += 1
            profile.likeInfo.showCount =
                NumberDisplayFormatter.formatCount(profile.likeInfo.count)
        }
        binding!!.tvLikeCount.setText(profile.likeInfo.showCount.toString())
        binding!!.tvNickName.setText(profile.userInfo.nickname)
        // The auth block is only filled here when the profile reports auth, and nothing in this
        // method hides it again.
        if (profile.authoritativeInfo.hasAuth()) {
            renderAuth()
        }
        binding!!.tvNickNameMini.setText(profile.userInfo.nickname)
        Glide.with(requireActivity()).load(profile.userInfo.avatar)
            .into(binding!!.ivAvatar)
        Glide.with(requireActivity()).load(profile.userInfo.avatar)
            .into(binding!!.tvAvatarMini)

        // The profile's follow status replaces whatever state was passed in at start.
        updateFollowButton(profile.followStatus)

        val videoCount = profile.videoCount
        val keepCount = profile.keepCount
        refreshTabLayoutCount(videoCount, keepCount)
    }

    @WithTryCatchRuntime
    private fun refreshTabLayoutCount(videoCount: Int, keepCount: Int) {
        // The viewer's own page gets a feed tab and a keep tab; anyone else gets only the feed
        // tab, each labelled with its count.
        listData = if (this.isSelfProfile) {
            val lists = listOf(
                TabItem(
                    getString(CncultStringIds.cncul_creator_feed_str),
                    count = videoCount
                ),
                TabItem(
                    getString(CncultStringIds.cncul_creator_keep_str),
                    count = keepCount
                )
            )
            lists
        } else {
            listOf(
                TabItem(
                    getString(CncultStringIds.cncul_creator_feed_str),
                    count = videoCount
                )
            )
        }

        // The first response builds the pager; later ones only rewrite the count text on existing
        // tab views and skip tabs without a custom view.
        if (binding!!.viewPager.getAdapter() == null) {
            initTabLayout()
            return
        }

        for (index in 0 until binding!!.tabLayout.getTabCount()) {
            val tab = binding!!.tabLayout.getTabAt(index)
            if (tab == null || tab.getCustomView() == null) {
                continue
            }
            TabCountViewHolder(tab.getCustomView()!!).setTabs(listData, index)
        }
    }

    /**
     * Adapter, tab mediator and selection listener are created together, and the mediator builds
     * each tab view from listData at attach.
     */
    fun initTabLayout() {
        val items = listData
        pagerAdapter =
            VideoFeedPagerAdapter(this, items, isSelfProfile, creatorUuid)
        binding!!.viewPager.setAdapter(pagerAdapter)
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, { tab, position ->
            tab.setCustomView(
                createTabView(position, listData)
            )
        }).attach()
        binding!!.tabLayout.addOnTabSelectedListener(TabSelectedListener())
    }

    /**
     * Inflated without a parent; TabLayout attaches it as the tab's custom view.
     */
    fun createTabView(position: Int, tabItems: List<TabItem>?): View {
        val v: View = LayoutInflater.from(requireContext())
            .inflate(LayoutIds.cncul_layout_select_channel_tab, null, false)
        val viewHolder = TabCountViewHolder(v)
        viewHolder.setTabs(tabItems, position)
        return viewHolder.getView()!!
    }

    /**
     * On the viewer's own page the follow and more buttons are hidden and the state is not stored.
     */
    fun updateFollowButton(followState: Int) {
        if (isSelfProfile) {
            hideFollowViews()
            return
        }
        this.followStatue = followState
        val container = binding!!.llFollow
        val icon = binding!!.ivFollowIcon
        val text = binding!!.tvFollowText

        if (followState == FollowEnum.STATUE_UNFOLLOWED.getValue()) {
            container.setVisibility(View.VISIBLE)
            container.setBackground(requireContext().getDrawable(DrawableIds.cncul_bg_concern))
            icon.setImageDrawable(requireContext().getDrawable(DrawableIds.cncul_icon_plus))
            text.setText(getText(CncultStringIds.cncul_to_concern))
            text.setTextColor(resources.getColor(ColorIds.cncul_white))
        } else if (followState == FollowEnum.STATUE_FOLLOWED.getValue()) {
            container.setVisibility(View.VISIBLE)
            container.setBackground(requireContext().getDrawable(DrawableIds.cncul_bg_concerned))
            icon.setImageDrawable(requireContext().getDrawable(DrawableIds.cncul_icon_yes))
            text.setText(getText(CncultStringIds.cncul_concerned))
            text.setTextColor(resources.getColor(ColorIds.cncul_orange))
        } else {
            // An unknown state keeps the button's space but hides it.
            container.setVisibility(View.INVISIBLE)
        }
    }

    fun hideFollowViews() {
        ViewUtils2.setVisibilityIfChanged(binding!!.ivMore, View.GONE)
        ViewUtils2.setVisibilityIfChanged(binding!!.llFollow, View.GONE)
    }

    @WithTryCatchRuntime
    private fun renderAuth() {
        if (!TextUtils.isEmpty(profile.authoritativeInfo.desc)) {
            val auth = TextSplitUtils.splitStringByUnits(profile.authoritativeInfo.desc)
            val authViceTitle = auth[0]
            val authTitle = auth[1]
            Glide.with(requireContext()).load(profile.authoritativeInfo.avatar)
                .into(binding!!.ivAuth)
            binding!!.tvAuthName.setText(authViceTitle)
            if (!TextUtils.isEmpty(authTitle)) {
                binding!!.tvAuthName2.setVisibility(View.VISIBLE)
                binding!!.tvAuthName2.setText(authTitle)
            } else {
                binding!!.tvAuthName2.setVisibility(View.GONE)
            }
            binding!!.llAuth.setVisibility(View.VISIBLE)
        }
    }

    override fun report(type: String?, info: String?, msg: String?) {
        Logger2.debug(
            "reportVipEvent",
            "type->" + type + "||info->" + info + "||msg->" + msg
        )
        var tftEntry = ""
        var tftTask = ""
        // The cached schema action is looked up by the sch_uuid argument; when there are no
        // arguments or no action, tfentry and tftask are sent as empty strings.
        if (getArguments() != null) {
            val action: SchemaAction? = SchemaActionCache.getInstance()
                .getAction(getArguments()?.getString("sch_uuid"))
            if (action != null) {
                tftEntry = action.getParam("tfentry", "")
                tftTask = action.getParam("tftask", "")
            }
        }
        com.mirevio.caltebex.player.report.PugcReporter.reportIntelEvent(
            type,
            info,
            msg,
            tftEntry,
            tftTask
        )
    }

    override fun reportEvent(position: Int, lob: MutableMap<String?, String?>?) {
        Logger2.debug(
            "reportVipEvent",
            "click : position->" + position + "||lob->" + lob
        )
        com.mirevio.caltebex.player.report.PugcReporter.reportPugcInfoClickWithLob(position, lob)
    }

    /**
     * Position 1 exists only on the viewer's own page, as the keep tab, and selecting it reports
     * click 18.
     */
    class TabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val position = tab.getPosition()
            if (position == 1) {
                com.mirevio.caltebex.player.report.PugcReporter.reportPugcInfoClick(18)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }

    companion object {
        const val PAGE_SIZE = 12
    }
}
