/*
 * Shows one follow list, artists or shows by tab type, in a pull-to-refresh RecyclerView backed by
 * FollowCardAdapter and LiveFollowMorePresenter. Data setup calls onReselect, which scrolls to the
 * top and posts an automatic refresh. The refresh handler asks the presenter for the list, and the
 * presenter answers through showFollowList and onLoadingChanged. Row taps open the artist;
 * follow-button taps toggle the follow after a login check. onDestroyView releases views, adapter
 * and presenter, so each callback here checks for nulls.
 */
package com.cyvenor.ui.live.follow.more;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.ScrollToTopable;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.ui.live.LiveRoomHelper;
import com.cyvenor.ui.live.follow.model.Counter;
import com.cyvenor.ui.live.follow.model.FollowInfoItem;
import com.cyvenor.ui.live.follow.entity.LiveFollowInfoEntity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * {{明星和系列合并类}}
 */

public final class LiveFollowMoreFragment extends BaseFragment2 implements ScrollToTopable, LiveFollowMoreContract.MoreView {
    @Nullable
    private CusPtrFrameLayout refreshLayout;
    @Nullable
    private MGRecyclerView recyclerView;

    @Nullable
    private FollowCardAdapter adapter;
    @Nullable
    private LiveFollowMorePresenter presenter;
    /**
     * Set by the hosting activity before the page loads; while it is NONE the presenter refuses to
     * request a list.
     */
    @LiveFollowMoreActivity.TabType.TabTypeDef
    private int tabType = LiveFollowMoreActivity.TabType.NONE;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_live_follow_more;
    }

    @Override
    protected void onInitializeUI(View view, @Nullable Bundle savedInstance) {
        super.onInitializeUI(view, savedInstance);
        refreshLayout = view.findViewById(R.id.ptrFrameLayout);
        recyclerView = view.findViewById(com.rallerel.player.R.id.recyclerView);

        // Horizontal drags do not start a pull, so swiping between pager pages does not trigger a
        // refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the list is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestRefresh();
            }
        });

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FollowCardAdapter(getContext());
        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View v, int position, int viewType, @Nullable Object obj) {
                Context context = getContext();
                if (null == context) {
                    return;
                }
                if (null == adapter || null == presenter) {
                    return;
                }
                // Each tap re-reads the item, counter and entity, and is ignored if any is missing
                // or the uid is empty.
                FollowInfoItem item = adapter.getItem(position);
                if (null == item) {
                    return;
                }
                Counter<LiveFollowInfoEntity> counter = item.getHolder();
                if (null == counter) {
                    return;
                }
                LiveFollowInfoEntity entity = counter.getValue();
                if (null == entity) {
                    return;
                }
                if (TextUtils.isEmpty(entity.uid)) {
                    return;
                }

                if (FollowCardAdapter.ClickType.CLICK_ITEM == viewType) {
                    presenter.jumpToArtist(context, entity.accountType, entity.uid);
                } else if (FollowCardAdapter.ClickType.CLICK_FOLLOW == viewType) {
                    //点击关注或取消关注
                    if (!SessionManager.isLoggedInNow()) {
                        //如果还未登录，则先跳转至登录页面
                        LoginEntry.showLoginFrom(7101);
                        return;
                    }
                    //取消关注或关注
                    int state = counter.getState();
                    // State 0 means a request is in flight, so repeated taps are dropped. State 2
                    // (followed) sends an unfollow, 1 sends a follow, and any other value is
                    // ignored.
                    if (0 == state) {
                        return;
                    }
                    boolean isFollow;
                    if (2 == state) {
                        isFollow = false;
                    } else if (1 == state) {
                        isFollow = true;
                    } else {
                        return;
                    }
                    // The counter goes to the presenter with the uid, and the rows are redrawn
                    // only when requestFollow returns true.
                    boolean hasChanged = presenter.requestFollow(entity.uid, isFollow, counter);
                    if (hasChanged) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstance) {
        super.onInitializeData(savedInstance);
        presenter = new LiveFollowMorePresenter(this);
        // The first load takes the same path as a manual pull, after the presenter exists so
        // requestRefresh does not return early.
        onReselect();
    }

    @Override
    public void onResume() {
        super.onResume();
        PushAlertHelper.onPageResume();
    }

    @Override
    public void onStop() {
        if (null != presenter) {
            // If a follow request is still pending when the page stops, an event is posted through
            // LiveRoomHelper.
            if (presenter.isFollowLoading()) {
                LiveRoomHelper.postEvent(2);
            }
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Teardown runs before super, and each field is nulled so late callbacks hit the null
        // checks instead of released objects.
        if (null != refreshLayout) {
            refreshLayout.destroy();
            refreshLayout = null;
        }
        if (null != recyclerView) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (null != adapter) {
            adapter.destroy();
            adapter = null;
        }
        if (null != presenter) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        PushAlertHelper.getInstance().onPageDestroy();
        super.onDestroy();
    }

    /**
     * {{自动下拉刷新}}
     */
    @Override
    public void scrollToTop() {
        if (null == recyclerView) {
            return;
        }
        recyclerView.scrollToPosition(0);
        // The refresh is posted so it runs after the scroll to the first row has been applied.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (null == refreshLayout) {
                    return;
                }
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Only the end of loading is acted on: it closes the refresh header opened by a pull or by
        // autoRefresh.
        if (!isLoading) {
            completeRefresh();
        }
    }

    @Override
    public void onFollowStateChanged(@Nullable String uid, int state) {
        if (null == adapter) {
            return;
        }
        // State 2 is the followed state, so a new follow may bring up the push-alert dialog; every
        // state redraws the list.
        if (2 == state) {
            if (null != getContext()) {
                PushAlertHelper.getInstance().checkPushAlertDialogShow(hostActivity, 1, "7103", "live_moreConcern");
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReselect() {
        scrollToTop();
    }

    @Override
    public void showFollowList(@Nullable List<FollowInfoItem> items) {
        if (null == adapter) {
            return;
        }
        // The old rows are cleared first, so each load replaces the list rather than appending to
        // it.
        adapter.clear();
        adapter.addItemsLast(items);
        adapter.notifyDataSetChanged();
    }

    @LiveFollowMoreActivity.TabType.TabTypeDef
    public int getTabType() {
        return tabType;
    }

    public void setTabType(@LiveFollowMoreActivity.TabType.TabTypeDef int tabType) {
        this.tabType = tabType;
    }

    /**
     * 开始执行下拉刷新请求
     */
    private void requestRefresh() {
        if (null == presenter) {
            return;
        }
        // Uses the tab type set by the activity, so an artist page loads artists and a show page
        // loads shows.
        presenter.requestList(tabType);
    }

    /**
     * {{完成下拉刷新}}
     */
    private void completeRefresh() {
        if (null == refreshLayout) {
            return;
        }
        refreshLayout.refreshComplete();
    }
}
