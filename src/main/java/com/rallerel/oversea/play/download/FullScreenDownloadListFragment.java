package com.rallerel.oversea.play.download;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import ad.loader.AdController;
import ad.loader.AdOptions;
import ad.loader.DefaultAdOptions;
import app.ad.manager.AdSdkManager;
import app.ad.request.AdRequestConfig;
import app.core.AppContext;
import com.rallerel.imgo.config.AppConfig;
import notch.NotchHelper;
import com.rallerel.imgo.download.entity.DownloadInfo;
import app.log4.LogController;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.CollectionUtil;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.FileSizeUtil;
import app.util.NetworkUtil;
import app.util.NumberUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.widget.CommonAlertDialog;
import com.rallerel.mpdt.statistics.pay.VipReportHelper;
import com.rallerel.mpdt.statistics.vip.VipEventHelper;
import app.area.AreaManager;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.offline.base.BaseFragment;
import app.offline.bridge.downloader.DownloadTaskListener;
import com.rallerel.oversea.offline.downloader.DownloadDirInfo;
import com.rallerel.oversea.offline.downloader.DownloadDirManager;
import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.provider.SettingProvider;
import app.offline.bridge.ui.ResultCallback;
import com.rallerel.oversea.offline.ui.bean.DownloadListData;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import com.rallerel.oversea.offline.ui.confirm.ConfirmDialog;
import com.rallerel.oversea.offline.ui.dialog.DialogHelper;
import com.rallerel.oversea.offline.ui.mvp.DownloadListPresenter;
import j.l.c.p.g.ad.DownloadListView;
import j.l.c.p.g.vipdialog.DismissListener;
import j.l.c.p.g.vipdialog.VipPrivilegeDialogFactory;
import com.rallerel.oversea.play.R;
import com.rallerel.oversea.play.details.ui.floating.SimpleSelectFragment;
import com.rallerel.oversea.play.widget.GridSpaceItemDecoration;
import com.rallerel.oversea.session.global.SessionManager;
import app.router2.Router;
import app.ui.widget.BaseRecyclerAdapter;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.dir.DirManager;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;
import app.pay2.PayUrls;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 全屏播放页的下载列表Fragment
 */

public class FullScreenDownloadListFragment extends BaseFragment implements DownloadListView {
    public static final int MSG_RESERVED = 9;
    /**
     * 该页面对应的DataType
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_ROOT_ID = "extra_rootid";
    /**
     * 当前剧集的id
     */
    public static final String EXTRA_VIDEO_ID = "extra_videoid";

    /**
     * 当前请求的分页的索引区间
     */
    public static final String EXTRA_INDEX = "extra_index";

    public static final String EXTRA_PRE_DATA = "extra_pre_data";
    public static final String EXTRA_CLIP_ID = "extra_clipId";
    public static final String EXTRA_PLAY_PRIORITY = "extra_play_priority";
    public static final String EXTRA_FROM_VOD = "extra_from_vod";

    public static final String EMPTY_KEY = "";
    public static final String EMPTY_KEY_2 = "";

    public static final int MSG_GET_LIST = 1;// 全量刷新
    public static final int MSG_SET_LIST = 2;
    public static final int MSG_REFRESH = 3;
    public static final int MSG_CLICK = 4;
    public static final int MSG_REFRESH_DEFINITION = 5;
    public static final int MSG_AD = 6;
    public static final int MSG_CHECK_CACHE = 7;
    public static final int MSG_UPDATE_ITEM = 8;

    public TextView currentDefinitionText;
    public LinearLayout definitionLayout;
    public MGRecyclerView recyclerView;

    private RelativeLayout loadingView;
    private LinearLayout emptyView;

    private LinearLayout definitionContainer;

    private boolean enabled = true;// 决定网格布局的间距

    public boolean gridMode;

    private View containerView;
    private TextView memoryText, cacheCountText;
    public LinearLayout cacheButtonLayout;
    private RelativeLayout showCacheLayout;

    public DownloadListPresenter presenter;
    private DownloadTaskListener downloaderListener;
    private BaseRecyclerAdapter adapter;
    private ConfirmDialog freeDialog;
    private Dialog buyDialog;
    private boolean loadingMore;
    private FreeInfoEntity freeInfo;

    public int startPage;
    public int maxPage;
    public int currentPage;
    private int totalPages;

