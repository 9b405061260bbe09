/*
 * Shows the finished downloads of one collection, passed in as a serialized argument, and lets the
 * user play, select and delete them, or open an overlay list of more items to download. initData
 * rebuilds the list from the download manager on each resume and whenever a download completes
 * while the page is active. Selection lives in selectedMap, keyed by video id and shared with the
 * adapter. Edit mode swaps the storage footer for a delete bar using slide animations. Loading
 * more sends a request that may be retried once without the waiting dialog, and shows the result
 * in a child fragment over a shadow view.
 */
package com.cyvenor.ui.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.framework.animation.interpolator.ease.EaseQuadOutInterpolator;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.database.dao3.DownloadInfo;
import com.rallerel.imgo.database.dao3.WatchRecord;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.vod.ImgoErrorStatisticsData;
import com.rallerel.imgo.widget.AnimationAdapter;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.widget.ConfirmDialog2;
import com.rallerel.mpdt.StatisticsUtil;
import com.rallerel.mpdt.stats.StatisticsManager;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import route.Router.RouterBuilder;
import com.teltenix.ads.api.banner.AdBannerHandle;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.DownloadListEntity;
import com.cyvenor.offline.DownloadModel;
import com.cyvenor.offline.DownloaderListener;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.offline.cache.DownloadDirInfo;
import com.cyvenor.offline.cache.DownloadDirManager;
import com.cyvenor.personalcenter.R;
import com.cyvenor.personalcenter.helper.LocalPlayRecordHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.download.adapter.DownloadSubAdapter;
import com.cyvenor.ui.download.bean.Collection;
import com.cyvenor.ui.download.presenter.DownloadListPresenter;
import com.cyvenor.ui.download.presenter.DownloadListView;
import com.cyvenor.ui.player.VodPlayerPageActivity;
import com.cyvenor.widget.listener.OnItemClickListener;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for DownloadListPresenter and, through CloseListener, lets the overlay list ask
 * this page to remove it.
 */
public class DownloadSubCollectionFragment extends BaseFragment2 implements DownloadListFragment.CloseListener, DownloadListView {
    /**
     * Message codes handled in onHandleMessage; MSG_INIT_DATA is also posted by the download
     * listener when a download completes.
     */
    public static final int MSG_INIT_DATA = 1;
    /**
     * The message object must be a Boolean isPreview flag, since onHandleMessage casts msg.obj to
     * boolean.
     */
    public static final int MSG_REQUEST_DOWNLOAD_LIST = 2;
    private static final String TAG = "DSubcollectionFragment";
    /**
     * Ad slot id passed to presenter.requestAd in onInitializeData.
     */
    private static final int AD_REQUEST_ID = 9000074;
    @BindView(R.id.rvList)
    public MGRecyclerView mRecyclerView;
    @BindView(R.id.btnSelectAll)
    public TextView btnSelectAll;
    @BindView(R.id.btnDelete)
    public TextView btnDelete;
    @BindView(R.id.tvStorageInfo)
    public TextView tvStorageInfo;
    @BindView(R.id.llGetMore)
    public LinearLayout llGetMore;
    @BindView(R.id.llBackView)
    public LinearLayout llBackView;
    @BindView(R.id.tvRight)
    public TextView tvRight;
    @BindView(R.id.txtCenterTitle)
    public TextView txtCenterTitle;
    @BindView(R.id.view_shadow)
    public View viewShadow;
    @BindView(R.id.llDelete)
    public LinearLayout llDelete;
    @BindView(R.id.ll_footer_info)
    public LinearLayout llFooterInfo;
    @BindView(R.id.rlAdLayout)
    public RelativeLayout rlAdLayout;
    /**
     * Rebuilt on every initData call and null until the first one; animateEditMode calls it
     * directly, so edit mode can only be toggled after initData has run.
     */
    DownloadSubAdapter adapter;
    private DownloadListPresenter presenter;
    private Dialog waitingDialog;
    private CommonDialog fileNotExistDialog;
    /**
     * 49dp converted to pixels in onInitializeUI.
     */
    @TrackedField
    private int footerHeightPx;
    /**
     * Non-null only while the overlay list is shown; showDownloadList sets it and
     * onCloseDownloadList clears it.
     */
    private DownloadListFragment downloadListFragment;
    private FragmentDownloadListener downloadListener;
    private PVSourceEvent pvSourceEvent;
    /**
     * Sent as the videoId parameter of the list request and passed to the overlay; set by initData
     * and kept between calls.
     */
    @TrackedField
    private String videoId;
    @TrackedField
    private Collection collection;
    /**
     * Full list from the download manager; replaced in initData and trimmed on deletes so it stays
     * consistent with collectionDownloads.
     */
    private List<DownloadModel> downloadList = new ArrayList<>();
    /**
     * Finished downloads of this collection in display order; the adapter shares this list, so
     * item click positions index it directly.
     */
    List<DownloadModel> collectionDownloads = new ArrayList<>();
    /**
     * Watch records keyed by integer id, handed to the adapter; never null after initData.
     */
    private Map<Integer, WatchRecord> playRecordMap = new HashMap<>();
    /**
     * Selection state per video id, shared with the adapter; missing keys read as false. initData
     * replaces it with a fresh instance, and the new adapter receives that instance.
     */
    SparseBooleanArray selectedMap = new SparseBooleanArray();
    @TrackedField
    boolean isEditMode = false;
    /**
     * Derived in updateSelectionState and read by toggleSelectAll to decide between selecting and
     * clearing every entry.
     */
    @TrackedField
    private boolean isAllSelected = false;
    /**
     * Gates reloads on download completion: cleared on entering edit mode and in onDestroy, set
     * again on leaving edit mode. While editing, a finished download therefore does not rebuild
     * the list and reset the selection.
     */
    @TrackedField
    boolean isPageActive = true;

