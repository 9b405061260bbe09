/*
 * Runs the play-history screen. When logged in it pages records from the server, and when logged
 * out it reads them from the local store on background tasks. After a login it merges stored play
 * and favorite records into the account. Each instance wrapper builds an AspectJ join point and
 * runs a closure through LibTryCatchRuntimeAspect. The static methods that take a trailing
 * JoinPoint hold the per-operation logic and work on the public flags. Results arrive as Message
 * codes sorted by dispatchMessage, or through RecordListCallback and HistoryInfoCallback.
 */
package com.rallerel.oversea.playcommonbus.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.data.BarrageDrawData;
import com.rallerel.mpdt.statistics.bigdata.ExposureReporter;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.playcommonbus.R;
import com.rallerel.oversea.playcommonbus.bean.BooleanBean;
import com.rallerel.oversea.playcommonbus.bean.ListItem;
import com.rallerel.oversea.playcommonbus.bean.PlayListBean;
import com.rallerel.oversea.playcommonbus.bean.PlayRecordEntityV3;
import com.rallerel.oversea.playcommonbus.util.PlayRecordHelper;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpTraceObject;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import app.core.AppContext;
import org.aspectj.runtime.internal.Conversions;
import closure.CheckReportUeecPageLoadFailedClosure;
import closure.HandleMergeRecordClosure;
import closure.HandleMsgLoadLocalPlayRecordClosure;
import closure.HandleMsgMergeFavoriteClosure;
import closure.HandleMsgMergePlayClosure;
import closure.HandleMsgPlayRecordClosure;
import closure.HandleMsgPlayRecordDeleteClosure;
import closure.HandleMsgRemoveLocalPlayRecordClosure;
import closure.HandleMsgSessionChangedClosure;
import closure.HandleRecordRemoveClosure;
import closure.IsFilterClosure;
import closure.IsLoginClosure;
import closure.IsRequestingClosure;
import closure.MergeFavAndHistoryClosure;
import closure.OnDestroyClosure;
import closure.OnFilterClickedClosure;
import closure.OnHandleMessageClosure;
import closure.OnItemClickedClosure;
import closure.OnItemRecordClickedClosure;
import closure.OnItemRecordNextClickedClosure;
import closure.OnUpdateClosure;
import closure.RequestFavoriteRecordMergeClosure;
import closure.RequestHistoryInfoClosure;
import closure.RequestPlayRecordMergeClosure;
import closure.RequestRecordClosure;
import closure.RequestRecordLoadmoreClosure;
import closure.RequestRecordLoginClosure;
import closure.RequestRecordRefreshClosure;
import closure.RequestRecordRemoveClosure;
import closure.ResetRequestFlagClosure;
import closure.RevertFilterSwitchClosure;
import closure.SaveFilterClosure;
import closure.ToggleLoadingViewClosure;
import app.collect2.CollectContract;
import app.collect2.VoidCollectRequest;
import joinpoint.JoinPointFactory;
import listener.SessionListener;
import user.LoginHelper;
import presenter.BasePresenter;
import presenter.HttpCallbackBase;
import app.route2.PlayNavigator;
import app.http.trace.HttpClient;
import app.util7.DeviceInfo;
import report4.ReportUtil;
import reporter.PlayReporter;
import scheme.dispatch.SchemeOpener;
import task.FavoriteMergeTask;
import task.PlayMergeTask;
import task.RecordDeleteTask;
import task.RecordLoadTask;
import com.rallerel.imgo.util.NetworkUtil;
import app.device.ToastUtil;

/**
 * 播放记录/收藏Presenter
 */
public class PlayRecordPresenter extends BasePresenter<CollectContract.PlayRecordView> {
    /* 每页请求数量 */
    public static final int FETCH_COUNT = 30;
    /* 登录状态变更 */
    public static final int MSG_WHAT_SESSION_CHANGED = 1;
    /* 本地播放记录 */
    public static final int MSG_WHAT_LOAD_LOCAL_PLAY_RECORD = 2;
    /* 删除本地播放记录 */
    public static final int MSG_WHAT_DELETE_LOCAL_PLAY_RECORD = 5;
    /* 删除远程播放记录 */
    public static final int MSG_WHAT_DELETE_PLAY_RECORD = 6;
    /* 合并播放记录 */
    public static final int MSG_WHAT_MERGE_PLAY = 7;
    /* 合并收藏记录 */
    public static final int MSG_WHAT_MERGE_FAVORITE = 8;

    /**
     * Static join-point descriptions, one per wrapped method. initJoinPoints fills them from the
     * static initializer, and each wrapper passes its own field to JoinPointFactory when it builds
     * the join point for a call.
     */
    public static JoinPoint.StaticPart onDestroyPoint;
    public static JoinPoint.StaticPart onHandleMessagePoint;
    public static JoinPoint.StaticPart onUpdatePoint;
    public static JoinPoint.StaticPart isRequestingPoint;
    public static JoinPoint.StaticPart isFilterPoint;
    public static JoinPoint.StaticPart saveFilterPoint;
    public static JoinPoint.StaticPart isLoginPoint;
    public static JoinPoint.StaticPart checkReportUeecPageLoadFailedPoint;
    public static JoinPoint.StaticPart requestRecordRefreshPoint;
    public static JoinPoint.StaticPart requestRecordLoadmorePoint;
    public static JoinPoint.StaticPart handleMsgMergePlayPoint;
    public static JoinPoint.StaticPart requestRecordRemovePoint;
    public static JoinPoint.StaticPart onItemClickedPoint;
    public static JoinPoint.StaticPart onItemRecordClickedPoint;
    public static JoinPoint.StaticPart onItemRecordNextPoint;
    public static JoinPoint.StaticPart mergeFavAndHistoryPoint;
    public static JoinPoint.StaticPart requestRecordPoint;
    public static JoinPoint.StaticPart requestRecordLoginPoint;
    public static JoinPoint.StaticPart requestHistoryInfoPoint;
    public static JoinPoint.StaticPart requestPlayRecordMergePoint;
    public static JoinPoint.StaticPart requestFavoriteRecordMergePoint;
    public static JoinPoint.StaticPart onFilterClickedPoint;
    public static JoinPoint.StaticPart handleMsgSessionChangedPoint;
    public static JoinPoint.StaticPart handleMsgLoadLocalPlayRecordPoint;
    public static JoinPoint.StaticPart handleMsgPlayRecordPoint;
    public static JoinPoint.StaticPart handleMsgRemoveLocalPlayRecordPoint;
    public static JoinPoint.StaticPart handleMsgMergeFavoritePoint;
    public static JoinPoint.StaticPart handleMsgPlayRecordDeletePoint;
    public static JoinPoint.StaticPart handleMergeRecordPoint;
    public static JoinPoint.StaticPart handleRecordRemovePoint;
    public static JoinPoint.StaticPart revertFilterSwitchPoint;
    public static JoinPoint.StaticPart resetRequestFlagPoint;
    public static JoinPoint.StaticPart toggleLoadingViewPoint;

