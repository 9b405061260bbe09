/*
 * Shows the finished downloads of one collection, passed in the fragment arguments, and lets the
 * user play them, select and delete them, or fetch more episodes to download. onInitializeUI binds
 * the views, and onInitializeData reads the collection, registers a listener with
 * DownloaderManager and asks for a banner ad. Every onResume and every MSG_INIT_DATA message
 * rebuilds the list through initData. The weakly held listener posts MSG_INIT_DATA when a download
 * completes, but only while refreshable is true; edit mode and onDestroy clear that flag.
 * collectionList, checkedStates (keyed by video id) and editMode are shared by the adapter, the
 * click handlers and the bottom buttons. The More button runs preloadDownloadList, which may retry
 * once silently before opening DownloadListActivity with the fetched page.
 */
package com.rallerel.oversea.offline.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.AnimationEndListener2;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.rallerel.oversea.offline.base.BaseFragment;
import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.rallerel.oversea.offline.downloader.DownloadStore;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.ui.bean.CollectionBean;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;
import com.rallerel.oversea.report.vod.ImgoErrorStatisticsData;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.offline.downloader.DownloadDirInfo;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.widget.CommonAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.loader.AdPlayerController;
import animation2.DecelerateOvershootInterpolator;
import ad.banner.BannerAdPresenter;
import ad.banner.BannerAdView;
import com.rallerel.imgo.util.DialogUtils;
import cache.PlayRecordLoader;
import cache.SubtitleCache;
import app.offline.ui.CachedListAdapter;
import app.offline.ui.ItemSpacingDecoration;
import app.core.AppContext;
import app.core.FieldOrder;
import app.data2.DownloadTaskInfo;
import app.data2.VideoPlayInfo;
import download.dialog.DownloadLoadingDialog;
import app.log4.LogController;
import offline.R;
import app.report6.StatisticsReporter;
import app.route2.PlayNavigator;
import download.dir.DownloadDirManager2;
import app.util7.NetworkUtils;
import app.util7.ScreenUtil;
import app.util7.StringUtils2;
import app.util7.ToastUtils;

public class DownloadSubCachedFragment extends BaseFragment implements BannerAdView {

    public static final String TAG = "DSubCollectionFragment";

    /**
     * Handled by onHandleMessage, which calls initData; posted by FragmentDownloadListener when a
     * download completes.
     */
    public static final int MSG_INIT_DATA = 1;
    /**
     * Must carry a Boolean in msg.obj as the silent flag: false when posted by the More button,
     * true for the single silent retry inside preloadDownloadList.
     */
    public static final int MSG_PRELOAD = 2;
    /**
     * Passed as the only argument to presenter.loadBanner in onInitializeData.
     */
    public static final int MSG_LOAD_COLLECTION = 9000074;
    /**
     * Converts 15 dp to pixels once, when the class loads. Because it is one shared instance,
     * onInitializeUI can remove it before adding it again, so building the view again does not
     * stack the spacing.
     */
    public static final ItemSpacingDecoration ITEM_DECORATION = new ItemSpacingDecoration(0, 0, ScreenUtil.toPixelsFromDp(AppContext.getContext(), 15));

    /**
     * Read from the "extra_collection" argument. While it is null, initData, preloadDownloadList
     * and openDownloadList return at once.
     */
    @FieldOrder
    private CollectionBean collection;
    private View backView;
    private TextView titleView;
    private View editButton;
    private View editIcon;
    private TextView editText;
    private View moreView;
    private View footerView;
    private RelativeLayout adLayout;
    private ProgressBar spaceProgress;
    private TextView spaceText;
    private MGRecyclerView recyclerView;
    private LinearLayout deleteLayout;
    private TextView selectAllButton;
    private TextView deleteButton;
    /**
     * Set by initData to the id of the last completed item whose dataType matches the
     * collection's, or else to the first item's id. It is sent with preload requests and to
     * DownloadListActivity. It keeps its value across rebuilds.
     */
    @FieldOrder
    private String videoId;

