/*
 * Builds a list of videos on each showing: setData stores the data, onInitializeUI binds the
 * views, and each time the panel becomes visible refreshUI rebuilds the layout manager, adapter,
 * margins and scroll position. refreshData swaps in a new list, while rendNextData and rendPreData
 * hand extra pages to whichever adapter exists. The helper listener, span and decoration classes
 * read callback, videoList and series text through the static accessors at the moment they need
 * them. Picking a video or a series updates local state first and then notifies the host through
 * Callback.
 */
package com.rallerel.oversea.play.details.ui.floating;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.play.R;
import com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter;
import com.rallerel.oversea.play.details.ui.adapter.VerticalVideoAdapter;
import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.widget.PlayerNestRecyclerView;
import com.rallerel.oversea.play.widget.SpacingItemDecoration;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import util.DensityUtil;
import app.util7.StringUtils2;

/**
 * 详情页浮层中的"更多"面板。
 * <p>
 * 根据 {@code listType} 以竖向列表（0）或网格（其他值）展示视频列表，
 * 存在多个 series 时可点击剧集文案切换。
 */
public class VideoMoreFragment extends RootFragment {

    /**
     * onRequestClose is sent both from the close button and on every configuration change.
     */
    public interface Callback {

        void onVideoSelected(PlayerVideoSubBean subBean);

        void onSeriesSelected(String clipId);

        void onLoadPrevious();

        void onLoadMore();

        void onRequestClose();
    }

    /**
     * The series row is shown only when this list has at least two entries and one of them matches
     * selectedClipId.
     */
    public List<PlayerInfoEntity.VideoInfo.SeriesBean> seriesList;

    public String title;

    public int listType = 0;

    /**
     * selectSeries replaces this value when a series is picked in the child picker.
     */
    public String selectedClipId;

    /**
     * This marks the selected item and sets the scroll target when a list is built. Clicks change
     * only the adapter's selection, so a rebuild goes back to this value.
     */
    public String selectedVideoId;

    public TextView titleView;

    public TextView seriesTextView;

    public PlayerNestRecyclerView recyclerView;

    /**
     * Only one adapter is created per refresh, but the other field keeps its earlier value.
     * rendNextData and rendPreData use gridAdapter whenever it is set.
     */
    public GridNumberAdapter gridAdapter;

    public VerticalVideoAdapter verticalAdapter;

    public VideoMoreFragment.Callback callback;

    public List<PlayerVideoSubBean> videoList;

    /**
     * 由调用方注入列表数据与回调。
     *
     * @param list             视频列表数据（按 videoId 确定选中态）
     * @param seriesList       多 series 场景下的 series 列表
     * @param title            面板标题文案
     * @param selectedClipId   当前选中 series 的 clipId
     * @param selectedVideoId  当前选中视频的 videoId
     * @param sourceType       列表样式，0 为竖向列表，其他值为网格
     * @param callback         行为回调
     */
    public void setData(List<PlayerVideoSubBean> list,
                        List<PlayerInfoEntity.VideoInfo.SeriesBean> seriesList, String title,
                        String selectedClipId, String selectedVideoId, int sourceType,
                        VideoMoreFragment.Callback callback) {
        // This only stores values. Nothing is drawn until the panel becomes visible or refreshData
        // is called, so it must come first.
        this.videoList = list;
        this.seriesList = seriesList;
        this.selectedClipId = selectedClipId;
        this.title = title;
        this.listType = sourceType;
        this.selectedVideoId = selectedVideoId;
        this.callback = callback;
    }

    /**
     * These accessors let the listener, span lookup and decoration classes read live fragment
     * state instead of values captured when they were constructed.
     */
    public static String accessSeriesText(VideoMoreFragment fragment) {
        return fragment.getSeriesText();
    }

    public static VideoMoreFragment.Callback accessCallback(VideoMoreFragment fragment) {
        return fragment.callback;
    }

