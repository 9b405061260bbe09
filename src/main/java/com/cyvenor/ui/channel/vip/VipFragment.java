package com.cyvenor.ui.channel.vip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.network.NetworkChangeListener;
import com.rallerel.imgo.network.NetworkMonitor;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.nightmode.SkinnableActivity;
import com.rallerel.imgo.nightmode.view.SkinManager2;
import com.rallerel.imgo.nightmode.view.SkinnableImageView;
import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.imgo.redpacket.LifecycleListener;
import com.rallerel.imgo.redpacket.RedPacketManager2;
import com.rallerel.imgo.util.ColorUtils2;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.NetworkUtils2;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.ScrollToTopable;
import com.rallerel.mpdt.data.ChannelData;
import com.rallerel.mpdt.data.ErrorData;
import com.rallerel.mpdt.report.ReportParams2;
import com.rallerel.mpdt.statistics.channel.ChannelReporter;
import com.rallerel.mpdt.statistics.vip2.VipStatistics;
import com.cyvenor.apm.ApmManager;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;
import com.cyvenor.message.model.MainMessage;
import com.cyvenor.message.model.PollMessage;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.net.entity.VipDynamicEntry;
import com.cyvenor.personalcenter.pay.PayUrls;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.task.http.retry.RetryLog;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.channel.common.adapter.SimpleFragmentAdapter;
import com.cyvenor.ui.channel.selected.ChannelIndexFragment;
import com.cyvenor.ui.channel.selected.ChannelLibraryHomeFragment;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.main.MainFragment;
import com.cyvenor.ui.main.SecurityAccountSettings;
import com.cyvenor.ui.me.message.MessageCenterActivity;
import com.cyvenor.ui.me.message.request.MessageRequests;
import com.cyvenor.ui.search.SearchActivity;
import com.cyvenor.ui.skin.SkinColorConfigEntity;
import com.cyvenor.ui.skin.SkinConfigProvider;
import com.cyvenor.widget.MgViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts the VIP channel tabs and pager, plus a header showing login state, VIP status, growth
 * level and an unread-message bell.
 */
@FrameDetectAnnotation(reportId = "1")
public class VipFragment extends BaseFragment2 implements LifecycleListener, ScrollToTopable {
    /**
     * Set only from the "extra_delay_jump" argument and consumed once by setChannelListAndIndex,
     * which then jumps to jumpChannelId instead of restoring currentIndex.
     */
    @FieldMeta
    private boolean delayJump = false;
    @Nullable
    @FieldMeta
    private String jumpChannelId;
    public static final String ARG_ID = "id";
    public static final String ARG_VIP_TAG = "vip_tag";

    private static final int MSG_RENDER_HEADER = 1;
    private static final int MSG_POLLING_EVENT = 2;

    private static final String JUMP_KIND_LIBRARY = "5";
    private static final String JUMP_KIND_ID_OR_CHILD = "7";
    private static final String JUMP_KIND_CHILD = "9";

    @BindView(com.rallerel.imgo.activity.R.id.rlChannelLayout)
    RelativeLayout rlChannelLayout;

    @BindView(com.rallerel.imgo.activity.R.id.stlChannel)
    SmartTabLayout stlChannel;

    @BindView(com.cyvenor.personalcenter.R.id.vpPager)
    MgViewPager vpPager;

    @BindView(com.rallerel.player.R.id.llEmpty)
    LinearLayout llEmpty;

    @BindView(com.rallerel.imgo.activity.R.id.status_bar_placeholder)
    View status_bar_placeholder;

    @BindView(com.rallerel.player.R.id.title_frame)
    LinearLayout title_frame;

    @BindView(com.cyvenor.apm.R.id.tvTitle)
    TextView tvTitle;

    @BindView(com.rallerel.imgo.activity.R.id.tvGrowthLevel)
    TextView tvGrowthLevel;

    @BindView(com.teltenix.R.id.tvRight)
    TextView tvRight;

    @BindView(com.rallerel.imgo.activity.R.id.ivSearch)
    ImageView ivSearch;

    @BindView(com.rallerel.imgo.activity.R.id.ivNotify)
    ImageView ivNotify;

    /**
     * Nulled in onDestroyView so the next channel render builds a fresh adapter for the newly
     * bound ViewPager.
     */
    private SimpleFragmentAdapter pagerAdapter;
    /**
     * Index into channelIds and pageInfos; these stay aligned because invalid navi entries are
     * pruned before either list is built.
     */
    @FieldMeta
    int currentIndex;
    @Nullable
    ChannelIndexEntity channelIndex;
    @FieldMeta
    @Nullable
    VipDynamicEntry dynamicEntry;