    private CachedListAdapter adapter;
    /**
     * Whole download list from DownloaderManager; deletions made here are removed from it too.
     */
    private List<DownloadModel> downloadList = new ArrayList<>();
    /**
     * Completed downloads of this collection only, sorted with sortComparator; the adapter renders
     * this list by position.
     */
    private List<DownloadModel> collectionList = new ArrayList<>();
    /**
     * Play records handed to the adapter; replaced by an empty map when the loader returns null.
     */
    private Map<Integer, VideoPlayInfo> downloadStates = new HashMap<>();
    /**
     * Selection keyed by video id, shared with the adapter. Missing keys read as false.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();
    /**
     * Registered once in onInitializeData and removed in onDestroy; the null check there prevents
     * a second registration.
     */
    private FragmentDownloadListener downloadListener;
    @FieldOrder
    private boolean editMode = false;
    /**
     * Mirrors whether every row is checked; updateBottomButton recomputes it and toggleSelectAll
     * uses it to decide which way to flip.
     */
    @FieldOrder
    private boolean allSelected = false;
    /**
     * When false, completion callbacks do not rebuild the list, so an open selection in edit mode
     * is not wiped by initData.
     */
    @FieldOrder
    private boolean refreshable = true;
    /**
     * Each of these dialogs is dismissed before it is replaced, so at most one of each kind is
     * showing.
     */
    private Dialog loadingDialog;
    private MgtvAlertDialog errorDialog;
    private BannerAdPresenter presenter;
    private ExceptionDialog confirmDialog;

