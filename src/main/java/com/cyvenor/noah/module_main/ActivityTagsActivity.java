/*
 * Shows one activity's page: a header with the owner's avatar, name, play count and description,
 * and a paged staggered grid of the activity's videos. Once an activity id arrives in the intent
 * extras, two requests run side by side: one fills the header and the other fills the shared video
 * list, which is appended page by page as the user scrolls. Following the owner goes through login
 * first if needed: a pending flag is resumed by the login listener. Exposure tracking is started
 * on resume and after the first page, and stopped on stop.
 */
package com.cyvenor.noah.module_main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.cyvenor.noah.compc_play.helper.LoginHelper;
import com.cyvenor.noah.compc_play.stats.PlayerStats;
import com.cyvenor.noah.comp_play_list.manager.PlayListManager;
import com.cyvenor.noah.datalib.ActivityModule;
import com.cyvenor.noah.datalib.Avatar;
import com.cyvenor.noah.datalib.ProductionModule;
import com.cyvenor.noah.datalib.media.VideoInfo;
import com.cyvenor.noah.datalib.net.BaseNetWorkModule;
import com.cyvenor.noah.datalib.networkpacket.FollowResult;
import com.cyvenor.noah.imagelib.NoahDrawView;
import com.cyvenor.noah.module_main.adapter.ActivityVideoAdapter;
import com.cyvenor.noah.module_main.report.exposure.ExposureTracker;
import com.cyvenor.noah.network.BaseNetCallback;
import com.cyvenor.noah.network.RequestParams2;
import com.cyvenor.noah.network.noahapi.NoahApi;
import com.cyvenor.noah.pro_framework.medium.navigator.MediaNavigator;
import com.cyvenor.noah.pro_framework.medium.provider.DeviceIdProvider;
import com.cyvenor.noah.pro_framework.service.event.EventFactory;
import com.cyvenor.noah.pro_framework.service.login.callback.LoginStateListener;
import com.cyvenor.noah.toolslib.LocaleUtil;
import com.cyvenor.noah.toolslib.RegionConfig;
import com.cyvenor.noah.toolslib.anim.ViewAnimator;
import com.cyvenor.noah.toolslib.settings.AppSettings;
import com.cyvenor.noah.toolslib.thread.ThreadDispatcher;
import com.cyvenor.noah.toolslib.toast.ToastUtil;
import com.cyvenor.noah.viewlib.loadMoreView.LoadMoreRecycleView;
import com.cyvenor.noah.viewlib.loading.RetryListener;
import com.cyvenor.noah.youliao.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "")
public class ActivityTagsActivity extends StaggeredGridLayoutActivity implements View.OnClickListener, ActivityVideoAdapter.OnActionListener {
    /**
     * Header views, found in initContent from the inflated headerView and filled by
     * activityCallback.
     */
    private NoahDrawView headIcon;
    private TextView userNameText;
    private TextView collectionNameText;
    private TextView useTimeText;
    private TextView detailText;
    private ImageView followIcon;
    private ImageView alreadyFollowIcon;

