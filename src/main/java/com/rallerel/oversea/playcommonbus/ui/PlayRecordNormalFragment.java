/*
 * Shows one play-history list backed by PlayRecordAdapter and driven by PlayRecordPresenter; the
 * playLet argument decides which flag is sent with every request and which cpid is reported.
 * onInitializeUI must run before onInitializeData: it builds the load-more-only refresh layout,
 * the list, the bottom select/delete panel and the empty view, and the data step creates the
 * presenter only once the adapter exists. Results arrive through the
 * CollectContract.PlayRecordView callbacks, which replace or append rows, finish the load-more
 * footer, toggle the empty view and ask a hosting PlayRecordActivity to refresh its edit mode. The
 * editing flag, set through setAdEnabled, makes item taps only refresh the panel labels, stops
 * load-more and animates the bottom panel in or out.
 */
package com.rallerel.oversea.playcommonbus.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.playcommonbus.AppResources;
import com.rallerel.oversea.playcommonbus.PlayRecordActivity;
import com.rallerel.oversea.playcommonbus.bean.ListItem;
import com.rallerel.oversea.playcommonbus.bean.PlayRecordEntityV3;
import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.OtherPvLob;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.MGRefreshLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

import ad.AdController;

import app.collect2.CollectContract;

import app.util7.ToastUtils;

import channel.AppSession;

