/*
 * Shows one module's media list in a floating panel, as a three-column grid when displayType is 2
 * and as a vertical list otherwise, and relays item clicks and paging requests through a beacon
 * sender. setModule and setBeacon must be called before onInitializeData, which sets the title and
 * builds the recycler; the adapter captures the beacon at that moment. Reaching either end of the
 * list posts a next- or previous-page request for the module, and the reply arrives in onChanged,
 * which only notifies the adapter of inserted rows and adds no items itself. On large screens and
 * after configuration changes the adapter's screen width is recomputed and every row rebound.
 */
package com.rallerel.oversea.play.velvivex.module.secondpage

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallerel.oversea.architecture.ability.ScreenStatusDetector
import com.rallerel.oversea.architecture.ui.BaseBindingFragment
import com.rallerel.oversea.play.databinding.NbFragmentTitleCommonListBinding
import com.rallerel.oversea.play.velvivex.module.playinfo.render.NBPageDataResult
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.velvivex.module.playinfo.widget.NBCenterLayoutManager
import com.rallerel.oversea.play.velvivex.module.widget.NBPlayerNestRecyclerView
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconListener2
import com.cyvenor.mgfp.beacon.BeaconSender
import app.velvivex.list.CollectGridAdapter
import app.res.ResourceIds
import app.core.AppContext
import app.extensions.runSafely
import extensions.throttleClick
import app.util7.ScreenUtil
import playinfo.adapter.GridSpaceDecoration
import playinfo.adapter.SpacingItemDecoration
import observer.PageObserver
import app.layout.CloseCallback
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys as PlayerMessages

