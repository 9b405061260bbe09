/*
 * Shows a VIP channel page as a pull-to-refresh list of module rows. The module list comes from an
 * argument entity or the channel index request. renderChannel turns it into RenderData rows and,
 * after a non-cache render, starts a chain of extra steps driven by MSG_DATA_READY: magiccube,
 * filter, star, sugg and rank. In each step, the first row of that type still lacking data is
 * loaded, with up to three attempts, before the chain moves on. extraStepGeneration silences
 * callbacks of an older chain after a rebuild. Adapter clicks become jumps, reports, exchange-page
 * requests or follow toggles, and late data redraws go through MSG_REFRESH_LIST so they wait until
 * scrolling stops.
 */
package com.cyvenor.ui.channel.vip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig2;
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
import com.rallerel.mpdt.data.ChannelData;
import com.rallerel.mpdt.statistics.channel.StatisticsSender;
import com.rallerel.mpdt.statistics.tag.StatisticsReporter;
import com.rallerel.mpdt.statistics.recommand.RecommendEvent;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.cyvenor.common.jump.JumpKind;
import com.cyvenor.common.jump.JumpManager;
import com.cyvenor.common.jump.JumpParams;
import com.cyvenor.common.jump.SuggestJumpKind;
import com.cyvenor.net.entity.ChannelChangeEntity;
import com.cyvenor.net.entity.ChannelFilterNewEntity;
import com.cyvenor.net.entity.ChannelGuessEntity;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.ChannelRankEntity;
import com.cyvenor.net.entity.ChannelStarEntity;
import com.cyvenor.net.entity.ChannelUpgcEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.retry.RetryLog;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.channel.common.adapter.ChannelRenderAdapter;
import com.cyvenor.ui.channel.common.listener.ChannelItemActions;
import com.cyvenor.ui.channel.common.bean.ChannelExtraStep;
import com.cyvenor.ui.channel.common.bean.ModuleType;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.selected.ChannelSecondIndexActivity;
import com.cyvenor.ui.me.user.MeUserHelper;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 频道 - Vip版本
 */
public class VipChannelIndexFragment extends BaseFragment {

    /**
     * Argument key for a serialized ChannelIndexEntity; when present, onInitializeData renders it
     * directly instead of requesting the index.
     */
    public static final String ARG_CHANNEL_INDEX_ENTITY = "ChannelIndexEntity";

    /**
     * Message codes handled in onHandleMessage: DATA_READY runs the next extra step, REFRESH_LIST
     * redraws once scrolling is idle, EXPOSURE reports one row's exposure and USER_CHANGED reloads
     * the index.
     */
    private final static int MSG_DATA_READY = 16;
    private final static int MSG_REFRESH_LIST = 32;
    private final static int MSG_EXPOSURE = 48;
    private final static int MSG_USER_CHANGED = 64;

    /**
     * Sent as vclassId with the index request and used in the cache key and statistics records;
     * onInitializeData assigns it only when there is no saved state.
     */
    @TrackedField
    private String vclassId;

    // 频道ID
    @TrackedField
    private String filterChannelId;

    /**
     * Filled and cleared by the generated view binder, so it can be null after unbind;
     * onHandleMessage checks it before use.
     */
    @Bind(R.id.rvList)
    MGRecyclerView rvList;

    @Bind(R.id.ptrListViewLayout)
    CusPtrFrameLayout ptrListViewLayout;

    // 空布局
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;

    /**
     * Created on the first render and dropped in onDestroyView, so a render after the view is
     * recreated attaches a new one to the new list.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Both are obtained in onInitializeData; reportExposure and the click handlers call them
     * without null checks.
     */
    private RecommendEvent recommendEvent;
    private StatisticsReporter statisticsReporter;

    // 当前频道请求到的entity对象
    private ChannelIndexEntity indexEntity;

    // 通过indexEntity数据属性转换得到
    private List<RenderData> renderDataList;

    /**
     * Built once by renderChannel around renderDataList; later renders clear and refill that same
     * list object and only notify. Released and nulled in onDestroyView.
     */
    private ChannelRenderAdapter adapter;
    /**
     * The initial value is never processed: MSG_DATA_READY is first sent by
     * setExtraStep(magiccube), which overwrites it.
     */
    @TrackedField
    private ChannelExtraStep extraStep = ChannelExtraStep.star;

    /**
     * True while a step is being handled or its request is pending. processExtraStep returns at
     * once while it is set; setExtraStep and retryExtraStep clear it.
     */
    @TrackedField
    private boolean requesting = false;

    /**
     * Attempts made at the current step: setExtraStep makes it 1 for the first attempt and
     * retryExtraStep raises it for each retry.
     */
    @TrackedField
    private int retryCount = 0;

    /**
     * Worked example: the first attempt runs at count 1, and failures raise it to 2 and then 3 for
     * two more attempts. The third failure finds 3 not below 3 and moves on, so each step gets at
     * most three attempts.
     */
    private final int maxRetryCount = 3;

    /**
     * Raised each time the list is rebuilt; callbacks of an older chain compare it and do nothing.
     */
    private int extraStepGeneration = 0;

    /**
     * Registered with UserManager in onInitializeData. It holds the fragment only weakly, and its
     * reference is cleared on re-initialisation and in onDestroyView.
     */
    @Nullable
    private UserInfoListener userInfoListener;

    /**
     * Latest user snapshot, replaced by UserInfoListener; its uuid and ticket are sent with upgc
     * page and follow requests.
     */
    private UserInfo userInfo;

