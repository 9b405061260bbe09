/*
 * Builds the video selection panel shown over the player. It copies the playing category, video
 * list and current video out of GlobalDataStore, inflates a landscape or portrait layout, and
 * shows the videos either as a five-column grid or as a vertical image-and-text list, depending on
 * category.displayType. A store observer registered in initViews keeps the list in step with later
 * list changes until the view is detached. Tapping a row hides the panel, stores the chosen video
 * and sends a play-request beacon. Scrolling to either end of the list sends next-page or
 * previous-page request beacons.
 */
package com.rallerel.oversea.play.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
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

import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.report.entity.CategoryBean;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.player.layer.control.PlayerControlLayer;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.play.widget.PlayerNestRecyclerView;
import com.rallerel.oversea.play.widget.PlayerRecyclerAdapter;
import com.rallerel.oversea.play.widget.PlayerRecyclerViewHolder;
import com.rallerel.oversea.play.widget.SpacingItemDecoration;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconManager;
import com.cyvenor.mgfp.moonbox.MoonboxObserver;
import databus.BeaconEvent;
import databus.GlobalDataStore;
import com.rallerel.imgo.AppContextHolder;
import common.CornerLabelSpan;
import common.DensityUtil;
import common.ListUtils;
import common.SettingsUtil;
import panel.FloatPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选集
 */
public class SelectionView extends MgFrameLayout implements FloatPanel {

    public Context context;

    public PlayerControlLayer layerController;

    /**
     * Chooses between the landscape and portrait layouts and is passed back to hideFloatView
     * whenever the panel closes.
     */
    public boolean landscape;

    public PlayerNestRecyclerView recyclerView;

    /**
     * Category of the playing content; displayType 2 selects the grid, and dataType is forwarded
     * with each play request.
     */
    public CategoryBean category;

    /**
     * Backing list for the adapter, created at declaration so it is non-null from construction; it
     * is refilled in place rather than replaced.
     */
    public List<PlayerVideoSubBean> videos = new ArrayList<>();
    /**
     * Currently playing video, compared by videoId against each row to decide which row is
     * highlighted.
     */
    public PlayerVideoSubBean playingVideo;

    public PlayerRecyclerAdapter<PlayerVideoSubBean> adapter;

    /**
     * Image options shared by every list row, built once in the constructor.
     */
    public ImageOptions imageOptions;

    public SelectionView(@NonNull Context context, PlayerControlLayer layerController,
                         boolean landscape) throws Throwable {
        super(context);
        this.context = context;
        this.layerController = layerController;
        this.landscape = landscape;
        // Built before initViews because the adapter created there binds its rows with these
        // options.
        imageOptions = ImageOptions.from(ImageLoader.instance)
                .placeholder(PlayResources.DrawableIds.bg_image_placeholder)
                .transformType(2).build();
        // Runs before initViews, ahead of any PlayerUtil.isLocalVideo check made while binding
        // rows.
        PlayerUtil.prepare();
        initViews();
    }

    @Override
    public void finish() { }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the observe call in initViews so the store stops notifying a panel that has
        // left the window; finish is empty here, so this removal is the only cleanup.
        GlobalDataStore.getInstance().removeObserver("KEY_PLAYING_VIDEO_LIST", videoListObserver);
        finish();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asks every ancestor not to intercept touches each time this panel sees one, then leaves
        // the panel's own interception to the default behavior.
        requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @WithTryCatchRuntime
    public void initViews() throws Throwable {
        category = GlobalDataStore.getInstance().get("KEY_PLAYING_CATEGORY", new CategoryBean());
        ArrayList<PlayerVideoSubBean> tempVideos = GlobalDataStore.getInstance().get("KEY_PLAYING_VIDEO_LIST", new ArrayList<>());
        // Elements are copied into videos rather than keeping the store's list, so later clears
        // and refills here leave the store's list untouched.
        videos.addAll(tempVideos);
        playingVideo = GlobalDataStore.getInstance().get("KEY_PLAYING_VIDEO", new PlayerVideoSubBean());
        // Registered after the initial read so later list changes arrive through updateVideoList;
        // videoListObserver is already set at this point because field initializers run before the
        // constructor body.
        GlobalDataStore.getInstance().observe("KEY_PLAYING_VIDEO_LIST", videoListObserver);
        LayoutInflater.from(getContext()).inflate(landscape ?
                PlayResources.LayoutRes2.layout_player_selection :
                PlayResources.LayoutRes2.layout_player_selection_portrait, this, true);

        SelectionView view = this;
        // Tapping the outer container closes the panel through ContainerClickListener.
        findViewById(PlayResources.IdRes.llContainer).setOnClickListener(new ContainerClickListener(view));
        recyclerView = findViewById(PlayResources.IdRes.rvList);
        setupAdapter();
        // Sends the same report call as a container tap, once per panel creation.
        ReportManager.b().g("c_xuanjifuceng", "v_play", null);
    }

