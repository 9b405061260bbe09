/*
 * Shows a vertical list of recommended media items inside the player, with a cancel button, right
 * padding sized to the screen notch, paged loading and exposure reporting of the rows on screen.
 * bind stores the vid, module and items, then rebuilds the RecyclerView setup, scrolls to the
 * playing item and reports the visible rows once layout has run. updateMore later adds rows to the
 * same dataList that the adapter wraps. Hiding, item selection, load-more and auto-close all go
 * through the RecommendCallback given to setCallback, so it must be set before the user can
 * interact, and bind must run before updateMore can notify an adapter.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.core.AppContext

import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NbRecommendWidget.RecommendCallback

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper
import com.rallerel.mpdt.statistics.bigdata.ExposureReporter
import com.rallerel.oversea.play.databinding.LayoutNbPlayerRecommendBinding
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel.NBPlayerVideoCornerView
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerAdapter
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder
import com.rallerel.oversea.lansaza.utils.PlayerUtil
import com.rallerel.oversea.lansaza.widget.MgFrameLayout
import com.cyvenor.aop.RunCatching
import com.cyvenor.ui.lottie.SkinnableLottieImageView

import extensions.onSingleClick


import res.R

import notch.NotchHelper.NotchInfo

import app.util7.CollectionUtils
import app.util7.RoundLabelSpan
import app.util7.ScreenUtil

class NBRecommendView : MgFrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var binding: LayoutNbPlayerRecommendBinding? = null
    private var adapter: PlayerRecyclerAdapter<PlayInfoData.Template.Module.Medias.MediaItem?>? = null
    /**
     * The adapter is built on this same list instance, so any change here shows on screen only
     * after one of the adapter's notify calls.
     */
    private val dataList = mutableListOf<PlayInfoData.Template.Module.Medias.MediaItem?>()
    private var vid: String = ""
    private var module: PlayInfoData.Template.Module? = null
    private var callback: RecommendCallback? = null

    //触摸移动的flag
    private var touchMoving: Boolean = false

    init {
        binding = LayoutNbPlayerRecommendBinding.inflate(LayoutInflater.from(context), this, true)

        binding?.cancel?.onSingleClick {
            callback?.hide()
        }

        // Uses the larger of the notch height and width. For example, with a height of 80 and a
        // width of 120, 120 px goes into right padding and is also added to the container width,
        // so the content keeps its original width.
        val padding = if (NotchInfo.hasNotch) NotchInfo.notchHeight.coerceAtLeast(NotchInfo.notchWidth) else 0
        binding?.container?.setPadding(0, 0, padding, 0)
        (binding?.container?.layoutParams as LinearLayout.LayoutParams).width += padding
    }

    /**
     * Runs on every bind, so each call creates a fresh layout manager, adapter, load-more listener
     * and scroll listener for rvList.
     */
    @RunCatching
    private fun initRecyclerAdapter() {
        // 构建RecyclerView的LayoutManager
        val layoutManager = LinearLayoutManagerWrapper(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.rvList?.setLayoutManager(layoutManager)
        // 构建RecyclerView需要的适配器(adapter)
        adapter = object :
            PlayerRecyclerAdapter<PlayInfoData.Template.Module.Medias.MediaItem?>(dataList) {
            override fun setUI(
                holder: PlayerRecyclerViewHolder?,
                position: Int,
                data: PlayInfoData.Template.Module.Medias.MediaItem?,
                payLoads: MutableList<Any>
            ) {
                // A null holder or item returns early, so the row keeps whatever its recycled
                // views last showed.
                if (holder == null || data == null) return
                holder.loadCornerImage(
                    context,
                    R.id.ivImage,
                    data.horizontalImageUrl,
                    R.drawable.shape_placeholder_r6
                )

                // Description is hidden when null or empty and shown with its text otherwise.
                if (TextUtils.isEmpty(data.desc)) {
                    holder.setVisibility(R.id.tvDesc, View.GONE)
                } else {
                    holder.setVisibility(R.id.tvDesc, View.VISIBLE)
                    holder.setText(R.id.tvDesc, data.desc)
                }

                (holder.findView<TextView>(R.id.tvName))?.apply {
                    visibility = if (TextUtils.isEmpty(data.name)) View.GONE else View.VISIBLE
                    text = data.name
                }

                val tvTitle = holder.findView<TextView>(R.id.tvTitle)
                tvTitle?.apply {
                    visibility = if (TextUtils.isEmpty(data.title)) View.GONE else View.VISIBLE
                    text = data.title
                }

                // Local videos always show the title row with the local-icon prefix. An empty
                // title still yields the prefix followed by a space.
                if (PlayerUtil.isLocalVideo(data.videoId)) {
                    tvTitle!!.visibility = View.VISIBLE

                    tvTitle.text = localIconFront(if (TextUtils.isEmpty(data.title)) "" else data.title!!)
                }

                //Corner
                (holder.findView<NBPlayerVideoCornerView>(R.id.corner_view)).setData(data.cornerLabelStyle)

                //播放器播放动效，默认隐藏
                (holder.findView<SkinnableLottieImageView>(R.id.playing_icon)).let {
                    // Rebinding cancels and hides the playing animation, so a recycled row never
                    // carries over the icon from another item.
                    it.cancelAnimation()
                    it.visibility = View.GONE
                }

            }

            override fun obtainLayoutResourceID(type: Int): Int {
                return R.layout.nb_player_selection_imgtxt_item
            }
        }

        //点击事件
        adapter?.setOnItemClickListener { _, position ->
            innerClick(position)
        }

        // With change animations off, notifyItemChanged rebinds the row in place instead of
        // cross-fading it.
        if (binding?.rvList?.itemAnimator is SimpleItemAnimator) {
            (binding?.rvList?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Margins apply only when rvList sits in a LinearLayout: 15 dp on the left and none on the
        // right.
        if (binding?.rvList?.layoutParams is LinearLayout.LayoutParams) {
            (binding?.rvList?.layoutParams as LinearLayout.LayoutParams).leftMargin =
                ScreenUtil.dip2px(context, 15F)
            (binding?.rvList?.layoutParams as LinearLayout.LayoutParams).rightMargin = 0
        }

        //监听到底
        binding?.rvList?.setLoadingData(object : PlayerNestRecyclerView.LoadMoreListener() {
            override fun onLoadMore() {
                // Asks the callback for the next page using the module's dataType. This reads
                // module with !!, so it depends on bind having stored a module first.
                callback?.msgSelectionLoadMore(null, module,
                    module?.dataType!!, true, 3)
            }
        })

        // 曝光
        binding?.rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Reports once each time scrolling comes to rest, not on every scroll frame.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting happens once per scroll stop,
                // not per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动停止，触发上报
                    exposure()
                }
            }
        })
        binding?.rvList?.setAdapter(adapter)

        //跳转到当前项
        scrollToScreen()

        // Posted so it runs after the first layout. Before layout, findFirstVisibleItemPosition
        // returns -1 and exposure would return without reporting.
        binding?.rvList?.post {
            exposure()
        }
    }

    fun setCallback(innerCallBack: RecommendCallback) {
        this.callback = innerCallBack
    }

    /**
     * Empties the list and drops the callback. The next bind refills the list and builds a new
     * adapter.
     */
    fun reset() {
        this.dataList.clear()
        this.callback = null

    }

    fun bind(
        vid: String,
        items: List<PlayInfoData.Template.Module.Medias.MediaItem?>,
        module: PlayInfoData.Template.Module
    ) {
        dataList.clear()
        dataList.addAll(items)
        // vid and module are stored before initRecyclerAdapter because the load-more listener and
        // exposure both read them.
        this.vid = vid
        this.module = module

        initRecyclerAdapter()
    }

    @RunCatching
    private fun localIconFront(label: String): SpannableString {
        // Text is the local-icon label, a space, then the title. The span is set over characters 0
        // to 2 of that text, with the same label passed into RoundLabelSpan.
        val str: String =
            "${context.resources.getString(R.string.player_local_icon_txt)} $label"

        //带背景的Span
        val spanString = SpannableString(str)
        spanString.setSpan(
            RoundLabelSpan(
                context,
                0x14FFFFFF,
                context.resources.getColor(R.color.color_FFFFFF_40),
                context.resources.getString(R.string.player_local_icon_txt),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10F,
                    context.resources.displayMetrics
                ).toInt(),
                1,
                ScreenUtil.dip2px(context, 4F)
            ), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return spanString
    }

    @RunCatching
    fun updateMore(items: List<PlayInfoData.Template.Module.Medias.MediaItem?>) {
        // items is treated as the whole accumulated list, not just the new page. With 20 rows held
        // and 30 received, rows 20 to 29 are appended and an insert of 10 at position 20 is
        // notified.
        if (CollectionUtils.isEmpty(items)) return

        val lastSize = dataList.size
        val currentSize = items.size
        // A shorter list, such as 15 rows against 20 held, replaces everything and refreshes the
        // whole adapter. An equal size appends nothing and notifies an insert of 0 rows.
        if (currentSize < lastSize) {
            dataList.clear()
            dataList.addAll(items)
            adapter?.notifyDataSetChanged()
            return
        }

        dataList.addAll(items.subList(lastSize, currentSize))
        adapter?.notifyItemRangeInserted(lastSize, currentSize - lastSize)
    }

    @RunCatching
    private fun scrollToScreen() {
        var index = -1
        // Keeps the index of the last item marked as playing. indexOf returns the first equal
        // element, so if items compare equal, an earlier position can be chosen.
        dataList.forEach {
            if (it != null && it.isPlaying) {
                index = dataList.indexOf(it)
            }
        }
        // Index 0 is not scrolled to, since a new list already starts at the top. Without a
        // playing item, index stays -1 and no scroll happens.
        if (index > 0) {
            binding?.rvList?.scrollToPosition(index)
        }
    }

    @RunCatching
    private fun innerClick(position: Int) {
        // Out-of-range positions are ignored, and a null item at a valid position produces no
        // callback.
        if (position < 0 || position >= dataList.size) return

        if (CollectionUtils.isEmpty(dataList)) return

        val selection = dataList[position]
        selection?.let {
            callback?.onItemSelected(position, it, module)
        }
    }

    @RunCatching
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // ACTION_DOWN and ACTION_UP start or cancel auto-close only while touchMoving is set.
        // Every event is still passed on to super.
        event?.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                if (touchMoving) {
                    callback?.startAutoClose()
                }
            }

            if (event.action == MotionEvent.ACTION_UP) {
                if (touchMoving) {
                    callback?.cancelAutoClose()
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    @RunCatching
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // On every intercept check, the view asks its ancestors not to intercept the gesture, so
        // parent scroll containers do not take touches meant for the list. Whether this view
        // itself intercepts is still left to super.
        requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    //手动曝光
    @RunCatching
    private fun exposure() {
        val manager = binding?.rvList?.layoutManager
        // Visible positions can only be read from a LinearLayoutManager. Any other manager skips
        // reporting.
        if (manager !is LinearLayoutManager) {
            return
        }

        // 获取当前整个屏幕内的第一个ItemIndex
        val firstIndex: Int = manager.findFirstVisibleItemPosition()
        // 获取当前整个屏幕内的最后一个ItemIndex
        val lastIndex: Int = manager.findLastVisibleItemPosition()
        // 必须要求所有显示的Item都是有效的
        if (firstIndex < 0 || lastIndex >= dataList.size) {
            return
        }

        // 获取整个屏幕的Item的vid串
        val vid = this.vid
        // Joins the videoIds of visible rows with "#". For example, positions 3 to 5 with ids a, b
        // and c give "a#b#c". Null items and positions without a view are left out.
        val sobBuffer = StringBuffer()
        for (index in firstIndex..lastIndex) {
            val item: PlayInfoData.Template.Module.Medias.MediaItem? = dataList[index]
            val itemView = manager.findViewByPosition(index)
            if (null != item && itemView != null) {
                sobBuffer.append(item.videoId)
                if (index < lastIndex) {
                    sobBuffer.append("#")
                }
            }
        }

        // 进行上报
        val params = "smod=142&cvid=$vid&fcv=c_playreclistpop&sob=$sobBuffer"

        // Sends the vid and the joined id string to ExposureReporter along with the "v_play"
        // argument.
        ExposureReporter.getInstance(AppContext.getContext())
            .sendExposureFlag104(params, "v_play")
    }
}
