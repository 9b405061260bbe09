/*
 * Lists the download tasks that are not yet finished (those whose status is not 4). Tapping a row
 * pauses or resumes that task, a button pauses or resumes all of them, an edit mode allows
 * multi-select deletion, and a control sets how many downloads run in parallel. Each onResume
 * calls init, which registers a WeakDownloadListener with DownloaderManager once, rebuilds
 * cachingList and selectedStates from the manager's download list, and binds a new CachingAdapter.
 * The listener turns manager callbacks into MSG_UPDATE and MSG_COMPLETE messages. onHandleMessage
 * then refreshes rows or drops finished tasks, and it finishes the host activity when the list
 * empties. Selection lives in selectedStates, keyed by task id and handed to the adapter, so each
 * selection change is followed by an adapter notify.
 */
package com.rallerel.oversea.offline.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.adapter.CachingAdapter;
import app.offline.ui.ItemSpacingDecoration;
import com.rallerel.framework.animation.interpolator.ease.EaseQuadOutInterpolator;
import model2.PlaybackState;
import app.util7.StringUtils2;
import app.device.NetworkUtil;
import app.util7.PrefsKeys;
import app.device.ScreenUtils;
import app.device.ToastUtil;
import download.dialog.TaskNumSelectDialog;
import freedialog.FreeTipDialog;
import freedialog.FreeTipDialogListener;
import app.download.vip.DownloadGuideDialogHelper;
import app.log4.LogController;
import app.login.R;
import app.report.StatsReporter;
import app.vip.report.VipPlayReporter;
import com.rallerel.oversea.session.global.SessionManager;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.AnimationListenerAdapter;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.offline.base.BaseFragment;
import com.rallerel.oversea.offline.downloader.DownloadStore;
import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.provider.SettingProvider;
import com.rallerel.oversea.offline.ui.widget.DownloadChoiceCacheCountFragment;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.PvLob;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.feed2.ViewUtils2;
import app.data2.DownloadTaskInfo;
import app.core.AppContext;
import app.FieldMarker;

/**
 * Offline - 下载缓存 - 缓存列表
 */
public class DownloadCachingFragment extends BaseFragment {

    public static final String TAG = "DCachingFragment";

    /**
     * Message codes that WeakDownloadListener sends through sendMessage and that onHandleMessage
     * dispatches: MSG_UPDATE refreshes a row, MSG_COMPLETE removes a finished task from the list.
     */
    public static final int MSG_UPDATE = 1;
    public static final int MSG_COMPLETE = 2;

    /**
     * 将要被显示的变量
     */
    public List<DownloadModel> downloadList = null;
    /**
     * downloadList is the manager's full list as returned by getDownloadList. cachingList is the
     * shown subset: models with a download info whose status is not 4, kept in the manager's
     * order. Adapter positions index into cachingList.
     */
    public List<DownloadModel> cachingList = null;

    /**
     * View
     */
    public View backView;
    public TextView titleView;
    public View editButton;
    public View editIcon;
    public TextView editText;
    public MGRecyclerView recyclerView;
    public View pauseAllLayout;
    public TextView pauseAllButton;
    public View taskNumButton;
    public TextView taskNumText;
    public View deleteLayout;
    public TextView selectAllButton;
    public TextView deleteButton;

    /**
     * Adapter
     */
    public CachingAdapter adapter;
    /**
     * Selection flags keyed by task id rather than by row position, so they stay correct when rows
     * are removed. SparseBooleanArray.get returns false for a missing key, so a task with no entry
     * counts as unselected.
     */
    public SparseBooleanArray selectedStates;
    /**
     * Static, so one decoration object is shared by every instance of this fragment and is built
     * once from the application context.
     */
    public static final ItemSpacingDecoration dividerDecoration = new ItemSpacingDecoration(0, 0, ScreenUtils.dip2px(AppContext.getContext(), 15));
    /**
     * Registered with DownloaderManager only when this field is null, and removed and cleared in
     * onDestroy, so at most one registration exists per fragment.
     */
    public WeakDownloadListener downloaderListener;
    /**
     * Child fragment that showDownloadCountFragment places in R.id.float_container; its listener
     * removes it again.
     */
    public DownloadChoiceCacheCountFragment cacheCountFragment;

