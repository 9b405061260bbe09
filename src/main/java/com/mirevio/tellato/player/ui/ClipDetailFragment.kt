/*
 * Shows the header and a two-page pager for one drama, building both from the arguments that
 * newInstance packs into a Bundle. The pager's child pages hand their clicks back through this
 * class's callback fields and listener, each of which does nothing while unset. The last tab
 * chosen is saved in TellaToPrefs and restored the next time the pager is set up. Pages are told
 * they are visible only after refreshVisibility has run. Until then selectedTab stays at NO_TAB
 * and every page is reported hidden.
 */
package com.mirevio.tellato.player.ui

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.channel2.RecommendState
import app.tellato.player.TellaToPrefs
import app.tellato.viewmodel.VodInfoViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mirevio.tellato.base.BaseLazyLoadFragment
import com.mirevio.tellato.databinding.FragmentTellaToClipDetailBinding
import com.mirevio.tellato.dto.VodInfoDto
import com.mirevio.tellato.report.SdPanel
import com.mirevio.tellato.report.SdPanelAction
import config5.ResourceIds

/**
 * Detail panel for one drama: header with title, cover and episode count, plus a two-page pager
 * (intro, clips) whose last chosen tab is remembered in TellaToPrefs.
 */
class ClipDetailFragment : Fragment() {

    /**
     * Holds the latest state from VodInfoViewModel. An intro page created later starts from this
     * value rather than waiting for the next emission.
     */
    private var pageState: RecommendState = RecommendState.Empty
    interface ClipListener {
        fun onEpisodeSelected(index: Int)

        fun onRecommendClicked(videoId: String)
    }

    /**
     * The host sets these hooks. Every call site uses ?.invoke, so leaving one null just drops the
     * event.
     */
    var listener: ClipListener? = null
    var actionCallback: ((SdPanelAction, String?) -> Unit)? = null
    var panelCallback: ((SdPanel) -> Unit)? = null
    /**
     * Handed to the clips page only when that page is created. Assigning a new list here later is
     * not forwarded by this class.
     */
    var videoItems: List<VodInfoDto.Template.VideoItem> = emptyList()
    private var currentEpisode: Int = 1
    var introText: String? = null
    var clipsCallback: (() -> Unit)? = null

