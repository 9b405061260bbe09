/*
 * Shows a floating panel that lists videos either as a vertical list or as a six-column grid of
 * labelled cells, with an optional series switcher above it. A host calls configure to store the
 * data and a Listener, and the view is rebuilt in refreshUI each time the fragment becomes visible
 * or refreshData supplies a new list. Item clicks, series choices, close taps and load requests at
 * either end of the list are passed to the Listener, which handles playback and paging. Extra
 * pages come back in through rendNextData and rendPreData.
 */
package com.rallerel.oversea.play.vod.details.ui.floating;

import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.vod.details.ui.adapter.GridNumberAdapter;
import com.rallerel.oversea.play.vod.details.ui.adapter.VerticalVideoAdapter;
import com.rallerel.oversea.play.vod.widget.PlayerNestRecyclerView;
import com.rallerel.oversea.play.vod.widget.SpaceItemDecoration;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import app.res.ResourceIds;

import app.util7.ScreenUtil;
import app.util7.StringUtils2;

public class VideoMoreFragment extends RootFragment {

    /**
     * Current page of videos; replaced wholesale by configure and refreshData, and read by both
     * list builders and the span lookup.
     */
    public List<PlayerVideoSubBean> videos;

    /**
     * 0 builds the vertical list and any other value builds the grid, as chosen in refreshUI.
     */
    public int displayMode = 0;
    /**
     * Series the panel can switch between; the switcher label is hidden unless there are at least
     * two.
     */
    public List<PlayerInfoEntity.VideoInfo.SeriesBean> seriesList;
    public PlayerNestRecyclerView recyclerView;
    public TextView titleView;
    public TextView seriesTextView;
    /**
     * Only the adapter for the last built mode is current; rendNextData and rendPreData use
     * gridAdapter first when both have been created.
     */
    public GridNumberAdapter gridAdapter;
    public VerticalVideoAdapter verticalAdapter;
    public Listener listener;
    /**
     * Clip id of the current series; overwritten when a series is picked so the label follows the
     * choice.
     */
    public String clipId;
    /**
     * Id of the playing video, used to highlight and scroll to its row or cell.
     */
    public String videoId;
    public String title;

    @Override
    public int obtainLayoutResourceId() {
        return ResourceIds.LayoutIds.first_float_layout;
    }

    /**
     * Only stores the values; nothing is drawn until refreshUI runs on the next visible change or
     * refreshData call, so this should come before the fragment is shown.
     */
    public void configure(List<PlayerVideoSubBean> videoList, List<PlayerInfoEntity.VideoInfo.SeriesBean> seriesList, String title, String currentClipId, String currentVideoId, int displayMode, Listener listener) {
        this.videos = videoList;
        this.seriesList = seriesList;
        this.clipId = currentClipId;
        this.title = title;
        this.displayMode = displayMode;
        this.videoId = currentVideoId;
        this.listener = listener;
    }

