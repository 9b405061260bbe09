/*
 * Shows a paged ranking list that supports pull-to-refresh and load-more, with each page fetched
 * over HTTP. onInitializeData reads activityId and cameraId from the arguments and requests the
 * first page. Pull-to-refresh and LiveRoomEvent code 7 reset page and hasMore and then request
 * again, while scrolling near the end requests the next page. A successful request appends the
 * returned entries through rankAdapter, clearing it first when page is 1, and finish then updates
 * the empty view. page and hasMore form the shared paging state that all of these paths read and
 * write.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.imgo.widget.shape.RoundRectShape2;
import com.rallerel.player.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.LiveRoomEvent;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.liveroom.bean.LiveHttpParam;
import com.rallerel.oversea.live.scene.bean.LiveRankEntity;
import com.cyvenor.ui.liveroom.command.LiveRoomCommand;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.CommonRecyclerAdapter;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播榜
 */
public class LiveRankStarListFragment extends BaseFragment2 {
    @BindView(com.rallerel.imgo.activity.R.id.ptrFrameLayout)
    CusPtrFrameLayout mPtrFrameLayout;
    @BindView(com.rallerel.imgo.activity.R.id.rvList)
    MGRecyclerView mRecyclerView;
    @BindView(R.id.llEmpty)
    LinearLayout mLlEmpty;