    /**
     * Orders by dataType ascending. Only items of dataType 1 are then ordered by episode index (videoIndex)
     * ascending; all other pairs compare equal. Because Collections.sort is stable, those keep
     * their download-list order. For example, (type 2), (type 1, time 30), (type 1, time 10) sorts
     * to (1, 10), (1, 30), (2).
     */
    private Comparator<DownloadModel> sortComparator = new Comparator<DownloadModel>() {
        @Override
        public int compare(DownloadModel o1, DownloadModel o2) {
            // Null models, or models without download info, keep these zero defaults and so sort
            // as dataType 0, ahead of type 1.
            Integer dataType1 = 0;
            Integer dataType2 = 0;
            Integer updateTime1 = 0;
            Integer updateTime2 = 0;

            if (o1 != null && o1.getDownloadInfo() != null) {
                dataType1 = o1.getDownloadInfo().getDataType() != null ? o1.getDownloadInfo().getDataType() : 0;
                updateTime1 = o1.getDownloadInfo().getVideoIndex() != null ? o1.getDownloadInfo().getVideoIndex() : 0;
            }

            if (o2 != null && o2.getDownloadInfo() != null) {
                dataType2 = o2.getDownloadInfo().getDataType() != null ? o2.getDownloadInfo().getDataType() : 0;
                updateTime2 = o2.getDownloadInfo().getVideoIndex() != null ? o2.getDownloadInfo().getVideoIndex() : 0;
            }

            if (dataType1 < dataType2) return -1;
            if (dataType1 > dataType2) return 1;

            // Two dataType 1 items compare by index: 30 against 10 returns 1, so 10 comes first.
            if (dataType1 == 1) {

                // 时间不存在
                if (updateTime1 == null) return -1;

                if (updateTime1.equals(updateTime2)) return 0;
                // Equal indexes were handled on the previous line, so >= acts as a plain
                // greater-than here.
                return updateTime1 >= updateTime2 ? 1 : -1;
            }

            return 0;
        }
    };

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_download_subcollection;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before onInitializeData calls loadBanner; its results
        // come back through showAd and closeAd.
        presenter = new BannerAdPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds on every resume, so completions or deletions made while the screen was hidden
        // show up on return.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleared before the listener is detached, so a complete() callback that arrives in
        // between posts nothing.
        refreshable = false;
        if (downloadListener != null) {
            DownloaderManager.getInstance().removeDownloaderListener(downloadListener);
            downloadListener = null;
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_INIT_DATA:
                initData();
                break;
            case MSG_PRELOAD:
                // Unboxing throws if msg.obj is null or not a Boolean, so every MSG_PRELOAD must
                // send a flag.
                boolean silent = (boolean) msg.obj;
                preloadDownloadList(silent);
                break;
        }
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            collection = (CollectionBean) arguments.getSerializable("extra_collection");
        }

        // Uses recyclerView and titleView, so the views must already be bound by onInitializeUI.
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        titleView.setText(collection == null ? "" : collection.name);

        // Running this again neither adds a second listener nor leaves refreshable false from an
        // earlier edit session.
        if (downloadListener == null) {
            downloadListener = new FragmentDownloadListener(this);
            DownloaderManager.getInstance().addDownloaderListener(downloadListener);
            refreshable = true;
        }

        if (presenter != null) {
            presenter.loadBanner(MSG_LOAD_COLLECTION);
        }
    }

    @Override
    public void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);

        backView = rootView.findViewById(R.id.layoutBackView);
        titleView = rootView.findViewById(R.id.tvCenterTitle);
        editButton = rootView.findViewById(R.id.btnEdit);
        editIcon = rootView.findViewById(R.id.ivEdit);
        editText = rootView.findViewById(R.id.tvEdit);
        moreView = rootView.findViewById(R.id.llMore);
        footerView = rootView.findViewById(R.id.rlFooter);
        adLayout = rootView.findViewById(R.id.rlAdLayout);
        spaceProgress = rootView.findViewById(R.id.pbSpaceSize);
        spaceText = rootView.findViewById(R.id.tvSpaceSize);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        deleteLayout = rootView.findViewById(R.id.layoutDelete);
        selectAllButton = rootView.findViewById(R.id.btnSelectAll);
        deleteButton = rootView.findViewById(R.id.btnDelete);

        backView.setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);
        moreView.setOnClickListener(clickListener);
        selectAllButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);

        // Turns off change animations, so notifyItemChanged after a checkbox toggle redraws the
        // row in place without a cross-fade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
            itemAnimator.setSupportsChangeAnimations(false);
        }

        // Removed first because the decoration is a shared static instance; adding it twice would
        // double the spacing.
        recyclerView.removeItemDecoration(ITEM_DECORATION);
        recyclerView.addItemDecoration(ITEM_DECORATION);
        LogController.logInfo("20", TAG, "init ui :" + (collection == null ? "" : collection.name));
    }

    /**
     * Sends each click to one action by view id; ids not listed are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btnEdit) {
                toggleEditMode();
            } else if (id == R.id.llMore) {
                // Fetching needs the network; the message is posted with silent false, so the
                // loading dialog is shown.
                if (NetworkUtils.isNetworkConnected()) {
                    sendMessage(MSG_PRELOAD, false);
                } else {
                    ToastUtils.showBottomResourceToast(R.string.network_disconnected);
                }
            } else if (id == R.id.btnSelectAll) {
                // Flips every row, then updateBottomButton recounts and relabels both buttons.
                toggleSelectAll();
                updateBottomButton();
            } else if (id == R.id.btnDelete) {
                deleteSelectedItems();
            } else if (id == R.id.layoutBackView) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    };

    @WithTryCatchRuntime
    private void initData() {
        if (collection == null) {
            LogController.logError("20", TAG, "initData : collection is null");
            return;
        }

        downloadList = DownloaderManager.getInstance().getDownloadList();
        downloadStates = PlayRecordLoader.loadPlayRecordMap();
        if (downloadStates == null) {
            downloadStates = new HashMap<>(); //初始空功能可用
        }

        collectionList.clear();
        // A fresh array drops every earlier check; this is why refreshable is false during edit
        // mode.
        checkedStates = new SparseBooleanArray();
        int dataType = collection.dataType;
        for (int i = 0; i < downloadList.size(); i++) {
            DownloadTaskInfo downloadInfo = downloadList.get(i).getDownloadInfo();
            if (downloadInfo == null) {
                continue;
            }

            // Missing values become -1, and dataType becomes 0, so nulls cannot match a real
            // status or type.
            int status = downloadInfo.getStatus() == null ? -1 : downloadInfo.getStatus();
            int rootId = downloadInfo.getCollectionId() == null ? -1 : downloadInfo.getCollectionId();
            int movieId = downloadInfo.getVideoId() == null ? -1 : downloadInfo.getVideoId();
            int type = downloadInfo.getDataType() == null ? 0 : downloadInfo.getDataType();
            // 状态 4：已下载完成
            if (status == 4 && rootId == collection.collectionId) {
                collectionList.add(downloadList.get(i));
                checkedStates.put(movieId, false);

                // The loop follows download-list order, so the last matching item sets videoId.
                if (type == dataType) {
                    videoId = String.valueOf(movieId);
                }
            }
        }

        // Fallback when no item matched: the first collected item, taken before sorting, so it is
        // in download-list order.
        if (TextUtils.isEmpty(videoId) && !collectionList.isEmpty()) {
            DownloadTaskInfo updateTemp = collectionList.get(0).getDownloadInfo();
            if (updateTemp != null) {
                videoId = String.valueOf(updateTemp.getVideoId() != null ? updateTemp.getVideoId() : -1);
            }
        }

        // Sorted only after videoId is chosen, so the sort order does not affect which id is sent
        // to the server.
        Collections.sort(collectionList, sortComparator);

        adapter = new CachedListAdapter(getActivity(), downloadStates, collectionList, editMode, checkedStates);
        adapter.setItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        LogController.logInfo("20", TAG, String.format("Init AdapterCount(%1$s)", adapter.getItemCount()));

        updateBottomButton();

        // The storage footer shows only when the delete bar is hidden, which means outside edit
        // mode.
        if (deleteLayout.getVisibility() != View.VISIBLE) {
            footerView.setVisibility(View.VISIBLE);
            updateStorageInfo();
        }

        LogController.logInfo("20", TAG, String.format("Init CachedCount(%1$s)", collectionList.size()));
    }

    private CommonAdapter.OnItemClickListener itemClickListener = new CommonAdapter.OnItemClickListener() {
        // Ignores positions outside collectionList, for example a click that arrives after a
        // deletion shrank the list.
        @WithTryCatchRuntime
        @Override
        public void onItemClick(View view, int position) {
            if (position < 0 || position >= collectionList.size()) {
                return;
            }

            DownloadModel item = collectionList.get(position);
            DownloadTaskInfo info = item.getDownloadInfo();
            if (info == null) {
                return;
            }

            // In edit mode a tap only flips that video's check; a missing key reads as false and
            // becomes true.
            if (editMode) {
                int mediaId = info.getVideoId() == null ? -1 : info.getVideoId();
                boolean originState = checkedStates.get(mediaId);
                checkedStates.put(mediaId, !originState);
                updateBottomButton();
                adapter.notifyItemChanged(position);
            } else {
                String playFilePath = DownloaderManager.getInstance().getRealFilePath(info);

                // Checks that the file exists before opening the player. A missing file brings up
                // the removal dialog and reports an error instead.
                File file = new File(playFilePath);
                if (!file.exists()) {
                    showFileMissingDialog(item); //如果文件不存在，列表里要删除该文件的显示。
                    ImgoErrorStatisticsData.ErrorDataBuilder errorData = new ImgoErrorStatisticsData.ErrorDataBuilder();
                    errorData.setErrorCode("07.100003");
                    errorData.putInt("curPosition", 0);
                    errorData.putString("videoId", info.getVid());
                    errorData.putString("videoInfo", info.toString());
                    errorData.putString("url", playFilePath);
                    errorData.setErrorMessage("cached video file cannot be found.");
                    StatisticsReporter.getInstance().reportError(errorData.build());
                    return;
                }

                String clipId = info.getClipId() == null ? "" : info.getClipId();
                String plId = info.getPlId() == null ? "" : info.getPlId();
                int curVideoId = info.getVideoId() == null ? -1 : info.getVideoId();
                LogController.logInfo("00", TAG, String.format("PlayLocal(%1$s) DBTotalSize:(%2$s) CompleteSize:(%3$s) FileSize:(%4$s)",
                        info.toString(), info.getTotalSize(), info.getCompleteSize(), info.getFileSize()));

                // Missing clip and playlist ids are sent as empty strings and a missing video id
                // as "-1"; COMMENT_ID is always -1.
                Bundle bundle = new Bundle();
                bundle.putString("VIDEO_ID", String.valueOf(curVideoId));
                bundle.putString("PLAY_LIST_ID", plId);
                bundle.putString("CLIP_ID", clipId);
                bundle.putInt("COMMENT_ID", -1);
                bundle.putString("report_fpn", "v_lixianbofang");
                PlayNavigator.openVodActivity(getActivity(), bundle);
            }
        }
    };

    /**
     * Asks the server for one download page for this collection. The loading dialog shows unless
     * silent. In the non-silent call for dataType 1, an empty page or most business errors lead to
     * exactly one silent retry through MSG_PRELOAD, and the loading dialog stays up meanwhile. Any
     * other outcome hides the loading dialog and either opens the list or shows the error dialog.
     */
    public final void preloadDownloadList(boolean silent) {
        if (collection == null) {
            return;
        }

        if (!silent) {
            showLoading();
        }

        HttpParams params = new ImgoHttpParams();
        params.put("dataType", collection.dataType);
        // Empty or "0" ids are left out of the request; for example a clipId of "0" sends no
        // clipId parameter.
        if (!TextUtils.isEmpty(videoId) && !"0".equals(videoId)) {
            params.put("videoId", videoId);
        }
        if (!TextUtils.isEmpty(collection.clipId) && !"0".equals(collection.clipId)) {
            params.put("clipId", collection.clipId);
        }
        if (!TextUtils.isEmpty(collection.plId) && !"0".equals(collection.plId)) {
            params.put("plId", collection.plId);
        }
        // Paging values are fixed; only the id parameters above change between calls.
        params.put("pageCount", 1);
        params.put("downloadPage", 2);

        getTaskStarter().setFlag(true).request("https://video-api.example/v12/video/download", params, new ImgoHttpCallBack<DownloadListEntity>() {
            @Override
            public void success(DownloadListEntity entity) {
                if (entity == null || entity.data == null || entity.data.list == null || entity.data.list.isEmpty()) {
                    LogController.logInfo("00", TAG, StringUtils2.joinWithArrow("preloadDownloadList", "entity error"));
                    // Retries only from the first, non-silent call for dataType 1. A silent call
                    // that also returns nothing shows the error dialog, so there is never a second
                    // retry.
                    if (silent || collection.dataType != 1) {
                        hideLoading();
                        showPreLoadErrorDialog(getString(R.string.download_pre_more_error));
                    } else {
                        sendMessage(MSG_PRELOAD, true);
                    }
                } else {
                    LogController.logInfo("00", TAG, StringUtils2.joinWithArrow("preloadDownloadList", "onSuccess"));
                    hideLoading();
                    openDownloadList(entity);
                }
            }

            @Override
            public void failed(@Nullable DownloadListEntity model, int statusCode, int errorCode, @Nullable String errorMsg, @Nullable Throwable error) {
                super.failed(model, statusCode, errorCode, errorMsg, error);
                // For dataType 1, the first call stops at once on status 90000, 10007 or 10100 and
                // shows the server's message; other business errors retry silently. Non-business
                // failures always end with the error dialog.
                if (getErrorType() == ErrorType.BUSINESS_ERROR) {
                    LogController.logError("00", TAG, StringUtils2.joinWithArrow("preloadDownloadList", "onError", "errorCode:" + statusCode + "errorMsg:" + errorMsg));
                    if (silent || collection.dataType != 1) {
                        hideLoading();
                        showPreLoadErrorDialog(errorMsg);
                    } else {
                        if (statusCode == 90000 || statusCode == 10007 || statusCode == 10100) {
                            hideLoading();
                            showPreLoadErrorDialog(errorMsg);
                        } else {
                            sendMessage(MSG_PRELOAD, true);
                        }
                    }
                } else {
                    LogController.logError("00", TAG, StringUtils2.joinWithArrow("preloadDownloadList", "onFailure", "statusCode:" + statusCode + "errorCode:" + errorCode + "errorMsg:" + errorMsg));
                    hideLoading();
                    showPreLoadErrorDialog(errorMsg);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void showLoading() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        DialogUtils.dismissDialog(loadingDialog);
        loadingDialog = new DownloadLoadingDialog(getActivity());
        loadingDialog.show();
    }

    private void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @WithTryCatchRuntime
    private void showPreLoadErrorDialog(String errMsg) {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        DialogUtils.dismissDialog(errorDialog);
        errorDialog = new MgtvAlertDialog(getActivity());
        // Falls back to a generic message when the server sent none.
        errorDialog.setContentText(TextUtils.isEmpty(errMsg) ? getString(R.string.download_get_more_error) : errMsg);
        errorDialog.setLeftButton(R.string.download_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissDialog(errorDialog);
            }
        });
        errorDialog.setRightButtonVisible(false);
        errorDialog.show();
    }

    @Override
    public void showAd(AdPlayerController adPlayerController) {
        if (adLayout != null) {
            adLayout.setVisibility(View.VISIBLE);
            adLayout.removeAllViews();
            if (adPlayerController != null) {
                adPlayerController.onRenderView(adLayout);
            }
        }
    }

    @Override
    public void closeAd() {
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
            adLayout.removeAllViews();
        }
    }

    /**
     * Hands the prefetched page and the collection's ids to DownloadListActivity, with extra_index
     * fixed at 1. The isDestroyed check covers a network reply that arrives after the fragment is
     * gone.
     */
    public final void openDownloadList(final DownloadListEntity downloadList) {
        if (collection == null || downloadList == null || isDestroyed()) {
            return;
        }

        int dataType = collection.dataType;
        String rootId = String.valueOf(collection.collectionId);

        Bundle bundle = new Bundle();
        bundle.putInt("extra_index", 1);
        bundle.putInt("extra_type", dataType);
        bundle.putString("extra_rootid", rootId);
        bundle.putString("extra_videoid", videoId);
        bundle.putString("extra_clipId", collection.clipId);
        bundle.putString("extra_plId", collection.plId);
        bundle.putSerializable("extra_pre_data", downloadList);
        DownloadListActivity.launch(getActivity(), bundle);
    }

    /**
     * Flips edit mode and swaps the edit icon for the cancel text. It clears the check of every
     * row with a video id both on entering and on leaving, then animates the bars through
     * updateListEditState.
     */
    private void toggleEditMode() {
        if (editMode) {
            editMode = false;
            editIcon.setVisibility(View.VISIBLE);
            editText.setVisibility(View.INVISIBLE);
        } else {
            editMode = true;
            editText.setText(getString(R.string.download_cancel));
            editText.setVisibility(View.VISIBLE);
            editIcon.setVisibility(View.INVISIBLE);
        }

        DownloadTaskInfo info;
        for (int i = 0; i < collectionList.size(); i++) {
            info = collectionList.get(i).getDownloadInfo();
            if (info != null && info.getVideoId() != null) {
                checkedStates.put(info.getVideoId(), false);
            }
        }

        updateListEditState();
    }

    private void toggleSelectAll() {
        // Nothing to select on an empty list, so the label and allSelected stay unchanged.
        if (collectionList == null || collectionList.size() <= 0) {
            return;
        }

        DownloadTaskInfo info;
        // A null video id maps to key -1, the same sentinel initData uses.
        if (allSelected) {
            for (int i = 0; i < collectionList.size(); i++) {
                info = collectionList.get(i).getDownloadInfo();
                checkedStates.put(info.getVideoId() == null ? -1 : info.getVideoId(), false);
            }

            allSelected = false;
            selectAllButton.setText(getString(R.string.download_select_all));
        } else {
            for (int i = 0; i < collectionList.size(); i++) {
                info = collectionList.get(i).getDownloadInfo();
                checkedStates.put(info.getVideoId() == null ? -1 : info.getVideoId(), true);
            }

            allSelected = true;
            selectAllButton.setText(getString(R.string.download_cancel_all));
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void updateListEditState() {
        // The list slides horizontally by 39 dp when select mode starts or ends.
        final int curWidth = ScreenUtil.toPixelsFromDp(getActivity(), 39);
        adapter.setSelectMode(editMode);

        if (editMode) {
            // Completion refreshes stop while editing, because initData would reset checkedStates
            // under the user.
            refreshable = false;
            // Slides the delete bar up from one own-height below. The footer is swapped out when
            // the animation starts, so both bars are never visible at once.
            TranslateAnimation shiftAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                    1f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            shiftAnim.setDuration(200);
            shiftAnim.setStartTime(150);
            shiftAnim.setInterpolator(new AccelerateInterpolator(0.5f));
            shiftAnim.setAnimationListener(new AnimationEndListener2() {
                @Override
                public void onAnimationStart(Animation animation) {
                    footerView.setVisibility(View.GONE);
                    deleteLayout.setVisibility(View.VISIBLE);
                }
            });

            deleteLayout.startAnimation(shiftAnim);
            TranslateAnimation transAnim = new TranslateAnimation(-curWidth, 0, 0, 0);
            transAnim.setInterpolator(new DecelerateOvershootInterpolator());
            transAnim.setDuration(200);
            if (recyclerView != null) {
                recyclerView.startAnimation(transAnim);
            }

            deleteButton.setText(getString(R.string.download_delete));
            selectAllButton.setText(getString(R.string.download_select_all));
        } else {
            refreshable = true;
            // Slides the delete bar down by its own height. Only when that ends are the footer and
            // the storage numbers restored.
            TranslateAnimation shiftAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                    0f, TranslateAnimation.RELATIVE_TO_SELF, 1f);
            shiftAnim.setDuration(200);
            shiftAnim.setStartTime(150);
            shiftAnim.setInterpolator(new AccelerateInterpolator(0.5f));
            shiftAnim.setAnimationListener(new AnimationEndListener2() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    DialogUtils.setViewVisibility(deleteLayout, View.GONE);
                    DialogUtils.setViewVisibility(footerView, View.VISIBLE);
                    updateStorageInfo();
                }
            });
            deleteLayout.startAnimation(shiftAnim);
            TranslateAnimation transAnim = new TranslateAnimation(curWidth, 0, 0, 0);
            transAnim.setInterpolator(new DecelerateOvershootInterpolator());
            transAnim.setDuration(200);

            if (recyclerView != null) {
                recyclerView.startAnimation(transAnim);
            }
        }
    }

    private void deleteSelectedItems() {
        // Collects every checked row and deletes its cached subtitle file as it goes. An error on
        // one file is swallowed so the rest still proceed. The rows are then removed from both
        // lists and from DownloaderManager, and edit mode is left. With nothing checked, only a
        // toast is shown.
        List<DownloadModel> deleteList = new ArrayList<>();
        DownloadTaskInfo info;

        for (int i = 0; i < collectionList.size(); i++) {
            info = collectionList.get(i).getDownloadInfo();
            if (info.getVideoId() != null && checkedStates.get(info.getVideoId())) {
                deleteList.add(collectionList.get(i));

                // 删除
                checkedStates.delete(info.getVideoId());
                try {
                    SubtitleCache.deleteCachedFile(String.valueOf(info.getVideoId()));
                } catch (Exception e) {
                }
            }
        }

        if (deleteList.size() > 0) {
            collectionList.removeAll(deleteList);
            downloadList.removeAll(deleteList);
            DownloaderManager.getInstance().deleteDownloadList(deleteList);
            deleteButton.setText(getString(R.string.download_delete));

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Leaves edit mode, which clears the remaining checks and restores the footer.
            toggleEditMode();
        } else {
            ToastUtils.showBottomResourceToast(R.string.download_edit_select_empty);
        }
    }

    @WithTryCatchRuntime
    private void updateBottomButton() {
        int num = 0;
        for (DownloadModel item : collectionList) {
            DownloadTaskInfo info = item.getDownloadInfo();
            if (info != null && info.getVideoId() != null && checkedStates.get(info.getVideoId())) {
                num++;
            }
        }

        if (num == 0) {
            deleteButton.setText(getString(R.string.download_delete));
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.download_delete_multi) + " ");
            builder.append("(");
            builder.append(String.valueOf(num));
            builder.append(")");
            deleteButton.setText(builder);
        }

        if (num == collectionList.size()) {
            selectAllButton.setText(getString(R.string.download_cancel_all));
            allSelected = true;
        } else {
            selectAllButton.setText(getString(R.string.download_select_all));
            allSelected = false;
        }
    }

    @WithTryCatchRuntime
    private void updateStorageInfo() {
        if (!isAdded()) {
            return;
        }

        String sizeDes = getResources().getString(R.string.offline_get_download_info_fail);
        int proValue = 0;
        // Asks the manager to refresh its storage figures before reading the current directory, so
        // the numbers are fresh.
        DownloadDirManager2.getInstance().updateStorageInfo();
        DownloadDirInfo downloadDir = DownloadDirManager2.getInstance().getCurDir();
        if (downloadDir != null && downloadDir.totalSize > 0) {
            sizeDes = getString(R.string.download_total_residue_user, downloadDir.availableSizeDesc);
            proValue = (int) (downloadDir.availableSize * 100 / downloadDir.totalSize);
        }

        if (null != spaceText && null != spaceProgress) {
            spaceText.setText(sizeDes);
            spaceProgress.setProgress(proValue);
        }
    }

    /**
     * Asks whether to remove an entry whose file is gone. Confirming removes it from both lists,
     * deletes it in DownloaderManager by video id and refreshes the adapter; cancelling only
     * closes the dialog.
     */
    private void showFileMissingDialog(final DownloadModel model) {
        if (model == null || model.getDownloadInfo() == null) {
            return;
        }

        DialogUtils.dismissDialog(confirmDialog);
        confirmDialog = new ExceptionDialog(getActivity());
        confirmDialog.setTitleRes(R.string.download_file_not_exist_title)
                .setLeftTextRes(R.string.download_cancel)
                .setRightTextRes(R.string.download_file_not_exist_sure)
                .setDialogCanceledOnTouchOutside(true)
                .setDialogCancelable(true)
                .setListener(new ExceptionDialog.DismissingListener(confirmDialog) {
                    @Override
                    public void onLeftButtonClicked() {
                        super.onLeftButtonClicked();
                        DialogUtils.dismissDialog(confirmDialog);
                    }

                    @Override
                    public void onRightButtonClicked() {
                        super.onRightButtonClicked();
                        DialogUtils.dismissDialog(confirmDialog);
                        if (collectionList != null) {
                            collectionList.remove(model);
                        }

                        if (downloadList != null) {
                            downloadList.remove(model);
                        }

                        DownloaderManager.getInstance().deleteDownload(model.getDownloadInfo().getVideoId());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                })
                .showSafely();
    }

    /**
     * Holds the fragment only through a WeakReference in a static class, so the manager's listener
     * list does not keep a destroyed fragment alive. Only complete() acts; add, remove and update
     * do nothing.
     */
    public static class FragmentDownloadListener implements DownloadStore {

        public WeakReference<DownloadSubCachedFragment> fragmentRef;

        public FragmentDownloadListener(DownloadSubCachedFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void add(DownloadModel model) {
        }

        @Override
        public void remove(DownloadModel model) {
        }

        @Override
        public void update(DownloadModel model) {
        }

        @Override
        public void complete(DownloadModel model) {
            if (fragmentRef == null) {
                return;
            }

            DownloadSubCachedFragment fragment = fragmentRef.get();
            // Skips the refresh when the fragment has been collected or is in edit mode or
            // destroyed.
            if (fragment != null && fragment.refreshable) {
                // Posts a message rather than calling initData, so the rebuild runs through
                // onHandleMessage and not inside the manager's callback.
                fragment.sendMessage(MSG_INIT_DATA);
            }
        }
    }
}