    /**
     * Set just before a follow request is sent and cleared in that request's onPostExecute, so
     * follow taps while a request is pending are ignored.
     */
    private boolean followRequesting = false;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_vip_channel;
    }

    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        // Horizontal moves do not start the pull gesture, leaving them to the content.
        ptrListViewLayout.disableWhenHorizontalMove(true);
        ptrListViewLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always reloads the whole index. The extra steps restart from magiccube
                // once the network response renders.
                loadChannelIndex(0);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows pulling only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Sets up reporting and the user listener, then shows the channel from a preloaded entity or
     * from the index request.
     */
    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        recommendEvent = RecommendEvent.getInstance(AppContext.getContext());
        statisticsReporter = StatisticsReporter.getInstance(getActivity());

        // If a listener remains from an earlier call, its reference is cleared so it no longer
        // messages this fragment; then a new listener is registered.
        if (userInfoListener != null) {
            userInfoListener.clearFragment();
        }

        userInfoListener = new UserInfoListener(this);
        UserManager.getInstance().addUserInfoChangeCallback(userInfoListener);

        userInfo = UserManager.getInstance().getUserInfo();

        // Ids and arguments are assigned only on a fresh start; with saved state this block is
        // skipped.
        if (savedInstanceState == null) {
            vclassId = "68";
            filterChannelId = "88";

            Bundle bundle = getArguments();
            if (bundle != null) {
                if (bundle.containsKey(ARG_CHANNEL_INDEX_ENTITY)) {
                    indexEntity = (ChannelIndexEntity) bundle.getSerializable(ARG_CHANNEL_INDEX_ENTITY);
                }

                // vip_tag gates the page-show report in onVisibilityChanged and is handed to the
                // adapter.
                if (bundle.containsKey("vip_tag")) {
                    vipTag = bundle.getBoolean("vip_tag");
                }
            }
        }

        // A preloaded entity is rendered as network data, which also starts the extra-step chain;
        // without one, the index is requested.
        if (indexEntity != null) {
            renderChannel(false);
        } else {
            loadChannelIndex(0);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // The page-show report is sent each time the page becomes visible, but only when vip_tag
        // was set.
        if (isVisibleToUser && vipTag) {
            reportPageShow("1", "68", "");
        }
    }

    @Override
    public void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        switch (message.what) {
            // Removing queued copies first means several setExtraStep calls before handling lead
            // to one redraw and one processExtraStep.
            case MSG_DATA_READY:
                removeMessages(MSG_DATA_READY);
                if (adapter != null)
                    adapter.notifyDataSetChanged();

                processExtraStep();
                break;
            case MSG_REFRESH_LIST:
                // Dropping pending copies keeps at most one redraw queued. Scroll state 0 is
                // RecyclerView's idle state. Otherwise, including when rvList or adapter is null,
                // the message is sent again 500 ms later and checked again.
                removeMessages(MSG_REFRESH_LIST);
                // 如果list没有在滑动，就刷新Item
                if (rvList != null && rvList.getScrollState() == 0 && adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    // 延迟在刷新
                    sendMessageDelayed(MSG_REFRESH_LIST, 500);
                }
                break;
            case MSG_EXPOSURE:
                // message.obj carries the RenderData queued by renderListener.onExposure.
                reportExposure((RenderData) message.obj);
                break;
            case MSG_USER_CHANGED:
                // The user changed, so the index is reloaded, which rebuilds the rows and restarts
                // the extra steps.
                loadChannelIndex(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Nulling the layout manager and adapter makes the next renderChannel build new ones and
        // attach them to whatever list the recreated view binds.
        layoutManager = null;

        // Clearing the listener's reference stops user changes from reaching this fragment once
        // its view is gone.
        if (userInfoListener != null) {
            userInfoListener.clearFragment();
            userInfoListener = null;
        }

        if (adapter != null) {
            adapter.release();
            adapter = null;
        }

        if (ptrListViewLayout != null) {
            ptrListViewLayout.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Does nothing while the list has no children; autoRefresh opens the header, and its
        // handler reloads the index.
        if (rvList != null && rvList.getChildCount() > 0) {
            rvList.smoothScrollToPosition(0); // 移动到第一个位置
            ptrListViewLayout.autoRefresh(); // 执行拉刷新
        }
    }

    /**
     * 拉取频道的基本信息（模块列表）
     */
    public void loadChannelIndex(long delay) {
        HttpParams params = new ImgoHttpParams();
        params.put("vclassId", vclassId);
        // delay is not used for scheduling; it is only sent as the timestamp parameter, and every
        // call in this class passes 0.
        params.put("timestamp", delay);

        // The callback reports each open attempt to StatisticsSender, renders the result and
        // closes the refresh header.
        ImgoHttpCallBack mCallBack = new ImgoHttpCallBack() {

            @Override
            public void previewCache(Object entity) {
                // Cached index data is shown at once with isCache true, so the list appears but no
                // extra steps start; a later network success renders again and starts them.
                ChannelIndexEntity data = (ChannelIndexEntity) entity;
                indexEntity = ChannelIndexEntity.addUniqueKey(data);
                renderChannel(true);
            }

            @Override
            public void success(Object entity) {
                // Each retry made before the success is recorded as a failed open with that
                // retry's status and URL; only the first of these records is flagged as a try.
                ArrayList<RetryLog> retryLogs = getTraceObject().mRetryLogs;
                for (int i = 0; i < retryLogs.size(); i++) {
                    RetryLog retryLog = retryLogs.get(i);
                    if (retryLogs != null) {
                        ChannelData channelData = new ChannelData(retryLog.httpStatus, "", 0, "数据解析失败", 0,
                                retryLog.url, vclassId, 0);
                        if (i == 0) {
                            channelData.setIsTry(1);
                        }

                        StatisticsSender.getInstance(AppContextHolder.getContext()).send(channelData);
                    }
                }

                // Then one success record is sent for the final response; it is flagged as a try
                // only when there were no retries.
                ChannelIndexEntity data = (ChannelIndexEntity) entity;
                ChannelData channelData = new ChannelData(getTraceObject().getHttpStatus(), "", 1, "打开成功", 0,
                        getTraceObject().getFinalUrl(), vclassId, 0);

                if (retryLogs == null || retryLogs.size() == 0) {
                    channelData.setIsTry(1);
                }

                // A null entity is recorded with result code 0, and flagged as backup when an
                // earlier index with data is still held.
                if (data == null) {
                    channelData.setMsg("");
                    if (indexEntity != null && indexEntity.data != null) {
                        channelData.setIsBackup(1);
                    }
                    channelData.setResultcode(0);
                } else {
                    channelData.setServicecode(String.valueOf(data.code));
                }
                StatisticsSender.getInstance(AppContextHolder.getContext()).send(channelData);

                // Only a non-null response replaces indexEntity and re-renders; after a null one,
                // the current rows stay.
                if (entity != null) {
                    indexEntity = ChannelIndexEntity.addUniqueKey(data);
                    renderChannel(false);
                }
            }

            @Override
            public void failed(@Nullable Object entity, int httpStatus, int errCode, @Nullable String message, @Nullable Throwable cause) {
                super.failed(entity, httpStatus, errCode, message, cause);

                // On failure every retry gets a parse-failure record. The last one is flagged as
                // backup when rows and an index with data are still shown. Nothing is re-rendered.
                ArrayList<RetryLog> retryLogs = getTraceObject().mRetryLogs;
                for (int i = 0; i < retryLogs.size(); i++) {
                    RetryLog retryLog = retryLogs.get(i);
                    if (retryLogs != null) {
                        ChannelData channelData = new ChannelData(retryLog.httpStatus, "", 0, "数据解析失败", 0,
                                retryLog.url, vclassId, 0);
                        channelData.setMsg("数据解析失败");
                        if (i == 0) {
                            channelData.setIsTry(1);
                        }
                        if (i == (retryLogs.size() - 1)) {
                            if (renderDataList != null && indexEntity != null && indexEntity.data != null) {
                                channelData.setIsBackup(1);
                            }
                        }

                        StatisticsSender.getInstance(AppContextHolder.getContext()).send(channelData);
                    }
                }
            }

            @Override
            public void onPostExecute(HttpResponseObject httpResponseObject, Object o, Throwable e) {
                // Runs after either outcome, so the refresh header closes whether the request
                // succeeded or failed.
                super.onPostExecute(httpResponseObject, o, e);
                if (ptrListViewLayout != null) {
                    if (ptrListViewLayout.isRefreshing())
                        ptrListViewLayout.refreshComplete();
                }
            }
        };

        getHttpRequester().setCacheEnabled(true).request("http://index-api.example/odin/c1/channel/index", params, mCallBack);
    }

    /**
     * 渲染频道首页的数据
     */
    public void renderChannel(boolean isCache) {
        // Without an entity or a module list nothing is rendered, and the current rows and step
        // state stay as they are.
        if (indexEntity != null && indexEntity.data != null) {
            String key = "http://index-api.example/odin/c1/channel/index_" + vclassId;
            // The entity is stored in HttpCache under the index address plus vclassId on every
            // render, cache renders included.
            HttpCache.getInstance().put(key, indexEntity);
            // Raising the generation makes callbacks of a chain started for the old rows return
            // without acting, since those RenderData objects are discarded below. Cache renders
            // raise it too but start no new chain.
            extraStepGeneration++;

            // The list object is kept and refilled, so the adapter built with it on the first
            // render keeps the same reference.
            if (renderDataList == null) {
                renderDataList = new ArrayList<>();
            } else {
                renderDataList.clear();
            }

            for (int i = 0; i < indexEntity.data.size(); i++) {
                ChannelIndexEntity.DataBean entity = indexEntity.data.get(i);

                // Null module entries are skipped, so row positions can differ from positions in
                // indexEntity.data.
                if (entity != null) {
                    RenderData renderData = new RenderData();
                    renderData.data = entity;

                    // 如果是明星模块 填充一些假数据，在休息数据的时候来真实数据的时候会相加
                    ModuleType moduleType = ModuleType.getModuleType(entity.moduleType);
                    switch (moduleType) {
                        case star:
                            // Star rows get eight placeholder users now. The star step later puts
                            // the real users in front of them and clears isFake. This also ensures
                            // star is non-null whenever processExtraStep reads
                            // renderData.star.isFake.
                            renderData.star = ChannelStarEntity.createWithFakeData(8);
                            break;
                        default:
                            break;
                    }

                    renderDataList.add(renderData);
                }
            }

            if (layoutManager == null) {
                layoutManager = new LinearLayoutManagerWrapper(getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvList.setLayoutManager(layoutManager);
            }

            // The adapter is built once; later renders only notify it, because it was built with
            // renderDataList.
            if (adapter == null) {
                adapter = new ChannelRenderAdapter(getActivity(), renderDataList);
                adapter.setOnItemClickListener(itemClickListener);
                adapter.setRenderDataListener(renderListener);
                adapter.setVip(vipTag);
                rvList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // Cache renders stop here; only network data starts the extra-step chain at magiccube.
            if (!isCache) {
                // 开始扩展的步骤
                setExtraStep(ChannelExtraStep.magiccube);
            }
        }
    }

    /**
     * Moves the chain to step and schedules its first attempt. requesting is cleared so
     * processExtraStep will run, and retryCount becomes 1. For end nothing is scheduled and
     * retryCount stays 0.
     */
    private void setExtraStep(ChannelExtraStep step) {
        extraStep = step;
        requesting = false;

        retryCount = 0;
        if (extraStep != ChannelExtraStep.end) {
            retryCount++;
            sendMessage(MSG_DATA_READY);
        }
    }

    /**
     * Retries the current extraStep while fewer than maxRetryCount attempts were made, otherwise
     * moves to step. Example: at retryCount 2 a failure makes it 3 and schedules a third attempt.
     * At 3, the next failure resets it and advances through setExtraStep.
     */
    private void retryExtraStep(ChannelExtraStep step) {
        requesting = false;
        if (retryCount < maxRetryCount) {
            retryCount++;
            sendMessage(MSG_DATA_READY);
        } else {
            retryCount = 0;
            setExtraStep(step);
        }
    }

    /**
     * Each case finds the first row of its module type still lacking data and requests it, or
     * advances when none is left. requesting stays true until a callback or setExtraStep clears
     * it, so another MSG_DATA_READY during a request does nothing. end has no case, so after the
     * chain finishes requesting stays true until the next setExtraStep.
     */
    private void processExtraStep() {

        if (requesting) {
            return;
        } else {
            requesting = true;
        }

        switch (extraStep) {
            // 第一步：取筛选魔方
            case magiccube:
                // Only the first magiccube row without filter data is requested; after it succeeds
                // the chain goes on to filter, so any other magiccube row is not loaded.
                boolean filter1Flag = false;
                RenderData magiccubeData = null;
                for (int i = 0; i < renderDataList.size(); i++) {
                    RenderData renderData = renderDataList.get(i);
                    ModuleType mt = ModuleType.getModuleType(renderData.data.moduleType);

                    // 魔方，并且没有数据
                    if (mt == ModuleType.magiccube && renderData.filter == null) {
                        filter1Flag = true;
                        magiccubeData = renderData;
                        break;
                    }
                }

                if (filter1Flag) {
                    // 开始第一步，取筛选魔方的数据
                    loadFilterData(magiccubeData, ChannelExtraStep.magiccube);
                } else {
                    setExtraStep(ChannelExtraStep.filter); // 移动到第二步
                }
                break;
            // 第二步：取筛选魔方（第二种样式）
            case filter:
                // A magiccube row that already has filter data is looked for first, so its data
                // can be shared with a filter row.
                boolean magicFlag = false;
                RenderData filterData1 = null;

                for (int i = 0; i < renderDataList.size(); i++) {
                    RenderData renderData = renderDataList.get(i);
                    ModuleType mt = ModuleType.getModuleType(renderData.data.moduleType);

                    // 魔方，并且有数据
                    if (mt == ModuleType.magiccube && renderData.filter != null) {
                        magicFlag = true;
                        filterData1 = renderData;
                        break;
                    }
                }

                boolean filter2Flag = false;
                RenderData filterData2 = null;
                for (int i = 0; i < renderDataList.size(); i++) {
                    RenderData renderData = renderDataList.get(i);
                    ModuleType mt = ModuleType.getModuleType(renderData.data.moduleType);

                    // 筛选，并且没有数据
                    if ((mt == ModuleType.sfilter || mt == ModuleType.dfilter) && renderData.filter == null) {
                        filter2Flag = true;
                        filterData2 = renderData;
                        break;
                    }
                }

                // The first sfilter or dfilter row without data takes the magiccube's filter data
                // without a request when one exists, else loads its own; only that one row is
                // filled before the chain moves to star.
                if (filter2Flag) {
                    if (magicFlag) {
                        filterData2.filter = filterData1.filter;
                        setExtraStep(ChannelExtraStep.star);
                    } else {
                        loadFilterData(filterData2, ChannelExtraStep.filter);
                    }
                } else {
                    setExtraStep(ChannelExtraStep.star);
                }
                break;
            // 第三步：取明星
            case star:
                // renderData.star is non-null for every star row because renderChannel always
                // gives it placeholder data.
                boolean starFlag = false;
                RenderData starData = null;
                for (int i = 0; i < renderDataList.size(); i++) {
                    RenderData renderData = renderDataList.get(i);
                    ModuleType mt = ModuleType.getModuleType(renderData.data.moduleType);

                    // 明星，并且数据是假的
                    if (mt == ModuleType.star && renderData.star.isFake) {
                        starFlag = true;
                        starData = renderData;
                        break;
                    }
                }

                if (starFlag) {
                    // 开始第三步，取明星的数据
                    loadStarData(starData);
                } else {
                    setExtraStep(ChannelExtraStep.sugg); // 移动到第四步
                }
                break;
            // 第四步：推荐模块
            case sugg:
                // Only the first sugg2 row without guess data is requested; rank follows.
                boolean guessFlag = false;
                RenderData guessData = null;
                for (int i = 0; i < renderDataList.size(); i++) {

                    RenderData renderData = renderDataList.get(i);
                    ModuleType mt = ModuleType.getModuleType(renderData.data.moduleType);

                    if (mt == ModuleType.sugg2 && renderData.guess == null) {
                        guessFlag = true;
                        guessData = renderData;
                        break;
                    }
                }

                if (guessFlag) {
                    loadGuessData(guessData);
                } else {
                    setExtraStep(ChannelExtraStep.rank);
                }
                break;
            case rank:
                // Any of the three rank types counts. The break inside the switch leaves only the
                // switch, so rankFlag is checked afterwards to leave the loop at the first row
                // without rank data.
                boolean rankFlag = false;
                RenderData rankData = null;
                for (int i = 0; i < renderDataList.size(); i++) {
                    RenderData renderData = renderDataList.get(i);
                    ModuleType mt = ModuleType.getModuleType(renderData.data.moduleType);
                    switch (mt) {
                        // 排行榜模块
                        case rank1:
                        case rank2:
                        case rank3:
                            if (renderData.rank == null) { // 排行榜的数据没有获取到
                                rankFlag = true;
                                rankData = renderData;
                            }
                            break;
                        default:
                            break;
                    }

                    if (rankFlag)
                        break;
                }

                if (rankFlag) {
                    loadRankData(rankData);
                } else {
                    setExtraStep(ChannelExtraStep.end);
                }
                break;
        }
    }

    /**
     * Requests filter configuration for filterChannelId and stores it on filterData.filter. step
     * tells the callbacks where to go next: a magiccube success goes to filter, a filter success
     * to star. The captured generation makes callbacks arriving after a rebuild do nothing.
     */
    private void loadFilterData(final RenderData filterData, final ChannelExtraStep step) {
        Logger.debug(logTag, "getFilterData - channelID:" + vclassId + ", fid: " + filterChannelId);
        final int generation = extraStepGeneration;

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("platform", "mobile");
        params.put("channelId", filterChannelId);

        final String urlKey = "http://library-api.example/rider/config_" + filterChannelId;

        ImgoHttpCallBack mCallBack = new ImgoHttpCallBack() {

            @Override
            public void previewCache(Object entity) {
            }

            @Override
            public void success(Object entity) {
                if (generation != extraStepGeneration) return;
                final ChannelFilterNewEntity data = (ChannelFilterNewEntity) entity;
                // A null body is a failed attempt: the step is retried and, after three attempts,
                // advances to the same next step a success would choose.
                if (data != null) {
                    Logger.debug(logTag, "getFilterData - success");

                    filterData.filter = data;
                    // The filter data is also stored in HttpCache under the config address plus
                    // filterChannelId.
                    HttpCache.getInstance().put(urlKey, data);

                    if (step == ChannelExtraStep.magiccube) {
                        setExtraStep(ChannelExtraStep.filter);
                    } else {
                        setExtraStep(ChannelExtraStep.star);
                    }
                } else {
                    if (step == ChannelExtraStep.magiccube) {
                        retryExtraStep(ChannelExtraStep.filter);
                    } else {
                        retryExtraStep(ChannelExtraStep.star);
                    }
                }
            }

            @Override
            public void failed(int httpStatus, int errCode, @Nullable String message, @Nullable Throwable cause) {
                Logger.debug(logTag, "getFilterData - failed");
                // A request failure in either step retries it and, once attempts run out, jumps to
                // star; so after a magiccube failure the filter step is skipped.
                if (generation != extraStepGeneration) return;

                if (step == ChannelExtraStep.magiccube) {
                    retryExtraStep(ChannelExtraStep.star);
                } else {
                    retryExtraStep(ChannelExtraStep.star);
                }
            }
        };

        getHttpRequester().setCacheEnabled(true).request("http://library-api.example/rider/config", params, mCallBack);
    }

    /**
     * Loads the artist ranking and merges it into the placeholder star data of the given row; a
     * null or empty reply counts as a failed attempt.
     */
    private void loadStarData(final RenderData data) {
        final int generation = extraStepGeneration;
        ImgoHttpParams params = new ImgoHttpParams();
        final String urlKey = "http://artist-api.example/artist/getArtistListOrderByRankList";

        ImgoHttpCallBack mCallBack = new ImgoHttpCallBack() {

            @Override
            public void previewCache(Object entity) {
            }

            @Override
            public void success(Object entity) {
                if (generation != extraStepGeneration) return;
                final ChannelStarEntity cacheEntity = (ChannelStarEntity) entity;
                if (cacheEntity != null && !cacheEntity.isEmpty()) {
                    // Real users are inserted at index 0, ahead of the eight placeholders, before
                    // penddingUsers(8) runs. isFake is then cleared so the star step does not pick
                    // this row again.
                    data.star.data.users.addAll(0, cacheEntity.data.users);
                    data.star.penddingUsers(8);
                    data.star.isFake = false;

                    setExtraStep(ChannelExtraStep.sugg);
                } else {
                    retryExtraStep(ChannelExtraStep.sugg);
                }
            }

            @Override
            public void failed(int httpStatus, int errCode, @Nullable String message, @Nullable Throwable cause) {
                if (generation != extraStepGeneration) return;
                retryExtraStep(ChannelExtraStep.sugg);
            }
        };

        getHttpRequester().setCacheEnabled(true).request(urlKey, params, mCallBack);
    }

    /**
     * 拉取推荐数据
     */
    private void loadGuessData(final RenderData data) {
        // requesting is already true from processExtraStep; it stays set until a callback calls
        // setExtraStep or retryExtraStep.
        requesting = true;
        final int generation = extraStepGeneration;

        // The recommendation request carries the device MAC address and user id along with the
        // fixed c value.
        HttpParams params = new ImgoHttpParams();
        params.put("c", "88");
        params.put("mac", DeviceUtils.getMacAddress());
        params.put("uid", DeviceUtils.getUserId());

        ImgoHttpCallBack mCallBack = new ImgoHttpCallBack() {

            @Override
            public void previewCache(Object entity) {
            }

            @Override
            public void success(Object entity) {
                if (generation != extraStepGeneration) return;
                final ChannelGuessEntity cacheEntity = (ChannelGuessEntity) entity;
                if (cacheEntity != null) {

                    // Any non-null reply is accepted and stored on the row; the chain then moves
                    // to rank.
                    data.guess = cacheEntity;
                    setExtraStep(ChannelExtraStep.rank);
                } else {
                    retryExtraStep(ChannelExtraStep.rank);
                }
            }

            @Override
            public void failed(int httpStatus, int errCode, @Nullable String message, @Nullable Throwable cause) {
                if (generation != extraStepGeneration) return;
                retryExtraStep(ChannelExtraStep.rank);
            }
        };

        getHttpRequester().setCacheEnabled(true).request("http://recommend-api.example/mobile/user", params, mCallBack);
    }

    /**
     * 拉取排行榜单的的数据
     */
    private void loadRankData(final RenderData data) {
        // The reply fills data.rank and ends the chain; after three failed attempts the chain ends
        // without it.
        requesting = true;
        final int generation = extraStepGeneration;

        HttpParams params = new ImgoHttpParams();
        params.put("c", "88");

        ImgoHttpCallBack mCallBack = new ImgoHttpCallBack() {

            @Override
            public void previewCache(Object entity) {
            }

            @Override
            public void success(Object entity) {
                if (generation != extraStepGeneration) return;
                final ChannelRankEntity cacheEntity = (ChannelRankEntity) entity;
                if (cacheEntity != null) {
                    data.rank = cacheEntity;
                    setExtraStep(ChannelExtraStep.end);
                } else {
                    retryExtraStep(ChannelExtraStep.end);
                }
            }

            @Override
            public void failed(int httpStatus, int errCode, @Nullable String message, @Nullable Throwable cause) {
                if (generation != extraStepGeneration) return;
                retryExtraStep(ChannelExtraStep.end);
            }
        };

        getHttpRequester().setCacheEnabled(true).request("http://recommend-api.example/mobile/rank", params, mCallBack);
    }

    /**
     * 换一换模块
     */
    private void exchangeModule(final RenderData data) {
        // Collects rows whose moduleId equals the clicked row's dataModuleId and whose isExchange
        // is 2; these rows are refreshed in place. Example: a title with dataModuleId 12 and two
        // such rows sends one request for page nextPageNumber and expects exactly two rows back.
        final List<ChannelIndexEntity.DataBean> exchangeItems = new ArrayList<>();
        for (int i = 0; i < renderDataList.size(); i++) {
            RenderData renderData = renderDataList.get(i);
            if (renderData.data.isExchange == 2
                    && renderData.data.moduleId == data.data.dataModuleId)
                exchangeItems.add(renderData.data);
        }

        // With no matching rows no request is sent.
        if (!exchangeItems.isEmpty()) {
            HttpParams params = new ImgoHttpParams();
            params.put("vclassId", "88");
            params.put("moduleId", data.data.dataModuleId);
            params.put("combineId", data.data.combineId);
            params.put("pageNum", data.nextPageNumber);

            ImgoHttpCallBack mCallBack = new ImgoHttpCallBack() {

                @Override
                public void previewCache(Object entity) {
                }

                @Override
                public void success(Object entity) {
                    final ChannelChangeEntity cacheEntity = (ChannelChangeEntity) entity;
                    // The reply is used only when it has exactly one row per collected module,
                    // matched by order.
                    if (cacheEntity != null && cacheEntity.data != null
                            && cacheEntity.data.rows != null
                            && cacheEntity.data.rows.size() == exchangeItems.size()) {

                        for (int i = 0; i < exchangeItems.size(); i++) {
                            ChannelIndexEntity.DataBean module = exchangeItems.get(i);
                            ChannelChangeEntity.DataBean.RowsBean rowBean = cacheEntity.data.rows.get(i);
                            // Each reply row must also carry as many items as the module it
                            // replaces. At the first mismatch a toast is shown and the method
                            // returns, leaving earlier modules already overwritten and the page
                            // numbers unchanged.
                            if (rowBean == null
                                    || rowBean.moduleData == null
                                    || rowBean.moduleData.isEmpty()
                                    || rowBean.moduleData.size() != module.moduleData.size()) { // 各种异常
                                ToastUtil.showText("换一换数据错误");
                                return;
                            }

                            for (int j = 0; j < module.moduleData.size(); j++) {
                                // Items are overwritten field by field, so the existing
                                // ModuleDataBean objects held by the rows stay in place.
                                ChannelIndexEntity.DataBean.ModuleDataBean moduleData = module.moduleData.get(j);
                                ChannelChangeEntity.DataBean.RowsBean.ModuleDataBean exchangeData = rowBean.moduleData.get(j);

                                // 数据的填充
                                moduleData.bgColor = exchangeData.bgColor;
                                moduleData.childId = exchangeData.childId;
                                moduleData.filter = exchangeData.filter;
                                moduleData.fontColor = exchangeData.fontColor;
                                moduleData.imgHUrl = exchangeData.imgHUrl;
                                moduleData.imgHVUrl = exchangeData.imgHVUrl;
                                moduleData.isShare = exchangeData.isShare;
                                moduleData.jumpId = exchangeData.jumpId;
                                moduleData.jumpKind = exchangeData.jumpKind;
                                moduleData.mobileTitle = exchangeData.mobileTitle;
                                moduleData.name = exchangeData.name;
                                moduleData.pageUrl = exchangeData.pageUrl;
                                moduleData.phoneImgUrl = exchangeData.phoneImgUrl;
                                moduleData.playerType = exchangeData.playerType;
                                moduleData.rightCorner = exchangeData.rightCorner;
                                moduleData.sortNo = exchangeData.sortNo;
                                moduleData.subName = exchangeData.subName;
                                moduleData.tvChannelId = exchangeData.tvChannelId;
                                moduleData.updateInfo = exchangeData.updateInfo;
                                moduleData.videoUrl = exchangeData.videoUrl;
                            }
                        }

                        // Page numbers advance only after every module was updated: the clicked
                        // row records the page now shown and the next page named in the reply.
                        data.curPageNumber = data.nextPageNumber;
                        data.nextPageNumber = cacheEntity.data.next;
                    }
                }

                @Override
                public void failed(int httpStatus, int errCode, @Nullable String message, @Nullable Throwable cause) {
                }

                @Override
                public void onPostExecute(HttpResponseObject taskStateData, Object tag, Throwable error) {
                    super.onPostExecute(taskStateData, tag, error);
                    // The redraw is requested here rather than in success, so it also follows a
                    // failed or rejected reply.
                    sendMessage(MSG_REFRESH_LIST);
                }
            };

            getHttpRequester().setCacheEnabled(true).request("http://video-api.example/odin/c1/video/list", params, mCallBack);
        }
    }

    /**
     * 拉取单一模块的数据
     */
    private void loadUpgcPage(final RenderData data) {
        // Requests another page of an upgc row, only when its isExchange is the string "1". A
        // missing row, module data, upgc entity or upgc data ends the method without a request.
        if (data == null || data.data == null || data.upgc == null
                || data.upgc.data == null)
            return;

        final ChannelUpgcEntity.DataBean upgcData = data.upgc.data;

        if ("1".equals(upgcData.isExchange)) {
            HttpParams params = new ImgoHttpParams();
            params.put("moduleId", data.data.moduleId);
            params.put("pageNum", upgcData.nextPage);

            // Logged-in users also send their uuid, read from the snapshot kept by
            // UserInfoListener.
            if (UserManager.isLogin()) {
                params.put("uuid", userInfo.uuid);
            }

            ImgoHttpCallBack mCallBack = new ImgoHttpCallBack() {

                @Override
                public void previewCache(Object entity) {
                }

                @Override
                public void success(Object entity) {
                    final ChannelUpgcEntity cacheEntity = (ChannelUpgcEntity) entity;
                    if (cacheEntity != null) {
                        // A non-null reply replaces the whole upgc entity; the list redraws even
                        // when the reply is null.
                        data.upgc = cacheEntity;
                    }

                    sendMessage(MSG_REFRESH_LIST);
                }

                @Override
                public void failed(int httpStatus, int errCode, @Nullable String message, @Nullable Throwable cause) {
                    super.failed(httpStatus, errCode, message, cause);
                }
            };

            getHttpRequester().setCacheEnabled(true).request("http://creator-api.example/upgc/recomend", params, mCallBack);

        }
    }

    /**
     * Adds or removes a follow for the item's author depending on data.followed. Does nothing
     * while another follow request is pending, when no user is logged in, or when no user snapshot
     * is held.
     */
    private void toggleFollow(final ChannelUpgcEntity.DataBean.ItemsBean data) {
        if (followRequesting)
            return;

        if (UserManager.isLogin() && userInfo != null) {
            String url;
            if (data.followed) {
                url = "https://follow-api.example/fans/removeFollow";
            } else {
                url = "https://follow-api.example/fans/addFollow";
            }

            ImgoHttpParams params = new ImgoHttpParams();
            params.put("uid", userInfo.uuid);
            params.put("token", userInfo.ticket);
            params.put("artistId", data.uuid);

            ImgoHttpCallBack mCallBack = new ImgoHttpCallBack() {
                @Override
                public void previewCache(Object entity) {
                }

                @Override
                public void success(@Nullable Object entity) {
                    // The toast is chosen from the state before the change. Then followed is
                    // flipped so the redraw shows the new state.
                    if (data.followed) {
                        ToastUtil.showRes(R.string.toast_success_removefollow);
                    } else {
                        ToastUtil.showRes(R.string.toast_follow_success);
                    }

                    data.followed = !data.followed;

                    // 刷新
                    sendMessage(MSG_REFRESH_LIST);
                }

                @Override
                public void failed(@Nullable Object entity, int httpStatus, int errCode, @Nullable String message,
                                   @Nullable Throwable cause) {
                    super.failed(entity, httpStatus, errCode, message, cause);
                    // Shows the server's message when there is one, else the generic failure text.
                    if (TextUtils.isEmpty(message)) {
                        ToastUtil.showRes(R.string.toast_follow_failure);
                    } else {
                        ToastUtil.showText(message);
                    }
                }

                @Override
                public void onPostExecute(HttpResponseObject taskStateData, final Object tag, Throwable error) {
                    super.onPostExecute(taskStateData, tag, error);
                    // Cleared after any outcome, so the next tap can send a new request.
                    followRequesting = false;
                }
            };

            // Set before sending so a second tap during the request returns at once.
            followRequesting = true;
            getHttpRequester().setCacheEnabled(true).request(url, params, mCallBack);
        }
    }

    /**
     * 统一上报曝光上报
     */
    private void reportExposure(RenderData data) {
        // Marks the row as reported before sending, so later onExposure calls for it queue
        // nothing. Only rank and sugg2 rows report; rows of other types are ignored and stay
        // unmarked.
        ModuleType mt = ModuleType.getModuleType(data.data.moduleType);
        switch (mt) {
            case rank1:
            case rank2:
            case rank3:
                // 上报
                data.exposuredReported = true;
                recommendEvent.reportExposure(data.rank.ver, data.rank.reqid, data.rank.getRcData(), "88", data.rank.getRcType());
                break;
            case sugg2:
                // 上报
                data.exposuredReported = true;
                recommendEvent.reportGuessExposure(data.guess.ver, data.guess.reqid, data.guess.getRcData(), "", "", "88", data.guess.getRcType());
                break;
        }
    }

    /**
     * Only exposures are acted on; the other adapter events are ignored.
     */
    private ChannelItemActions.RenderDataListener renderListener = new ChannelItemActions.RenderDataListener() {

        @Override
        public void onRenderEvent(ChannelItemActions.RenderEventType type, Object tag) {

        }

        @Override
        public void onExposure(RenderData data) {
            // An exposure is queued only while the fragment is visible to the user and the row is
            // not yet reported; the report itself runs in onHandleMessage.
            if (getUserVisibleHint()) {
                if (!data.exposuredReported) {
                    sendMessageWithObject(MSG_EXPOSURE, data);
                }
            }
        }

        @Override
        public void onExtraEvent(int ext1, Object content, Object c) {
        }

        @Override
        public void onDataChanged(RenderData renderData, Object tag) {
        }
    };

    /**
     * Turns a click on item position of a row into a jump, a report or an exchange request, chosen
     * by the row's module type.
     */
    private ChannelItemActions.ItemClickListener itemClickListener = new ChannelItemActions.ItemClickListener() {

        @Override
        public void onItemClicked(int position, final RenderData data) {
            if (data == null || data.data == null)
                return;

            Logger.debug(logTag, "onItemClicked - index:" + position + ", type:" + data.data.moduleType);

            // datano for jump reports: channelShowIndex is used as an index into renderDataList to
            // find the row shown just before this one. When that row has isExchange 1, its current
            // page number is reported, else 0. Example: the previous row shows page 2, so 2 is
            // passed to ParseUtils.intToString.
            int pageNumber = 0;
            if (data.channelShowIndex > 0) {
                RenderData prevData = renderDataList.get(data.channelShowIndex - 1);
                if (prevData.data != null && prevData.data.isExchange == 1)
                    pageNumber = prevData.curPageNumber;
            }

            // Indexing values() by the ordinal yields the same constant getModuleType returned.
            ModuleType moduleType = ModuleType.values()[ModuleType.getModuleType(data.data.moduleType).ordinal()];

            switch (moduleType) {
                case rank1:
                case rank2:
                case rank3:
                    // position indexes the rank list; the click is reported with the 1-based
                    // position.
                    ChannelRankEntity.DataBean rankData = data.rank.data.get(position);

                    // 上报
                    recommendEvent.reportItemClick(DeviceUtils.getUserId(), data.rank.ver, data.rank.reqid,
                            data.rank.getRcData(), "" + rankData.videoId, DeviceUtils.getDeviceId(), position + 1, GlobalConfig2.REPORT_VERSION, "88", data.rank.getRcType());

                    // Rank items are adapted to a ModuleDataBean: type 1 jumps to a single video,
                    // 2 to a playlist video and 3 to a collection video. Other types leave
                    // jumpKind unset.
                    ChannelIndexEntity.DataBean.ModuleDataBean dataBean = new ChannelIndexEntity.DataBean.ModuleDataBean();
                    // 做数据的适配
                    switch (rankData.type) {
                        case 1:
                            dataBean.jumpKind = String.valueOf(JumpKind.KIND_SVIDEO.getValue());
                            dataBean.jumpId = "" + rankData.videoId;
                            dataBean.childId = "";
                            break;
                        case 2:
                            dataBean.jumpKind = String.valueOf(JumpKind.KIND_PL_VIDEO.getValue());
                            dataBean.jumpId = "" + rankData.plid;
                            dataBean.childId = "" + rankData.videoId;
                            break;
                        case 3:
                            dataBean.jumpKind = String.valueOf(JumpKind.KIND_COLLECT_VIDEO.getValue());
                            dataBean.jumpId = "" + rankData.clipId;
                            dataBean.childId = "" + rankData.videoId;
                            break;
                    }

                    HashMap<String, String> params = new HashMap<>();
                    params.put("report_fpa", "" + data.data.moduleName);
                    params.put("moduleid", "" + data.data.moduleId);
                    params.put("datano", ParseUtils.intToString(pageNumber));

                    JumpManager.getInstance().jumpToVideo(getActivity(), dataBean, params);
                    break;
                case textlink:
                    // Out-of-range positions are ignored. When interceptJump returns true, it has
                    // handled the click and no normal jump follows.
                    if (data.data.moduleData == null || position >= data.data.moduleData.size())
                        return;

                    ChannelIndexEntity.DataBean.ModuleDataBean moduleData = data.data.moduleData.get(position);
                    if (JumpManager.getInstance().interceptJump(moduleData)) {
                        break;
                    }

                    HashMap<String, String> params2 = new HashMap<>();
                    params2.put("report_fpa", "" + data.data.dataModuleId);
                    params2.put("moduleid", "" + data.data.moduleId);
                    params2.put("datano", ParseUtils.intToString(pageNumber));
                    JumpManager.getInstance().jump(getActivity(), moduleData, params2);
                    break;
                // These module types all share the bounds check, the intercept check and a plain
                // jump.
                case vipac:
                case banner:
                case ipmodel:
                case bcrossm:
                case hypsog:
                case king:
                case nonbcross:
                case noncross:
                case nonhypsog:
                case scrossm:
                case newstross:
                case newstross2:
                    if (data.data.moduleData == null || position >= data.data.moduleData.size())
                        return;

                    ChannelIndexEntity.DataBean.ModuleDataBean moduleData1 = data.data.moduleData.get(position);
                    if (JumpManager.getInstance().interceptJump(moduleData1)) {
                        break;
                    }

                    HashMap<String, String> params3 = new HashMap<>();
                    params3.put("report_fpa", "" + data.data.dataModuleId);
                    params3.put("moduleid", "" + data.data.moduleId);
                    params3.put("datano", ParseUtils.intToString(pageNumber));

                    JumpManager.getInstance().jump(getActivity(), moduleData1, params3);
                    break;
                // fast and circle rows jump without consulting interceptJump.
                case fast:
                case circle:
                    if (data.data.moduleData == null || position >= data.data.moduleData.size())
                        return;

                    ChannelIndexEntity.DataBean.ModuleDataBean moduleData2 = data.data.moduleData.get(position);
                    HashMap<String, String> params4 = new HashMap<>();
                    params4.put("report_fpa", "" + data.data.dataModuleId);
                    params4.put("moduleid", "" + data.data.moduleId);
                    params4.put("datano", ParseUtils.intToString(pageNumber));
                    JumpManager.getInstance().jump(getActivity(), moduleData2, params4);
                    break;
                case more:
                    ChannelIndexEntity.DataBean.ModuleDataBean moreData = data.data.moduleData.get(position);
                    if (JumpManager.getInstance().interceptJump(moreData)) {
                        break;
                    }

                    // A jump to the channel rank first reports a more click carrying the rc data
                    // and rc types of every rank row that has items, each joined by commas.
                    // Example: two rank rows with rc data "a" and "b" give "a,b"; empty values are
                    // skipped, so no stray comma appears.
                    if (JumpKind.from(moreData.jumpKind) == JumpKind.KIND_CHANNEL_RANK) {
                        String zxData = "";
                        String rcType = "";

                        for (int i = 0; i < renderDataList.size(); i++) {
                            RenderData renderData = renderDataList.get(i);
                            if (renderData.rank == null || renderData.rank.data == null
                                    || renderData.rank.data.isEmpty())
                                continue;

                            String temp = renderData.rank.getRcData();
                            if (!TextUtils.isEmpty(temp)) {
                                if (!TextUtils.isEmpty(zxData)) {
                                    zxData += ",";
                                }
                                zxData += temp;
                            }

                            temp = renderData.rank.getRcType();
                            if (!TextUtils.isEmpty(temp)) {
                                if (!TextUtils.isEmpty(rcType)) {
                                    rcType += ",";
                                }
                                rcType += temp;
                            }
                        }

                        recommendEvent.reportMoreClick(DeviceUtils.getUserId(), "0", "0", DeviceUtils.getDeviceId(), GlobalConfig2.REPORT_VERSION, zxData, "0", 0, 88, rcType, "hot");
                    }

                    HashMap<String, String> params5 = new HashMap<>();
                    params5.put("report_fpa", "" + data.data.dataModuleId);
                    params5.put("moduleid", "" + data.data.moduleId);
                    params5.put("datano", ParseUtils.intToString(pageNumber));
                    JumpManager.getInstance().jump(getActivity(), moreData, params5);
                    break;
                // Position 0 is the title itself and acts like a more item. Position 1 triggers
                // the exchange only when the row has isExchange 1; other positions do nothing.
                case title:
                    // 第一个位置，标题，如果稍大一些，点击可以跳转
                    if (position == 0) {
                        ChannelIndexEntity.DataBean.ModuleDataBean moreData2 = data.data.moduleData.get(position);
                        if (JumpManager.getInstance().interceptJump(moreData2)) {
                            break;
                        }

                        if (JumpKind.from(moreData2.jumpKind) == JumpKind.KIND_CHANNEL_RANK) {
                            String zxData = "";
                            String rcType = "";

                            for (int i = 0; i < renderDataList.size(); i++) {
                                RenderData renderData = renderDataList.get(i);
                                if (renderData.rank == null || renderData.rank.data == null
                                        || renderData.rank.data.isEmpty())
                                    continue;

                                String temp = renderData.rank.getRcData();
                                if (!TextUtils.isEmpty(temp)) {
                                    if (!TextUtils.isEmpty(zxData)) {
                                        zxData += ",";
                                    }
                                    zxData += temp;
                                }

                                temp = renderData.rank.getRcType();
                                if (!TextUtils.isEmpty(temp)) {
                                    if (!TextUtils.isEmpty(rcType)) {
                                        rcType += ",";
                                    }
                                    rcType += temp;
                                }
                            }

                            recommendEvent.reportMoreClick(DeviceUtils.getUserId(), "0", "0", DeviceUtils.getDeviceId(), GlobalConfig2.REPORT_VERSION, zxData, "0", 0, 88, rcType, "hot");
                        }

                        HashMap<String, String> paramsTitle = new HashMap<>();
                        paramsTitle.put("report_fpa", "" + data.data.dataModuleId);
                        paramsTitle.put("moduleid", "" + data.data.moduleId);
                        paramsTitle.put("datano", ParseUtils.intToString(pageNumber));
                        JumpManager.getInstance().jump(getActivity(), moreData2, paramsTitle);
                    } else if (position == 1 && data.data.isExchange == 1) {
                        // 第二个位置，换一换
                        exchangeModule(data);
                    }
                    break;
                case magiccube:
                    // position selects the tag both for the jump and for the tag-click report,
                    // which sends a 1-based index.
                    JumpManager.getInstance().jumpToMagicCube(getActivity(), data.filter.data.channelId, data.filter.data.tagInChannel.get(position).tagId);
                    statisticsReporter.reportTagClick(filterChannelId, data.filter.data.tagInChannel.get(position).tagId, String.valueOf(position + 1));
                    break;
                case sfilter:
                case dfilter:
                    // Rows without valid library info are ignored; position -1 opens the library
                    // with no tag.
                    if (data.filter == null || !data.filter.isLibraryInfoValid())
                        return;

                    JumpManager.getInstance()
                            .jumpToLibrary(getActivity(),
                                    data.filter.data.channelId,
                                    position == -1 ? null : data.filter.data.tagInChannel.get(position).tagId);
                    break;
                case star:
                    if (data.star == null || data.star.data == null ||
                            data.star.data.users == null || data.star.data.users.isEmpty()) {
                        return;
                    }

                    // Users whose online field is "online" open their live room; others open the
                    // star page.
                    ChannelStarEntity.DataBean.UsersBean user = data.star.data.users.get(position);
                    if ("online".equals(user.online)) {
                        LiveRoomLauncher.getInstance().openLiveRoom(getActivity(), user.uid, sourceInfo.pageId, sourceInfo.moduleId);
                    } else {
                        JumpManager.getInstance().jumpToStar(getContext(), user.accountType, user.uid);
                    }
                    break;
                case vipinfo:
                    // Positions 0 and 1 both open the VIP page, built after the source code is
                    // set; position 2 launches login, and other positions do nothing.
                    String vipUrl = null;
                    if (position == 0 || position == 1) {
                        VipStatistics vipStatistics = VipStatistics.getInstance(AppContext.getContext());
                        VipStatistics.setSourceCode("20801");
                        vipUrl = vipStatistics.buildUrl(MeUserHelper.getAccountInfo(), GlobalConfig2.REPORT_VERSION, DeviceUtils.getUserId(), DeviceUtils.getDeviceId(),
                                "VIP_C", "", "", "", "", "",
                                "", "", "vip", "0", "", "");
                    }
                    switch (position) {
                        case 0:
                            WebActivity.startWebActivity(getActivity(), vipUrl);
                            break;
                        case 1:
                            WebActivity.startWebActivity(getActivity(), vipUrl);
                            break;
                        case 2://登陆
                            LoginLauncher.launch(getActivity());
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }

        // Handles clicks on parts of a row; clickExtra selects the part, and in both sugg2 and
        // upgc rows -1 asks for another page of content.
        @Override
        public void onItemChildClicked(int position, final RenderData data, int clickExtra) {
            if (data == null || data.data == null)
                return;

            Logger.debug(logTag, "onItemClicked - index:" + position + ", type:" + data.data.moduleType);

            // Same datano rule as in onItemClicked.
            int pageNumber = 0;
            if (data.channelShowIndex > 0) {
                RenderData prevData = renderDataList.get(data.channelShowIndex - 1);
                if (prevData.data != null && prevData.data.isExchange == 1)
                    pageNumber = prevData.curPageNumber;
            }

            ModuleType moduleType = ModuleType.values()[ModuleType.getModuleType(data.data.moduleType).ordinal()];

            switch (moduleType) {
                case sugg2:
                    if (data.guess != null) {
                        JumpParams jump = new JumpParams();

                        switch (clickExtra) {
                            case -1:// 换一换
                                // 上报
                                recommendEvent.reportChangeClick(DeviceUtils.getUserId(), data.guess.ver, data.guess.reqid, DeviceUtils.getDeviceId(), GlobalConfig2.REPORT_VERSION,
                                        data.guess.getZxData(), "0", "0", filterChannelId, data.guess.getRcType());

                                // Paging happens inside the guess entity, so only a redraw is
                                // needed and no request is sent.
                                data.guess.moveToNextPage();
                                if (adapter != null)
                                    adapter.notifyDataSetChanged();
                                break;
                            case 0: // 第一个按钮，第一个Item
                                List<ChannelGuessEntity.DataBean> guessData1 = data.guess.getCurrenPage();
                                if (guessData1 == null || position >= guessData1.size())
                                    return;

                                ChannelGuessEntity.DataBean dataBean1 = guessData1.get(position);

                                // 上报
                                recommendEvent.reportGuessClick(data.guess.ver, data.guess.reqid, data.guess.getRcData(),
                                        String.valueOf(dataBean1.videoId), position, filterChannelId, data.guess.getRcType());

                                // jumpkind picks which ids are filled: 1 clip, 2 playlist, 3
                                // video, 4 clip and video, 5 playlist and video. Other values fill
                                // none. The same value selects the suggest jump kind.
                                switch (dataBean1.jumpkind) {
                                    case 1:
                                        jump.clipId = "" + dataBean1.clipId;
                                        break;
                                    case 2:
                                        jump.playlistId = "" + dataBean1.plid;
                                        break;
                                    case 3:
                                        jump.videoId = "" + dataBean1.videoId;
                                        break;
                                    case 4:
                                        jump.clipId = "" + dataBean1.clipId;
                                        jump.videoId = "" + dataBean1.videoId;
                                        break;
                                    case 5:
                                        jump.playlistId = "" + dataBean1.plid;
                                        jump.videoId = "" + dataBean1.videoId;
                                }

                                jump.reportFpa = data.data.moduleName;
                                HashMap<String, String> jumpExtra1 = new HashMap<>();
                                jumpExtra1.put("report_fpa", jump.reportFpa);
                                jumpExtra1.put("moduleid", "" + data.data.moduleId);
                                jumpExtra1.put("datano", ParseUtils.intToString(pageNumber));

                                JumpManager.getInstance().jumpSuggest(hostContext, SuggestJumpKind.fromInt(dataBean1.jumpkind), jump, jumpExtra1);
                                break;
                            case 1:// 第二个按钮，更多
                                // More opens the second index page with page type 4 and the
                                // guess's more dataUrl; without a more entry the click is ignored.
                                if (data.guess.more != null) {

                                    // 上报
                                    recommendEvent.reportMoreClick(DeviceUtils.getUserId(), "0", "0", DeviceUtils.getDeviceId(), GlobalConfig2.REPORT_VERSION,
                                            data.guess.getZxData(), "0", 0, ParseUtils.parseInt(filterChannelId, 0), data.guess.getRcType(), "user");

                                    Intent intent = new Intent(hostContext, ChannelSecondIndexActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("extra_page_type", 4);
                                    bundle.putString("extra_data_url", data.guess.more.dataUrl);
                                    intent.putExtra("JumpBundle", bundle);
                                    jump.intent = intent;

                                    HashMap<String, String> jumpExtra2 = new HashMap<>();
                                    jumpExtra2.put("report_fpa", jump.reportFpa);
                                    jumpExtra2.put("moduleid", "" + data.data.moduleId);
                                    jumpExtra2.put("datano", ParseUtils.intToString(pageNumber));
                                    JumpManager.getInstance().jumpSuggest(getActivity(), SuggestJumpKind.KIND_SECOND_PAGE, jump, jumpExtra2);
                                }
                                break;
                        }
                    }
                    break;
                case upgc:
                    // Rows without items are ignored; for every clickExtra, position selects the
                    // item.
                    if (data.upgc == null || data.upgc.data == null || data.upgc.data.items.isEmpty())
                        return;

                    ChannelUpgcEntity.DataBean.ItemsBean upgcItem = data.upgc.data.items.get(position);
                    switch (clickExtra) {
                        case -1:
                            loadUpgcPage(data);
                            break;
                        case 0:
                            if (upgcItem.video != null) {
                                // The item's video fields are copied into a ModuleDataBean so that
                                // interceptJump and the common jump path apply to it.
                                ChannelIndexEntity.DataBean.ModuleDataBean upgcDataBean = new ChannelIndexEntity.DataBean.ModuleDataBean();
                                upgcDataBean.childId = upgcItem.video.childId;
                                upgcDataBean.filter = upgcItem.video.filter;
                                upgcDataBean.pageUrl = upgcItem.video.pageUrl;
                                upgcDataBean.jumpKind = upgcItem.video.jumpKind;
                                upgcDataBean.jumpId = upgcItem.video.jumpId;
                                upgcDataBean.playerType = upgcItem.video.playerType;
                                upgcDataBean.tvChannelId = upgcItem.video.tvChannelId;

                                if (JumpManager.getInstance().interceptJump(upgcDataBean)) {
                                    break;
                                }

                                HashMap<String, String> params6 = new HashMap<>();
                                params6.put("report_fpa", "" + data.data.dataModuleId);
                                params6.put("moduleid", "" + data.data.moduleId);
                                params6.put("datano", ParseUtils.intToString(pageNumber));
                                JumpManager.getInstance().jump(getActivity(), upgcDataBean, params6);
                            }
                            break;
                        case 1:
                            // 作者跳转
                            JumpManager.getInstance().jumpToUpgcUser(VipChannelIndexFragment.this, upgcItem.accountType, upgcItem.uuid);
                            break;
                        // Following requires login; otherwise a toast is shown and login is
                        // launched.
                        case 2:
                            // 关注
                            if (UserManager.isLogin()) {
                                toggleFollow(upgcItem);
                            } else {
                                ToastUtil.showRes(R.string.toast_follow_needlogin);
                                LoginLauncher.launch(getActivity());
                            }
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Forwards user changes to the fragment through a weak reference, so the registration with
     * UserManager does not keep the fragment alive.
     */
    private static final class UserInfoListener implements UserManager.UserInfoChangeCallback {

        @Nullable
        private WeakReference<VipChannelIndexFragment> fragmentRef;

        public UserInfoListener(VipChannelIndexFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override  // com.rallerel.imgo.global.UserManager.UserInfoChangeCallback
        public void onUserInfoChanged(@Nullable UserInfo nv) {
            // After clearFragment, or once the fragment is collected, changes are ignored.
            VipChannelIndexFragment fragment = fragmentRef == null ? null : fragmentRef.get();
            if (fragment != null) {
                // The user snapshot is replaced first, then MSG_USER_CHANGED is sent so the index
                // reloads.
                fragment.userInfo = nv;
                fragment.sendMessage(MSG_USER_CHANGED);
            }
        }

        public void clearFragment() {
            if (fragmentRef != null) {
                fragmentRef.clear();
                fragmentRef = null;
            }
        }
    }
}