    /**
     * Built in onInitializeUI over rankList, the same list that checkShowEmpty inspects.
     */
    CommonRecyclerAdapter<LiveRankEntity.DataBean> rankAdapter;
    /**
     * The 1-based page number the next request sends; it advances only after a successful response
     * with a non-null list.
     */
    int page = 1;
    /**
     * Set to false once a response brings no items; requestStarRank then does nothing until a
     * refresh or an event sets it back to true.
     */
    boolean hasMore = true;
    public List<LiveRankEntity.DataBean> rankList = new ArrayList<>();
    public String activityId;
    public String cameraId;//摄像头cameraId


    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        rankAdapter = new CommonRecyclerAdapter<LiveRankEntity.DataBean>(rankList, getLayoutInflater()) {
            @WithTryCatchRuntime
            @Override
            public void setUI(@NonNull ViewHolder holder, int itemPosition, @NonNull LiveRankEntity.DataBean data, @NonNull List<Object> payLoads) {
                holder.setText(com.rallerel.imgo.activity.R.id.tvRank, data.rank);
                holder.setImageByUrl(getActivity(), com.rallerel.imgo.activity.R.id.ivAvatar, data.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);
                holder.setText(com.cyvenor.apm.R.id.tvTitle, data.nickName);
                holder.setText(com.cyvenor.personalcenter.R.id.tvDesc, data.content);
                // The support button gets a rounded background filled with a theme color, with no
                // stroke and a 50 dp corner radius converted to pixels for the current screen.
                holder.getView(com.rallerel.imgo.activity.R.id.tvSupport).setBackground(new ShapeDrawable(new RoundRectShape2().setColor(getResources().getColor(com.teltenix.R.color.color_v60_mgtv)).setStroke(false).setRadius(ScreenUtil.dpToPx((Context) getActivity(), 50.0F))));
                // Listeners are set again on every bind, so a recycled holder acts on the entry it
                // now shows rather than on an earlier one.
                holder.setOnClickListener(com.rallerel.imgo.activity.R.id.tvSupport, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged-in users send LiveRoomCommand 5 carrying the entry's uid and
                        // nickName; everyone else is sent to login and no command is sent.
                        if (SessionManager.isLoggedInNow()) {
                            LiveRoomCommand command = new LiveRoomCommand(5);
                            command.params = new String[]{data.uid, data.nickName};
                            LiveRankStarListFragment.this.sendCommand(command);
                        } else {
                            LoginEntry.start();
                        }
                    }
                });
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the entry's user homepage using its uid and accountType, with an
                        // empty string as the last argument.
                        FantuanUserHomepageActivity.start(getActivity(), data.uid, data.accountType, "");
                    }
                });
            }

            @Override
            public int obtainLayoutResourceID(int viewType) {
                // Every view type uses the same item layout, so viewType is ignored.
                return com.rallerel.imgo.activity.R.layout.item_live_rank_star_template;
            }
        };
        mRecyclerView.setAdapter(rankAdapter);
        // Both load-more callbacks issue the same request; once the last page has been reached,
        // the hasMore check stops further calls.
        mRecyclerView.setLoadingData(new MGRecyclerView.LoadMoreCallback() {
            @Override
            public void onLoadMore() {
                requestStarRank();
            }

            @Override
            public void onLoadMoreAntepenultimate() {
                requestStarRank();
            }
        });
        // Keeps horizontal drags from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(@NonNull PtrFrameLayout frame, @NonNull View content, @NonNull View header) {
                // A refresh may start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(@NonNull PtrFrameLayout frame) {
                // hasMore must be reset as well, or requestStarRank would return at once after the
                // last page had been reached.
                page = 1;
                hasMore = true;
                requestStarRank();
            }
        });
    }


    /**
     * 处理外部数据
     */
    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both ids stay null, and the first request is still sent with them.
        if (bundle != null) {
            activityId = bundle.getString("bundle_activity_id");
            cameraId = bundle.getString("bundle_camera_id");
        }
        requestStarRank();
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_live_rank_star_list;
    }

    @WithTryCatchRuntime
    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);
        if (event instanceof LiveRoomEvent) {
            // Reloads the ranking from the first page on a LiveRoomEvent with code 7.
            if (event.getEventCode() == 7) {
                page = 1;
                hasMore = true;
                requestStarRank();
            }
        }
    }

    @WithTryCatchRuntime
    public void requestStarRank() {
        // Returns without a request when there is no task starter or when paging has already
        // ended.
        if (getTaskStarter() == null || !hasMore) {
            return;
        }
        HttpParams httpParams = new LiveHttpParam();
        httpParams.put("activityId", activityId);
        httpParams.put("cameraId", cameraId);
        httpParams.put("topType", "rankstart");
        httpParams.put("page", page);
        getTaskStarter().setEnabled(true).request("https://rank-api.example/live/toplist", httpParams, new ImgoHttpCallBack<LiveRankEntity>() {
            @Override
            public void success(LiveRankEntity data) {
                // Both loading indicators are stopped before the null check below, so they also
                // end when the body is missing.
                mPtrFrameLayout.refreshComplete();
                // A null body or an empty list ends paging. Example: page 1 returns 20 entries, so
                // hasMore stays true and page becomes 2; page 2 returns an empty list, so hasMore
                // turns false and later load-more calls do nothing.
                hasMore = data != null && data.data != null && !data.data.isEmpty();
                mRecyclerView.loadMoreComplete();
                // Clearing on page 1 makes a refresh replace the old entries; because this runs
                // before the null check, a first page with no body leaves the list empty.
                if (page == 1) {
                    rankAdapter.clearDataList();
                }
                if (data == null || data.data == null) {
                    return;
                }
                // page advances even when the list is empty but not null.
                page++;
                rankAdapter.addData(data.data);
            }

            @Override
            public void error(String msg, Throwable e, int code) {
                // On error the list, page and hasMore are left unchanged, so a later load-more
                // asks for the same page again.
                mPtrFrameLayout.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void finish() {
                super.finish();
                // The empty view is updated here, after success or error has had its chance to
                // change the list.
                checkShowEmpty();
            }
        });
    }

    @WithTryCatchRuntime
    final void checkShowEmpty() {
        // Shows the empty view when rankList is null or has no items, and hides it otherwise.
        DialogUtils.setViewVisibility(mLlEmpty, rankList != null && !rankList.isEmpty() ? View.GONE : View.VISIBLE);
    }

}
