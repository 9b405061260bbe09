/*
 * Shows a portrait selection panel for the media items of one module, as a RecyclerView in one of
 * two styles: a six-column grid of number tiles whose widths follow their measured title, or a
 * vertical list of image-and-text rows. bindData has to run first: it replaces the items list,
 * stores the module, the playing id and the clip id, and then initAdapter builds the adapter and
 * layout manager and scrolls to the playing entry. Reaching either end of the list is forwarded to
 * the MsgSelectionListener, and the extra pages come back through updateMore, which merges them
 * into items in place before notifying the adapter. Taps on any entry other than the one playing
 * go to the listener and are sent as click statistics.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import app.ads.MsgSelectionListener
import app.brightness.FlipUtil
import app.core.AppContext
import app.extensions.ViewClickUtils
import app.res.ResourceIds
import app.ui.FloatAdHost
import app.util7.CollectionUtils
import app.util7.ColorUtils2
import app.util7.ParseUtils
import app.util7.RoundLabelSpan
import app.util7.ScreenUtil

import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper
import com.rallerel.mpdt.data.EventClickData
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2
import com.rallerel.oversea.play.databinding.LayoutNbSelectionPortraitBinding
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData
import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerAdapter
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder
import com.rallerel.oversea.lansaza.utils.PlayerUtil
import com.rallerel.oversea.lansaza.widget.MgFrameLayout
import com.cyvenor.aop.RunCatching
import com.cyvenor.imagelib.ImageLoader
import com.cyvenor.imagelib.ImageRequestOptions
import com.cyvenor.ui.lottie.SkinnableLottieImageView

@SuppressLint("ViewConstructor")
class NBPortraitSelectionView(context: Context) : MgFrameLayout(context), FloatAdHost {
    /**
     * Receives item taps and load-more requests; while it is null, taps and edge loads do nothing
     * beyond the click report.
     */
    private var listener: MsgSelectionListener? = null
    /**
     * Rebuilt on every bindData through initAdapter, so calling updateMore before bindData has no
     * adapter to notify.
     */
    private var adapter: PlayerRecyclerAdapter<PlayInfoData.Template.Module.Medias.MediaItem>? = null
    private var module: PlayInfoData.Template.Module? = null

    /**
     * Backing list handed to each adapter's constructor; bindData, updateMore and the span lookup
     * all read or change this same list in place.
     */
    private val items = mutableListOf<PlayInfoData.Template.Module.Medias.MediaItem>()

    /**
     * Video id compared with each item's videoId to decide highlighting, the playing animation,
     * the scroll target and whether a tap is ignored; it changes only through bindData.
     */
    private var playingId = ""
    /**
     * Sent as the plid parameter in the non-recommendation click report.
     */
    private var clipId = ""

    var binding: LayoutNbSelectionPortraitBinding =
            LayoutNbSelectionPortraitBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Checks whether a title drawn at 15dp, plus 10dp of padding, is wider than a 50dp tile; at a
     * density of 3 that means any text measuring over 120px (120 + 30 > 150).
     */
    @RunCatching
    private fun isLongTitle(text: String?): Boolean {
        val tvPaint = Paint().apply {
            textSize = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 15f).toFloat()
        }
        val titleAvailableMaxWidth = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 50f);
        val calcWidth: Float =
                tvPaint.measureText(text) + ScreenUtil.toPixelsFromDp(AppContext.getContext(), 10f)
        return calcWidth > titleAvailableMaxWidth
    }

    @RunCatching
    private fun isNumber(text: String?): Boolean {
        return ParseUtils.isDigits(text)
    }

    /**
     * Puts the localized local-video label and a space in front of text, then draws the first two
     * characters as a rounded badge with a faint white fill and 40%-alpha white text.
     */
    @RunCatching
    private fun localIconFront(text: String): SpannableString {
        val markWords: String =
                context.resources.getString(ResourceIds.StringIds.player_local_icon_txt) + " "
        val temp = markWords + text

        val spanString = SpannableString(temp)

        val roundLabelSpan = RoundLabelSpan(
            context,
            0x14FFFFFF,
            context.resources.getColor(ResourceIds.ColorIds.color_FFFFFF_40),
            context.resources.getString(ResourceIds.StringIds.player_local_icon_txt),
            TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    context.resources.displayMetrics
            ).toInt(),
            1,
            ScreenUtil.toPixelsFromDp(context, 4f)
        )
        // The span covers only indices 0 to 2, so the badge shows the first two characters of the
        // label no matter how long the label is.
        spanString.setSpan(roundLabelSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spanString
    }

    /**
     * Number of grid columns; calculateSpanSize caps any one tile at this width, so every tile
     * fits on one row.
     */
    val SPAN_COUNT = 6

    /**
     * Marks the tile that matches playingId with the selected background and orange text; every
     * other tile gets the unselected background and half-transparent white. Both branches set
     * values because view holders are recycled and would otherwise keep an earlier state.
     */
    @RunCatching
    private fun refreshPlaying(
        holder: PlayerRecyclerViewHolder?,
        item: PlayInfoData.Template.Module.Medias.MediaItem?,
        selected: Int,
        unSelected: Int,
        rootViewResId: Int,
        numberResId: Int
    ) {

        val drawableRes: Drawable?
        val textColor: Int

        if (TextUtils.equals(item?.videoId, playingId)) {
            drawableRes = ContextCompat.getDrawable(context, selected)
            textColor = Color.parseColor("#FF4500")

        } else {
            drawableRes = ContextCompat.getDrawable(context, unSelected)
            textColor = Color.parseColor("#80FFFFFF")
        }
        holder?.setImageDrawable(rootViewResId, drawableRes)
        holder?.setImageColor(numberResId, textColor)
    }

    /**
     * Gives the number of grid columns a tile takes. Types 0, 8 and 14 grow with their title: at
     * density 3, a title measuring 200px gives (200 + 60) / 150 = 1.73, which is rounded up to
     * 2.73 and truncated to 2. A title measuring 20px gives 0.53, which becomes 1, so a non-empty
     * title never gets 0. Other types take 2 columns when isLongTitle holds and 1 otherwise.
     */
    @RunCatching
    private fun calculateSpanSize(position: Int): Int {
        var span = 1f
        // An empty list or a blank title falls back to one column, so the grid lookup always gets
        // a usable value.
        if (CollectionUtils.isEmpty(items)) {
            return 1
        }
        val item = items[position]

        if (item == null || TextUtils.isEmpty(item.title)) {
            return 1
        }

        if (item.type == 0 || item.type == 8 || item.type == 14) {
            val tvPaint = Paint().apply {
                val margin = ScreenUtil.toPixelsFromDp(context, 20f)
                val itemWidth = ScreenUtil.toPixelsFromDp(context, 50f)
                textSize = ScreenUtil.toPixelsFromDp(context, 15f).toFloat()
                // span is assigned inside the apply block because measureText needs the Paint
                // after its textSize has been set.
                span = (measureText(item.title) + margin) / itemWidth
            }

            // Rounds any fraction up so the text is never squeezed into fewer columns than it
            // needs.
            if (span > span.toInt()) span += 1f

            if (span > SPAN_COUNT) span = SPAN_COUNT.toFloat()

        } else if (isLongTitle(item.title)) {
            span = 2f
        }
        return span.toInt()
    }

    /**
     * Binds one image-and-text row: a rounded cover image with a placeholder, then the
     * description, title and name, each hidden when empty.
     */
    @RunCatching
    private fun renderImageTxtAdapter(
        holder: PlayerRecyclerViewHolder?,
        item: PlayInfoData.Template.Module.Medias.MediaItem?
    ) {
        val options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_SOURCE)
            .withCrossFade(true)
            .withCornerRadius(ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6f).toFloat())
            .withPlaceholderResId(ResourceIds.DrawableIds.bg_selection_shapeholder).withQuality(2).build()
        ImageLoader.load(holder?.findView(ResourceIds.ViewIds.ivImage), item?.horizontalImageUrl, options, null)

        val visibleDesc = if (TextUtils.isEmpty(item?.desc)) View.GONE else View.VISIBLE
        holder?.setVisibility(ResourceIds.ViewIds.tvDesc, visibleDesc)
        holder?.setText(ResourceIds.ViewIds.tvDesc, item?.desc)
        // An empty title falls back to the nested detailTitle title before the visibility is
        // decided.
        val textTitle = if (TextUtils.isEmpty(item?.title)) item?.detailTitle?.title else item?.title
        val visibleTitle = if (TextUtils.isEmpty(textTitle)) View.GONE else View.VISIBLE
        holder?.setVisibility(ResourceIds.ViewIds.tvTitle, visibleTitle)
        holder?.setText(ResourceIds.ViewIds.tvTitle, textTitle)

        // name
        val visibleName = if (TextUtils.isEmpty(item?.name)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        holder?.setVisibility(ResourceIds.ViewIds.tvName, visibleName)
        holder?.setText(ResourceIds.ViewIds.tvName, item?.name)

        val titleView = holder?.findView(ResourceIds.ViewIds.tvTitle) as? TextView
        // For local videos, the title view is forced to show the local badge. It is made visible
        // even when the title view was hidden, and then shows only the badge.
        if (PlayerUtil.isLocalVideo(item?.videoId)) {
            if (titleView != null && titleView.visibility == View.VISIBLE && !TextUtils.isEmpty(item?.title)) {
                titleView.text = localIconFront(item?.name ?: "")
            } else {
                titleView?.visibility = View.VISIBLE
                titleView?.text = localIconFront("")
            }

        }

        (holder?.findView(ResourceIds.ViewIds.corner_view) as? NBPlayerVideoCornerView)?.setData(
            item?.cornerLabelStyle
        )

        // The playing row's name turns orange and all other rows stay white.
        val colorStateList: ColorStateList? =
                if (TextUtils.equals(item?.videoId, playingId)) {
                    AppCompatResources.getColorStateList(context, ResourceIds.ColorIds.color_FF4500)
                } else {
                    AppCompatResources.getColorStateList(context, ResourceIds.ColorIds.color_FFFFFF)
                }
        holder?.setTextColorList(ResourceIds.ViewIds.tvName, colorStateList)

        val playingView = holder?.findView(ResourceIds.ViewIds.playing_icon) as? SkinnableLottieImageView
        // The Lottie indicator plays only on the playing row; other rows cancel it, so a recycled
        // holder does not keep animating.
        if (TextUtils.equals(item?.videoId, playingId)) {
            playingView?.visibility = View.VISIBLE
            playingView?.playAnimation()
        } else {
            playingView?.visibility = View.GONE
            playingView?.cancelAnimation()
        }
    }

    /**
     * Binds one grid tile: the title text, a corner-label badge, the local-video icon, the playing
     * highlight and the font.
     */
    @RunCatching
    private fun renderNumGridItem(
        holder: PlayerRecyclerViewHolder?,
        item: PlayInfoData.Template.Module.Medias.MediaItem?
    ) {
        val name = holder?.findView(ResourceIds.ViewIds.tvName) as? TextView
        holder?.setText(ResourceIds.ViewIds.tvName, item?.title)

        // A missing corner color becomes an empty string, which color2Drawable turns into a
        // transparent background.
        val colorString = item?.cornerLabelStyle?.color ?: ""
        val color = color2Drawable(colorString, 8, 2)
        holder?.setBackgroundDrawable(
            ResourceIds.ViewIds.tvIconStyle,
            color,
            item?.cornerLabelStyle?.fontColor ?: ""
        )

        holder?.setVisibility(
            ResourceIds.ViewIds.tvIconLocal,
            if (PlayerUtil.isLocalVideo(item?.videoId)) View.VISIBLE else View.GONE
        )

        refreshPlaying(
            holder,
            item,
            ResourceIds.DrawableIds.number_episode_shape_selected,
            ResourceIds.DrawableIds.number_episode_shape_unselect,
            ResourceIds.ViewIds.rootView,
            ResourceIds.ViewIds.tvName
        )

        // Titles that are all digits use the condensed custom font at 18dp; any other text uses
        // the bold default font at 15dp, which matches the size isLongTitle and calculateSpanSize
        // measure with.
        name?.typeface = if (isNumber(item?.title)) {
            ViewClickUtils.loadTypeface(
                name, "font/ptdincondensedcyrillic.ttf"
            )
        } else {
            Typeface.defaultFromStyle(Typeface.BOLD)
        };
        name?.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            if (isNumber(item?.title)) {
                18f
            } else {
                15f
            }
        )
    }

    @RunCatching
    private fun createImageTxtAdapter(): PlayerRecyclerAdapter<PlayInfoData.Template.Module.Medias.MediaItem> {
        // List-style adapter that uses one row layout for every item. Locked items get type -1 and
        // all others get 0, but obtainLayoutResourceID returns the same layout for both.
        return object : PlayerRecyclerAdapter<PlayInfoData.Template.Module.Medias.MediaItem>(items) {
            override fun getType(position: Int): Int {
                if (items.size > position) {
                    return if (items[position]?.locked == true) {
                        -1
                    } else {
                        0
                    }
                }
                return 0
            }

            override fun setUI(
                holder: PlayerRecyclerViewHolder?,
                position: Int,
                item: PlayInfoData.Template.Module.Medias.MediaItem?,
                payLoads: MutableList<Any>
            ) {
                renderImageTxtAdapter(holder, item)
            }

            override fun obtainLayoutResourceID(itemType: Int): Int {
                return ResourceIds.LayoutIds.nb_player_selection_imgtxt_item
            }
        }
    }

    /**
     * Grid-style adapter whose view types are the layout resource ids themselves, so
     * obtainLayoutResourceID just returns the type it is given.
     */
    fun createNumGridAdapter(): PlayerRecyclerAdapter<PlayInfoData.Template.Module.Medias.MediaItem> {
        return object : PlayerRecyclerAdapter<PlayInfoData.Template.Module.Medias.MediaItem>(items) {
            override fun setUI(
                holder: PlayerRecyclerViewHolder?,
                position: Int,
                item: PlayInfoData.Template.Module.Medias.MediaItem?,
                payLoads: MutableList<Any>
            ) {
                renderNumGridItem(holder, item)
            }

            // 条目类型直接使用布局资源 id
            @RunCatching
            override fun getItemViewType(position: Int): Int {
                // Picks the layout with the same test calculateSpanSize uses: types 0, 8 and 14
                // get the wrap layout, long titles get the long layout, and the rest get the
                // normal layout. This keeps the layout consistent with the span it is given.
                val item = items[position]
                if (item != null) {
                    if (item.type == 0 || item.type == 8 || item.type == 14) {
                        return ResourceIds.LayoutIds.nb_selection_grid_item_wrap
                    }

                    // 处理长文本
                    if (isLongTitle(item.title)) {
                        return ResourceIds.LayoutIds.nb_selection_grid_item_long
                    }
                }
                return ResourceIds.LayoutIds.nb_selection_grid_item_normal
            }

            @RunCatching
            override fun obtainLayoutResourceID(itemType: Int): Int {
                return itemType
            }
        }
    }


    /**
     * Chooses the presentation for a module. Only dataType 201 with displayType 1 gets the number
     * grid; every other combination gets the image-and-text list.
     */
    @RunCatching
    private fun initAdapter(module: PlayInfoData.Template.Module) {
        val scenes: Int
        if (201 == module.dataType) {
            // displayType 为 1 时使用数字格子样式，否则使用图文样式
            if (module.displayType == 1) {
                adapter = createNumGridAdapter()
                scenes = 1
            } else {
                adapter = createImageTxtAdapter()
                scenes = 2
            }

        } else {
            scenes = 2
            adapter = createImageTxtAdapter()
        }

        val margin: Int
        val margin2: Int

        // The grid has 10dp side margins and widths from calculateSpanSize. The list is vertical,
        // with a 15dp left margin and no right margin.
        if (scenes == 1) {
            val gridManager = GridLayoutManagerWrapper(context, SPAN_COUNT)
            gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return calculateSpanSize(position)
                }
            }
            binding.rvList.layoutManager = gridManager

            margin = ScreenUtil.toPixelsFromDp(context, 10f)
            margin2 = ScreenUtil.toPixelsFromDp(context, 10f)
        } else {
            val linearLayoutManagerWrapper = LinearLayoutManagerWrapper(context)
            linearLayoutManagerWrapper.orientation = LinearLayoutManager.VERTICAL
            binding.rvList.layoutManager = linearLayoutManagerWrapper

            // Turning off change animations stops rows from cross-fading when notifyDataSetChanged
            // from updateMore rebinds them.
            if (binding.rvList.itemAnimator is SimpleItemAnimator) {
                val itemAnimator = binding.rvList.itemAnimator as SimpleItemAnimator
                itemAnimator.supportsChangeAnimations = false
            }

            margin = ScreenUtil.toPixelsFromDp(context, 15f)
            margin2 = 0
        }

        val lp = binding.rvList.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.leftMargin = margin
            lp.rightMargin = margin2
        }

        adapter?.setOnItemClickListener { view, position ->
            onItemClick(view, position)
        }
        binding.rvList.adapter = adapter

        // Reaching the bottom asks the listener for the next page (direction flag true) and
        // reaching the top asks for the previous page (false). Both pass the current module and
        // its dataType, or 0 when no module is set.
        binding.rvList.setLoadingData(object :
            PlayerNestRecyclerView.LoadMoreListener() {

            @RunCatching
            override fun onLoadMore() {
                listener?.msgSelectionLoadMore(
                    null,
                    this@NBPortraitSelectionView.module,
                    this@NBPortraitSelectionView.module?.dataType ?: 0,
                    true,
                    0
                );
            }

            @RunCatching
            override fun onLoadMoreFront() {
                listener?.msgSelectionLoadMore(
                    null,
                    this@NBPortraitSelectionView.module,
                    this@NBPortraitSelectionView.module?.dataType ?: 0,
                    false,
                    0
                );
            }

        })
        // 滚动到指定位置
        scrollToScreen()
    }

    override fun finish() {
    }

    @RunCatching
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Asks every ancestor not to intercept this gesture, so the nested list keeps the scroll
        // instead of the surrounding player layout taking it.
        requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    override fun requestFloatAd() {
    }

    @RunCatching
    private fun reportClick(
        filed: String, ext: String
    ) {
        val clickEventData = EventClickData("pfc", filed, ext)
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(clickEventData)
    }

    /**
     * Type 0 items are reported as related recommendations (field 383) with their plId. Any other
     * type is reported as an episode switch (field 381) with the clip id and the target video id.
     * Both include the currently playing id.
     */
    @RunCatching
    private fun reportSelectionClick(switchVid: String, recPlId: String, type: Int) {
        if (type == 0) {
            val ext = String.format("vid=%s&recplid=%s&fcv=c_collrelationrec", playingId, recPlId)
            reportClick("383", ext)
        } else {
            // switchvid-点击跳转的视频id
            val ext = String.format(
                "vid=%s&plid=%s&fcv=c_jujifuceng&switchvid=%s",
                playingId,
                clipId,
                switchVid
            )
            reportClick("381", ext)
        }
    }

    /**
     * Out-of-range positions are ignored. A tap on the video that is already playing is dropped
     * before the listener or the report sees it. playingId is not updated here, so highlighting
     * moves only after the next bindData.
     */
    private fun onItemClick(
        view: View, position: Int
    ) {
        if (position < 0 || position >= items.size) {
            return
        }
        // 过滤重复点击
        val id = items[position]?.videoId
        if (TextUtils.equals(id, this.playingId)) {
            return
        }
        listener?.onClickSelectionItem(items[position], module)
        val vid = items[position]?.videoId ?: ""
        val recPlId = items[position]?.plId ?: ""
        reportSelectionClick(vid, recPlId, items[position]?.type ?: 0)
    }

    /**
     * Replaces all of the panel's state and rebuilds the adapter, so each call starts a new list
     * instead of merging with the old one.
     */
    @RunCatching
    fun bindData(
        currentPlayingId: String, clipId: String,
        module: PlayInfoData.Template.Module,
        items: List<PlayInfoData.Template.Module.Medias.MediaItem>
    ) {
        this.items.clear()
        this.items.addAll(items)
        this.module = module

        this.playingId = currentPlayingId
        this.clipId = clipId
        initAdapter(module)
    }

    fun setListener(listener: MsgSelectionListener?) {
        this.listener = listener
    }

    /**
     * Merges a loaded page, where list holds the whole new range and begins or ends with the
     * existing items. Loading 30 onto 20 items at the bottom appends list[20..30) and inserts 10
     * rows at 20. Loading the same amounts at the top inserts list[0..10) at index 0. Whenever
     * list is no larger than the current data, items is replaced outright and fully refreshed; an
     * empty list changes nothing.
     */
    @RunCatching
    fun updateMore(
        list: List<PlayInfoData.Template.Module.Medias.MediaItem>,
        isLoadMore: Boolean
    ) {
        if (CollectionUtils.isEmpty(list)) {
            return
        }
        // 原数据的大小
        val originSize = items.size
        if (isLoadMore) {
            // 上拉加载
            if (list.size <= originSize) {
                // 当前返回的数据量不大于原数据量
                items.clear()
                items.addAll(list)
            } else {
                // 上拉加载，追加超出原数据量的部分
                val listMore: List<PlayInfoData.Template.Module.Medias.MediaItem> =
                    list.subList(originSize, list.size)
                items.addAll(listMore)
            }

            if (list.size <= originSize) {
                adapter?.notifyDataSetChanged()
            } else {
                adapter?.notifyItemRangeInserted(originSize, list.size - originSize)
            }

        } else {

            // 下拉加载
            if (list.size <= originSize) {
                items.clear()
                items.addAll(list);
            } else {
                // 下拉加载，返回的数据索引范围为 0~N-M
                val listFront =
                    list.subList(0, list.size - originSize);
                items.addAll(0, listFront)
            }

            if (list.size <= originSize) {
                adapter?.notifyDataSetChanged()
            } else {
                adapter?.notifyItemRangeInserted(0, list.size - originSize)
            }
        }
    }

    /**
     * Builds a solid background with rounded corners, filling transparent when the color does not
     * parse. cornerRadii takes x and y pairs for top-left, top-right, bottom-right and
     * bottom-left. With radius 8, divide 2 and a 24px radius, left-to-right layouts round the
     * top-right corner by 24 and the bottom-left by 12.
     */
    @RunCatching
    fun color2Drawable(colorStr: String?, radius: Int, divide: Int): GradientDrawable {// 带圆角的纯色背景
        val borderColor = ColorUtils2.parseColorOrDefault(colorStr ?: "", Color.TRANSPARENT)
        val drawable = GradientDrawable()
        drawable.setColor(borderColor)
        val radiusSize = ScreenUtil.toPixelsFromDp(AppContext.getContext(), radius.toFloat())
        val floats = floatArrayOf(
            0F,
            0F,
            radiusSize.toFloat(),
            radiusSize.toFloat(),
            0F,
            0F,
            (radiusSize / divide).toFloat(),
            (radiusSize / divide).toFloat()
        )

        // In right-to-left layouts the shape is mirrored: the top-left corner gets the full radius
        // and the bottom-right gets the reduced one.
        if (FlipUtil.isRtl(null)) {
            floats[0] = radiusSize.toFloat()
            floats[1] = radiusSize.toFloat()
            floats[2] = 0F
            floats[3] = 0F
            floats[4] = radiusSize.toFloat() / divide
            floats[5] = radiusSize.toFloat() / divide
            floats[6] = 0F
            floats[7] = 0F
        }

        drawable.cornerRadii = floats
        return drawable
    }

    @RunCatching
    private fun scrollToScreen() {
        // Finds the last index that is marked selected or matches playingId. A match at index 0
        // causes no scroll, since the list already starts there.
        var maxPosition = -1
        for (index in 0 until items.size) {
            val item = items[index]
            // 判断pin
            if (item?.selected == true || TextUtils.equals(items[index]?.videoId, playingId)) {
                maxPosition = index
            }
        }

        // 找到需要播放的位置
        if (maxPosition > 0) {
            binding.rvList.scrollToPosition(maxPosition)
        }
    }

    @RunCatching
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends with finish(), which is an empty override in this class.
        finish()
    }
}
