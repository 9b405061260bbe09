package com.cyvenor.ui.channel.selected;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.redpacket.LifecycleListener;
import com.rallerel.imgo.redpacket.RedPacketManager2;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.ColorUtils2;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.widget.ScrollToTopable;
import com.teltenix.platform.core.KeyValue;
import com.teltenix.platform.core.event.PlatformEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.reporter.data.pv.lob.PvLobBuffer;
import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.center.ValueHolder;
import com.cyvenor.ui.channel.common.adapter.ChannelIndexAdapter;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.component.ChannelNewsTabLayout;
import com.cyvenor.ui.channel.feed.ChannelIndexCallback;
import com.cyvenor.ui.channel.presenter.ChannelFeedPresenter;
import com.cyvenor.ui.channel.presenter.ChannelIndexPresenter;
import com.cyvenor.ui.channel.refresh.RefreshAdPresenter;
import com.cyvenor.ui.channel.utils.ChannelIndexExposuredHelper;
import com.cyvenor.ui.channel.webview.ChannelWebViewHelper;
import com.cyvenor.widget.ChannelRefreshLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChannelIndexFragment extends BaseFragment2 implements LifecycleListener, ScrollToTopable, ChannelHost, ChannelIndexCallback {
    /**
     * 频道内的Tab
     */
    @BindView(com.rallerel.imgo.activity.R.id.tabLayout)
    ChannelNewsTabLayout mTabLayout;
    /**
     * 刷新列表
     */
    @BindView(com.rallerel.imgo.activity.R.id.channel_refresh)
    @Nullable
    ChannelRefreshLayout mChannelRefreshLayout;
    /**
     * 空布局
     */
    @BindView(com.rallerel.player.R.id.llEmpty)
    LinearLayout llEmpty;
    private static final int MAX_TOP_MARGIN = 32;
    /**
     * 参数：栏目id
     */
    public static final String BUNDLE_CHANNEL_ID_KEY = "bundle_channel_id";
    /**
     * 参数：栏目fid
     */
    public static final String BUNDLE_CHANNEL_FID_KEY = "bundle_channel_fid";
    /**
     * 参数：栏目在频道列表中的顺序
     */
    public static final String BUNDLE_CHANNEL_POSITION_KEY = "bundle_channel_position";
    //栏目在频道列表中的默认顺序为0
    public static final int DEFAULT_POSITION = 0;
    private int channelPosition;
    /**
     * 频道id
     */
    String channelId;
    private String channelFid;
    @Nullable
    ChannelIndexEntity indexEntity;
    /**
     * 频道列表页的adapter，用于刷新列表数据源
     */
    @Nullable
    ChannelIndexAdapter adapter;
    /**
     * H5的加载类
     */
    @Nullable
    private ChannelWebViewHelper webViewHelper;
    @FieldMeta
    private int refreshTopPadding;
    private boolean bannerPreVideoPlaying;

    private InnerSessionChangedListener sessionChangedListener;
    /**
     * 列表页的曝光处理
     */
    @Nullable
    private ChannelIndexExposuredHelper exposuredHelper;
    boolean columnFeedMode;
    /**
     * 栏目数据Bean
     */
    private ChannelIndexEntity.DataBean channelData;

    private int columnFeedPage;

    boolean columnHasMore;

    RecyclerView recyclerView;
    /**
     * 标记当前是否是H5模式
     */
    private volatile boolean h5Mode = false;
    /**
     * H5的地址
     */
    private volatile String h5Url = null;
    private int position = -1;
    /**
     * 参数vip_tag的值
     */
    @FieldMeta
    protected boolean hasChannelFocus;
    private volatile String bgColor = "";
    private volatile String currentTabTag = "";
    /**
     * 数据缓存的时间
     */
    private long cacheTimeMillis;
    /**
     * 记录频道当前曝光状态，是否可曝光
     */
    private boolean exposureEnabled = false;
    /**
     * 消息Handle
     */
    private ChannelMessageHandler adapterListener = new ChannelMessageHandler(this);
    private final ChannelFeedPresenter feedPresenter = new ChannelFeedPresenter(this);
    private boolean feedPending = false;
    /**
     * 刷新页码
     */
    AtomicInteger pageCounter = new AtomicInteger(0);
    /**
     * 是否发送了请求的标记
     */
    AtomicBoolean isRequesting = new AtomicBoolean(false);
    private AtomicInteger expectedRefreshCount = new AtomicInteger(-1);

    private boolean isInitialized = false;
    /**
     * 频道单独配置了导航栏颜色
     */
    private boolean individualChannel = false;
    private long lastInvisibleTime = -1L;

    boolean isDiscoverMode = false;
    int feedPageNum = 0;
    boolean firstLoad = true;
    final ChannelIndexPresenter indexPresenter;
    List<RenderData> renderDataList;
    long createTimeMillis;
    private RefreshAdPresenter refreshAdPresenter;

    @Override
    @WithTryCatchRuntime
    public void callbackFeed(@Nullable final ChannelIndexEntity entity) {
        feedPresenter.notifyStateChanged(recyclerView, entity,
                renderDataList,
                dataList -> {
                    if (adapter != null) {
                        // The copy is taken before the append, so it holds the list as it was;
                        // swapping these two lines would hand the appended items to both adapter
                        // calls.
                        ArrayList<RenderData> tmpDataList = new ArrayList<>(renderDataList);
                        renderDataList.addAll(dataList);
                        adapter.updateData(tmpDataList, true);
                        adapter.setData(renderDataList);
                    }
                });
    }

    @Override
    public void onIndexLoaded(@NonNull ChannelIndexEntity mTag, String key, int channelScence) {
        // channelScence is used as a list index and must be within renderDataList; the null check
        // covers only a null element, not an out-of-range index.
        RenderData tmpRenderData = renderDataList.get(channelScence);
        if (tmpRenderData != null) {
            tmpRenderData.mTag = mTag;
        }
    }

    /**
     * 列表中间插入的信息流数据
     */
    @WithTryCatchRuntime
    private void createInsertFeed(@Nullable final ChannelIndexEntity entity, int position) {
        if (entity == null) {
            return;
        }
        // Snapshot of the list before the insert, passed to the adapter below.
        ArrayList<RenderData> dataList = new ArrayList<>(renderDataList);
        // The feed is inserted after the item at position, so position 3 puts the new entries at
        // index 4; the adapter only receives the copy taken before the insert.
        feedPresenter.createInertFeedRenderData(entity, renderDataList, position + 1);
        if (adapter != null) {
            adapter.updateData(dataList, true);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void handleMsg(final ValueHolder holder) {
        // A null holder is ignored.
        if (holder == null) {
            return;
        }
        switch (holder.name) {
            case "MSG_REFRESH_CHANNEL": //刷新频道
                refreshChannel();
                break;
            case "MSG_INSERT_REQUEST_FEED_DATA": //请求数据
                // intArray must hold at least three values: parent position, returned count and
                // error code.
                reportFeedEvent(holder.stringValue, holder.intArray[0], holder.intArray[1], holder.intArray[2]);
                break;
            case "MSG_INSERT_FEED_DATA": //请求到数据，插入列表
                createInsertFeed((ChannelIndexEntity) (holder.objectValue), holder.intValue);
                break;
            case "MSG_MAIN_UI":
                individualChannel = false;
                boolean needUpdateColor = true;
                String temBgColor = "";
                String temCurrentColor = "";
                // Colors configured on the channel itself win over the colors carried by the
                // message; the message array must hold exactly two entries, highlight first and
                // background second.
                if (indexEntity != null && indexEntity.channel != null && indexEntity.channel.isIndividualChannel()) { //单独配置
                    temBgColor = indexEntity.channel.navbarBgColor;
                    temCurrentColor = indexEntity.channel.navbarHlColor;
                    individualChannel = true;
                } else if (holder.stringArray != null && holder.stringArray.length == 2) {
                    temCurrentColor = holder.stringArray[0];
                    temBgColor = holder.stringArray[1];
                } else {
                    needUpdateColor = false;
                }

                currentTabTag = "";
                bgColor = "";
                // Both colors must be valid or both stay empty; updateUIColor still runs in that
                // case, so an invalid pair clears the colors instead of keeping the old ones.
                try {
                    if (ColorUtils2.isColorString(temCurrentColor)
                            && ColorUtils2.isColorString(temBgColor)) {
                        bgColor = temBgColor;
                        currentTabTag = temCurrentColor;
                    }
                    if (needUpdateColor) {
                        updateUIColor();
                    }
                } catch (Exception e) {
                    // Color errors are printed and swallowed so the message switch still
                    // completes.
                    e.printStackTrace();
                }
                break;
            case "MSG_BANNER_EXPOSURED": //Banner曝光埋点
                // objectArray[0] must be a RenderData, because it is cast when passed on for
                // exposure.
                bannerExposured(holder.intValue, holder.objectArray[0], holder.objectArray[1]);
                adapterToExposured((RenderData) holder.objectArray[0], 0);
                break;
            case "MSG_UPDATE_POSITION": //更新position
                sendMessage(32, new IndexRange(holder.intValue));
                break;
            case "MSG_UPDATE_DURING_POSITION": //更新一段范围的position
                // Both position-update messages share message code 32; the range forms need two
                // ints in intArray.
                sendMessage(32, new IndexRange(holder.intArray[0], holder.intArray[1]));
                break;
            case "MSG_INSERT_RANGE":  //插入一段数据
                sendMessage(80, new IndexRange(holder.intArray[0], holder.intArray[1]));
                break;
            case "MSG_COLUMCJ_EXPOSURED"://栏目曝光
                if (exposuredHelper != null) {
                    exposuredHelper.addExposured((RenderData) holder.objectArray[0], exposureEnabled, adapterListener,
                            holder.intValue, 0, recyclerView);
                }
                break;
            case "MSG_COMBINATION_EXPOSURED"://视频合集曝光
                if (exposuredHelper != null) {
                    exposuredHelper.addExposured((RenderData) holder.objectArray[0], exposureEnabled, adapterListener,
                            0, holder.intValue, recyclerView);
                }
                break;
            case "MSG_BANNER_PRE_VIDEO_PLAY_STATE":
                // intValue 1 means the banner preview video is playing; while it plays, the second
                // navigation bar and the top shadow drop to 0.1 alpha.
                bannerPreVideoPlaying = holder.intValue == 1;
                if (getParentFragment() instanceof SelectedFragment) {
                    if (specialStyle()) {
                        ((SelectedFragment) getParentFragment()).setSecondNavAlpha(holder.intValue == 1 ? 0.1F : 1.0F);
                        setTopShadowMaskAlpha(bannerPreVideoPlaying ? 0.1F : 1.0F);
                    }

                }
                break;
            case "MSG_REPLACE_ITEM_POSITION": //下标更新item
                sendMessage(144, holder);
                break;
            case "MSG_REPLACE_ITEM_INNER_POSITION": //内部下标更新item
                sendMessage(112, holder);
                break;
            case "MSG_DELETE_ITEM_POSITION"://下标删除item
                sendMessage(128, holder);
                break;
            case "MSG_DELETE_ITEM_INNER_POSITION"://内部下标删除item
                sendMessage(96, holder);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public boolean isEditMode() {
        // Edit mode reports whether the fragment is currently visible to the user.
        return getCurrentUserVisible();
    }

    @Nullable
    @Override
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    @Override
    public String getChannelName() {
        return channelFid;
    }

    private void reportFeedEvent(String eventName, int parentPosition, int returnCount, int errorCode) {
        // An empty module id is sent when there is no current module.
        feedPresenter.requestInsertFeed(getChannelId(),
                indexPresenter.getCurrentModule() == null ? "" : indexPresenter.getCurrentModule().moduleId, eventName,
                parentPosition, returnCount, errorCode);

    }

    @Nullable
    @Override
    public RedPacketManager2 getRedPacketManager() {
        // Returns null unless this fragment is nested in a SelectedFragment.
        if (getParentFragment() instanceof SelectedFragment) {
            return ((SelectedFragment) getParentFragment()).getRedPacketManager();
        }
        return null;
    }

    @SuppressLint("InflateParams")
    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        // Without the refresh layout no RecyclerView is created; onInitializeData returns early on
        // the same check.
        if (mChannelRefreshLayout == null) {
            return;
        }
        SelectedFragment selectedFragment = getSelectedFragment();
        if (selectedFragment != null) {
            // A refreshTopPadding of 0 means no padding was set, so the parent's header height is
            // used.
            resetTopLayout(refreshTopPadding == 0 ? selectedFragment.getHeadHeight() : refreshTopPadding);
        } else {
            mChannelRefreshLayout.setHeaderMaxDragRate(1.3f);
        }

        mChannelRefreshLayout.setHeaderHeight(50.0F);
        recyclerView = new RecyclerView(context);
        mChannelRefreshLayout.setRefreshContent(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mChannelRefreshLayout.setOnMultiPurposeListener(new MultiPurposeListener(this));
        // Tapping the empty layout reloads the channel from page 1.
        llEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshChannel();
            }
        });
        // Removing the animator means list updates run without item animations.
        recyclerView.setItemAnimator(null);
        mTabLayout.init();
    }

    /**
     * 下拉刷新：H5模式重新加载页面，列表静止时刷新频道，否则标记等待刷新
     */
    @WithTryCatchRuntime
    private void onRefreshing() {
        // Exposure is switched off for the duration of a refresh.
        exposureEnabled = false;
        MLog.d("30", tag, "正在刷新refreshing");
        if (h5Mode && webViewHelper != null) {
            webViewHelper.reload();
        } else if (recyclerView != null && recyclerView.getScrollState() == 0) {
            refreshChannel();
            PlatformEvent event = new PlatformEvent(3);
            event.setData(new KeyValue("", channelId));
            postEvent(event);
        } else {
            isInitialized = true;
        }
    }

    @WithTryCatchRuntime
    private void innerOnRefreshBegin() {
        resetChannelData();
        MLog.d("30", tag, "innerOnRefreshBegin, isNewsFeed" + isDiscoverMode);
        // A refresh always starts again from page 1 after the channel data is reset.
        loadPage(1);
    }

    @WithTryCatchRuntime
    private void refreshChannel() {
        innerOnRefreshBegin();
    }

    @WithTryCatchRuntime
    private void resetChannelData() {
        // Discover mode resets only its feed paging; every other mode clears column, feed, paging
        // and request state as well.
        if (isDiscoverMode) {
            feedPageNum = 0;
            firstLoad = true;
        } else {
            feedPending = false;
            channelData = null;
            columnFeedMode = false;
            columnFeedPage = 0;
            columnHasMore = false;
            feedPresenter.resetFeedData();
            pageCounter.getAndSet(0);
            // -1 is the reset value of the expected refresh count.
            expectedRefreshCount.getAndSet(-1);
            isRequesting.getAndSet(false);
            indexPresenter.reset();
            // The abt value is read after indexPresenter.reset(), so the global state and the PV
            // buffer receive the value from after the reset.
            GlobalState.getInstance().abt = indexPresenter.getAbt();
            PvLobBuffer.abt = indexPresenter.getAbt();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Records when the view was created.
        createTimeMillis = System.currentTimeMillis();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 列表页的初始化首先需要处理内部的H5情况的显示
     * 其次需要随着参数，去恢复页面，并且注册回传的listener
     */
    @Override
    @WithTryCatchRuntime
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        if (mChannelRefreshLayout == null) {
            return;
        }
        // Channel state is reset before the arguments are read, so any earlier state is cleared
        // before getChannelData runs.
        resetChannelData();//重置频道数据
        sessionChangedListener = new InnerSessionChangedListener(this);
        SessionManager.getInstance().addListener(sessionChangedListener);
        // The preference is in seconds and is floored at 300 before turning into milliseconds: 120
        // becomes 300000 ms and 600 becomes 600000 ms.
        cacheTimeMillis = PreferenceHelper.getInt2("channel_cache_time", 300);//数据缓存时长
        cacheTimeMillis = Math.max(cacheTimeMillis, 300L);
        cacheTimeMillis = cacheTimeMillis * 1000L;
        Bundle arguments = getArguments();
        if (null != arguments) {
            channelId = arguments.getString(BUNDLE_CHANNEL_ID_KEY);
            channelFid = arguments.getString(BUNDLE_CHANNEL_FID_KEY);
            channelPosition = arguments.getInt(BUNDLE_CHANNEL_POSITION_KEY);
            h5Url = arguments.getString("bundle_channel_h5Url");
            hasChannelFocus = arguments.getBoolean("vip_tag");


            // A non-empty H5 address switches the fragment to H5 mode, and the list data is then
            // not requested.
            if (!TextUtils.isEmpty(h5Url)) {
                h5Mode = true;
                webViewHelper = new ChannelWebViewHelper(mChannelRefreshLayout, llEmpty, this);
                webViewHelper.loadH5Url(h5Url);

                // The web view starts hidden when this channel's position does not match the
                // current position.
                if ( position >= -1 && channelPosition != this.position) {
                    webViewHelper.setUserVisible(false);
                }
                mChannelRefreshLayout.setEnableLoadMore(false);
                bgColor = arguments.getString("bundle_h5_bgcolor");
                currentTabTag = arguments.getString("bundler_h5_fontcolor");
                // The H5 colors go through the MSG_MAIN_UI path, which validates them and may
                // reset them to empty.
                if (!TextUtils.isEmpty(bgColor) && !TextUtils.isEmpty(currentTabTag)) {
                    ValueHolder holder = new ValueHolder("MSG_MAIN_UI");
                    holder.stringArray = new String[]{currentTabTag, bgColor};
                    handleMsg(holder);
                }
            }
            // List data is requested only outside H5 mode and only when a channel id was passed.
            if (!h5Mode && null != channelId) {
                getChannelData();
            }
        }
        // Listeners are cleared first so that running initialization again does not stack scroll
        // listeners; recyclerView must already have been created in onInitializeUI.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new InnerOnScrollListener(this));

        // Exposure messages handled before this point are ignored, because the helper is still
        // null.
        exposuredHelper = new ChannelIndexExposuredHelper(hasChannelFocus);
        refreshAdPresenter.request(channelId, true);
    }

    private void clearBannerPlayState() {
        sendMessage(1, Boolean.valueOf(false));
    }
}
