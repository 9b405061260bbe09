/*
 * Shows the download tasks still in progress and lets the user pause or resume them one at a time
 * or all together. In an edit mode the user can select and delete tasks; the page also sets the
 * number of parallel tasks, starts a timed trial and opens a VIP pay page. init() runs on each
 * resume, rebuilding mDisplayList from the manager's list and resetting mCheckedItems, which the
 * adapter and CachingItemClickListener share. Callbacks for download progress, completion, the
 * trial countdown and user-info changes only post MSG_* messages, so their view updates run in
 * onHandleMessage. Listeners registered in onInitializeData and init() are removed in onDestroy.
 */
package com.cyvenor.ui.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.framework.animation.interpolator.ease.EaseQuadOutInterpolator;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.abroad.AbroadConfig;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.network.FeedHelperHandle;
import com.rallerel.imgo.network.FeedHelperRegistry;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DateUtil;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.SimpleAnimationListener;
import com.rallerel.imgo.widget.shape.ShapeBuilder;
import com.rallerel.mpdt.PageSourceTracker;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.vip.VipStatistics;
import com.rallerel.player.report.proxy.PlayerReportProxy;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.offline.DownloadModel;
import com.cyvenor.offline.DownloaderListener;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.offline.TryExpressListener;
import com.cyvenor.offline.cache.DownloadDirInfo;
import com.cyvenor.offline.cache.DownloadDirManager;
import com.cyvenor.offline.dialog.FreeDownloadDialog;
import com.cyvenor.offline.dialog.FreeDownloadDialogListener;
import com.cyvenor.personalcenter.util.UserAccountHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;
import com.cyvenor.ui.download.adapter.DownloadCachingAdapter;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 下载-缓存中
 */

public class DownloadCachingFragment extends BaseFragment2 {

    /**
     * Message codes posted by the listener classes and mUserInfoListener and handled in
     * onHandleMessage. obj carries a DownloadModel for the first two, a Boolean for
     * MSG_VIP_CHANGED and an int for MSG_COUNT_DOWN.
     */
    public static final int MSG_UPDATE_ITEM = 0x01;
    public static final int MSG_ITEM_COMPLETE = 0x02;
    public static final int MSG_VIP_CHANGED = 0x03;
    public static final int MSG_COUNT_DOWN = 0x04;
    public static final int MSG_COUNT_DOWN_END = 0x05;

    private static final String LOG_TAG = "DCachingFragment";

    /**
     * List returned by getDownloadList() in init(); deleteSelected removes deleted items from it
     * as well as from mDisplayList.
     */
    private List<DownloadModel> mDownloadList = null;
    private FeedHelperHandle mNetworkListener;
    /**
     * Created and registered once in init() and removed in onDestroy; it reaches the fragment only
     * through a weak reference.
     */
    private WeakDownloaderListener mDownloaderListener;
    private WeakTryExpressListener mTryExpressListener;
    private FreeDownloadDialog mFreeDownloadDialog;
    private MaxTaskNumDialog mMaxTaskDialog;

    @TrackedField
    private int mItemHeight;

    @BindView(R.id.rvList)
    public MGRecyclerView mRecyclerView;
    @BindView(R.id.llMaxTaskNum)
    public LinearLayout mLlMaxTaskNum;
    @BindView(R.id.tvMaxTaskNum)
    public TextView mTvMaxTaskNum;
    @BindView(R.id.llHelp)
    public LinearLayout mLlHelp;
    @BindView(R.id.llDelete)
    public LinearLayout mLlDelete;
    @BindView(R.id.tvPauseAll)
    public TextView mTvPauseAll;
    @BindView(R.id.btnDelete)
    public TextView mBtnDelete;
    @BindView(R.id.btnSelectAll)
    public TextView mBtnSelectAll;
    @BindView(com.teltenix.R.id.tvRight)
    public TextView mTvRight;
    @BindView(R.id.rl_footer_info)
    public RelativeLayout mRlStorageInfo;
    @BindView(R.id.tvStorageInfo)
    public TextView mTvStorageInfo;
    @BindView(R.id.rlVipExpress)
    public RelativeLayout mRlVipExpress;
    @BindView(R.id.tvOpenVip)
    public TextView mTvOpenVip;
    @BindView(R.id.tvTry)
    public TextView mTvTry;
    @BindView(R.id.tvCountDown)
    public TextView mTvCountDown;

