/*
 * Shows a paged ranking list with pull-to-refresh and load-more, plus a panel for the logged-in
 * user's own entry. onInitializeData reads activityId and cameraId from the arguments, fetches the
 * first page and, when logged in, the user's entry, then registers for user changes until
 * onDestroy. requestDevoteRank appends each page's results to devoteList, which the adapter reads,
 * while requestMyDevote feeds the panel through showMyDevote. Pull-to-refresh and camera event
 * code 7 both reset page and hasMore before refetching both.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.cyvenor.event.CameraEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.liveroom.bean.LiveHttpParam;
import com.rallerel.oversea.live.scene.bean.LiveMyDevoteEntity;
import com.rallerel.oversea.live.scene.bean.LiveRankEntity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class LiveRankDevoteListFragment extends BaseFragment2 implements UserManager.UserInfoListener {

    @BindView(R.id.rvList)
    MGRecyclerView mRecyclerView;
    @BindView(R.id.llMyDevote)
    LinearLayout mLlMyDevote;
    @BindView(R.id.ptrFrameLayout)
    CusPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.tvRank)
    TextView mTvRank;
    @BindView(R.id.ivAvatar)
    GlideCircleImageView mIvAvatar;
    @BindView(com.cyvenor.apm.R.id.tvTitle)
    TextView mTvTitle;
    @BindView(com.cyvenor.personalcenter.R.id.tvDesc)
    TextView mTvDesc;
    @BindView(com.rallerel.player.R.id.llEmpty)
    LinearLayout mLlEmpty;
    /**
     * Read from the arguments and sent with both requests; both stay null when no arguments were
     * given.
     */
    public String activityId;
    public String cameraId;
    /**
     * page is the next page to request. It starts at 1, rises by one after each non-null success,
     * and goes back to 1 only on refresh or camera event 7.
     */
    int page = 1;
    boolean hasMore = true;
    /**
     * isLoading is set before a list request and cleared in both success and fail. Together with
     * hasMore, it stops requestDevoteRank while a page is in flight or after the last page.
     */
    boolean isLoading;
    BaseListAdapter<LiveDevoteRankModel> devoteAdapter;
    /**
     * The adapter reads this same list, so any change to it must be followed by
     * notifyDataSetChanged, as the success handler does.
     */
    public List<LiveDevoteRankModel> devoteList = new ArrayList<>();
    /**
     * Holds the last result for the user's own entry, set by the callback; the panel click uses
     * its data and does nothing when it is missing.
     */
    LiveMyDevoteEntity myDevoteEntity;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_live_rank_devote_list;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        devoteAdapter = new LiveRankDevoteListFragment$1(this, devoteList, getLayoutInflater());
        mRecyclerView.setAdapter(devoteAdapter);
        // Both load-more callbacks make the same request and rely on its isLoading and hasMore
        // guard to drop repeats.
        mRecyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestDevoteRank();
            }

            @Override
            public void onLoadMoreAntepenultimate() {
                requestDevoteRank();
            }
        });

        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page and hasMore first lets the guarded request start over from page
                // 1, even after the last page was reached. If a load is still running,
                // requestDevoteRank returns early and only the user-entry request goes out.
                page = 1;
                hasMore = true;
                requestDevoteRank();
                requestMyDevote();
            }
        });
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            activityId = data.getString("bundle_activity_id");
            cameraId = data.getString("bundle_camera_id");
        }
        requestDevoteRank();
        // The user's entry is fetched here only when logged in; later changes reach it through
        // onUserInfoChanged.
        if (UserManager.isLoggedIn()) {
            requestMyDevote();
        }
        // Pairs with removeListener in onDestroy, so callbacks stop once the fragment is
        // destroyed.
        UserManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        UserManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    /**
     * 当用户状态改变的回调
     */
    @Override
    public void onUserInfoChanged(@Nullable UserInfo info) {
        // Runs on every user info change, without checking login state first.
        requestMyDevote();
    }

    @OnClick(R.id.llMyDevote)
    @WithTryCatchRuntime
    public void onClick(View v) {
        // A logged-in user with a loaded entry opens their own homepage using the stored
        // accountType, and a logged-out user is sent to login. A logged-in user whose entry has
        // not loaded gets no response.
        if (v.getId() == R.id.llMyDevote) {
            if (UserManager.isLoggedIn()) {
                if (this.myDevoteEntity != null && myDevoteEntity.data != null) {
                    FantuanUserHomepageActivity.startHomepageSimple(getActivity(), DeviceUtil.getUid(),
                            myDevoteEntity.data.accountType, "");
                }
            } else {
                LoginEntry.login();
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        // super runs first, so the base class still handles every event before the camera check.
        super.onEventMessage(event);
        if (event instanceof CameraEvent) {
            // camera event type 7 reloads both rankings
            if (event.getEventCode() == 7) {
                page = 1;
                hasMore = true;
                requestDevoteRank();
                requestMyDevote();
            }
        }
    }

    @WithTryCatchRuntime
    public void requestDevoteRank() {
        // Returns without requesting when no requester is available, a page is already loading, or
        // the server reported no more pages.
        if (getRequester() == null || isLoading || !hasMore) {
            return;
        }
        isLoading = true;
        HttpParams httpParam = new LiveHttpParam();
        httpParam.put("activityId", activityId);
        httpParam.put("cameraId", cameraId);
        httpParam.put("topType", "rankdevote");
        httpParam.put("page", page);
        // Preview callbacks are ignored, and only success changes the list.
        getRequester().withCache(true).request("https://api.example/live/toplist", httpParam, new ImgoHttpCallBack<LiveRankEntity>() {
            @Override
            public void onPreviewData(LiveRankEntity liveRankEntity) {
            }

            @WithTryCatchRuntime
            @Override
            public void success(LiveRankEntity resultData) {
                isLoading = false;
                if (resultData != null) {
                    mRecyclerView.setLoadStatus(true);
                    hasMore = resultData.data.hasMore;
                    // Page 1 replaces the list: it is cleared, then one type 1 model holding the
                    // whole topList goes first, followed by one type 0 model per listData entry. A
                    // first page with 3 top entries and 10 list entries gives 11 rows and moves
                    // page to 2; a second page of 10 then appends to 21 rows.
                    if (page == 1) {
                        devoteList.clear();
                        if (resultData.data.topList != null && !resultData.data.topList.isEmpty()) {
                            devoteList.add(new LiveDevoteRankModel(1, resultData.data.topList));
                        }
                    }
                    if (resultData.data.listData != null && !resultData.data.listData.isEmpty()) {
                        for (LiveRankEntity.DataBean dataBean : resultData.data.listData) {
                            devoteList.add(new LiveDevoteRankModel(0, dataBean));
                        }
                    }
                    page++;
                    checkShowEmpty();
                    devoteAdapter.notifyDataSetChanged();
                }
                // These run even when resultData is null, so loading and refreshing end; a null
                // result leaves page, hasMore and the list unchanged.
                mRecyclerView.loadComplete();
                mRecyclerView.notifyBottomHeightChanged();
                mPtrFrameLayout.refreshComplete();
                LiveEventUtil.postEventBus(5);
            }

            @Override
            public void fail(int errorCode, String msg) {
                // Failure keeps page and hasMore, so the next load-more asks for the same page
                // again.
                isLoading = false;
                mRecyclerView.loadComplete();
                mPtrFrameLayout.refreshComplete();
                mRecyclerView.setLoadStatus(false);
            }
        });
    }

    @WithTryCatchRuntime
    public void requestMyDevote() {
        if (getRequester() == null) {
            return;
        }
        HttpParams httpParam = new LiveHttpParam();
        httpParam.put("activityId", activityId);
        httpParam.put("cameraId", cameraId);
        getRequester().withCache(true).request("https://api.example/live/my-top-devote", httpParam, new LiveRankDevoteListFragment$5(this));
    }

    @WithTryCatchRuntime
    public void showMyDevote(@Nullable LiveMyDevoteEntity.DataBean data) {
        // Rank and content come from the response, while avatar and nickname come from the current
        // user's info. Nothing is updated when data is null or the user is not logged in.
        if (data == null) return;
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {
            mTvRank.setText(data.rank);
            ImageLoader.loadImage(mIvAvatar, userInfo.getAvatar(), com.teltenix.R.drawable.icon_default_avatar_login);
            mTvTitle.setText(userInfo.nickname);
            mTvDesc.setText(data.content);
        }
    }

    @WithTryCatchRuntime
    final void checkShowEmpty() {
        // Called after each successful non-null list response, so the empty view tracks the list
        // contents.
        if (devoteList == null || devoteList.isEmpty()) {
            DialogUtils.setViewVisibility(mLlEmpty, View.VISIBLE);
        } else {
            DialogUtils.setViewVisibility(mLlEmpty, View.GONE);
        }
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }
}
