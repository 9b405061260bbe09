/*
 * Shows the user's follow list in a pull-to-refresh RecyclerView with load-more paging, driven by
 * a FollowManagerPresenter. onInitializeUI wires the title bar, refresh header, list and adapter.
 * onInitializeData then sets the presenter and starts an automatic refresh, so the presenter
 * exists before the first refresh begins. A pull or auto refresh reaches requestRefresh, and list
 * data arrives through the View2 methods showList, appendList and updateFollowState. release nulls
 * every view field in onDestroy, which is why each callback checks for null first.
 */
package com.cyvenor.ui.me.follow.mgr;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.CollectionUtils;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.cyvenor.mvp.MVPBaseActivity;
import com.cyvenor.push.PushAlertHelper;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 关注列表页的Activity
 */
public final class MyFollowActivity extends MVPBaseActivity<FollowManagerPresenter> implements MyFollowContract.View2 {

    /**
     * Boolean Intent extra. When it is true, onInitializeData hides title-bar component 2, the
     * same component whose click starts adding a follow.
     */
    public static final String EXTRA_HIDE_ADD = "extra_hide_add";

    /**
     * All view fields are nullable because release clears them in onDestroy, so any callback that
     * arrives later must test them.
     */
    @Nullable
    private CustomizeTitleBar titleBar;