    /**
     * True while the list is in multi-select delete mode. Only toggleEditMode flips it. The item
     * click, refreshPauseAllButton and the adapter read it.
     */
    @FieldMarker
    public boolean editMode = false;
    /**
     * Mirrors the pause-all button: true while it offers "start all". refreshPauseAllButton
     * derives it from task statuses, and the button's click handler flips it.
     */
    @FieldMarker
    public boolean allPaused = false;
    /**
     * Kept equal to "selected count equals list size" by updateBottomButton, and flipped directly
     * by toggleSelectAll.
     */
    @FieldMarker
    public boolean allSelected = false; // 是否全选
    /**
     * Before a new dialog is stored in one of these fields, the old one is dismissed through
     * ViewUtils2.dismissSafely, so each field holds only the newest dialog.
     */
    public Dialog vipDialog;
    public TaskNumSelectDialog parallelNumDialog;
    public FreeTipDialog freeDownloadTipDialog;

    public static DownloadCachingFragment newInstance() {
        return new DownloadCachingFragment();
    }

    @Override
    public void onInitializeData(@Nullable Bundle arg) {
        super.onInitializeData(arg);
    }

    @Override
    public void onInitializeUI(View root, @Nullable Bundle instanceState) {
        // Only binds views and click listeners. The adapter and list data come later from init in
        // onResume, so the RecyclerView has no adapter until the fragment resumes.
        super.onInitializeUI(root, instanceState);
        backView = root.findViewById(R.id.layoutBackView);
        titleView = root.findViewById(R.id.tvCenterTitle);

        editButton = root.findViewById(R.id.btnEdit);
        editIcon = root.findViewById(R.id.ivEdit);
        editText = root.findViewById(R.id.tvEdit);

        recyclerView = root.findViewById(R.id.recyclerView);

        pauseAllLayout = root.findViewById(R.id.layoutPauseAll);
        pauseAllButton = root.findViewById(R.id.btnPauseAll);
        taskNumButton = root.findViewById(R.id.btnTaskNum);
        taskNumText = root.findViewById(R.id.tvTaskNum);

        deleteLayout = root.findViewById(R.id.layoutDelete);
        selectAllButton = root.findViewById(R.id.btnSelectAll);
        deleteButton = root.findViewById(R.id.btnDelete);

        backView.setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);
        pauseAllButton.setOnClickListener(clickListener);
        taskNumButton.setOnClickListener(clickListener);
        taskNumText.setOnClickListener(clickListener);
        selectAllButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);

        titleView.setText(R.string.string_cache_downloading);
        // Turning off change animations avoids the cross-fade that would otherwise run on every
        // notifyItemChanged sent for progress updates.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(getHostActivity()));
        // Removing before adding keeps the shared decoration from being attached twice if this
        // RecyclerView is set up again.
        recyclerView.removeItemDecoration(dividerDecoration);
        recyclerView.addItemDecoration(dividerDecoration);
    }

    @Override
    public void onResume() {
        super.onResume();
        // init runs on every resume, so the list, the selection (all reset to false) and the
        // adapter are rebuilt each time the page comes back, while editMode carries over into the
        // new adapter.
        init();
        StatsReporter.report("4", "");
        ReportManager.getInstance().reportPv("v_zhengzaihuancun", new PvLob());
        // 埋点: 正在缓存页面曝光上报
        MGDCManager.getInstance().enterScene("cache_loading",this);
        MGDCManager.getInstance().onEvent("page");
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_download_caching;
    }

    @WithTryCatchRuntime
    private void init() {
        // The null check keeps repeated resumes from registering more listeners.
        if (downloaderListener == null) {
            downloaderListener = new WeakDownloadListener(this);
            DownloaderManager.getInstance().addDownloaderListener(downloaderListener);
        }
        downloadList = DownloaderManager.getInstance().getDownloadList();
        cachingList = new ArrayList<>();
        selectedStates = new SparseBooleanArray();
        // Rows without a download info are skipped along with status 4, and every kept task starts
        // unselected. For example, tasks with statuses 1, 4 and 3 give a two-row list with two
        // false entries.
        for (int i = 0; i < downloadList.size(); i++) {
            DownloadModel model = downloadList.get(i);
            DownloadTaskInfo info = model.getDownloadInfo();
            // 状态 4 的任务不在缓存中列表里
            if (info != null && info.getStatus().intValue() != 4) {
                cachingList.add(model);
                selectedStates.put(info.getTaskId().intValue(), false);
            }
        }
        // With an empty list the pause-all button and the title are left as they were, so the
        // title keeps any earlier count.
        if (cachingList.size() > 0) {
            refreshPauseAllButton();
            updateTitle();
        }
        // A new adapter is built on each call, bound to the current editMode and to the freshly
        // built selectedStates.
        adapter = new CachingAdapter(getHostActivity(), cachingList, editMode, selectedStates);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        refreshParallelNum();
        // With an empty list the count and the size are both 0, so updateBottomButton marks
        // allSelected true.
        updateBottomButton();

        LogController.logInfo("20", TAG, String.format("Init CachingCount(%1$s)", cachingList.size()));
    }

    /*-----------Adapter-----------*/
    public CommonAdapter.OnItemClickListener itemClickListener = new CommonAdapter.OnItemClickListener() {
        @Override
        @WithTryCatchRuntime
        public void onItemClick(View convertView, int position) {
            // Out-of-range positions are ignored, as are rows whose download info is null.
            if (position >= 0 && position < cachingList.size()) {
                DownloadModel model = cachingList.get(position);
                DownloadTaskInfo info = model.getDownloadInfo();
                if (info == null) {
                    return;
                }
                // In edit mode a tap only flips that task's flag, updates the delete and
                // select-all labels, and redraws the row. Downloads are not touched.
                if (editMode) {
                    int state = model.getDownloadInfo().getTaskId().intValue();
                    boolean selected = selectedStates.get(state);
                    selectedStates.put(state, !selected);
                    updateBottomButton();
                    adapter.notifyItemChanged(position);
                } else {
                    // The network check comes first, so outside edit mode even pausing a single
                    // task is refused while offline.
                    if (!NetworkUtil.isNetworkAvailable()) {
                        ToastUtil.show(R.string.network_disconnected);
                        return;
                    }

                    // A running task is paused. Any other task is resumed, unless the device is on
                    // a mobile network with traffic downloads disabled; then only the traffic tip
                    // is shown and nothing starts.
                    if (model.isDownloading()) {
                        DownloaderManager.getInstance().pauseDownload(info.getVideoId());
                        DownloaderManager.MLog("Download-Operation", "Pause", info, "");
                    } else {
                        if (NetworkUtil.isMobileNetwork() && !SettingProvider.isTrafficDownloadEnabled()) {
                            showTrafficTip();
                        } else {
                            DownloaderManager.getInstance().activateDownload(model);
                            DownloaderManager.MLog("Download-Operation", "Activate", info, "");
                        }
                    }
                    // The row and the pause-all button are refreshed on every path, including the
                    // one that only showed the tip.
                    adapter.notifyItemChanged(position);
                    refreshPauseAllButton();
                }
            }
        }
    };


    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @WithTryCatchRuntime
        public void onClick(View v) {
            // Dispatches on the clicked view's id; ids not listed here are ignored.
            int id = v.getId();
            if (id == R.id.layoutBackView) {
                if (getHostActivity() != null) {
                    getHostActivity().finish();
                }
            } else if (id == R.id.btnEdit) {
                toggleEditMode();
            } else if (id == R.id.btnPauseAll) {
                // This check also blocks pausing all while offline, not only resuming.
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtil.show(R.string.network_disconnected);
                    return;
                }
                // allPaused chooses the action. Resuming all is subject to the same mobile-traffic
                // rule as a single row, and the button label flips at once instead of waiting for
                // refreshPauseAllButton.
                if (allPaused) {
                    if (NetworkUtil.isMobileNetwork() && !SettingProvider.isTrafficDownloadEnabled()) {
                        showTrafficTip();
                    } else {
                        pauseAllButton.setText(getString(R.string.download_pause_all));
                        pauseAllButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_cache_downloading_pause_all, 0, 0, 0);
                        DownloaderManager.getInstance().activateDownloadAll();
                        allPaused = false;
                        DownloaderManager.MLog("Download-Operation", "ActivateAll", (DownloadTaskInfo) null, "");
                    }
                } else {
                    // Pausing all needs no traffic check.
                    pauseAllButton.setText(getString(R.string.download_start_all));
                    pauseAllButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_cache_downloading_start_all, 0, 0, 0);
                    DownloaderManager.getInstance().pauseDownloadAll();
                    allPaused = true;
                    DownloaderManager.MLog("Download-Operation", "PauseAll", (DownloadTaskInfo) null, "");
                }
                // Every row may have changed state, so the whole list is redrawn.
                adapter.notifyDataSetChanged();
            } else if (id == R.id.btnSelectAll) {
                toggleSelectAll();
                // toggleSelectAll already sets allSelected and the label; updateBottomButton then
                // recounts and writes the delete button's count.
                updateBottomButton();
            } else if (id == R.id.btnDelete) {
                deleteSelected();
            } else if (id == R.id.btnTaskNum || id == R.id.tvTaskNum) {
                EventClickData data = new EventClickData("oc", "1", "");
                ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(data);
                showDownloadCountFragment();
            }
        }
    };

    /**
     * 弹出下载并发数弹窗
     */
    @WithTryCatchRuntime
    private void showDownloadCountFragment() {
        // A new picker is built on each call. Choosing and closing both remove it, and choosing
        // passes data.position straight to selectParallelNum as the requested task count.
        cacheCountFragment = new DownloadChoiceCacheCountFragment();
        cacheCountFragment.setListener(new DownloadChoiceCacheCountFragment.ChoiceListener() {
            @Override
            public void onChoose(PlaybackState data) {
                selectParallelNum(data.position);
                hideFragment(cacheCountFragment);
            }

            @Override
            public void onClose() {
                hideFragment(cacheCountFragment);
            }
        });
        // replace swaps out any picker already in float_container rather than stacking a second
        // one.
        replaceFragment(cacheCountFragment, "DownloadChoiceCacheCountFragment");
        StatsReporter.report("8109", "");
        // 埋点: 选择视频缓存个数弹窗弹出上报
        ReportManager.getInstance().reportCv("c_cachenumpop", "v_zhengzaihuancun", null);
    }

    @WithTryCatchRuntime
    private void replaceFragment(@NonNull Fragment fragment, @NonNull String tag) {
        // Skipped when the fragment has no host or is destroyed. commitAllowingStateLoss lets the
        // transaction go through after state is saved, at the cost of it not being restored.
        if (getHostActivity() != null && !isDestroyed()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(app.login.R.anim.slide_in_up, app.login.R.anim.slide_out_down);
            transaction.replace(R.id.float_container, fragment, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    @WithTryCatchRuntime
    private void hideFragment(@Nullable RootFragment fragment) {
        // A null fragment is ignored; removal uses a different animation pair from the one
        // replaceFragment uses to add.
        if (getHostActivity() != null && !isDestroyed()) {
            if (fragment == null) {
                return;
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 弹出下载unVIP弹窗
     *
     * @param pvID 发VIP的入口ID，例如 download_task_more_pop -- 并发数弹窗
     */
    @WithTryCatchRuntime
    private void showDownloadVipDialog(String pvID) {
        // Any earlier VIP dialog is dismissed first, so only the newest stays referenced. pvID is
        // passed through to the helper as the entry id.
        ViewUtils2.dismissSafely(vipDialog);
        vipDialog = DownloadGuideDialogHelper.showGuideDialog(getHostActivity(), getTaskStarter(), pvID, null);
        vipDialog.show();
    }

    /**
     * 全选
     */
    private void toggleSelectAll() {
        // An empty or null list leaves the selection and labels unchanged.
        if (cachingList == null || cachingList.size() <= 0) {
            return;
        }
        // allSelected decides the direction: when everything is selected, every flag is cleared;
        // otherwise every flag is set. Either way every row is written, not only the changed ones.
        if (allSelected) {
            // 全选 -> 清空
            for (int i = 0; i < cachingList.size(); i++) {
                selectedStates.put(cachingList.get(i).getDownloadInfo().getTaskId().intValue(), false);
            }
            allSelected = false;
            selectAllButton.setText(getString(R.string.download_select_all));
        } else {
            // 全选 -> 全选
            for (int i = 0; i < cachingList.size(); i++) {
                selectedStates.put(cachingList.get(i).getDownloadInfo().getTaskId().intValue(), true);
            }
            allSelected = true;
            selectAllButton.setText(getString(R.string.download_cancel_all));
        }
        // Every checkbox may change, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
    }

    @WithTryCatchRuntime
    private void updateBottomButton() {
        // Recounts selected rows from cachingList rather than trusting a stored count. For
        // example, 2 of 5 selected gives the multi-delete text followed by " (2)", and 0 gives the
        // plain delete text.
        int count = 0;
        for (DownloadModel model : cachingList) {
            DownloadTaskInfo info = model.getDownloadInfo();
            if (info != null && selectedStates.get(info.getTaskId().intValue())) {
                count++;
            }
        }
        if (count == 0) {
            deleteButton.setText(getString(R.string.download_delete));
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.download_delete_multi) + " ");
            ssb.append("(").append(String.valueOf(count)).append(")");
            deleteButton.setText(ssb);
        }
        // 选中个数等于列表个数认为全选
        if (count == cachingList.size()) {
            // The label and the flag follow the count, so selecting the last unselected row by
            // hand also switches to "cancel all".
            selectAllButton.setText(getString(R.string.download_cancel_all));
            allSelected = true;
        } else {
            selectAllButton.setText(getString(R.string.download_select_all));
            allSelected = false;
        }
    }

    /**
     * 删除选中项
     */
    public final void deleteSelected() {
        // Collects the selected models and drops their keys from selectedStates as it goes.
        List<DownloadModel> list = new ArrayList<>();
        for (int i = 0; i < cachingList.size(); i++) {
            DownloadTaskInfo info = cachingList.get(i).getDownloadInfo();
            if (info != null && selectedStates.get(info.getTaskId().intValue())) {
                list.add(cachingList.get(i));
                selectedStates.delete(info.getTaskId().intValue());
            }
        }
        // With nothing selected, a toast is shown and edit mode stays on.
        if (list.size() <= 0) {
            ToastUtil.show(R.string.download_edit_select_empty);
            return;
        }
        // The models leave the shown list, the full list and the manager's store. The title is
        // updated right after the shown list shrinks so it shows the new count.
        cachingList.removeAll(list);
        updateTitle();
        downloadList.removeAll(list);
        DownloaderManager.getInstance().deleteDownloadList(list);
        deleteButton.setText(getString(R.string.download_delete));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Called from the delete button in deleteLayout, which updateListEditState slides in only
        // for edit mode, so this toggle normally turns edit mode off and clears the remaining
        // flags.
        toggleEditMode();
        // Deleting the last task closes the page.
        if (cachingList.isEmpty()) {
            if (getHostActivity() != null) {
                getHostActivity().finish();
            }
        }
    }

    /**
     * 按编辑模式切换列表与底部按钮
     */
    @WithTryCatchRuntime
    private void updateListEditState() {
        // The adapter learns the mode first, then the bottom bars and the list are animated.
        if (adapter != null) {
            adapter.setEditMode(editMode);
        }
        if (editMode) {
            // Both animations run on deleteLayout one after the other. The later startAnimation
            // replaces the slide-out, so the layout ends up sliding in while the pause row is
            // hidden at once.
            slideOutView(deleteLayout, null);
            ViewUtils2.setVisibility(pauseAllLayout, View.GONE);
            slideInView(deleteLayout, null);
            // Entering edit mode starts the list 39 dp to the left and moves it back into place.
            slideRecyclerOut();
            deleteButton.setText(getString(R.string.download_delete));
            selectAllButton.setText(getString(R.string.download_select_all));
        } else {
            // Leaving edit mode shows the pause row at once and slides the delete bar out. The
            // pause button is refreshed only after the slide ends, when editMode is already false,
            // so refreshPauseAllButton acts.
            ViewUtils2.setVisibility(pauseAllLayout, View.VISIBLE);
            slideOutView(deleteLayout, new AnimationListenerAdapter() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    refreshPauseAllButton();
                }
            });
            slideRecyclerIn();
        }
    }

    public final void slideRecyclerIn() {
        // Moves the list from 39 dp right of its place (converted to pixels) back to 0 over 200 ms
        // with an ease-out curve. Nothing happens if the RecyclerView is not bound yet.
        int p2 = ScreenUtils.dip2px(getHostActivity(), 39);
        Animation animation = new TranslateAnimation(p2, 0, 0, 0);
        animation.setInterpolator(new EaseQuadOutInterpolator());
        animation.setDuration(200);
        if (recyclerView != null) {
            recyclerView.startAnimation(animation);
        }
    }

    public final void slideRecyclerOut() {
        // Same as slideRecyclerIn but starts 39 dp to the left, so the list moves right into
        // place.
        int p2 = ScreenUtils.dip2px(getHostActivity(), 39);
        Animation animation = new TranslateAnimation(-p2, 0, 0, 0);
        animation.setInterpolator(new EaseQuadOutInterpolator());
        animation.setDuration(200);
        if (recyclerView != null) {
            recyclerView.startAnimation(animation);
        }
    }

    /**
     * 删除键 滑入动画
     */
    public final void slideInView(View view, AnimationListenerAdapter listener) {
        // The Y offset is relative to the view's own height: it starts one full height below its
        // place and ends at 0, over 100 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(100);
        animation.setInterpolator(new AccelerateInterpolator(0.5f));
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The view is made visible when the animation starts, so a view that was GONE is
                // seen sliding in.
                ViewUtils2.setVisibility(view, View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });
        view.startAnimation(animation);
    }

    /**
     * 删除键 滑出动画
     */
    public final void slideOutView(View view, AnimationListenerAdapter listener) {
        // Moves the view from its place down by one full own height, over 100 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(100);
        animation.setInterpolator(new AccelerateInterpolator(0.5f));
        animation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The view stays visible while it slides and becomes GONE only at the end; the
                // caller's listener runs after that.
                ViewUtils2.setVisibility(view, View.GONE);
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });
        view.startAnimation(animation);
    }

    /**
     * 切换编辑模式
     */
    private void toggleEditMode() {
        // The header shows "cancel" text while editing and the icon otherwise. The labels are
        // chosen from the old mode before editMode flips.
        if (editMode) {
            editIcon.setVisibility(View.VISIBLE);
            editText.setVisibility(View.INVISIBLE);
        } else {
            editText.setText(getString(R.string.download_cancel));
            editText.setVisibility(View.VISIBLE);
            editIcon.setVisibility(View.INVISIBLE);
        }
        editMode = !editMode;
        // Selections are cleared on both entering and leaving, so no selection survives a mode
        // change.
        for (int i = 0; i < cachingList.size(); i++) {
            DownloadTaskInfo info = cachingList.get(i).getDownloadInfo();
            if (info != null) {
                selectedStates.put(info.getTaskId().intValue(), false);
            }
        }
        updateListEditState();
    }

    /**
     * 正在缓存集数
     */
    @WithTryCatchRuntime
    @SuppressLint("DefaultLocale")
    private void updateTitle() {
        // Skipped before the views are bound or the list is built. With 3 tasks it shows the
        // downloading label followed by "(3)".
        if (titleView == null || cachingList == null) {
            return;
        }
        String str = String.format("%s(%d)", getResources().getString(R.string.string_cache_downloading), cachingList.size());
        titleView.setText(str);
    }

    /**
     * Applies a parallel-download count chosen in the picker fragment. The choice is reported even
     * when it matches the current count, and in that case nothing changes.
     */
    public final void selectParallelNum(int selectedNum) {
        int currentNum = DownloaderManager.getInstance().getDownloadCount();
        LogController.logInfo("20", TAG,
                String.format("SelectDownloadParallelNum, Current:%1$s, Selected:%2$s", currentNum, selectedNum)
        );
        // 埋点: 上报选择的并发数
        String params = URLEncoder.encode("num=" + selectedNum);
        EventClickData data = new EventClickData("oc", "2", params);
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(data);
        if (selectedNum == currentNum) {
            return;
        }
        // Counts above 1 need a logged-in VIP user. Anyone else gets the VIP dialog, and the count
        // stays as it was.
        if (selectedNum > 1) {
            if (!SessionManager.isLoggedIn() || !SessionManager.isVipUser()) {
                VipPlayReporter.setClocation("80603");
                showDownloadVipDialog("download_task_more_pop");
                return;
            }
        } else {
            // Choosing 1 (or less) re-sends the page-view reports that onResume sends.
            StatsReporter.report("4", "");
            // 埋点: 选择并发数 1 上报
            ReportManager.getInstance().reportPv("v_zhengzaihuancun", new PvLob());
        }
        // Only VIP users have the choice stored under pref_key_vip_max_task_num; the manager is
        // updated for everyone who gets this far.
        if (SessionManager.isVipUser()) {
            PrefsKeys.putIntCommit("pref_key_vip_max_task_num", selectedNum);
        }
        DownloaderManager.getInstance().setCurrentMaxDownloadNum(selectedNum);
        refreshParallelNum();
    }

    /**
     * Dialog-based form of the count picker, with the same rules as selectParallelNum, except that
     * a choice needing VIP is applied only when the dialog closes.
     */
    public final void showParallelNumDialog() {
        if (getHostActivity() == null) {
            return;
        }
        final int currentNum = DownloaderManager.getInstance().getDownloadCount();
        // The configured maximum is used only when serverParallelSwitch is 1. Otherwise the dialog
        // offers up to 3.
        final int maxNum = (DownloaderManager.serverParallelSwitch == 1 ? DownloaderManager.serverMaxTaskNum : 3);
        // Any earlier picker dialog is dismissed so two never stack.
        ViewUtils2.dismissSafely(parallelNumDialog);
        parallelNumDialog = new TaskNumSelectDialog(getHostActivity(), currentNum, maxNum);
        parallelNumDialog.setListener(new TaskNumSelectDialog.TaskNumSelectListener() {

            // Remembers a choice above 1 made without login or VIP, so that the dialog's closing
            // (onDismiss, after every close) can open the VIP dialog. Nothing in this listener
            // resets it to 0, so once it is set, closing shows the VIP dialog even if 1 is picked
            // afterwards.
            public int pendingVipNum = 0;  // 需要VIP才能生效的选择，在确认时处理

            @Override
            public void onNumSelected(int selectedNum) {
                // Re-reads the count because it may have changed since the dialog opened.
                int currentNum = DownloaderManager.getInstance().getDownloadCount();
                LogController.logInfo("20", TAG,
                        String.format("SelectDownloadParallelNum, Current:%1$s, Selected:%2$s", String.valueOf(currentNum), String.valueOf(selectedNum))
                );
                // 埋点: 上报选择的并发数
                String params = URLEncoder.encode("num=" + selectedNum);
                EventClickData data = new EventClickData("oc", "2", params);
                ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(data);
                // Picking the current count only reports the click.
                if (selectedNum == currentNum) {
                    return;
                }
                // The VIP dialog cannot open while this one is showing, so the choice is parked in
                // pendingVipNum and handled in onDismiss.
                if (selectedNum > 1 && (!SessionManager.isLoggedIn() || !SessionManager.isVipUser())) {
                    pendingVipNum = selectedNum;
                    return;
                }
                // Same persist-and-apply steps as selectParallelNum.
                if (SessionManager.isVipUser()) {
                    PrefsKeys.putIntCommit("pref_key_vip_max_task_num", selectedNum);
                }
                DownloaderManager.getInstance().setCurrentMaxDownloadNum(selectedNum);
                refreshParallelNum();
            }

            @Override
            public void onDismiss() {
                // With nothing pending, each close re-sends the page-view reports, whatever was
                // picked.
                if (pendingVipNum > 0) {
                    VipPlayReporter.setClocation("80603");
                    showDownloadVipDialog("download_task_more_pop");
                } else {
                    StatsReporter.report("4", "");
                    // 埋点: 选择并发数 1 上报
                    ReportManager.getInstance().reportPv("v_zhengzaihuancun", new PvLob());
                }
            }

            @Override
            public void onCancelSelected() {
            }
        });
        parallelNumDialog.show();

        // Pop-up exposure is reported once per showing, after show().
        StatsReporter.report("8109", "");
        // 埋点: 选择视频缓存个数弹窗弹出上报
        ReportManager.getInstance().reportCv("c_cachenumpop", "v_zhengzaihuancun", null);
    }

    /**
     * Shows the manager's current count. It does nothing before taskNumText is bound.
     */
    public final void refreshParallelNum() {
        if (taskNumText != null) {
            taskNumText.setText(String.valueOf(DownloaderManager.getInstance().getDownloadCount()));
        }
    }

    public final void refreshPauseAllButton() {
        // Acts only with more than one row and outside edit mode; otherwise the button and
        // allPaused keep their last state. It also hides the delete bar.
        if (cachingList.size() > 1 && !editMode) {
            ViewUtils2.setVisibility(deleteLayout, View.GONE);
            int pauseCount = 0;
            for (DownloadModel model : cachingList) {
                DownloadTaskInfo info = model.getDownloadInfo();
                // A row counts as paused when its status is 3 or 5. For example, statuses 3, 5, 3
                // make every row paused, so the button offers "start all"; statuses 3, 5, 2 leave
                // it on "pause all".
                if (info != null && (info.getStatus().intValue() == 3 || info.getStatus().intValue() == 5)) {
                    pauseCount++;
                }
            }
            if (pauseCount == cachingList.size()) {
                pauseAllButton.setText(getString(R.string.download_start_all));
                pauseAllButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_cache_downloading_start_all, 0, 0, 0);
                allPaused = true;
            } else {
                pauseAllButton.setText(getString(R.string.download_pause_all));
                pauseAllButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_cache_downloading_pause_all, 0, 0, 0);
                allPaused = false;
            }
        }
    }

    public final void showTrafficTip() {
        // Returns quietly when the host activity is missing, finishing or destroyed.
        Activity activity = getHostActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ViewUtils2.dismissSafely(freeDownloadTipDialog);
        // Any earlier tip is dismissed first. The new dialog is built from mActivity, not from the
        // getHostActivity value checked above.
        freeDownloadTipDialog = new FreeTipDialog(mActivity, R.style.FreeDialog, R.layout.layout_player_free_download_tip_dialog);
        freeDownloadTipDialog.setContent(getString(R.string.download_caching_not_wifi_notify));
        freeDownloadTipDialog.setListener(new FreeTipDialogListener() {
            @Override
            public void onCancelClick() {
                // Cancel only dismisses and logs; confirm also opens the traffic-download setting
                // through SettingProvider.
                ViewUtils2.dismissSafely(freeDownloadTipDialog);
                LogController.logInfo("20", TAG, StringUtils2.concat("showTrafficDownloadAlertDialog", "onWiFiOnlyClick"));
            }

            @Override
            public void onConfirmClick() {
                ViewUtils2.dismissSafely(freeDownloadTipDialog);
                SettingProvider.showTrafficDownloadSetting(getContext());
                LogController.logInfo("20", TAG, StringUtils2.concat("showTrafficDownloadAlertDialog", "onGoSettingClick"));
            }
        });
    }

    @Override
    public void onDestroy() {
        // A picker that is still showing is dismissed so it does not outlive the fragment.
        if (parallelNumDialog != null && parallelNumDialog.isShowing()) {
            parallelNumDialog.dismiss();
            parallelNumDialog = null;
        }

        if (downloaderListener != null) {
            // Removing the listener stops the manager from delivering callbacks for this fragment.
            DownloaderManager.getInstance().removeDownloaderListener(downloaderListener);
            downloaderListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_UPDATE:
                // Updates that arrive before init has built an adapter are dropped.
                if (adapter == null) {
                    return;
                }
                // When the model is in the shown list only its row is redrawn. A null model, or
                // one not shown (for example a status-4 task), falls through to a full refresh.
                if (msg.obj != null) {
                    DownloadModel model = (DownloadModel) msg.obj;
                    int index = cachingList.indexOf(model);
                    if (index >= 0) {
                        adapter.notifyItemChanged(index);
                        return;
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case MSG_COMPLETE:
                // A message without a model or download info is ignored.
                DownloadModel model = (DownloadModel) msg.obj;
                if (model == null) {
                    return;
                }
                DownloadTaskInfo info = model.getDownloadInfo();
                if (info == null) {
                    return;
                }
                // A task with no id uses key 0.
                int state = info.getTaskId() != null ? info.getTaskId().intValue() : 0;
                if (cachingList != null && !cachingList.isEmpty()) {
                    // The title is updated only when there was something to remove from.
                    cachingList.remove(model);
                    updateTitle();
                }
                if (selectedStates != null) {
                    selectedStates.delete(state);
                }
                if (adapter != null) {
                    // The adapter is handed the current list, mode and flags after the removal.
                    adapter.updateData(cachingList, editMode, selectedStates);
                }
                refreshPauseAllButton();
                // The page closes when the last task completes, but only while it is visible to
                // the user.
                if (cachingList != null && cachingList.size() == 0 && getHostActivity() != null && isVisibleToUser()) {
                    getHostActivity().finish();
                }
                break;
        }
    }

    /**
     * Bridges DownloaderManager callbacks to the fragment through a weak reference, so the
     * registration does not keep a dead fragment alive. Each callback becomes a message handled in
     * onHandleMessage. add and remove are ignored, and complete drops models without a download
     * info before posting.
     */
    public static class WeakDownloadListener implements DownloadStore {

        public WeakReference<DownloadCachingFragment> fragmentRef;

        public WeakDownloadListener(DownloadCachingFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void update(DownloadModel model) {
            if (fragmentRef == null) {
                return;
            }
            DownloadCachingFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.sendMessage(MSG_UPDATE, model);
        }

        @Override
        public void add(DownloadModel model) {
        }

        @Override
        public void remove(DownloadModel model) {
        }

        @Override
        public void complete(DownloadModel model) {
            if (fragmentRef == null) {
                return;
            }
            if (model == null || model.getDownloadInfo() == null) {
                return;
            }
            DownloadCachingFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.sendMessage(MSG_COMPLETE, model);
        }
    }

}
