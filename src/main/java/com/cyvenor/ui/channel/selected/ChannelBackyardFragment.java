/*
 * Shows one channel's home page as a pull-to-refresh list of modules, then fills in extra data for
 * some modules step by step. loadData draws any cached index at once and requests a fresh one.
 * applyIndex turns each index into RenderData rows, and fresh data starts a chain of handler
 * messages that loads UPGC, filter, star, suggestion and rank data in that order, one step at a
 * time, governed by extraStep, loadingBusy and retryCount. Click listeners turn module and item
 * taps into jumps, page swaps, follow toggles and report events. A weakly held user listener
 * reloads the index whenever the login state changes.
 */
package com.cyvenor.ui.channel.selected;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.login.LoginLauncher;
import com.rallerel.imgo.net.HttpCache;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtils;
import com.rallerel.imgo.util.Logger;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.mglive.utils.LiveRoomLauncher;
import com.rallerel.mpdt.statistics.recommand.RecommendEvent;
import com.cyvenor.common.jump.JumpKind;
import com.cyvenor.common.jump.JumpManager;
import com.cyvenor.common.jump.JumpParams;
import com.cyvenor.common.jump.SuggestJumpKind;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.ChannelChangeEntity;
import com.cyvenor.net.entity.ChannelChangeEntity.DataBean.RowsBean;
import com.cyvenor.net.entity.ChannelFilterNewEntity;
import com.cyvenor.net.entity.ChannelGuessEntity;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.ChannelIndexEntity.DataBean;
import com.cyvenor.net.entity.ChannelIndexEntity.DataBean.ModuleDataBean;
import com.cyvenor.net.entity.ChannelRankEntity;
import com.cyvenor.net.entity.ChannelStarEntity;
import com.cyvenor.net.entity.ChannelUpgcEntity;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.channel.common.adapter.ChannelRenderAdapter;
import com.cyvenor.ui.channel.common.listener.ChannelItemActions;
import com.cyvenor.ui.channel.common.bean.ChannelExtraStep;
import com.cyvenor.ui.channel.common.bean.ModuleType;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.widget.CusPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChannelBackyardFragment extends BaseFragment {

    /**
     * 频道ID
     */
    public static final String ARG_CHANNEL_ID = "bundle_channel_id";
    /**
     * 频道FID
     */
    public static final String ARG_CHANNEL_FID = "bundle_channel_fid";

    /**
     * Handler message codes handled in dispatchMessage; the two index messages carry their
     * argument in msg.obj.
     */
    private static final int MSG_LOAD_INDEX = 1;
    private static final int MSG_APPLY_INDEX = 2;
    /**
     * MSG_RENDER_NEXT redraws the list and then runs the current extra-data step, MSG_REFRESH_RANK
     * redraws once scrolling stops, and MSG_EXPOSURE carries the RenderData row to report.
     */
    private static final int MSG_RENDER_NEXT = 0x10;
    private static final int MSG_REFRESH_RANK = 0x20;
    private static final int MSG_EXPOSURE = 0x30;

    @TrackedField
    private String channelId; // 频道ID
    @TrackedField
    private String channelFid; // 频道FID
    /**
     * Last applied index, either from cache or from the network; applyIndex rebuilds
     * renderDataList from it and writes it back to HttpCache.
     */
    @TrackedField
    private ChannelIndexEntity indexEntity; // 列表原始数据
    /**
     * One entry for each non-null module of indexEntity.data, in the same order. The extra-data
     * loaders attach fetched entities to these entries in place, so rebuilding the list discards
     * anything fetched for the previous index.
     */
    @TrackedField
    private List<RenderData> renderDataList; // 需要渲染的数据列表
    private ChannelRenderAdapter adapter;
    @Bind(R.id.ptrListViewLayout)
    CusPtrFrameLayout ptrListViewLayout;
    @Bind(R.id.rvIndex)
    RecyclerView rvIndex;
    /**
     * Current stage of the extra-data chain. applyIndex restarts it at upgc after fresh data, and
     * it stops advancing once it reaches end.
     */
    @TrackedField
    private ChannelExtraStep extraStep = ChannelExtraStep.upgc;
    /**
     * Set when loadPendingData starts a step and cleared only by setExtraStep or retryExtraStep,
     * so every step must end in one of those two calls or the chain stalls.
     */
    @TrackedField
    private boolean loadingBusy = false;
    /**
     * Attempts made on the current step. setExtraStep leaves it at 1, and retryExtraStep moves on
     * once it reaches MAX_BOTTOM_RETRY.
     */
    @TrackedField
    private int retryCount = 0;
    /**
     * With a value of 3, a failing step runs three times: counts 1, 2 and 3 each start an attempt,
     * then the check 3 < 3 fails and the chain moves to the next step.
     */
    private static final int MAX_BOTTOM_RETRY = 3;

    /**
     * Snapshot of the user taken in onCreate and replaced by UserInfoListener; the UPGC and follow
     * requests read these fields rather than asking UserManager again.
     */
    private UserInfo userInfo;
    private boolean loggedIn = false;
    /**
     * Blocks a second follow or unfollow request until the current one reaches onPostExecute.
     */
    private boolean followInProgress = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = UserManager.getInstance().getUserInfo();
        loggedIn = UserManager.isLoggedIn();
        userInfoListener = new UserInfoListener(this);
        // Registered here, before any view exists, so a login change at any point in the
        // fragment's life triggers an index reload through the handler.
        UserManager.getInstance().addUserInfoCallback(userInfoListener);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_channel_index;
    }

    @Override
    public void initViews(View view) {
        ptrListViewLayout.disableWhenHorizontalMove(true);
        ptrListViewLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads from timestamp 0. The refresh indicator is closed in
                // loadIndex's onPostExecute, not here.
                loadIndex(0);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the content cannot scroll up any further, so
                // pulling down in the middle of the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

        });
    }

    @Override
    public void loadData() {
        // The click and exposure handlers call recommendEvent directly, so it is created here
        // before the list can exist.
        recommendEvent = RecommendEvent.getInstance(ImgoApplication.getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString(ARG_CHANNEL_ID);
            channelFid = bundle.getString(ARG_CHANNEL_FID);
            // Without a channel id nothing is read or requested, and the list stays empty.
            if (channelId != null) {
                // The cache key is the index URL with the channel id appended; applyIndex writes
                // under the same key, so the next visit to this channel finds the data.
                String url = "http://static.example/odin/c1/channel/index_" + channelId;
                // 先从HttpCache里面读取缓存，然后再重新请求
                Object cached = HttpCache.getInstance().get(url);
                if (cached != null) {
                    indexEntity = (ChannelIndexEntity) cached;
                    // true marks this as cached data, so applyIndex draws it without starting the
                    // extra-data chain.
                    sendMessageWithObject(MSG_APPLY_INDEX, Boolean.valueOf(true));
                }

                // Queued after the apply message, so the cached list is drawn first; the network
                // reply later replaces it and starts the chain.
                sendMessageWithObject(MSG_LOAD_INDEX, Long.valueOf(0));
            }
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // msg.obj is cast without checks, so each code must be sent with the matching type: Long
        // for MSG_LOAD_INDEX, Boolean for MSG_APPLY_INDEX and RenderData for MSG_EXPOSURE.
        switch (msg.what) {
            // 加载频道首页
            case MSG_LOAD_INDEX:
                loadIndex(((Long)msg.obj).longValue());
                break;

            case MSG_APPLY_INDEX:
                applyIndex(((Boolean)msg.obj).booleanValue());
                break;

            case MSG_RENDER_NEXT:
                if (adapter != null) {
                    // The redraw comes first so that data attached by the previous step appears,
                    // then the next step runs.
                    adapter.notifyDataSetChanged();
                }
                loadPendingData();
                break;

            case MSG_REFRESH_RANK:
                // 列表静止时刷新，否则延时重试
                removeHandlerMessages(MSG_REFRESH_RANK);
                // Removing queued copies first means repeated requests collapse into one pending
                // refresh, which is checked again every 500 ms until the list is idle.
                if (rvIndex != null && rvIndex.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                        && adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    sendEmptyMessageAfter(MSG_REFRESH_RANK, 500);
                }
                break;

            case MSG_EXPOSURE:
                reportExposure((RenderData) msg.obj);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only request code 1 with result code 1 is handled; the returned data carries an
                // account id and that account's new follow state.
                if (resultCode == 1) {
                    String artistId = data.getStringExtra("bundle_account_id");
                    boolean followed = data.getBooleanExtra("result_follow_state", false);
                    if (!TextUtils.isEmpty(artistId)) {
                        // 更新UPGC模块数据
                        for (RenderData renderData : renderDataList) {
                            if (renderData.upgc != null && renderData.upgc.data != null
                                    && renderData.upgc.data.items != null) {
                                for (ChannelUpgcEntity.DataBean.ItemsBean item : renderData.upgc.data.items) {
                                    // Every matching item in every UPGC module gets the new state,
                                    // not only the first match.
                                    if (item.uuid.equals(artistId)) {
                                        item.followed = followed;
                                    }
                                }
                            }
                        }
                        // 刷新列表显示
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * 获取频道首页数据
     */
    public void loadIndex(long timestamp) {
        // timestamp is sent as given; every caller in this class passes 0.
        final ImgoHttpParams mParams = new ImgoHttpParams();
        mParams.put("vclassId", channelId);
        mParams.put("timestamp", timestamp);
        mParams.put("pre", 1);
        // previewCache is left empty, so the list changes only from success; the cached copy is
        // shown through loadData instead.
        getHttpRequester().setCacheEnabled(true).startRequest("http://static.example/odin/c1/channel/index", mParams, new ImgoHttpCallBack() {

            @Override
            public void previewCache(Object data) {
            }

            @Override
            public void success(Object data) {
                if (data != null) {
                    indexEntity = ChannelIndexEntity.addUniqueKey((ChannelIndexEntity)data);
                    // false tells applyIndex this is fresh data, which restarts the extra-data
                    // chain at upgc.
                    sendMessageWithObject(MSG_APPLY_INDEX, Boolean.valueOf(false));
                }
            }

            @Override
            public void onPostExecute(HttpResponseObject responseObject, Object data, Throwable exception) {
                super.onPostExecute(responseObject, data, exception);
                // The pull animation is ended from onPostExecute rather than from success, so
                // closing it does not depend on data having arrived.
                if (ptrListViewLayout != null && ptrListViewLayout.isRefreshing()) {
                    ptrListViewLayout.refreshComplete();
                }
            }
        });
    }

    /**
     * 渲染指定的频道首页数据，设置列表。
     *
     * @param finish 为true时，渲染的是缓存数据；为false时，渲染的是网络返回的数据，并开始加载各模块的附加数据。
     */
    public void applyIndex(boolean finish) {
        // A null entity or a null module list leaves the current list and adapter untouched.
        if (indexEntity == null || indexEntity.data == null) {
            return;
        }
        // The listener is told about the channel before the list is rebuilt.
        if (channelSelectedCallback != null) {
            channelSelectedCallback.onChannelLoaded(indexEntity.channel);
        }
        // Every applied index, cached or fresh, is written back under the key that loadData reads.
        String url = "http://static.example/odin/c1/channel/index_" + channelId;
        // 缓存首页数据
        HttpCache.getInstance().put(url, indexEntity);

        // Clearing drops any module data fetched for the previous index; that data is fetched
        // again only when finish is false.
        if (renderDataList == null) {
            renderDataList = new ArrayList<>();
        } else {
            renderDataList.clear();
        }
        for (int i = 0; i < indexEntity.data.size(); i++) {
            ChannelIndexEntity.DataBean dataBean = indexEntity.data.get(i);
            if (dataBean != null) {
                RenderData renderData = new RenderData();
                renderData.data = dataBean;
                // 明星模块先填充占位数据
                ModuleType moduleType = ModuleType.values()[ModuleType.getModuleType(dataBean.moduleType).ordinal()];
                if (moduleType == ModuleType.star) {
                    renderData.star = ChannelStarEntity.createWithFakeData(8);
                }
                renderDataList.add(renderData);
            }
        }

        // A new adapter, layout manager and scroll listener are set on every apply, so the list is
        // rebuilt rather than updated in place.
        adapter = new ChannelRenderAdapter(getActivity(), renderDataList);
        adapter.setItemClickListener(itemClickListener);
        adapter.setRenderDataListener(renderListener);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        layoutManager.setOrientation(LinearLayoutManagerWrapper.VERTICAL);
        rvIndex.setLayoutManager(layoutManager);
        rvIndex.setAdapter(adapter);
        // The previous listener is removed first; otherwise each apply would add another one and
        // every scroll event would pause or resume images several times.
        if (indexScrollListener != null) {
            rvIndex.removeOnScrollListener(indexScrollListener);
        }
        indexScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    // Images load only while the list is idle or, on most devices, while it
                    // settles; they are paused while the finger drags.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Logger.d(logTag, "idle state, resume glide");
                        ImageLoader.resume(getActivity());
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Logger.d(logTag, "dragging state, pause glide");
                        ImageLoader.pause(getActivity());
                        break;

                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Logger.d(logTag, "settling state");
                        // 内部存储较小的设备在惯性滑动时不恢复图片加载
                        if(!ImgoApplication.isDeviceInSmallInternalStorageState){
                            Logger.d(logTag, "not small storage device, resume glide");
                            ImageLoader.resume(getActivity());
                        }
                        break;
                }

                super.onScrollStateChanged(recyclerView, newState);
            }
        };
        rvIndex.addOnScrollListener(indexScrollListener);

        if (!finish) {
            // setExtraStep also resets loadingBusy and retryCount, so fresh data arriving while a
            // chain is running starts it over at upgc.
            setExtraStep(ChannelExtraStep.upgc);
        }
    }

    /**
     * Moves to a new step and queues MSG_RENDER_NEXT to run it. retryCount goes from 0 to 1,
     * counting this first attempt; at end nothing is queued, so the chain stops there.
     */
    private void setExtraStep(ChannelExtraStep st) {
        extraStep = st;
        loadingBusy = false;
        retryCount = 0;
        if (extraStep != ChannelExtraStep.end) {
            retryCount++;
            sendEmptyHandlerMessage(MSG_RENDER_NEXT);
        }
    }

    /**
     * Called when a step's load failed or produced no data. Below MAX_BOTTOM_RETRY it queues the
     * same step again; otherwise it gives up on this step and moves to st. Trace: count 1 fails
     * and becomes 2, 2 fails and becomes 3, and 3 fails and moves on.
     */
    private void retryExtraStep(ChannelExtraStep st) {
        loadingBusy = false;
        if (retryCount < MAX_BOTTOM_RETRY) {
            retryCount++;
            sendEmptyHandlerMessage(MSG_RENDER_NEXT);
        } else {
            retryCount = 0;
            setExtraStep(st);
        }
    }

    /**
     * Runs the current step once: it finds the row that step still needs, starts that load and
     * returns, leaving loadingBusy set until the load's callback calls setExtraStep or
     * retryExtraStep. If no row needs data, it advances directly. A call while busy does nothing
     * beyond the redraw already done by MSG_RENDER_NEXT.
     */
    private void loadPendingData() {
        RenderData targetData = null;
        int i = 0;
        boolean needRetry = false;
        if (!loadingBusy) {
            loadingBusy = true;
            switch (extraStep) {
                case upgc:
                    // UPGC数据，已知存在且未请求过
                    for (i = 0; i < renderDataList.size(); i++) {
                        RenderData data = renderDataList.get(i);
                        // Unlike the later steps, every UPGC row that lacks data gets a request
                        // here at once.
                        if (ModuleType.getModuleType(data.data.moduleType) == ModuleType.upgc && data.upgc == null) {
                            loadUpgcData(data);
                        }
                    }
                    // The chain moves on without waiting for the UPGC replies; each reply only
                    // stores its entity, which appears on a later redraw.
                    setExtraStep(ChannelExtraStep.filter);
                    break;
                case filter:
                    // 筛选数据，已知存在且未请求过
                    for (i = 0; i < renderDataList.size(); i++) {
                        RenderData data = renderDataList.get(i);
                        ModuleType type = ModuleType.getModuleType(data.data.moduleType);
                        // sfilter and dfilter rows share this step, and only the first such row
                        // without data is loaded. A successful load moves straight to star, so
                        // later filter rows are not fetched in this chain.
                        if ((type == ModuleType.sfilter || type == ModuleType.dfilter) && data.filter == null) {
                            targetData = data;
                            needRetry = true;
                            break;
                        }
                    }
                    if (needRetry) {
                        loadFilterData(targetData);
                    } else {
                        setExtraStep(ChannelExtraStep.star);
                    }
                    break;
                case star:
                    // 明星数据，默认添加模块，需要补齐数据
                    for (i = 0; i < renderDataList.size(); i++) {
                        RenderData data = renderDataList.get(i);
                        // applyIndex gave every star row placeholder data, so data.star is set
                        // here; isFake stays true until a load succeeds.
                        if (ModuleType.getModuleType(data.data.moduleType) == ModuleType.star && data.star.isFake) {
                            targetData = data;
                            needRetry = true;
                            break;
                        }
                    }
                    if (needRetry) {
                        loadStarData(targetData);
                    } else {
                        setExtraStep(ChannelExtraStep.sugg);
                    }
                    break;
                case sugg:
                    // 推荐 数据，已知存在且未请求过
                    for (i = 0; i < renderDataList.size(); i++) {
                        RenderData data = renderDataList.get(i);
                        if (ModuleType.getModuleType(data.data.moduleType) == ModuleType.sugg2
                                && data.guess == null) {
                            targetData = data;
                            needRetry = true;
                            break;
                        }
                    }
                    // Suggestion requests need channelFid, so an empty fid skips to rank just as
                    // if no row needed data.
                    if (!needRetry || TextUtils.isEmpty(channelFid)) {
                        setExtraStep(ChannelExtraStep.rank);
                    } else {
                        loadSuggData(targetData);
                    }
                    break;
                case rank:
                    // 排行榜数据，已知存在且未请求过
                    for (i = 0; i < renderDataList.size(); i++) {
                        RenderData data = renderDataList.get(i);
                        // The rank1, rank2 and rank3 types share this step, and any of them
                        // without rank data is a candidate.
                        ModuleType type = ModuleType.values()[ModuleType.getModuleType(data.data.moduleType).ordinal()];
                        switch (type) {
                            case rank1:
                            case rank2:
                            case rank3:
                                if (data.rank == null) {
                                    targetData = data;
                                    needRetry = true;
                                }
                                break;
                        }
                        // With a fid set, the scan stops at the first rank row without data. With
                        // an empty fid it does not break, so the target ends up being the last
                        // such row.
                        if (needRetry && !TextUtils.isEmpty(channelFid)) {
                            break;
                        }
                    }
                    if (needRetry) {
                        loadRankData(targetData);
                    } else {
                        setExtraStep(ChannelExtraStep.end);
                    }
                    break;
            }
        }
    }

    private void loadUpgcData(final RenderData renderData) {
        Logger.d(logTag, "getUpgcData - channelID:" + channelId + ", fid: " + channelFid);
        HttpParams params = new ImgoHttpParams();
        params.put("moduleId", renderData.data.moduleId);
        // The user's uuid is sent only when logged in, so logged-out users get the module without
        // it.
        if (loggedIn) {
            params.put("uuid", userInfo.uuid);
        }
        getHttpRequester().setCacheEnabled(true)
                .startRequest("http://upgc.example/upgc/recomend", params, new ImgoHttpCallBack() {
                    @Override
                    public void previewCache(Object data) {
                    }

                    @Override
                    public void success(Object data) {
                        if (data != null) {
                            // Only stores the entity, with no redraw. A failure leaves upgc null,
                            // so the row is requested again in the next chain.
                            renderData.upgc = (ChannelUpgcEntity)data;
                        }
                    }

                    @Override
                    public void failed(int type, int code, @Nullable String data, @Nullable Throwable e) {
                        super.failed(type, code, data, e);
                    }
                });
    }

    private void loadFilterData(final RenderData renderData) {
        Logger.d(logTag, "getFilterData - channelID:" + channelId + ", fid: " + channelFid);
        // Without a fid no request is made; the step counts as a failed attempt, so it is retried
        // up to the limit before moving on to star.
        if (TextUtils.isEmpty(channelFid)) {
            retryExtraStep(ChannelExtraStep.star);
        } else {
            HttpParams params = new ImgoHttpParams();
            params.put("platform", "mobile");
            params.put("channelId", channelFid);
            getHttpRequester().setCacheEnabled(true).startRequest("http://library.example/rider/config", params, new ImgoHttpCallBack() {
                @Override
                public void previewCache(Object data) {
                }

                @Override
                public void success(Object data) {
                    ChannelFilterNewEntity entity = (ChannelFilterNewEntity) data;
                    if (entity != null) {
                        Logger.d(logTag, "getFilterData - success");
                        renderData.filter = entity;
                        // The entity is also stored in HttpCache under the config URL with the fid
                        // appended, then the chain moves on to star.
                        HttpCache.getInstance().put("http://library.example/rider/config_" + channelFid, entity);
                        setExtraStep(ChannelExtraStep.star);
                    } else {
                        retryExtraStep(ChannelExtraStep.star);
                    }
                }

                @Override
                public void failed(int type, int code, @Nullable String data, @Nullable Throwable e) {
                    Logger.d(logTag, "getFilterData - failed");
                    retryExtraStep(ChannelExtraStep.star);
                }
            });
        }
    }

    private void loadStarData(final RenderData renderData) {
        ImgoHttpParams params = new ImgoHttpParams();
        // The request carries no parameters, so the star list is the same for every channel.
        getHttpRequester().setCacheEnabled(true).startRequest("http://artist.example/artist/getArtistListOrderByRankList", params, new ImgoHttpCallBack() {

            // Set by success or failed and read in onPostExecute, so the chain either advances or
            // retries exactly once per request.
            boolean succeeded = false;

            @Override
            public void previewCache(Object data) {
            }

            @Override
            public void success(Object data) {
                ChannelStarEntity starEntity = (ChannelStarEntity)data;
                if (starEntity != null && !starEntity.isEmpty()) {
                    // The real users go in front of the placeholder users, then penddingUsers is
                    // called with 8, the count the placeholder was created with; clearing isFake
                    // marks the row as done.
                    renderData.star.data.users.addAll(0, starEntity.data.users);
                    renderData.star.penddingUsers(8);
                    renderData.star.isFake = false;
                    succeeded = true;
                } else {
                    succeeded = false;
                }
            }

            @Override
            public void failed(@Nullable Object data, int type, int code, @Nullable String msg, @Nullable Throwable e) {
                super.failed(data, type, code, msg, e);
                succeeded = false;
            }

            @Override
            public void onPostExecute(HttpResponseObject responseObject, Object data, Throwable exception) {
                super.onPostExecute(responseObject, data, exception);
                if (succeeded) {
                    setExtraStep(ChannelExtraStep.sugg);
                } else {
                    retryExtraStep(ChannelExtraStep.sugg);
                }
            }
        });
    }

    private void loadSuggData(final RenderData renderData) {
        Logger.d(logTag, "getSuggData - channelID:" + channelId + ", fid: " + channelFid);
        loadingBusy = true;
        HttpParams params = new ImgoHttpParams();
        // Sends the channel fid along with the device's MAC and UID. Any non-null reply counts as
        // success.
        params.put("c", channelFid);
        params.put("mac", DeviceUtils.getMac());
        params.put("uid", DeviceUtils.getDeviceUid());
        getHttpRequester().setCacheEnabled(true).startRequest("http://recommend.example/mobile/user", params, new ImgoHttpCallBack() {

            boolean succeeded = false;

            @Override
            public void previewCache(Object data) {
            }

            @Override
            public void success(Object data) {
                ChannelGuessEntity entity = (ChannelGuessEntity)data;
                if (entity != null) {
                    renderData.guess = entity;
                    succeeded = true;
                } else {
                    succeeded = false;
                }
            }

            @Override
            public void failed(@Nullable Object data, int type, int code, @Nullable String msg, @Nullable Throwable e) {
                super.failed(data, type, code, msg, e);
                succeeded = false;
            }

            @Override
            public void onPostExecute(HttpResponseObject responseObject, Object data, Throwable exception) {
                super.onPostExecute(responseObject, data, exception);
                if (succeeded) {
                    Logger.d(logTag, "getSuggData succeeded - channelID:" + channelId + ", fid: " + channelFid);
                    // Either way the chain reaches rank: at once on success, and after the retry
                    // limit on failure.
                    setExtraStep(ChannelExtraStep.rank);
                } else {
                    Logger.d(logTag, "getSuggData retry - channelID:" + channelId + ", fid: " + channelFid);
                    retryExtraStep(ChannelExtraStep.rank);
                }
            }
        });
    }

    /**
     * There is no failed override here; succeeded starts false, so a failed request falls into the
     * retry branch of onPostExecute.
     */
    private void loadRankData(final RenderData renderData) {
        Logger.d(logTag, "getRankData - channelID: " + channelId + ", fid: " + channelFid);
        loadingBusy = true;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("c", channelFid);
        getHttpRequester().setCacheEnabled(true).startRequest("http://recommend.example/mobile/rank", params, new ImgoHttpCallBack() {

            boolean succeeded = false;

            @Override
            public void previewCache(Object data) {
            }

            @Override
            public void success(Object data) {
                ChannelRankEntity rankEntity = (ChannelRankEntity)data;
                if (rankEntity != null) {
                    renderData.rank = rankEntity;
                    succeeded = true;
                } else {
                    succeeded = false;
                }
            }

            @Override
            public void onPostExecute(HttpResponseObject responseObject, Object data, Throwable exception) {
                super.onPostExecute(responseObject, data, exception);
                if (succeeded) {
                    Logger.d(logTag, "getRankData succeeded - channelID:" + channelId + ", fid: " + channelFid);
                    setExtraStep(ChannelExtraStep.end);
                    // setExtraStep(end) queues no redraw, so the rank data is shown through
                    // MSG_REFRESH_RANK, which waits for the list to stop scrolling.
                    sendEmptyHandlerMessage(MSG_REFRESH_RANK);
                } else {
                    Logger.d(logTag, "getRankData retry - channelID:" + channelId + ", fid: " + channelFid);
                    retryExtraStep(ChannelExtraStep.end);
                }
            }
        });
    }

    /**
     * Requests the next UPGC page for one module and replaces that module's entity as a whole. It
     * runs only when the module's data is loaded and its isExchange is the string "1".
     */
    private void loadUpgcNextPage(final RenderData renderData) {
        if (renderData == null || renderData.data == null
                || renderData.upgc == null || renderData.upgc.data == null) {
            return;
        }
        ChannelUpgcEntity.DataBean upgcData = renderData.upgc.data;
        if (!"1".equals(upgcData.isExchange)) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("moduleId", renderData.data.moduleId);
        // pageNum comes from the current page's nextPage, so each reply supplies the page number
        // for the next tap.
        params.put("pageNum", upgcData.nextPage);
        if (loggedIn) {
            params.put("uuid", userInfo.uuid);
        }
        getHttpRequester().setCacheEnabled(true).startRequest("http://upgc.example/upgc/recomend", params, new ImgoHttpCallBack() {

            @Override
            public void previewCache(Object data) {
            }

            @Override
            public void success(Object data) {
                if (data != null) {
                    renderData.upgc = (ChannelUpgcEntity)data;
                }
                // The list redraws even when the reply is null, leaving the old page in place.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(int type, int code, @Nullable String data, @Nullable Throwable e) {
                super.failed(type, code, data, e);
            }
        });
    }

    /**
     * Swaps the content of every module linked to the clicked title, meaning modules with
     * isExchange 2 whose moduleId equals the title's dataModuleId. Their DataBeans are collected
     * in list order, and that order is matched row by row against the reply.
     */
    private void exchangeModule(final RenderData data) {
        final List<DataBean> oriItems = new ArrayList<>();
        for (int i = 0; i < renderDataList.size(); i++) {
            RenderData renderData = renderDataList.get(i);
            if (renderData.data.isExchange == 2 && renderData.data.moduleId == data.data.dataModuleId) {
                oriItems.add(renderData.data);
            }
        }
        // With no linked modules, no request is sent.
        if (!oriItems.isEmpty()) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("vclassId", channelId);
            params.put("moduleId", data.data.dataModuleId);
            params.put("combineId", data.data.combineId);
            // nextPageNumber is kept on the clicked RenderData, so each title tracks its own page;
            // it advances only after a reply passes every size check.
            params.put("pageNum", data.nextPageNumber);
            getHttpRequester().setCacheEnabled(true).startRequest("http://mobile.example/odin/c1/video/list", params, new ImgoHttpCallBack() {

                @Override
                public void previewCache(Object dat) {
                }

                @Override
                public void success(Object dat) {
                    ChannelChangeEntity entity = (ChannelChangeEntity)dat;
                    if (entity != null && entity.data != null && entity.data.rows != null
                            && entity.data.rows.size() == oriItems.size()) {
                        for (int i = 0; i < oriItems.size(); i++) {
                            DataBean dataBean = oriItems.get(i);
                            RowsBean rowsBean = entity.data.rows.get(i);
                            if (rowsBean == null || rowsBean.moduleData == null || rowsBean.moduleData.isEmpty()
                                    || rowsBean.moduleData.size() != dataBean.moduleData.size()) {
                                ToastUtil.showText("换一换数据错误");
                                // Returning here leaves rows copied in earlier passes already
                                // changed and nextPageNumber not advanced.
                                return;
                            }
                            for (int j = 0; j < dataBean.moduleData.size(); j++) {
                                ModuleDataBean ori = dataBean.moduleData.get(j);
                                RowsBean.ModuleDataBean target = rowsBean.moduleData.get(j);
                                // Fields are copied into the existing beans rather than replacing
                                // them, so the RenderData rows and the adapter keep referring to
                                // the same objects.
                                ori.bgColor = target.bgColor;
                                ori.childId = target.childId;
                                ori.filter = target.filter;
                                ori.fontColor = target.fontColor;
                                ori.imgHUrl = target.imgHUrl;
                                ori.imgHVUrl = target.imgHVUrl;
                                ori.isShare = target.isShare;
                                ori.jumpId = target.jumpId;
                                ori.jumpKind = target.jumpKind;
                                ori.mobileTitle = target.mobileTitle;
                                ori.name = target.name;
                                ori.pageUrl = target.pageUrl;
                                ori.phoneImgUrl = target.phoneImgUrl;
                                ori.playerType = target.playerType;
                                ori.rightCorner = target.rightCorner;
                                ori.sortNo = target.sortNo;
                                ori.subName = target.subName;
                                ori.tvChannelId = target.tvChannelId;
                                ori.updateInfo = target.updateInfo;
                                ori.videoUrl = target.videoUrl;
                            }
                        }
                        data.nextPageNumber = entity.data.next;
                    }
                }

                @Override
                public void onPostExecute(HttpResponseObject responseObject, Object dat, Throwable exception) {
                    super.onPostExecute(responseObject, dat, exception);
                    // The redraw runs whatever the outcome, including after a mismatch toast.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    //<editor-fold desc="Inner class RenderDataListener">
    private ChannelItemActions.RenderDataListener renderListener = new ChannelItemActions.RenderDataListener() {

        @Override
        public void onRenderEvent(ChannelItemActions.RenderEventType type, Object data) {

        }

        @Override
        public void onRenderedWithData(RenderData renderData, Object data2) {

        }

        // Exposure is reported only while the fragment is visible to the user and only once per
        // row; the report itself is posted through the handler as MSG_EXPOSURE.
        @Override
        public void onRendered(RenderData renderData) {
            if (getUserVisibleHint()) {
                if (!renderData.exposuredReported) {
                    sendMessageWithObject(MSG_EXPOSURE, renderData);
                }
            }
        }

        @Override
        public void onItemEvent(int index, Object data1, Object data2) {

        }
    };
    //</editor-fold>

    //<editor-fold desc="Inner class ItemClickListener">
    private ChannelItemActions.ItemClickListener itemClickListener = new ChannelItemActions.ItemClickListener() {

        @Override
        public void onModuleClicked(int index, RenderData data) {
            // 标题、更多、明星、排行榜等其他模块点击事件
            if (data != null && data.data != null) {
                // index means something different for each module type: a rank item, the title or
                // its swap button, a tile, a star, or a filter tag where -1 means all.
                switch (ModuleType.values()[ModuleType.getModuleType(data.data.moduleType).ordinal()]) {
                    case rank1:
                    case rank2:
                    case rank3: {
                        // 排行榜条目点击，按条目类型组装跳转数据
                        ChannelRankEntity.DataBean rankBean = data.rank.data.get(index);
                        recommendEvent.sendRankItemClick(DeviceUtils.getDeviceUid(), data.rank.ver, data.rank.reqid,
                                data.rank.getRcData(), "" + rankBean.videoId, DeviceUtils.getDeviceTag(), index + 1,
                                GlobalConfig.REPORT_SOURCE, channelFid, data.rank.getRcType());
                        ModuleDataBean jumpBean = new ModuleDataBean();
                        // rankBean.type picks the target: 1 opens a single video by videoId, 2
                        // opens a playlist by plid with videoId as child, and 3 opens a collection
                        // by clipId with videoId as child.
                        switch (rankBean.type) {
                            case 1:
                                jumpBean.jumpKind = String.valueOf(JumpKind.KIND_SVIDEO.getValue());
                                jumpBean.jumpId = String.valueOf(rankBean.videoId);
                                jumpBean.childId = "";
                                break;
                            case 2:
                                jumpBean.jumpKind = String.valueOf(JumpKind.KIND_PL_VIDEO.getValue());
                                jumpBean.jumpId = String.valueOf(rankBean.plid);
                                jumpBean.childId = String.valueOf(rankBean.videoId);
                                break;
                            case 3:
                                jumpBean.jumpKind = String.valueOf(JumpKind.KIND_COLLECT_VIDEO.getValue());
                                jumpBean.jumpId = String.valueOf(rankBean.clipId);
                                jumpBean.childId = String.valueOf(rankBean.videoId);
                                break;
                        }
                        JumpManager.getInstance().jumpFromRank(getActivity(), jumpBean, data.data.moduleName);
                        break;
                    }

                    case title:
                        // index == 0时点击标题，index == 1时点击换一换
                        if (index == 0) {
                            ModuleDataBean moduleData = data.data.moduleData.get(index);
                            if (!JumpManager.getInstance().interceptJump(moduleData)) {
                                // For a channel-rank target, the rank data and rank types of all
                                // loaded rank rows are joined with commas for the report, skipping
                                // rows without items and empty values. Example: values "a", "" and
                                // "b" give "a,b".
                                if (JumpKind.from(moduleData.jumpKind) == JumpKind.KIND_CHANNEL_RANK) {
                                    String rcData = "";
                                    String rcType = "";
                                    for (int i = 0; i < renderDataList.size(); i++) {
                                        RenderData renderData = renderDataList.get(i);
                                        if (renderData.rank == null || renderData.rank.data == null
                                                || renderData.rank.data.isEmpty()) {
                                            continue;
                                        }
                                        String curData = renderData.rank.getRcData();
                                        if (!TextUtils.isEmpty(curData)) {
                                            if (!TextUtils.isEmpty(rcData)) {
                                                rcData += ",";
                                            }
                                            rcData += curData;
                                        }
                                        curData = renderData.rank.getRcType();
                                        if (!TextUtils.isEmpty(curData)) {
                                            if (!TextUtils.isEmpty(rcType)) {
                                                rcType += ",";
                                            }
                                            rcType += curData;
                                        }
                                    }
                                    recommendEvent.sendMoreClick(DeviceUtils.getDeviceUid(), "0", "0", DeviceUtils.getDeviceTag(), GlobalConfig.REPORT_SOURCE,
                                            rcData, "0", 0, ParseUtils.parseInt(channelFid, 0), rcType, "hot");
                                    JumpManager.getInstance().jump(getActivity(), moduleData, data.data.dataModuleId + "");
                                } else {
                                    JumpManager.getInstance().jump(getActivity(), moduleData, data.data.dataModuleId + "");
                                }
                            }
                        } else if (index == 1 && data.data.isExchange == 1) {
                            exchangeModule(data);
                        }
                        break;

                    case bcrossm:
                    case banner:
                    case scrossm:
                    case noncross:
                    case nonbcross:
                    case hypsog:
                    case nonhypsog:
                    case king:
                    case ipmodel:
                        // These tile types consult interceptJump and range-check index against
                        // moduleData before jumping.
                        if (data.data.moduleData != null && index < data.data.moduleData.size()) {
                            ModuleDataBean moduleData = data.data.moduleData.get(index);
                            if (!JumpManager.getInstance().interceptJump(moduleData)) {
                                JumpManager.getInstance().jump(getActivity(), moduleData, data.data.dataModuleId + "");
                            }
                        }
                        break;

                    case fast:
                    case circle:
                        // fast and circle tiles jump directly, without consulting interceptJump.
                        if (data.data.moduleData != null && index < data.data.moduleData.size()) {
                            ModuleDataBean moduleData = data.data.moduleData.get(index);
                            JumpManager.getInstance().jump(getActivity(), moduleData, data.data.dataModuleId + "");
                        }
                        break;

                    case more:
                        ModuleDataBean dataBean = data.data.moduleData.get(index);
                        if (!JumpManager.getInstance().interceptJump(dataBean)) {
                            // Same reporting as the title click: a channel-rank target sends the
                            // joined rank data before the jump.
                            if (JumpKind.from(dataBean.jumpKind) == JumpKind.KIND_CHANNEL_RANK) {
                                String rcData = "";
                                String rcType = "";
                                for (int i = 0; i < renderDataList.size(); i++) {
                                    RenderData renderData = renderDataList.get(i);
                                    if (renderData.rank == null || renderData.rank.data == null
                                            || renderData.rank.data.isEmpty()) {
                                        continue;
                                    }
                                    String curData = renderData.rank.getRcData();
                                    if (!TextUtils.isEmpty(curData)) {
                                        if (!TextUtils.isEmpty(rcData)) {
                                            rcData += ",";
                                        }
                                        rcData += curData;
                                    }
                                    curData = renderData.rank.getRcType();
                                    if (!TextUtils.isEmpty(curData)) {
                                        if (!TextUtils.isEmpty(rcType)) {
                                            rcType += ",";
                                        }
                                        rcType += curData;
                                    }
                                }
                                recommendEvent.sendMoreClick(DeviceUtils.getDeviceUid(), "0", "0", DeviceUtils.getDeviceTag(), GlobalConfig.REPORT_SOURCE,
                                        rcData, "0", 0, ParseUtils.parseInt(channelFid, 0), rcType, "hot");
                                JumpManager.getInstance().jump(getActivity(), dataBean, data.data.dataModuleId + "");
                            } else {
                                JumpManager.getInstance().jump(getActivity(), dataBean, data.data.dataModuleId + "");
                            }
                        }
                        break;

                    case star:
                        // 热门明星列表
                        if (data.star != null && data.star.data != null && data.star.data.users != null
                                && !data.star.data.users.isEmpty()) {
                            ChannelStarEntity.DataBean.UsersBean starBean = data.star.data.users.get(index);
                            // A star whose online field is "online" opens the live room with this
                            // page's stats info; any other value opens the star's profile page.
                            if ("online".equals(starBean.online)) {
                                LiveRoomLauncher.getInstance().openLiveRoom(getActivity(), starBean.uid, statsInfo.pageName, statsInfo.pageId);
                            } else {
                                JumpManager.getInstance().openStarPage(getContext(), starBean.accountType, starBean.uid);
                            }

                        }
                        break;
                    case sfilter:
                    case dfilter:
                        // 筛选模块，index为-1时表示点击全部，tagId为null
                        if (data.filter != null && data.filter.isLibraryInfoValid()) {
                            // index -1 passes a null tag so the filter opens with all tags; any
                            // other value picks the tag at that position.
                            String tagId = index == -1 ? null : data.filter.data.tagInChannel.get(index).tagId;
                            JumpManager.getInstance().openFilter(getActivity(), data.filter.data.channelId, tagId);
                        }
                        break;
                }
            }
        }

        @Override
        public void onItemClicked(final int index, final RenderData data, int part) {
            // 推荐、UPGC模块点击事件
            if (data != null && data.data != null) {
                Logger.d(logTag, "onItemClicked - index:" + index + ", moduleType:" + data.data.moduleType);
                // part selects the tapped area: for UPGC, 0 is the video, 1 the author page, 2 the
                // follow button and -1 the swap; for suggestions, 0 is the item, -1 the next page
                // and 1 more.
                switch (ModuleType.values()[ModuleType.getModuleType(data.data.moduleType).ordinal()]) {
                    case upgc:
                        if (data.upgc != null && data.upgc.data != null && !data.upgc.data.items.isEmpty()) {
                            ChannelUpgcEntity.DataBean.ItemsBean itemsBean = data.upgc.data.items.get(index);
                            switch (part) {
                                case 0:
                                    // 跳转到UPGC视频
                                    if (itemsBean.video != null) {
                                        // The UPGC video is copied into a ModuleDataBean so it can
                                        // go through the same interceptJump and jump path as
                                        // module tiles.
                                        ModuleDataBean dataBean = new ModuleDataBean();
                                        dataBean.childId = itemsBean.video.childId;
                                        dataBean.filter = itemsBean.video.filter;
                                        dataBean.pageUrl = itemsBean.video.pageUrl;
                                        dataBean.jumpKind = itemsBean.video.jumpKind;
                                        dataBean.jumpId = itemsBean.video.jumpId;
                                        dataBean.playerType = itemsBean.video.playerType;
                                        dataBean.tvChannelId = itemsBean.video.tvChannelId;
                                        if (!JumpManager.getInstance().interceptJump(dataBean)) {
                                            JumpManager.getInstance().jump(getActivity(), dataBean, data.data.dataModuleId + "");
                                        }
                                    }

                                    break;
                                case 1:
                                    // 跳转到用户主页
                                    JumpManager.getInstance().openUserPage(ChannelBackyardFragment.this, itemsBean.accountType,
                                            itemsBean.uuid);
                                    break;
                                case 2:
                                    // 关注或取消关注，未登录时提示登录
                                    if (loggedIn) {
                                        // toggleFollow checks login again and refuses overlapping
                                        // requests.
                                        toggleFollow(itemsBean);
                                    } else {
                                        // After a login, UserInfoListener updates loggedIn and
                                        // reloads the index, so the button works on the next tap.
                                        ToastUtil.showResource(R.string.toast_follow_needlogin);
                                        LoginLauncher.launch(getActivity());
                                    }
                                    break;
                                case -1:
                                    // UPGC换一换
                                    loadUpgcNextPage(data);
                                    break;
                            }
                        }
                        break;

                    case sugg2:
                        if (data.guess != null) {
                            JumpParams params = new JumpParams();
                            switch (part) {
                                case 0:
                                    List<ChannelGuessEntity.DataBean> guessList = data.guess.getCurrenPage();
                                    if (guessList != null && index < guessList.size()) {
                                        ChannelGuessEntity.DataBean dataBean = guessList.get(index);
                                        recommendEvent.sendGuessItemClick(data.guess.ver, data.guess.reqid, data.guess.getRcData(),
                                                String.valueOf(dataBean.videoId), index, channelFid, data.guess.getRcType());
                                        // The cases have no break before 5, so each case also runs
                                        // every later case. jumpkind 1 to 4 each end with clipId,
                                        // plid and videoId all set, 5 sets only plid and videoId,
                                        // and other values set none.
                                        switch (dataBean.jumpkind) {
                                            case 1:
                                                params.clipId = String.valueOf(dataBean.clipId);
                                            case 2:
                                                params.plid = String.valueOf(dataBean.plid);
                                            case 3:
                                                params.videoId = String.valueOf(dataBean.videoId);
                                            case 4:
                                                params.clipId = String.valueOf(dataBean.clipId);
                                                params.videoId = String.valueOf(dataBean.videoId);
                                            case 5:
                                                params.plid = String.valueOf(dataBean.plid);
                                                params.videoId = String.valueOf(dataBean.videoId);
                                                break;
                                        }
                                        params.moduleName = data.data.moduleName;
                                        JumpManager.getInstance().jumpSuggest(context, SuggestJumpKind.fromInt(dataBean.jumpkind), params, "");
                                    }
                                    break;
                                case -1:
                                    recommendEvent.sendChangeClick(DeviceUtils.getDeviceUid(), data.guess.ver, data.guess.reqid,
                                            DeviceUtils.getDeviceTag(), GlobalConfig.REPORT_SOURCE, data.guess.getZxData(), "0", "0",
                                            channelFid, data.guess.getRcType());
                                    // The change click is reported with the current page's data
                                    // before moving to the next page; the redraw then shows the
                                    // new page.
                                    data.guess.moveToNextPage();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    break;
                                case 1:
                                    if (data.guess.more != null) {
                                        recommendEvent.sendMoreClick(DeviceUtils.getDeviceUid(), "0", "0", DeviceUtils.getDeviceTag(), GlobalConfig.REPORT_SOURCE,
                                                data.guess.getZxData(), "0", 0, ParseUtils.parseInt(channelFid, 0), data.guess.getRcType(), "user");
                                        // The more target is a second index page of type 4 built
                                        // from the suggestion's dataUrl and passed to the jump
                                        // inside params.intent.
                                        Intent intent = new Intent(context, ChannelSecondIndexActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("extra_page_type", 4);
                                        bundle.putString("extra_data_url", data.guess.more.dataUrl);
                                        intent.putExtra("JumpBundle", bundle);
                                        params.intent = intent;
                                        JumpManager.getInstance().jumpSuggest(getActivity(), SuggestJumpKind.KIND_SECOND_PAGE, params, "");
                                    }
                                    break;
                            }
                        }
                        break;
                }
            }
        }

    };
    //</editor-fold>

    private void toggleFollow(final ChannelUpgcEntity.DataBean.ItemsBean itemsBean) {
        // Returns without a request or a message if one is already pending, or if the user is
        // logged out or unknown.
        if (followInProgress || !loggedIn || userInfo == null) {
            return;
        }
        String API = null;
        // The current followed flag picks the endpoint: a followed account is unfollowed and any
        // other account is followed.
        if (itemsBean.followed) {
            API = "https://feed.example/fans/removeFollow";
        } else {
            API = "https://feed.example/fans/addFollow";
        }
        HttpParams mParams = new ImgoHttpParams();
        mParams.put("uid", userInfo.uuid);
        mParams.put("token", userInfo.ticket);
        mParams.put("artistId", itemsBean.uuid);
        // Set just before the request and cleared in onPostExecute after either outcome.
        followInProgress = true;
        getHttpRequester().setCacheEnabled(true).startRequest(API, mParams, new ImgoHttpCallBack() {

            @Override
            public void previewCache(Object data) {
            }

            @Override
            public void success(Object data) {
                // The toast reads the old state before it is flipped, so it names the action just
                // completed.
                if (itemsBean.followed) {
                    ToastUtil.showResource(R.string.toast_success_removefollow);
                } else {
                    ToastUtil.showResource(R.string.toast_follow_success);
                }
                itemsBean.followed = !itemsBean.followed;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(@Nullable Object data, int type, int code, @Nullable String msg, @Nullable Throwable e) {
                super.failed(data, type, code, msg, e);
                // A message from the server is shown as is; without one, the generic failure text
                // is used.
                if (TextUtils.isEmpty(msg)) {
                    //提示：关注失败
                    ToastUtil.showResource(R.string.toast_follow_failure);
                } else {
                    ToastUtil.showText(msg);
                }
            }

            @Override
            public void onPostExecute(HttpResponseObject responseObject, Object data, Throwable exception) {
                super.onPostExecute(responseObject, data, exception);
                followInProgress = false;
            }

        });
    }

    /**
     * Only sugg2 and rank rows are reported, and the flag is set before sending so that onRendered
     * queues no repeat. Other types leave the flag false, so each render sends MSG_EXPOSURE again,
     * which then does nothing.
     */
    private void reportExposure(RenderData renderData) {
        switch (ModuleType.values()[ModuleType.getModuleType(renderData.data.moduleType).ordinal()]) {
            case sugg2:
                renderData.exposuredReported = true;
                recommendEvent.sendGuessExposure(renderData.guess.ver, renderData.guess.reqid, renderData.guess.getRcData(),
                        "", "", channelFid, renderData.guess.getRcType());
                break;

            case rank1:
            case rank2:
            case rank3:
                renderData.exposuredReported = true;
                recommendEvent.sendRankExposure(renderData.rank.ver, renderData.rank.reqid, renderData.rank.getRcData(),
                        channelFid, renderData.rank.getRcType());
                break;

        }
    }

    @Override
    public void onDestroyView() {
        // The pull layout is destroyed before super.onDestroyView, while the bound field still
        // holds it.
        if (ptrListViewLayout != null) {
            ptrListViewLayout.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Optional; applyIndex passes it the loaded channel when it is set.
     */
    private ChannelTitleListener channelSelectedCallback;
    private RecommendEvent recommendEvent;
    private UserInfoListener userInfoListener;
    /**
     * Kept so that applyIndex can remove the previous listener before adding a new one.
     */
    private RecyclerView.OnScrollListener indexScrollListener;

    public void setChannelSelectedCallback(ChannelTitleListener callback) {
        this.channelSelectedCallback = callback;
    }

    /**
     * 用于接收用户信息变化回调的内部类
     */
    private static class UserInfoListener implements UserManager.UserInfoChangeCallback {

        /**
         * A weak reference, so the callback registered with UserManager does not by itself keep a
         * destroyed fragment in memory.
         */
        private WeakReference<ChannelBackyardFragment> fragmentRef;

        public UserInfoListener(ChannelBackyardFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onUserInfoChanged(@Nullable UserInfo info) {
            if (fragmentRef != null) {
                ChannelBackyardFragment fragment = fragmentRef.get();
                if (fragment != null) {
                    // 对修改用户信息的处理
                    fragment.userInfo = info;
                    // Counts as logged in only when info is present and reports it; null info
                    // means logged out.
                    fragment.loggedIn = info != null && info.isLogined();
                    // The index reloads from timestamp 0 so that user-dependent requests, such as
                    // UPGC with the uuid, run again; the fresh reply restarts the extra-data
                    // chain.
                    fragment.sendMessageWithObject(MSG_LOAD_INDEX, Long.valueOf(0L));
                }
            }
        }
    }
}
