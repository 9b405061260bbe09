/*
 * Shows a selectable list of videos for the player, filled from the shared VodPlayerState store
 * and kept in step with that store's playing-video-list key through an observer. The category's
 * displayType chooses between a five-column grid bound by SelectionAdapter and a vertical
 * image-and-text list bound by an inline adapter. Both adapters read videoList and playingVideo
 * from this view, and the playing entry is highlighted by comparing video ids. Tapping an entry
 * hides the host's float view and posts a play request on the VodMessage beacon channel. Scrolling
 * past either end posts a page request carrying the current category.
 */
package com.rallerel.oversea.play.vod.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.core.AppContext;
import app.res.ResourceIds;
import app.brightness.FlipUtil;
import app.ui.FloatAdHost;
import app.util7.ColorUtils2;
import app.util7.CollectionUtils;
import app.util7.RoundLabelSpan;
import app.util7.ScreenUtil;
import app.vod.VodMessage;
import app.vod.VodPlayerState;

import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.player.layer.control.ControlLayerViewController;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerAdapter;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.moonbox.Observer2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectionView extends MgFrameLayout implements FloatAdHost {
    public PlayerNestRecyclerView playerList;
    public Context context;
    public ControlLayerViewController floatViewHost;
    public boolean isLandscape;
    public PlayerRecyclerAdapter<PlayerVideoSubBean> adapter;
    /**
     * Shared with both adapters, the span lookup and scrollToScreen; updateList clears and refills
     * it instead of reassigning it, so every reader keeps seeing the same list.
     */
    public List<PlayerVideoSubBean> videoList = new ArrayList<>();
    public CategoryBean category;
    public ImageRequestOptions imageOptions;
    /**
     * Non-null after initViews because an empty bean is the default; binding and scrollToScreen
     * dereference its videoId.
     */
    public PlayerVideoSubBean playingVideo;
    /**
     * Registered in initViews and removed in onDetachedFromWindow; each store change of the
     * playing video list is forwarded to updateList.
     */
    public Observer2<List<PlayerVideoSubBean>> videoListObserver =
            new Observer2<List<PlayerVideoSubBean>>() {
                @Override
                public void onChanged(@Nullable List<PlayerVideoSubBean> playerVideoSubBeans) {
                    updateList(playerVideoSubBeans);
                }
            };


    public SelectionView(@NonNull Context context, ControlLayerViewController
            controlLayerViewController, boolean isLandscape) {
        super(context);
        this.context = context;
        this.floatViewHost = controlLayerViewController;
        this.isLandscape = isLandscape;
        // Placeholder-backed options with 2dp rounded corners, used for the list layout's
        // thumbnails.
        imageOptions =
                ImageRequestOptions.from(ImageLoader.DEFAULT_OPTIONS)
                        .setPlaceholder(ResourceIds.DrawableIds.bg_image_placeholder)
                        .setCornerRadius(2)
                        .build();
        // Runs before initViews, whose item binding calls PlayerUtil.isLocalVideo.
        PlayerUtil.init();
        initViews();
    }

    /**
     * Empty FloatAdHost callbacks, so the call to finish from onDetachedFromWindow does nothing
     * here.
     */
    @Override
    public void finish() {

    }

    @Override
    public void requestFloatAd() {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the observer so that later list changes no longer call updateList on a
        // detached view.
        VodPlayerState.getMoonbox().removeObserver("KEY_PLAYING_VIDEO_LIST",
                videoListObserver);
        finish();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asks every ancestor to stop intercepting on each intercept check, so gestures inside
        // this view are not taken over by enclosing parents; this view's own interception still
        // uses the default.
        requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @WithTryCatchRuntime
    public void initViews() {
        // Each read falls back to an empty object, so category, the copied list and playingVideo
        // are non-null afterwards.
        category = VodPlayerState.getMoonbox().getOr("KEY_PLAYING_CATEGORY", new CategoryBean());
        ArrayList<PlayerVideoSubBean> tmpList = VodPlayerState.getMoonbox().
                getOr("KEY_PLAYING_VIDEO_LIST", new ArrayList<PlayerVideoSubBean>());
        videoList.addAll(tmpList);
        playingVideo = VodPlayerState.getMoonbox().getOr("KEY_PLAYING_VIDEO", new PlayerVideoSubBean());
        VodPlayerState.getMoonbox().observe("KEY_PLAYING_VIDEO_LIST", videoListObserver);
        // Landscape and portrait inflate different layouts, and both must contain llContainer and
        // rvList, which are looked up next.
        LayoutInflater.from(getContext()).inflate(isLandscape ? ResourceIds.LayoutIds.layout_player_selection
                : ResourceIds.LayoutIds.layout_player_selection_portrait, this, true);
        findViewById(ResourceIds.ViewIds.llContainer).setOnClickListener(new ClickHandler(this));
        playerList = (PlayerNestRecyclerView) findViewById(ResourceIds.ViewIds.rvList);
        // playerList must already be set here, because initAdapter configures it.
        initAdapter();
        ReportManager.getInstance().reportCv("c_xuanjifuceng", "v_play", null);
    }

    public void updateList(List<PlayerVideoSubBean> lists){
        // Null or empty updates are ignored and the previous list stays on screen.
        if (CollectionUtils.isEmpty(lists)){
            return;
        }

        videoList.clear();
        videoList.addAll(lists);
        // adapter is still null when initAdapter returned early on an empty list, so the first
        // non-empty update builds it here.
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        } else {
            initAdapter();
        }
    }

    public void initAdapter() {
        // Without videos or a category no adapter is built; updateList retries once data arrives.
        if (CollectionUtils.isEmpty(videoList) || category == null) {
            return;
        }
        // displayType 2 selects the five-column grid; any other value selects the vertical list.
        if (category.displayType == 2) {
            initGridAdapter();
        } else {
            initListAdapter();
        }
        // Both adapters route taps to innerClick with the tapped position.
        adapter.setOnItemClickListener((view1, position) -> innerClick(position));
        // Scrolling past the end or the front posts a next-page or previous-page request, each
        // carrying the current category, on the VodMessage channel.
        playerList.setLoadingData(new PlayerNestRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
               BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(
                       BeaconBuilder.create(VodMessage.class, "ACTION_REQUEST_NEXT_PAGE").setObject(category).build()
                );
            }

            @Override
            public void onLoadMoreFront() {
                BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(
                        BeaconBuilder.create(VodMessage.class, "ACTION_REQUEST_PRE_PAGE").setObject(category).build()
                );
            }
        });
        playerList.setAdapter(adapter);
        // Runs after setAdapter, so the list can jump to the playing entry.
        scrollToScreen();
    }

    public final void initGridAdapter() {
        // The grid has five columns; the lookup below decides how many of them each item takes.
        GridLayoutManager mGridLayoutManager = new GridLayoutManagerWrapper(context, 5);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // c starts at one column, which is the result for an empty list, a null model or
                // an empty name.
                float c = 1;
                if (!videoList.isEmpty()) {
                    PlayerVideoSubBean model = videoList.get(position);
                    if (model != null && !TextUtils.isEmpty(model.name)) {
                        switch (model.type){
                            case 0:
                            case 8:{
                                // spans as many of the 5 columns as the title needs, at most all of them
                                Paint paint = new Paint();
                                paint.setTextSize(ScreenUtil.toPixelsFromDp(getContext(), 15));
                                float width = paint.measureText(model.name);
                                // Worked example at density 1: an 85px title gives (85 + 20) / 50
                                // = 2.1, which is rounded up to 3 columns; a 300px title gives
                                // 6.4, rounded up to 7 and capped at 5.
                                c = (width + ScreenUtil.toPixelsFromDp(getContext(), 20)) / ScreenUtil.toPixelsFromDp(getContext(), 50);
                                // Only a fractional part rounds up, so an exact 2.0 stays at 2
                                // columns.
                                if (c > (int)c){
                                    c = (int)c + 1.0f;
                                }
                                if (c > 5){
                                    c = 5;
                                }
                            }break;
                            default:{
                                // Other types take 2 columns when isLongTitle holds, matching the
                                // long layout that SelectionAdapter chooses.
                                if (isLongTitle(model.name)){
                                    c = 2;
                                }
                            }break;
                        }
                    }
                }
                // The truncation loses nothing, because c is already a whole number.
                return (int)c;
            }
        });

        playerList.setLayoutManager(mGridLayoutManager);
        adapter = new SelectionAdapter(this, videoList);

        // The cast requires rvList's parent to hand out LinearLayout params; the grid gets a 10dp
        // margin on both sides.
        LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) playerList.getLayoutParams();
        viewParams.leftMargin = ScreenUtil.toPixelsFromDp(getContext(), 10);
        viewParams.rightMargin = ScreenUtil.toPixelsFromDp(getContext(), 10);
    }

    public final void initListAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWrapper(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        playerList.setLayoutManager(linearLayoutManager);
        // Every row uses the same image-and-text layout, so no view-type override is needed.
        adapter = new PlayerRecyclerAdapter<PlayerVideoSubBean>(videoList) {
            @Override
            public int obtainLayoutResourceID(int viewType) {
                return ResourceIds.LayoutIds.player_selection_imgtxt_item;
            }

            @Override
            public void setUI(PlayerRecyclerViewHolder holder, int itemPosition, PlayerVideoSubBean data, @NonNull List<Object> payLoads) {
                ImageLoader.load((ImageView) holder.findView(ResourceIds.ViewIds.ivImage), data.image, imageOptions, null);
                holder.setVisibility(ResourceIds.ViewIds.tvDesc, TextUtils.isEmpty(data.desc) ? View.GONE : View.VISIBLE); //描述
                holder.setText(ResourceIds.ViewIds.tvDesc, data.desc);
                // A title may use two lines only when there is no ntitle.
                if (TextUtils.isEmpty(data.ntitle)) {
                    ((TextView) holder.findView(ResourceIds.ViewIds.tvName)).setMaxLines(2);
                } else {
                    ((TextView) holder.findView(ResourceIds.ViewIds.tvName)).setMaxLines(1);
                }
                if (TextUtils.isEmpty(data.name)) {
                    holder.findView(ResourceIds.ViewIds.tvName).setVisibility(View.GONE);
                } else {
                    holder.findView(ResourceIds.ViewIds.tvName).setVisibility(View.VISIBLE);
                    // Local videos get the rounded label built by localIconFront in front of their
                    // name.
                    if (PlayerUtil.isLocalVideo(data.videoId)) {
                        holder.setText(ResourceIds.ViewIds.tvName, localIconFront(data.name));
                    } else {
                        holder.setText(ResourceIds.ViewIds.tvName, data.name);
                    }
                }
                holder.setBackgroundDrawable(ResourceIds.ViewIds.tvIconStyle,
                        color2Drawable(data.cornerLabelStyle != null ? data.cornerLabelStyle.color : "", 6, 1),
                        data.cornerLabelStyle != null ? data.cornerLabelStyle.font : ""); //角标背景，文字
                // The playing entry shows the shadow and the mark and uses #FF4500 text; every
                // other row hides both and uses color_FFFFFF, so recycled rows are reset.
                if (TextUtils.equals(data.videoId, playingVideo.videoId)) {
                    holder.setVisibility(ResourceIds.ViewIds.shadow_view, View.VISIBLE);
                    holder.setVisibility(ResourceIds.ViewIds.playing_mark_container, View.VISIBLE);
                    holder.setTextColorList(ResourceIds.ViewIds.tvName, getContext().getResources().getColorStateList(ResourceIds.ColorIds.color_FF4500));
                } else {
                    holder.setVisibility(ResourceIds.ViewIds.shadow_view, View.GONE);
                    holder.setVisibility(ResourceIds.ViewIds.playing_mark_container, View.GONE);
                    holder.setTextColorList(ResourceIds.ViewIds.tvName, getContext().getResources().getColorStateList(ResourceIds.ColorIds.color_FFFFFF));
                }
            }
        };
        // With change animations off, item change notifications rebind rows in place instead of
        // cross-fading them.
        if (playerList.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) playerList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Uses the same LinearLayout cast as the grid; the list gets a 15dp left margin and no
        // right margin.
        LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams) playerList.getLayoutParams();
        viewParams.leftMargin = ScreenUtil.toPixelsFromDp(getContext(), 15);
        viewParams.rightMargin = 0;
    }

    /**
     * These static accessors let SelectionAdapter and other classes in the package reach this
     * view's members, including the private isLongTitle and refreshPlaying.
     */
    public static CategoryBean getCategory(SelectionView selectionView) {
        return selectionView.category;
    }

    public static ImageRequestOptions getImageOptions(SelectionView selectionView) {
        return selectionView.imageOptions;
    }

    public static SpannableString buildLocalIconFront(SelectionView selectionView, String name) {
        return selectionView.localIconFront(name);
    }

    public final void innerClick(int position) {
        // Positions outside the list, such as -1, are ignored.
        if (position < 0 || position >= videoList.size()) {
            return;
        }
        if (floatViewHost != null) {
            floatViewHost.hideFloatView(isLandscape);
        }
        PlayerVideoSubBean videoModel = videoList.get(position);
        PfcReporter.getInstance().reportPfcWithMessage(219, "vid=" + videoModel.videoId);
        // category is non-null here, because initAdapter installs this click path only after
        // checking it.
        requestPlay(videoModel, category.dataType);
    }

    public final void requestPlay(PlayerVideoSubBean videoModel, int dataType) {
        // START_POSITION is always 0, and dataType comes from the category; both are passed as
        // strings.
        HashMap<String , String> eventMap = new HashMap<>(4);
        eventMap.put("VIDEO_ID", videoModel.videoId);
        eventMap.put("PLAY_LIST_ID", videoModel.plId);
        eventMap.put("CLIP_ID", videoModel.clipId);
        eventMap.put("START_POSITION", "0");
        eventMap.put("dataType",String.valueOf(dataType));
        // The chosen video is put in the store under KEY_PRE_PLAY_VIDEO before the play action is
        // posted.
        VodPlayerState.getMoonbox().put("KEY_PRE_PLAY_VIDEO", videoModel);
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class,
                "ACTION_VOD_REQUEST_PLAY").setParams(eventMap).build()
        );
    }

    public final SpannableString localIconFront(String name) {
        // Example: a 4-character label and the name "Ep 3" give a 9-character text; the span
        // covers indices 0 to 4 and leaves the space and the name unstyled.
        String text = getContext().getResources().getString(ResourceIds.StringIds.player_local_icon_txt) + " " + name;
        SpannableString spannableString = new SpannableString(text);
        // rounded "local" label in front of the title
        spannableString.setSpan(new RoundLabelSpan(AppContext.getContext(),
                        ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_alpha_84_FF4500),
                        ContextCompat.getColor(AppContext.getContext(), ResourceIds.ColorIds.color_FF4500),
                        AppContext.getContext().getString(ResourceIds.StringIds.player_local_icon_txt),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                                AppContext.getContext().getResources().getDisplayMetrics()), 0,
                        ScreenUtil.toPixelsFromDp(AppContext.getContext(), 4)), 0,
                getContext().getResources().getString(ResourceIds.StringIds.player_local_icon_txt).length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public final void scrollToScreen(){
        // If no entry matches the playing video, -1 stays in position and is passed to
        // scrollToPosition unchanged.
        int position = -1;
        for (PlayerVideoSubBean subBean:videoList
             ) {
            // The loop keeps going after a match, so the last matching entry decides the position.
            if (TextUtils.equals(subBean.videoId,playingVideo.videoId)){
                position = videoList.indexOf(subBean);
            }
        }
        playerList.scrollToPosition(position);
    }

    /**
     * Selected rows get selectResId and #FF4500, others get unSelectResId and half-transparent
     * white; the drawable goes to rootViewId and the colour goes to nameTvId.
     */
    @WithTryCatchRuntime
    private void refreshPlaying(PlayerRecyclerViewHolder holder, PlayerVideoSubBean data, int selectResId, int unSelectResId, int rootViewId, int nameTvId) {
        Drawable drawable;
        int parseColor;
        if (TextUtils.equals(data.videoId, playingVideo.videoId)) {
            drawable = ContextCompat.getDrawable(holder.itemView.getContext(), selectResId);
            parseColor = Color.parseColor("#FF4500");
        } else {
            drawable = ContextCompat.getDrawable(holder.itemView.getContext(), unSelectResId);
            parseColor = Color.parseColor("#80FFFFFF");
        }
        holder.setImageDrawable(rootViewId, drawable);
        holder.setImageColor(nameTvId, parseColor);
    }

    public static GradientDrawable color2Drawable(String color, int radius, int percentage) {
        // A null colour becomes an empty string, and the default is 0, the fully transparent
        // colour int.
        int resColor = ColorUtils2.parseColorOrDefault(null == color ? "" : color, 0);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(resColor);
        float unit = ScreenUtil.toPixelsFromDp(AppContext.getContext(), radius);
        // Radii come in pairs for top-left, top-right, bottom-right and bottom-left. Left-to-right
        // rounds the top-right and bottom-left corners, and the RTL array mirrors this to top-left
        // and bottom-right. percentage divides only the bottom rounded corner; with the callers'
        // 6dp and 1, each rounded corner is 6dp.
        float[] radiusUsr = new float[]{0, 0, unit, unit, 0, 0, unit / percentage, unit / percentage};
        if (FlipUtil.isRtl(null)) {
            radiusUsr = new float[]{unit, unit, 0, 0, unit / percentage, unit / percentage, 0, 0};
        }
        gradientDrawable.setCornerRadii(radiusUsr);
        return gradientDrawable;
    }

    /**
     * True when the title at 15dp text size plus 10dp is wider than 50dp. At density 1, a 45px
     * title gives 55 > 50 and counts as long, while a 35px title gives 45 and does not.
     */
    @WithTryCatchRuntime
    private boolean isLongTitle(String str) {
        Paint paint = new Paint();
        paint.setTextSize(ScreenUtil.toPixelsFromDp(AppContext.getContext(), 15));
        return paint.measureText(str) + ScreenUtil.toPixelsFromDp(AppContext.getContext(), 10) > ScreenUtil.toPixelsFromDp(AppContext.getContext(), 50);
    }

    /**
     * Returns a raw List, which is why SelectionAdapter casts each element it reads.
     */
    public static List getVideoList(SelectionView selectionView) {
        return selectionView.videoList;
    }

    public static boolean isLongTitleFor(SelectionView selectionView, String str) {
        return selectionView.isLongTitle(str);
    }

    public static PlayerVideoSubBean getPlayingVideo(SelectionView selectionView) {
        return selectionView.playingVideo;
    }

    public static void refreshPlayingFor(SelectionView selectionView, PlayerRecyclerViewHolder holder, PlayerVideoSubBean data,
                                         int selectResId, int unSelectResId, int rootViewId, int nameTvId) {
        selectionView.refreshPlaying(holder, data, selectResId, unSelectResId, rootViewId, nameTvId);
    }
}
