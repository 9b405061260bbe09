/*
 * Shows a paged, vertically scrolling list of users, each row with an avatar, nickname, signature
 * and a follow toggle. onInitializeUI lays out the edge-to-edge title bar, builds the adapter over
 * dataList and asks for the first page. The list's load-more callbacks post message PAGE_FIRST,
 * which onHandleMessage turns into page++ and another requestPage. Each non-empty page is appended
 * to dataList, and a short or empty page clears hasMore, which stops further requests. Tapping
 * follow sends an add or remove request; its success callback flips the row's isFollow flag,
 * restyles the button and posts a FollowEvent on the EventBus.
 */
package com.cyvenor.ui.channel.colum;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.ImgoJsonCallBack;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.PageTracker;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.R;
import com.cyvenor.event.FollowEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.callback.ImageLoadCallback;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.net.entity.ColumHotUpEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.personalhomepage.PersonalHomePageActivity;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HotUpActivity extends BaseActivity {

    /**
     * Starting page number, also reused as the Handler message code that means "load the next
     * page", so both the list listener and onHandleMessage depend on this value.
     */
    public static final int PAGE_FIRST = 1;

    /**
     * The adapter binds rows straight from dataList, the same list instance, so appending to
     * dataList and then calling a notify method is how new rows appear.
     */
    private BaseListAdapter<ColumHotUpEntity.Data> adapter;
    private List<ColumHotUpEntity.Data> dataList = new ArrayList<>();

    /**
     * Page to request next; it starts at 1 and is incremented only in onHandleMessage, just before
     * requestPage runs.
     */
    private int page = PAGE_FIRST;
    /**
     * Expected row count of a full page; a response shorter than this is taken as the last page.
     */
    private int pageSize = 10;
    /**
     * Once false it stays false for this activity: requestPage and onHandleMessage both return
     * early, so no further pages load.
     */
    private boolean hasMore = true;
    private BigDataReporter2 statistics;

    /**
     * One click record shared by every row's handlers; its act is set once in onInitializeUI and
     * only pos changes per click, so each report sends whatever pos was set just before it.
     */
    private EventClickData clickData = new EventClickData();

    @Override
    protected int getLayoutId() {
        return com.rallerel.imgo.activity.R.layout.activity_colum_hotup;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        statistics = BigDataReporter2.getInstance();

        // Runs before the title height is adjusted, because content only extends under the status
        // bar once this flag is applied, which is why the status bar height is added below.
        addFullScreenFlag();

        // A non-positive height leaves the title bar at its layout height; otherwise the title
        // becomes the status bar height plus 44dp converted to pixels, so the 44dp strip sits
        // below the transparent status bar.
        int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            LinearLayout.LayoutParams layParams = (LinearLayout.LayoutParams) findViewById(R.id.rlTitle).getLayoutParams();
            layParams.height = statusBarHeight + ScreenUtil.dip2px(this, 44.0f);
        }

        // The adapter must exist before requestPage, since the response handler calls the
        // adapter's notify methods.
        setupList();
        findViewById(com.rallerel.imgo.activity.R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Loads page 1 directly; later pages only come through onHandleMessage.
        requestPage();
        clickData.setAct("columnist");
    }


    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.track("", "");
    }

    /**
     * 安卓5.0以上状态栏透明，内容延伸到状态栏下方
     */
    @WithTryCatchRuntime
    private void addFullScreenFlag() {
        // API 21 is the first level with Window.setStatusBarColor; on older devices nothing
        // changes and the content stays below an opaque bar.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();

            window.setStatusBarColor(Color.TRANSPARENT);

            View decorView = getWindow().getDecorView();

            // ORing keeps whatever system UI flags are already set and adds the
            // layout-under-status-bar flag.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

    }

    private void setupList() {

        final MGRecyclerView recyclerView = findViewById(com.rallerel.imgo.activity.R.id.rvList);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Anonymous adapter; setUI delegates to bind, which reads each row's data and wires click
        // handlers that capture that row's holder and data.
        adapter = new BaseListAdapter<ColumHotUpEntity.Data>(dataList) {
            @Override
            public int obtainLayoutResourceID(int viewType) {
                return com.rallerel.imgo.activity.R.layout.item_colum_hotup;
            }

            @Override
            public void setUI(CommonViewHolder holder, int position, ColumHotUpEntity.Data data, @NonNull List<Object> payloads) {
                bind(holder, position, data, payloads);
            }

            protected void bind(final CommonViewHolder holder, final int position, final ColumHotUpEntity.Data data, @NonNull List<Object> payloads) {

                // Rows without user info return before anything is set, so their views keep
                // whatever the recycled view last showed.
                if (data == null || data.user == null) {
                    return;
                }

                // Only rows with a photo URL get a circular avatar and an avatar click handler; an
                // empty URL falls back to the gray default image, and no avatar listener is set
                // here.
                if (!TextUtils.isEmpty(data.user.photo)) {
                    ImageLoader.loadImage((ImageView) holder.getView(R.id.ivHead),
                            data.user.photo,
                            ImageRequestBuilder2.from(ImageLoader.DEFAULT_OPTIONS)
                                    .setCircleCrop(true)
                                    .setFadeIn(true)
                                    .setPlaceholder(Integer.valueOf(R.drawable.icon_default_avatar_90))
                                    .build(), new ImageLoadCallback() {
                                @Override
                                public void onError() {
                                }

                                @Override
                                public void onSuccess() {
                                    holder.setImageResource(R.id.ivHead, 0);
                                }
                            });
                    // Avatar taps open the profile and report click pos 3; nickname and signature
                    // taps open the same profile with no report.
                    holder.setOnClickListener(R.id.ivHead, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PersonalHomePageActivity.start(HotUpActivity.this, data.user.uuid,
                                    data.user.accountType, 2, null);
                            clickData.setPos("3");
                            statistics.reportClick(clickData);
                        }
                    });
                } else {
                    ImageLoader.loadWithDefault((ImageView) holder.getView(R.id.ivHead), "",
                            com.rallerel.imgo.activity.R.drawable.icon_default_avatar_90_gray);
                }
                // A null or empty nickname becomes "", so a recycled row does not keep the
                // previous user's text; the signature below follows the same rule.
                holder.setText(R.id.tvNickName, TextUtils.isEmpty(data.user.nickName) ? "" : data.user.nickName);
                holder.setOnClickListener(R.id.tvNickName, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalHomePageActivity.start(HotUpActivity.this, data.user.uuid,
                                data.user.accountType, 2, null);
                    }
                });

                holder.setText(com.rallerel.imgo.activity.R.id.tvSign, TextUtils.isEmpty(data.user.sign) ? "" : data.user.sign);
                holder.setOnClickListener(com.rallerel.imgo.activity.R.id.tvSign, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalHomePageActivity.start(HotUpActivity.this, data.user.uuid,
                                data.user.accountType, 2, null);
                    }
                });

                // isFollow == 1 means followed and shows gray text on the comment background; any
                // other value shows the unfollowed label in white on the follow background.
                if (data.isFollow == 1) {
                    holder.setText(com.rallerel.imgo.activity.R.id.tvFollow, getResources().getString(R.string.channel_colum_followed));
                    holder.setTextColor(com.rallerel.imgo.activity.R.id.tvFollow, Color.GRAY);
                    holder.setBackground(com.rallerel.imgo.activity.R.id.tvFollow, getResources().getDrawable(R.drawable.bg_player_send_comment));
                } else {
                    holder.setText(com.rallerel.imgo.activity.R.id.tvFollow, getResources().getString(R.string.channel_colum_unfollowed));
                    holder.setTextColor(com.rallerel.imgo.activity.R.id.tvFollow, Color.WHITE);
                    holder.setBackground(com.rallerel.imgo.activity.R.id.tvFollow, getResources().getDrawable(com.rallerel.imgo.activity.R.drawable.bg_colum_followed));
                }

                // Click order is network check, click report, login check, then the request, so a
                // logged-out user is still reported but is sent to the login entry instead of a
                // request.
                holder.setOnClickListener(com.rallerel.imgo.activity.R.id.tvFollow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 2 表示当前没有网络
                        if (NetworkObserver.getNetworkType() == 2) {
                            ToastUtils.show(getResources().getString(R.string.player_network_disconnected));
                            return;
                        }
                        // Pos 5 marks a tap on an already-followed row, that is an unfollow, and
                        // pos 4 marks a tap to follow.
                        if (data.isFollow == 1) {
                            clickData.setPos("5");
                            statistics.reportClick(clickData);
                        } else {
                            clickData.setPos("4");
                            statistics.reportClick(clickData);
                        }

                        if (!UserManager.isLogin()) {
                            LoginEntry.login(0);
                            return;
                        }

                        // The request carries the device uid and token plus the user's uuid as
                        // artistId.
                        HttpParams params = new HttpParams();
                        params.put("uid", DeviceUtil.getUid());
                        params.put("token", DeviceUtil.getToken());
                        params.put("artistId", data.user.uuid);

                        // The branch uses isFollow as it is at tap time; the flag itself only
                        // changes in the request's success callback.
                        if (data.isFollow == 1) {
                            removeFavoriteRequest(params, holder, data);
                        } else {
                            addFavoriteRequest(params, holder, data);
                        }

                        // Posted right after the request is started, without waiting for its
                        // reply, and carrying the state the tap asks for: a followed row produces
                        // followed=false. The success callbacks post another event with the
                        // confirmed state.
                        FollowEvent followEvent = new FollowEvent(5);
                        followEvent.artistId = data.user.uuid;
                        followEvent.followed = (data.isFollow == 1) ? false : true;
                        followEvent.sourceHash = HotUpActivity.this.hashCode();
                        EventBus.post(followEvent);
                    }
                });
            }
        };

        // Both load-more callbacks post message PAGE_FIRST, which onHandleMessage turns into a
        // page bump and a request; onLoadMoreEnd does nothing.
        recyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                sendEmptyMessage(PAGE_FIRST);
            }

            @Override
            public void onLoadMoreAntepenultimate() {
                sendEmptyMessage(PAGE_FIRST);
            }

            @Override
            public void onLoadMoreEnd() {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns without a request when there is no task starter, so the button stays as it was. On
     * success it marks the row followed, restyles the button the same way bind does for isFollow 1
     * and posts a followed FollowEvent; on failure it shows the server message as a toast and
     * changes nothing.
     */
    @WithTryCatchRuntime
    private void addFavoriteRequest(@NonNull final HttpParams params, @NonNull final CommonViewHolder holder, @NonNull final ColumHotUpEntity.Data data) {
        if (getTaskStarter() == null)
            return;

        getTaskStarter().setAutoCancel(true).startRequest("https://feed.service.example/fans/addFollow", params, new ImgoJsonCallBack<JsonVoid>() {
            @Override
            public void success(JsonVoid jsonVoid) {
                // Setting the flag on the shared data object makes later rebinds of this row, and
                // the next tap's branch, see the followed state.
                data.isFollow = 1;
                holder.setText(com.rallerel.imgo.activity.R.id.tvFollow, getResources().getString(R.string.channel_colum_followed));
                holder.setTextColor(com.rallerel.imgo.activity.R.id.tvFollow, Color.GRAY);
                holder.setBackground(com.rallerel.imgo.activity.R.id.tvFollow, getResources().getDrawable(R.drawable.bg_player_send_comment));

                FollowEvent followEvent = new FollowEvent(5);
                followEvent.artistId = data.user.uuid;
                followEvent.followed = true;
                followEvent.sourceHash = hashCode();
                EventBus.post(followEvent);
            }

            @Override
            public void failed(int code, int subCode, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(code, subCode, message, throwable);

                ToastUtils.show(message);
            }
        });
    }

    /**
     * Mirror of addFavoriteRequest: on success isFollow becomes 0, the button takes the unfollowed
     * style and a FollowEvent with followed=false is posted.
     */
    @WithTryCatchRuntime
    private void removeFavoriteRequest(@NonNull final HttpParams params, @NonNull final CommonViewHolder holder, @NonNull final ColumHotUpEntity.Data data) {
        if (getTaskStarter() == null)
            return;

        getTaskStarter().setAutoCancel(true).startRequest("https://feed.service.example/fans/removeFollow", params, new ImgoJsonCallBack<JsonVoid>() {
            @Override
            public void success(JsonVoid jsonVoid) {
                data.isFollow = 0;
                holder.setText(com.rallerel.imgo.activity.R.id.tvFollow, getResources().getString(R.string.channel_colum_unfollowed));
                holder.setTextColor(com.rallerel.imgo.activity.R.id.tvFollow, Color.WHITE);
                holder.setBackground(com.rallerel.imgo.activity.R.id.tvFollow, getResources().getDrawable(com.rallerel.imgo.activity.R.drawable.bg_colum_followed));

                FollowEvent followEvent = new FollowEvent(5);
                followEvent.artistId = data.user.uuid;
                followEvent.followed = false;
                followEvent.sourceHash = hashCode();
                EventBus.post(followEvent);
            }

            @Override
            public void failed(int code, int subCode, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(code, subCode, message, throwable);

                ToastUtils.show(message);
            }
        });
    }

    /**
     * Only what == PAGE_FIRST is handled. For example, after page 1 returns 10 rows, a load-more
     * message makes page 2 and requests it; if page 2 then returns 4 rows, hasMore turns false and
     * later messages do nothing, leaving page at 2.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case PAGE_FIRST:
                if (hasMore) {
                    page++;
                    requestPage();
                }
                break;
        }
    }

    /**
     * Requests the current page with platform, page and pagesize; the first call sends page=1 and
     * pagesize=10.
     */
    private void requestPage() {
        if (getTaskStarter() == null || !hasMore)
            return;

        HttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("page", page);
        params.put("pagesize", pageSize);

        // Cached previews are received but ignored; only success feeds rows into the list.
        getTaskStarter().setAutoCancel(true).startRequest("", params, new ImgoHttpCallBack<ColumHotUpEntity>() {
            @Override
            public void previewCache(ColumHotUpEntity response) {
                onCacheReceived(response);
            }

            @Override
            public void success(ColumHotUpEntity response) {
                onDataReceived(response);
            }

            private void onCacheReceived(ColumHotUpEntity response) {
            }

            private void onDataReceived(ColumHotUpEntity response) {
                // A null or empty response is treated as the end of the list: hasMore turns false
                // and nothing is added.
                if (response == null || ListUtil.isEmpty(response.data)) {
                    hasMore = false;
                    return;
                }

                // count is the row count before appending and picks the notify path: the first
                // batch (count 0) refreshes the whole list, while later batches notify starting
                // from the first new position.
                int count = dataList.size();
                dataList.addAll(response.data);

                if (count > 0) {
                    adapter.notifyItemRangeChanged(count, dataList.size());
                } else {
                    adapter.notifyDataSetChanged();
                }

                // With pageSize 10, a reply of 10 rows keeps hasMore true; a reply of 7 rows is
                // appended and then stops further loading.
                if (response.data.size() < pageSize) {
                    hasMore = false;
                }
            }
        });
    }
}