    /* 是否过滤 - 频道筛选 */
    public boolean filter;
    /* 筛选已变更 */
    public boolean needRefresh;
    /* 最后一条记录的时间 */
    public long lastRecordTime;
    /* 本地记录的起始位置 */
    public int pageCursor;
    /* 包含播放记录的历史记录合并是否成功 */
    public boolean playMerged;
    /* 包含收藏记录的历史记录合并是否成功 */
    public boolean favoriteMerged;
    /* 历史记录无更多记录 */
    public boolean historyEmpty;
    /* 是否正在刷新 */
    public boolean refreshing;
    /* 是否正在加载更多 */
    public boolean loadingMore;
    /* 删除操作 */
    public boolean deleting;
    /* 登录后加载、合并本地记录中 */
    public boolean loading;
    /* 登录情况下同步本地播放记录（合并） */
    public boolean playSyncing;
    /* 登录情况下同步本地收藏记录（合并） */
    public boolean favoriteSyncing;
    /* 当前第几页 */
    public int pageIndex = -1;
    /* 登录状态 */
    public boolean loggedIn = LoginHelper.getInstance().isLoggedIn();
    /**
     * Bound to this presenter at construction and registered with SessionManager in the
     * constructor. cleanupOnDestroy unregisters it, releases it and sets the field to null, so it
     * must not be used after destroy.
     */
    public SessionListener sessionListener = new SessionListener(this);

    static {
        // Fills the join-point static parts once, when the class loads, so every wrapper finds its
        // part already set.
        initJoinPoints();
    }

    /**
     * Starts listening for session changes at once. The matching removal happens only in
     * cleanupOnDestroy, so each presenter needs its onDestroy call.
     */
    public PlayRecordPresenter(CollectContract.PlayRecordView view) {
        super(view);
        SessionManager.getInstance().addListener(sessionListener);
    }

    /**
     * Sends a page-load-failure event only when both an HTTP trace and a live view exist, so a
     * failure after the screen has gone produces no report. The event carries the trace's HTTP
     * status plus a BarrageDrawData built from that status, the business code, the message and the
     * final URL.
     */
    public static final void trackLoadFailure(PlayRecordPresenter presenter, int code, String info,
            HttpTraceObject traceObject, JoinPoint joinPoint) {
        if (traceObject != null && presenter.getView() != null) {
            BarrageDrawData data = new BarrageDrawData(
                    traceObject.getHttpStatus(), code, info, traceObject.getFinalUrl());
            UeecReporterUtil.reportEvent603001(traceObject.getHttpStatus(), "播放记录加载失败", data.toParams());
        }
    }

    public static final void refreshIfIdle(PlayRecordPresenter presenter, JoinPoint joinPoint) throws Throwable {
        // With two merges out, the first to finish finds the other's syncing flag still set and
        // does nothing. The second clears loading, updates the loading view and refreshes with the
        // current filter, so the refresh runs once.
        if (!presenter.playSyncing && !presenter.favoriteSyncing) {
            presenter.loading = false;
            presenter.toggleLoadingView();
            presenter.requestRecordRefresh(presenter.filter);
        }
    }

    /**
     * Takes a local-store load result in one of two modes chosen by the flags: a refresh or
     * load-more page, or the post-login load while loading is set. If none of refreshing,
     * loadingMore or loading is set, the result is dropped. result may be null.
     */
    public static final void applyLocalPlayRecord(PlayRecordPresenter presenter,
            ResultLoadPlayRecordFromDB result, JoinPoint joinPoint) throws Throwable {
        if (presenter.refreshing || presenter.loadingMore) {
            // 刷新、加载更多
            if (result == null || TextUtils.isEmpty(result.playRecordJson)) {
                CollectContract.PlayRecordView view = presenter.getView();
                if (view != null && presenter.refreshing) {
                    view.showRecordList(null, null);
                }
                presenter.resetRequestFlag();
            } else if (NetworkUtil.isNetworkAvailable()) {
                // 如果网络可用，走获取历史记录流程
                presenter.pageCursor = result.startIndex;
                // With the network up, the stored JSON goes to the server and the list is shown
                // from its reply. The start index saved into pageCursor just above is what
                // applyPlayRecord later copies to pageIndex on a local load-more.
                presenter.requestHistoryInfo(result.playRecordJson);
            } else {
                // 网络不可用，使用本地记录列表
                List<ListItem> records = null;
                // The finally block guarantees the page index, the view update and the flag reset
                // even if building the list throws. records stays null when the stored list is
                // null or empty.
                try {
                    if (result.playList != null && !result.playList.isEmpty()) {
                        records = new ArrayList<>();
                        for (PlayRecordEntityV3.PlayListEntity record : result.playList) {
                            // Null entries in the stored list are skipped rather than wrapped.
                            if (record == null) {
                                continue;
                            }
                            PlayListBean item = new PlayListBean();
                            item.setPlayList(record);
                            records.add(item);
                        }
                    }
                } finally {
                    // Offline pages take their index from the store: 0 on refresh and
                    // result.startIndex on load-more. Example: a load-more whose result has
                    // startIndex 2 leaves pageIndex 2, so the next load-more passes 3 to
                    // RecordLoadTask.
                    if (presenter.refreshing) {
                        presenter.pageIndex = 0;
                    } else if (presenter.loadingMore) {
                        presenter.pageIndex = result.startIndex;
                    }

                    CollectContract.PlayRecordView view = presenter.getView();
                    // A vanished view skips the list update, but the flags are still reset.
                    if (view != null) {
                        if (presenter.refreshing) {
                            view.showRecordList(records, null);
                        } else if (presenter.loadingMore) {
                            view.showRecordListAppended(records, null);
                        }
                    }
                    presenter.resetRequestFlag();
                }
            }
        } else if (presenter.loading) {
            // 登录后加载
            presenter.loading = false;
            // loading is cleared and the loading view updated before the tip or the refresh, so
            // the view no longer shows the post-login load as running.
            presenter.toggleLoadingView();

            // Any stored play or favorite JSON means there is something to merge, so the view gets
            // both strings for a tip. With neither, the list is refreshed straight away with the
            // current filter.
            if (result != null && (!TextUtils.isEmpty(result.playRecordJson)
                    || !TextUtils.isEmpty(result.favoriteRecordJson))) {
                // 有本地记录
                CollectContract.PlayRecordView view = presenter.getView();
                // With the view gone the tip cannot be shown, and no refresh is started either.
                if (view == null) {
                    return;
                }
                view.showTip(result.playRecordJson, result.favoriteRecordJson);
            } else {
                // 本地无记录
                presenter.requestRecordRefresh(presenter.filter);
            }
        }
    }

    /**
     * Records the favorite merge outcome, and a success also starts FavoriteMergeTask on the
     * common executor. A null result counts as failure.
     */
    public static final void applyFavoriteMerge(PlayRecordPresenter presenter, HttpCallbackBase.Result2<JsonVoid> result,
            JoinPoint joinPoint) throws Throwable {
        try {
            if (result != null && result.isSuccess()) {
                presenter.favoriteMerged = true;
                ThreadManager.getCommonExecutorService().execute(new FavoriteMergeTask());
            } else {
                presenter.favoriteMerged = false;
            }
        } finally {
            // Runs on success, failure or exception: the result is released, favoriteSyncing is
            // cleared and handleMergeRecord is called, so a failed merge still ends the wait for
            // merges.
            if (result != null) {
                result.release();
            }
            presenter.favoriteSyncing = false;
            presenter.handleMergeRecord();
        }
    }

    /**
     * Same pattern as applyFavoriteMerge, for play records: playMerged records the outcome and a
     * success starts PlayMergeTask on the common executor.
     */
    public static final void applyPlayMerge(PlayRecordPresenter presenter, HttpCallbackBase.Result2<JsonVoid> result,
            JoinPoint joinPoint) throws Throwable {
        try {
            if (result != null && result.isSuccess()) {
                presenter.playMerged = true;
                ThreadManager.getCommonExecutorService().execute(new PlayMergeTask());
            } else {
                presenter.playMerged = false;
            }
        } finally {
            if (result != null) {
                result.release();
            }
            // playSyncing is cleared before handleMergeRecord, so that step sees this merge as
            // finished even when the request failed.
            presenter.playSyncing = false;
            presenter.handleMergeRecord();
        }
    }