    private List<SimpleFragmentAdapter.FragmentEntry> pageInfos = new ArrayList<>();
    ChannelTabProvider tabProvider;
    private List<String> channelIds = new ArrayList<>();
    boolean headerRequesting;
    private ConnectivityListener networkListener;
    /**
     * Becomes true the first time updateVipMessageNotify runs; until then, becoming visible does
     * not refresh the bell.
     */
    private boolean notifyReady = false;

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // The jump arguments are read only on a fresh creation; a recreated instance does not read
        // them again.
        if (savedInstanceState == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                delayJump = arguments.getBoolean("extra_delay_jump", false);
                jumpChannelId = arguments.getString("jump_id");
            }
        }

        // Requested here, before the views are bound; setChannelList checks llEmpty for that
        // reason.
        getChannelList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener keeps only a weak reference, so its registration with NetworkMonitor does
        // not keep this fragment alive.
        networkListener = new ConnectivityListener(this);
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        Context context = AppContextHolder.getContext();
        // Header height is the status bar plus 87dp; e.g. a 72px status bar at density 3 gives 72
        // + 261 = 333px.
        title_frame.getLayoutParams().height = ScreenUtil.getStatusBarHeight(context) + ScreenUtil.dpToPx(context, 87.0F);
        status_bar_placeholder.getLayoutParams().height = ScreenUtil.getStatusBarHeight(context);

        // Below API 23 the placeholder is painted black only while the default skin is active;
        // onNightModeChange keeps this in step when the skin changes.
        if (Build.VERSION.SDK_INT < 23) {
            if (SkinManager.getInstance().isDefaultSkinActive()) {
                status_bar_placeholder.setBackgroundColor(0xFF000000);
            }
        }

        ((SkinnableLinearLayout) title_frame).setSkinWidgetId(1);
        ((SkinnableTextView) tvTitle).setSkinWidgetId(2002);
        ((SkinnableTextView) tvRight).setSkinWidgetId(2007);
        ((SkinnableImageView) ivSearch).setSkinWidgetId(2005);
        ((SkinnableImageView) ivSearch).setSkinWidgetId(2005);

        refreshIndicatorColor();
        onSelectChangeInParent(true);
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Network callbacks and events post here via sendMessage, so header rendering and bell
        // updates happen in the fragment's message handler.
        switch (msg.what) {
            case MSG_RENDER_HEADER:
                renderVipHeader();
                break;

            case MSG_POLLING_EVENT:
                // Only events whose module code is 131072 are posted with this code; obj is cast
                // to MainMessage.
                handlePollingEvent((MainMessage) msg.obj);
                break;

            default:
                break;
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.fragment_vip;
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        NetworkMonitor.getInstance().register(networkListener);
        // The header is requested on every resume; the headerRequesting flag collapses overlapping
        // calls.
        requestVipHeader();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Network changes are only watched between onResume and onPause.
        NetworkMonitor.getInstance().unregister(networkListener);
    }

    @Override
    @WithTryCatchRuntime
    protected void onSelectChangeInParent(boolean selected) {
        if (selected) {
            ((SkinnableActivity) activity).refreshStatusBar();
        }
    }

    @OnClick({
            com.cyvenor.live.R.id.ivImage,
            com.rallerel.imgo.activity.R.id.ivNotify,
            com.rallerel.imgo.activity.R.id.ivSearch,
            com.rallerel.imgo.activity.R.id.llEndTime,
            com.rallerel.imgo.activity.R.id.tvGrowthLevel
    })
    @WithTryCatchRuntime
    public void onClick(View v) {
        switch (v.getId()) {
            case com.rallerel.imgo.activity.R.id.ivSearch:
                SearchActivity.start(activity);
                break;
            case com.rallerel.imgo.activity.R.id.ivNotify:
                MessageCenterActivity.start(getContext(), 2);
                DialogUtils.setViewVisibility(ivNotify, View.GONE);
                break;
            case com.cyvenor.live.R.id.ivImage:
            case com.rallerel.imgo.activity.R.id.llEndTime:
            case com.rallerel.imgo.activity.R.id.tvGrowthLevel:
                // Logged-in users go to the VIP center; everyone else goes to the cashier with
                // click location 20803, which is different from the header button's 20801.
                if (SessionManager.isLoggedInNow()) {
                    WebActivity.start(activity, PayUrls.getVipCenterUrl());
                } else {
                    VipStatistics.setClocation("20803");
                    String url_cashier = VipStatistics.getInstance(getContext()).buildUrl(PayUrls.getVipOnlyPayUrl(), AppConstants.USE_TEST_ENV,
                            DeviceInfo.getDeviceId(), DeviceInfo.getVersionName(), "VIP_C", "", "", "", "",
                            "", "", "", "vip", "0", "", "");

                    WebActivity.start(activity, url_cashier);
                }
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    private String getCurTabClassId() {
        // Mirrors the selected channel id into the parent MainFragment. If currentIndex is out of
        // range, the parent gets "" and "" is returned.
        if (channelIds != null && channelIds.size() > currentIndex) {
            if (getParentFragment() instanceof MainFragment) {
                ((MainFragment) getParentFragment()).currentTabId = channelIds.get(currentIndex);
            }
            return channelIds.get(currentIndex);
        } else {
            if (getParentFragment() instanceof MainFragment) {
                ((MainFragment) getParentFragment()).currentTabId = "";
            }
            return "";
        }
    }

    @WithTryCatchRuntime
    public void getChannelList() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("vclassId", "68");
        params.put("timestamp", 0);
        params.put("pageNo", 1);
        // With caching enabled, previewCache can render cached tabs first; success then rebuilds
        // only if isRefreshTab sees a difference.
        getTask().setCacheEnabled(true).enableRetry().request("https://mob.videoapp.example/odin/c1/channel/index", params, new ImgoHttpCallBack<ChannelIndexEntity>() {

            @Override
            public void success(ChannelIndexEntity entity) {
                // Each retry attempt is reported as a failure; only the first retry carries the
                // isTry flag.
                ArrayList<RetryLog> retryLogs = getTraceObject().mRetryLogs;
                if (retryLogs != null) {
                    for (int i = 0; i < retryLogs.size(); i++) {
                        RetryLog retryLog = retryLogs.get(i);
                        ChannelData channelData = new ChannelData(retryLog.httpStatus,
                                "", 0, "数据解析失败", 0, retryLog.finalUrl, "68", 0);
                        if (i == 0) {
                            channelData.setIsTry(1);
                        }
                        ChannelReporter.getInstance(AppContextHolder.getContext()).reportPmm(channelData);
                    }
                }

                ChannelData channelData = new ChannelData(getTraceObject().getHttpStatus(),
                        "", 1, "打开成功", 1, getTraceObject().getFinalUrl(),
                        "68", 0);
                // Without retries, the final report itself carries the isTry flag.
                if (retryLogs == null || retryLogs.size() == 0) {
                    channelData.setIsTry(1);
                }
                if (entity == null) {
                    channelData.setMsg("");
                    if (channelIndex != null && channelIndex.data != null) {
                        // A null entity while earlier data exists is reported as a backup, and the
                        // tabs already shown are kept.
                        channelData.setIsBackup(1);
                    }
                    channelData.setResultcode(0);
                } else {
                    channelData.setServicecode(String.valueOf(entity.code));
                }
                ChannelReporter.getInstance(AppContextHolder.getContext()).reportPmm(channelData);
                // 刷新各频道
                if (entity != null && isRefreshTab(entity)) {
                    channelIndex = ChannelIndexEntity.addUniqueKey(entity);
                    setChannelList(200, 200, "vip数据为空", getTraceObject() == null ? "" : getTraceObject().getFinalUrl());
                }
            }

            @Override
            public void failed(@Nullable ChannelIndexEntity returnObject, int httpStatus, int code, @Nullable String errorMsg, @Nullable Throwable e) {
                super.failed(returnObject, httpStatus, code, errorMsg, e);
                ArrayList<RetryLog> retryLogs = getTraceObject().mRetryLogs;
                if (retryLogs != null) {
                    for (int i = 0; i < retryLogs.size(); i++) {
                        RetryLog retryLog = retryLogs.get(i);
                        ChannelData channelData = new ChannelData(retryLog.httpStatus,
                                "", 0, "数据解析失败", 0, retryLog.finalUrl, "68", 0);

                        channelData.setMsg("数据解析失败");
                        if (i == 0) {
                            channelData.setIsTry(1);
                        }
                        ChannelReporter.getInstance(AppContextHolder.getContext()).reportPmm(channelData);
                    }
                }

                // The error view is shown only if nothing has loaded yet, from cache or an earlier
                // success, so a failed refresh keeps the current tabs.
                if (channelIndex == null) {
                    setChannelList(httpStatus, code, errorMsg, getTraceObject() == null ? "" : getTraceObject().getFinalUrl());
                }
            }

            @Override
            public void previewCache(ChannelIndexEntity channelIndexEntity) {
                if (channelIndexEntity != null && isRefreshTab(channelIndexEntity)) {
                    channelIndex = ChannelIndexEntity.addUniqueKey(channelIndexEntity);
                    setChannelList(200, 200, "VIP数据为空", getTraceObject() == null ? "" : getTraceObject().getFinalUrl());
                }
            }
        });

    }

    @WithTryCatchRuntime
    final void setChannelList(int httpStatus, int code, String msg, String finalUrl) {
        // Returns when the views are not bound, e.g. before onInitializeUI or after the view is
        // destroyed; channelIndex has already been updated by the caller.
        if (llEmpty == null) {
            return;
        }


        // Checks data, not navi. With data present but navi empty, setChannelListAndIndex falls
        // back to the single default page.
        boolean chanelsEmpty = (channelIndex == null || channelIndex.data == null);
        if (!chanelsEmpty) {
            llEmpty.setVisibility(View.GONE);
            llEmpty.setOnClickListener(null);

            setChannelListAndIndex();
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            // Tapping the empty view retries the whole channel request.
            llEmpty.setOnClickListener(reloadClickListener);
            ErrorData errorData = new ErrorData(httpStatus, code, msg, finalUrl);

            ReportParams2.report("VIP频道页面加载失败", errorData.toParams());
        }
    }

    View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getChannelList();
        }
    };

    /**
     * Supplies one text tab per named navi entry and caches each tab view by position so
     * refreshView can resize them.
     */
    static class ChannelTabProvider implements SmartTabLayout.TabProvider {
        private final LayoutInflater inflater;
        private List<String> tabNames = new ArrayList<String>();
        @SuppressLint("UseSparseArrays")
        private final Map<Integer, View> tabViews = new HashMap<>();

        private ChannelTabProvider(Context context, ChannelIndexEntity channelIndex) {
            inflater = LayoutInflater.from(context);
            updateData(channelIndex);
        }

        @WithTryCatchRuntime
        void updateData(ChannelIndexEntity newIndex) {
            tabNames.clear();
            if (newIndex != null && newIndex.navi != null) {
                for (ChannelIndexEntity.NaviBean bean : newIndex.navi) {
                    if (TextUtils.isEmpty(bean.name)) {
                        continue;
                    }
                    tabNames.add(bean.name);
                }
            }
            // A single blank name keeps tabNames non-empty, because createTabView indexes it by
            // the tab position.
            if (tabNames.isEmpty()) {
                tabNames.add("");
            }
        }

        @Override
        @WithTryCatchRuntime
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View view;
            // Reuses the view cached for this position. clear() empties the cache when the
            // fragment view is destroyed, so views from an old hierarchy are not reused.
            view = tabViews.get(position);
            if (view == null) {
                view = inflater.inflate(com.rallerel.imgo.activity.R.layout.item_channel_list, container, false);
            }
            if (view instanceof SkinnableTextView) {
                SkinnableTextView textView = (SkinnableTextView) view;
                textView.setSkinWidgetId(2002);
                textView.setText(tabNames.get(position));
                // Below API 21 the day or night colours are applied by hand after the text is set.
                if (Build.VERSION.SDK_INT < 21) {
                    textView.applyDayNight();
                }
            }
            tabViews.put(position, view);
            return view;
        }

        @WithTryCatchRuntime
        private void clear() {
            tabViews.clear();
        }

        @WithTryCatchRuntime
        public void refreshView(int position) {
            for (Map.Entry<Integer, View> viewEntry : tabViews.entrySet()) {
                View value = viewEntry.getValue();
                if (!(value instanceof TextView)) {
                    continue;
                }
                TextView textView = (TextView) value;
                if (viewEntry.getKey() == position) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                } else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
        }

    }

    /**
     * Prunes navi entries, rebuilds the tab names, page entries and channelIds, then selects a
     * page. With no valid entries, a single default channel page is used.
     */
    @WithTryCatchRuntime
    public void setChannelListAndIndex() {
        if (channelIndex != null && channelIndex.navi != null && !channelIndex.navi.isEmpty()) {
            for (int i = 0; i < channelIndex.navi.size(); i++) {
                ChannelIndexEntity.NaviBean bean = channelIndex.navi.get(i);
                // Entries without a resolvable id or a name are removed in place; i-- re-examines
                // the element that moved into slot i. Those without id include any with an unknown
                // jumpKind.
                if (bean == null || TextUtils.isEmpty(getFinalId(bean)) || TextUtils.isEmpty(bean.name)) {
                    channelIndex.navi.remove(bean);
                    i--;
                }
            }

            if (tabProvider == null) {
                tabProvider = new ChannelTabProvider(activity, channelIndex);
            } else {
                tabProvider.updateData(channelIndex);
            }
            // Both lists are rebuilt from scratch on every render so they stay the same length as
            // the pruned navi.
            pageInfos.clear();
            channelIds.clear();
            stlChannel.setCustomTabView(tabProvider);
            for (com.cyvenor.net.entity.ChannelIndexEntity.NaviBean naviEntity : channelIndex.navi) {
                String finalId = getFinalId(naviEntity);
                channelIds.add(finalId);
                // After the pruning above, every remaining entry passes this check, so the list
                // indexes keep matching the tab indexes.
                if (TextUtils.isEmpty(finalId) || TextUtils.isEmpty(naviEntity.name)) {
                    continue;
                }
                Bundle args = new Bundle();
                args.putString(ARG_ID, finalId);
                args.putBoolean(ARG_VIP_TAG, true);
                // Channel 68 gets fid 88, the same arguments the default page uses below.
                if ("68".equals(finalId)) {
                    args.putString("bundle_channel_id", finalId);
                    args.putString("bundle_channel_fid", "88");
                    pageInfos.add(new SimpleFragmentAdapter.FragmentEntry(ChannelIndexFragment.class, args));
                } else {
                    String jumpKind = naviEntity.jumpKind;
                    // Library entries (jumpKind 5) open the library page with the entry's filter.
                    // All other kinds open a channel index page, with an optional H5 url.
                    if (JUMP_KIND_LIBRARY.equals(jumpKind)) {
                        args.putString("extra_lib_id", finalId);
                        args.putString("extra_origin_filters", naviEntity.filter);
                        pageInfos.add(new SimpleFragmentAdapter.FragmentEntry(ChannelLibraryHomeFragment.class, args));
                    } else {
                        args.putString("bundle_channel_id", finalId);
                        args.putString("bundle_channel_fid", finalId);
                        if (!TextUtils.isEmpty(naviEntity.pageUrl)) {
                            args.putString("bundle_channel_h5Url", naviEntity.pageUrl);
                        }
                        pageInfos.add(new SimpleFragmentAdapter.FragmentEntry(ChannelIndexFragment.class, args));
                    }
                }
            }
        }

        // The default page is also reached when channelIndex or navi is null or empty.
        if (pageInfos.isEmpty()) {
            Bundle args = new Bundle();
            args.putBoolean(ARG_VIP_TAG, true);
            args.putString("bundle_channel_id", "68");
            args.putString("bundle_channel_fid", "88");
            pageInfos.add(new SimpleFragmentAdapter.FragmentEntry(ChannelIndexFragment.class, args));
        }
        // The adapter and tab bindings are created once per view. Later renders only notify the
        // existing adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new SimpleFragmentAdapter(getChildFragmentManager(), pageInfos);
            vpPager.setAdapter(pagerAdapter);
            vpPager.setOffscreenPageLimit(1);
            stlChannel.setViewPager(vpPager);
            stlChannel.setOnPageChangeListener(new VipPageChangeListener(this));
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        // The tab strip is shown only when there is more than one page.
        rlChannelLayout.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        // A pending jump is consumed once. If no tab matches, setCurrentItem is not called on this
        // path.
        if (delayJump) {
            delayJump = false;
            jumpToChannelId();
        } else {
            vpPager.setCurrentItem(currentIndex);
        }

        // Applies the 20sp and 14sp sizes to position 0, whichever page is current.
        if (tabProvider != null) {
            tabProvider.refreshView(0);
        }
    }

    @WithTryCatchRuntime
    private void jumpToChannelId() {
        // The last navi entry whose resolved id equals jumpChannelId wins. Its index is valid for
        // the pager because navi was pruned before the pages were built.
        if (!TextUtils.isEmpty(jumpChannelId) && channelIndex != null && channelIndex.navi != null
                && !channelIndex.navi.isEmpty()) {
            for (int i = 0; i < channelIndex.navi.size(); i++) {
                ChannelIndexEntity.NaviBean naviEntity = channelIndex.navi.get(i);
                String finalId = getFinalId(naviEntity);
                if (TextUtils.equals(jumpChannelId, finalId)) {
                    currentIndex = i;
                    vpPager.setCurrentItem(currentIndex);
                }
            }
        }
    }

    @Nullable
    @WithTryCatchRuntime
    private String getFinalId(ChannelIndexEntity.NaviBean naviBean) {

        String id = null;
        if (naviBean != null && naviBean.jumpKind != null) {
            switch (naviBean.jumpKind) {
                case JUMP_KIND_LIBRARY:
                    id = naviBean.jumpId;
                    break;

                case JUMP_KIND_CHILD:
                    id = naviBean.childId;
                    break;

                case JUMP_KIND_ID_OR_CHILD: // 7：jumpId 为正数时取 jumpId，否则取 childId
                    // For kind 7, jumpId "12" gives "12", while an empty jumpId or "0" gives
                    // childId.
                    if (TextUtils.isEmpty(naviBean.jumpId)) {
                        id = naviBean.childId;
                    } else if (ParseUtils.parseInt(naviBean.jumpId) > 0) {
                        id = naviBean.jumpId;
                    } else {
                        id = naviBean.childId;
                    }
                    break;

                default:
                    break;
            }
        }

        return id;
    }

    @Override
    @WithTryCatchRuntime
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        ApmManager.getInstance().reportFragmentVisibility(this, visible);
        // Becoming visible refreshes the bell only after a polling event has enabled notifications
        // once.
        if (visible && notifyReady) {
            updateVipMessageNotify();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent event) {
        if (131072 != event.getModuleCode()) {
            return;
        }
        sendMessage(MSG_POLLING_EVENT, event);
    }

    @WithTryCatchRuntime
    private void requestVipHeader() {
        // Overlapping calls from onResume and network changes are dropped until onPostExecute
        // clears the flag.
        if (headerRequesting) {
            return;
        }

        headerRequesting = true;


        // User messages are requested only for a logged-in session; general messages are requested
        // always.
        if (SessionManager.isLoggedInNow()) {
            MessageRequests.getService().requestUserMessages();
        }
        MessageRequests.getService().requestMessages(false);

        // 请求头部
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("source", "vip_tab_header");
        params.put("invoker", "mobile-android");
        params.put("os", "android");
        // The timestamp makes each request's parameters distinct.
        params.put("t", System.currentTimeMillis());

        getTask().setCacheEnabled(true).request("https://vip.videoapp.example/client/dynamic_entry", params, new ImgoHttpCallBack<VipDynamicEntry>() {
            @Override
            public void success(VipDynamicEntry entry) {
                dynamicEntry = entry;
                sendMessage(VipFragment.MSG_RENDER_HEADER);
            }

            @Override
            public void previewCache(VipDynamicEntry entry) {

            }

            @Override
            public void onPostExecute(HttpResponseObject<VipDynamicEntry> responseObject, Object o, Throwable throwable) {
                super.onPostExecute(responseObject, o, throwable);
                // Cleared in onPostExecute rather than in success, so a failed request also lets
                // the next call proceed.
                headerRequesting = false;
            }
        });
    }

    @Override
    @Nullable
    public RedPacketManager2 getRedPacketManager() {
        if (getParentFragment() instanceof MainFragment) {
            return ((MainFragment) getParentFragment()).getRedPacketManager();
        }
        return null;
    }


    /**
     * Non-empty server texts override the built-in defaults. VIP users get the renew action (type
     * 0); non-VIP and logged-out users get the open action (type 1).
     */
    @WithTryCatchRuntime
    private void renderVipHeader() {
        String vipTitle = "";
        String vipRightText = "";
        if (dynamicEntry != null && dynamicEntry.data != null) {
            vipTitle = dynamicEntry.data.user_profile_text;
            vipRightText = dynamicEntry.data.buy_button_text;
        }

        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {
            setAvatarImageByUrl(userInfo.getAvatar());
            if (userInfo.isVIP()) {
                tvTitle.setText(TextUtils.isEmpty(vipTitle) ? SessionManager.getVipExpireText(userInfo) : vipTitle);
                tvRight.setText(TextUtils.isEmpty(vipRightText) ? context.getString(com.rallerel.player.R.string.vip_charge) : vipRightText);
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleVipBarClick(0);
                    }
                });
            } else {
                tvTitle.setText(TextUtils.isEmpty(vipTitle) ? context.getString(com.rallerel.player.R.string.vip_open_tips) : vipTitle);
                tvRight.setText(TextUtils.isEmpty(vipRightText) ? context.getString(com.rallerel.imgo.activity.R.string.vip_open) : vipRightText);
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleVipBarClick(1);
                    }
                });
            }

            // Growth level is hidden without growth data. Golden VIP levels get the golden
            // background, all others the gray one.
            if (userInfo.getGrowth() == null) {
                tvGrowthLevel.setVisibility(View.GONE);
            } else {
                tvGrowthLevel.setVisibility(View.VISIBLE);
                tvGrowthLevel.setText(getString(com.rallerel.imgo.activity.R.string.me_growth_level, String.valueOf(userInfo.getGrowth().level)));
                if (UserInfo.VipLevelUtil.isGoldenLevel(userInfo.getVipLevel())) {
                    tvGrowthLevel.setBackgroundResource(com.rallerel.player.R.drawable.bg_vip_fragment_growth_level_golden);
                } else {
                    tvGrowthLevel.setBackgroundResource(com.rallerel.imgo.activity.R.drawable.bg_vip_fragment_growth_level_gray);
                }
            }
        } else {
            // 未登录的状态
            setAvatarImageResource();
            tvTitle.setText(TextUtils.isEmpty(vipTitle) ? context.getString(com.rallerel.player.R.string.vip_open_tips) : vipTitle);
            tvRight.setText(TextUtils.isEmpty(vipRightText) ? context.getString(com.rallerel.imgo.activity.R.string.vip_open) : vipRightText);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleVipBarClick(1);
                }
            });
            tvGrowthLevel.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    private void updateVipMessageNotify() {
        if (!notifyReady) {
            notifyReady = true;
        }
        boolean unreadSys = SecurityAccountSettings.hasUnreadSystemMessages();
        // The bell shows only with unread system messages; tapping it hides it again.
        DialogUtils.setViewVisibility(ivNotify, unreadSys ? View.VISIBLE : View.GONE);
        if (unreadSys && ivNotify != null) {
            // 动画执行
            ivNotify.getViewTreeObserver().addOnGlobalLayoutListener(new VipNotifyLayoutListener(this));
        }
    }

    @WithTryCatchRuntime
    private void setAvatarImageResource() {
        if (getView() == null) {
            return;
        }
        View avatarView = getView().findViewById(com.cyvenor.live.R.id.ivImage);
        if (avatarView instanceof ImageView) {
            ImageView imageView = (ImageView) avatarView;
            imageView.setImageResource(com.rallerel.imgo.activity.R.drawable.icon_default_avatar_vip);
        }
    }

    @WithTryCatchRuntime
    private void setAvatarImageByUrl(String url) {
        if (getView() == null) {
            return;
        }
        View avatarView = getView().findViewById(com.cyvenor.live.R.id.ivImage);
        // A circular image view gets a circle crop. Both branches use the default VIP avatar as
        // placeholder.
        if (avatarView instanceof GlideCircleImageView) {
            GlideCircleImageView imageView = (GlideCircleImageView) avatarView;
            ImageOptions options = ImageOptions.builder(ImageLoader.DEFAULT_CONFIG).setCircleCrop(true).setCrossFade(true).setPlaceholder(com.rallerel.imgo.activity.R.drawable.icon_default_avatar_vip).build();
            ImageLoader.loadImage(imageView, url, options, null);
        } else if (avatarView instanceof ImageView) {
            ImageView imageView = (ImageView) avatarView;
            ImageOptions options = ImageOptions.builder(ImageLoader.DEFAULT_CONFIG).setPlaceholder(com.rallerel.imgo.activity.R.drawable.icon_default_avatar_vip).setCrossFade(true).build();
            ImageLoader.loadImage(imageView, url, options, null);
        }
    }

    @WithTryCatchRuntime
    final void handleVipBarClick(int type) {
        // 类型 0：会员续费；1：开通会员；2：登录
        String url = null;
        switch (type) {
            case 0:
            case 1:
                VipStatistics.setClocation("20801");
                url = VipStatistics.getInstance(AppContext.getContext()).buildUrl(PayUrls.getVipOnlyPayUrl(), AppConstants.USE_TEST_ENV,
                        DeviceInfo.getDeviceId(), DeviceInfo.getVersionName(), "VIP_C", "", "", "", "",
                        "", "", "", "vip", "0", "", "");
                break;
            default:
                break;
        }

        switch (type) {
            case 0:
                WebActivity.start(activity, url);
                break;

            case 1:
                WebActivity.start(activity, url);
                break;

            case 2:
                LoginEntry.showDefaultLogin();
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    private void handlePollingEvent(MainMessage event) {
        if (event == null) {
            return;
        }

        // Only polling messages of type 1 refresh the bell.
        if (event instanceof PollMessage && event.getType() == 1) {
            updateVipMessageNotify();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void scrollToTop() {
        if (vpPager == null) {
            return;
        }
        // Does nothing until the channel list has set an adapter.
        PagerAdapter adapter = vpPager.getAdapter();
        if (adapter == null) {
            return;
        }
        // 取当前页的 Fragment
        Fragment currentPage = null;
        try {
            // Used to fetch the fragment for the current position. Any failure is swallowed, so
            // the scroll request becomes a no-op.
            currentPage = (Fragment) adapter.instantiateItem(vpPager, vpPager.getCurrentItem());
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        if (currentPage instanceof ScrollToTopable) {
            ((ScrollToTopable) currentPage).scrollToTop();
        }
    }

    private static class ConnectivityListener implements NetworkChangeListener {
        private final WeakReference<VipFragment> ref;

        private ConnectivityListener(VipFragment stack) {
            ref = new WeakReference<>(stack);
        }

        @Override
        public void onNetworkChanged(int networkState) {
            // Returns once the fragment has been collected.
            if (ref == null || ref.get() == null) {
                return;
            }
            final VipFragment fragment = ref.get();
            // The header is retried on a network change only while none has been received and the
            // network is available.
            if (fragment.dynamicEntry == null && NetworkUtils2.isAvailable()) {
                fragment.requestVipHeader();
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the old pager and tab views so the next render rebinds to the new
        // view hierarchy.
        pagerAdapter = null;
        if (tabProvider != null) {
            tabProvider.clear();
        }
    }

    @WithTryCatchRuntime
    private void refreshIndicatorColor() {
        if (stlChannel != null) {
            // Custom skins may override the indicator colour. Without a colour config the default
            // colour is used, and a custom skin whose resolver is not a SkinConfigProvider leaves
            // the colour unchanged.
            if (SkinManager.getInstance().hasCustomSkin()) {
                SkinManager2.SkinResolver skin = SkinManager.getInstance().getResourceHandler();
                if (skin instanceof SkinConfigProvider) {
                    SkinColorConfigEntity colorConfigEntity = ((SkinConfigProvider) skin).getColorConfig();
                    if (colorConfigEntity != null && colorConfigEntity.ChannelNameSeleted != null) {
                        stlChannel.setSelectedIndicatorColors(ColorUtils2.parseColor(colorConfigEntity.ChannelNameSeleted, getResources().getColor(com.teltenix.R.color.color_F06000)));
                    } else {
                        stlChannel.setSelectedIndicatorColors(getResources().getColor(com.teltenix.R.color.color_F06000));
                    }
                }
            } else {
                stlChannel.setSelectedIndicatorColors(getResources().getColor(com.teltenix.R.color.color_F06000));
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onNightModeChange(SkinModel skin) {
        super.onNightModeChange(skin);
        refreshIndicatorColor();
        if (Build.VERSION.SDK_INT < 23) {
            if (SkinManager.getInstance().isDefaultSkinActive()) {
                status_bar_placeholder.setBackgroundColor(0xFF000000);
            } else {
                // Non-default skins reset the placeholder to transparent, undoing the black set at
                // init.
                status_bar_placeholder.setBackgroundColor(0);
            }
        }

    }

    @WithTryCatchRuntime
    final boolean isRefreshTab(@Nullable ChannelIndexEntity newChannelIndex) {
        if (channelIndex == null || channelIndex.navi == null || channelIndex.navi.isEmpty()
                || newChannelIndex == null || newChannelIndex.navi == null || newChannelIndex.navi.isEmpty()) {
            return true;
        }

        // The stored navi has already been pruned, so a response carrying invalid entries differs
        // in size here and always rebuilds.
        if (channelIndex.navi.size() != newChannelIndex.navi.size()) {
            return true;
        }

        final int naviSize = channelIndex.navi.size();
        for (int i = 0; i < naviSize; i++) {
            ChannelIndexEntity.NaviBean oriBean = channelIndex.navi.get(i);
            ChannelIndexEntity.NaviBean newBean = newChannelIndex.navi.get(i);
            if (oriBean == null || newBean == null) {
                return true;
            }

            // Compares every field that affects tabs, page arguments or ordering, position by
            // position.
            if (!TextUtils.equals(oriBean.childId, newBean.childId)
                    || !TextUtils.equals(oriBean.filter, newBean.filter)
                    || !TextUtils.equals(oriBean.jumpId, newBean.jumpId)
                    || !TextUtils.equals(oriBean.jumpKind, newBean.jumpKind)
                    || !TextUtils.equals(oriBean.name, newBean.name)
                    || !TextUtils.equals(oriBean.pageUrl, newBean.pageUrl)
                    || oriBean.sortNo != newBean.sortNo) {
                return true;
            }
        }
        return false;
    }
}