    public static List<PlayerVideoSubBean> accessVideoList(VideoMoreFragment fragment) {
        return fragment.videoList;
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.first_float_layout;
    }

    @WithTryCatchRuntime
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Any configuration change, such as rotation, asks the host to close the panel. The grid's
        // side margins are computed from the screen width only when the list is built.
        super.onConfigurationChanged(newConfig);
        if (callback != null) {
            callback.onRequestClose();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        titleView = contentView.findViewById(R.id.title);
        RelativeLayout closeView = contentView.findViewById(R.id.close_rl);
        seriesTextView = contentView.findViewById(R.id.series_text);
        recyclerView = contentView.findViewById(R.id.recycler);

        seriesTextView.setOnClickListener(v -> handleSeriesClick());
        // This callback call is not null-checked, so a callback must have been supplied through
        // setData before the close button can be tapped.
        closeView.setOnClickListener(v -> callback.onRequestClose());
    }

    @WithTryCatchRuntime
    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            // Becoming visible rebuilds the whole list, so data set since the last showing is
            // picked up.
            refreshUI();
        }
    }

    @WithTryCatchRuntime
    public void refreshData(List<PlayerVideoSubBean>list) {
        videoList = list;
        // The new list is drawn at once with fresh adapters, which drops any pages appended
        // earlier.
        refreshUI();
    }

    @WithTryCatchRuntime
    private void refreshUI() {
        String seriesText = getSeriesText();
        if (StringUtils2.isEmpty(seriesText)) {
            seriesTextView.setVisibility(View.GONE);
        } else {
            seriesTextView.setVisibility(View.VISIBLE);
            seriesTextView.setText(seriesText);
        }

        titleView.setText(title);

        if (listType == 0) {
            showVerticalList();
        } else {
            showGridList();
        }
    }

    @WithTryCatchRuntime
    private String getSeriesText() {
        // An empty string is returned when there is no selected clip, fewer than two series, or no
        // matching clipId. Example: series with clipIds A and B and selectedClipId B return B's
        // title.
        if (seriesList != null && selectedClipId != null && seriesList.size() >= 2) {
            for (PlayerInfoEntity.VideoInfo.SeriesBean series : seriesList) {
                if (series.clipId.equals(selectedClipId)) {
                    return series.title;
                }
            }
        }

        return "";
    }

    @WithTryCatchRuntime
    private void showVerticalList() {
        // A null list leaves the recycler view as it was.
        if (videoList == null) {
            return;
        }
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is created on every refresh, so it holds only videoList.
        verticalAdapter = new VerticalVideoAdapter();
        recyclerView.setAdapter(verticalAdapter);
        // The count check stops repeated refreshes from stacking decorations.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new VerticalSpacingDecoration(this));
        }
        // Zeroing the margins clears the side and top margins that grid mode sets on the same
        // recycler view.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.topMargin = 0;
        params.bottomMargin = 0;
        recyclerView.setLoadingData(new VerticalLoadListener(this));

        verticalAdapter.setList(videoList);

        verticalAdapter.setSelectedVideoId(selectedVideoId);
        // The item whose videoId equals selectedVideoId is scrolled into view. A null id or no
        // match leaves the position unchanged.
        for (PlayerVideoSubBean subBean : videoList) {
            String sId = selectedVideoId;
            if (sId != null && sId.equals(subBean.videoId)) {
                int index = videoList.indexOf(subBean);
                recyclerView.scrollToPosition(index);
            }
        }

        verticalAdapter.setOnItemClickListener(this::onVerticalVideoSelected);
    }

    @WithTryCatchRuntime
    private void showGridList() {
        // The six spans here match the cap applied in GridSpanSizeLookup.
        GridLayoutManager layoutManager = new GridLayoutManagerWrapper(getContext(), 6);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        gridAdapter = new GridNumberAdapter();
        recyclerView.setAdapter(gridAdapter);
        int padding = 8;
        int mOffset = DensityUtil.dip2px(this.getContext(), padding);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(mOffset);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(spacingItemDecoration);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        int recyclerMargin = 348;
        // This centres a 348dp-wide grid. Example: a 1080px screen where 348dp is 1044px gives
        // (1080 − 1044) / 2 = 18px on each side. On a screen narrower than 348dp the result is
        // negative, and the previous margins are kept.
        int sideMargin = (DensityUtil.getScreenWidth(getContext()) - DensityUtil.dip2px(getContext(), recyclerMargin)) / 2;
        if (sideMargin >= 0) {
            params.leftMargin = sideMargin;
            params.rightMargin = sideMargin;
        }

        params.topMargin = DensityUtil.dip2px(getContext(), 11);
        params.bottomMargin = DensityUtil.dip2px(getContext(), 11);

        recyclerView.setLoadingData(new GridLoadListener(this));

        gridAdapter.setList(videoList);
        gridAdapter.setSelectedVideoId(selectedVideoId);

        // Unlike the vertical path, the grid is still set up with a null list and only the scroll
        // step is skipped.
        if (videoList != null) {
            for (PlayerVideoSubBean subBean : videoList) {
                String sId = selectedVideoId;
                if (sId != null && sId.equals(subBean.videoId)) {
                    int index = videoList.indexOf(subBean);
                    recyclerView.scrollToPosition(index);
                }
            }
        }

        gridAdapter.setOnItemClickListener(this::onGridVideoSelected);
    }

    @WithTryCatchRuntime
    private void handleSeriesClick() {
        // Each tap builds a new picker that replaces whatever the container holds.
        // commitAllowingStateLoss lets the transaction run even after state has been saved, though
        // it is then not restored.
        SimpleSelectFragment<PlayerInfoEntity.VideoInfo.SeriesBean> fragment = new SimpleSelectFragment<>();

        fragment.setListener(this::selectSeries);
        fragment.setSelectionData(seriesList, selectedClipId);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);

        ft.replace(R.id.switch_float_container, fragment);
        ft.commitAllowingStateLoss();
    }

    private void  onVerticalVideoSelected(PlayerVideoSubBean subBean){
        // The adapter highlight is updated before the host is told, so it changes even without a
        // callback.
        verticalAdapter.setSelectedVideoId(subBean.videoId);
        if (callback!=null){
            callback.onVideoSelected(subBean);
        }
    }

    private void onGridVideoSelected(PlayerVideoSubBean subBean) {
        // The same order applies as in the vertical handler: highlight first, then notify.
        gridAdapter.setSelectedVideoId(subBean.videoId);
        if (callback != null) {
            callback.onVideoSelected(subBean);
        }
    }


    @WithTryCatchRuntime
    public void rendNextData(List<PlayerVideoSubBean> next) {
        // Null pages are ignored. A page is also dropped when no list has been built yet, because
        // both adapters are then null.
        if (next == null) {
            return;
        }
        if (gridAdapter!=null){
            gridAdapter.setNextData(next);
        }else if (verticalAdapter!=null){
            verticalAdapter.setNextData(next);
        }
    }

    @WithTryCatchRuntime
    public void rendPreData(List<PlayerVideoSubBean> pre) {
        // This mirrors rendNextData but passes the page to setPreData for items placed before the
        // current list.
        if (pre == null) {
            return;
        }
        if (gridAdapter!=null){
            gridAdapter.setPreData(pre);
        }else if (verticalAdapter!=null){
            verticalAdapter.setPreData(pre);
        }
    }

    private void selectSeries(PlayerInfoEntity.VideoInfo.SeriesBean seriesBean) {
        // Only the clip is recorded here and the host notified. The series text and list redraw at
        // the next refreshUI, for example through refreshData.
        selectedClipId = seriesBean.clipId;
        if (callback != null) {
            callback.onSeriesSelected(selectedClipId);
        }
    }
}
