/*
 * A selection panel that shows one or two lists of media items for the current video and reports
 * how users see and tap them. The public bindData picks modules out of the play data by data type
 * 201, by data type 202 and by video id, then decides whether one list or two are shown.
 * onBindData then runs in a fixed order: delayed auto-scroll, listeners, scroll to the playing
 * item, float-ad request. Paging and clicks go out through the MsgSelectionListener, and loadMore
 * merges the pages it returns. Bound items are queued per list and sent as exposure events when
 * scrolling settles or the panel is folded or unfolded.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import app.res.ResourceIds;
import app.ui.FloatAdHost;
import app.ads.MsgSelectionListener;
import app.util7.CollectionUtils;
import app.util7.ColorUtils2;
import app.util7.ParseUtils;
import app.util7.RoundLabelSpan;
import app.util7.ScreenUtil;
import app.brightness.FlipUtil;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;
import channel.AppSession;
import json.JsonUtils;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.ExposureData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import barrage.NBSelectionPlayData;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBNestedRecyclerView;
import com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.NBVideoListView;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.rallerel.oversea.play.velvivex.module.report.BaseEventLob;
import com.rallerel.oversea.play.velvivex.module.report.ResultCallback;
import com.rallerel.oversea.play.velvivex.module.utils.DownloadCache;
import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;
import com.rallerel.oversea.play.vod.widget.SpaceItemDecoration;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements FloatAdHost so that the float-ad flow can call requestFloatAd and finish on this
 * panel.
 */
public class NBNewSelectionView extends SkinnableFrameLayout implements FloatAdHost {

    private Context context;

    private TextView titleView;

    private NBVideoListView videoListView;

    // 选集列表
    private NBNestedRecyclerView topRecyclerView;

    // 浮层广告容器
    private FrameLayout topAdContainer;

    // 选集列表
    private NBNestedRecyclerView bottomRecyclerView;

    // 浮层广告容器
    private FrameLayout bottomAdContainer;

    private VideoAdapter topAdapter;

    private VideoAdapter bottomAdapter;

    /**
     * Data type of the module passed in as the current one; isSecondaryDataType compares it with
     * bottomModule to tell which list holds that module.
     */
    private int dataType;

    private PlayInfoData.Template.Module topModule;
    /**
     * The top list is copied from the module's list when bound and is the same object its adapter
     * reads, so loadMore's edits show up directly in the adapter.
     */
    private List<PlayInfoData.Template.Module.Medias.MediaItem> topList;

    private PlayInfoData.Template.Module bottomModule;
    /**
     * Stays null when only one list is bound; bindDoubleList, locateList and loadMore's bottom
     * branch rely on that.
     */
    private List<PlayInfoData.Template.Module.Medias.MediaItem> bottomList;

    /**
     * Id of the video being played, taken from the selection data; used to find the playing row
     * and sent in click and exposure reports.
     */
    private String videoId;

    private String plId;

    /**
     * Records which list last asked for another page so loadMore knows where the returned items
     * go; while it is still LIST_TYPE_NONE, loadMore ignores its input.
     */
    private int listType = LIST_TYPE_NONE;

    public static final int LIST_TYPE_NONE = 0;
    public static final int LIST_TYPE_TOP = 1;
    public static final int LIST_TYPE_BOTTOM = 2;
    public static final int LIST_TYPE_EXTRA = 3;

    /**
     * Set through setListener; every use checks it for null, so the panel still works without it,
     * only without paging, ads or close handling.
     */
    private MsgSelectionListener floatAdLoader;