    fun requireBinding(): FragmentTellaToClipDetailBinding = checkNotNull(binding)
    private var binding: FragmentTellaToClipDetailBinding? = null
    /**
     * NO_TAB (-1) matches neither page index, so pages created before the first
     * updateChildVisibility are told they are not visible.
     */
    private var selectedTab: Int = NO_TAB
    /**
     * Stays false until refreshVisibility runs, so scroll-idle events are ignored before then.
     */
    private var forceVisibilityUpdate: Boolean = false
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // binding may be null after onDestroyView, so the style is skipped instead of
            // throwing.
            binding?.let { applyTabStyle(it, position) }
            TellaToPrefs.putInt(CLIP_PANEL_TAB_KEY, position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Acts only once a swipe or animated jump has settled, so a single update happens per
            // page change rather than on each drag or settle step.
            if (state != ViewPager2.SCROLL_STATE_IDLE || !forceVisibilityUpdate) return
            binding?.vpClipDetail?.currentItem?.let { updateChildVisibility(it) }
        }
    }

    private fun loadSavedTab(): Int {
        val tab = TellaToPrefs.getInt(CLIP_PANEL_TAB_KEY, TAB_CLIPS)
        // Any stored value other than 0 or 1 falls back to the clips tab, which is also the
        // default when nothing is saved.
        return if (tab == TAB_INTRO || tab == TAB_CLIPS) tab else TAB_CLIPS
    }

    private fun reportTabClick(tabText: CharSequence?) {
        // The visible tab label is passed as the extra string alongside the action.
        actionCallback?.invoke(SdPanelAction.INTRO_TAB, tabText?.toString())
    }

    private fun setupPager(intro: String, tags: List<String>, totalEpisodes: Int) {
        val binding = requireBinding()
        // Passing this fragment makes the pages children of childFragmentManager. That is where
        // the state observer, updateChildVisibility and setCurrentEpisode look for them.
        binding.vpClipDetail.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment {
                val fragment: BaseLazyLoadFragment<*, *>
                if (position == TAB_INTRO) {
                    fragment = ClipIntroFragment.newInstance(intro, tags).apply {
                        // Seeds the new page with the cached state, because the observer only
                        // reaches intro pages that already exist when a new state arrives.
                        setState(pageState)
                        onRecommendClick = { item ->
                            actionCallback?.invoke(SdPanelAction.INTRO_RECOMMEND, item.clipId)
                            listener?.onRecommendClicked(item.clipId)
                        }
                        onIntroToggle = { actionCallback?.invoke(SdPanelAction.INTRO_EXPAND, null) }
                        onPanelShown = { panel: SdPanel -> panelCallback?.invoke(panel) }
                    }
                } else {
                    // Starts on currentEpisode as it stands when the page is built, which may
                    // already reflect an earlier setCurrentEpisode call.
                    fragment = ClipClipsFragment.newInstance(currentEpisode).apply {
                        setVideoItems(videoItems)
                        onEpisodeSelected = { index -> listener?.onEpisodeSelected(index) }
                        vodId = introText
                        onRetryClick = { clipsCallback?.invoke() }
                        onPanelAction = { action, extra -> actionCallback?.invoke(action, extra) }
                        onSdPanel = { panel: SdPanel -> panelCallback?.invoke(panel) }
                    }
                }
                // A page created after refreshVisibility learns at once whether it is the selected
                // tab. Otherwise it would wait for the next page change.
                fragment.onVisibleChanged(position == selectedTab)
                return fragment
            }
        }
        // Registered before the initial setCurrentItem, so restoring a tab also runs
        // onPageSelected and rewrites the same value to prefs.
        binding.vpClipDetail.registerOnPageChangeCallback(pageChangeListener)
        binding.tabIntroContainer.setOnClickListener {
            reportTabClick(requireBinding().tvTabIntro.text)
            requireBinding().vpClipDetail.setCurrentItem(TAB_INTRO, true)
        }
        binding.tabClipsContainer.setOnClickListener {
            reportTabClick(requireBinding().tvTabClips.text)
            requireBinding().vpClipDetail.setCurrentItem(TAB_CLIPS, true)
        }
        val initialTab = loadSavedTab()
        // The jump is not animated, so the pager opens directly on the saved tab.
        binding.vpClipDetail.setCurrentItem(initialTab, false)
        // Styled directly so the header does not depend on a selection callback following
        // setCurrentItem.
        applyTabStyle(binding, initialTab)
    }

    /**
     * Exactly one tab is highlighted with white bold text and a visible indicator. The other gets
     * the normal colour, regular weight and a GONE indicator.
     */
    private fun applyTabStyle(binding: FragmentTellaToClipDetailBinding, tab: Int) {
        val isIntroTab = tab == TAB_INTRO
        val ctx = binding.root.context
        binding.tvTabIntro.setTextColor(
            ContextCompat.getColor(
                ctx,
                if (isIntroTab) ResourceIds.ColorIds.sd_text_white else ResourceIds.ColorIds.sd_tab_normal
            )
        )
        binding.tvTabClips.setTextColor(
            ContextCompat.getColor(
                ctx,
                if (isIntroTab) ResourceIds.ColorIds.sd_tab_normal else ResourceIds.ColorIds.sd_text_white
            )
        )
        binding.tvTabIntro.setTypeface(if (isIntroTab) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        binding.tvTabClips.setTypeface(if (isIntroTab) Typeface.DEFAULT else Typeface.DEFAULT_BOLD)
        binding.introIndicator.visibility = if (isIntroTab) View.VISIBLE else View.GONE
        binding.clipsIndicator.visibility = if (isIntroTab) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when there
        // are no arguments at all.
        currentEpisode = arguments?.getInt(ARG_CURRENT_EPISODE) ?: 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTellaToClipDetailBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered before binding is cleared, because the pager is reached only through
        // binding.
        binding?.vpClipDetail?.unregisterOnPageChangeCallback(pageChangeListener)
        // After this, requireBinding throws, while the callbacks that use binding?. quietly skip.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString(ARG_TITLE).orEmpty()
        val intro = arguments?.getString(ARG_INTRO).orEmpty()
        val coverUrl = arguments?.getString(ARG_COVER_URL)
        val tags = arguments?.getStringArrayList(ARG_TAGS) ?: emptyList()
        // As with currentEpisode, these fallbacks apply only without arguments. A present Bundle
        // lacking a key gives 0.
        val totalEpisodes = arguments?.getInt(ARG_TOTAL_EPISODES) ?: 1
        val availableEpisodes = arguments?.getInt(ARG_AVAILABLE_EPISODES) ?: totalEpisodes

        requireBinding().apply {
            tvClipTitle.text = title
            // Example: with total 80 and available 30, the update format is shown with 30. With
            // available 80 or more, the count format is shown with 80.
            tvClipUpdate.text = if (availableEpisodes >= totalEpisodes) {
                requireContext().getString(ResourceIds.StringRes2.sd_clip_count_format, totalEpisodes)
            } else {
                requireContext().getString(ResourceIds.StringRes2.sd_clips_update_format, availableEpisodes)
            }

            // The tint fills the clipped cover shape. It stays visible when no URL is given or
            // before Glide's image arrives.
            cover.clipToOutline = true
            cover.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(requireContext(), ResourceIds.ColorIds.sd_cover_1)
            )
            if (!coverUrl.isNullOrEmpty()) {
                // Glide.with(fragment) ties the load to this fragment's lifecycle.
                Glide.with(this@ClipDetailFragment)
                    .load(coverUrl)
                    .apply(RequestOptions().centerCrop())
                    .into(cover)
            }
        }

        setupPager(intro, tags, totalEpisodes)

        // Scoping to the parent fragment shares one VodInfoViewModel with the parent.
        // requireParentFragment throws if this fragment is not nested in another fragment.
        val vodVm = ViewModelProvider(requireParentFragment())
            .get(VodInfoViewModel::class.java)
        vodVm.state.observe(viewLifecycleOwner) { state ->
            pageState = state
            // Intro pages that already exist are updated here. Ones created later read pageState
            // instead.
            for (f in childFragmentManager.fragments) {
                if (f is ClipIntroFragment) f.setState(state)
            }
        }
    }

    private fun updateChildVisibility(tab: Int) {
        // Repeating the current tab sends no notifications, so each page hears about a change only
        // once.
        if (tab == selectedTab) return
        selectedTab = tab
        // Every lazy page gets a value. Intro pages are visible on tab 0, clips pages on tab 1,
        // and any other lazy page is always told false.
        childFragmentManager.fragments
            .filterIsInstance<BaseLazyLoadFragment<*, *>>()
            .forEach { fragment ->
                val visible = when (fragment) {
                    is ClipIntroFragment -> tab == TAB_INTRO
                    is ClipClipsFragment -> tab == TAB_CLIPS
                    else -> false
                }
                fragment.onVisibleChanged(visible)
            }
    }

    /**
     * The number is stored even while the fragment is not added, so a clips page built later still
     * opens on it. An unchanged number is ignored.
     */
    fun setCurrentEpisode(episodeNum: Int) {
        if (episodeNum == currentEpisode) return
        currentEpisode = episodeNum
        if (!isAdded) return
        // Does nothing if the clips page has not been created yet. It will then pick up
        // currentEpisode when the pager builds it.
        val clipsPage = childFragmentManager.fragments.firstOrNull { it is ClipClipsFragment } as? ClipClipsFragment
        clipsPage?.selectEpisode(episodeNum)
    }

    // From now on page changes also update child visibility once scrolling settles.
    fun refreshVisibility() {
        // Without a view there is no pager, so the flag is left unset and nothing changes.
        binding?.vpClipDetail?.let {
            forceVisibilityUpdate = true
            updateChildVisibility(it.currentItem)
        }
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_INTRO = "arg_intro"
        private const val ARG_COVER_URL = "arg_cover_url"
        private const val ARG_TAGS = "arg_tags"
        private const val ARG_TOTAL_EPISODES = "arg_total_episodes"
        private const val ARG_AVAILABLE_EPISODES = "arg_available_episodes"
        private const val ARG_CURRENT_EPISODE = "arg_current_episode"
        private const val TAB_INTRO = 0
        private const val TAB_CLIPS = 1
        private const val NO_TAB = -1
        /**
         * The prefs key under which the tab index (0 or 1) is saved.
         */
        private const val CLIP_PANEL_TAB_KEY = "clip_panel_tab"

        fun newInstance(
            title: String,
            intro: String,
            coverUrl: String?,
            totalEpisodes: Int,
            availableEpisodes: Int,
            currentEpisode: Int,
            tags: List<String>
        ): ClipDetailFragment {
            return ClipDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_INTRO, intro)
                    putString(ARG_COVER_URL, coverUrl)
                    putInt(ARG_TOTAL_EPISODES, totalEpisodes)
                    putInt(ARG_AVAILABLE_EPISODES, availableEpisodes)
                    putInt(ARG_CURRENT_EPISODE, currentEpisode)
                    // The list is copied into an ArrayList, because putStringArrayList accepts
                    // only that type.
                    putStringArrayList(ARG_TAGS, ArrayList(tags))
                }
            }
        }
    }
}