    /**
     * Turns a delete response into a success flag and an optional message. Only an ErrorResult
     * supplies a message, and a null result is a failure with no message.
     */
    public static final void applyRecordDelete(PlayRecordPresenter presenter, HttpCallbackBase.Result2<JsonVoid> result,
            JoinPoint joinPoint) throws Throwable {
        String message = null;
        if (result != null && result instanceof HttpCallbackBase.ErrorResult) {
            message = ((HttpCallbackBase.ErrorResult) result).getMessage();
        }
        presenter.handleRecordRemove(result != null && result.isSuccess(), message);
    }

    public static final void applyPlayRecord(PlayRecordPresenter presenter, boolean isLocal, PlayRecordEntityV3 entity,
            JoinPoint joinPoint) throws Throwable {
        List<ListItem> records = null;
        try {
            if (entity == null) {
                presenter.revertFilterSwitch();
                return;
            }

            try {
                PlayRecordEntityV3.DataEntity data = entity.data;
                if (data != null && data.playList != null && !data.playList.isEmpty()) {
                    if (!isLocal) {
                        presenter.lastRecordTime = entity.data.lastRecondTime;
                    }
                    records = new ArrayList<>();
                    for (PlayRecordEntityV3.PlayListEntity record : entity.data.playList) {
                        if (record == null) {
                            continue;
                        }
                        PlayListBean item = new PlayListBean();
                        item.setPlayList(record);
                        records.add(item);
                    }
                } else if (!isLocal) {
                    presenter.historyEmpty = true;
                }
            } finally {
                CollectContract.PlayRecordView view = presenter.getView();
                // 界面已不存在时直接结束，不再上报
                if (view == null) {
                    return;
                }
                if (presenter.refreshing) {
                    view.showRecordList(records, entity);
                } else if (presenter.loadingMore) {
                    view.showRecordListAppended(records, entity);
                }
            }
        } finally {
            // 本地记录时更新当前页
            if (isLocal) {
                if (presenter.refreshing) {
                    presenter.pageIndex = 0;
                } else if (presenter.loadingMore) {
                    presenter.pageIndex = presenter.pageCursor;
                }
            }
            presenter.resetRequestFlag();
        }
        if (records != null) {
            ExposureReporter.getInstance(AppContext.getContext())
                    .sendSmodSeqExposure("5", "111", "user_history", ReportManager.lastSeqId);
        }
    }

    /**
     * Always reports success with a null message. No response object is involved.
     */
    public static final void clearAllRecords(PlayRecordPresenter presenter, JoinPoint joinPoint) throws Throwable {
        presenter.handleRecordRemove(true, null);
    }

    /**
     * Compares the cached loggedIn with SessionManager to tell a login from a logout. When both
     * agree, the event is ignored and the view is left untouched.
     */
    public static final void onSessionChanged(PlayRecordPresenter presenter, JoinPoint joinPoint) throws Throwable {
        if (!presenter.loggedIn && SessionManager.isLoggedIn()) {
            // 登录操作
            presenter.loggedIn = true;
            // A post-login load that is already running is not started again. Otherwise the sync
            // and merge flags are cleared so the merge bookkeeping starts fresh, loading is shown,
            // and RecordLoadTask reads stored records on the common executor.
            if (!presenter.loading) {
                presenter.playSyncing = false;
                presenter.favoriteSyncing = false;
                presenter.playMerged = false;
                presenter.favoriteMerged = false;
                presenter.loading = true;
                presenter.toggleLoadingView();
                ThreadManager.getCommonExecutorService().execute(new RecordLoadTask(presenter, true));
            }
        } else if (!(presenter.loggedIn && !SessionManager.isLoggedIn())) {
            // 未变更，忽略
            return;
        } else {
            // 登出操作
            presenter.loggedIn = false;
            // loggedIn is already false here, so the refresh takes the local-store path. Example:
            // cached true and session false make the middle test false, so this branch runs.
            presenter.requestRecordRefresh(presenter.filter);
        }

        // Reached only on a real login or logout. The view's select-all control follows the new
        // state.
        CollectContract.PlayRecordView view = presenter.getView();
        if (view != null) {
            view.setSelectAll(presenter.loggedIn);
        }
    }

    /**
     * A non-empty server message replaces the built-in success or failure string in the toast.
     */
    public static final void applyRemoveResult(PlayRecordPresenter presenter, boolean success, String message,
            JoinPoint joinPoint) throws Throwable {
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showToastResource(
                    success ? R.string.play_record_toast_delete_success
                            : R.string.play_record_toast_delete_failure);
        } else {
            ToastUtil.showToast(message);
        }

