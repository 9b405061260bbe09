/*
 * Shows a paged star ranking list in a pull-to-refresh recycler view, and gives each row a support
 * button and a tap that opens the user's homepage. requestStarRank sends activityId, cameraId and
 * page to the server with an AudioLiveRankStarListFragment$4 callback built from this fragment.
 * The adapter renders rankList. The page and hasMore fields gate every request, and both
 * pull-to-refresh and a LiveRoomEvent with code 7 reset them to page 1 before reloading.
 * checkShowEmpty shows or hides the empty view depending on rankList.
 */
package com.cyvenor.ui.audioroom.detail.fragment.rank;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.shape.RoundedShape;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.LiveRoomEvent;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.audioroom.event.AudioSceneEvent;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.ui.liveroom.bean.LiveHttpParam;
import com.rallerel.oversea.live.scene.bean.LiveRankEntity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.widget.CommonRecyclerAdapter;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class AudioLiveRankStarListFragment extends BaseFragment2 {
    @BindView(R.id.ptrFrameLayout)
    CusPtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.rvList)
    MGRecyclerView mRecyclerView;
    @BindView(com.rallerel.player.R.id.llEmpty)
    LinearLayout mLlEmpty;

    /**
     * Created in onInitializeUI around rankList, so it stays null until the UI is initialized.
     */
    CommonRecyclerAdapter<LiveRankEntity.DataBean> adapter;
    /**
     * Page number sent with each request; it starts at 1, and pull-to-refresh and the reload event
     * set it back to 1. Nothing in this class advances it.
     */
    int page = 1;
    /**
     * When false, requestStarRank returns without sending anything, which stops load-more; only
     * the two reset paths set it back to true.
     */
    boolean hasMore = true;
    /**
     * Read from the fragment arguments; they stay null when there are no arguments or a key is
     * absent, and are sent to the server unchanged.
     */
    public String activityId, cameraId;
    /**
     * Starts as an empty list and is handed to the adapter; checkShowEmpty also decides the empty
     * view from it.
     */
    public List<LiveRankEntity.DataBean> rankList = new ArrayList<>();

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_audio_live_rank_star_list;
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new CommonRecyclerAdapter<LiveRankEntity.DataBean>(rankList, getLayoutInflater()) {
            @Override
            public int obtainLayoutResourceID(int type) {
                // Every view type uses this one row layout.
                return R.layout.item_audio_live_rank_star_template;
            }

            @Override
            @WithTryCatchRuntime
            public void setUI(@NonNull CommonViewHolder holder, int itemPosition, @NonNull LiveRankEntity.DataBean data, @NonNull List<Object> payLoads) {
                holder.setText(R.id.tvRank, data.rank);
                holder.setImageByUrl(getActivity(), R.id.ivAvatar, data.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);
                holder.setText(com.cyvenor.apm.R.id.tvTitle, data.nickName);
                holder.setText(com.cyvenor.personalcenter.R.id.tvDesc, data.content);
                // A new rounded background, with a 50dp radius converted to pixels, is built on
                // every bind.
                holder.getView(R.id.tvSupport).setBackground(new ShapeDrawable(new RoundedShape()
                        .setColor(getResources().getColor(com.teltenix.R.color.color_v60_mgtv))
                        .setStroke(false)
                        .setRadius(ScreenUtil.dip2px((Context) getActivity(), 50f)))
                );
                holder.setOnClickListener(R.id.tvSupport, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user posts an AudioSceneEvent with code 5 that carries the
                        // row's uid and nickname; anyone else is sent to login instead.
                        if (SessionManager.isLogin()) {
                            AudioSceneEvent audioSceneEvent = new AudioSceneEvent(5);
                            audioSceneEvent.params = new String[]{data.uid, data.nickName};
                            sendEvent(audioSceneEvent);
                        } else {
                            LoginEntry.start();
                        }
                    }
                });
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the rest of the row opens the user's homepage by uid and account
                        // type, with an empty string as the third argument.
                        FantuanUserHomepageActivity.start(getActivity(), data.uid, data.accountType, "");
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
        // Both load-more callbacks only call requestStarRank, so its guard on hasMore and on the
        // task starter decides whether anything is sent.
        mRecyclerView.setLoadingData(new MGRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                requestStarRank();
            }

            @Override
            public void onLoadMoreAntepenultimate() {
                requestStarRank();
            }
        });
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(@NonNull PtrFrameLayout frame, @NonNull View content, @NonNull View header) {
                // A refresh starts only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(@NonNull PtrFrameLayout frame) {
                // These are reset before the request so that a refresh asks for page 1, even after
                // hasMore has gone false.
                page = 1;
                hasMore = true;
                requestStarRank();
            }
        });
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityId = bundle.getString("bundle_activity_id");
            cameraId = bundle.getString("bundle_camera_id");
        }
        // This runs after the ids are read, so the first request carries them.
        requestStarRank();
    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);
        // Only a LiveRoomEvent with code 7 reloads, from the first page.
        if (event instanceof LiveRoomEvent && event.getEventCode() == 7) {
            // 收到该事件后刷新榜单
            page = 1;
            hasMore = true;
            requestStarRank();
        }
    }

    @WithTryCatchRuntime
    public void requestStarRank() {
        // Skips the request when no task starter is available or when no more pages remain.
        if (getTaskStarter() == null || !hasMore) {
            return;
        }
        HttpParams httpParams = new LiveHttpParam();
        httpParams.put("activityId", activityId);
        httpParams.put("cameraId", cameraId);
        httpParams.put("topType", "rankstart");
        httpParams.put("page", Integer.valueOf(page));

        // Retry is enabled, and the callback object is given this fragment.
        getTaskStarter().setRetry(true)
                .startTask("https://live.api.example/live/toplist", httpParams,
                        new AudioLiveRankStarListFragment$4(this));
    }

    /**
     * 根据是否有数据显示或者关闭空页
     */
    @WithTryCatchRuntime
    final void checkShowEmpty() {
        // A null or empty list shows the empty view; any entries hide it.
        if (rankList == null || rankList.isEmpty()) {
            DialogUtils.setViewVisibility(mLlEmpty, View.VISIBLE);
        } else {
            DialogUtils.setViewVisibility(mLlEmpty, View.GONE);
        }
    }

}