    public RelativeLayout memoryLayout;
    private TextView usableText;
    private ProgressBar sizeProgress;

    private CommonAlertDialog deleteDialog;
    public DownloadFragmentCallback listener;

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_fullscreen_download;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloaderListener != null) {
            DownloaderManager.getInstance().removeDownloaderListener(downloaderListener);
            downloaderListener = null;
        }
    }

    @Override
    public void onDestroyView() {
        LogController.logDebug("", TAG, "");
        DialogHelper.dismiss(freeDialog);
        DialogHelper.dismiss(buyDialog);
        DialogHelper.dismiss(deleteDialog);
        super.onDestroyView();
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (isDestroyed()) {
            return;
        }
        switch (msg.what) {
            case MSG_GET_LIST:
                getDownloadList((boolean) msg.obj);
                break;
            case MSG_SET_LIST:
                setDownloadList();
                break;
            case MSG_REFRESH:
                if (presenter != null) {
                    presenter.checkCachingCount();
                    presenter.resetDownloadListState();
                    presenter.checkDownloadListDefinition();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_CLICK:
                if (presenter != null) {
                    presenter.dealWithClick((DownloadListData) msg.obj);
                }
                updateBottomSheetInfo();
                break;
            case MSG_REFRESH_DEFINITION:
                if (presenter != null) {
                    presenter.checkDownloadListDefinition();
                    presenter.checkEnableCacheAll();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case MSG_AD:
                String mode = (String) msg.obj;
                if (!TextUtils.isEmpty(mode)) {
                    showAd(mode);
                }
                break;
            case MSG_CHECK_CACHE:
                if (presenter != null) {
                    presenter.checkEnableCacheAll();
                }
                break;
            case MSG_UPDATE_ITEM:
                if (null == adapter || presenter == null || presenter.mDataList.isEmpty()) {
                    break;
                }

                final DownloadModel model = (DownloadModel) msg.obj;
                if (model == null) {
                    break;
                }

                final DownloadInfo info = model.getDownloadInfo();
                if (info == null) {
                    break;
                }

                final Integer videoId = info.getVideoId();
                if (videoId == null) {
                    break;
                }

                int index;
                boolean matched = false;
                for (index = 0; index < presenter.mDataList.size(); index ++) {
                    DownloadListEntity.DataBean.ListBean listBean = presenter.mDataList.get(index).listBean;
                    if (listBean == null) {
                        return;
                    }
                    if (String.valueOf(videoId).equals(listBean.videoId)) {
                        matched = true;
                        break;
                    }
                }
                if (matched) {
                    adapter.notifyItemChanged(index);
                } else {
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        presenter = new DownloadListPresenter(this,true);

        containerView = contentView.findViewById(R.id.llContainer);
        emptyView = contentView.findViewById(R.id.llEmptyView);
        currentDefinitionText = contentView.findViewById(R.id.tv_current_definition);
        definitionLayout = contentView.findViewById(R.id.ll_choose_definition);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        definitionContainer = contentView.findViewById(R.id.ll_definition_contain);
        memoryText = contentView.findViewById(R.id.tv_memory);
        showCacheLayout = contentView.findViewById(R.id.ll_show_cache);
        cacheCountText = contentView.findViewById(R.id.tv_cache_count);
        loadingView = contentView.findViewById(R.id.rlLoadingView);
        cacheButtonLayout = contentView.findViewById(R.id.ll_cache_button);
        memoryLayout = contentView.findViewById(R.id.rl_memory);
        usableText = contentView.findViewById(R.id.full_download_usable_tv);
        sizeProgress = contentView.findViewById(R.id.full_download_size_pb);
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        final Bundle args = getArguments();
        if (args != null) {
            presenter.mDataType = args.getInt(EXTRA_TYPE);
            presenter.mRootId = args.getString(EXTRA_ROOT_ID);
            presenter.mVideoId = args.getString(EXTRA_VIDEO_ID);
            presenter.mClipId = args.getString(EXTRA_CLIP_ID);
            presenter.mPlId = args.getString(EMPTY_KEY);
            startPage = maxPage = currentPage = args.getInt(EXTRA_INDEX);
            presenter.mFstlvlId = args.getString(EMPTY_KEY_2);
            presenter.mPlayPriority = args.getString(EXTRA_PLAY_PRIORITY);
        }

        presenter.initSelectDefinition();

        downloaderListener = new MgDownloaderListener(this);

        DownloaderManager.getInstance().addDownloaderListener(downloaderListener);
        if (gridMode) {
            setNumGridLayout();
        } else {
            setImgTxtLayout();
        }
        definitionLayout.setOnClickListener(new ActionButtonClickListener(this));
        memoryText.setOnClickListener(new DealWithAllCacheClickListener(this));
        updateBottomSheetInfo();
        containerView.setOnClickListener(new RemoveFragmentClickListener(this));
        showCacheLayout.setOnClickListener(new OpenDownloadPageClickListener(this));
        int padding = 0;
        if (NotchHelper.NotchInfo.hasNotch) {
            padding = Math.max(NotchHelper.NotchInfo.safeLeft, NotchHelper.NotchInfo.safeRight);
        }
        recyclerView.setPadding(0, 0, padding, 0);
        definitionLayout.setPadding(0, 0, padding, 0);
        cacheButtonLayout.setPadding(0, 0, padding, 0);
        memoryLayout.setPadding(0, 0, padding, 0);
    }

    @Override
    public void notifyDataChanged() {
        sendMessage(MSG_REFRESH);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showToast(String first) {
        if (currentDefinitionText != null) {
            currentDefinitionText.setText(first);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void updateCachingCount(int count) {
        if (cacheCountText != null) {
            if (count == 0) {
                cacheCountText.setVisibility(View.INVISIBLE);
            } else {
                cacheCountText.setVisibility(View.VISIBLE);
                cacheCountText.setText(String.valueOf(count));
            }
        }
        updateBottomSheetInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        sendMessage(MSG_GET_LIST, false);
        sendMessage(MSG_REFRESH);
        sendMessage(MSG_CHECK_CACHE);
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
    }

    private String buildClipVideoKey(DownloadListData holder) {
        String key = "";
        if (holder != null && holder.listBean != null) {
            String clipId = holder.listBean.clipId;
            String videoId = holder.listBean.videoId;
            if (clipId == null) {
                clipId = EMPTY_KEY_2;
            }
            if (videoId == null) {
                videoId = EMPTY_KEY_2;
            }
            if (EMPTY_KEY_2.equals(videoId) && EMPTY_KEY_2.equals(clipId)) {
                return key;
            }
            key = clipId + "_" + videoId;
        }
        return key;
    }

    /**
     * 下载前的询问框
     */
    @Override
    @WithTryCatchRuntime
    public void showFreeNotOrderedDialogBeforeDownload(DownloadListData data) {
        Activity activity = getHostActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        DialogHelper.dismiss(freeDialog);
        freeDialog = new ConfirmDialog(getHostActivity(), com.rallerel.oversea.offline.R.style.FreeDialog,
                com.rallerel.oversea.offline.R.layout.layout_player_free_download_tip_dialog);
        freeDialog.setOnDismissListener(new SingleDownloadDismissListener(this));
        freeDialog.setOnCancelListener(new SingleDownloadCancelListener(this));
        freeDialog.setButtonListener(new SingleDownloadButtonListener(this));
    }

    @Override
    @WithTryCatchRuntime
    public void showFreeNotOrderedDialogBeforeDownload(final List<DownloadListData> datas) {
        Activity activity = getHostActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        DialogHelper.dismiss(freeDialog);
        freeDialog = new ConfirmDialog(getHostActivity(), com.rallerel.oversea.offline.R.style.FreeDialog,
                com.rallerel.oversea.offline.R.layout.layout_player_free_download_tip_dialog);
        freeDialog.setOnDismissListener(new BatchDownloadDismissListener(this));
        freeDialog.setOnCancelListener(new BatchDownloadCancelListener(this));
        freeDialog.setButtonListener(new BatchDownloadButtonListener(this));
        LogController.logInfo("20",TAG, StringUtil.buildLog("showFreeNotOrderedDialogBeforeDownload", "---show---"));
    }

    @Override
    @WithTryCatchRuntime
    public void showDeleteConfirmDialog(final DownloadListData data) {
        if (data == null || data.listBean == null || data.downloadModel == null || data.downloadModel.getDownloadInfo() == null) {
            return;
        }
        Activity activity = getHostActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        DialogHelper.dismiss(deleteDialog);
        DownloadInfo info = data.downloadModel.getDownloadInfo();
        if (4 == info.getStatus()) {
            ToastUtil.show(R.string.complete_remind_download_list);
            return;
        }
        long percent = info.getCompletedSize() * 100 / info.getTotalSize();
        if (percent >= 1) {// 不满1%不弹框
            CommonAlertDialog dialog = new CommonAlertDialog(getHostActivity());
            deleteDialog = dialog;
            dialog.setListener(new DeleteDialogListener(this, dialog, data));
            deleteDialog.setContent(String.format(mContext.getResources().getString(com.rallerel.oversea.offline.R.string.delete_download_tip), percent + "%"))
                    .setLeftButton(com.rallerel.oversea.offline.R.string.delete_continue_download)
                    .setRightButton(com.rallerel.oversea.offline.R.string.dialog_cancel_download);
            deleteDialog.showDialog();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void showFreeDefinitionFailedDialogWhenAddDownload() {
        Activity activity = getHostActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        DialogHelper.dismiss(freeDialog);
        freeDialog = new ConfirmDialog(mActivity, com.rallerel.oversea.offline.R.style.FreeDialog,
                com.rallerel.oversea.offline.R.layout.layout_player_free_download_tip_dialog);
        freeDialog.setOnDismissListener(new DefinitionFailedDismissListener(this));
        freeDialog.setOnCancelListener(new DefinitionFailedCancelListener(this));
        freeDialog.setButtonListener(new DefinitionFailedButtonListener(this));
        LogController.logInfo("20",TAG, StringUtil.buildLog("showFreeDefinitionFailedDialogOnAddDownload", "---show---"));
    }

    @Override
    public void setLoading(boolean loading) {
        if (memoryText != null) {
            memoryText.setEnabled(loading);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void showVipDownloadDialog(final DownloadListEntity.DataBean.ListBean data, final int location) {
        Activity activity = getHostActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final String videoId = data.videoId;
        final String clipId = data.clipId;
        DialogHelper.dismiss(buyDialog);
        buyDialog = VipPrivilegeDialogFactory.createVipPrivilegeDialog(getHostActivity(), getDownloadProxy(), "download_video_select_buy_pop",
                new WebPageOpenListener(this, location, videoId, clipId));
        buyDialog.show();
    }

    @WithTryCatchRuntime
    public void updateBottomSheetInfo() {
        if (!isAdded()) {
            return;
        }
        Spanned text = Html.fromHtml(StringUtil.formatString("",
                getResources().getString(R.string.offline_get_download_info_fail)));
        DownloadDirManager.getInstance().refresh();
        DownloadDirInfo info = DownloadDirManager.getInstance().getDirInfo();
        if (getHostActivity() == null) {
            return;
        }
        int progress = 0;
        if (info != null && info.totalSize > 0) {
            String available = getString(com.rallerel.oversea.offline.R.string.download_total_available_user, info.availableSizeDesc);
            int start = available.indexOf(info.availableSizeDesc);
            int end = info.availableSizeDesc.length() + start;
            SpannableStringBuilder builder = new SpannableStringBuilder(available);
            builder.setSpan(new ForegroundColorSpan(mContext.getResources()
                    .getColor(com.rallerel.oversea.offline.R.color.color_v60_mgtv)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            progress = (int) (info.availableSize * 100 / info.totalSize);
            text = builder;
        }
        if (usableText != null) {
            usableText.setText(text);
        }
        if (sizeProgress != null) {
            sizeProgress.setProgress(progress);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @WithTryCatchRuntime
    public void setImgTxtLayout() {
        adapter = new ImgTxtListAdapter(this, presenter.mDataList);
        LinearLayoutManager manager = new LinearLayoutManagerWrapper(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setLoadingData(new ImgTxtLoadMoreListener(this));
        recyclerView.setAdapter(adapter);
    }

    @WithTryCatchRuntime
    public void setNumGridLayout() {
        GridLayoutManagerWrapper manager = new GridLayoutManagerWrapper(mContext, 5);
        recyclerView.setLayoutManager(manager);
        int edgeSpace = ScreenUtil.dip2px(getContext(), enabled ? 5.0f : 20.0f);
        int itemSpace = ScreenUtil.dip2px(getContext(), enabled ? 10.0f : 8.0f);
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(itemSpace, edgeSpace);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(decoration);
        }
        adapter = new NumGridAdapter(this, presenter.mDataList);
        recyclerView.setLoadingData(new NumGridLoadMoreListener(this));
        recyclerView.setAdapter(adapter);
    }

    public interface DownloadFragmentCallback {
        void removeDownloadFragment();
    }

    public ResultCallback downloadCallback = new DownloadResultCallback(this);

    private void showAd(String mode) {
        AdSdkManager.getInstance().setPageIndex(AreaManager.getInstance().getCurrentArea() == null ? 0 : AreaManager.getInstance().getCurrentArea().areaCode);
        AdOptions options = new DefaultAdOptions()
                .setPageId("ADS_TYPE_DOWNLOADING_OFFLINEAD")
                .setSourceInfo(new AdRequestConfig().withMode(NumberUtil.parseInt(mode)));
        AdController controller = AdSdkManager.getInstance().createAd(mActivity, options);
        if (controller != null) {
            controller.loadAds(options);
        }
    }

    @WithTryCatchRuntime
    private void scrollToPlayingItem() {
        for (int i = 0; i < presenter.mDataList.size(); i++) {
            DownloadListData data = presenter.mDataList.get(i);
            if (!TextUtils.isEmpty(presenter.mVideoId) && presenter.mVideoId.equals(data.listBean.videoId)) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(i);
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void setDownloadList() {
        if (presenter != null) {
            presenter.checkSelectDefinition();
            presenter.resetDownloadListState();
            presenter.checkDownloadListDefinition();
            presenter.checkEnableCacheAll();
            presenter.checkCachingCount();
        }
        updateBottomSheetInfo();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        scrollToPlayingItem();
    }

    @WithTryCatchRuntime
    private void getDownloadList(boolean retry) {
        if (presenter == null) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            if (null != downloadCallback) {
                downloadCallback.onFinish();
                downloadCallback.onFailure(404, "");
            }
            return;
        }
        HttpParams params = getImgoHttpParams();
        if (startPage > 0) {
            params.put("pageCount", startPage);
        }
        getDownloadProxy().setCacheEnabled(true)
                .startTask("https://api.example/v12/video/download", params, new DownloadListCallback(this, retry));
    }

    @WithTryCatchRuntime
    private void showDefinitionFragment() {
        if (presenter != null && !CollectionUtil.isEmpty(presenter.mDefinitions)) {
            UserInfo userInfo = SessionManager.getInstance().getUserInfo();
            SimpleSelectFragment selectFragment = new SimpleSelectFragment<>();
            selectFragment.setItemClickCallback(getDefinitionSelectCallBack(userInfo));
            selectFragment.setData(presenter.mDefinitions, presenter.mSelectedDefinition);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
            transaction.replace(R.id.definition_container, selectFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void onDefinitionSelected(UserInfo userInfo, DownloadListEntity.DataBean.DefinitionListBean bean) {
        boolean needPay = true;
        if (bean.needPay == 1) {
            if (userInfo != null && userInfo.isLogined() && userInfo.isVIP()) {
                needPay = false;
            }
        } else {
            needPay = false;
        }
        if (needPay) {
            String vip = null;
            if (!CollectionUtil.isEmpty(presenter.mDataList)) {
                for (DownloadListData holder : presenter.mDataList) {
                    if (holder != null && holder.listBean != null) {
                        vip = holder.listBean.clipId;
                        break;
                    }
                }
            }
            VipReportHelper.setPosition("1080");
            VipReportHelper.getInstance(AppContext.getContext())
                    .report(AppConfig.reportEnabled, DeviceUtil.getDeviceId(),
                            DeviceUtil.getAppVersion(), "",
                            presenter.mVideoId, "", vip, presenter.mPlId, "",
                            presenter.mFstlvlId,"", "show","0", "", "");
            definitionContainer.setVisibility(View.GONE);
            VipEventHelper.reportDialogPv(getHostActivity(), TextUtils.isEmpty(presenter.mClipId) ? presenter.mPlId : presenter.mClipId + "_" + presenter.mVideoId,
                    6,"app_dialogpv_play_downloadblue");
            final String aggregateVideoId = vip;
            DialogHelper.dismiss(buyDialog);
            buyDialog = VipPrivilegeDialogFactory.createVipPrivilegeDialog(getHostActivity(), getDownloadProxy(), "download_stream_select2_buy_pop",
                    new DismissListener() {
                        @Override
                        public void onDismiss() {
                            if (presenter != null) {
                                VipReportHelper.setPosition("80601");
                                String url = getMPPOpenVIPUrl(PayUrls.getVipPayUrl(), presenter.mVideoId, aggregateVideoId);
                                url =  url + "&ftype=6";
                                new Router.RouteBuilderImpl().resolveByName("/xweb/XWebActivity")
                                        .withString("url", url).create()
                                        .navigateFrom(getHostActivity());
                            }
                        }
                    });
            buyDialog.show();
        } else {
            presenter.mSelectedDefinition = bean.definition;
            presenter.mSelectedDefinitionName = bean.name;
            SettingProvider.setDefaultDownloadDefinition(Math.min(presenter.mSelectedDefinition, 3));
            if (currentDefinitionText != null) {
                currentDefinitionText.setText(bean.name);
            }
        }
    }

    public static final class MgDownloaderListener implements DownloadTaskListener {
        private WeakReference<FullScreenDownloadListFragment> fragmentRef;

        public MgDownloaderListener(FullScreenDownloadListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        @WithTryCatchRuntime
        public void add(DownloadModel model) {
            if (fragmentRef == null) {
                return;
            }
            FullScreenDownloadListFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.sendMessage(MSG_REFRESH);
            fragment.sendMessageDelayed(MSG_CHECK_CACHE, 500L);
        }

        @Override
        @WithTryCatchRuntime
        public void complete(DownloadModel model) {
            try {
                if (fragmentRef == null) {
                    return;
                }
                FullScreenDownloadListFragment fragment = fragmentRef.get();
                if (fragment == null) {
                    return;
                }
                fragment.sendMessage(MSG_REFRESH);
                fragment.updateBottomSheetInfo();
            } catch (Throwable e) {
                e.printStackTrace();
                MgtvCrashHandler.getInstance().sendCustomError(e);
            }
        }

        @Override
        @WithTryCatchRuntime
        public void update(DownloadModel model) {
            if (fragmentRef == null) {
                return;
            }
            FullScreenDownloadListFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.sendMessage(MSG_UPDATE_ITEM, model);
        }

        @Override
        public void remove2(DownloadModel model) {

        }
    }

    @WithTryCatchRuntime
    private String getMPPOpenVIPUrl(String url, String videoId, String clipId) {
        VipReportHelper helper = VipReportHelper.getInstance(AppContext.getContext());
        helper.setType("0");
        return helper.buildUrl(url, AppConfig.reportEnabled, DeviceUtil.getDeviceId(), DeviceUtil.getAppVersion(), "",
                videoId, "", clipId, presenter.mPlId, "", presenter.mFstlvlId, "", "vip", "0", "", "");
    }

    @NotNull
    @WithTryCatchRuntime
    private ImgoHttpParams getImgoHttpParams() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("dataType", presenter.mDataType);
        params.put("downloadPage", 1);
        if (!TextUtils.isEmpty(presenter.mVideoId) && !"0".equals(presenter.mVideoId)) {
            params.put("videoId", presenter.mVideoId);
        }
        if (!TextUtils.isEmpty(presenter.mClipId) && !"0".equals(presenter.mClipId)) {
            params.put("clipId", presenter.mClipId);
        }
        if (!TextUtils.isEmpty(presenter.mPlId) && !"0".equals(presenter.mPlId)) {
            params.put("", presenter.mPlId);
        }
        return params;
    }

    @Override
    @WithTryCatchRuntime
    public void showCacheAllConfirmDialog(FreeInfoEntity entity, int cacheCount) {
        if (presenter == null) {
            return;
        }
        Activity activity = getHostActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // 统计所选清晰度下待缓存视频的总大小
        long totalSize = 0;
        for (DownloadListData data : presenter.mCacheDatas) {
            for (DownloadListEntity.DataBean.ListBean.DownloadUrlBean urlBean : data.listBean.downloadUrl) {
                if (presenter.mSelectedDefinition == urlBean.definition) {
                    totalSize += Long.parseLong(urlBean.fileSize);
                }
            }
        }
        String sizeText = totalSize != 0 ? FileSizeUtil.formatSize(totalSize) : "";
        String costText = getString(com.rallerel.oversea.offline.R.string.download_will_cost_storage);
        String availableText = getString(com.rallerel.oversea.offline.R.string.download_total_available);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int highlightColor = com.rallerel.oversea.offline.R.color.color_v60_mgtv;
        ForegroundColorSpan sizeSpan = new ForegroundColorSpan(getHostActivity().getResources().getColor(highlightColor));
        SpannableString sizeSpannable = new SpannableString(sizeText);
        sizeSpannable.setSpan(sizeSpan, 0, sizeSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        DirManager.getInstance().refresh();
        com.cyvenor.downloader.dir.DownloadDirInfo dirInfo = DirManager.getInstance().getDirInfo();
        String availableSize = dirInfo != null ? dirInfo.availableSizeDesc : "";
        ForegroundColorSpan availableSpan = new ForegroundColorSpan(getHostActivity().getResources().getColor(highlightColor));
        SpannableString availableSpannable = new SpannableString(availableSize);
        availableSpannable.setSpan(availableSpan, 0, availableSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(costText).append(sizeSpannable).append(",").append(availableText).append(availableSpannable);
        presenter.reportClickEvent(17, null);
        DialogHelper.dismiss(freeDialog);
        String title = String.format(getResources().getString(com.rallerel.oversea.offline.R.string.download_cache_all_confirm), cacheCount);
        freeDialog = new ConfirmDialog(getHostActivity(), com.rallerel.oversea.offline.R.style.FreeDialog,
                com.rallerel.oversea.offline.R.layout.layout_player_free_download_tip_dialog);
        freeDialog.setTitleText(title);
        freeDialog.setContentText(builder.toString());
        freeDialog.setLeftButtonText(com.rallerel.oversea.offline.R.string.download_cancel);
        freeDialog.setRightButtonText(com.rallerel.oversea.offline.R.string.start_to_download);
        freeDialog.setButtonListener(new CacheAllButtonListener(this));
    }

    @WithTryCatchRuntime
    private void getMore(boolean more) {
        if (loadingMore) {
            return;
        }
        if (presenter == null) {
            return;
        }
        HttpParams params = getImgoHttpParams();
        if (more) {
            if (maxPage >= totalPages) {
                return;
            }
            params.put("pageCount", (maxPage + 1));
        } else {
            if (currentPage <= 1) {
                return;
            }
            params.put("pageCount", (currentPage - 1));
        }
        loadingMore = true;
        getDownloadProxy().setCacheEnabled(true)
                .startTask("https://api.example/v12/video/download", params, new LoadMoreCallback(this, more));
    }

    @NotNull
    @WithTryCatchRuntime
    public SimpleSelectFragment.ItemClickCallback<DownloadListEntity.DataBean.DefinitionListBean> getDefinitionSelectCallBack(UserInfo userInfo) {
        return bean -> onDefinitionSelected(userInfo, bean);
    }

    @WithTryCatchRuntime
    private void downloadAnimation(ImageView icon, int distance) {
        icon.setVisibility(View.VISIBLE);
        Animation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, ScreenUtil.dip2px(mContext, distance));
        animation.setDuration(1100);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        icon.startAnimation(animation);
    }

    @WithTryCatchRuntime
    private void handleDownloadIcon(ImageView icon, final ImageView animation, TextView txt, final DownloadListData data) {
        DownloadModel model = data.downloadModel;
        if (model != null) {
            DownloadInfo info = model.getDownloadInfo();
            if (info == null) {
                return;
            }
            // 按下载状态切换图标
            switch (info.getStatus()) {
                case 1:
                    icon.setVisibility(View.GONE);
                    if (animation.getAnimation() == null) {
                        downloadAnimation(animation, 40);
                    }
                    break;
                case 2:
                case 3:
                    animation.clearAnimation();
                    animation.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.icon_download_list_cache_enable);
                    break;
                case 4:
                    animation.clearAnimation();
                    animation.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.download_complete_numgrid);
                    break;
                case 5:
                case 6:
                case 8:
                case 10:
                    animation.clearAnimation();
                    animation.setVisibility(View.GONE);
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.download_forbidden_numgrid);
                    txt.setTextColor(mContext.getResources().getColorStateList(R.color.color_FFFFFF_10));
                    break;
                default:
                    animation.clearAnimation();
                    animation.setVisibility(View.GONE);
                    icon.setVisibility(View.GONE);
                    break;
            }
        } else if (!data.canDownload) {
            animation.clearAnimation();
            animation.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.forbid_download_small_icon);
            txt.setTextColor(mContext.getResources().getColorStateList(R.color.color_FFFFFF_10));
        } else {
            animation.clearAnimation();
            animation.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
        }
    }
}