    private View headerView;
    private ActivityVideoAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so adding to it and then notifying the
     * adapter is what updates the grid.
     */
    private List<VideoInfo> videos = new ArrayList<>();
    /**
     * Set when a follow tap needs login first; loginCallback clears it and sends the follow once
     * login completes.
     */
    private boolean followPending = false;
    private String activityId;
    private boolean loading = false;
    private boolean hasMore = true;
    /**
     * One-based page of videos last requested; also sent with the activity info request.
     */
    private int pageNum = 1;
    private ExposureTracker exposureTracker = new ExposureTracker();
    /**
     * Null until activityCallback receives data; the follow tap does nothing while it is null.
     */
    private ActivityModule activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the listener is removed when the activity is
        // destroyed.
        DeviceIdProvider.getInstance().registerLoginListener(loginCallback);
    }

    @Override
    public void join(View v) {
        // Joining is delegated to LoginHelper with the activity id read from the intent.
        LoginHelper.getInstance().joinActivity(this, activityId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DeviceIdProvider.getInstance().unregisterLoginListener(loginCallback);
    }

    @Override
    protected void initContent() {
        adapter = new ActivityVideoAdapter(ActivityTagsActivity.this, videos);
        // Inflated against the recycler view without attaching, so it gets matching layout params;
        // the adapter adds it as a header only after the first successful video response.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_noah_collection_header, getRecyclerView(), false);
        followIcon = headerView.findViewById(R.id.collection_follow_icon);
        followIcon.setOnClickListener(this);
        alreadyFollowIcon = headerView.findViewById(R.id.collection_already_follow_icon);
        headIcon = headerView.findViewById(R.id.collection_head_icon);
        userNameText = headerView.findViewById(R.id.collection_user_name);
        collectionNameText = headerView.findViewById(R.id.collection_name);
        useTimeText = headerView.findViewById(R.id.collection_use_time);
        detailText = headerView.findViewById(R.id.collection_detaile);
        // The description line is forced visible for this page.
        detailText.setVisibility(View.VISIBLE);

        adapter.setOnActionListener(ActivityTagsActivity.this);
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        getRecyclerView().setOnLoadMoreListener(loadMoreListener);
        getRecyclerView().addOnScrollListener(exposureTracker);
        getRecyclerView().setAdapter(adapter);
        // Runs after every header view is found, because the requests it starts have callbacks
        // that write into those views.
        handleIntent(getIntent());
        setRetryListener(new RetryListener() {
            @Override
            public void onRetry() {
                // Retry goes back to the first page so the video response takes the full-refresh
                // branch.
                pageNum = 1;
                hideError();
                onScrollUp();
            }
        });
    }

    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // With no extras, no activity id is set and nothing is loaded.
        if (null != bundle) {
            activityId = bundle.getString("");
            onScrollUp();
        }
    }

    private void onScrollUp() {
        // Both requests need an activity id; an empty or null id leaves the page unloaded.
        if (!TextUtils.isEmpty(activityId)) {
            requestActivityInfo();
            requestVideos();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        followPending = false;
        if (getRecyclerView() != null) {
            exposureTracker.startTracking(getRecyclerView());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (getRecyclerView() != null) {
            exposureTracker.stopTracking(getRecyclerView());
        }
    }

    private void requestActivityInfo() {
        RequestParams2 requestParams = new RequestParams2.RequestParamsBuilder()
                .put("", activityId)
                .put("pageNum", Integer.toString(pageNum))
                .build();
        NoahApi.activityService().getActivityInfo(requestParams, activityCallback);
    }

    private void requestVideos() {
        RequestParams2 requestParams = new RequestParams2.RequestParamsBuilder()
                .put("", activityId)
                .put("pageNum", Integer.toString(pageNum))
                .build();
        NoahApi.activityService().getActivityVideos(requestParams, videosCallback);
    }

    private int getJoinIconResId() {
        // Picks the join icon by region and locale. Multi-language builds use the Hong Kong icon
        // for Hong Kong, the English icon for English, and the default otherwise; single-language
        // builds always use the default.
        if (RegionConfig.isMultiLanguage()) {
            if (LocaleUtil.isHongKong()) {
                return R.mipmap.ic_noah_join_activity_hk;
            } else if (LocaleUtil.isEnglish()) {
                return R.mipmap.ic_noah_join_en;
            } else {
                return R.mipmap.ic_noah_join_activity;
            }
        } else {
            return R.mipmap.ic_noah_join_activity;
        }
    }

    private void updateEmptyState() {
        // Called after every video response. An empty list hides the header and shows the error
        // view, whose retry listener reloads page one.
        if (videos.isEmpty()) {
            headerView.setVisibility(View.GONE);
            showError();
        } else {
            headerView.setVisibility(View.VISIBLE);
            hideError();
        }
    }

    private BaseNetCallback<BaseNetWorkModule<ActivityModule>> activityCallback = new BaseNetCallback<BaseNetWorkModule<ActivityModule>>() {

        @Override
        public void onSuccess(BaseNetWorkModule<ActivityModule> netResult) {
            activity = netResult.getData();
            if (null != activity) {
                try {
                    Gson gson = new Gson();
                    // The avatar arrives as a JSON string; a parse failure is caught so the rest
                    // of the header is still filled.
                    Avatar avatar = gson.fromJson(activity.getAvatar(), Avatar.class);
                    headIcon.setNetImage(avatar.getL());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The follow button is only made visible here; an already followed owner leaves it
                // as inflated.
                if (!activity.isFollowed()) {
                    followIcon.setVisibility(View.VISIBLE);
                }
                setTitleText(activity.getName());
                userNameText.setText("@" + activity.getOwnerNickname());
                collectionNameText.setText(" " + getString(R.string.noah_activity_collection));
                useTimeText.setText(activity.getPlayCountStr() + getString(R.string.noah_count_of_opus));
                detailText.setText(activity.getDescription());
                headIcon.setOnClickListener(ActivityTagsActivity.this);
                userNameText.setOnClickListener(ActivityTagsActivity.this);
            }
        }

        @Override
        public void onFailure(BaseNetWorkModule<ActivityModule> netResult) {

        }

        @Override
        public void onNetFailure(Throwable error) {

        }
    };

    private BaseNetCallback<BaseNetWorkModule<ProductionModule>> videosCallback = new BaseNetCallback<BaseNetWorkModule<ProductionModule>>() {

        @Override
        public void onSuccess(BaseNetWorkModule<ProductionModule> netResult) {
            // Clears the load-more state first so the next scroll can trigger another page even if
            // the data is null.
            loading = false;
            getRecyclerView().setLoading(false);
            ProductionModule productionModule = netResult.getData();
            if (null != productionModule) {
                // New videos go in after the header and the videos already shown.
                int size = videos.size() + 1;
                hasMore = productionModule.isMore();
                videos.addAll(productionModule.getVideos());

                // The header is added once, on the first successful response.
                if (adapter.isHeaderEmpty()) {
                    adapter.addHeaderView(headerView);
                }

                // The first page refreshes everything, starts exposure tracking after a 500 ms
                // delay so items can lay out, and sets the join button icon.
                if (pageNum == 1) {
                    adapter.notifyDataSetChanged();
                    ThreadDispatcher.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exposureTracker.startTracking(getRecyclerView());
                        }
                    }, 500);
                    setJoinImageResource(getJoinIconResId());
                } else {
                    adapter.notifyItemRangeInserted(size, productionModule.getVideos().size());
                }
            }
            updateEmptyState();
        }

        @Override
        public void onFailure(BaseNetWorkModule<ProductionModule> netResult) {
            ToastUtil.show(netResult.getMsg());
            getRecyclerView().setLoading(false);
            updateEmptyState();
        }

        @Override
        public void onNetFailure(Throwable error) {
            // Undoes the increment made by load-more, so the next scroll asks for the same page
            // again. For example, a failed page 3 leaves pageNum at 2, and the next scroll
            // requests page 3.
            pageNum--;
            getRecyclerView().setLoading(false);
            updateEmptyState();
        }
    };

    private LoadMoreRecycleView.OnLoadMoreListener loadMoreListener = new LoadMoreRecycleView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Nothing is requested once the server reports no more pages; the page number is
            // raised before the request goes out.
            if (hasMore) {
                pageNum++;
                requestVideos();
            }
        }
    };

    private BaseNetCallback<BaseNetWorkModule<FollowResult>> followCallback = new BaseNetCallback<BaseNetWorkModule<FollowResult>>() {
        @Override
        public void onSuccess(BaseNetWorkModule<FollowResult> netResult) {
            if (netResult != null) {
                FollowResult data = netResult.getData();
                if (data != null) {
                    // A status other than 1 means the follow was not accepted.
                    if (data.getStatus() != 1) {
                        // Follow was not accepted: restore the follow button
                        ViewAnimator.revertFollow(followIcon, alreadyFollowIcon);
                        followIcon.setClickable(true);
                    } else {
                        // On success, two event-bus events are posted so other screens can react
                        // to the new follow.
                        EventBus.getDefault().post(EventFactory.create(1006, null));
                        EventBus.getDefault().post(EventFactory.create(1035, null));
                    }
                }
            }
        }

        @Override
        public void onFailure(BaseNetWorkModule<FollowResult> netResult) {
            // Both failure paths undo the optimistic follow animation and make the button tappable
            // again.
            ViewAnimator.revertFollow(followIcon, alreadyFollowIcon);
            followIcon.setClickable(true);
        }

        @Override
        public void onNetFailure(Throwable error) {
            ViewAnimator.revertFollow(followIcon, alreadyFollowIcon);
            followIcon.setClickable(true);
        }
    };

    private LoginStateListener loginCallback = new LoginStateListener() {
        @Override
        public void onLogin() {
            if (followPending) {
                followPending = false;
                onScrollDown();
            }
        }

        @Override
        public void onLogout() {
        }
    };

    @Override
    public void onClick(View view) {
        if (view == followIcon) {
            if (null != activity) {
                // Taps before the activity info has loaded are ignored, because the follow request
                // needs the owner id.
                if (!DeviceIdProvider.getInstance().isLogin()) {
                    // Log in first; the follow is resumed by loginCallback
                    followPending = true;
                    PlayListManager.getInstance().startLogin();
                } else {
                    onScrollDown();
                }
            }
        } else if (view == headIcon || view == userNameText) {
            MediaNavigator.openUserHome(activity.getOwnerId());
        }
    }

    /**
     * Optimistic follow: the button animates to the followed state and is disabled before the
     * request is sent; followCallback reverts it if the follow fails. Called directly from a tap
     * when logged in, or from loginCallback after login.
     */
    public void onScrollDown() {
        ViewAnimator.animateFollow(followIcon, alreadyFollowIcon);
        followIcon.setClickable(false);
        AppSettings.recordFollow();
        RequestParams2 requestParams = new RequestParams2.RequestParamsBuilder()
                .putObject("followedId", (Object) activity.getOwnerId())
                .build();
        NoahApi.userService().followUser(requestParams, followCallback);
    }

    @Override
    public void onVideoClick(int position) {
        Gson gson = new Gson();
        // Passes the whole current list as JSON, along with the current page and position, so the
        // player can continue from the same list and paging point.
        MediaNavigator.openVideoPlayer(gson.toJson(videos), 5, pageNum, activityId, position, 10, "", activityId);
    }

    /**
     * Starts VideosActivity with the list JSON kept in AppSettings rather than in the bundle; the
     * bundle carries only the paging and position values.
     */
    private void openVideos(String data, int type, int page, String tag, int position) {
        Bundle bundle = new Bundle();
        AppSettings.saveVideoListJson(data);
        bundle.putInt("type", type);
        bundle.putInt("page", page);
        bundle.putString("", tag);
        bundle.putString("", "3");
        bundle.putString("fpid", activityId);
        bundle.putInt("position", position);

        Intent intent = new Intent(ActivityTagsActivity.this, VideosActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResumeExtra() {
        super.onResumeExtra();
        // Page-view statistics for this screen are tagged with the current activity id.
        sendNoahNewPv("noah_activity", activityId);
        sendNoahPv("", activityId);
        PlayerStats.getInstance().onPageResume();
    }
}
