/*
 * Shows a vertical list of recommended accounts to follow, with pull-to-refresh and a hidden bar
 * that jumps back to the top. onInitializeUI builds the views and adapter, then onInitializeData
 * creates the presenter and starts the first load. The presenter reports back through
 * onRefreshStateChanged, onDataLoaded and showError, which update the adapter, the refresh layout
 * and the bar. Row child clicks go to the presenter to open a profile, toggle a follow, or open
 * the "more" screen. onDestroyView releases and nulls every field, so each callback and helper
 * checks its fields for null before use.
 */
package com.cyvenor.ui.live.follow.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.ScrollToTopable;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.ui.live.LiveRoomHelper;
import com.cyvenor.ui.live.follow.entity.LiveFollowInfoEntity;
import com.cyvenor.ui.live.follow.model.Counter;
import com.cyvenor.ui.live.follow.model.FeedItem;
import com.cyvenor.ui.live.follow.model.FollowInfoItem;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 推荐关注分组
 */
public final class FollowRecommendFragment extends BaseFragment2 implements ScrollToTopable, FollowRecommendContract.FollowRecommendView {
    /**
     * Views and the adapter are set in onInitializeUI and the presenter in onInitializeData. All
     * of them are cleared in onDestroyView, which is why every field is nullable.
     */
    @Nullable
    private CusPtrFrameLayout refreshLayout;
    @Nullable
    private MGRecyclerView recyclerView;
    @Nullable
    private View refreshBar;
    @Nullable
    private FollowRecommendPresenter presenter;
    @Nullable
    private FollowRecommendAdapter adapter;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_live_follow_recommend;
    }

    @Override
    protected void onInitializeUI(final View rootView, @Nullable final Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);

        refreshLayout = rootView.findViewById(R.id.ptrFrameLayout);
        // This id comes from another module's R class, so the inflated layout must contain a view
        // with that id.
        recyclerView = rootView.findViewById(com.rallerel.player.R.id.recyclerView);

        // Keeps a sideways swipe from starting a pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // A pull is allowed only when the list cannot scroll further up, which means it is
                // at its first row.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The pull does not call the presenter directly; it posts a shared refresh event.
                // The spinner is closed only through finishRefresh, when a load reports that it
                // has ended.
                LiveRoomHelper.postRefreshEvent();
            }
        });

        final LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FollowRecommendAdapter(getContext());
        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final View itemView, final int position, final int childId, @Nullable final Object tag) {
                // The context is null once the fragment is detached, and adapter and presenter are
                // null after onDestroyView. Any of these makes the click a no-op.
                final Context context = getContext();
                if (context == null) {
                    return;
                }
                if (adapter == null || presenter == null) {
                    return;
                }
                final FeedItem item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                final int itemType = item.getItemType();
                // 2: 关注信息条目，4: 尾部条目
                if (2 == itemType) {
                    // The cast is valid only while every item of type 2 is a FollowInfoItem; any
                    // other class here would throw ClassCastException.
                    @SuppressWarnings("rawtypes")
                    final FollowInfoItem infoItem = (FollowInfoItem) item;
                    final Counter<LiveFollowInfoEntity> counter = infoItem.getHolder();
                    if (counter == null) {
                        return;
                    }
                    final LiveFollowInfoEntity entity = counter.getValue();
                    if (entity == null) {
                        return;
                    }
                    // Both actions below need the uid, so a row without one ignores its clicks.
                    if (TextUtils.isEmpty(entity.uid)) {
                        return;
                    }
                    // Child 1 opens the account's page using its account type and uid; child 2
                    // toggles the follow.
                    if (1 == childId) {
                        presenter.jumpToArtist(context, entity.accountType, entity.uid);
                    } else if (2 == childId) {
                        // A logged-out user is sent to login, and the follow state is left
                        // unchanged.
                        if (!SessionManager.isLoggedInNow()) {
                            LoginEntry.showLoginFrom(7101);
                            return;
                        }
                        // 0: 未知，1: 未关注，2: 已关注
                        final int state = counter.getState();
                        if (0 == state) {
                            return;
                        }
                        // Worked example: state 1 gives isFollow true (follow), state 2 gives
                        // false (unfollow). State 0 has already returned, and any other value
                        // returns here.
                        boolean isFollow = true;
                        if (2 == state) {
                            isFollow = false;
                        } else if (1 != state) {
                            return;
                        }
                        // When followArtist returns true, the whole list is redrawn so the row
                        // shows any change made through the counter.
                        if (presenter.followArtist(entity.uid, isFollow, counter)) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if (4 == itemType) {
                    // A tail row opens the "more" screen for any child id it reports.
                    presenter.openFollowMore(context);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // 刷新提示
        refreshBar = rootView.findViewById(R.id.tvRefreshBar);
        // Tapping the bar scrolls to the top and then triggers a refresh. The bar starts hidden
        // and is shown only by showError.
        refreshBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                scrollToTop();
            }
        });
        refreshBar.setVisibility(View.GONE);
    }

    @Override
    protected void onInitializeData(@Nullable final Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);

        presenter = new FollowRecommendPresenter(this);
        presenter.loadFollowStatus();
    }

    @Override
    public void onResume() {
        super.onResume();

        PushAlertHelper.b();
    }

    @Override
    public void onDestroyView() {
        // Each member is released and nulled before super, so a late presenter result or the
        // runnable posted by scrollToTop finds null and returns. The presenter is destroyed before
        // the adapter it feeds.
        if (refreshLayout != null) {
            refreshLayout.destroy();
            refreshLayout = null;
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (refreshBar != null) {
            refreshBar.setOnClickListener(null);
            refreshBar = null;
        }
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void scrollToTop() {
        if (recyclerView == null) {
            return;
        }
        // The jump to row 0 happens first, and autoRefresh is posted to run on a later main-thread
        // pass. The runnable re-checks refreshLayout because the view may have been destroyed by
        // then.
        recyclerView.scrollToPosition(0);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void showError(@Nullable final String error, final int errorType) {
        if (adapter == null || refreshBar == null) {
            return;
        }
        // Only errorType 2, while attached, goes on to the push-alert check; other error types
        // only redraw the list.
        if (2 == errorType && getContext() != null) {
            PushAlertHelper.a().checkPushAlertDialogShow(pageName, 1, "7101", "live_concern");
        }
        adapter.notifyDataSetChanged();
        // The bar appears only if rows are already shown, for example when a reload fails over
        // existing data. With an empty list it stays hidden.
        refreshBar.setVisibility(adapter.hasData() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefreshStateChanged(final boolean loading) {
        // A true value is ignored here; the spinner is closed only when loading ends, whether the
        // load succeeded or failed.
        if (!loading) {
            finishRefresh();
        }
    }

    @Override
    public void onDataLoaded(@Nullable final String groupName, @Nullable final List<FeedItem> feedItemList) {
        if (adapter == null || refreshBar == null) {
            return;
        }
        // Each result arrives as a named group for the adapter, and the bar is hidden once fresh
        // data arrives.
        adapter.addGroup(groupName, feedItemList);
        refreshBar.setVisibility(View.GONE);
    }

    /**
     * 页面重载
     */
    public void reload() {
        // Does nothing after onDestroyView, because the presenter is null by then.
        loadRecommend();
    }

    private void loadRecommend() {
        if (presenter == null) {
            return;
        }
        presenter.loadFollowStatus();
    }

    private void finishRefresh() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.refreshComplete();
    }

}