    /**
     * Each constructor ends in initView, so the layout and child views exist before any bind call.
     */
    public NBNewSelectionView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NBNewSelectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NBNewSelectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Leaving the window ends the float-ad loader through finish.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        finish();
    }

    /**
     * Inflates with attachToRoot true, so the layout's children are added straight into this view
     * before the findViewById calls run.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.nb_layout_player_new_selection_view, this, true);
        this.context = context;
        videoListView = findViewById(ResourceIds.ViewIds.vlv_list);
        topAdContainer = findViewById(ResourceIds.ViewIds.fl_ad_container_top);
        topRecyclerView = findViewById(ResourceIds.ViewIds.rv_top);
        titleView = findViewById(ResourceIds.ViewIds.tv_title);
        bottomAdContainer = findViewById(ResourceIds.ViewIds.fl_ad_container_middle);
        bottomRecyclerView = findViewById(ResourceIds.ViewIds.rv_bottom);
        // Tapping the outer container tells the listener the panel was closed and always sends the
        // close click report, even when no listener is set.
        findViewById(ResourceIds.ViewIds.llContainer).setOnClickListener(view -> {
            if (floatAdLoader != null) {
                floatAdLoader.onMsgSelectionClosed();
            }
            ReportManager.getInstance().reportCv("c_xuanjifuceng", "v_play", null);
        });
    }

    /**
     * Used only to pick bindGrid in onBindViewHolder; it is created only for data type 201 shown
     * as a grid.
     */
    public static class GridViewHolder extends PlayerRecyclerViewHolder {

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds both the image-and-text row and the locked-item error row; only the first is ever
     * bound.
     */
    public static class ListViewHolder extends PlayerRecyclerViewHolder {

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Turns one module's media list into grid or list rows, forwards taps to the set
     * OnItemClickListener and passes each bound item to an exposure callback.
     */
    public static class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;

        private PlayInfoData.Template.Module module;

        /**
         * Held by reference, not copied; the outer view edits this list in loadMore and then sends
         * the matching notify call.
         */
        private List<PlayInfoData.Template.Module.Medias.MediaItem> dataList;

        private OnItemClickListener itemClickListener;

        /**
         * Compared by text with each item's video id in bindList to mark the playing row; grid
         * rows use the item's own isPlaying flag instead.
         */
        private String currentVideoId;

        /**
         * Called on every bind with the item and its adapter position; the outer collectors ignore
         * items that are already flagged.
         */
        private ResultCallback<PlayInfoData.Template.Module.Medias.MediaItem> exposureReporter;

        /**
         * Locked items return early, so they get no click handler and are never queued for
         * exposure.
         */
        @Override
        @WithTryCatchRuntime
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if (getItemViewType(position) == type_error) {
                return;
            }
            PlayInfoData.Template.Module.Medias.MediaItem itemData = dataList.get(position);
            if (itemData == null) {
                return;
            }
            // The holder class chosen in onCreateViewHolder decides which bind routine runs.
            if (viewHolder instanceof GridViewHolder) {
                bindGrid(((GridViewHolder) viewHolder), itemData);
            } else if (viewHolder instanceof ListViewHolder) {
                bindList((ListViewHolder) viewHolder, itemData);
            }
            if (exposureReporter != null) {
                exposureReporter.onResult(itemData, position);
            }
            // A new listener is set on each bind, so a recycled view always opens the item it is
            // currently showing.
            viewHolder.itemView.setOnClickListener(new ItemClickListener(itemData));
        }

        /**
         * Each grid cell holds both an episode card and a recommend card; this shows one and fills
         * both with the same state.
         */
        @WithTryCatchRuntime
        private void bindGrid(@NonNull GridViewHolder viewHolder, @NonNull PlayInfoData.Template.Module.Medias.MediaItem data) {
            RelativeLayout rlEpisode = viewHolder.findView(ResourceIds.ViewIds.episode_rl);
            RelativeLayout rlRecommend = viewHolder.findView(ResourceIds.ViewIds.recommend_rl);
            SkinnableLottieImageView ivPlaying = viewHolder.findView(ResourceIds.ViewIds.playing_icon);
            TextView tvTitle = viewHolder.findView(ResourceIds.ViewIds.episode_num_title);
            tvTitle.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FFFFFF));
            SkinnableLottieImageView ivRecommendPlaying = viewHolder.findView(ResourceIds.ViewIds.recommend_playing_icon);
            TextView tvRecommendTitle = viewHolder.findView(ResourceIds.ViewIds.recommend_title);
            tvRecommendTitle.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FFFFFF));
            // Types 0 and 13 use the recommend card; all other types use the episode card, whose
            // width depends on the title.
            if (data.getType() == 0 || data.getType() == 13) {
                rlEpisode.setVisibility(View.GONE);
                rlRecommend.setVisibility(View.VISIBLE);
            } else {
                rlEpisode.setVisibility(View.VISIBLE);
                rlRecommend.setVisibility(View.GONE);
                ViewGroup.LayoutParams llp = rlEpisode.getLayoutParams();
                // A long title widens the episode card from 50dp to 110dp; see isLongTitle for the
                // measure.
                if (isLongTitle(data.getTitle())) {
                    llp.width = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 110);
                } else {
                    llp.width = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 50);
                }
                rlEpisode.setLayoutParams(llp);
            }
            // While an item plays, both cards swap the title for the animated icon and take the
            // highlight background; otherwise the animation is cancelled so recycled cells don't
            // keep running it.
            if (data.isPlaying()) {
                ivPlaying.setVisibility(View.VISIBLE);
                ivPlaying.playAnimation();
                tvTitle.setVisibility(View.GONE);
                ivRecommendPlaying.setVisibility(View.VISIBLE);
                ivRecommendPlaying.playAnimation();
                tvRecommendTitle.setVisibility(View.GONE);
                setCardBackground(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500_20), rlEpisode);
                setCardBackground(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500_20), rlRecommend);
            } else {
                ivPlaying.setVisibility(View.GONE);
                ivPlaying.cancelAnimation();
                tvTitle.setVisibility(View.VISIBLE);
                ivRecommendPlaying.setVisibility(View.GONE);
                ivRecommendPlaying.cancelAnimation();
                tvRecommendTitle.setVisibility(View.VISIBLE);
                setCardBackground(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FFFFFF_10), rlEpisode);
                setCardBackground(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FFFFFF_10), rlRecommend);
            }
            tvTitle.setText(data.getTitle());
            tvRecommendTitle.setText(data.getTitle());
            // Titles made only of digits use the asset font at 18dp; any other title uses bold
            // default at 15dp.
            tvTitle.setTypeface(isNumber(data.getTitle()) ? createTypeface(tvTitle.getContext()) : Typeface.defaultFromStyle(Typeface.BOLD));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isNumber(data.getTitle()) ? 18f : 15f);

            // 角标
            TextView vipCorner = viewHolder.findView(ResourceIds.ViewIds.vip_corner);
            TextView recommendVipCorner = viewHolder.findView(ResourceIds.ViewIds.recommend_vip_corner);
            // The corner label shows only when its text is non-empty; when there is no label style
            // both labels are hidden.
            PlayInfoData.Template.Module.Medias.MediaItem.CornerLabelStyle2 cornerMark = data.getCornerLabelStyle();
            if (cornerMark != null) {
                if (TextUtils.isEmpty(cornerMark.getFont())) {
                    vipCorner.setVisibility(View.GONE);
                    recommendVipCorner.setVisibility(View.GONE);
                } else {
                    vipCorner.setVisibility(View.VISIBLE);
                    vipCorner.setText(cornerMark.getFont());
                    // Colour strings that ColorUtils2 rejects fall back to white, so
                    // Color.parseColor does not get a value it would throw on.
                    vipCorner.setTextColor(Color.parseColor(ColorUtils2.isColorString(cornerMark.getFontColor()) ? cornerMark.getFontColor() : "#FFFFFF"));
                    vipCorner.setBackground(createBackground(ColorUtils2.isColorString(cornerMark.getColor()) ? cornerMark.getColor() : "#FFFFFF"));
                    recommendVipCorner.setVisibility(View.VISIBLE);
                    recommendVipCorner.setText(cornerMark.getFont());
                    recommendVipCorner.setTextColor(Color.parseColor(ColorUtils2.isColorString(cornerMark.getFontColor()) ? cornerMark.getFontColor() : "#FFFFFF"));
                    recommendVipCorner.setBackground(createBackground(ColorUtils2.isColorString(cornerMark.getColor()) ? cornerMark.getColor() : "#FFFFFF"));
                }
            } else {
                vipCorner.setVisibility(View.GONE);
                recommendVipCorner.setVisibility(View.GONE);
            }
            // The local badge shows when DownloadCache has the video id; it gets a dark fill with
            // its bottom two corners rounded.
            TextView local = viewHolder.findView(ResourceIds.ViewIds.local);
            TextView recLocal = viewHolder.findView(ResourceIds.ViewIds.recommend_local);
            local.setVisibility(DownloadCache.containsVideoId(data.getVideoId()) ? View.VISIBLE : View.GONE);
            recLocal.setVisibility(DownloadCache.containsVideoId(data.getVideoId()) ? View.VISIBLE : View.GONE);
            local.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FFFFFF_50));
            recLocal.setTextColor(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FFFFFF_50));
            setTopRoundCorner(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_20), local);
            setTopRoundCorner(ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.mgtv_theme_color_000000_20), recLocal);
        }

        /**
         * Fills an image-and-text row: image, description, a title line, name, corner view and the
         * playing state.
         */
        @WithTryCatchRuntime
        private void bindList(@NonNull ListViewHolder viewHolder, @NonNull PlayInfoData.Template.Module.Medias.MediaItem data) {
            // 图片
            ImageLoader.load(viewHolder.findView(ResourceIds.ViewIds.ivImage), data.getHorizontalImageUrl(), ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_SOURCE)
                            .withSkipMemory(true)
                            .withCornerRadius(ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6.0f))
                            .withPlaceholderResId(ResourceIds.DrawableIds.bg_selection_shapeholder)
                            .withQuality(2)
                            .build(),
                    null);
            viewHolder.setText(ResourceIds.ViewIds.tvDesc, data.getDesc());
            // The title line shows the detail title if there is one, or else the description, and
            // is hidden when both are empty.
            String detailTitle = data.getDetailTitle() == null ? null : data.getDetailTitle().getTitle();
            if (TextUtils.isEmpty(detailTitle) && TextUtils.isEmpty(data.getDesc())) {
                viewHolder.findView(ResourceIds.ViewIds.tvTitle).setVisibility(View.GONE);
            } else {
                viewHolder.findView(ResourceIds.ViewIds.tvTitle).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(detailTitle)) {
                    viewHolder.setText(ResourceIds.ViewIds.tvTitle, detailTitle);
                } else {
                    viewHolder.setText(ResourceIds.ViewIds.tvTitle, data.getDesc());
                }
            }

            // 标题
            if (TextUtils.isEmpty(data.getName())) {
                viewHolder.findView(ResourceIds.ViewIds.tvName).setVisibility(View.GONE);
            } else {
                viewHolder.findView(ResourceIds.ViewIds.tvName).setVisibility(View.VISIBLE);
                viewHolder.setText(ResourceIds.ViewIds.tvName, data.getName());
            }
            // For a local video the local label is put in front of the title line: with the name
            // when a detail title is shown, or alone, making the line visible, otherwise.
            if (PlayerUtil.isLocalVideo(data.getVideoId())) {
                if (viewHolder.findView(ResourceIds.ViewIds.tvTitle).getVisibility() == View.VISIBLE && !TextUtils.isEmpty(detailTitle)) {
                    viewHolder.setText(ResourceIds.ViewIds.tvTitle, localIconFront(data.getName()));
                } else {
                    viewHolder.findView(ResourceIds.ViewIds.tvTitle).setVisibility(View.VISIBLE);
                    viewHolder.setText(ResourceIds.ViewIds.tvTitle, localIconFront(""));
                }
            }

            // 角标
            NBPlayerVideoCornerView cornerView = viewHolder.findView(ResourceIds.ViewIds.corner_view);
            cornerView.setData(data.getCornerLabelStyle());

            // A row counts as playing when its video id equals the adapter's currentVideoId; the
            // name turns highlight colour and the icon animates.
            boolean playing = TextUtils.equals(data.getVideoId(), currentVideoId);
            SkinnableLottieImageView playingIcon = viewHolder.findView(ResourceIds.ViewIds.playing_icon);
            if (playing) {
                viewHolder.setImageColor(ResourceIds.ViewIds.tvName, ContextCompat.getColor(context, ResourceIds.ColorIds.color_FF4500));
                playingIcon.setVisibility(View.VISIBLE);
                playingIcon.playAnimation();
            } else {
                viewHolder.setImageColor(ResourceIds.ViewIds.tvName, ContextCompat.getColor(context, ResourceIds.ColorIds.color_FFFFFF));
                playingIcon.setVisibility(View.GONE);
                playingIcon.cancelAnimation();
            }
        }

        /**
         * View type for locked items; onCreateViewHolder gives them the error layout and
         * onBindViewHolder skips them.
         */
        private final static int type_error = -1;
        @Override
        public int getItemViewType(int position) {
            // Positions past the list end get the normal type 0 instead of throwing.
            if (dataList != null && dataList.size() > position) {
                PlayInfoData.Template.Module.Medias.MediaItem media = dataList.get(position);
                if (media != null && media.getLocked()) {
                    // 使用errorType来区分cell的类型
                    return type_error;
                }
            }
            return 0;
        }

        @WithTryCatchRuntime
        private SpannableString localIconFront(String str) {
            String text;
            String local = context.getResources().getString(ResourceIds.StringIds.player_local_icon_txt);
            text = local + " " + str;
            SpannableString textSpan = new SpannableString(text);
            int color = 0x14FFFFFF;
            int txtColor = context.getResources().getColor(ResourceIds.ColorIds.color_FFFFFF_40);
            textSpan.setSpan(new RoundLabelSpan(context, color, txtColor, context.getResources().getString(ResourceIds.StringIds.player_local_icon_txt), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()), 1, ScreenUtil.toPixelsFromDp(context, 4f)), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return textSpan;
        }

        public void setItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        /**
         * Private, so only the outer view creates adapters, passing its own list and collector.
         */
        private VideoAdapter(Context context,
                             PlayInfoData.Template.Module module,
                             List<PlayInfoData.Template.Module.Medias.MediaItem> dataList,
                             String currentVideoId,
                             ResultCallback<PlayInfoData.Template.Module.Medias.MediaItem> reporter) {
            this.context = context;
            this.module = module;
            this.dataList = dataList;
            this.currentVideoId = currentVideoId;
            this.exposureReporter = reporter;
        }

        /**
         * 回调接口
         */
        public interface OnItemClickListener {
            /**
             * The module is passed with the item so the receiver knows which list the tap came
             * from.
             */
            void onItemClick(@NonNull PlayInfoData.Template.Module.Medias.MediaItem item, PlayInfoData.Template.Module module);
        }

        @Override
        @NonNull
        @WithTryCatchRuntime
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Locked items use the error layout whatever the module's type.
            if (viewType == type_error) {
                View view = LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.nb_item_template_err, parent, false);
                return new ListViewHolder(view);
            }
            // Only data type 201 with display type 1 gets grid cells; this matches the five-column
            // grid chosen in setLayoutManager. All other cases use the image-and-text row.
            if (module.getDataType() == 201) {
                if (module.getDisplayType() == 1) {
                    return new GridViewHolder(LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.nb_player_selection_grid_item2, parent, false));
                } else {
                    return new ListViewHolder(LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.nb_player_selection_imgtxt_item, parent, false));
                }
            } else if (module.getDataType() == 202) {
                return new ListViewHolder(LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.nb_player_selection_imgtxt_item, parent, false));
            }
            return new ListViewHolder(LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.nb_player_selection_imgtxt_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * 点击事件监听器
         */
        class ItemClickListener implements View.OnClickListener {

            private PlayInfoData.Template.Module.Medias.MediaItem item;

            public ItemClickListener(PlayInfoData.Template.Module.Medias.MediaItem item) {
                this.item = item;
            }

            /**
             * Reads itemClickListener when the tap happens, so a listener set after binding still
             * receives it.
             */
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, module);
                }
            }
        }
    }

    @WithTryCatchRuntime
    public void bindData(NBSelectionPlayData selectionData) {
        PlayInfoData.Template.Module vodModule = SelectionHelper.INSTANCE.findModuleByDataType(201, selectionData);
        List<PlayInfoData.Template.Module.Medias.MediaItem> vodList = SelectionHelper.INSTANCE.findSelectableList(vodModule);
        PlayInfoData.Template.Module curModule = SelectionHelper.INSTANCE.findModuleByDataType(202, selectionData);
        List<PlayInfoData.Template.Module.Medias.MediaItem> curList = SelectionHelper.INSTANCE.findSelectableList(curModule);
        PlayInfoData.Template.Module slModule = SelectionHelper.INSTANCE.findModuleByVideoId(selectionData);
        List<PlayInfoData.Template.Module.Medias.MediaItem> slList = SelectionHelper.INSTANCE.findSelectableList(slModule);
        videoId = selectionData.getVideoId();
        plId = selectionData.getClipId();
        setCallback(selectionData);
        bindData(vodModule, vodList, slModule, slList, curModule, curList);
    }

    /**
     * The callback runs the delayed auto-scroll again after an ad is shown, and flushes queued
     * exposure when the lists are folded or unfolded.
     */
    private void setCallback(NBSelectionPlayData data) {
        videoListView.setCallback(new NBVideoListView.ListCallback() {
            @Override
            public void onAdShown() {
                locatePlaybackVideo();
            }

            @Override
            public void report(int isOpen) {
                // When the lists are folded or unfolded, anything still queued is sent, but only if no scroll
                // callback has sent it already.
                if (topExposed) {
                    topExposed = false;
                    topReportExposure();
                }
                if (bottomExposed) {
                    bottomExposed = false;
                    bottomReportExposure();
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void setListener() {
        VideoAdapter.OnItemClickListener itemClickListener = new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull PlayInfoData.Template.Module.Medias.MediaItem videoTemplate, PlayInfoData.Template.Module vodModule) {
                if (floatAdLoader != null) {
                    floatAdLoader.onClickSelectionItem(videoTemplate, vodModule);
                }
                reportSelectionClick(videoTemplate.getVideoId(), videoTemplate.getPlId(), videoTemplate.getType());
            }
        };
        topAdapter.setItemClickListener(itemClickListener);
        // Each load-more hook sets listType before asking the listener, so the later loadMore call
        // is routed to this list; true asks for the next page, false for the earlier one.
        topRecyclerView.setLoadingData(new PlayerNestRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (floatAdLoader != null && topModule != null) {
                    listType = LIST_TYPE_TOP;
                    floatAdLoader.msgSelectionLoadMore(null, topModule, topModule.getDataType(), true, 0);
                }
            }

            @Override
            public void onLoadMoreFront() {
                if (floatAdLoader != null && topModule != null) {
                    listType = LIST_TYPE_TOP;
                    floatAdLoader.msgSelectionLoadMore(null, topModule, topModule.getDataType(), false, 0);
                }
            }
        });
        if (bottomAdapter != null) {
            bottomAdapter.setItemClickListener(itemClickListener);
        }
        bottomRecyclerView.setLoadingData(new PlayerNestRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (floatAdLoader != null && bottomModule != null) {
                    listType = LIST_TYPE_BOTTOM;
                    floatAdLoader.msgSelectionLoadMore(null, bottomModule, bottomModule.getDataType(), true, 0);
                }
            }

            @Override
            public void onLoadMoreFront() {
                if (floatAdLoader != null && bottomModule != null) {
                    listType = LIST_TYPE_BOTTOM;
                    floatAdLoader.msgSelectionLoadMore(null, bottomModule, bottomModule.getDataType(), false, 0);
                }
            }
        });
    }

    @WithTryCatchRuntime
    public void loadMore(boolean loadNextPage, List<PlayInfoData.Template.Module.Medias.MediaItem> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Whenever the result is not longer than what is held, the held list is replaced and fully
        // refreshed, because no growth can be measured.
        if (listType == LIST_TYPE_TOP) {
            int originSize = topList.size();
            if (loadNextPage) {
                if (list.size() <= originSize) {
                    topList.clear();
                    topList.addAll(list);
                    topAdapter.notifyDataSetChanged();
                } else {
                    // Appends only the tail beyond the old size, assuming the old items still sit
                    // at the front of the returned list.
                    topList.addAll(list.subList(originSize, list.size()));
                    topAdapter.notifyItemRangeInserted(originSize, list.size() - originSize);
                }
            } else {
                if (list.size() <= originSize) {
                    topList.clear();
                    topList.addAll(list);
                    topAdapter.notifyDataSetChanged();
                } else {
                    // Puts in only the leading items, list size minus old size of them, at index
                    // 0, assuming the old items end the returned list.
                    topList.addAll(0, list.subList(0, list.size() - originSize));
                    topAdapter.notifyItemRangeInserted(0, list.size() - originSize);
                }
            }
        } else if (listType == LIST_TYPE_BOTTOM) {
            int originSize = bottomList.size();
            if (loadNextPage) {
                if (list.size() <= originSize) {
                    bottomList.clear();
                    bottomList.addAll(list);
                    bottomAdapter.notifyDataSetChanged();
                } else {
                    bottomList.addAll(list.subList(originSize, list.size()));
                    bottomAdapter.notifyItemRangeInserted(originSize, list.size() - originSize);
                }
            } else {
                // Same full replacement as the top list; after clear, adding at index 0 gives the
                // same order as a plain add.
                if (list.size() <= originSize) {
                    bottomList.clear();
                    bottomList.addAll(0, list);
                    bottomAdapter.notifyDataSetChanged();
                } else {
                    bottomList.addAll(0, list.subList(0, list.size() - originSize));
                    bottomAdapter.notifyItemRangeInserted(0, list.size() - originSize);
                }
            }
        }
    }

    public void setListener(MsgSelectionListener listener) {
        this.floatAdLoader = listener;
    }

    /**
     * Called when the view leaves the window; asks the loader to finish.
     */
    @Override
    public void finish() {
        if (floatAdLoader != null) {
            floatAdLoader.finishFloatAdLoader();
        }
    }

    @Override
    public void requestFloatAd() {
        FrameLayout adContainer;
        if (isSecondaryDataType()) {
            adContainer = bottomAdContainer;
        } else {
            adContainer = topAdContainer;
        }
        if (floatAdLoader != null && adContainer != null) {
            floatAdLoader.requestFloatViewAd(9000160L, adContainer);
        }
    }

    /**
     * False when no bottom list is bound, so single-list panels always use the top container and
     * skip the delayed auto-scroll.
     */
    public final boolean isSecondaryDataType() {
        return bottomModule != null && bottomModule.getDataType() == dataType;
    }

    @WithTryCatchRuntime
    private void bindData(@Nullable PlayInfoData.Template.Module vodModule, @Nullable List<PlayInfoData.Template.Module.Medias.MediaItem> vodList, @Nullable PlayInfoData.Template.Module curModule, @Nullable List<PlayInfoData.Template.Module.Medias.MediaItem> curList, @Nullable PlayInfoData.Template.Module slModule, @Nullable List<PlayInfoData.Template.Module.Medias.MediaItem> slList) {
        // Without a current module or any current items, nothing is bound and no listeners, scroll
        // or ad request are set up.
        if (curModule == null || CollectionUtils.isEmpty(curList)) {
            return;
        }
        if (CollectionUtils.isEmpty(vodList) && CollectionUtils.isEmpty(curList)) {
            return;
        }
        dataType = curModule.getDataType();
        if (dataType == 201) {
            topModule = curModule;
            // Lists are copied, so loadMore edits these lists and not the caller's.
            topList = new ArrayList<>(curList);
            if (!CollectionUtils.isEmpty(slList)) {
                bottomModule = slModule;
                bottomList = new ArrayList<>(slList);
            }
            if (bottomList == null) {
                bindSingleList();
            } else {
                bindDoubleList();
            }
        } else {
            if (CollectionUtils.isEmpty(vodList)) {
                topModule = curModule;
                topList = new ArrayList<>(curList);
                bindSingleList();
            } else {
                topModule = vodModule;
                topList = new ArrayList<>(vodList);
                bottomModule = curModule;
                bottomList = new ArrayList<>(curList);
                bindDoubleList();
            }
        }
        onBindData();
    }

    @WithTryCatchRuntime
    private void onBindData() {
        locatePlaybackVideo();
        setListener();
        locateList();
        requestFloatAd();
    }

    @WithTryCatchRuntime
    private void locatePlaybackVideo() {
        if (isSecondaryDataType()) {
            // 当前模块在下方列表时，延迟定位
            Runnable locateTask = () -> videoListView.autoScroll();
            if (context instanceof RootActivity) {
                ((RootActivity) context).post(locateTask, 300L);
            } else {
                postDelayed(locateTask, 300L);
            }
        }
    }

    @WithTryCatchRuntime
    private void locateList() {
        int bottomPosition = -1;
        int topPosition = -1;
        for (int i = 0; i < topList.size(); i++) {
            PlayInfoData.Template.Module.Medias.MediaItem item = topList.get(i);
            if (item != null && TextUtils.equals(item.getVideoId(), videoId)) {
                topPosition = i;
            }
        }
        if (topPosition >= 0) {
            topRecyclerView.scrollToPosition(topPosition);
        }
        // In single-list mode only the top list is positioned.
        if (bottomList == null) {
            return;
        }
        for (int i = 0; i < bottomList.size(); i++) {
            PlayInfoData.Template.Module.Medias.MediaItem item = bottomList.get(i);
            if (item != null && TextUtils.equals(item.getVideoId(), videoId)) {
                bottomPosition = i;
            }
        }
        if (bottomPosition >= 0) {
            bottomRecyclerView.scrollToPosition(bottomPosition);
        }
    }

    @WithTryCatchRuntime
    private void bindSingleList() {
        setLayoutManager(topRecyclerView, topModule, topList);
        topAdapter = new VideoAdapter(context, topModule, topList, videoId, topExposureCollector);
        topRecyclerView.setAdapter(topAdapter);
        topRecyclerView.addOnScrollListener(topScrollListener);
        videoListView.setDoubleList(false);
    }

    /**
     * Same as bindSingleList for the top list, then shows the bottom module's title and sets up
     * the bottom list with its own collector and scroll listener.
     */
    @WithTryCatchRuntime
    private void bindDoubleList() {
        setLayoutManager(topRecyclerView, topModule, topList);
        topAdapter = new VideoAdapter(context, topModule, topList, videoId, topExposureCollector);
        topRecyclerView.setAdapter(topAdapter);
        topRecyclerView.addOnScrollListener(topScrollListener);
        titleView.setText(bottomModule.getTitle());

        setLayoutManager(bottomRecyclerView, bottomModule, bottomList);
        bottomAdapter = new VideoAdapter(context, bottomModule, bottomList, videoId, bottomExposureCollector);
        bottomRecyclerView.setAdapter(bottomAdapter);
        bottomRecyclerView.addOnScrollListener(bottomScrollListener);
        videoListView.setDoubleList(true);
    }

    /**
     * Start true so the first onScrolled, which RecyclerView also sends after layout, flushes what
     * the first bind queued; the fold callback can use them instead.
     */
    private boolean topExposed = true;
    private boolean bottomExposed = true;
    /**
     * Queues of items bound since the last flush; CopyOnWriteArrayList allows adding while a flush
     * walks the list.
     */
    private final List<PlayInfoData.Template.Module.Medias.MediaItem> topExposureList = new CopyOnWriteArrayList<>();
    private final List<PlayInfoData.Template.Module.Medias.MediaItem> bottomExposureList = new CopyOnWriteArrayList<>();

    /**
     * Flushes the top queue each time scrolling goes idle, and once more on the first onScrolled
     * while topExposed is still set.
     */
    private final RecyclerView.OnScrollListener topScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 滚动停止
                topReportExposure();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (topExposed) {
                topExposed = false;
                topReportExposure();
            }
        }
    };

    /**
     * Same flushing rules as the top listener, for the bottom queue and bottomExposed.
     */
    private final RecyclerView.OnScrollListener bottomScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 滚动停止
                bottomReportExposure();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dx2) {
            super.onScrolled(recyclerView, dx, dx2);
            if (bottomExposed) {
                bottomExposed = false;
                bottomReportExposure();
            }
        }
    };

    /**
     * An item's local state flag marks it as queued, so binding it again while scrolling does not
     * queue it twice; the adapter position is kept with it.
     */
    private final ResultCallback<PlayInfoData.Template.Module.Medias.MediaItem> topExposureCollector = (item, index) -> {
        if (!item.getLocalState()) {
            item.setLocalState(true);
            item.setLocalIndex(index);
            topExposureList.add(item);
        }
    };

    private final ResultCallback<PlayInfoData.Template.Module.Medias.MediaItem> bottomExposureCollector = (item, index) -> {
        if (!item.getLocalState()) {
            item.setLocalState(true);
            item.setLocalIndex(index);
            bottomExposureList.add(item);
        }
    };

    @WithTryCatchRuntime
    private void topReportExposure() {
        if (topExposureList.isEmpty()) {
            return;
        }
        int recommendIndex = -1;
        // Searches from the end, so with several type-0 items only the last is split out; the
        // earlier ones stay in the batch.
        for (int i = topExposureList.size() - 1; i >= 0; i--) {
            PlayInfoData.Template.Module.Medias.MediaItem item = topExposureList.get(i);
            if (item.getType() == 0) {
                recommendIndex = i;
                break;
            }
        }
        // 猜你喜欢上报
        if (recommendIndex != -1) {
            reportRecommendExposure(recommendIndex);
        }
        doReportExposure(getBaseEventLob(topExposureList, recommendIndex));
        topExposureList.clear();
    }

    @WithTryCatchRuntime
    private void reportRecommendExposure(int recommendIndex) {
        // 猜你喜欢上报
        PlayInfoData.Template.Module.Medias.MediaItem item = topExposureList.get(recommendIndex);
        BaseEventLob lob = new BaseEventLob();
        lob.appendLobParams("smod", "170");
        lob.appendLobParams("recplid", item.getPlId());
        lob.appendLobParams("cvid", item.getVideoId()); //视频ID
        lob.appendLobParams("cplid", item.getPlId());
        doReportExposure(lob);
    }

    @WithTryCatchRuntime
    private void bottomReportExposure() {
        if (bottomExposureList.isEmpty()) {
            return;
        }
        doReportExposure(getBaseEventLob(bottomExposureList, -1));
        bottomExposureList.clear();
    }

    @WithTryCatchRuntime
    private void doReportExposure(BaseEventLob lob) {
        ExposureData exposureData = new ExposureData();
        RequestParams params = exposureData.createRequestParams();
        params.put("logtype", "show");
        params.put("flag", "104");
        params.put("cntp", AppSession.getInstance().playId);
        params.put("cpid", AppSession.getInstance().catId);
        params.put("lable", "");// 标识
        params.put("lob", lob != null ? JsonUtils.toJson(lob.toMap()) : "");// 上报参数
        params.put("bid", "55.1.16");
        PlayerStatisticReporter.getInstance().setEnabled(false).reportCustomEvent("event_show", params.getParamsMap(), null);
    }

    @WithTryCatchRuntime
    private BaseEventLob getBaseEventLob(List<PlayInfoData.Template.Module.Medias.MediaItem> list, int recommendIndex) {
        StringBuilder cpIds = new StringBuilder();
        StringBuilder videoIds = new StringBuilder();
        StringBuilder clipIds = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i != recommendIndex) {
                if (cpIds.length() > 0) {
                    cpIds.append("#");
                }
                cpIds.append(list.get(i).getClipId());

                if (videoIds.length() > 0) {
                    videoIds.append("#");
                }
                videoIds.append(list.get(i).getVideoId());

                if (clipIds.length() > 0) {
                    clipIds.append("#");
                }
                clipIds.append(list.get(i).getPlId());
            }
        }
        BaseEventLob lob = new BaseEventLob();
        // The batch uses smod 171 and sends the playing video id as sids; plist takes clip ids
        // while cplid takes playlist ids.
        lob.appendLobParams("smod", "171");
        lob.appendLobParams("sids", videoId);
        lob.appendLobParams("plist", cpIds.toString());
        lob.appendLobParams("cvid", videoIds.toString()); //视频ID
        lob.appendLobParams("cplid", clipIds.toString());
        return lob;
    }

    @WithTryCatchRuntime
    private void reportSelectionClick(String videoId, String plId, int type) {
        String id = type == 0 ? "383" : "381";
        String value = type == 0 ? "vid=" + this.videoId + "&recplid=" + plId + "&fcv=c_collrelationrec" : "vid=" + this.videoId + "&plid=" + this.plId + "&fcv=c_jujifucen&switchvid=" + videoId;
        reportClick(id, value);
    }

    @WithTryCatchRuntime
    private void reportClick(String pos, String value) {
        // 上报选集 item click 事件
        EventClickData data = new EventClickData("pfc", pos, value);
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(data);
    }

    /**
     * Same as reportClick but also sets cpid on the event before sending.
     */
    public final void reportClickWithCpid(String pos, String value, String cpid) {
        EventClickData data = new EventClickData("pfc", pos, value);
        data.setCpid(cpid);
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(data);
    }

    @WithTryCatchRuntime
    static boolean isLongTitle(String str) {
        Paint paint = new Paint();
        paint.setTextSize(ScreenUtil.toPixelsFromDp(AppContext.getContext(), 15));
        float length = paint.measureText(str);

        return length + ScreenUtil.toPixelsFromDp(AppContext.getContext(), 10) > ScreenUtil.toPixelsFromDp(AppContext.getContext(), 50);
    }

    @WithTryCatchRuntime
    private void setLayoutManager(@NonNull RecyclerView rv, @NonNull PlayInfoData.Template.Module module, @NonNull List<PlayInfoData.Template.Module.Medias.MediaItem> list) {
        LinearLayoutManager layoutManager;
        if (module.getDisplayType() == 1 && module.getDataType() == 201) {
            // 网格布局，每行5列
            GridLayoutManagerWrapper gridLayoutManager = new GridLayoutManagerWrapper(context, 5);
            layoutManager = gridLayoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, list));
            int itemOffset = ScreenUtil.toPixelsFromDp(getContext(), 10);
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(itemOffset);
            // The spacing decoration is added only while the list has none, so binding again does
            // not stack spacing.
            if (rv.getItemDecorationCount() == 0) {
                rv.addItemDecoration(itemDecoration);
            }
        } else {
            layoutManager = new LinearLayoutManagerWrapper(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        rv.setLayoutManager(layoutManager);
    }

    /**
     * A colour of 0 leaves the fill unset. All four corners get the 6dp radius; the eight values
     * are x and y radius pairs for top-left, top-right, bottom-right and bottom-left.
     */
    public static void setCardBackground(int bgColor, View v) {
        GradientDrawable gd = new GradientDrawable();
        if (bgColor != 0) {
            gd.setColor(bgColor);
        }
        float radius = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6);
        float[] roundArray = {radius, radius, radius, radius, radius, radius, radius, radius};
        gd.setCornerRadii(roundArray);
        v.setBackground(gd);
    }

    public static void setTopRoundCorner(int bgColor, View v) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(bgColor);
        float radius = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6);
        // The first four values are zero, so only the bottom-right and bottom-left corners are
        // rounded.
        float[] roundArray = {0, 0, 0, 0, radius, radius, radius, radius};
        gd.setCornerRadii(roundArray);
        v.setBackground(gd);
    }

    /**
     * Decides between the digit font and bold text in bindGrid.
     */
    public static boolean isNumber(String str) {
        return ParseUtils.isDigits(str);
    }

    /**
     * Loads the font from the app's assets each time it is called.
     */
    public static Typeface createTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "font/ptdincondensedcyrillic.ttf");
    }

    /**
     * Parses the given colour with Color.parseColor, so callers pass a value already checked or a
     * fallback.
     */
    public static GradientDrawable createBackground(String color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor(color));
        float radius = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 6);
        // Rounds the top-right and bottom-left corners; in right-to-left layouts the pattern is
        // mirrored to top-left and bottom-right.
        float[] roundArray = new float[]{0f, 0f, radius, radius, 0f, 0f, radius, radius};
        if (FlipUtil.isRtl(null)) {
            roundArray = new float[]{radius, radius, 0f, 0f, radius, radius, 0f, 0f};
        }
        bg.setCornerRadii(roundArray);
        return bg;
    }
}