    @Override
    @WithTryCatchRuntime
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The panel is not laid out again for the new configuration; the host is asked to close it
        // instead.
        super.onConfigurationChanged(newConfig);
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);

        titleView = contentView.findViewById(ResourceIds.ViewIds.title);
        RelativeLayout closeRl = contentView.findViewById(ResourceIds.ViewIds.close_rl);
        seriesTextView = contentView.findViewById(ResourceIds.ViewIds.series_text);
        recyclerView = contentView.findViewById(ResourceIds.ViewIds.recycler);

        // The label only opens the series picker; the choice arrives later in onSeriesSelected.
        seriesTextView.setOnClickListener(v -> handleSeriesClick());

        closeRl.setOnClickListener(this::onCloseClick);
    }

    @WithTryCatchRuntime
    private String getSeriesText() {
        // An empty result hides the label in refreshUI; it happens when data is missing, when
        // there are fewer than two series, or when no series matches clipId.
        if (seriesList == null || clipId == null) {
            return "";
        }
        return seriesList.size() < 2 ? "" : getSeriesTitle(clipId);
    }

    private String getSeriesTitle(String clipId) {
        // The first series with a matching clipId wins; for example clipId "b" among series a, b,
        // c yields the title of b.
        for (PlayerInfoEntity.VideoInfo.SeriesBean series : seriesList) {
            if (series.clipId.equals(clipId)) {
                return series.title;
            }
        }
        return "";
    }

    @WithTryCatchRuntime
    private void handleSeriesClick() {
        showSeries();
    }

    private void onCloseClick(View v) {
        // Closing is left to the host; the fragment does not remove itself.
        listener.onClose();
    }

    private void showSeries() {
        // The picker replaces whatever is in the child container and slides in from the bottom;
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost that it may not be restored.
        SimpleSelectFragment<PlayerInfoEntity.VideoInfo.SeriesBean, String> fragment = new SimpleSelectFragment<>();
        fragment.setListener(this::onSeriesSelected);
        fragment.setData(seriesList, clipId);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(ResourceIds.AnimResIds.fragment_slide_in_bottom, ResourceIds.AnimResIds.fragment_slide_out_up);
        transaction.replace(ResourceIds.ViewIds.switch_float_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    public final void onSeriesSelected(PlayerInfoEntity.VideoInfo.SeriesBean series) {
        // Stores the pick first so the next refreshUI shows the new series title, then passes the
        // id to the host.
        String selectedClipId = clipId = series.clipId;
        if (listener != null) {
            listener.onSeriesSelected(selectedClipId);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // Rebuilding on every show keeps the title, the series label and the highlighted video in
        // step with changes made by configure or onSeriesSelected while hidden.
        if (visible) {
            refreshUI();
        }
    }

    @WithTryCatchRuntime
    public void refreshData(List<PlayerVideoSubBean> list) {
        this.videos = list;
        refreshUI();
    }

    @WithTryCatchRuntime
    public void rendNextData(List<PlayerVideoSubBean> next) {
        // Does nothing before the first refreshUI, because until then neither adapter exists.
        if (next == null) {
            return;
        }
        if (gridAdapter != null) {
            gridAdapter.setNextData(next);
        } else if (verticalAdapter != null) {
            verticalAdapter.setNextData(next);
        }
    }

    @WithTryCatchRuntime
    public void rendPreData(List<PlayerVideoSubBean> pre) {
        if (pre == null) {
            return;
        }
        if (gridAdapter != null) {
            gridAdapter.setPreData(pre);
        } else if (verticalAdapter != null) {
            verticalAdapter.setPreData(pre);
        }
    }

    @WithTryCatchRuntime
    private void refreshUI() {
        // Needs onInitializeUI to have run first, since it writes to the views found there.
        String text = getSeriesText();
        if (StringUtils2.isEmptyText(text)) {
            seriesTextView.setVisibility(View.GONE);
        } else {
            seriesTextView.setVisibility(View.VISIBLE);
            seriesTextView.setText(text);
        }

        titleView.setText(title);

        if (displayMode == 0) {
            showVerticalList();
        } else {
            showGridList();
        }
    }

    @WithTryCatchRuntime
    private void showVerticalList() {
        if (videos == null) {
            return;
        }
        // Each call makes a new layout manager and adapter, so the list is built from scratch
        // rather than merged with earlier data.
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getContext());
        recyclerView.setLayoutManager(layoutManager);
        verticalAdapter = new VerticalVideoAdapter();
        recyclerView.setAdapter(verticalAdapter);

        // The guard keeps repeated refreshes from adding another decoration and doubling the
        // offsets.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemOffsetDecoration());
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Clears the centring margins that an earlier grid build may have set on the same view.
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.topMargin = 0;
        params.bottomMargin = 0;

        recyclerView.setLoadingData(new VerticalLoadMoreListener());

        verticalAdapter.setList(videos);
        verticalAdapter.setPlayingVideoId(videoId);

        // Scrolls to the playing video; with a null videoId or no match, no scroll is requested.
        for (PlayerVideoSubBean video : videos) {
            if (videoId != null && videoId.equals(video.videoId)) {
                int position = videos.indexOf(video);
                recyclerView.scrollToPosition(position);
            }
        }

        verticalAdapter.setOnItemClickListener(video -> onVerticalItemSelected(video));
    }

    // Items whose label is wider than one cell take more of the 6 grid columns.
    private class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            // Stays one span for types other than 0, 9, 10 and 11, for empty names and for an
            // empty list.
            float f = 1;
            if (videos.size() > 0) {
                PlayerVideoSubBean video = videos.get(position);
                if (video != null && !TextUtils.isEmpty(video.name)) {
                    if (video.type == 0 || video.type == 9 || video.type == 10 || video.type == 11) {
                        float size = ScreenUtil.toPixelsFromDp(getContext(), 12f);
                        Paint paint = new Paint();
                        paint.setTextSize(size);
                        float textWidth = paint.measureText(video.name);
                        float paddingWidth = ScreenUtil.toPixelsFromDp(getContext(), 30f);
                        float itemWidth = paddingWidth + textWidth;
                        float defaultWidth = ScreenUtil.toPixelsFromDp(getContext(), 50f);
                        // Width in units of one 50dp cell, rounded up and capped at 6. Example: an
                        // 85dp label plus 30dp padding is 115dp, and 115 / 50 = 2.3 gives 3 spans;
                        // a 20dp label gives exactly 1.0 and stays 1 span. Because padding alone
                        // is 30dp, the ratio is at least 0.6, so the result is never below 1.
                        f = itemWidth / defaultWidth;
                        int spanSize = (int) f;
                        if (f > spanSize) {
                            f = spanSize + 1;
                        }
                        if (f > 6) {
                            f = 6;
                        }
                    }
                }
            }
            return (int) f;
        }
    }

    /**
     * Forwards the list view's requests for more items at the end and at the front; the new pages
     * return through rendNextData and rendPreData.
     */
    private class GridLoadMoreListener extends PlayerNestRecyclerView.LoadMoreListener {
        @Override
        public void onLoadMore() {

            if (listener != null) {
                listener.onLoadMore();
            }

        }

        @Override
        public void onLoadMoreFront() {

            if (listener != null) {
                listener.onLoadMoreFront();
            }
        }
    }

    @WithTryCatchRuntime
    private void showGridList() {
        // Six spans per row, matching the cap in GridSpanSizeLookup.
        GridLayoutManager layoutManager = new GridLayoutManagerWrapper(getContext(), 6);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup());
        recyclerView.setLayoutManager(layoutManager);
        gridAdapter = new GridNumberAdapter();
        recyclerView.setAdapter(gridAdapter);

        int inset = ScreenUtil.toPixelsFromDp(getContext(), 8);
        SpaceItemDecoration decoration = new SpaceItemDecoration(inset);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Centres a 348dp-wide block: a 1080px screen at 3x density gives (1080 - 1044) / 2 = 18px
        // per side. On screens narrower than 348dp the result is negative and the horizontal
        // margins are left as they were.
        int space = (ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.toPixelsFromDp(getContext(), 348f)) / 2;
        if (space >= 0) {
            params.leftMargin = space;
            params.rightMargin = space;
        }
        params.topMargin = ScreenUtil.toPixelsFromDp(getContext(), 11f);
        params.bottomMargin = ScreenUtil.toPixelsFromDp(getContext(), 11f);

        recyclerView.setLoadingData(new VideoMoreFragment.GridLoadMoreListener());

        gridAdapter.setList(videos);
        gridAdapter.setSelectedVideoId(videoId);
        // Same scroll to the selected video as in the vertical list, guarded here because this
        // path does not return early on a null list.
        if (videos != null) {
            for (PlayerVideoSubBean video : videos) {
                if (videoId != null && videoId.equals(video.videoId)) {
                    int position = videos.indexOf(video);
                    recyclerView.scrollToPosition(position);
                }
            }
        }

        gridAdapter.setItemClickListener(video -> onGridItemSelected(video));
    }

    private class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // The first item gets a 15dp top gap only when no series label is shown; every item
            // gets a 20dp left inset and an 8dp bottom gap, and the right side keeps the zero set
            // by super.
            int top;
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0 && StringUtils2.isEmptyText(getSeriesText())) { //剧集为空时
                top = ScreenUtil.toPixelsFromDp(view.getContext(), 15);
            } else {
                top = ScreenUtil.toPixelsFromDp(view.getContext(), 0);
            }
            int left = ScreenUtil.toPixelsFromDp(view.getContext(), 20);
            int bottom = ScreenUtil.toPixelsFromDp(view.getContext(), 8);
            outRect.top = top;
            outRect.bottom = bottom;
            outRect.left = left;

        }
    }

    /**
     * Same forwarding as GridLoadMoreListener, attached when the vertical list is built.
     */
    private class VerticalLoadMoreListener extends PlayerNestRecyclerView.LoadMoreListener {

        @Override
        public void onLoadMore() {
            if (listener != null) {
                listener.onLoadMore();
            }
        }

        @Override
        public void onLoadMoreFront() {
            if (listener != null) {
                listener.onLoadMoreFront();
            }
        }
    }

    public final void onGridItemSelected(PlayerVideoSubBean video) {
        // Marks the cell in the adapter before telling the host; only the grid adapter's click
        // listener calls this, so gridAdapter has been set.
        gridAdapter.setSelectedVideoId(video.videoId);
        if (listener != null) {
            listener.onVideoSelected(video);
        }
    }

    public final void onVerticalItemSelected(PlayerVideoSubBean video) {
        verticalAdapter.setPlayingVideoId(video.videoId);
        if (listener != null) {
            listener.onVideoSelected(video);
        }
    }

    /**
     * Callbacks to the host; every user action and paging request in the panel ends up in one of
     * these.
     */
    public interface Listener {
        void onVideoSelected(PlayerVideoSubBean video);

        void onSeriesSelected(String selectedClipId);

        void onLoadMoreFront();

        void onClose();

        void onLoadMore();
    }

}
