/*
 * Shows the offline downloads screen: a list of finished downloads, a summary bar for unfinished
 * ones, free storage, an edit mode for deleting several rows, and a banner ad. initData reads
 * DownloaderManager's list and splits it into finished and unfinished models. It folds finished
 * tasks of some data types into one row per collection id and passes the rows, with a shared
 * selection map, to CollectionAdapter. A listener registered with the manager holds this fragment
 * weakly and posts MSG_INIT_DATA or MSG_UPDATE_CACHING, which onHandleMessage turns into
 * refreshes. The normalMode flag stops those posts while the user edits, and deletions go back to
 * the manager with downloadCallback, which schedules a storage refresh.
 */
package com.rallerel.oversea.offline.ui;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.AnimationEndListener2;
import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.rallerel.oversea.offline.base.BaseFragment;
import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.rallerel.oversea.offline.downloader.DownloadStore;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.downloader.NoOpDownloadListener;
import com.rallerel.oversea.offline.ui.bean.CollectionBean;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.report.vod.ImgoErrorStatisticsData;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.oversea.offline.downloader.DownloadDirInfo;
import com.cyvenor.widget.CommonAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ad.banner.BannerAdPresenter;
import ad.banner.BannerAdView;
import ads.loader.AdPlayerController;
import animation2.DecelerateOvershootInterpolator;
import app.core.AppContext;
import app.core.FieldOrder;
import app.data2.DownloadTaskInfo;
import app.log4.LogController;
import app.offline.R;
import app.data2.VideoPlayInfo;
import app.offline.ui.CollectionAdapter;
import app.offline.ui.ItemSpacingDecoration;
import app.report6.StatisticsReporter;
import app.route2.PlayNavigator;
import app.util7.CollectionUtils;
import app.util7.SafeCalls;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;
import com.rallerel.imgo.util.DialogUtils;
import cache.PlayRecordLoader;
import download.dir.DownloadDirManager2;
import task.DownloadTask;

/**
 * Acts as the BannerAdView for its own BannerAdPresenter, which answers with showAd or closeAd
 * into adLayout. The public lists and maps below are replaced with new objects by initData, so a
 * reference kept to an old one stops seeing changes after a rebuild.
 */
public class DownloadCachedFragment extends BaseFragment implements BannerAdView {