    /**
     * Shared with CachingItemClickListener: while true, a row tap toggles selection instead of
     * pausing or resuming.
     */
    @TrackedField
    boolean mEditMode = false;
    /**
     * True after Pause all is pressed, or when updatePauseAllButton finds every shown task at
     * status 3 or 5. It decides whether tvPauseAll activates or pauses everything.
     */
    @TrackedField
    private boolean mAllPaused = false;
    /**
     * Tracks whether every shown row is checked; toggleSelectAll reads it to choose between
     * checking and unchecking all rows.
     */
    @TrackedField
    private boolean mAllSelected = false;
    /**
     * Rows the adapter shows: entries of mDownloadList that have a DownloadInfo and whose status
     * is not 4. Indices are adapter positions, so each removal is followed by an adapter update.
     */
    List<DownloadModel> mDisplayList = null;
    /**
     * Checked flag per download id. The same instance is handed to the adapter, so changes made
     * here appear on the adapter's next redraw.
     */
    SparseBooleanArray mCheckedItems;

    protected PlayerReportProxy mReportProxy;
    DownloadCachingAdapter mAdapter;

    public static DownloadCachingFragment newInstance() {
        return new DownloadCachingFragment();
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_download_caching;
    }

    @Override
    protected void onInitializeUI(final View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // Turning off change animations keeps rows from animating on every notifyItemChanged sent
        // by MSG_UPDATE_ITEM.
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Rounded backgrounds are built in code: a 13dp radius for the trial, VIP and countdown
        // pills and 4dp for the pause-all and max-task buttons.
        mTvTry.setBackground(new ShapeDrawable(new ShapeBuilder().setCornerRadius(ScreenUtil.dip2px((Context) getActivity(), 13f)).setColor(ContextCompat.getColor(getActivity(), com.teltenix.R.color.color_v60_bg_primary))));
        mTvOpenVip.setBackground(new ShapeDrawable(new ShapeBuilder().setCornerRadius(ScreenUtil.dip2px((Context) getActivity(), 13f)).setColor(ContextCompat.getColor(getActivity(), com.teltenix.R.color.color_v60_vip))));
        mTvCountDown.setBackground(new ShapeDrawable(new ShapeBuilder().setCornerRadius(ScreenUtil.dip2px((Context) getActivity(), 13f)).setColor(ContextCompat.getColor(getActivity(), com.teltenix.R.color.color_v60_bg_reference))));
        mTvPauseAll.setBackground(new ShapeDrawable(new ShapeBuilder().setCornerRadius(ScreenUtil.dip2px((Context) getActivity(), 4f)).setColor(ContextCompat.getColor(getActivity(), com.teltenix.R.color.color_v60_bg_primary))));
        mLlMaxTaskNum.setBackground(new ShapeDrawable(new ShapeBuilder().setCornerRadius(ScreenUtil.dip2px((Context) getActivity(), 4f)).setColor(ContextCompat.getColor(getActivity(), com.teltenix.R.color.color_v60_bg_primary))));
        // The help panel is shown only when the manager enables it, and only its top two corners
        // are rounded.
        if (DownloaderManager.helpEnabled) {
            mLlHelp.setVisibility(View.VISIBLE);
            mLlHelp.setBackground(new ShapeDrawable(new ShapeBuilder().setCornerRadius(ScreenUtil.dip2px((Context) getActivity(), 18f)).setRoundCorners(true, true, false, false).setColor(ContextCompat.getColor(getActivity(), com.teltenix.R.color.color_v60_bg_card))));
        }
        mItemHeight = ScreenUtil.dip2px((Context) getActivity(), 49f);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));

        // The trial banner is hidden for VIP users or when the switch is not 1. With time
        // remaining, a running trial shows the countdown; otherwise Try appears if the stored date
        // differs from today.
        if (DownloaderManager.tryExpressSwitch == 1 && !UserManager.isVip()) {
            //非会员且开放限时体验时，显示限时体验入口
            mRlVipExpress.setVisibility(View.VISIBLE);
            if (DownloaderManager.tryExpressRemaining > 0) {
                //正在限时体验
                if (DownloaderManager.isTryExpressing) {
                    mTvTry.setVisibility(View.GONE);
                    mTvCountDown.setText(getString(R.string.download_try_express_count_down, DownloaderManager.tryExpressRemaining));
                    mTvCountDown.setVisibility(View.VISIBLE);
                } else {
                    //是否试用
                    if (DateUtil.getTodayDate() != PrefUtils.getInt("pref_key_try_express_date")) {
                        //当日没有点击过
                        mTvCountDown.setVisibility(View.GONE);
                        mTvTry.setVisibility(View.VISIBLE);
                    } else if (DateUtil.getTodayDate() == PrefUtils.getInt("pref_key_try_express_date") && DownloaderManager.tryExpressRemaining < DownloaderManager.tryExpressTotal) {
                        mTvCountDown.setVisibility(View.GONE);
                        mTvTry.setVisibility(View.VISIBLE);
                    }
                }

            }
        } else {
            mRlVipExpress.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        mReportProxy = new PlayerReportProxy();

        // The network callback only stores the new status on the adapter; a change arriving before
        // init() has created the adapter is dropped.
        if (mNetworkListener == null) {
            mNetworkListener = new FeedHelperHandle() {
                @Override
                public void onNetworkChanged(int status) {
                    if (mAdapter != null) {
                        mAdapter.networkState = status;
                    }
                }
            };
        }

        if (mTryExpressListener == null) {
            mTryExpressListener = new WeakTryExpressListener(this);
        }

        // These three registrations are undone in onDestroy.
        FeedHelperRegistry.getInstance().addListener(mNetworkListener);
        UserManager.getInstance().addListener(mUserInfoListener);
        DownloaderManager.getInstance().addTryExpressListener(mTryExpressListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // init() runs on every resume, so the rows, the adapter and an all-unchecked selection map
        // are rebuilt each time the page returns.
        init();
        PageSourceTracker.setSource("", "");
        BasePvLob pvLob = new BasePvLob();
        ReportManager.getInstance().reportPv("v_zhengzaihuancun", pvLob);
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // A null obj, or a model that indexOf cannot find in mDisplayList (result -1), redraws
            // the whole list; a found model redraws only its own row.
            case MSG_UPDATE_ITEM: {
                if (mAdapter == null) {
                    return;
                }
                if (msg.obj != null) {
                    DownloadModel data = (DownloadModel) msg.obj;
                    int position = mDisplayList.indexOf(data);
                    if (position < 0) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.notifyItemChanged(position);
                    }
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            }
            // A finished task leaves the page: it is dropped from the rows and the selection map,
            // and the adapter is handed the new data. When no rows are left and the page is
            // active, the activity closes.
            case MSG_ITEM_COMPLETE: {
                DownloadModel data = (DownloadModel) msg.obj;
                if (data == null) {
                    return;
                }

                final DownloadInfo downloadInfo = data.getDownloadInfo();
                if (downloadInfo == null) {
                    return;
                }
                int did;
                // A null id maps to 0, so delete() below gets a key instead of unboxing null.
                if (downloadInfo.getDownloadId() != null) {
                    did = downloadInfo.getDownloadId();
                } else {
                    did = 0;
                }
                if (mDisplayList != null && !mDisplayList.isEmpty()) {
                    mDisplayList.remove(data);
                }
                if (mCheckedItems != null) {
                    mCheckedItems.delete(did);
                }
                if (mAdapter != null) {
                    mAdapter.setData(mDisplayList, mEditMode, mCheckedItems);
                }
                updatePauseAllButton();
                updateStorageInfo();

                if (mDisplayList != null && mDisplayList.size() == 0 && this.getActivity() != null) {
                    if (isPageActive()) {
                        getActivity().finish();
                    }
                }
                break;
            }
            case MSG_VIP_CHANGED: {
                // obj is true to show the trial banner; mUserInfoListener sends false for VIP
                // users. The max-task label is re-read from the manager at the same time.
                final boolean showView = (Boolean) msg.obj;
                mRlVipExpress.setVisibility(showView ? View.VISIBLE : View.GONE);
                updateMaxTaskText();
                break;
            }
            case MSG_COUNT_DOWN: {
                // A countdown tick hides Try and shows the countdown. For downDate 5 the text is
                // formatted with 5; a value of 0 or less hides the countdown instead.
                if (mTvTry.getVisibility() != View.GONE){
                    mTvTry.setVisibility(View.GONE);
                }
                if (mTvCountDown.getVisibility() != View.VISIBLE){
                    mTvCountDown.setVisibility(View.VISIBLE);
                }
                final int downDate = (int) msg.obj;
                if (downDate > 0){
                    mTvCountDown.setText(getString(R.string.download_try_express_count_down,downDate));
                }else {
                    mTvCountDown.setVisibility(View.GONE);
                }
                break;
            }
            case MSG_COUNT_DOWN_END: {
                mTvCountDown.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Holds the fragment only through a WeakReference. It forwards update and complete as messages
     * and drops them once the fragment has been collected; add and onDownloadStateChanged do
     * nothing.
     */
    private static class WeakDownloaderListener implements DownloaderListener {
        private WeakReference<DownloadCachingFragment> mFragmentRef;

        public WeakDownloaderListener(DownloadCachingFragment fragment) {
            mFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void update(DownloadModel data) {
            if(mFragmentRef == null){
                return;
            }
            DownloadCachingFragment fragment = mFragmentRef.get();
            if(fragment == null){
                return;
            }
            fragment.sendMessage(MSG_UPDATE_ITEM, data);
        }

        @Override
        public void add(DownloadModel data) {

        }

        @Override
        public void complete(DownloadModel data) {
            if(mFragmentRef == null){
                return;
            }
            // Models without a DownloadInfo are dropped here, before MSG_ITEM_COMPLETE repeats the
            // same check.
            if(data == null || data.getDownloadInfo() == null){
                return;
            }
            DownloadCachingFragment fragment = mFragmentRef.get();
            if(fragment == null){
                return;
            }
            fragment.sendMessage(MSG_ITEM_COMPLETE, data);
        }

        @Override
        public void onDownloadStateChanged(DownloadModel data) {

        }
    }

    /**
     * Forwards trial countdown callbacks through the same weak reference: each tick goes out as
     * MSG_COUNT_DOWN with its value, and the end goes out as MSG_COUNT_DOWN_END.
     */
    private static class WeakTryExpressListener implements TryExpressListener {
        private WeakReference<DownloadCachingFragment> mFragmentRef;

        public WeakTryExpressListener(DownloadCachingFragment fragment) {
            mFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onCountDown(int downDate) {
            if(mFragmentRef == null){
                return;
            }
            DownloadCachingFragment fragment = mFragmentRef.get();
            if(fragment == null){
                return;
            }
            fragment.sendMessage(MSG_COUNT_DOWN, downDate);
        }

        @Override
        public void onExpressEnd() {
            if(mFragmentRef == null){
                return;
            }
            DownloadCachingFragment fragment = mFragmentRef.get();
            if(fragment == null){
                return;
            }
            fragment.sendEmptyMessage(MSG_COUNT_DOWN_END);
        }
    }


    @Override
    public void onDestroy() {
        // Open dialogs are dismissed and every listener is unregistered before super.onDestroy.
        // Each listener field is nulled afterwards, so a repeated call skips it.
        if (mFreeDownloadDialog != null && mFreeDownloadDialog.isShowing()) {
            mFreeDownloadDialog.dismiss();
            mFreeDownloadDialog = null;
        }
        if (mMaxTaskDialog != null && mMaxTaskDialog.isShowing()) {
            mMaxTaskDialog.dismiss();
            mMaxTaskDialog = null;
        }
        if (mDownloaderListener != null) {
            DownloaderManager.getInstance().removeDownloaderListener(mDownloaderListener);
            mDownloaderListener = null;
        }
        if (mTryExpressListener != null) {
            DownloaderManager.getInstance().removeTryExpressListener(mTryExpressListener);
            mTryExpressListener = null;
        }
        if (mNetworkListener != null) {
            FeedHelperRegistry.getInstance().removeListener(mNetworkListener);
            mNetworkListener = null;
        }
        if (mUserInfoListener != null){
            UserManager.getInstance().removeListener(mUserInfoListener);
            mUserInfoListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After request 777 returns while free traffic is active, a set goto_pay_free flag becomes
        // one local ORDER_FREE_SUCCESS broadcast. The flag is then cleared so the broadcast goes
        // out once.
        if (requestCode == 777 && BroadcastActions.isFreeTraffic() && getActivity() != null) {
            if (PrefUtils.getBoolean("goto_pay_free", false)) {
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.cyvenor.broadcast.ORDER_FREE_SUCCESS"));
                PrefUtils.putBoolean("goto_pay_free", false);
            }
        }
    }

    @WithTryCatchRuntime
    private void init() {
        // The downloader listener is registered here instead of in onInitializeData; the null
        // check keeps repeated resumes from adding it again.
        if (mDownloaderListener == null) {
            mDownloaderListener = new WeakDownloaderListener(this);
            DownloaderManager.getInstance().addDownloaderListener(mDownloaderListener);
        }

        mDownloadList = DownloaderManager.getInstance().getDownloadList();
        mDisplayList = new ArrayList<>();
        mCheckedItems = new SparseBooleanArray();
        // Entries with status 4 or no DownloadInfo are skipped, and every shown id starts
        // unchecked. For example, three tasks with statuses 1, 4 and 3 give two rows and two false
        // entries.
        for (int i = 0; i < mDownloadList.size(); i++) {
            DownloadModel data = mDownloadList.get(i);
            final DownloadInfo downloadInfo = data.getDownloadInfo();
            if (downloadInfo != null && downloadInfo.getStatus() != 4) {
                mDisplayList.add(data);
                mCheckedItems.put(downloadInfo.getDownloadId(), false);
            }
        }
        // The pause-all label is refreshed only when rows exist; updatePauseAllButton itself also
        // returns early for fewer than two rows.
        if (mDisplayList.size() > 0) {
            updatePauseAllButton();
        }
        // A new adapter is built on each init() with the current mode and the shared selection
        // map, so the click listener is attached again.
        mAdapter = new DownloadCachingAdapter(getActivity(), mDisplayList, mEditMode, mCheckedItems);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(mItemClickListener);
        updateMaxTaskText();
        updateSelectionButtons();
        updateStorageInfo();

        MLog.i("20", LOG_TAG, String.format("Init CachingCount(%1$s)", mDisplayList.size()));
    }

    /**
     * This field initialiser runs when the fragment is constructed, before init() hands the
     * listener to the adapter.
     */
    BaseListAdapter.OnItemClickListener mItemClickListener = new CachingItemClickListener(this);

    @WithTryCatchRuntime
    @OnClick({com.teltenix.R.id.tvRight, R.id.btnSelectAll, R.id.btnDelete, com.cyvenor.live.R.id.llBackView, R.id.tvPauseAll, R.id.llHelp, R.id.llMaxTaskNum, R.id.tvOpenVip, R.id.tvTry})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btnSelectAll:
                // toggleSelectAll sets the flags, then updateSelectionButtons recounts the rows to
                // set the delete and select-all labels.
                toggleSelectAll();
                updateSelectionButtons();
                break;

            case R.id.btnDelete:
                deleteSelected();
                break;
            case com.cyvenor.live.R.id.llBackView: {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            }
            case com.teltenix.R.id.tvRight: {
                toggleEditMode();
                break;
            }
            // Acts on mAllPaused. When everything is paused it activates all tasks, subject to the
            // same mobile-data check as single rows; otherwise it pauses all. The label and flag
            // are set here directly instead of being recomputed from task statuses.
            case R.id.tvPauseAll: {
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.show(com.teltenix.R.string.network_disconnected);
                    return;
                }
                if (mAllPaused) {
                    if (NetworkUtil.isMobileNetwork() && !DeviceInfo.isMobileDownloadEnabled() && !BroadcastActions.isFreeTraffic()) {
                        showTrafficDialog();
                    } else {
                        mTvPauseAll.setText(getString(R.string.download_pause_all));
                        DownloaderManager.getInstance().activateDownloadAll();
                        mAllPaused = false;
                        DownloaderManager.MLog("Download-Operation", "ActivateAll", (DownloadInfo) null, "");
                    }
                } else {
                    mTvPauseAll.setText(getString(R.string.download_start_all));
                    DownloaderManager.getInstance().pauseDownloadAll();
                    mAllPaused = true;
                    DownloaderManager.MLog("Download-Operation", "PauseAll", (DownloadInfo) null, "");
                }
                mAdapter.notifyDataSetChanged();
                break;
            }
            case R.id.llHelp: {
                // Opens the feedback page in the web activity, choosing the traditional or
                // simplified Chinese path and appending a fixed pid.
                String url;
                if (AbroadConfig.getInstance().isTraditionalChinese()) {
                    url = "https://app.videoapp.example/feedback/zh-CHT/";
                } else {
                    url = "https://app.videoapp.example/feedback/zh-CHS/";
                }
                url += "?pid=3101";
                new RouterBuilder()
                        .withPath("/mgtv/WebActivity")
                        .withString("url", url)
                        .build()
                        .navigateFrom(mActivity);
                break;
            }
            case R.id.llMaxTaskNum: {
                // Click reports are told apart by the second argument: 1 for the max-task entry, 2
                // for a dialog choice, 3 for Try and 4 for opening VIP.
                EventClickData data = new EventClickData("","1","");
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);
                showMaxTaskDialog();
                break;
            }
            case R.id.tvOpenVip: {
                VipStatistics.setEntryId("20604");
                // The pay URL uses the entry id set just before it; most optional arguments are
                // left empty.
                String url = VipStatistics.getInstance(AppContext.getContext()).buildPayUrl(UserAccountHelper.getUserId(), GlobalConstants.CLIENT_VERSION, DeviceUtil.getDeviceId(), DeviceUtil.getOsVersion(), "",
                        "", "", "", "", "", "", "", "vip", "0", "", "");
                new RouterBuilder()
                        .withPath("/mgtv/WebActivity")
                        .withString("url", url)
                        .build()
                        .navigateFrom(getActivity());
                EventClickData data = new EventClickData("","4","");
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);
                break;
            }
            case R.id.tvTry: {
                // Try hides itself, shows the remaining value as the countdown, stores today's
                // date for the checks in onInitializeUI and switches the trial on in the manager.
                mTvTry.setVisibility(View.GONE);
                mTvCountDown.setText(getString(R.string.download_try_express_count_down,DownloaderManager.tryExpressRemaining));
                mTvCountDown.setVisibility(View.VISIBLE);
                //记录点击试用的时间当天
                PrefUtils.putInt("pref_key_try_express_date",DateUtil.getTodayDate());
                //开始开关
                DownloaderManager.getInstance().setExpressDownload(0,DownloaderManager.tryExpressRemaining);

                // If rows exist but the running list is empty, all tasks are activated and the
                // pause-all label is refreshed.
                if (mDisplayList != null && mDisplayList.size() > 0 && DownloaderManager.getInstance().getRunningList().size() == 0){
                    DownloaderManager.getInstance().activateDownloadAll();
                    updatePauseAllButton();
                }

                EventClickData data = new EventClickData("","3","");
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);
                DownloaderManager.MLog("Download-Operation", "TrialExpressStart", (DownloadInfo) null, "");
                break;
            }
            default:
                break;
        }
    }

    private void showMaxTaskDialog() {
        if (getActivity() == null) {
            return;
        }
        // The hint number is the configured value when the switch is 1, else 3; any earlier dialog
        // is dismissed before a new one is built.
        int maxTaskNum = DownloaderManager.getInstance().getMaxTaskNum();

        int hint_text_num;
        if (DownloaderManager.maxTaskHintSwitch == 1) {
            hint_text_num = DownloaderManager.maxTaskHintNum;
        } else {
            hint_text_num = 3;
        }

        DialogUtils.dismissSafely(mMaxTaskDialog);
        mMaxTaskDialog = new MaxTaskNumDialog(getActivity(), maxTaskNum, hint_text_num);
        mMaxTaskDialog.setOnSelectListener(new MaxTaskNumDialog.OnSelectListener() {

            // 非会员选择多任务时记下所选数量，关闭弹窗后跳转开通会员
            int pendingNum = 0;

            @Override
            public void onSelected(int num) {
                // Every choice is reported. Picking the current count stops there. Picking more
                // than one while logged out or non-VIP stores it in pendingNum for onClosed;
                // otherwise the manager takes the new count, and VIP users also have it saved.
                // Example: with a limit of 1, a non-VIP user picking 3 leaves the limit at 1 and
                // pendingNum at 3.
                DialogUtils.dismissSafely(mMaxTaskDialog);
                int maxTaskNum = DownloaderManager.getInstance().getMaxTaskNum();
                MLog.i("20", LOG_TAG, String.format("SelectDownloadParallelNum, Current:%1$s, Selected:%2$s", maxTaskNum, num));
                StringBuilder builder = new StringBuilder();
                builder.append("num=");
                builder.append(num);
                // The one-argument URLEncoder.encode uses the platform default charset; num=3
                // becomes num%3D3.
                String eid = URLEncoder.encode(builder.toString());
                EventClickData data = new EventClickData("","2",eid);
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(data);
                if (num == maxTaskNum) {
                    return;
                }

                if (num > 1 && (!UserManager.isLogin() || !UserManager.isVip())) {
                    pendingNum = num;
                } else {
                    if (UserManager.isVip()) {
                        PrefUtils.putInt("pref_key_vip_max_task_num", num);
                    }

                    DownloaderManager.getInstance().setCurrentMaxDownloadNum(num);
                    updateMaxTaskText();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onClosed() {
                // A stored choice opens the VIP page with that count; closing without one reports
                // the page view again, as onResume does.
                if (pendingNum > 0) {
                    openVipPage(pendingNum);
                }else {
                    PageSourceTracker.setSource("", "");
                    BasePvLob pvLob = new BasePvLob();
                    ReportManager.getInstance().reportPv("v_zhengzaihuancun", pvLob);
                }
            }
        });
        mMaxTaskDialog.show();
        PageSourceTracker.setSource("", "");
        ReportManager.getInstance().reportCv("c_cachenumpop", "v_zhengzaihuancun", null);
    }

    private void updateMaxTaskText() {
        mTvMaxTaskNum.setText(getString(R.string.download_max_task_num,
                String.valueOf(DownloaderManager.getInstance().getMaxTaskNum())));
    }

    final void updateSelectionButtons() {
        // Counts only rows in mDisplayList, so ids left in the map for rows no longer shown are
        // not counted. An empty list gives 0 of 0, which takes the all-selected branch.
        int checkedCount = 0;
        for (DownloadModel data : mDisplayList) {
            final DownloadInfo downloadInfo = data.getDownloadInfo();
            if (downloadInfo != null) {
                final boolean checked = mCheckedItems.get(downloadInfo.getDownloadId());
                if (checked) {
                    ++checkedCount;
                }
            }
        }

        if (checkedCount == 0) {
            mBtnDelete.setText(getString(R.string.download_delete));
        } else {
            mBtnDelete.setText(getString(R.string.download_delete_multi, String.valueOf(checkedCount)));
        }

        if (checkedCount == mDisplayList.size()) {
            mBtnSelectAll.setText(getString(R.string.download_cancel_all));
            mAllSelected = true;
        } else {
            mBtnSelectAll.setText(getString(R.string.download_select_all));
            mAllSelected = false;
        }
    }

    final void updatePauseAllButton() {
        // Runs only with two or more rows and outside edit mode, and hides the delete bar. It
        // counts rows with status 3 or 5: 3 of 3 gives Start all and sets mAllPaused, while 2 of 3
        // gives Pause all.
        if (mDisplayList.size() <= 1) {
            return;
        }

        if (mEditMode) {
            return;
        }

        DialogUtils.setVisibility(mLlDelete, View.GONE);

        int pauseCount = 0;
        for (DownloadModel data : mDisplayList) {
            final DownloadInfo downloadInfo = data.getDownloadInfo();
            if (downloadInfo != null) {
                if (downloadInfo.getStatus() == 3 || downloadInfo.getStatus() == 5) {
                    ++pauseCount;
                }
            }
        }

        if (pauseCount == mDisplayList.size()) {
            mTvPauseAll.setText(getString(R.string.download_start_all));
            mAllPaused = true;
        } else {
            mTvPauseAll.setText(getString(R.string.download_pause_all));
            mAllPaused = false;
        }
    }

    /**
     * Refreshes the directory info first, then formats the available and total sizes into the
     * footer; with no info the footer text is left empty.
     */
    private void updateStorageInfo() {
        //更新下数据，确保信息是对的
        DownloadDirManager.getInstance().refresh();
        DownloadDirInfo dirInfo = DownloadDirManager.getInstance().getDirInfo();
        String info = "";
        if (dirInfo != null) {
            info = String.format(
                    getString(R.string.current_can_use),
                    dirInfo.availableSizeDesc, dirInfo.totalSizeDesc
            );
        }
        mTvStorageInfo.setText(info);
    }

    private void toggleEditMode() {
        // The label is swapped before the flag flips, so this branch reads the old mode. Rows are
        // unchecked in both directions, then animateEditMode passes the new mode to the adapter.
        if (mEditMode) {
            mTvRight.setText(R.string.play_record_edit);
            mTvRight.setTextColor(getResources().getColor(com.teltenix.R.color.skin_color_app_main));
        } else {
            mTvRight.setTextColor(getResources().getColor(com.teltenix.R.color.skin_color_title_text_primary));
            mTvRight.setText(getString(R.string.download_cancel));
        }
        mEditMode = !mEditMode;

        for (int i = 0; i < mDisplayList.size(); i++) {
            final DownloadModel data = mDisplayList.get(i);
            final DownloadInfo downloadInfo = data.getDownloadInfo();
            if (downloadInfo != null) {
                mCheckedItems.put(downloadInfo.getDownloadId(), false);
            }
        }
        animateEditMode();
    }

    /**
     * Collects the checked rows and removes their ids from the map. With none checked it only
     * shows a toast; otherwise the rows leave both lists, the manager deletes them, toggleEditMode
     * flips the mode and clears the checks, and the storage footer is refreshed. An empty list
     * then closes the activity.
     */
    private void deleteSelected() {
        final List<DownloadModel> deleteItems = new ArrayList<>();
        for (int i = 0; i < mDisplayList.size(); i++) {
            final DownloadInfo downloadInfo = mDisplayList.get(i).getDownloadInfo();
            if (downloadInfo == null) {
                continue;
            }
            final boolean checked = mCheckedItems.get(downloadInfo.getDownloadId());
            if (checked) {
                deleteItems.add(mDisplayList.get(i));
                mCheckedItems.delete(downloadInfo.getDownloadId());
            }
        }
        if (deleteItems.size() <= 0) {
            ToastUtils.show(com.rallerel.player.R.string.toast_select_empty);
            return;
        }

        mDisplayList.removeAll(deleteItems);
        mDownloadList.removeAll(deleteItems);
        DownloaderManager.getInstance().deleteDownloadList(deleteItems);

        mBtnDelete.setText(getString(R.string.download_delete));
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        toggleEditMode();
        updateStorageInfo();
        if (mDisplayList.isEmpty() && getActivity() != null) {
            getActivity().finish();
        }
    }

    private void toggleSelectAll() {
        if (mDisplayList == null || mDisplayList.size() <= 0) {
            return;
        }

        // Sets every row to the opposite of mAllSelected and flips the flag and label; onClick
        // then calls updateSelectionButtons, which recounts and may reset the label.
        if (mAllSelected == true) {
            for (int i = 0; i < mDisplayList.size(); i++) {
                DownloadInfo downloadInfo = mDisplayList.get(i).getDownloadInfo();
                mCheckedItems.put(downloadInfo.getDownloadId(), false);
            }
            mAllSelected = false;
            mBtnSelectAll.setText(getString(R.string.download_select_all));
        } else {
            for (int i = 0; i < mDisplayList.size(); i++) {
                DownloadInfo downloadInfo = mDisplayList.get(i).getDownloadInfo();
                mCheckedItems.put(downloadInfo.getDownloadId(), true);
            }
            mAllSelected = true;
            mBtnSelectAll.setText(getString(R.string.download_cancel_all));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void animateEditMode() {
        TranslateAnimation translate;
        Animation scroll;
        // The list slides 42dp, converted to pixels.
        final int distance = ScreenUtil.dip2px((Context) getActivity(), 42);

        // The adapter gets the new mode before either animation starts.
        mAdapter.setEditMode(mEditMode);

        // Entering edit mode slides the delete bar up from one bar-height below, making it visible
        // when the animation starts, and slides the list in from the left. Leaving edit mode
        // slides the bar down, hides it when the animation ends, and slides the list in from the
        // right.
        if (mEditMode) {
            translate =
                    new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translate.setDuration(200);
            translate.setStartTime(150);
            translate.setInterpolator(new AccelerateInterpolator(0.5f));
            translate.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    DialogUtils.setVisibility(mLlDelete, View.VISIBLE);
                }
            });
            mLlDelete.startAnimation(translate);

            translate = new TranslateAnimation(-distance, 0.0f, 0.0f, 0.0f);
            translate.setInterpolator(new EaseQuadOutInterpolator());
            translate.setDuration(200);
            scroll = translate;
            if (mRecyclerView != null) {
                mRecyclerView.startAnimation(scroll);
            }

            mBtnDelete.setText(getString(R.string.download_delete));
            mBtnSelectAll.setText(getString(R.string.download_select_all));
        } else {
            translate =
                    new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            translate.setDuration(200);
            translate.setStartTime(150);
            translate.setInterpolator(new AccelerateInterpolator(0.5f));
            translate.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    DialogUtils.setVisibility(mLlDelete, View.GONE);
                }
            });
            mLlDelete.startAnimation(translate);

            translate = new TranslateAnimation(distance, 0, 0, 0);
            translate.setInterpolator(new EaseQuadOutInterpolator());
            translate.setDuration(200);
            scroll = translate;
            if (mRecyclerView != null) {
                mRecyclerView.startAnimation(scroll);
            }
        }
    }

    final void showTrafficDialog() {
        // Any open traffic dialog is replaced by a new mobile-data warning. Settings opens network
        // settings through NetworkSettingsNavigator, WiFi-only just closes the dialog, and the
        // pay-free tip does nothing.
        DialogUtils.dismissSafely(mFreeDownloadDialog);

        mFreeDownloadDialog = new FreeDownloadDialog(mContext, R.style.FreeDialog,
                R.layout.layout_player_free_download_dialog);
        mFreeDownloadDialog.setContent(R.string.download_caching_not_wifi_notify);

        mFreeDownloadDialog.show(new FreeDownloadDialogListener() {
            @Override
            public void onGoSettingClick() {
                DialogUtils.dismissSafely(mFreeDownloadDialog);
                NetworkSettingsNavigator.open(getContext());
                MLog.i("20", LOG_TAG, StringUtil2.join(new String[]{"showTrafficDownloadAlertDialog", "onGoSettingClick"}));
            }

            @Override
            public void onWiFiOnlyClick() {
                DialogUtils.dismissSafely(mFreeDownloadDialog);
                MLog.i("20", LOG_TAG, StringUtil2.join(new String[]{"showTrafficDownloadAlertDialog", "onWiFiOnlyClick"}));
            }

            @Override
            public void tipsPayFreeClick() {
            }
        }, true, false, null);

    }

    /**
     * Builds the pay URL as tvOpenVip does but with entry id 20603 and a JSON extra; num 3 gives
     * {"cnt": 3}.
     */
    private void openVipPage(int num) {
        String cntStr = "{\"cnt\": %s}";
        cntStr = String.format(cntStr, num);
        VipStatistics.setEntryId("20603");
        String url = VipStatistics.getInstance(AppContext.getContext()).buildPayUrl(UserAccountHelper.getUserId(), GlobalConstants.CLIENT_VERSION, DeviceUtil.getDeviceId(), DeviceUtil.getOsVersion(), "",
                "", "", "", "", "","","", "vip", "0", "", "",cntStr);
        new RouterBuilder()
                .withPath("/mgtv/WebActivity")
                .withString("url", url)
                .build()
                .navigateFrom(getActivity());
    }

    /**
     * VIP users send false, hiding the trial banner; anyone else, including a null user, sends
     * true. The listener is registered in onInitializeData and removed in onDestroy.
     */
    private UserManager.UserInfoListener mUserInfoListener = new UserManager.UserInfoListener() {
        @Override
        public void onUserInfoChanged(@Nullable UserInfo userInfo) {
            if (userInfo != null && userInfo.isVIP()){
                sendMessage(MSG_VIP_CHANGED,false);
            }else {
                sendMessage(MSG_VIP_CHANGED,true);
            }
        }
    };

}