class VelviVexListFragment : BaseBindingFragment<NbFragmentTitleCommonListBinding>(), PageObserver,
    BeaconListener2<PlayerMessages> {

    /**
     * Assigned only in bindRecycler, so it stays uninitialized when the module, its media or its
     * media list is null; the later reads in onChanged and getRootWidthAndRefreshRecommend run
     * inside runSafely.
     */
    private lateinit var mAdapter: CollectGridAdapter


    private var module: PlayInfoData.Template.Module? = null

    /**
     * The adapter receives this value when bindRecycler runs, while the click and page-event posts
     * here read the field at the moment they fire, so setting it after binding changes only the
     * latter.
     */
    private var beacon: BeaconSender<PlayerMessages>? = null

    fun setBeacon(beacon: BeaconSender<PlayerMessages>) {
        this.beacon = beacon
    }

    private var closeListener: CloseCallback? = null

    fun setCloseListener(callback: CloseCallback) {
        this.closeListener = callback
    }

    fun setModule(module: PlayInfoData.Template.Module?) {
        this.module = module

    }


    /**
     * A null media or media list hides the recycler and leaves mAdapter unset; otherwise the
     * layout manager, item layout, decoration and initial scroll position are all chosen by
     * displayType.
     */
    private fun bindRecycler(module: PlayInfoData.Template.Module) {
        runSafely {
            module.media?.list?.let { list ->
                binding.nbContentRv.run {
                    // Index to scroll to; it stays 0 when no item is marked as playing.
                    var position = 0
                    // Only displayType 2 selects the grid; every other value, including 0 or
                    // unknown codes, takes the vertical list branch.
                    if (module.displayType == 2) {
                        visibility = View.VISIBLE
                        val manager = GridLayoutManager(mContext, 3)
                        layoutManager = manager
                        // Both callbacks forward to handlers in this fragment; onItemClick first
                        // posts MSG_CLICK_VIDEO with the video and the module as arguments, then
                        // calls onVideoClick.
                        mAdapter = CollectGridAdapter(
                            list,
                            ResourceIds.layout.nb_vod_item_pro_play_list_sec_layout,
                            module.displayType,
                            null,
                            beacon,
                            object : CollectGridAdapter.ClickListener {
                                override fun onCollectStateChanged(
                                    video: PlayInfoData.Template.Module.Medias.MediaItem,
                                    position: Int,
                                    action: Int
                                ) {
                                    onVideoItemEvent(module, video, position, action)
                                }

                                override fun onItemClick(video: PlayInfoData.Template.Module.Medias.MediaItem) {
                                    beacon?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_CLICK_VIDEO").args(*arrayOf(video, module)).build())
                                    onVideoClick(module, video)
                                }
                            }
                        )
                        adapter = mAdapter
                        // Spacing is added only when the RecyclerView has no decoration yet, so
                        // binding the same view again does not stack extra gaps.
                        if (itemDecorationCount <= 0) {
                            // The four edge paddings are all 15dp and the gap between cells is
                            // 8dp, each converted to pixels for the current density.
                            val paddingStart = ScreenUtil.toPixelsFromDp(mContext, 15f)
                            val paddingEnd = ScreenUtil.toPixelsFromDp(mContext, 15f)
                            val edgePadding = ScreenUtil.toPixelsFromDp(mContext, 15f)
                            val lastPadding = ScreenUtil.toPixelsFromDp(mContext, 15f)
                            this.addItemDecoration(
                                GridSpaceDecoration(
                                    paddingStart,
                                    paddingEnd,
                                    edgePadding,
                                    lastPadding,
                                    ScreenUtil.toPixelsFromDp(mContext, 8f),
                                    false
                                )
                            )
                        }
                        // Scroll to the last item marked as current
                        for (video in mAdapter.data2 as List<PlayInfoData.Template.Module.Medias.MediaItem>) {
                            // With several playing items the last one found wins: items at index 2
                            // and 5 both playing give position 5. indexOf returns the first equal
                            // element, so equal duplicates resolve to the earlier index.
                            if (video.isPlaying) position = mAdapter.data2.indexOf(video)
                        }
                        // Called right after the adapter is set and before layout, so the position
                        // is applied on the manager's next layout pass.
                        manager.scrollToPosition(position)

                    } else {
                        visibility = View.VISIBLE
                        val manager =
                            NBCenterLayoutManager(mContext).apply {
                                orientation = LinearLayoutManager.VERTICAL
                            }
                        layoutManager = manager
                        mAdapter = CollectGridAdapter(
                            list,
                            ResourceIds.layout.nb_vod_item_land_play_list_sec_layout,
                            module.displayType,
                            null,
                            beacon,
                            object : CollectGridAdapter.ClickListener {
                                override fun onCollectStateChanged(
                                    video: PlayInfoData.Template.Module.Medias.MediaItem,
                                    position: Int,
                                    action: Int
                                ) {
                                    onVideoItemEvent(module, video, position, action)
                                }

                                override fun onItemClick(video: PlayInfoData.Template.Module.Medias.MediaItem) {
                                    beacon?.post(BeaconBuilder.create(PlayerMessages::class.java, "MSG_CLICK_VIDEO").args(*arrayOf(video, module)).build())
                                    onVideoClick(module, video)
                                }
                            }
                        )
                        adapter = mAdapter
                        if (itemDecorationCount <= 0) {
                            // The vertical list uses 15dp, 8dp and 15dp spacing, converted to
                            // pixels.
                            this.addItemDecoration(
                                SpacingItemDecoration(
                                    ScreenUtil.toPixelsFromDp(mContext, 15f),
                                    ScreenUtil.toPixelsFromDp(mContext, 8f),
                                    ScreenUtil.toPixelsFromDp(mContext, 15f)
                                )
                            )
                        }
                        // Scroll to the last item marked as current
                        for (video in mAdapter.data2 as List<PlayInfoData.Template.Module.Medias.MediaItem>) {
                            if (video.isPlaying) position = mAdapter.data2.indexOf(video)
                        }
                        manager.scrollToPosition(position)
                    }

                    // Installed for both display types: reaching the bottom requests the next page
                    // and reaching the top the previous one, each carrying the module so the reply
                    // can be matched in onChanged.
                    setLoadingData(object : NBPlayerNestRecyclerView.ScrollEdgeListener() {
                        override fun onReachBottom() {
                            postPageEvent(module, true)
                        }

                        override fun onReachTop() {
                            postPageEvent(module, false)
                        }
                    })
                }

            } ?: kotlin.run {
                binding.nbContentRv.visibility = View.GONE
            }
        }
    }

    fun onVideoItemEvent(
        module: PlayInfoData.Template.Module,
        video: PlayInfoData.Template.Module.Medias.MediaItem,
        position: Int,
        action: Int
    ) {
       runSafely {
       }
    }

    fun onVideoClick(
        module: PlayInfoData.Template.Module,
        video: PlayInfoData.Template.Module.Medias.MediaItem
    ) {
        runSafely {
        }
        
    }

    /**
     * Builds the message directly instead of through BeaconBuilder; down true maps to
     * MSG_PLAY_INFO_NEXT_PAGE_4_FLOAT and false to MSG_PLAY_INFO_LAST_PAGE_4_FLOAT, with the
     * module as the only object value. Nothing is sent when no beacon was set.
     */
    private fun postPageEvent(
        module: PlayInfoData.Template.Module,
        down: Boolean
    ) {
        beacon?.post(PlayerMessages().apply {
            mAction = if (down) "MSG_PLAY_INFO_NEXT_PAGE_4_FLOAT" else "MSG_PLAY_INFO_LAST_PAGE_4_FLOAT"
            mObjectValues = arrayOf(module)
        })
    }


    override fun observerType(): String {
        return ""
    }

    /**
     * Only MSG_PLAY_INFO_PAGE_RESULT_4_FLOAT is handled. Its payload is cast to NBPageDataResult
     * inside runSafely, and the result is applied only when its module id equals this fragment's
     * module id, so replies for other modules on the same beacon are ignored; two null ids count
     * as equal under TextUtils.equals.
     */
    override fun onChanged(it: PlayerMessages?) {
        it?.run m@{
            when (this.action) {
                "MSG_PLAY_INFO_PAGE_RESULT_4_FLOAT" -> {
                    runSafely {
                        (this@m.payload as NBPageDataResult).let { res ->
                            if (TextUtils.equals(res.module.moduleId, this@VelviVexListFragment.module?.moduleId)) {
                                // When more pages follow, insertion is reported from the index
                                // right after the previously held items, clamped to 0. For example,
                                // 30 items after a page of 10 was added gives
                                // notifyItemRangeInserted(20, 10), and an empty list gives
                                // position 0.
                                val position = if (res.isNext) {
                                    ((mAdapter.data2?.size ?: 0) - res.size).takeIf { it >= 0 }
                                        ?: 0
                                } else {
                                    // A previous-page result is reported as inserted at the top of
                                    // the list.
                                    0
                                }
                                mAdapter.notifyItemRangeInserted(position, res.size)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }


    override fun onInitializeUI(view: View?, savedInstanceState: Bundle?) {
        super.onInitializeUI(view, savedInstanceState)
        binding.nbCloseIv.throttleClick {
            closeListener?.onClose()
        }
    }

    override fun onInitializeData(savedInstanceState: Bundle?) {
        super.onInitializeData(savedInstanceState)
        module?.run {
            binding.nbTitleTv.text = this.title
            bindRecycler(this)
        }
    }

    /**
     * Here the width refresh is scheduled only on large screens, while onConfigurationChanged
     * schedules it on every screen size.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ScreenStatusDetector.largeScreen) {
            getRootWidthAndRefreshRecommend()
        }      }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        getRootWidthAndRefreshRecommend()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getRootWidthAndRefreshRecommend() {
        binding.root.post {
            runSafely {
                // Reads the screen width through the application context rather than measuring
                // this fragment's view.
                val width: Int = ScreenUtil.getScreenWidth(AppContext.getContext())
                if (width != mAdapter.itemPadding) {
                    var screenWidth = width
                    if (ScreenStatusDetector.largeScreen) {
                        screenWidth = (width - 0.4f * width).toInt()
                    }
                    mAdapter.screenWidth = screenWidth
                    mAdapter.itemPadding = width
                    // Rebinds every row so the new width reaches all visible items at once.
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }



}