import report4.ReportUtil;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PlayRecordNormalFragment extends RootFragment implements AdController, View.OnClickListener, CollectContract.PlayRecordView {
    /**
     * Argument key read in onCreate; missing arguments or a missing key leave playLet false.
     */
    public static final String KEY_PLAY_LET = "play_record_is_play_let";
    public MGRefreshLayout refreshLayout;
    public MGRecyclerView recyclerView;
    public PlayRecordAdapter adapter;
    public PlayRecordPresenter presenter;
    /**
     * Select/delete panel shown while editing; it is public because HideOnAnimationEnd sets it to
     * GONE at the end of the slide-out.
     */
    public View bottomLayout;
    public TextView leftButton;
    public TextView rightButton;
    public View emptyLayout;
    public View loadingFrame;
    public boolean playLet; // 是否展示短视频内容
    /**
     * Set only through setAdEnabled; while true, item taps just update the panel labels and
     * load-more requests finish at once.
     */
    public boolean editing = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            playLet = getArguments().getBoolean(KEY_PLAY_LET, false);
        }
    }

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.layout.fragment_play_record_normal_layout;
    }

    @Override
    public void onDestroy() {
        // Adapter and presenter are torn down and nulled before super, so any later callback or
        // posted refresh hits the null checks and returns.
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Relies on onInitializeUI having created the adapter first; without it no presenter is
        // created and no data is requested.
        if (adapter == null) {
            return;
        }
        presenter = new PlayRecordPresenter(this);
        // First page request; the presenter receives the negation of playLet here and in every
        // later refresh and load-more.
        presenter.requestRecordRefresh(!playLet);
    }

    @Override
    public void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        refreshLayout = view.findViewById(AppResources.id.refresh_layout);
        // Pull-to-refresh is turned off and the header given zero height, leaving only the
        // load-more footer.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setHeaderHeight(0);
        refreshLayout.setOnLoadMoreListener(this::onRefreshLoadMore);

        final LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = view.findViewById(AppResources.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PlayRecordAdapter(getActivity());
        // editing is still false here, so the adapter starts with load-more disabled until
        // setAdEnabled changes it.
        adapter.setLoadMoreEnabled(editing);
        adapter.setChildClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);

        bottomLayout = view.findViewById(AppResources.id.btmLayout);
        leftButton = view.findViewById(AppResources.id.tvBtmLeft);
        rightButton = view.findViewById(AppResources.id.tvBtmRight);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        emptyLayout = view.findViewById(AppResources.id.emptyLayout);
        emptyLayout.setOnClickListener(this::onEmptyClick);
        loadingFrame = view.findViewById(AppResources.id.loadingFrame);
        loadingFrame.setVisibility(View.GONE); // 默认不显示加载动画控件
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // A page view is reported only on becoming visible, with cpid chosen by playLet and the
        // app key and page id taken from AppSession.
        if (isVisibleToUser) {
            final OtherPvLob otherPvLob = new OtherPvLob();
            if (playLet) {
                otherPvLob.cpid = "short_video_tab";
            } else {
                otherPvLob.cpid = "positive_tab";
            }
            otherPvLob.stid = AppSession.getInstance().appKey;
            otherPvLob.spid = AppSession.getInstance().pageId;
            ReportManager.getInstance().reportPv("user_history", otherPvLob);
        }
    }

    @Override
    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    // --------------------------------事件回调---------------------------------
    /**
     * 重新请求刷新播放记录
     */
    protected void refreshRecords() {
        // This also runs from a post in onRecordsRemoved, so the presenter may already be gone by
        // the time it executes.
        if (presenter == null) {
            return;
        }
        presenter.requestRecordRefresh(!playLet);
    }

    /**
     * 列表加载更多
     */
    private void onRefreshLoadMore(final RefreshLayout entity) {
        onLoadMoreBegin();
    }

    /**
     * 加载更多开始前的UI处理
     */
    @WithTryCatchRuntime
    private void onLoadMoreBegin() {
        // While editing no page is requested, and the footer is finished at once so it does not
        // keep spinning.
        if (editing) {
            finishLoadMore();
            return;
        }
        // 继续加载更多
        if (presenter != null && adapter != null) {
            presenter.requestRecordLoadmore(!playLet);
        }
    }

    private void onItemClick(final View view, final int position, final int itemType, final Object data) {
        if (presenter == null || adapter == null) {
            return;
        }
        // In edit mode a tap only recomputes the bottom labels from the adapter's counts.
        if (editing) {
            updateBottomLayout();
        } else {
            final ListItem collectItem = adapter.getItem(position);
            if (collectItem == null) {
                return;
            }
            // position is the adapter row, while dataPosition is the record index from
            // indexOfRecord; both are handed to the presenter.
            final int dataPosition = adapter.indexOfRecord(collectItem);
            if (itemType == 0) {
                // 播放影片
                presenter.onItemClicked(getActivity(), collectItem, position, dataPosition);
                if (data instanceof PlayRecordEntityV3.PlayListEntity) {
                    final PlayRecordEntityV3.PlayListEntity listEntity = ((PlayRecordEntityV3.PlayListEntity) data);
                    // dataPosition is reported one-based, e.g. index 0 becomes "1", with flag "0"
                    // and the item's vid; the itemType 10 branch below reports nextVid with flag
                    // "1", and other item types do nothing.
                    ReportUtil.reportPlayHistoryDetail(String.valueOf(dataPosition + 1), String.valueOf(listEntity.vid), String.valueOf(listEntity.pid), "0");
                }
            } else if (10 == itemType) {
                // 继续追剧
                presenter.onItemRecordNextClicked(getActivity(), collectItem, dataPosition);
                if (data instanceof PlayRecordEntityV3.PlayListEntity) {
                    final PlayRecordEntityV3.PlayListEntity listEntity = ((PlayRecordEntityV3.PlayListEntity) data);
                    ReportUtil.reportPlayHistoryDetail(String.valueOf(dataPosition + 1), String.valueOf(listEntity.nextVid), String.valueOf(listEntity.pid), "1");
                }
            }
        }
    }

    private void onEmptyClick(final View view) {
        if (presenter != null && adapter != null) {
            presenter.requestRecordRefresh(!playLet);
        }
    }

    // ------------------------------数据刷新接口实现--------------------------------
    @Override
    public void showRecordList(@androidx.annotation.Nullable List<ListItem> records, PlayRecordEntityV3 entity) {
        if (adapter == null) {
            return;
        }
        // A full reload replaces the list and clears any no-more-data state left by an empty
        // append, so load-more works again.
        adapter.replaceRecords(records, entity);
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(false);
        }
        updateEmptyLayout();
        if (getActivity() instanceof PlayRecordActivity) {
            ((PlayRecordActivity) getActivity()).refreshEditMode();
        }
    }

    @Override
    public void showRecordListAppended(@androidx.annotation.Nullable List<ListItem> records, PlayRecordEntityV3 entity) {
        if (adapter == null) {
            return;
        }
        adapter.loadRecords(records, entity);
        // A null or empty page marks the end of data, so the footer stops offering load-more until
        // showRecordList resets it.
        if (records == null || records.isEmpty()) {
            // 没有更多数据
            loadMoreWithNoMoreData();
        } else {
            // 获取到了最新数据
            finishLoadMore();
        }
        updateEmptyLayout();
        if (getActivity() instanceof PlayRecordActivity) {
            ((PlayRecordActivity) getActivity()).refreshEditMode();
        }
    }

    @Override
    public void onRecordsRemoved() {
        if (adapter == null) {
            return;
        }
        // Rows are removed first so the empty view and panel labels below are computed from the
        // new counts.
        adapter.removeSelectedRecords();
        updateEmptyLayout();
        updateBottomLayout();
        if (getActivity() instanceof PlayRecordActivity) {
            ((PlayRecordActivity) getActivity()).refreshEditMode();
        }
        if (adapter.isListEmpty2()) {
            // 记录已全部删除，重新请求
            final View list = recyclerView;
            if (list == null) {
                return;
            }
            // When no records remain, a fresh request is posted to the list's queue, so it runs
            // after this callback returns and re-checks that the presenter still exists.
            list.post(this::refreshRecords);
        }
    }

    @WithTryCatchRuntime
    private void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @WithTryCatchRuntime
    private void loadMoreWithNoMoreData() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    // ---------------------------管理按钮回调接口-------------------------------
    @Override
    public void setEditMode(boolean isEditMode) {
        // 本控件不需要处理
    }

    @Override
    public void setSelectAll(boolean selected) {
        // 本控件不需要处理
    }

    @Override
    public void clearSelection() {
        // 本控件不需要处理
    }

    @Override
    public void setAdEnabled(boolean enabled) {
        // Stores the edit flag, syncs the adapter's load-more setting, calls setRefreshing(false)
        // on the adapter, then slides the panel in or out.
        this.editing = enabled;
        if (adapter != null) {
            adapter.setLoadMoreEnabled(editing);
            adapter.setRefreshing(false);
        }
        if (editing) {
            showBottomPanel();
        } else {
            hideBottomPanel();
        }
    }

    @Override
    public void setSelectedTab(int tabIndex) {
        if (adapter == null) {
            return;
        }
        // Rebinds only the row at tabIndex.
        adapter.notifyItemChanged(tabIndex);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.id.tvBtmLeft) {
            if (adapter == null || adapter.isListEmpty()) {
                // 列表为空
                return;
            }
            // When getCurrentPage equals getRecordCount, e.g. 4 and 4, setRefreshing(false) is
            // called; otherwise, e.g. 1 of 4, setRefreshing(true). The labels are recomputed
            // afterwards.
            if (adapter.getCurrentPage() == adapter.getRecordCount()) {
                // 当前全选，则取消全选
                adapter.setRefreshing(false);
            } else {
                // 当前没有全选，即执行全选
                adapter.setRefreshing(true);
            }
            updateBottomLayout();
        } else if (view.getId() == AppResources.id.tvBtmRight) {
            if (presenter == null) {
                return;
            }
            if (adapter != null) {
                // The list from getItems is what is sent for removal; a null or empty list only
                // shows the toast.
                final List<ListItem> selectedData = adapter.getItems();
                if (selectedData == null || selectedData.isEmpty()) {
                    ToastUtils.showBottomResourceToast(AppResources.string.me_collect_toast_delete_empty);
                } else {
                    presenter.requestRecordRemove(selectedData);
                }
            }
        }
    }

    @Override
    public void showTip(@Nullable String show, @Nullable String open) {
        // When both values are empty there is nothing to merge; if either one is non-empty, both
        // are passed on.
        if (TextUtils.isEmpty(show) && TextUtils.isEmpty(open)) {
            return;
        }
        if (presenter != null) {
            presenter.mergeFavAndHistory(show, open);
        }
    }

    @Override
    public boolean isAdPlaying() {
        // 适配器不存在或没有记录时返回 true
        return adapter == null || adapter.isListEmpty2();
    }

    @Override
    public void showAd() {
        if (adapter != null) {
            adapter.addAd();
        }
    }

    @Override
    public void closeAd() {
        if (adapter != null) {
            adapter.cloaseAd();
        }
    }

    @WithTryCatchRuntime
    public void showBottomPanel() {
        // A slide-out still running is dropped without its end listener, so it cannot hide the
        // panel after this show.
        Animation running = bottomLayout.getAnimation();
        if (running != null && !running.hasEnded()) {
            running.setAnimationListener(null);
            bottomLayout.clearAnimation();
        }
        // After a cancelled slide-out the panel is still VISIBLE, since GONE is only set when that
        // animation ends, so this returns without replaying the slide-in.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        // Labels are reset to the plain select and delete texts each time the panel appears.
        leftButton.setText(AppResources.string.me_favorite_btm_btn_select);
        rightButton.setText(AppResources.string.me_favorite_btm_btn_delete);
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), AppResources.anim.slide_in_up);
        bottomLayout.startAnimation(animation);
    }

    @WithTryCatchRuntime
    private void updateBottomLayout() {
        // Labels are only kept current while the panel is visible; showBottomPanel resets them
        // when it reappears.
        if (bottomLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        final int selectedCount = adapter != null ? adapter.getCurrentPage() : 0;
        final int totalCount = adapter != null ? adapter.getRecordCount() : 0;
        // Trace: 3 of 3 selected shows the cancel-all label and a count of 3; 2 of 5 shows the
        // select label and a count of 2; 0 of 5 shows the select label and the plain delete text;
        // 0 of 0 counts as equal and shows cancel-all with 0.
        if (selectedCount == totalCount) {
            // 展示取消按钮
            leftButton.setText(AppResources.string.play_record_cancel_all);
            rightButton.setText(getString(AppResources.string.me_favorite_btm_btn_delete_count, String.valueOf(selectedCount)));
        } else {
            // 展示全选按钮
            leftButton.setText(AppResources.string.me_favorite_btm_btn_select);
            if (selectedCount > 0) {
                rightButton.setText(getString(AppResources.string.me_favorite_btm_btn_delete_count, String.valueOf(selectedCount)));
            } else {
                rightButton.setText(AppResources.string.me_favorite_btm_btn_delete);
            }
        }
    }

    @WithTryCatchRuntime
    private void updateEmptyLayout() {
        // Shown when there is no adapter or when isListEmpty2 reports no records.
        if ((adapter == null || adapter.isListEmpty2())) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    public void hideBottomPanel() {
        // An already hidden panel is left alone, so repeated calls outside edit mode start no
        // animation.
        if (bottomLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getActivity(), AppResources.anim.slide_out_down);
        // The panel stays VISIBLE while sliding down and HideOnAnimationEnd sets GONE only at the
        // end; showBottomPanel may strip this listener to keep the panel shown.
        animation.setAnimationListener(new HideOnAnimationEnd(this));
        bottomLayout.startAnimation(animation);
    }
}