    @Nullable
    private CusPtrFrameLayout ptrLayout;
    @Nullable
    private MGRecyclerView recyclerView;
    @Nullable
    private MyFollowAdapter followAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);

        this.titleBar = findViewById(R.id.titleBar);
        this.titleBar.setOnComponentClickListener(new CustomizeTitleBar.TitleBarClickListener() {
            @Override
            public void onClick(View v, byte action) {
                // Action 1 closes the page and action 2 asks the presenter to open the add-follow
                // flow; any other action value is ignored.
                if (1 == action) {
                    finish();
                } else if (2 == action) {
                    FollowManagerPresenter presenter = getPresenter();
                    if (null == presenter) {
                        return;
                    }
                    presenter.launchAddFollow(MyFollowActivity.this);
                }
            }
        });

        this.ptrLayout = findViewById(R.id.ptrFrameLayout);
        // Keeps the refresh header from starting while the user drags sideways.
        this.ptrLayout.disableWhenHorizontalMove(true);
        this.ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // A refresh may start only when the list content can't scroll further up, using
                // the library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Runs both for a user pull and for the autoRefresh posted by refreshFromTop.
                requestRefresh();
            }
        });

        this.recyclerView = (MGRecyclerView) findViewById(com.rallerel.player.R.id.recyclerView);

        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);

        this.recyclerView.setLoadingData(new MGRecyclerView.LoadingData() {
            @Override
            public boolean canLoadMore() {
                return !loadingBlocked;
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onLoadEnd() {
            }
        });

        this.followAdapter = new MyFollowAdapter(this);
        this.followAdapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final View view, final int position, @MyFollowAdapter.ClickType.Type2 int subType, @Nullable Object data) {
                if (null == followAdapter) {
                    return;
                }

                FollowManagerPresenter presenter = getPresenter();
                if (null == presenter) {
                    return;
                }

                // The item is looked up by the position passed at click time; if getItem gives
                // null, the click is ignored.
                MyFollowItem item = followAdapter.getItem(position);
                if (null == item) {
                    return;
                }

                // ITEM_CLICK opens the user's profile. For FOLLOW_CLICK the presenter acts on the
                // item, and when handleFollowResult returns true the item moves to STATE_NONE,
                // which the adapter draws as a progress view in place of the button.
                if (MyFollowAdapter.ClickType.ITEM_CLICK == subType) {
                    presenter.openUserProfile(MyFollowActivity.this, item);
                } else if (MyFollowAdapter.ClickType.FOLLOW_CLICK == subType) {
                    if (presenter.handleFollowResult(item)) {
                        // markSelf returns false when the item is already in STATE_NONE, so the
                        // list is redrawn only on a real change.
                        if (item.markSelf()) {
                            followAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        this.recyclerView.setAdapter(this.followAdapter);
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // 根据启动参数决定是否隐藏增加关注的按钮
        Intent intent = getIntent();
        if (null != intent && null != titleBar) {
            boolean hideAdd = intent.getBooleanExtra(EXTRA_HIDE_ADD, false);
            // Component 2 is set to GONE when the extra is true and to VISIBLE otherwise; a
            // missing Intent leaves the title bar as laid out.
            titleBar.setComponentVisibility((byte) 2, hideAdd ? View.GONE : View.VISIBLE);
        }

        // 创建Presenter，立即加载数据
        setPresenter(new FollowManagerPresenter(this));
        // Must follow setPresenter, because the refresh this starts reaches requestRefresh, which
        // reads the presenter.
        refreshFromTop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page view with the id "76" on every resume, the same id passed to the push
        // alert check in updateFollowState.
        PVSourceEvent.getInstance(AppContext.getContext()).report("76", "", "", "", "");
        PushAlertHelper.onPageResume();
    }

    @Override
    protected void onHandleMessage(Message msg) {
    }

    @Override
    protected void onDestroy() {
        // Tears down the views and the adapter before the base class finishes destroying the page.
        release();
        PushAlertHelper.getInstance().onPageDestroy();
        super.onDestroy();
    }

    /**
     * 显示关注列表
     */
    @Override
    public void showList(@Nullable List<MyFollowItem> data) {
        // The finally block closes the refresh header even when the method returns early without
        // touching the list.
        try {
            if (CollectionUtils.a(data)) {
                return;
            }

            if (null == this.followAdapter) {
                return;
            }

            // Replaces the whole list. The adapter's clear also nulls every old item's entity, so
            // old items can't be reused after this.
            this.followAdapter.clear();
            this.followAdapter.addItemsFirst(data);
            this.followAdapter.notifyDataSetChanged();
        } finally {
            finishRefresh();
        }
    }

    /**
     * 附加（加载更多）
     */
    @Override
    public void appendList(@Nullable List<MyFollowItem> data) {
        if (CollectionUtils.a(data)) {
            return;
        }

        if (null == followAdapter) {
            return;
        }

        // Adds the next page after the existing rows; unlike showList, it doesn't touch the
        // refresh header.
        followAdapter.addItemsLast(data);
        followAdapter.notifyDataSetChanged();
    }

    /**
     * 更新关注状态并实时调整粉丝数量
     */
    @Override
    public void updateFollowState(@Nullable String uid, boolean followed) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        if (null == followAdapter) {
            return;
        }

        // Only the first row whose entity uid matches is updated; an unknown uid changes nothing.
        MyFollowItem item = followAdapter.findByUid(uid);
        if (null == item) {
            return;
        }

        // The fan count is adjusted on every call, whatever setFollowed returns. For example, a
        // row showing fans "10" reads "11" after a follow and "10" again after an unfollow.
        item.setFollowed(followed);
        if (followed) {
            item.increaseFans();
            PushAlertHelper.getInstance().checkPushAlertDialogShow(this, 1, "76", "user_addFollow");
        } else {
            item.decreaseFans();
        }

        followAdapter.notifyDataSetChanged();
    }

    /**
     * 从列表顶部开始刷新（加载最新数据）
     */
    private void refreshFromTop() {
        if (null == recyclerView) {
            return;
        }

        // 先跳回列表顶部
        recyclerView.scrollToPosition(0);
        // Posting defers autoRefresh until the queued scroll has run, so the header starts from
        // the top of the list.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (null == ptrLayout) {
                    return;
                }

                // 让列表自动刷新
                ptrLayout.autoRefresh();
            }
        });
    }

    /**
     * 请求最新列表数据
     */
    private void requestRefresh() {
        // result stays false when there is no presenter, when refreshFollows returns false, or
        // when it throws. The finally block then closes the header. When result is true, the
        // header stays open until showList calls finishRefresh.
        boolean result = false;
        try {
            FollowManagerPresenter presenter = getPresenter();
            if (null != presenter) {
                result = presenter.refreshFollows();
            }
        } finally {
            // 请求未发起时直接结束刷新状态
            if (!result) {
                finishRefresh();
            }
        }
    }

    /**
     * 完成刷新加载
     */
    private void finishRefresh() {
        if (null == ptrLayout) {
            return;
        }

        ptrLayout.refreshComplete();
    }

    private void loadMore() {
        FollowManagerPresenter presenter = getPresenter();
        if (null == presenter) {
            return;
        }

        presenter.loadMoreFollows();
    }

    /**
     * Destroys the refresh layout, detaches the load-more callback and the adapter from the list,
     * and clears the adapter. Every view field is left null, so later callbacks return early.
     */
    private void release() {
        titleBar = null;
        if (null != ptrLayout) {
            ptrLayout.destroy();
            ptrLayout = null;
        }

        if (null != recyclerView) {
            recyclerView.setLoadingData(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (null != followAdapter) {
            followAdapter.clear();
            followAdapter = null;
        }
    }
}