    /**
     * Orders downloads by dataType ascending, and within dataType 1 by sortIndex ascending; other
     * ties compare equal, so the stable Collections.sort keeps the manager's order for them.
     */
    Comparator<DownloadModel> downloadComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            return compareModels((DownloadModel) o1, (DownloadModel) o2);
        }

        public int compareModels(DownloadModel dm1, DownloadModel dm2) {
            // A null model or info counts as dataType 0 and sortIndex 0.
            Integer status1 = 0;
            Integer sort1 = 0;
            if (dm1 != null && dm1.getDownloadInfo() != null) {
                status1 = dm1.getDownloadInfo().getDataType();
                sort1 = dm1.getDownloadInfo().getSortIndex();
            }

            Integer status2 = 0;
            Integer sort2 = 0;
            if (dm2 != null && dm2.getDownloadInfo() != null) {
                status2 = dm2.getDownloadInfo().getDataType();
                sort2 = dm2.getDownloadInfo().getSortIndex();
            }

            // Example: dataType 2 against dataType 1 returns 1, so type 1 entries come before type
            // 2.
            if (status1 < status2) {
                return -1;
            }
            if (status1 > status2) {
                return 1;
            }
            // Both sides share a dataType here, and only type 1 is ordered further. Example:
            // sortIndex 3 against 5 gives -1, and 5 against 5 gives 0.
            if (status1 == 1) {
                // A null sortIndex on the first side places that side earlier.
                if (sort1 == null) {
                    return -1;
                }
                if (sort1.equals(sort2)) {
                    return 0;
                }
                return sort1 < sort2 ? -1 : 1;
            }
            return 0;
        }
    };

    @Nullable
    @Override
    public Activity getAttachedActivity() {
        return super.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so onInitializeData can request the ad; the presenter answers through
        // showAd and hideAd.
        presenter = new DownloadListPresenter(this);
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_download_subcollection;
    }

    @Override
    protected void onInitializeUI(View viewRoot, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(viewRoot, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The collection comes from the "extra_collection" argument. When it is absent, the
            // title is empty and initData and loadDownloadList return early.
            collection = (Collection) args.getSerializable("extra_collection");
        }
        // Turns off change animations so notifyItemChanged after a selection tap redraws the row
        // in place.
        if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        footerHeightPx = ScreenUtil.dip2px((Context) getActivity(), 49.0F);
        pvSourceEvent = PVSourceEvent.getInstance(ImgoApplication.getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getActivity()));
        txtCenterTitle.setText(collection == null ? "" : collection.name);
        llBackView.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        // Registers the listener once per instance; onDestroy unregisters and nulls it, so a later
        // onInitializeUI registers a fresh one.
        if (downloadListener == null) {
            downloadListener = new FragmentDownloadListener(this);
            DownloaderManager.getInstance().addDownloaderListener(downloadListener);
            isPageActive = true;
        }
        MLog.i("20", TAG, "init ui :" + (collection == null ? "" : collection.name));
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        if (presenter != null) {
            presenter.requestAd(AD_REQUEST_ID);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads each time the page resumes, picking up downloads finished or deleted elsewhere.
        initData();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_INIT_DATA:
                initData();
                break;
            case MSG_REQUEST_DOWNLOAD_LIST:
                // Unboxes the Boolean passed to sendMessage by loadMore or by the retry paths in
                // loadDownloadList.
                boolean isPreview = (boolean) msg.obj;
                loadDownloadList(isPreview);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.view_shadow, R.id.llBackView, R.id.llGetMore, R.id.tvRight, R.id.btnDelete, R.id.btnSelectAll})
    public void onClick(View v) {
        switch (v.getId()) {
            // Back finishes the whole host activity, not only this fragment.
            case R.id.llBackView:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tvRight:
                toggleEditMode();
                break;
            case R.id.btnDelete:
                deleteSelected();
                break;
            case R.id.llGetMore:
                loadMore();
                break;
            case R.id.btnSelectAll:
                // toggleSelectAll flips the map and the select label; updateSelectionState then
                // recounts and sets the delete label with the new count.
                toggleSelectAll();
                updateSelectionState();
                break;
            // Tapping the shadow behind the overlay closes it.
            case R.id.view_shadow:
                onCloseDownloadList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared before unregistering, so a completion event that is still delivered does not
        // post a reload.
        isPageActive = false;
        if (downloadListener != null) {
            DownloaderManager.getInstance().removeDownloaderListener(downloadListener);
            downloadListener = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses a visible overlay list; only otherwise does the base class handle
        // it.
        if (downloadListFragment != null && downloadListFragment.isVisible()) {
            onCloseDownloadList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCloseDownloadList() {
        // Nothing to close when no overlay is open.
        if (downloadListFragment == null) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        ft.remove(downloadListFragment);
        // The state-loss commit lets this run after onSaveInstanceState without throwing; the
        // removal may then be lost if state is restored.
        ft.commitAllowingStateLoss();
        downloadListFragment = null;
        // Reports a page view for the collection once the overlay is gone.
        reportCollectionPv();
        viewShadow.setVisibility(View.GONE);

    }

    @WithTryCatchRuntime
    private void initData() {
        // Without a collection there is nothing to filter on, so the current list stays as it is.
        if (collection == null) {
            MLog.e("20", TAG, "initData : collection is null");
            return;
        }
        downloadList = DownloaderManager.getInstance().getDownloadList();
        playRecordMap = LocalPlayRecordHelper.getPlayRecords();
        if (playRecordMap == null) {
            playRecordMap = new HashMap<>();
        }
        // Clears the shared list in place, so the new adapter below and the item click handler
        // read the same instance.
        collectionDownloads.clear();
        selectedMap = new SparseBooleanArray();
        int type = collection.dataType;
        for (int i = 0, size = downloadList.size(); i < size; i++) {
            DownloadInfo download = downloadList.get(i).getDownloadInfo();
            if (download == null) {
                continue;
            }
            // Null fields become -1 (or dataType 0) so the comparisons below never unbox null.
            int state = download.getStatus() == null ? -1 : download.getStatus();
            int pID = download.getCollectionId() == null ? -1 : download.getCollectionId();
            int vID = download.getVideoId() == null ? -1 : download.getVideoId();
            int dataType = download.getDataType() == null ? 0 : download.getDataType();
            // state 4: download finished
            if (state == 4 && pID == collection.collectionId) {
                collectionDownloads.add(downloadList.get(i));
                selectedMap.put(vID, false);
                // The last finished download in manager order whose dataType matches the
                // collection's wins. Example: with matches for ids 11 and then 12, videoId becomes
                // "12".
                if (dataType == type) {
                    videoId = String.valueOf(vID);
                }
            }
        }
        // Fallback when no earlier value exists: the first finished item's id in manager order, or
        // "-1" if that id is null.
        if (TextUtils.isEmpty(videoId) && !collectionDownloads.isEmpty()) {
            DownloadInfo download = collectionDownloads.get(0).getDownloadInfo();
            if (download != null) {
                videoId = String.valueOf(download.getVideoId() == null ? -1 : download.getVideoId());
            }
        }
        // Sorting happens after videoId is chosen, so that choice depends on manager order, not
        // display order.
        Collections.sort(collectionDownloads, downloadComparator);
        llGetMore.setVisibility(View.VISIBLE);
        // A fresh adapter per reload carries the current edit mode and the new selection map.
        adapter = new DownloadSubAdapter(getActivity(), playRecordMap, collectionDownloads, isEditMode, selectedMap);
        adapter.setOnItemClickListener(itemClickListener);
        mRecyclerView.setAdapter(adapter);
        MLog.i("20", TAG, String.format("Init AdapterCount(%1$s)", adapter.getItemCount()));

        // Resets the labels to zero selections, since every entry was just put as false.
        updateSelectionState();
        // The footer is shown only when the delete bar is not visible, that is, outside edit mode.
        if (llDelete.getVisibility() != View.VISIBLE) {
            llFooterInfo.setVisibility(View.VISIBLE);
            updateStorageInfo();
        }
        MLog.i("20", TAG, String.format("Init CachedCount(%1$s)", collectionDownloads.size()));
    }

    OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        @WithTryCatchRuntime
        public void onItemClick(View view, int position) {
            // Ignores positions outside the current list, for example after it has shrunk.
            if (position < 0 || position >= collectionDownloads.size()) {
                return;
            }
            DownloadModel model = collectionDownloads.get(position);
            DownloadInfo info = model.getDownloadInfo();
            if (info == null) {
                return;
            }
            if (isEditMode) {
                // In edit mode a tap flips that video's selection, and only this row is redrawn.
                int vID = info.getVideoId();
                boolean select = selectedMap.get(vID);
                selectedMap.put(vID, !select);
                updateSelectionState();
                adapter.notifyItemChanged(position);
            } else {
                String realFilePath = DownloaderManager.getInstance().getRealFilePath(info);
                // When the file is missing, the user is offered deletion of the record and an
                // error event with the id, name and path is reported, instead of playing.
                if (!new File(realFilePath).exists()) {
                    showFileNotExistDialog(model);
                    ImgoErrorStatisticsData.Builder builder = new ImgoErrorStatisticsData.Builder();
                    builder.setErrorCode("");
                    builder.addParam("curPosition", 0);
                    builder.addParam("videoId", info.getId());
                    builder.addParam("videoInfo", info.getVideoName());
                    builder.addParam("url", realFilePath);
                    builder.setErrorMessage("cached video file cannot be found.");
                    StatisticsManager.getInstance().report(builder.build());
                    return;
                }
                // Null ids become empty strings or -1, so the route extras are always present.
                String clipId = info.getClipId() == null ? "" : info.getClipId();
                String plId = info.getPlId() == null ? "" : info.getPlId();
                int vID = info.getVideoId() == null ? -1 : info.getVideoId();
                MLog.i("00", TAG, String.format("PlayLocal(%1$s) DBTotalSize:(%2$s) CompleteSize:(%3$s) FileSize:(%4$s)",
                        info.getVideoName(), info.getTotalSize(), info.getCompleteSize(), info.getFileSize()));
                // close any player page that is still open before starting local playback
                for (WeakReference<Activity> reference : ImgoApplication.getsApplicationLike().getActivitiesRef()) {
                    Activity activity = reference.get();
                    if (activity instanceof VodPlayerPageActivity) {
                        activity.finish();
                    }
                }
                // Opens the player by route with the local ids; comment_id is -1 and report_fpn is
                // a fixed value.
                new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                        .withString("videoid", String.valueOf(vID))
                        .withString("plid", plId)
                        .withString("clipid", clipId)
                        .withLong("comment_id", -1L)
                        .withString("report_fpn", "43")
                        .build()
                        .navigateFrom(getActivity());
            }
        }
    };

    DownloadListFragment.DownloadListCallback downloadListCallback = new DownloadListFragment.DownloadListCallback() {
        @Override
        public void showError(int errorCode, String errorMsg) {
            // Skips the dialog when the host is finishing.
            if (isFinishing()) {
                return;
            }
            // Error dialog with one confirm button that only dismisses it; an empty message gives
            // an empty body.
            ConfirmDialog2 dialog = new ConfirmDialog2(getActivity());
            dialog.setContent(TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
            dialog.setButton(R.string.sure, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show(false);
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void dismissLoading() {
            // Hides the waiting dialog that a manual load request opened.
            dismissWaitingDialog();
        }
    };

    /**
     * 更新底部的删除文字和全选文字
     */
    final void updateSelectionState() {
        // Counts by looking up each listed video id, so keys left for videos no longer in the list
        // are not counted.
        int selectCount = 0;
        DownloadInfo info;
        for (DownloadModel temp : collectionDownloads) {
            info = temp.getDownloadInfo();
            if (info == null || info.getVideoId() == null) {
                continue;
            }
            int vID = info.getVideoId();
            if (selectedMap.get(vID)) {
                selectCount++;
            }
        }
        // Example: with 2 of 3 selected, the delete label carries "2", the select label reads
        // select-all and isAllSelected is false. With an empty list, 0 equals the size, so the
        // cancel-all label shows and isAllSelected becomes true.
        if (selectCount == 0) {
            btnDelete.setText(getString(R.string.download_delete));
        } else {
            btnDelete.setText(getString(R.string.download_delete_multi, String.valueOf(selectCount)));
        }

        if (selectCount == collectionDownloads.size()) {
            btnSelectAll.setText(getString(R.string.download_cancel_all));
            isAllSelected = true;
        } else {
            btnSelectAll.setText(getString(R.string.download_select_all));
            isAllSelected = false;
        }
    }

    private void updateStorageInfo() {
        // Refreshes free space before reading it; an empty string is shown when there is no
        // directory info.
        String content = "";
        DownloadDirManager.getInstance().refreshSpace();
        DownloadDirInfo downloadDirInfo = DownloadDirManager.getInstance().getCurrentDirInfo();
        if (downloadDirInfo != null) {
            content = String.format(getString(R.string.current_can_use), new Object[]{downloadDirInfo.availableSizeDesc, downloadDirInfo.totalSizeDesc});
        }
        // Text is updated only while the footer is visible; after leaving edit mode, the animation
        // end callback shows the footer and calls this again.
        if (llFooterInfo != null && llFooterInfo.getVisibility() == View.VISIBLE) {
            if (tvStorageInfo != null) {
                tvStorageInfo.setText(content);
            }
        }
    }

    private void toggleEditMode() {
        // Flips edit mode and swaps the right button's text and color.
        if (isEditMode) {
            isEditMode = false;
            tvRight.setText(R.string.play_record_edit);
            tvRight.setTextColor(getResources().getColor(R.color.skin_color_app_main));
        } else {
            isEditMode = true;
            tvRight.setTextColor(getResources().getColor(R.color.skin_color_title_text_primary));
            tvRight.setText(getString(R.string.download_cancel));
        }
        // Both entering and leaving clear every selection, so edit mode starts with nothing
        // selected.
        for (int i = 0; i < collectionDownloads.size(); i++) {
            DownloadInfo info = collectionDownloads.get(i).getDownloadInfo();
            if (info != null && info.getVideoId() != null) {
                selectedMap.put(info.getVideoId(), false);
            }
        }
        // Pushes the new mode to the adapter and animates the bars and the list.
        animateEditMode();
    }

    /**
     * 删除选择的内容
     */
    private void deleteSelected() {
        List<DownloadModel> deleteList = new ArrayList<>();
        DownloadInfo info;
        // Collects the selected models and drops their keys from the map.
        for (int i = 0; i < collectionDownloads.size(); i++) {
            info = collectionDownloads.get(i).getDownloadInfo();
            if (info.getVideoId() == null) {
                continue;
            }
            boolean isSelect = selectedMap.get(info.getVideoId());
            if (isSelect) {
                deleteList.add(collectionDownloads.get(i));
                selectedMap.delete(info.getVideoId());
            }
        }
        // With nothing selected, a toast is shown and edit mode stays on.
        if (deleteList.size() <= 0) {
            ToastUtils.show(R.string.toast_select_empty);
            return;
        }
        // Removes the models from both in-memory lists before the manager deletes them, keeping
        // the adapter's positions in step.
        collectionDownloads.removeAll(deleteList);
        downloadList.removeAll(deleteList);
        DownloaderManager.getInstance().deleteDownloadList(deleteList);
        btnDelete.setText(getString(R.string.download_delete));

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Toggles edit mode, which from the delete bar leaves editing and clears remaining
        // selections.
        toggleEditMode();
    }

    /**
     * 全选或者全取消
     */
    private void toggleSelectAll() {
        // An empty list leaves the map and labels unchanged.
        if (collectionDownloads == null || collectionDownloads.size() <= 0) {
            return;
        }
        // isAllSelected comes from the last updateSelectionState, so it decides whether this tap
        // clears or selects every entry.
        if (isAllSelected) {
            for (int i = 0; i < collectionDownloads.size(); i++) {
                DownloadInfo tempInfo = collectionDownloads.get(i).getDownloadInfo();
                selectedMap.put(tempInfo.getVideoId(), false);
            }
            isAllSelected = false;
            btnSelectAll.setText(getString(R.string.download_select_all));
        } else {
            for (int i = 0; i < collectionDownloads.size(); i++) {
                DownloadInfo tempInfo = collectionDownloads.get(i).getDownloadInfo();
                selectedMap.put(tempInfo.getVideoId(), true);
            }
            isAllSelected = true;
            btnSelectAll.setText(getString(R.string.download_cancel_all));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 进入无状态和编辑状态的动画
     */
    private void animateEditMode() {
        // The list slides in horizontally from this 42dp offset on each switch.
        final int offsetPx = ScreenUtil.dip2px((Context) getActivity(), 42.0F);

        // Requires the adapter that initData creates.
        adapter.setEditMode(isEditMode);
        if (isEditMode) {
            // Entering edit mode stops reloads on completion, slides the delete bar up, swaps the
            // footer for it when the animation starts, and slides the list in from the left by the
            // offset.
            isPageActive = false;
            // Y moves from 1.0 to 0.0 of the bar's own height: it starts one bar height below its
            // place and ends in place.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(200);
            animation.setStartTime(150);
            animation.setInterpolator(new AccelerateInterpolator(0.5f));
            animation.setAnimationListener(new AnimationAdapter() {
                @Override
                public void onAnimationStart(Animation animation) {
                    llFooterInfo.setVisibility(View.GONE);
                    llDelete.setVisibility(View.VISIBLE);
                }
            });
            llDelete.startAnimation(animation);
            TranslateAnimation animation1 = new TranslateAnimation(-offsetPx, 0, 0, 0);
            animation1.setInterpolator(new EaseQuadOutInterpolator());
            animation1.setDuration(200);
            if (mRecyclerView != null) {
                mRecyclerView.startAnimation(animation1);
            }
            // The labels start at zero selections, matching the cleared map.
            btnDelete.setText(getString(R.string.download_delete));
            btnSelectAll.setText(getString(R.string.download_select_all));
        } else {
            // Leaving edit mode re-enables reloads and slides the delete bar down out of view; at
            // the end it is hidden, the footer returns and the storage text is refreshed, while
            // the list slides in from the right.
            isPageActive = true;
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            animation.setDuration(200);
            animation.setStartTime(150);
            animation.setInterpolator(new AccelerateInterpolator(0.5f));
            animation.setAnimationListener(new AnimationAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    DialogUtils.setVisibility(llDelete, View.GONE);
                    DialogUtils.setVisibility(llFooterInfo, View.VISIBLE);
                    updateStorageInfo();
                }
            });

            llDelete.startAnimation(animation);
            TranslateAnimation animation1 = new TranslateAnimation(offsetPx, 0, 0, 0);
            animation1.setInterpolator(new EaseQuadOutInterpolator());
            animation1.setDuration(200);
            if (mRecyclerView != null) {
                mRecyclerView.startAnimation(animation1);
            }
        }
    }

    @Override
    public void showAd(AdBannerHandle adHandle) {
        if (rlAdLayout != null) {
            rlAdLayout.setVisibility(View.VISIBLE);
            rlAdLayout.removeAllViews();
            if (adHandle != null) {
                adHandle.attach(rlAdLayout);
            }
        }
    }

    @Override
    public void hideAd() {
        // Presenter callback that hides and empties the ad container.
        if (rlAdLayout != null) {
            rlAdLayout.setVisibility(View.GONE);
            rlAdLayout.removeAllViews();
        }
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        //手动获取
        if (!NetworkUtil.isNetworkAvailable()) {
            // Manual loads need a network; the retry paths send their message directly and skip
            // this check.
            ToastUtils.show(R.string.network_disconnected);
            return;
        }
        sendMessage(MSG_REQUEST_DOWNLOAD_LIST, false);//传递isPreview参数，预加载的也会调用手动加载的，所以需要做个区分
    }

    /**
     * 预加载缓存弹框
     *
     * @param isPreview true表示预加载，不显示loading
     */
    private void loadDownloadList(final boolean isPreview) {
        if (collection == null) {
            return;
        }
        // Only manual loads show the waiting dialog; a retry leaves the open dialog in place until
        // a final outcome dismisses it.
        if (isPreview == false) {
            showWaitingDialog(getActivity());
        }
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("dataType", collection.dataType);
        // Optional ids are sent only when non-empty and not "0".
        if (!TextUtils.isEmpty(videoId) && !"0".equals(videoId)) {
            params.put("videoId", videoId);
        }
        if (!TextUtils.isEmpty(collection.clipId) && !"0".equals(collection.clipId)) {
            params.put("clipId", collection.clipId);
        }
        if (!TextUtils.isEmpty(collection.plId) && !"0".equals(collection.plId)) {
            params.put("", collection.plId);
        }
        // Fixed paging values for the request.
        params.put("pageCount", 1);
        params.put("downloadPage", 2);
        // The response cache is enabled, but previewCache ignores cached data, so only success and
        // failed drive the UI.
        getRequester().setCacheEnabled(true)
                .request("http://mobile.api.example/v12/video/download", params, new ImgoHttpCallBack<DownloadListEntity>() {
                    @Override
                    public void previewCache(DownloadListEntity entity) {

                    }

                    @Override
                    public void success(DownloadListEntity entity) {
                        // A non-empty list hides the loading dialog and opens the overlay.
                        if (entity != null && entity.data != null && entity.data.list != null && !entity.data.list.isEmpty()) {
                            MLog.i("00", TAG, StringUtil2.concat(new String[]{"preloadDownloadList", "onSuccess"}));
                            downloadListCallback.dismissLoading();
                            showDownloadList(entity);
                        } else {
                            MLog.i("00", TAG, StringUtil2.concat(new String[]{"preloadDownloadList", "entity error"}));
                            // An empty result on a manual request for dataType 1 is retried once
                            // as a preview; other cases end with a 404 error dialog. Example:
                            // manual, dataType 1, empty, then a retry with true, empty again, so
                            // the dialog is dismissed and error 404 shows.
                            if (isPreview || collection.dataType != 1) {
                                downloadListCallback.dismissLoading();
                                downloadListCallback.showError(404, "");
                            } else {
                                sendMessage(MSG_REQUEST_DOWNLOAD_LIST, true);
                            }
                        }
                    }

                    @Override
                    public void failed(@Nullable DownloadListEntity entity, int errorType, int errorCode, @Nullable String errorMsg, @Nullable Throwable err) {
                        super.failed(entity, errorType, errorCode, errorMsg, err);
                        // For business errors, a manual dataType 1 request is retried as a preview
                        // unless the code is one of the three listed, and every other case shows
                        // errorType. Other failures always show errorCode.
                        if (getErrorType() == ErrorType.BUSINESS_ERROR) {
                            MLog.e("00", TAG, StringUtil2.concat("preloadDownloadList", "onError", "errorCode:" + errorType + "errorMsg:" + errorMsg));
                            if (!isPreview && collection.dataType == 1) {
                                if (errorType == 90000 || errorType == 10007 || errorType == 10100) {
                                    downloadListCallback.dismissLoading();
                                    downloadListCallback.showError(errorType, errorMsg);
                                } else {
                                    sendMessage(MSG_REQUEST_DOWNLOAD_LIST, true);
                                }
                            } else {
                                downloadListCallback.dismissLoading();
                                downloadListCallback.showError(errorType, errorMsg);
                            }
                        } else {
                            MLog.e("00", TAG, StringUtil2.concat("preloadDownloadList", "onFailure", "statusCode:" + errorType + "errorCode:" + errorCode + "errorMsg:" + errorMsg));
                            downloadListCallback.dismissLoading();
                            downloadListCallback.showError(errorCode, errorMsg);
                        }
                    }
                });
    }

    private void showDownloadList(DownloadListEntity venusDetails) {
        // Skips when the host is finishing, so no fragment commit runs on a closing activity.
        if (collection == null || venusDetails == null || isFinishing()) {
            return;
        }
        int type = collection.dataType;
        // The overlay gets the collection id as root, the chosen videoId, and the fetched response
        // under "extra_pre_data".
        String rootId = String.valueOf(collection.collectionId);
        Bundle args = new Bundle();
        args.putBoolean("extra_from_vod", false);
        args.putInt("extra_index", 1);
        args.putInt("extra_type", type);
        args.putString("extra_rootid", rootId);
        args.putString("extra_videoid", videoId);
        args.putString("extra_clipId", collection.clipId);
        args.putString("", collection.plId);
        args.putSerializable("extra_pre_data", venusDetails);
        reportCacheListClick();
        downloadListFragment = new DownloadListFragment();
        downloadListFragment.setArguments(args);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        // Replace keeps at most one overlay in rlDownload; the shadow view behind it closes it on
        // tap.
        ft.replace(R.id.rlDownload, downloadListFragment);
        ft.commitAllowingStateLoss();
        viewShadow.setVisibility(View.VISIBLE);

    }

    private void showWaitingDialog(Context context) {
        // Needs a live activity context; otherwise no dialog is shown.
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        // Dismisses the single reusable dialog before showing it again. It is built once and is
        // not cancelable, so only dismissWaitingDialog hides it.
        DialogUtils.dismissDialog(waitingDialog);
        if (waitingDialog == null) {
            View v = View.inflate(context, R.layout.dialog_download_waitting, null);
            TextView txtDialogMsg = (TextView) v.findViewById(R.id.txtDialogMsg);
            txtDialogMsg.setText(R.string.download_loading);

            waitingDialog = new Dialog(context, R.style.DownloadWaitingDialog);
            waitingDialog.setContentView(v);
            waitingDialog.setCancelable(false);
        }

        waitingDialog.show();
    }

    private void dismissWaitingDialog() {
        DialogUtils.dismissDialog(waitingDialog);
    }

    private void showFileNotExistDialog(final DownloadModel model) {
        if (model == null || model.getDownloadInfo() == null) {
            return;
        }
        // Dismisses any earlier dialog of this kind before building a new one.
        DialogUtils.dismissDialog(fileNotExistDialog);
        fileNotExistDialog = new CommonDialog(getActivity());
        fileNotExistDialog.setContent(R.string.download_file_not_exist_title)
                .setLeftButton(R.string.download_file_not_exist_cancel)
                .setRightButton(R.string.download_file_not_exist_sure)
                .setCancelableOnBack(true)
                .setCancelableOnOutside(true)
                .setButtonListener(new CommonDialog.DialogButtonListener(fileNotExistDialog) {
                    @Override
                    public void onLeftButtonClicked() {
                        super.onLeftButtonClicked();
                        DialogUtils.dismissDialog(fileNotExistDialog);
                    }

                    @Override
                    public void onRightButtonClicked() {
                        super.onRightButtonClicked();
                        DialogUtils.dismissDialog(fileNotExistDialog);

                        //首先删除内存中存储的该下载对象
                        collectionDownloads.remove(model);
                        // Removes the model from both lists first, so the adapter refresh below no
                        // longer shows it.
                        downloadList.remove(model);

                        // The manager then deletes the stored download by its video id.
                        DownloaderManager.getInstance().deleteDownload(model.getDownloadInfo().getVideoId().intValue());

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }).showDialog();
    }

    /**
     * 数据上报
     */
    public void reportCollectionPv() {
        // Id is 0 without a collection; it is sent as cpid in the page view.
        int id = 0;
        if (collection != null) {
            id = collection.collectionId;
        }
        StatisticsUtil.putParam("", String.valueOf(id));

        BasePvLob basePvLob = new BasePvLob();
        basePvLob.cpid = String.valueOf(id);
        ReportManager.getInstance().reportPv("v_yijinghuancun", basePvLob);
    }

    public void reportCacheListClick() {
        // Reports only after onInitializeUI has set pvSourceEvent.
        if (pvSourceEvent != null) {
            StatisticsUtil.putParam("", videoId);
            ReportManager.getInstance().reportCv("c_huancunliebiao", "v_yijinghuancun", null);
        }
    }

    /**
     * A static nested class holding a weak reference, so the manager's listener list does not keep
     * the fragment alive; events arriving after the fragment is collected are ignored.
     */
    private static class FragmentDownloadListener implements DownloaderListener {
        private WeakReference<DownloadSubCollectionFragment> fragmentRef;

        public FragmentDownloadListener(DownloadSubCollectionFragment f) {
            this.fragmentRef = new WeakReference<>(f);
        }

        @Override
        public void complete(DownloadModel model) {
            if (fragmentRef == null) {
                return;
            }
            DownloadSubCollectionFragment browser = fragmentRef.get();
            // Reloads only on completion and only while the page is active; it posts MSG_INIT_DATA
            // so that initData runs through onHandleMessage.
            if (browser != null && browser.isPageActive) {
                browser.sendEmptyMessage(MSG_INIT_DATA);
            }
        }

        @Override
        public void update(DownloadModel model) {
        }

        @Override
        public void add(DownloadModel model) {
        }

        @Override
        public void error(DownloadModel model) {
        }

    }

}