    public static final String LOG_TAG = "DCollectionFragment";
    /**
     * Banner event id passed to presenter.loadBanner in onInitializeData.
     */
    public static final int COLLECTION_EVENT_ID = 9000075;
    /**
     * Full list from DownloaderManager.getDownloadList as of the last initData; deletions remove
     * entries from it in place.
     */
    public List<DownloadModel> downloadModels = new ArrayList<>();
    /**
     * Models with non-null task info whose status is not 4, including a null status; they feed the
     * caching summary bar. Models with null info are in neither this list nor cachedModels.
     */
    public List<DownloadModel> cachingModels = new ArrayList<>();
    /**
     * Models whose task info has status 4; a group deletion searches this list by collection id to
     * find the group's tasks.
     */
    public List<DownloadModel> cachedModels = new ArrayList<>();
    /**
     * One entry per list row, in the order first met in downloadModels: either a group row, whose
     * single is null, or a row wrapping one model.
     */
    public List<CollectionBean> collectionBeans = new ArrayList<>();
    /**
     * Maps a collection id to its group row; used while building so that later tasks of the same
     * collection are merged into the row.
     */
    public HashMap<Integer, CollectionBean> collectionMap = new HashMap<>();
    /**
     * Play records from PlayRecordLoader, keyed by video id; a finished grouped task with an entry
     * here does not mark its group as new. The adapter also receives this map.
     */
    public Map<Integer, VideoPlayInfo> extraInfoMap = new HashMap<>();
    /**
     * Finished tasks with a non-null watch time, keyed by video id; like extraInfoMap, an entry
     * here keeps a grouped task from marking its group as new.
     */
    public Map<Integer, DownloadTaskInfo> cachingInfoMap = new HashMap<>();
    /**
     * Selection state shared with the adapter: group rows are keyed by collection id and single
     * rows by video id. A missing key reads as false.
     */
    public SparseBooleanArray selectedMap = new SparseBooleanArray();
    public View statusBarPlaceholder;
    public View emptyLayout;
    public View backView;
    public TextView centerTitleView;
    public View editButton;
    public View editIcon;
    public TextView editText;
    public View cachingLayout;
    public TextView cachingNumView;
    public TextView cachedDescView;
    public TextView cachingSpeedView;
    public ProgressBar cachingProgress;
    public View footerLayout;
    public RelativeLayout adLayout;
    public View spaceLayout;
    public ProgressBar spaceProgress;
    public TextView spaceSizeView;
    public MGRecyclerView recyclerView;
    public LinearLayout deleteLayout;
    public TextView selectAllButton;
    public TextView deleteButton;
    public LinearLayout downloadedLayout;
    /**
     * Handles row taps. In edit mode a tap flips that row's entry in selectedMap and redraws only
     * that row. Otherwise a group row opens its sub-list, and a single row starts playback if its
     * file is on disk.
     */
    public CommonAdapter.OnItemClickListener itemClickListener = new CommonAdapter.OnItemClickListener() {

        @WithTryCatchRuntime
        @Override
        public void onItemClick(View v, int position) {
            // Ignores positions outside the current row list, such as -1 or an index past the end.
            if (position < 0 || position >= collectionBeans.size()) {
                return;
            }
            CollectionBean bean = collectionBeans.get(position);
            DownloadModel model = bean.single;
            if (model == null) {
                if (editMode) {
                    int collectionId = bean.collectionId;
                    boolean selected = selectedMap.get(collectionId);
                    // Flipping with get and put also works for a missing key: get returns false,
                    // so the key is then stored as true.
                    selectedMap.put(collectionId, !selected);
                    // Recounts the selected rows so the delete label and the select-all state
                    // match the map before the row is redrawn.
                    updateBtnStr();
                    adapter.notifyItemChanged(position);
                } else {
                    // The Intent carries the whole group bean serialized under "extra_collection",
                    // so the sub-list screen gets the group's ids, name and count.
                    LogController.logInfo("20", LOG_TAG, String.format("entry subCollection, position:%1$s, name:%2$s", position, bean.name));
                    Intent intent = new Intent(getActivity(), DownloadSubCachedActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_collection", bean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                DownloadTaskInfo taskInfo = model.getDownloadInfo();
                // A single row without task info can be neither selected nor played, so the tap is
                // dropped.
                if (taskInfo == null) {
                    return;
                }
                if (editMode) {
                    int videoId = taskInfo.videoId;
                    boolean selected;
                    selected = selectedMap.get(videoId);
                    selectedMap.put(videoId, !selected);
                    updateBtnStr();
                    adapter.notifyItemChanged(position);
                } else {
                    // The manager builds the path for this task. If the file is missing, the
                    // removal dialog is shown and error 07.100003 is reported with the task id and
                    // path, and the player is not opened.
                    String cachedUrl = DownloaderManager.getInstance().getRealFilePath(taskInfo);
                    File cachedFile = new File(cachedUrl);
                    if (!cachedFile.exists()) {
                        //视频文件不存在
                        showFileNotExistDialog(bean.single);
                        ImgoErrorStatisticsData.ErrorDataBuilder errorDataBuilder = new ImgoErrorStatisticsData.ErrorDataBuilder();
                        errorDataBuilder.setErrorCode("07.100003");
                        errorDataBuilder.putInt("curPosition", 0);
                        errorDataBuilder.putString("videoId", String.valueOf(taskInfo.getTaskId()));
                        errorDataBuilder.putString("videoInfo", taskInfo.getFilePath());
                        errorDataBuilder.putString("url", cachedUrl);
                        errorDataBuilder.setErrorMessage("cached video file cannot be found.");
                        StatisticsReporter.getInstance().reportError(errorDataBuilder.build());
                    } else {
                        // Null ids become "" and -1, so every id put in the bundle below is a
                        // non-null string.
                        String clipId = taskInfo.getClipId() == null ? "" : taskInfo.getClipId();
                        String plId = taskInfo.getPlId() != null ? taskInfo.getPlId() : "";
                        int videoId = taskInfo.getVideoId() == null ? -1 : taskInfo.getVideoId();
                        LogController.logInfo("00", LOG_TAG, "DB TotalSize:" + taskInfo.getTotalSize() + ",CompleteSize:" + taskInfo.getCompleteSize() + "FileSize:" + taskInfo.getVid());

                        Bundle bundle = new Bundle();
                        bundle.putString("VIDEO_ID", String.valueOf(videoId));
                        bundle.putString("PLAY_LIST_ID", plId);
                        bundle.putString("CLIP_ID", clipId);
                        bundle.putInt("COMMENT_ID", -1);
                        bundle.putString("report_fpn", "v_lixianbofang");
                        // Opens playback through PlayNavigator with comment id -1 and a fixed
                        // report page name.
                        PlayNavigator.openVodActivity(getActivity(), bundle);
                    }

                }
            }
        }
    };
    /**
     * Registered with DownloaderManager on the first initData that finds downloads, and removed
     * and nulled in onDestroy. Null means no listener is registered.
     */
    public FragmentDownloadListener downloadListener;
    /**
     * Passed with every delete request; its onRemove schedules a storage refresh.
     */
    public NoOpDownloadListener downloadCallback;
    /**
     * Recreated on each non-empty initData with the current rows, editMode and selectedMap.
     */
    public CollectionAdapter adapter;
    public BannerAdPresenter presenter;
    /**
     * True while rows can be selected for deletion; only toggleEditMode changes it.
     */
    @FieldOrder
    public boolean editMode = false;
    /**
     * Tells whether every row is selected. updateBtnStr recomputes it from selectedMap, and
     * toggleAllSelection flips it.
     */
    @FieldOrder
    public boolean allSelected = false;
    /**
     * While false, the download listener posts no refreshes. It is cleared on entering edit mode
     * and in onDestroy. It is set again on leaving edit mode, or when initData registers a new
     * listener.
     */
    @FieldOrder
    public boolean normalMode = true;
    /**
     * One handler for the back, caching bar, edit, select-all and delete views, chosen by view id.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {

        @WithTryCatchRuntime
        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.layoutCaching) {
                // Tapping the caching summary opens the screen for unfinished downloads.
                startActivity(new Intent(getActivity(), DownloadCachingActivity.class));
            } else if (id == R.id.layoutBackView) {

                FragmentActivity activity = getActivity();
                // Back is first offered to SafeCalls.onBackPressedSafely. The activity is finished
                // directly only when that returns false and the activity is not null.
                if (SafeCalls.onBackPressedSafely(activity)) {
                    return;
                }
                if (activity != null) {
                    activity.finish();
                }
            } else if (id == R.id.btnEdit) {
                toggleEditMode();
            } else if (id == R.id.btnSelectAll) {
                // toggleAllSelection sets the button text first. updateBtnStr then recounts and
                // overwrites both the label and allSelected from the map.
                toggleAllSelection();
                updateBtnStr();
            } else if (id == R.id.btnDelete) {
                // false means the new-items prompt is checked before anything is deleted; the
                // prompt's delete button calls back with true.
                deleteSelectedItems(false);
            }
        }
    };
    /**
     * Kept so that a second missing-file tap dismisses the earlier dialog before a new one is
     * built.
     */
    public ExceptionDialog fileNotExistDialog;
    /**
     * Kept so that an earlier delete prompt is dismissed before it is rebuilt.
     */
    public MgtvAlertDialog deleteNewTipDialog;
    /**
     * Static, so one decoration with 15 dp spacing, converted with the application context when
     * the class loads, is shared by every instance. onInitializeUI removes it before adding it, so
     * the same list never holds it twice.
     */
    public static final ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration(
            0, 0, ScreenUtil.toPixelsFromDp(AppContext.getContext(), 15));

    /**
     * msg.what codes handled by onHandleMessage. The download listener and downloadCallback post
     * these codes instead of touching views from their callbacks.
     */
    public static final int MSG_INIT_DATA = 1;
    public static final int MSG_UPDATE_STORAGE = 2;
    public static final int MSG_UPDATE_CACHING = 3;

    public static DownloadCachedFragment newInstance() {
        return new DownloadCachedFragment();
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_download_collection;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onInitializeData calls loadBanner on it.
        presenter = new BannerAdPresenter(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the listener from posting refreshes while the fragment is torn down.
        normalMode = false;
        if (downloadListener != null) {
            // Unregistering and nulling the listener lets a later initData register a fresh one.
            DownloaderManager.getInstance().removeDownloaderListener(downloadListener);
            downloadListener = null;
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Codes other than the three constants are ignored.
        switch (msg.what) {
            case MSG_INIT_DATA:
                initData();
                break;
            case MSG_UPDATE_CACHING:
                updateCachingInfo();
                break;
            case MSG_UPDATE_STORAGE:
                updateStorageInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);

        // Only removal is acted on; this callback handles no other download event.
        downloadCallback = new NoOpDownloadListener() {
            @Override
            public void onRemove(int status, DownloadTask task) {
                // Dropping any pending storage message before posting a new one merges a burst of
                // removals. With removals 50 ms apart, a single refresh runs 100 ms after the last
                // one.
                removeMessages(MSG_UPDATE_STORAGE);
                sendMessageDelayed(Message.obtain(null, MSG_UPDATE_STORAGE), 100);
            }
        };

        if (presenter != null) {
            // The banner result comes back through showAd or closeAd.
            presenter.loadBanner(COLLECTION_EVENT_ID);
        }
    }

    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);

        statusBarPlaceholder = contentView.findViewById(R.id.placeHolderStatusBar);
        emptyLayout = contentView.findViewById(R.id.layoutEmpty);
        backView = contentView.findViewById(R.id.layoutBackView);
        centerTitleView = contentView.findViewById(R.id.tvCenterTitle);
        editButton = contentView.findViewById(R.id.btnEdit);
        editIcon = contentView.findViewById(R.id.ivEdit);
        editText = contentView.findViewById(R.id.tvEdit);
        cachingLayout = contentView.findViewById(R.id.layoutCaching);
        cachingNumView = contentView.findViewById(R.id.tvCachingNum);
        cachedDescView = contentView.findViewById(R.id.tvCachedDesc);
        cachingSpeedView = contentView.findViewById(R.id.tvCachingSpeed);
        cachingProgress = contentView.findViewById(R.id.pbCaching);
        footerLayout = contentView.findViewById(R.id.rlFooter);
        adLayout = contentView.findViewById(R.id.rlAdLayout);
        spaceLayout = contentView.findViewById(R.id.layoutSpace);
        spaceProgress = contentView.findViewById(R.id.pbSpaceSize);
        spaceSizeView = contentView.findViewById(R.id.tvSpaceSize);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        deleteLayout = contentView.findViewById(R.id.layoutDelete);
        selectAllButton = contentView.findViewById(R.id.btnSelectAll);
        deleteButton = contentView.findViewById(R.id.btnDelete);
        downloadedLayout = contentView.findViewById(R.id.ll_downloaded);

        // All five tappable views share clickListener, which tells them apart by id.
        backView.setOnClickListener(clickListener);
        cachingLayout.setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);
        selectAllButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);

        // Change animations are turned off, so notifyItemChanged after a selection toggle redraws
        // the row in place instead of cross-fading it.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        LogController.logInfo("20", LOG_TAG, "init ui :");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads everything on each resume. An SQLiteException from reading the data is printed
        // and shown as a toast instead of being thrown.
        try {
            initData();
        } catch (SQLiteException e) {
            e.printStackTrace();
            ToastUtils.showBottomToast(e.getMessage());
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        // The scene entry and page event are reported only when the page becomes visible, before
        // the base class handles the change.
        if (isVisibleToUser) {
            MGDCManager.getInstance().enterScene("offline_cache", this);
            MGDCManager.getInstance().onEvent("page");
        }
        super.onVisibleChanged(isVisibleToUser);
    }

    /**
     * Rebuilds every row, map and the adapter from the manager's current list. It runs on resume
     * and on MSG_INIT_DATA.
     */
    @WithTryCatchRuntime
    private void initData() {
        // Storage is refreshed even when the list turns out to be empty.
        updateStorageInfo();
        List<DownloadModel> tempDownloadModels = DownloaderManager.getInstance().getDownloadList();
        this.downloadModels = tempDownloadModels;

        boolean isEmpty = CollectionUtils.isEmpty(downloadModels);
        // On an empty list it returns before registering the listener, reading play records or
        // replacing the adapter.
        if (isEmpty) {
            showEmptyState(true);
            return;
        } else {
            showEmptyState(false);
        }

        // Registration happens only while no listener exists, such as on the first non-empty load.
        // normalMode is restored only at that point.
        if (downloadListener == null) {
            downloadListener = new FragmentDownloadListener(this);
            DownloaderManager.getInstance().addDownloaderListener(downloadListener);
            if (!normalMode) {
                normalMode = true;
            }
        }

        // A null result from the play-record loader is replaced by an empty map, so the
        // containsKey calls below never see null.
        extraInfoMap = PlayRecordLoader.loadPlayRecordMap();
        if (extraInfoMap == null) {
            extraInfoMap = new HashMap<>();
        }

        // New containers each time, so every rebuild drops all selections. The adapter built below
        // receives the new selectedMap.
        cachedModels = new ArrayList<>();
        cachingModels = new ArrayList<>();
        selectedMap = new SparseBooleanArray();
        collectionBeans = new ArrayList<>();
        collectionMap = new HashMap<>();
        cachingInfoMap = new HashMap<>();
        // The first pass only collects finished tasks that have a watch time. This lets the second
        // pass test any video id, whatever the list order.
        for (int i = 0; i < downloadModels.size(); i++) {
            DownloadTaskInfo item = downloadModels.get(i).getDownloadInfo();
            if (item != null && item.getStatus() != null && item.getStatus() == 4) {
                if (item.getWatchTime() != null) {
                    cachingInfoMap.put(item.videoId, item);
                }
            }
        }
        for (int i = 0; i < downloadModels.size(); i++) {
            DownloadTaskInfo item = downloadModels.get(i).getDownloadInfo();
            if (item == null) {
                continue;
            }
            if (item.getStatus() != null && item.getStatus() == 4) {
                cachedModels.add(downloadModels.get(i));
                // A null data type counts as 0, and null ids count as -1. Only data types 1, 2, 3,
                // 9 and 12 are grouped; any other type gets a single row keyed by video id.
                int dataType = item.getDataType() == null ? 0 : item.getDataType();
                int retryCount = item.getCollectionId() == null ? -1 : item.getCollectionId();
                int videoId = item.getVideoId() == null ? -1 : item.getVideoId();
                if (dataType == 1 ||
                        dataType == 2 ||
                        dataType == 3 ||
                        dataType == 9 ||
                        dataType == 12) {
                    // A grouped task counts as new unless its video id is in the play records or
                    // in cachingInfoMap.
                    boolean isCollectionCaching = false;
                    if (extraInfoMap.containsKey(videoId)) {
                        isCollectionCaching = true;
                    }
                    if (cachingInfoMap.containsKey(videoId)) {
                        isCollectionCaching = true;
                    }
                    // Grouped data types are grouped by collection id. A task with a null collection id
                    // gets -1, so all such tasks fall into one group with collectionId -1.
                    if (!collectionMap.containsKey(retryCount)) {
                        // The first task seen for a collection supplies the row's type, ids, name
                        // and image; the row starts with a count of 1 and an unselected key.
                        CollectionBean bean = new CollectionBean();
                        bean.dataType = dataType;
                        bean.collectionId = retryCount;
                        bean.clipId = item.getClipId();
                        bean.plId = item.getPlId();
                        bean.name = item.getCollectionName();
                        bean.img = item.getCollectionImage();
                        bean.count = 1;
                        bean.hasNew = !isCollectionCaching;
                        collectionBeans.add(bean);
                        collectionMap.put(bean.collectionId, bean);
                        selectedMap.put(bean.collectionId, false);
                    } else {
                        CollectionBean bean = collectionMap.get(retryCount);
                        if (bean != null) {
                            // A later task of data type 1 relabels a group that started as type 2;
                            // no other type changes the group's type. For example, tasks of types
                            // 2, 1, 2 in collection 7 give one row with dataType 1 and count 3.
                            if (dataType == 1 && bean.dataType == 2) {
                                bean.dataType = dataType;
                            }
                            bean.count = bean.count + 1;
                            // The group is marked new if any one of its tasks is new.
                            bean.hasNew |= !isCollectionCaching;
                        }
                    }
                } else {
                    collectionBeans.add(new CollectionBean(downloadModels.get(i)));
                    selectedMap.put(videoId, false);
                }
            } else {
                // Holds every model with non-null info and a status other than 4, a null status
                // included.
                cachingModels.add(downloadModels.get(i));
            }
        }


        initCachingInfo();
        if (collectionBeans != null) {
            // The edit button and the downloaded header are hidden when there are no finished
            // rows, even if unfinished tasks exist.
            editButton.setVisibility(collectionBeans.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            downloadedLayout.setVisibility(collectionBeans.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        }
        // The adapter is given the current editMode, so a rebuild during edit mode keeps rows
        // selectable but with every selection cleared.
        adapter = new CollectionAdapter(getActivity(), collectionBeans, extraInfoMap, editMode, selectedMap);
        recyclerView.setAdapter(adapter);
        // Called after the adapter is set, so the labels reflect the freshly reset selection map.
        updateBtnStr();
        adapter.setItemClickListener(itemClickListener);

        LogController.logInfo("20", LOG_TAG, String.format("Init CachedCount(%1$s) CachingCount(%2$s)", collectionBeans.size(), cachingModels.size()));

    }

    /**
     * Gives every row the opposite of allSelected and swaps the button label. It does nothing when
     * there are no finished models. A full redraw follows because every row may change.
     */
    private void toggleAllSelection() {
        if (cachedModels.isEmpty()) {
            return;
        }
        for (CollectionBean bean : collectionBeans) {
            selectedMap.put(bean.getId(), !allSelected);
        }
        if (allSelected) {
            selectAllButton.setText(getString(R.string.download_select_all));
        } else {
            selectAllButton.setText(getString(R.string.download_cancel_all));
        }
        allSelected = !allSelected;

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void updateListEditState() {
        // 39 dp is how far the list slides in sideways when the mode changes.
        int width = ScreenUtil.toPixelsFromDp(getActivity(), 39);
        if (adapter != null) {
            adapter.setEditMode(editMode);
        }
        boolean isEmpty = CollectionUtils.isEmpty(collectionBeans);

        if (editMode) {
            normalMode = false;
            footerLayout.setVisibility(View.GONE);
            // Entering edit mode: the footer hides at once, and the delete bar slides up from one
            // of its own heights below. The bar becomes visible when the animation starts.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(200);
            animation.setStartTime(150);
            animation.setInterpolator(new AccelerateInterpolator(0.5f));
            animation.setAnimationListener(new AnimationEndListener2() {
                @Override
                public void onAnimationStart(Animation animation) {
                    DialogUtils.setViewVisibility(deleteLayout, View.VISIBLE);
                }
            });
            deleteLayout.startAnimation(animation);

            if (!isEmpty) {
                // The list slides in from the left by the 39 dp width, only when there are rows to
                // move.
                Animation itemAnimation = new TranslateAnimation(-width, 0.0f,
                        0.0f, 0.0f);
                itemAnimation.setInterpolator(new DecelerateOvershootInterpolator());
                itemAnimation.setDuration(200);
                if (recyclerView != null) {
                    recyclerView.startAnimation(itemAnimation);
                }
            }
            deleteButton.setText(getString(R.string.download_delete));
            selectAllButton.setText(getString(R.string.download_select_all));
        } else {
            normalMode = true;
            // Leaving edit mode reverses the slide. The delete bar is hidden and the footer shown
            // only when the animation ends, so the footer appears after the bar has left.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            animation.setDuration(200);
            animation.setStartTime(150);
            animation.setInterpolator(new AccelerateInterpolator(0.5f));
            animation.setAnimationListener(new AnimationEndListener2() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    DialogUtils.setViewVisibility(deleteLayout, View.GONE);
                    DialogUtils.setViewVisibility(footerLayout, View.VISIBLE);
                }
            });
            deleteLayout.startAnimation(animation);

            if (!isEmpty) {
                // On leaving edit mode the list slides in from the right.
                Animation itemAnimation = new TranslateAnimation(width, 0.0f,
                        0.0f, 0.0f);
                itemAnimation.setInterpolator(new DecelerateOvershootInterpolator());
                itemAnimation.setDuration(200);
                if (recyclerView != null) {
                    recyclerView.startAnimation(itemAnimation);
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void updateBtnStr() {
        // Counts the selected rows with the adapter's keys: collection id for group rows and video
        // id for single rows. Single rows without info are skipped.
        int count = 0;
        for (CollectionBean bean : collectionBeans) {
            DownloadModel downloadModel = bean.single;
            if (downloadModel == null) {
                if (selectedMap.get(bean.collectionId)) {
                    count++;
                }
            } else {
                DownloadTaskInfo info = downloadModel.getDownloadInfo();
                if (info == null) {
                    continue;
                }

                boolean selected = false;
                selected = selectedMap.get(info.videoId);
                if (selected) {
                    count++;
                }
            }
        }
        SpannableStringBuilder btnStr;
        if (count == 0) {
            deleteButton.setText(getString(R.string.download_delete));
        } else {
            // Example: three selected rows give the multi-delete label followed by " (3)".
            btnStr = new SpannableStringBuilder(getString(R.string.download_delete_multi) + " ");
            btnStr.append("(");
            btnStr.append(String.valueOf(count));
            btnStr.append(")");
            deleteButton.setText(btnStr);
        }

        // With no rows, a count of 0 equals the size, so the cancel-all label shows and
        // allSelected becomes true.
        if (count == collectionBeans.size()) {
            selectAllButton.setText(getString(R.string.download_cancel_all));
            allSelected = true;
        } else {
            selectAllButton.setText(getString(R.string.download_select_all));
            allSelected = false;
        }
    }

    public final void deleteSelectedItems(boolean deleteNew) {
        // This first pass only warns. If a selected row, looked up by collection id, has hasNew
        // set, it builds a confirm dialog and returns without deleting anything. The dialog's
        // delete button calls this method again with deleteNew true.
        if (!deleteNew) {
            for (CollectionBean bean : collectionBeans) {
                if (selectedMap.get(bean.collectionId)) {
                    if (bean.hasNew) {
                        DialogUtils.dismissDialog(deleteNewTipDialog);
                        deleteNewTipDialog = new MgtvAlertDialog(getActivity());
                        deleteNewTipDialog.setContentTextRes(R.string.download_delete_new_tip);
                        deleteNewTipDialog.setLeftButton(R.string.download_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.dismissDialog(deleteNewTipDialog);
                                deleteSelectedItems(true);
                            }
                        });
                        deleteNewTipDialog.setRightButton(R.string.download_wait_and_see, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.dismissDialog(deleteNewTipDialog);
                            }
                        });
                        return;
                    }
                }
            }
        }

        // The second pass gathers the models to delete and the rows to drop, and removes each
        // dropped row's selection key.
        List<DownloadModel> deleteModels = new ArrayList<>();
        List<CollectionBean> deleteBeans = new ArrayList<>();

        for (CollectionBean bean : collectionBeans) {
            DownloadModel downloadModel = bean.single;
            if (downloadModel == null) {
                if (selectedMap.get(bean.collectionId)) {
                    // A group row deletes every cached model whose collection id matches, which
                    // can be several tasks for one row.
                    for (DownloadModel cachedModel : cachedModels) {
                        DownloadTaskInfo info = cachedModel.getDownloadInfo();
                        if (info == null) {
                            continue;
                        }
                        // Group members are matched with the same rule initData uses (collection id,
                        // with null as -1), so a group deletes every cached task it was built
                        // from.
                        int collectionId = info.getCollectionId() == null ? -1 : info.getCollectionId();
                        if (collectionId == bean.collectionId) {
                            deleteModels.add(cachedModel);
                        }
                    }
                    selectedMap.delete(bean.collectionId);
                    deleteBeans.add(bean);
                }
            } else {
                DownloadTaskInfo info = downloadModel.getDownloadInfo();
                if (info == null) {
                    continue;
                }
                boolean selected = selectedMap.get(info.getVideoId());
                if (selected) {
                    // A single row deletes only its own model.
                    deleteModels.add(bean.single);
                    selectedMap.delete(info.getVideoId());
                    deleteBeans.add(bean);
                }
            }
        }

        // When nothing is selected, a toast is shown, no list is touched and edit mode stays on.
        if (deleteModels.size() <= 0) {
            ToastUtils.showBottomResourceToast(R.string.download_edit_select_empty);
            return;
        }
        // The local lists are trimmed before the manager is asked to delete, so the redraw below
        // no longer shows the removed rows.
        collectionBeans.removeAll(deleteBeans);
        cachedModels.removeAll(deleteModels);
        downloadModels.removeAll(deleteModels);
        // downloadCallback's onRemove then schedules a storage refresh.
        DownloaderManager.getInstance().deleteDownloadList(deleteModels, downloadCallback);

        deleteButton.setText(getString(R.string.download_delete));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        editButton.setVisibility(collectionBeans.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        downloadedLayout.setVisibility(collectionBeans.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        // Flips editMode. From edit mode this returns to normal mode, clears every selection and
        // animates the bars back.
        toggleEditMode();

        // The empty state is shown only when unfinished tasks are also gone, because otherwise the
        // caching bar still has content.
        if (cachedModels.isEmpty() && cachingModels.isEmpty()) {
            showEmptyState(true);
        }
    }

    public final void toggleEditMode() {
        // The icon and the text are swapped so only one shows: the icon in normal mode and the
        // cancel text in edit mode.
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
        // Every row is deselected on both entering and leaving edit mode, so each edit session
        // starts with nothing selected.
        for (CollectionBean bean : collectionBeans) {
            selectedMap.put(bean.getId(), false);
        }
        updateListEditState();
    }

    /**
     * Banner callback: clears and shows the layout, then lets the controller draw into it. With a
     * null controller the layout stays visible but empty.
     */
    @Override
    public void showAd(AdPlayerController controller) {
        if (adLayout != null) {
            adLayout.setVisibility(View.VISIBLE);
            adLayout.removeAllViews();
            if (controller != null) {
                controller.onRenderView(adLayout);
            }
        }
    }

    /**
     * Hides and empties the ad area; nothing happens while adLayout is null.
     */
    @Override
    public void closeAd() {
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
            adLayout.removeAllViews();
        }
    }


    /**
     * Unlike updateCachingInfo, this also shows or hides the caching bar. initData calls it after
     * rebuilding the lists.
     */
    @WithTryCatchRuntime
    private void initCachingInfo() {
        if (cachingModels == null || cachingModels.isEmpty()) {
            cachingLayout.setVisibility(View.GONE);
            return;
        } else {
            cachingLayout.setVisibility(View.VISIBLE);
        }

        // Shows the number of unfinished models followed by a localized suffix.
        cachedDescView.setText(String.format("%d%s", cachingModels.size(),
                getString(R.string.download_collect_cached_num)));
        DownloadModel model = null;
        // 正在缓存
        for (DownloadModel e : cachingModels) {
            if (e.isDownloading()) {
                model = e;
                break;
            }
        }
        // 当前有正在缓存的数据
        if (model != null && model.getDownloadInfo() != null) {
            DownloadTaskInfo downloadTaskInfo = model.getDownloadInfo();
            float percent = 0;
            // A totalSize of 0 leaves progress at 0. Otherwise 30 of 120 bytes gives 25.0, which
            // is shown as 25.
            if (downloadTaskInfo.totalSize != 0) {
                percent = (float) downloadTaskInfo.completeSize / (float) downloadTaskInfo.totalSize * 100;
            }
            cachingProgress.setProgress((int) percent);
            // The speed text is formatted from the sum of the percent and extraSpeed fields, each
            // taken as 0 when null.
            int percentValue = downloadTaskInfo.percent != null ? downloadTaskInfo.percent : 0;
            int rValue = downloadTaskInfo.extraSpeed != null ? downloadTaskInfo.extraSpeed : 0;
            cachingSpeedView.setText(DownloadTaskInfo.formatSpeed(percentValue + rValue));
        } else {
            // When no model is downloading, the speed line shows the paused string and the
            // progress bar keeps its previous value.
            cachingSpeedView.setText(getString(R.string.download_caching_collect_paused));
        }
    }

    /**
     * Runs on MSG_UPDATE_CACHING from the listener's update. It reads the models gathered by the
     * last initData, leaves the bar's visibility alone, and does nothing when that list is empty.
     */
    @WithTryCatchRuntime
    private void updateCachingInfo() {
        if (cachingModels != null && !cachingModels.isEmpty()) {
            cachedDescView.setText(String.format("%d%s", cachingModels.size(),
                    getString(R.string.download_collect_cached_num)));
            DownloadModel model = null;
            // 正在缓存
            for (DownloadModel e : cachingModels) {
                if (e.isDownloading()) {
                    model = e;
                    break;
                }
            }
            // 当前有正在缓存的数据
            if (model != null && model.getDownloadInfo() != null && model.isDownloading()) {
                DownloadTaskInfo downloadTaskInfo = model.getDownloadInfo();
                float percent = 0;
                if (downloadTaskInfo.totalSize != 0) {
                    percent = (float) downloadTaskInfo.completeSize / (float) downloadTaskInfo.totalSize * 100;
                }
                cachingProgress.setProgress((int) percent);
                int percentValue = downloadTaskInfo.percent != null ? downloadTaskInfo.percent : 0;
                int rValue = downloadTaskInfo.extraSpeed != null ? downloadTaskInfo.extraSpeed : 0;
                cachingSpeedView.setText(DownloadTaskInfo.formatSpeed(percentValue + rValue));
            } else {
                cachingSpeedView.setText(getString(R.string.download_caching_collect_paused));
            }
        }
    }

    /**
     * Runs on MSG_UPDATE_STORAGE and at the start of initData.
     */
    @WithTryCatchRuntime
    private void updateStorageInfo() {
        // This fallback text and a progress of 0 remain when there is no current directory or it
        // reports a total size of 0 or less.
        String sizeInfo = getResources().getString(R.string.offline_get_download_info_fail);
        int progress = 0;
        // The directory manager is asked to refresh its figures before the current directory is
        // read.
        DownloadDirManager2.getInstance().updateStorageInfo();
        DownloadDirInfo curDir = DownloadDirManager2.getInstance().getCurDir();
        if (curDir != null && curDir.totalSize > 0) {
            sizeInfo = getString(R.string.download_total_residue_user, formatFileSize(curDir.availableSize));
            // The bar shows the free share: 32 GB free of 128 GB gives 25. The multiplication is
            // done in long arithmetic before the division.
            progress = (int) (curDir.availableSize * 100 / curDir.totalSize);
        }
        // View updates are skipped while the views are not bound.
        if (spaceSizeView != null && spaceProgress != null) {
            spaceSizeView.setText(sizeInfo);
            spaceProgress.setProgress(progress);
        }
    }

    /**
     * Scales by 1024 into B, K, M or G with two decimals. English symbols keep the decimal
     * separator a dot in every locale. Examples: 1536 gives "1.50K", 5 gives "5.00B", and 0 or a
     * negative value gives "0B".
     */
    public final String formatFileSize(long byteCount) {
        String fileSizeString;
        DecimalFormat df = new DecimalFormat("#.00");
        df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        if (byteCount < 1024) {
            if (byteCount <= 0) {
                fileSizeString = "0B";
            } else {
                fileSizeString = df.format((double) byteCount) + "B";
            }
        } else if (byteCount < 1048576) {
            fileSizeString = df.format((double) byteCount / 1024) + "K";
        } else if (byteCount < 1073741824) {
            fileSizeString = df
                    .format((double) byteCount / 1048576) + "M";
        } else {
            fileSizeString = df
                    .format((double) byteCount / 1073741824) + "G";
        }
        // The "#.00" pattern prints no integer digit for values below one, so ".50" would become
        // "0.50" here.
        if (fileSizeString.charAt(0) == '.') {
            return "0" + fileSizeString;
        }
        return fileSizeString;
    }

    /**
     * true hides the caching bar, list, header and edit button and shows the empty layout; false
     * reverses each. The edit button uses INVISIBLE rather than GONE.
     */
    public final void showEmptyState(boolean isEmpty) {
        DialogUtils.setViewVisibility(cachingLayout, isEmpty ? View.GONE : View.VISIBLE);
        DialogUtils.setViewVisibility(recyclerView, isEmpty ? View.GONE : View.VISIBLE);
        DialogUtils.setViewVisibility(emptyLayout, isEmpty ? View.VISIBLE : View.GONE);
        DialogUtils.setViewVisibility(downloadedLayout, isEmpty ? View.GONE : View.VISIBLE);
        DialogUtils.setViewVisibility(editButton, isEmpty ? View.INVISIBLE : View.VISIBLE);
    }

    public final void showFileNotExistDialog(final DownloadModel model) {
        // Nothing is shown for a null model or one without task info, because the confirm action
        // needs the model's video id.
        if (model == null || model.getDownloadInfo() == null) {
            return;
        }
        DialogUtils.dismissDialog(fileNotExistDialog);
        fileNotExistDialog = new ExceptionDialog(getActivity());
        // The dialog is set cancelable and closes on an outside touch; the left button only
        // dismisses it.
        fileNotExistDialog.setTitleRes(R.string.download_file_not_exist_title)
                .setLeftTextRes(R.string.download_cancel)
                .setRightTextRes(R.string.download_file_not_exist_sure)
                .setDialogCanceledOnTouchOutside(true)
                .setDialogCancelable(true)
                .setListener(new ExceptionDialog.DismissingListener(fileNotExistDialog) {
                    @Override
                    public void onLeftButtonClicked() {
                        super.onLeftButtonClicked();
                        DialogUtils.dismissDialog(fileNotExistDialog);
                    }

                    @Override
                    public void onRightButtonClicked() {
                        super.onRightButtonClicked();
                        DialogUtils.dismissDialog(fileNotExistDialog);
                        // Confirming removes this model from the local lists and the first row
                        // whose single is this same object, then asks the manager to delete it by
                        // video id.
                        cachedModels.remove(model);
                        downloadModels.remove(model);
                        for (int i = 0; i < collectionBeans.size(); i++) {
                            if (collectionBeans.get(i).single == model) {
                                collectionBeans.remove(i);
                                break;
                            }
                        }
                        DownloaderManager.getInstance().deleteDownload(model.getDownloadInfo().getVideoId(), downloadCallback);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // As in deleteSelectedItems, the empty state needs both finished and
                        // unfinished lists to be empty.
                        if (cachedModels.isEmpty() && cachingModels.isEmpty()) {
                            showEmptyState(true);
                        }
                    }
                }).showSafely();
    }

    /**
     * Holds the fragment weakly so the manager's listener list does not keep a destroyed fragment
     * alive. add and remove are ignored.
     */
    public static class FragmentDownloadListener implements DownloadStore {
        /**
         * Weak reference to the fragment. Each callback returns early once the fragment is
         * collected, not added, or destroyed.
         */
        public WeakReference<DownloadCachedFragment> fragmentRef;

        public FragmentDownloadListener(DownloadCachedFragment fragment) {
            this.fragmentRef = new WeakReference<DownloadCachedFragment>(fragment);
        }

        @Override
        public void add(DownloadModel model) {

        }

        /**
         * A finished download triggers a full rebuild through MSG_INIT_DATA, unless the user is
         * editing.
         */
        @Override
        public void complete(DownloadModel model) {
            if (fragmentRef == null) {
                return;
            }
            DownloadCachedFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAdded() || fragment.isDestroyed()) {
                return;
            }

            if (fragment.normalMode) {
                //整个剧下载完成/点播下载完成刷新整个界面
                fragment.sendMessage(DownloadCachedFragment.MSG_INIT_DATA);
            }
        }

        @Override
        public void remove(DownloadModel model) {

        }

        /**
         * Progress changes refresh only the caching bar, and only when an adapter exists, the
         * download list is non-empty and normalMode is on.
         */
        @Override
        public void update(DownloadModel model) {
            if (fragmentRef == null) {
                return;
            }
            DownloadCachedFragment fragment = fragmentRef.get();
            if (fragment == null || !fragment.isAdded() || fragment.isDestroyed()) {
                return;
            }
            if (fragment.adapter == null) {
                return;
            }

            if (!CollectionUtils.isEmpty(fragment.downloadModels)) {
                if (fragment.normalMode) {
                    //正在缓存的更新界面进度
                    fragment.sendMessage(DownloadCachedFragment.MSG_UPDATE_CACHING);
                }
            }
        }

    }
}