    public void setupAdapter() {
        // With no videos or no category nothing is installed and adapter stays null; later
        // observer updates then only refill videos, because this method is not run again.
        if(!ListUtils.isEmpty(videos) && category != null) {
            if(category.displayType == 2) {
                setupGridList();
            }else{
                setupLinearList();
            }
            // Row taps go through onItemClick to playItem with the adapter position.
            adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));

            recyclerView.setLoadingData(new PlayerNestRecyclerView.LoadingListener() {
                @Override
                public void onLoadMore() {
                    // Both paging beacons carry the current category along with the request.
                    BeaconManager.sender(BeaconEvent.class).send(BeaconBuilder.create(BeaconEvent.class, "ACTION_REQUEST_NEXT_PAGE")
                            .category(category).build());
                }

                @Override
                public void onLoadPrevious() {
                    BeaconManager.sender(BeaconEvent.class).send(BeaconBuilder.create(BeaconEvent.class, "ACTION_REQUEST_PRE_PAGE")
                            .category(category).build());
                }
            });

            recyclerView.setAdapter(adapter);
            // Runs after the adapter is attached, so the index it computes refers to the bound
            // list.
            scrollToPlayingVideo();
        }
    }

    /**
     * Sets up the vertical image-and-text list. Each row shows the cover, an optional description,
     * a name limited to one line when ntitle is set and two lines otherwise, a corner label, and a
     * highlight when the row is the playing video.
     */
    public final void setupLinearList() {
        LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PlayerRecyclerAdapter<PlayerVideoSubBean>(videos) {
            @Override
            public int obtainLayoutResourceID(int viewType) {
                return PlayResources.LayoutRes2.player_selection_imgtxt_item;
            }

            @Override
            public void setUI(PlayerRecyclerViewHolder holder, int position, PlayerVideoSubBean model, @NonNull List<Object> payloads) {
                ImageLoader.display((ImageView) holder.getView(PlayResources.IdRes.ivImage), model.image, imageOptions, null);
                holder.setVisibility(PlayResources.IdRes.tvDesc, TextUtils.isEmpty(model.desc) ? View.GONE : View.VISIBLE);
                holder.setText(PlayResources.IdRes.tvDesc, model.desc);
                if(TextUtils.isEmpty(model.ntitle)) {
                    ((TextView)holder.getView(PlayResources.IdRes.tvName)).setMaxLines(2);
                }else{
                    ((TextView)holder.getView(PlayResources.IdRes.tvName)).setMaxLines(1);
                }
                if(TextUtils.isEmpty(model.name)) {
                    holder.getView(PlayResources.IdRes.tvName).setVisibility(View.GONE);
                }else{
                    holder.getView(PlayResources.IdRes.tvName).setVisibility(View.VISIBLE);
                    // Local videos get their name prefixed with the badge built by
                    // buildLocalTitle.
                    if(PlayerUtil.isLocalVideo(model.videoId)) {
                        holder.setText(PlayResources.IdRes.tvName, buildLocalTitle(model.name));
                    }else{
                        holder.setText(PlayResources.IdRes.tvName, model.name);
                    }
                }
                // A missing cornerLabelStyle yields an empty color and empty label text, so no
                // null field is read.
                holder.setBackgroundDrawableAndText(PlayResources.IdRes.tvIconStyle,
                        createCornerLabelDrawable(model.cornerLabelStyle == null ? "" : model.cornerLabelStyle.color, 6, 1),
                        model.cornerLabelStyle != null ? model.cornerLabelStyle.font : "");
                // The playing row shows the shadow, the playing mark and an orange name; every
                // other row resets all three, because holders are reused for different positions.
                if(TextUtils.equals(model.videoId, playingVideo.videoId)) {
                    holder.setVisibility(PlayResources.IdRes.shadow_view, View.VISIBLE);
                    holder.setVisibility(PlayResources.IdRes.playing_mark_container, View.VISIBLE);
                    holder.setTextColorList(PlayResources.IdRes.tvName, getContext().getResources().getColorStateList(PlayResources.ColorIds.color_FF4500));
                }else{
                    holder.setVisibility(PlayResources.IdRes.shadow_view, View.GONE);
                    holder.setVisibility(PlayResources.IdRes.playing_mark_container, View.GONE);
                    holder.setTextColorList(PlayResources.IdRes.tvName, getContext().getResources().getColorStateList(PlayResources.ColorIds.color_FFFFFF));
                }
            }
        };
        // With change animations off, a rebound row, such as one gaining or losing the playing
        // mark, updates in place without a cross-fade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The cast requires the list's parent in the inflated layout to be a LinearLayout; the
        // vertical list gets a 15dp left margin and no right margin.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        params.leftMargin = DensityUtil.dpToPx(getContext(), 15);
        params.rightMargin = 0;
    }

    /**
     * Sets up the five-column grid. Recommendation-type items span several columns to fit their
     * names, and other items show a one-column index cell.
     */
    public final void setupGridList() {
        //是否网格列表
        GridLayoutManagerWrapper layoutManager = new GridLayoutManagerWrapper(context, 5);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (videos.size() > 0) {
                    PlayerVideoSubBean video = videos.get(i);
                    // Only types 0, 9, 10 and 11 with a non-empty name are measured; type 8 is
                    // drawn as a recommendation cell in setUI but still takes one column here.
                    if(video != null && !TextUtils.isEmpty(video.name) && (video.type == 0 || video.type == 9 || video.type == 10 || video.type == 11)) {
                        Paint pint = new Paint();
                        pint.setTextSize(DensityUtil.dpToPx(getContext(), 12));
                        // Span width is the name's width at 12dp text plus 30dp of padding,
                        // divided by a 50dp column unit. Example at one pixel per dp: an 80px name
                        // gives (80 + 30) / 50 = 2.2, which becomes 3.2 and truncates to 3 spans;
                        // an exact 2.0 stays 2.
                        float spanCount = (pint.measureText(video.name) + DensityUtil.dpToPx(getContext(), 30))/DensityUtil.dpToPx(getContext(), 50);
                        // round up to whole spans, at most the full row
                        spanCount = spanCount > (int) spanCount ? spanCount + 1 : spanCount;
                        return (int) (spanCount <= 5 ? spanCount : 5);
                    }
                }
                // Empty lists, unnamed items and every other type take a single column.
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        int space = DensityUtil.dpToPx(getContext(), 10);
        SpacingItemDecoration decoration = new SpacingItemDecoration(space);
        // The decoration is added only when the list has none yet, so spacing does not stack if a
        // grid is set up again on the same list.
        if(recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration);
        }
        adapter = new PlayerRecyclerAdapter<PlayerVideoSubBean>(videos) {
            @Override
            public int obtainLayoutResourceID(int viewType) {
                return PlayResources.LayoutRes2.player_selection_grid_item;
            }

            @Override
            public void setUI(PlayerRecyclerViewHolder holder, int position, PlayerVideoSubBean model, @NonNull List<Object> payloads) {
                // Types 0 and 8 through 11 use the recommendation cell, which shows the name;
                // every other type uses the index cell, which shows videoIndex.
                switch (model.type) {
                    case 0:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        holder.setVisibility(PlayResources.IdRes.rlRecommend, View.VISIBLE);
                        holder.setVisibility(PlayResources.IdRes.rlSelected, View.GONE);
                        holder.setText(PlayResources.IdRes.tvName, model.name);
                        if(model.type == 9 || model.type == 10 || model.type == 11) {
                            holder.setText(PlayResources.IdRes.tvName, model.name);
                        }
                        holder.setBackgroundDrawableAndText(PlayResources.IdRes.tvIconStyleRecommend,
                                createCornerLabelDrawable(model.cornerLabelStyle == null ? "" : model.cornerLabelStyle.color, 6, 1),
                                model.cornerLabelStyle != null ? model.cornerLabelStyle.font : "");

                        // Each branch toggles the local badge of its own cell, since only one cell
                        // of the pair is visible.
                        if (PlayerUtil.isLocalVideo(model.videoId)) {
                            holder.setVisibility(PlayResources.IdRes.tvIconLocalRecomm, View.VISIBLE);
                        }else{
                            holder.setVisibility(PlayResources.IdRes.tvIconLocalRecomm, View.GONE);
                        }
                        // Colors the visible cell and its text according to whether this row is
                        // the playing video.
                        bindItemState(holder, model, PlayResources.DrawableIds.number_episode_shape_selected, PlayResources.DrawableIds.number_episode_shape_unselect,
                                PlayResources.IdRes.rlRecommend, PlayResources.IdRes.tvName);
                        break;
                    default:
                        holder.setVisibility(PlayResources.IdRes.rlSelected, View.VISIBLE);
                        holder.setVisibility(PlayResources.IdRes.rlRecommend, View.GONE);
                        holder.setText(PlayResources.IdRes.tvIndex, String.valueOf(model.videoIndex));
                        holder.setBackgroundDrawableAndText(PlayResources.IdRes.tvIconStyle,
                                createCornerLabelDrawable(model.cornerLabelStyle == null ? "" : model.cornerLabelStyle.color, 6, 1),
                                model.cornerLabelStyle != null ? model.cornerLabelStyle.font : "");

                        if (PlayerUtil.isLocalVideo(model.videoId)) {
                            holder.setVisibility(PlayResources.IdRes.tvIconLocal, View.VISIBLE);
                        }else{
                            holder.setVisibility(PlayResources.IdRes.tvIconLocal, View.GONE);
                        }
                        bindItemState(holder, model,  PlayResources.DrawableIds.number_episode_shape_selected, PlayResources.DrawableIds.number_episode_shape_unselect,
                                PlayResources.IdRes.rlSelected, PlayResources.IdRes.tvIndex);
                        break;

                }
            }
        };
        // The grid gets 19dp margins on both sides, whereas the vertical list gets 15dp on the
        // left only.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        params.leftMargin = DensityUtil.dpToPx(getContext(), 19);
        params.rightMargin = DensityUtil.dpToPx(getContext(), 19);
    }

    /**
     * Builds the display title for a local video: the local icon text, a space, then the title,
     * with a CornerLabelSpan drawn over the icon text alone. For example, a two-character icon
     * text and the title "Ep 1" give a span over indices 0 to 2, leaving the space and the title
     * plain. SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the start would join the span, while
     * text at its end would not.
     */
    public final SpannableString buildLocalTitle(String title) {
        String localIcon = getContext().getResources().getString(PlayResources.StringRes.player_local_icon_txt);
        localIcon = localIcon + " "+ title;
        SpannableString spannableString = new SpannableString(localIcon);
        spannableString.setSpan(new CornerLabelSpan(AppContextHolder.getContext(), ContextCompat.getColor(AppContextHolder.getContext(), PlayResources
                .ColorIds.color_alpha_84_FF4500),
                ContextCompat.getColor(AppContextHolder.getContext(), PlayResources.ColorIds.color_FF4500),
                AppContextHolder.getContext().getString(PlayResources.StringRes.player_local_icon_txt),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        AppContextHolder.getContext().getResources().getDisplayMetrics()), 0, DensityUtil.dpToPx(AppContextHolder.getContext(), 4)),
                0,
                getContext().getResources().getString(PlayResources.StringRes.player_local_icon_txt).length(),
                android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Creates the colored corner-label background with the top-right corner rounded by round dp
     * and the bottom-left corner by round / leftRatio; the other two corners are square. Radii go
     * in top-left, top-right, bottom-right, bottom-left pairs, so round 6 with leftRatio 1 gives
     * both rounded corners 6dp in pixels. leftRatio must not be 0, because the integer division
     * would throw ArithmeticException.
     */
    public static GradientDrawable createCornerLabelDrawable(String color, int round, int leftRatio) {
        // A null color is turned into an empty string so getColor never receives null.
        color = color == null ? "" : color;
        GradientDrawable drawable = new GradientDrawable();
        int mColor = SettingsUtil.getColor(color, 0);
        drawable.setColor(mColor);
        int br = DensityUtil.dpToPx(AppContextHolder.getContext(), round);
        drawable.setCornerRadii(new float[]{0, 0, br, br, 0, 0, br / leftRatio, br / leftRatio});
        return drawable;
    }

    /**
     * Replaces the contents of videos in place, keeping the same list instance that was handed to
     * the adapter's constructor, then redraws every row. An update that ListUtils.isEmpty reports
     * as empty is ignored, so the panel keeps its current list.
     */
    public void updateVideoList(List<PlayerVideoSubBean> tempVideos) {
        if(ListUtils.isEmpty(tempVideos)) {
            return;
        }
        videos.clear();
        videos.addAll(tempVideos);
        // adapter is still null here when setupAdapter found nothing to show at creation.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void onItemClick(View view, int position) {
        playItem(position);
    }

    /**
     * Gives the cell layoutId the selected or unselected background, and gives textViewId orange
     * or half-transparent white text, depending on whether the row's videoId matches the playing
     * video's.
     */
    public final void bindItemState(PlayerRecyclerViewHolder holder, PlayerVideoSubBean video, int selectedBgRes, int unselectedBgRes,
            int layoutId, int textViewId) {
        Drawable drawable;
        int textColor;
        if (TextUtils.equals(video.videoId, playingVideo.videoId)) {
            drawable = ContextCompat.getDrawable(holder.itemView.getContext(), selectedBgRes);
            textColor = Color.parseColor("#FF4500");
        } else {
            drawable = ContextCompat.getDrawable(holder.itemView.getContext(), unselectedBgRes);
            textColor = Color.parseColor("#80FFFFFF");
        }
        holder.setBackgroundDrawable(layoutId, drawable);
        holder.setTextColorRes(textViewId, textColor);
    }

    @Override
    public void onRelease() {

    }


    /**
     * Ignores positions outside the list. Otherwise it hides the panel, reports the chosen videoId
     * and requests playback with the category's dataType.
     */
    public final void playItem(int position) {
        if(position >= 0 && position < this.videos.size()) {
            if(layerController != null) {
                layerController.hideFloatView(landscape);
            }
            PlayerVideoSubBean video = videos.get(position);
            PfcReporter.getInstance().reportPfcWithMessage(219, "vid="+video.videoId);
            requestPlay(video, category.dataType);
        }
    }

    /**
     * Packs the video's ids, a start position of 0 and dataType into the request parameters. The
     * video is put into the store under KEY_PRE_PLAY_VIDEO before the beacon is sent, so it is
     * already there when the request goes out.
     */
    public final void requestPlay(PlayerVideoSubBean video, int dataType) {
        Map<String, String> map = new HashMap<>(4);
        map.put("VIDEO_ID", video.videoId);
        map.put("PLAY_LIST_ID", video.plId);
        map.put("CLIP_ID", video.clipId);
        map.put("START_POSITION", "0");
        map.put("dataType", String.valueOf(dataType));
        GlobalDataStore.getInstance().put("KEY_PRE_PLAY_VIDEO", video);
        BeaconManager.sender(BeaconEvent.class).send(BeaconBuilder.create(BeaconEvent.class, "ACTION_VOD_REQUEST_PLAY")
                .params(map).build());
    }

    /**
     * Kept as a field so the same instance is passed to observe in initViews and to removeObserver
     * on detach.
     */
    public MoonboxObserver<List<PlayerVideoSubBean>> videoListObserver = new MoonboxObserver<List<PlayerVideoSubBean>>() {
        @Override
        public void onChanged(@Nullable List<PlayerVideoSubBean> videoSubs) {
            updateVideoList(videoSubs);
        }
    };

    /**
     * Finds the playing video's index by videoId; each match overwrites position with
     * videos.indexOf of that entry, and when nothing matches, -1 is passed to scrollToPosition
     * unchanged.
     */
    public final void scrollToPlayingVideo() {
        int position = -1;
        for (PlayerVideoSubBean video : videos) {
            if(TextUtils.equals(video.videoId, playingVideo.videoId)) {
                position = videos.indexOf(video);
            }
        }
        recyclerView.scrollToPosition(position);
    }

}