        // Only a success tells the view to drop the removed rows. With no view, it returns at
        // once.
        if (success) {
            CollectContract.PlayRecordView view = presenter.getView();
            if (view == null) {
                return;
            }
            view.onRecordsRemoved();
        }
        // Clears the request flags so a new delete or load can start.
        presenter.resetRequestFlag();
    }

    public static final boolean getFilter(PlayRecordPresenter presenter, JoinPoint joinPoint) {
        return presenter.filter;
    }

    public static final boolean getLoggedIn(PlayRecordPresenter presenter, JoinPoint joinPoint) {
        return presenter.loggedIn;
    }

    /**
     * Busy means a refresh, load-more, delete or post-login load is running. The syncing flags are
     * left out, but mergeRecords copies them into loading.
     */
    public static final boolean isBusy(PlayRecordPresenter presenter, JoinPoint joinPoint) {
        return presenter.refreshing || presenter.loadingMore || presenter.deleting || presenter.loading;
    }

    /**
     * Starts account merges for stored play and favorite JSON. An empty list counts as already
     * merged, so only a non-empty list produces a sync request.
     */
    public static final void mergeRecords(PlayRecordPresenter presenter, String jsonPlayRecordList,
            String jsonFavoriteRecordList, JoinPoint joinPoint) throws Throwable {
        if (TextUtils.isEmpty(jsonPlayRecordList)) {
            presenter.playMerged = true;
        } else {
            presenter.requestPlayRecordMerge(jsonPlayRecordList);
        }
        if (TextUtils.isEmpty(jsonFavoriteRecordList)) {
            presenter.favoriteMerged = true;
        } else {
            presenter.requestFavoriteRecordMerge(jsonFavoriteRecordList);
        }
        // loading is derived from the syncing flags after both calls, so it is true only while a
        // merge request is out. Example: play JSON sent and favorite JSON empty give playSyncing
        // true and favoriteSyncing false, so loading is true.
        presenter.loading = presenter.playSyncing || presenter.favoriteSyncing;
        presenter.toggleLoadingView();
    }

    /**
     * Unregisters, releases and drops the session listener, then finishes with the base
     * presenter's destroy step.
     */
    public static final void cleanupOnDestroy(PlayRecordPresenter presenter, JoinPoint joinPoint) {
        SessionManager.getInstance().removeListener(presenter.sessionListener);
        SessionListener listener = presenter.sessionListener;
        if (listener != null) {
            listener.release();
            presenter.sessionListener = null;
        }
        presenter.callSuperOnDestroy();
    }

    /**
     * A null item is ignored. The chosen flag is reported as 1 or 0, needRefresh marks that the
     * filter changed, and the refresh is requested with the new flag rather than the stored filter
     * field.
     */
    public static final void applyFilterClick(PlayRecordPresenter presenter, BooleanBean item, JoinPoint joinPoint) {
        if (item == null) {
            return;
        }
        PlayReporter.getInstance(AppContext.getContext()).reportFilterChange(item.getFlag() ? 1 : 0);
        ReportUtil.reportStatus(item.getFlag());
        presenter.needRefresh = true;
        presenter.requestRecordRefresh(item.getFlag());
    }

    /**
     * Routes results by message code. message.obj is cast unchecked to what each handler expects,
     * so a sender must attach the matching type or the cast throws. Codes with no case are
     * ignored.
     */
    @SuppressWarnings("unchecked")
    public static final void dispatchMessage(PlayRecordPresenter presenter, Message message, JoinPoint joinPoint)
            throws Throwable {
        switch (message.what) {
            case MSG_WHAT_SESSION_CHANGED:
                presenter.handleMsgSessionChanged();
                break;
            case MSG_WHAT_LOAD_LOCAL_PLAY_RECORD:
                presenter.handleMsgLoadLocalPlayRecord((ResultLoadPlayRecordFromDB) message.obj);
                break;
            case MSG_WHAT_DELETE_LOCAL_PLAY_RECORD:
                presenter.handleMsgRemoveLocalPlayRecord();
                break;
            case MSG_WHAT_DELETE_PLAY_RECORD:
                presenter.handleMsgPlayRecordDelete((HttpCallbackBase.Result2<JsonVoid>) message.obj);
                break;
            case MSG_WHAT_MERGE_PLAY:
                presenter.handleMsgMergePlay((HttpCallbackBase.Result2<JsonVoid>) message.obj);
                break;
            case MSG_WHAT_MERGE_FAVORITE:
                presenter.handleMsgMergeFavorite((HttpCallbackBase.Result2<JsonVoid>) message.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the action by item type: type 1 is cast to PlayListBean and opened, type 3 is cast
     * to BooleanBean as a filter toggle, and type 4 starts login. Null items and other types do
     * nothing. The casts assume each type arrives in that class.
     */
    public static final void dispatchItemClick(PlayRecordPresenter presenter, Activity act, ListItem item,
            int position, int currentVideoIndex, JoinPoint joinPoint) throws Throwable {
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case 1:
                // 记录
                presenter.onItemRecordClicked(act, (PlayListBean) item, position, currentVideoIndex);
                break;
            case 3:
                presenter.onFilterClicked((BooleanBean) item);
                break;
            // 登录
            case 4:
                LoginHelper.getInstance().login(AppContext.getContext(), 21);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a history entry for playback, choosing a route from the record's pType, its
     * isInternationalTellaTo flag and the device's mp type.
     */
    public static final void openRecord(PlayRecordPresenter presenter, Activity act, PlayListBean item,
            int position, int currentVideoIndex, JoinPoint joinPoint) {
        PlayRecordEntityV3.PlayListEntity record = item.getPlayList();
        // 仅OTT可看的视频，忽略处理
        if (record != null && !record.isWatchOnlyOTT() && presenter.getView() != null) {
            // The click report uses currentVideoIndex + 1, so the position is 1-based: the entry
            // at index 2 is reported as 3.
            int id = record.vid;
            // 播放记录埋点
            PlayReporter.getInstance(AppContext.getContext())
                    .reportItemClick(currentVideoIndex + 1, record.videoType, 0, id, record.point);
            int plId = 0;
            int clId = 0;
            // pid is a playlist id when pType is 2 and a clip id when pType is 3. For any other
            // pType, both ids stay 0. Example: pType 2 and pid 500 give plId 500 and clId 0.
            if (2 == record.pType || 3 == record.pType) {
                if (2 == record.pType) {
                    plId = record.pid;
                } else {
                    clId = record.pid;
                }
            }
            Log.e("PlayRecord", "onItemClicked3 : " + record.isInternationalTellaTo + " " + record.pName);
            // Entries with isInternationalTellaTo set to 1 open through a scheme URL built from
            // pid and vid, and stop here. This needs a non-null Activity; otherwise the normal
            // routes below are used.
            if (act != null && record.isInternationalTellaTo == 1) {
                SchemeOpener.openUrl(act,
                        "exampleapp://tellato?cid=" + record.pid + "&vid=" + record.vid + "&scene=history");
                return;
            }
            // A playlist entry on mp type 6 opens the immersive player with the vid and playlist
            // id. Every other case opens the VOD page from position 0, with the clip id and the
            // user_history source.
            if (plId > 0 && DeviceInfo.getMpType() == 6) {
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_VID", String.valueOf(id));
                bundle.putString("EXTRA_PLID", String.valueOf(plId));
                PlayNavigator.openImmersivePlayActivity(act, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("VIDEO_ID", String.valueOf(id));
                bundle.putString("PLAY_LIST_ID", String.valueOf(plId));
                bundle.putString("CLIP_ID", String.valueOf(clId));
                bundle.putString("report_fpn", "user_history");
                bundle.putInt("START_POSITION", 0);
                PlayNavigator.openVodActivity(act, bundle);
            }
        }
    }

    // 点击下一集
    public static final void openNextRecord(PlayRecordPresenter presenter, Activity act, ListItem item,
            int currentVideoIndex, JoinPoint joinPoint) {
        // Opens the next episode of a record row. Only item type 1 qualifies, and the same
        // OTT-only filter as openRecord applies, but there is no view check and no scheme route.
        if (item != null && 1 == item.getItemType()) {
            PlayRecordEntityV3.PlayListEntity record = ((PlayListBean) item).getPlayList();
            // 仅OTT可看的视频，忽略处理
            if (record != null && !record.isWatchOnlyOTT()) {
                int nextVid = record.nextVid;
                // 没有下一集时不处理
                if (nextVid != 0) {
                    // 播放记录埋点
                    PlayReporter.getInstance(AppContext.getContext())
                            .reportItemClick(currentVideoIndex + 1, record.videoType, 1, nextVid, record.point);
                    // The ids and routes mirror openRecord, but the vid passed on is nextVid, and
                    // the click report's third argument is 1 instead of 0.
                    int plId = 0;
                    int clId = 0;
                    if (2 == record.pType || 3 == record.pType) {
                        if (2 == record.pType) {
                            plId = record.pid;
                        } else {
                            clId = record.pid;
                        }
                    }
                    if (plId > 0 && DeviceInfo.getMpType() == 6) {
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_VID", String.valueOf(nextVid));
                        bundle.putString("EXTRA_PLID", String.valueOf(plId));
                        PlayNavigator.openImmersivePlayActivity(act, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("VIDEO_ID", String.valueOf(nextVid));
                        bundle.putString("PLAY_LIST_ID", String.valueOf(plId));
                        bundle.putString("CLIP_ID", String.valueOf(clId));
                        bundle.putString("report_fpn", "user_history");
                        bundle.putInt("START_POSITION", 0);
                        PlayNavigator.openVodActivity(act, bundle);
                    }
                }
            }
        }
    }

    /**
     * Reloads the list with whatever filter is stored.
     */
    public static final void refreshOnUpdate(PlayRecordPresenter presenter, JoinPoint joinPoint) {
        presenter.requestRecordRefresh(presenter.filter);
    }

    /**
     * Sends stored favorite JSON to the sync endpoint as a favorite-type body. Returns false and
     * leaves favoriteSyncing alone when there is no HTTP client or the JSON is empty.
     */
    public static final boolean requestFavoriteSync(PlayRecordPresenter presenter, String jsonFavoriteRecordList,
            JoinPoint joinPoint) {
        HttpClient request = presenter.getRequest();
        if (request == null) {
            return false;
        }
        if (TextUtils.isEmpty(jsonFavoriteRecordList)) {
            return false;
        }
        // favoriteSyncing is set before the request goes out. The callback is tagged
        // MSG_WHAT_MERGE_FAVORITE, the code that dispatchMessage sends to handleMsgMergeFavorite.
        presenter.favoriteSyncing = true;
        HttpParams params = PlayRecordHelper.createPlayRecordParams();
        // type and list go in the request body, next to the common parameters from
        // PlayRecordHelper.createPlayRecordParams.
        params.put("type", "favorite", HttpParams.Type.BODY);
        params.put("list", jsonFavoriteRecordList, HttpParams.Type.BODY);
        request.setFlag(true).request("https://sync.example/user/sync", params,
                new VoidCollectRequest(presenter, MSG_WHAT_MERGE_FAVORITE));
        // Returns the flag just set, so it is true whenever the request was issued.
        return presenter.favoriteSyncing;
    }

    /**
     * Asks the server for history info on stored play JSON, with HistoryInfoCallback taking the
     * reply. With empty JSON it resets the request flags before returning false, since no reply
     * will come to do so.
     */
    public static final boolean requestHistoryInfoBody(PlayRecordPresenter presenter, String jsonPlayRecordList,
            JoinPoint joinPoint) throws Throwable {
        HttpClient request = presenter.getRequest();
        if (request == null) {
            return false;
        }
        if (TextUtils.isEmpty(jsonPlayRecordList)) {
            presenter.resetRequestFlag();
            return false;
        }
        HttpParams params = PlayRecordHelper.createPlayRecordParams();
        // isFilter is sent as booleanToInt(true) when filtering and as the string 2 otherwise.
        // fetchRecordPage uses the same encoding, but as plain parameters instead of body fields.
        if (presenter.filter) {
            params.put("isFilter", PlayRecordHelper.booleanToInt(true), HttpParams.Type.BODY);
        } else {
            params.put("isFilter", "2", HttpParams.Type.BODY);
        }
        params.put("playList", jsonPlayRecordList, HttpParams.Type.BODY);
        // isInteract is put without a type, unlike the body fields above it.
        params.put("isInteract", 1);
        // The seqId generated for these params is kept in ReportManager.lastSeqId, which the
        // exposure report in applyPlayRecord sends once rows arrive.
        ReportManager.lastSeqId = params.getParams().get("seqId");
        request.setFlag(true).request("https://history.example/playHistory/v3/getHistoryInfo", params,
                new HistoryInfoCallback(presenter));
        return true;
    }

    /**
     * Same as requestFavoriteSync, but for play records: the JSON goes to the add endpoint,
     * playSyncing is set only when the request is sent, and the callback carries
     * MSG_WHAT_MERGE_PLAY.
     */
    public static final boolean requestPlayRecordSync(PlayRecordPresenter presenter, String jsonPlayRecordList,
            JoinPoint joinPoint) {
        HttpClient request = presenter.getRequest();
        if (request == null) {
            return false;
        }
        if (TextUtils.isEmpty(jsonPlayRecordList)) {
            return false;
        }
        presenter.playSyncing = true;
        HttpParams params = PlayRecordHelper.createPlayRecordParams();
        params.put("playList", jsonPlayRecordList, HttpParams.Type.BODY);
        request.setFlag(true).request("https://history.example/playHistory/v2/add", params,
                new VoidCollectRequest(presenter, MSG_WHAT_MERGE_PLAY));
        return presenter.playSyncing;
    }

    public static final boolean loadMoreRecords(PlayRecordPresenter presenter, boolean filter, JoinPoint joinPoint)
            throws Throwable {
        return presenter.requestRecord(filter, false);
    }

    /**
     * Requests one page of server history, with RecordListCallback taking the reply. Returns false
     * only when there is no HTTP client.
     */
    public static final boolean fetchRecordPage(PlayRecordPresenter presenter, JoinPoint joinPoint) {
        HttpClient request = presenter.getRequest();
        if (request == null) {
            return false;
        }
        HttpParams params = PlayRecordHelper.createPlayRecordParams();
        // A load-more passes lastRecordTime, taken from the previous remote reply, as beforeTime.
        // A refresh omits it.
        if (presenter.loadingMore) {
            params.put("beforeTime", presenter.lastRecordTime);
        }
        // Each page asks for FETCH_COUNT, 30, entries.
        params.put("pageSize", FETCH_COUNT);
        if (presenter.filter) {
            params.put("isFilter", PlayRecordHelper.booleanToInt(true));
        } else {
            params.put("isFilter", "2");
        }
        params.put("isInteract", 1);
        // lastSeqId is overwritten with this request's seqId for the later exposure report.
        ReportManager.lastSeqId = params.getParams().get("seqId");
        request.setFlag(true).request("https://history.example/playHistory/v3/get", params,
                new RecordListCallback(presenter));
        return true;
    }

    public static final boolean refreshRecords(PlayRecordPresenter presenter, boolean filter, JoinPoint joinPoint)
            throws Throwable {
        return presenter.requestRecord(filter, true);
    }

    /**
     * Deletes the given rows: on the server, after removing the local copies, when logged in, or
     * on a background task when logged out. Returns false for no HTTP client or an empty list, and
     * true otherwise, including when a delete is already running and this call is dropped.
     */
    @SuppressWarnings("unchecked")
    public static final boolean deleteRecords(PlayRecordPresenter presenter, List list, JoinPoint joinPoint)
            throws Throwable {
        HttpClient request = presenter.getRequest();
        if (request == null) {
            return false;
        }
        if (list == null || list.isEmpty()) {
            return false;
        }
        if (presenter.deleting) {
            // 删除中不允许删除
            return true;
        }
        // deleting is set and shown before any work starts, so a second call made meanwhile
        // returns early.
        presenter.deleting = true;
        presenter.toggleLoadingView();
        if (presenter.loggedIn) {
            // 远程删除
            StringBuilder ids = new StringBuilder();
            ArrayList<String> clearTargets = new ArrayList<>();
            for (ListItem item : (List<ListItem>) list) {
                // Only record rows with a play entry are deleted. Other item types and null
                // entries are skipped.
                if (item == null || 1 != item.getItemType()) {
                    continue;
                }
                PlayRecordEntityV3.PlayListEntity entity = ((PlayListBean) item).getPlayList();
                if (entity == null) {
                    continue;
                }
                // 本地记录
                PlayRecordHelper.removePlayRecord(String.valueOf(entity.vid));
                clearTargets.add(String.valueOf(entity.vid));
                // Each record's local copy is removed by vid, and its playId is added to the comma
                // list for the server.
                ids.append(entity.playId).append(",");
            }
            String playId = ids.toString();
            // The trailing comma is cut off. Example: playIds 11 and 12 build 11,12 followed by a
            // comma, which becomes 11,12.
            if (!TextUtils.isEmpty(playId) && playId.endsWith(",")) {
                playId = playId.substring(0, playId.length() - 1);
            }
            HttpParams params = PlayRecordHelper.createPlayRecordParams();
            params.put("playId", playId, HttpParams.Type.BODY);
            // The reply is tagged MSG_WHAT_DELETE_PLAY_RECORD, which dispatchMessage sends to
            // handleMsgPlayRecordDelete.
            request.setFlag(true).request("https://history.example/playHistory/v2/delete", params,
                    new VoidCollectRequest(presenter, MSG_WHAT_DELETE_PLAY_RECORD));
        } else {
            // 未登录时在线程中删除本地记录
            ThreadManager.getCommonExecutorService().execute(
                    new RecordDeleteTask(presenter, list, MSG_WHAT_DELETE_LOCAL_PLAY_RECORD));
        }
        // Both branches finish asynchronously, so true only means the delete was started.
        return true;
    }

    /**
     * Common path for refresh and load-more. With no HTTP client it returns false before touching
     * any flag. Otherwise it stores filter, marks the kind of load and updates the loading view.
     */
    public static final boolean refreshOrLoadMore(PlayRecordPresenter presenter, boolean filter, boolean refresh,
            JoinPoint joinPoint) throws Throwable {
        HttpClient request = presenter.getRequest();
        if (request == null) {
            return false;
        }
        // The filter is stored before the request, so fetchRecordPage and requestHistoryInfoBody
        // send the new value.
        presenter.filter = filter;
        // refreshing and loadingMore tell the result handlers whether to replace the rows or
        // append to them.
        if (refresh) {
            presenter.refreshing = true;
        } else {
            presenter.loadingMore = true;
        }
        presenter.toggleLoadingView();
        if (presenter.loggedIn) {
            // 登录，获取远程历史记录
            if (presenter.refreshing) {
                // A refresh forgets that the server ran out of history. A load-more after the end
                // resets the flags and returns true without any request.
                presenter.historyEmpty = false;
            } else if (presenter.loadingMore && presenter.historyEmpty) {
                presenter.resetRequestFlag();
                return true;
            }
            // Logged in: the server page request goes through requestRecordLogin.
            return presenter.requestRecordLogin();
        }
        // 未登录，获取本地播放记录
        int page = refresh ? 0 : presenter.pageIndex + 1;
        // Logged out: page 0 on refresh, otherwise the page after pageIndex. Example: the initial
        // pageIndex of -1 makes a first load-more ask for page 0; after a refresh sets 0, the next
        // asks for page 1.
        ThreadManager.getCommonExecutorService().execute(new RecordLoadTask(presenter, page));
        return true;
    }

    /**
     * Clears the refresh, load-more and delete flags and updates the loading view. loading is left
     * to the post-login code, which clears it itself.
     */
    public static final void clearLoadingFlags(PlayRecordPresenter presenter, JoinPoint joinPoint) throws Throwable {
        presenter.refreshing = false;
        presenter.loadingMore = false;
        presenter.deleting = false;
        presenter.toggleLoadingView();
    }

    /**
     * Clears the view's selection, and does nothing once the view is gone.
     */
    public static final void notifyFilterReverted(PlayRecordPresenter presenter, JoinPoint joinPoint) {
        CollectContract.PlayRecordView view = presenter.getView();
        if (view == null) {
            return;
        }
        view.clearSelection();
    }

    public static final void noopAction(PlayRecordPresenter presenter, JoinPoint joinPoint) {
    }

    /**
     * Sets the view's edit mode from isRequesting, when a view exists.
     */
    public static final void notifyRequesting(PlayRecordPresenter presenter, JoinPoint joinPoint) throws Throwable {
        CollectContract.PlayRecordView view = presenter.getView();
        if (view == null) {
            return;
        }
        view.setEditMode(presenter.isRequesting());
    }

    /**
     * Wrapper pattern used by every instance method below. It builds a join point from its static
     * part with the call's arguments, packs the presenter, the arguments and the join point into
     * an Object array, and runs a closure over that array through
     * LibTryCatchRuntimeAspect.excuteWithTryCatch. Primitive arguments are boxed with Conversions
     * because the join point and the array hold Objects.
     */
    @WithTryCatchRuntime
    private void checkReportUeecPageLoadFailed(int code, String info, HttpTraceObject traceObject) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArray(checkReportUeecPageLoadFailedPoint, this,
                    this, new Object[]{Conversions.intObject(code), info, traceObject});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(code), info, traceObject, joinPoint};
            aspect.excuteWithTryCatch(new CheckReportUeecPageLoadFailedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable leaves through rethrow unchanged, which lets this method omit a throws
            // clause.
            throw rethrow(thrown);
        }
    }

    /**
     * 合并结束，允许继续刷新记录
     */
    @WithTryCatchRuntime
    private void handleMergeRecord() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(handleMergeRecordPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        // Called from the finally blocks of applyFavoriteMerge and applyPlayMerge, after each
        // clears its syncing flag.
        aspect.excuteWithTryCatch(new HandleMergeRecordClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void handleMsgLoadLocalPlayRecord(@Nullable ResultLoadPlayRecordFromDB result) throws Throwable {
        // Reached from dispatchMessage for MSG_WHAT_LOAD_LOCAL_PLAY_RECORD, with the message's
        // ResultLoadPlayRecordFromDB, which may be null.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(handleMsgLoadLocalPlayRecordPoint, this, this,
                result);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, result, joinPoint};
        aspect.excuteWithTryCatch(new HandleMsgLoadLocalPlayRecordClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * 本地收藏记录合并
     */
    @WithTryCatchRuntime
    private void handleMsgMergeFavorite(@Nullable HttpCallbackBase.Result2<JsonVoid> result) throws Throwable {
        // Reached from dispatchMessage for MSG_WHAT_MERGE_FAVORITE. The result may be null.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(handleMsgMergeFavoritePoint, this, this, result);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, result, joinPoint};
        aspect.excuteWithTryCatch(new HandleMsgMergeFavoriteClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * 本地播放记录合并
     */
    @WithTryCatchRuntime
    private void handleMsgMergePlay(@Nullable HttpCallbackBase.Result2<JsonVoid> result) throws Throwable {
        // Reached from dispatchMessage for MSG_WHAT_MERGE_PLAY. The result may be null.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(handleMsgMergePlayPoint, this, this, result);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, result, joinPoint};
        aspect.excuteWithTryCatch(new HandleMsgMergePlayClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void handleMsgPlayRecord(boolean isLocal, @Nullable PlayRecordEntityV3 entity) {
        // Called from both HTTP callbacks through handlePlayRecord. It has no throws clause, so
        // the callbacks can call it directly, and any Throwable is passed on by rethrow.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(handleMsgPlayRecordPoint, this, this,
                    Conversions.booleanObject(isLocal), entity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(isLocal), entity, joinPoint};
            aspect.excuteWithTryCatch(new HandleMsgPlayRecordClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void handleMsgPlayRecordDelete(@Nullable HttpCallbackBase.Result2<JsonVoid> result) throws Throwable {
        // Reached from dispatchMessage for MSG_WHAT_DELETE_PLAY_RECORD.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(handleMsgPlayRecordDeletePoint, this, this, result);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, result, joinPoint};
        aspect.excuteWithTryCatch(new HandleMsgPlayRecordDeleteClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void handleMsgRemoveLocalPlayRecord() throws Throwable {
        // Reached from dispatchMessage for MSG_WHAT_DELETE_LOCAL_PLAY_RECORD. No result object
        // comes with that message.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(handleMsgRemoveLocalPlayRecordPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new HandleMsgRemoveLocalPlayRecordClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void handleMsgSessionChanged() throws Throwable {
        // Reached from dispatchMessage for MSG_WHAT_SESSION_CHANGED.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(handleMsgSessionChangedPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new HandleMsgSessionChangedClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * 处理记录删除的结果
     */
    @WithTryCatchRuntime
    private void handleRecordRemove(boolean isSuccess, @Nullable String msg) throws Throwable {
        // Called by applyRecordDelete and clearAllRecords with a success flag and an optional
        // message.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(handleRecordRemovePoint, this, this,
                Conversions.booleanObject(isSuccess), msg);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, Conversions.booleanObject(isSuccess), msg, joinPoint};
        aspect.excuteWithTryCatch(new HandleRecordRemoveClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * 频道变更筛选事件
     */
    @WithTryCatchRuntime
    private void onFilterClicked(@Nullable BooleanBean item) throws Throwable {
        // Reached from dispatchItemClick for item type 3.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onFilterClickedPoint, this, this, item);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, item, joinPoint};
        aspect.excuteWithTryCatch(new OnFilterClickedClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * 登录情况下同步本地非登录时收藏记录（合并）
     */
    @WithTryCatchRuntime
    private boolean requestFavoriteRecordMerge(@Nullable String jsonFavoriteRecordList) throws Throwable {
        // Called by mergeRecords only for non-empty favorite JSON. The closure's Object result is
        // unboxed with Conversions.booleanValue.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(requestFavoriteRecordMergePoint, this, this,
                jsonFavoriteRecordList);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, jsonFavoriteRecordList, joinPoint};
        return Conversions.booleanValue(aspect.excuteWithTryCatch(
                new RequestFavoriteRecordMergeClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * 仅仅在登录情况下调用
     */
    @WithTryCatchRuntime
    private boolean requestHistoryInfo(@Nullable String jsonPlayRecordList) throws Throwable {
        // Called by applyLocalPlayRecord when the network is up and stored play JSON exists.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(requestHistoryInfoPoint, this, this,
                jsonPlayRecordList);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, jsonPlayRecordList, joinPoint};
        return Conversions.booleanValue(aspect.excuteWithTryCatch(
                new RequestHistoryInfoClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * 登录情况下同步本地非登录时播放记录（合并）
     */
    @WithTryCatchRuntime
    private boolean requestPlayRecordMerge(@Nullable String jsonPlayRecordList) throws Throwable {
        // Called by mergeRecords only for non-empty play JSON.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(requestPlayRecordMergePoint, this, this,
                jsonPlayRecordList);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, jsonPlayRecordList, joinPoint};
        return Conversions.booleanValue(aspect.excuteWithTryCatch(
                new RequestPlayRecordMergeClosure(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    private boolean requestRecord(boolean isFilter, boolean refresh) throws Throwable {
        // Shared by loadMoreRecords and refreshRecords, which differ only in the refresh argument.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(requestRecordPoint, this, this,
                Conversions.booleanObject(isFilter), Conversions.booleanObject(refresh));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, Conversions.booleanObject(isFilter), Conversions.booleanObject(refresh), joinPoint};
        return Conversions.booleanValue(aspect.excuteWithTryCatch(
                new RequestRecordClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * 登录状态下，获取服务器记录
     */
    @WithTryCatchRuntime
    private boolean requestRecordLogin() throws Throwable {
        // Called by refreshOrLoadMore for a logged-in user, once the load flags are set.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(requestRecordLoginPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return Conversions.booleanValue(aspect.excuteWithTryCatch(
                new RequestRecordLoginClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * 重置请求状态
     */
    @MainThread
    @WithTryCatchRuntime
    private void resetRequestFlag() throws Throwable {
        // Called by the result handlers and on the early exits of refreshOrLoadMore and
        // requestHistoryInfoBody, so the request flags do not stay set.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(resetRequestFlagPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ResetRequestFlagClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * 回退筛选开关
     */
    @WithTryCatchRuntime
    private void revertFilterSwitch() throws Throwable {
        // Called by applyPlayRecord when a reply carries no entity.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(revertFilterSwitchPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new RevertFilterSwitchClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void saveFilter() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(saveFilterPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new SaveFilterClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * 停止加载/展示加载中的图标
     */
    @MainThread
    @WithTryCatchRuntime
    private void toggleLoadingView() throws Throwable {
        // Called after changes to the refreshing, loadingMore, deleting and loading flags, so the
        // view follows them.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(toggleLoadingViewPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ToggleLoadingViewClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static bridge that lets the HTTP callbacks reach the private handleMsgPlayRecord.
     */
    public static void handlePlayRecord(PlayRecordPresenter presenter, boolean isLocal, PlayRecordEntityV3 entity) {
        presenter.handleMsgPlayRecord(isLocal, entity);
    }

    /**
     * Read by RecordListCallback to skip its empty-page check during load-more.
     */
    public static boolean getLoadingMore(PlayRecordPresenter presenter) {
        return presenter.loadingMore;
    }

    /**
     * Static bridge the callbacks use to reach the private failure check. code is the server code
     * on an empty reply and the callback's what value on failure.
     */
    public static void checkLoadFailure(PlayRecordPresenter presenter, int code, String msg, HttpTraceObject object) {
        presenter.checkReportUeecPageLoadFailed(code, msg, object);
    }

    private static void initJoinPoints() {
        // Each static part names one wrapped method, with its declaring class and its parameter
        // types and names. Only these shared parts are built here; the per-call join points come
        // from the wrappers.
        JoinPointFactory factory = new JoinPointFactory("PlayRecordPresenter.java", PlayRecordPresenter.class);
        onDestroyPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onDestroy", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter", "", "", "",
                "void"), 164);
        onHandleMessagePoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("4", "onHandleMessage", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "android.os.Message", "msg", "", "void"), 175);
        onItemClickedPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onItemClicked", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "android.app.Activity:com.rallerel.oversea.playcommonbus.bean.PlayRecordItem:int:int",
                "act:item:position:currentVideoIndex", "", "void"), 311);
        onItemRecordClickedPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onItemRecordClicked", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "android.app.Activity:com.rallerel.oversea.playcommonbus.bean.PlayRecordItemRecord:int:int",
                "act:item:position:currentVideoIndex", "", "void"), 328);
        onItemRecordNextPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onItemRecordNextClicked", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "android.app.Activity:com.rallerel.oversea.playcommonbus.bean.PlayRecordItem:int",
                "act:item:currentVideoIndex", "", "void"), 379);
        mergeFavAndHistoryPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "mergeFavAndHistory", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "java.lang.String:java.lang.String", "jsonPlayRecordList:jsonFavoriteRecordList", "", "void"), 432);
        requestRecordPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "requestRecord", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "boolean:boolean", "isFilter:refresh", "", "boolean"), 454);
        requestRecordLoginPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "requestRecordLogin", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter", "",
                "", "", "boolean"), 487);
        requestHistoryInfoPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "requestHistoryInfo", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "java.lang.String", "jsonPlayRecordList", "", "boolean"), 543);
        requestPlayRecordMergePoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "requestPlayRecordMerge", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "java.lang.String", "jsonPlayRecordList", "", "boolean"), 597);
        requestFavoriteRecordMergePoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "requestFavoriteRecordMerge",
                "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter", "java.lang.String",
                "jsonFavoriteRecordList", "", "boolean"), 623);
        onFilterClickedPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "onFilterClicked", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "com.rallerel.oversea.playcommonbus.bean.PlayRecordItemFilter", "item", "", "void"), 645);
        onUpdatePoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onUpdate", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter", "", "", "",
                "void"), 206);
        handleMsgSessionChangedPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "handleMsgSessionChanged", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "", "", "", "void"), 661);
        handleMsgLoadLocalPlayRecordPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "handleMsgLoadLocalPlayRecord",
                "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter$ResultLoadPlayRecordFromDB", "result",
                "", "void"), 692);
        handleMsgPlayRecordPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "handleMsgPlayRecord", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "boolean:com.rallerel.oversea.playcommonbus.bean.PlayRecordEntityV3", "isLocal:entity", "", "void"), 773);
        handleMsgRemoveLocalPlayRecordPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "handleMsgRemoveLocalPlayRecord",
                "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter", "", "", "", "void"), 839);
        handleMsgPlayRecordDeletePoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "handleMsgPlayRecordDelete",
                "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "com.rallerel.oversea.session.ReferenceHttpCallback$Result", "result", "", "void"), 845);
        handleMsgMergePlayPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "handleMsgMergePlay", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "com.rallerel.oversea.session.ReferenceHttpCallback$Result", "result", "", "void"), 856);
        handleMsgMergeFavoritePoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "handleMsgMergeFavorite", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "com.rallerel.oversea.session.ReferenceHttpCallback$Result", "result", "", "void"), 876);
        handleMergeRecordPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "handleMergeRecord", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter", "",
                "", "", "void"), 895);
        handleRecordRemovePoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "handleRecordRemove", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "boolean:java.lang.String", "isSuccess:msg", "", "void"), 908);
        revertFilterSwitchPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "revertFilterSwitch", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter", "",
                "", "", "void"), 935);
        isRequestingPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "isRequesting", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter", "", "", "",
                "boolean"), 212);
        resetRequestFlagPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "resetRequestFlag", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter", "", "",
                "", "void"), 946);
        toggleLoadingViewPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "toggleLoadingView", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter", "",
                "", "", "void"), 959);
        checkReportUeecPageLoadFailedPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "checkReportUeecPageLoadFailed",
                "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "int:java.lang.String:com.cyvenor.task.http.HttpTraceObject", "code:info:traceObject", "", "void"), 969);
        isFilterPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "isFilter", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter", "", "", "",
                "boolean"), 219);
        saveFilterPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "saveFilter", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter", "", "", "",
                "void"), 227);
        isLoginPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "isLogin", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter", "", "", "",
                "boolean"), 232);
        requestRecordRefreshPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "requestRecordRefresh", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "boolean", "isFilter", "", "boolean"), 240);
        requestRecordLoadmorePoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "requestRecordLoadmore", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "boolean", "isFilter", "", "boolean"), 248);
        requestRecordRemovePoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "requestRecordRemove", "com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter",
                "java.util.List", "list", "", "boolean"), 254);
    }

    /**
     * isFilter, isLogin and isRequesting return the closure's Object result unboxed with
     * Conversions.booleanValue.
     */
    @WithTryCatchRuntime
    public boolean isFilter() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isFilterPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return Conversions.booleanValue(aspect.excuteWithTryCatch(
                new IsFilterClosure(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    public boolean isLogin() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isLoginPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return Conversions.booleanValue(aspect.excuteWithTryCatch(
                new IsLoginClosure(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    public boolean isRequesting() throws Throwable {
        // Read by notifyRequesting to set the view's edit mode.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(isRequestingPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return Conversions.booleanValue(aspect.excuteWithTryCatch(
                new IsRequestingClosure(args).linkClosureAndJoinPoint(69648)));
    }

    /**
     * 合并本地播放记录/收藏记录
     */
    @WithTryCatchRuntime
    public void mergeFavAndHistory(@Nullable String jsonPlayRecordList, @Nullable String jsonFavoriteRecordList) {
        // Public entry for merging stored play and favorite JSON. It has no throws clause, so a
        // Throwable from the closure leaves through rethrow.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(mergeFavAndHistoryPoint, this, this,
                    jsonPlayRecordList, jsonFavoriteRecordList);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, jsonPlayRecordList, jsonFavoriteRecordList, joinPoint};
            aspect.excuteWithTryCatch(new MergeFavAndHistoryClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * An override cannot add a checked exception, so the closure's Throwable is passed on through
     * rethrow instead of being declared.
     */
    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onDestroyPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new OnDestroyClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onHandleMessage(@NonNull Message msg) {
        // msg is non-null by contract and is passed to the closure unchanged.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(onHandleMessagePoint, this, this, msg);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, msg, joinPoint};
            aspect.excuteWithTryCatch(new OnHandleMessageClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void onItemClicked(@Nullable Activity act, @Nullable ListItem item, int position, int currentVideoIndex) {
        // Entry for list taps. Null act and item are allowed here, and dispatchItemClick returns
        // early on a null item.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArray(onItemClickedPoint, this, this,
                    new Object[]{act, item, Conversions.intObject(position), Conversions.intObject(currentVideoIndex)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, act, item, Conversions.intObject(position), Conversions.intObject(currentVideoIndex),
                    joinPoint};
            aspect.excuteWithTryCatch(new OnItemClickedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * @param position           在列表中第几个
     * @param currentVideoIndex  上报时使用的位置
     */
    @WithTryCatchRuntime
    public void onItemRecordClicked(@Nullable Activity act, @Nullable PlayListBean item, int position,
            int currentVideoIndex) throws Throwable {
        // Declares throws Throwable, unlike onItemClicked, so its callers must handle checked
        // exceptions.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArray(onItemRecordClickedPoint, this, this,
                new Object[]{act, item, Conversions.intObject(position), Conversions.intObject(currentVideoIndex)});
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, act, item, Conversions.intObject(position), Conversions.intObject(currentVideoIndex),
                joinPoint};
        aspect.excuteWithTryCatch(new OnItemRecordClickedClosure(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void onItemRecordNextClicked(@Nullable Activity act, @Nullable ListItem item, int currentVideoIndex) {
        try {
            // The row arrives as any ListItem, not a PlayListBean, so its type still has to be
            // checked downstream.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArray(onItemRecordNextPoint, this, this,
                    new Object[]{act, item, Conversions.intObject(currentVideoIndex)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, act, item, Conversions.intObject(currentVideoIndex), joinPoint};
            aspect.excuteWithTryCatch(new OnItemRecordNextClickedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void onUpdate() throws Throwable {
        // Declares throws Throwable, so the caller handles checked exceptions.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onUpdatePoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new OnUpdateClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * 加载更多历史记录数据
     */
    @WithTryCatchRuntime
    public boolean requestRecordLoadmore(boolean isFilter) {
        // The closure's boolean is unboxed and returned. rethrow passes on any Throwable without a
        // throws clause.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(requestRecordLoadmorePoint, this, this,
                    Conversions.booleanObject(isFilter));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(isFilter), joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(
                    new RequestRecordLoadmoreClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 加载历史记录数据
     */
    @WithTryCatchRuntime
    public boolean requestRecordRefresh(boolean isFilter) {
        // Used by the presenter's own handlers with the stored filter, and by applyFilterClick
        // with the newly chosen one.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(requestRecordRefreshPoint, this, this,
                    Conversions.booleanObject(isFilter));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.booleanObject(isFilter), joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(
                    new RequestRecordRefreshClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 删除播放记录
     */
    @WithTryCatchRuntime
    public boolean requestRecordRemove(@Nullable List<ListItem> list) {
        try {
            // The signature allows a null or empty list of selected rows.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(requestRecordRemovePoint, this, this, list);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, list, joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(
                    new RequestRecordRemoveClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic sneaky throw: the cast to T is unchecked, so any Throwable, checked or not, is
        // thrown as is, and callers need no throws clause. The RuntimeException return type is
        // never produced; it lets callers write throw rethrow(thrown) so the compiler sees the
        // path end.
        throw (T) thrown;
    }

    /**
     * Result of reading the local store. startIndex feeds pageCursor and pageIndex; the two JSON
     * strings feed the history-info request, the post-login tip and the merges; and playList is
     * shown as is when the network is down.
     */
    public static final class ResultLoadPlayRecordFromDB {
        public int startIndex;
        public String playRecordJson;
        public String favoriteRecordJson;
        public List<PlayRecordEntityV3.PlayListEntity> playList;
    }

    /**
     * Private bridge to the base onDestroy for cleanupOnDestroy, which as a static method cannot
     * use super.
     */
    private void callSuperOnDestroy() {
        super.onDestroy();
    }
}
