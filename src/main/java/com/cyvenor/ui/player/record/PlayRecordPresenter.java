/*
 * Presenter for the play-history screen that loads, pages, filters, deletes and merges viewing
 * records, using server requests when the user is logged in and local storage otherwise. Requests
 * start in requestRecord, requestRecordRemove or mergeFavAndHistory, which raise one of the
 * refreshing, loadingMore, removing or merging flags and hand work to an HttpTask or the common
 * executor. Results come back through onHandleMessage or the two numbered HTTP callbacks and end
 * in resetRequestFlag or handleMergeRecord. The loading view follows isRequesting after each flag
 * change, and the filter is kept as a pending choice (filterSelected) and a committed one
 * (savedFilter).
 */
package com.cyvenor.ui.player.record;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AnalyticsTracker;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ReferenceHttpCallback.ErrorResult;
import com.rallerel.imgo.net.ReferenceHttpCallback.Result;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.mpdt.data.PageLoadFailedData;
import com.rallerel.mpdt.report.ErrorReporter;
import com.rallerel.mpdt.statistics.record.HPPlayRecordEvent;
import com.rallerel.player.R;
import com.rallerel.player.record.PlayRecordItem;
import com.rallerel.player.record.PlayRecordItemFilter;
import com.rallerel.player.record.PlayRecordItemRecord;
import com.rallerel.player.utils.DecodeUtil;
import route.Router.RouterBuilder;
import com.cyvenor.commonmodel.PlayRecordEntityV3;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.personalcenter.record.PlayRecordUtil;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpTraceObject;
import com.cyvenor.ui.base.mvp.callback.MessageHttpCallback;
import com.cyvenor.ui.channel.immersive.ImmersivePlayActivity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.player.record.PlayRecordContract.PlayRecordView;

import java.util.ArrayList;
import java.util.List;

final class PlayRecordPresenter extends BasePresenter<PlayRecordView> {

    /**
     * Sent as pageSize on every logged-in history request; logged-in load-more continues from
     * lastRecordTime rather than from a page index.
     */
    protected static final int PAGE_SIZE = 30;
    /**
     * Message codes dispatched by onHandleMessage; each code decides how msg.obj is cast there.
     */
    protected static final int MSG_SESSION_CHANGED = 1;
    protected static final int MSG_LOAD_LOCAL_RECORD = 2;
    protected static final int MSG_REMOVE_LOCAL_RECORD = 5;
    protected static final int MSG_PLAY_RECORD_DELETE = 6;
    protected static final int MSG_MERGE_PLAY = 7;
    protected static final int MSG_MERGE_FAVORITE = 8;

    private static final boolean DEBUG = false;

    /**
     * Last local page shown; -1 before any local load, so a load-more with no earlier refresh asks
     * for page 0 (-1 + 1).
     */
    private int currentPage = -1;
    /**
     * Local page whose records await the history-info reply; copied into currentPage only when
     * handleMsgPlayRecord handles a local result.
     */
    private int loadedPage;
    /**
     * Cursor taken from the previous server page, sent as beforeTime on the next logged-in
     * load-more.
     */
    private long lastRecordTime;
    /**
     * Filter choice of the request in flight; it becomes savedFilter when that request's result is
     * handled.
     */
    private boolean filterSelected;

    private boolean refreshing;
    /**
     * visible for PlayRecordPresenter$1
     */
    boolean loadingMore;
    private boolean removing;
    private boolean merging;
    /**
     * Raised while the matching merge request is outstanding; handleMergeRecord waits until both
     * are false.
     */
    private boolean playMergePending, favoriteMergePending;
    /**
     * Outcome of each merge: true on success or when there was nothing to merge.
     */
    private boolean playMergeDone, favoriteMergeDone;
    /**
     * Login state as last handled; handleMsgSessionChanged compares it with UserManager.isLogin()
     * to detect a transition.
     */
    private boolean loggedIn = UserManager.isLogin();
    /**
     * Set when a server page comes back empty; a later logged-in load-more then returns without a
     * request until a refresh clears it.
     */
    private boolean emptyRefresh;

    /**
     * filterEnabled decides whether isFilter goes on the logged-in request, savedFilter is the
     * committed choice, and filterChanged marks a user toggle that no response has yet confirmed.
     */
    private boolean filterEnabled, savedFilter, filterChanged;

    private LoginListener loginListener = new LoginListener(this);

    /**
     * Registers for login changes and reads the stored filter setting; loggedIn was already set
     * from UserManager at field initialisation.
     */
    public PlayRecordPresenter(final PlayRecordView view) {
        super(view);

        UserManager.getInstance().addObserver(loginListener);
        filterEnabled = PlayRecordUtil.hasFilterSetting();
        savedFilter = PlayRecordUtil.getFilterSetting();
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        // The observer is removed first, then the listener built with this presenter is destroyed
        // and dropped.
        UserManager.getInstance().removeObserver(loginListener);
        if (loginListener != null) {
            loginListener.destroy();
            loginListener = null;
        }

        super.onDestroy();
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(@NonNull Message msg) {
        // Unknown codes are ignored; the casts rely on each sender pairing its code with the
        // matching object type.
        switch (msg.what) {
            case MSG_SESSION_CHANGED:
                handleMsgSessionChanged();
                break;
            case MSG_LOAD_LOCAL_RECORD:
                handleMsgLoadLocalPlayRecord((ResultLoadPlayRecordFromDB) msg.obj);
                break;
            case MSG_REMOVE_LOCAL_RECORD:
                handleMsgRemoveLocalPlayRecord();
                break;
            case MSG_PLAY_RECORD_DELETE:
                handleMsgPlayRecordDelete((Result<JsonVoid>) msg.obj);
                break;
            case MSG_MERGE_PLAY:
                handleMsgMergePlay((Result<JsonVoid>) msg.obj);
                break;
            case MSG_MERGE_FAVORITE:
                handleMsgMergeFavorite((Result<JsonVoid>) msg.obj);
                break;
        }
    }

    @WithTryCatchRuntime
    public void onUpdate() {
        // Refreshes with the committed filter, not a pending toggle.
        requestRecordRefresh(savedFilter);
    }

    @WithTryCatchRuntime
    public boolean isRequesting() {
        // Any of the four flags keeps the loading view shown; toggleLoadingView reads this after
        // each flag change.
        return refreshing || loadingMore || removing || merging;
    }

    @WithTryCatchRuntime
    public boolean isFilter() {
        return savedFilter;
    }

    @WithTryCatchRuntime
    private void saveFilter() {
        // Persists the committed choice, then rereads whether a filter setting exists so
        // filterEnabled follows the stored state.
        PrefUtils.putBoolean("play_record_filter", savedFilter);
        filterEnabled = PlayRecordUtil.hasFilterSetting();
    }

    @WithTryCatchRuntime
    public boolean isLogin() {
        return loggedIn;
    }

    @WithTryCatchRuntime
    public boolean requestRecordRefresh(boolean isFilter) {
        // Refresh and load-more share requestRecord; the second argument picks which flag is
        // raised.
        return requestRecord(isFilter, true);
    }

    @WithTryCatchRuntime
    public boolean requestRecordLoadmore(boolean isFilter) {
        return requestRecord(isFilter, false);
    }

    @WithTryCatchRuntime
    public boolean requestRecordRemove(@Nullable List<PlayRecordItem> list) {
        // Returns false when no HTTP task exists or the list is empty; a call while a removal is
        // running returns true without starting another.
        final HttpTask task = getHttpTask();
        if (task == null) return false;
        if (list == null || list.isEmpty()) return false;
        if (removing) return true;
        removing = true;
        toggleLoadingView();

        // Logged in, each record's local copy is deleted at once and the play ids go to the
        // server, with MSG_PLAY_RECORD_DELETE as the callback's code; otherwise
        // RemoveRecordsRunnable runs on the common executor with MSG_REMOVE_LOCAL_RECORD.
        if (loggedIn) {
            final StringBuilder idSb = new StringBuilder();
            final List<String> vidList = new ArrayList<>();
            for (PlayRecordItem item : list) {
                // Only type-1 rows are record items with an entity; other rows in the selection
                // are skipped.
                if (item == null || 1 != item.getType()) continue;
                PlayRecordEntityV3.PlayListEntity entity = ((PlayRecordItemRecord) item).getEntity();
                if (entity == null) continue;
                PlayRecordUtil.deleteRecord(String.valueOf(entity.vid));
                vidList.add(String.valueOf(entity.vid));
                idSb.append(entity.playId).append(",");
            }
            String playIds = idSb.toString();
            // Drops the trailing separator, e.g. ids 11 and 12 give "11,12," and then "11,12";
            // with no usable items the string stays empty and is sent as it is.
            if (!TextUtils.isEmpty(playIds) && playIds.endsWith(",")) {
                playIds = playIds.substring(0, playIds.length() - 1);
            }

            // Http request delete
            HttpParams params = PlayRecordUtil.createParams();
            params.put("playId", playIds, HttpParams.Type.BODY);
            task.setCacheEnabled(true).startTask("http://history-person.example/playHistory/v2/delete", params,
                    new MessageHttpCallback(this, MSG_PLAY_RECORD_DELETE));
        } else {
            // local delete
            ThreadManager.getCommonExecutorService().execute(new RemoveRecordsRunnable(this, list, MSG_REMOVE_LOCAL_RECORD));
        }
        return true;
    }

    @WithTryCatchRuntime
    public void onItemClicked(@Nullable final Activity act, @Nullable final PlayRecordItem item, final int position, final int currentVideoIndex) {
        if (item == null) return;
        // Dispatches by row type: 1 opens the record, 3 toggles the filter, 4 starts login, and
        // other types do nothing.
        final int type = item.getType();
        if (1 == type) {
            onItemRecordClicked(act, (PlayRecordItemRecord) item, position, currentVideoIndex);
        } else if (3 == type) {
            onFilterClicked((PlayRecordItemFilter) item);
        } else if (4 == type) {
            LoginEntry.login(21);
        }
    }

    @WithTryCatchRuntime
    public void onItemRecordClicked(@Nullable final Activity act, @Nullable final PlayRecordItemRecord item, final int position, final int currentVideoIndex) {
        final PlayRecordEntityV3.PlayListEntity entity = item.getEntity();
        // Entries where isWatchOnlyOTT is true, and clicks after the view is gone, are ignored.
        if (entity == null || entity.isWatchOnlyOTT() || getView() == null) return;

        // The ordinary player resumes at watchTime seconds converted to milliseconds, e.g. 95
        // gives 95000; a record with isEnd 1 starts at 0.
        final int vid = entity.vid;

        // Position is sent one-based; the third argument is 0 here and 1 in
        // onItemRecordNextClicked.
        HPPlayRecordEvent.newInstance(AppContext.getContext()).sendRecordClick(currentVideoIndex + 1, entity.videoType, 0, vid, entity.point);

        int plId = 0;
        int clipId = 0;
        // pType 2 carries a playlist id, pType 3 a clip id
        if (2 == entity.pType || 3 == entity.pType) {
            if (2 == entity.pType) {
                plId = entity.pid;
            } else {
                clipId = entity.pid;
            }
        }

        // Branch order matters: contentType 1 always opens the interactive player at 0 ms, even
        // when a playlist id would qualify for the immersive player.
        if (entity.contentType == 1) {//互动播放器
            new RouterBuilder()
                    .withPath("/mgtv/InteractVodActivity")
                    .withString("videoid", String.valueOf(vid))
                    .withString("plid", String.valueOf(plId))
                    .withString("clipid", String.valueOf(clipId))
                    .withLong("comment_id", -1L)
                    .withInt("play_millis", 0)
                    .build()
                    .navigateFrom(act);
            return;
        } else if (plId > 0 && DecodeUtil.getDecodeType() == 6) {
            AnalyticsTracker.getInstance().markImmersiveEntry();
            ImmersivePlayActivity.start(act, String.valueOf(vid), String.valueOf(plId));
            return;
        }

        // other vod player
        new RouterBuilder()
                .withPath("/mgtv/VodPlayerPageActivity")
                .withString("videoid", String.valueOf(vid))
                .withString("plid", String.valueOf(plId))
                .withString("clipid", String.valueOf(clipId))
                .withLong("comment_id", -1L)
                .withInt("play_millis", entity.isEnd == 1 ? 0 : entity.watchTime * 1000)
                .build()
                .navigateFrom(act);
    }

    @WithTryCatchRuntime
    public void onItemRecordNextClicked(@Nullable final Activity act, @Nullable final PlayRecordItem item, final int currentVideoIndex) {
        // Plays the record's next video; nothing happens without a record item, when
        // isWatchOnlyOTT is true, or when nextVid is 0.
        if (item == null || 1 != item.getType()) return;
        final PlayRecordEntityV3.PlayListEntity entity = ((PlayRecordItemRecord) item).getEntity();
        if (entity == null || entity.isWatchOnlyOTT() || entity.nextVid == 0) return;
        final int vid = entity.nextVid;

        HPPlayRecordEvent.newInstance(AppContext.getContext()).sendRecordClick(currentVideoIndex + 1, entity.videoType, 1, vid, entity.point);

        int plId = 0;
        int clipId = 0;
        // pType 2 carries a playlist id, pType 3 a clip id
        if (2 == entity.pType || 3 == entity.pType) {
            if (2 == entity.pType) {
                plId = entity.pid;
            } else {
                clipId = entity.pid;
            }
        }
        // Unlike onItemRecordClicked, the immersive check runs before the contentType choice, and
        // no play_millis is passed.
        if (plId > 0 && DecodeUtil.getDecodeType() == 6) {
            AnalyticsTracker.getInstance().markImmersiveEntry();
            ImmersivePlayActivity.start(act, String.valueOf(vid), String.valueOf(plId));
            return;
        }

        new RouterBuilder()
                .withPath(entity.contentType == 1 ? "/mgtv/InteractVodActivity" : "/mgtv/VodPlayerPageActivity")
                .withString("videoid", String.valueOf(vid))
                .withString("plid", String.valueOf(plId))
                .withString("clipid", String.valueOf(clipId))
                .withLong("comment_id", -1L)
                .build()
                .navigateFrom(act);
    }

    @WithTryCatchRuntime
    public void mergeFavAndHistory(@Nullable String jsonPlayRecordList, @Nullable String jsonFavoriteRecordList) {
        // An empty list counts as already merged; a non-empty one starts its request, which raises
        // its pending flag.
        if (TextUtils.isEmpty(jsonPlayRecordList)) {
            playMergeDone = true;
        } else {
            requestPlayRecordMerge(jsonPlayRecordList);
        }
        if (TextUtils.isEmpty(jsonFavoriteRecordList)) {
            favoriteMergeDone = true;
        } else {
            requestFavoriteRecordMerge(jsonFavoriteRecordList);
        }
        // merging is true only if at least one request was actually sent; handleMergeRecord clears
        // it once both replies are in.
        merging = (playMergePending || favoriteMergePending);
        toggleLoadingView();
    }

    @WithTryCatchRuntime
    private boolean requestRecord(boolean isFilter, boolean refresh) {
        // Both paths need an HTTP task; without one nothing is flagged and false is returned.
        final HttpTask task = getHttpTask();
        if (task == null) return false;
        // Records the pending filter choice; it becomes savedFilter only when the result is
        // handled.
        filterSelected = isFilter;
        if (refresh) {
            refreshing = true;
        } else {
            loadingMore = true;
        }
        toggleLoadingView();

        // A refresh clears emptyRefresh; a load-more after an empty server page clears the flags
        // and returns true without a request, because the previous page was already empty.
        if (loggedIn) {
            if (refreshing) {
                emptyRefresh = false;
            } else if (loadingMore && emptyRefresh) {
                resetRequestFlag();
                return true;
            }
            return requestRecordLogin();
        }

        // Local paging: refresh loads page 0, load-more the page after currentPage, e.g.
        // currentPage 2 gives page 3; currentPage moves only when the result is handled.
        final int page = refresh ? 0 : currentPage + 1;
        ThreadManager.getCommonExecutorService().execute(new FetchRecordPageRunnable(this, page));
        return true;
    }

    @WithTryCatchRuntime
    private boolean requestRecordLogin() {
        final HttpTask task = getHttpTask();
        if (task == null) return false;

        final HttpParams params = PlayRecordUtil.createParams();
        // Load-more asks for records before the last page's lastRecordTime; a refresh leaves
        // beforeTime out.
        if (loadingMore) params.put("beforeTime", lastRecordTime);
        params.put("pageSize", PAGE_SIZE);
        // isFilter is sent only once a filter setting exists or the user has toggled it, since
        // onFilterClicked forces filterEnabled on.
        if (filterEnabled) params.put("isFilter", PlayRecordUtil.toFilterValue(filterSelected));
        params.put("isInteract", 1);

        // The reply goes to PlayRecordPresenter$1, which passes it to handleMsgPlayRecord as a
        // server result.
        task.setCacheEnabled(true).startTask("http://history-bz.example/playHistory/v3/get", params,
                new PlayRecordPresenter$1(this));
        return true;
    }

    @WithTryCatchRuntime
    private boolean requestHistoryInfo(@Nullable String jsonPlayRecordList) {
        final HttpTask task = getHttpTask();
        if (task == null) return false;
        // An empty local list leaves nothing to look up, so the flags are cleared and the loading
        // view hides.
        if (TextUtils.isEmpty(jsonPlayRecordList)) {
            resetRequestFlag();
            return false;
        }

        final HttpParams params = PlayRecordUtil.createParams();
        // Here isFilter is always sent, in the body with the local records' JSON, and the reply
        // goes to PlayRecordPresenter$2 as a local result.
        params.put("isFilter", PlayRecordUtil.toFilterValue(filterSelected), HttpParams.Type.BODY);
        params.put("playList", jsonPlayRecordList, HttpParams.Type.BODY);
        params.put("isInteract", 1);

        task.setCacheEnabled(true).startTask("http://history-bz.example/playHistory/v3/getHistoryInfo", params,
                new PlayRecordPresenter$2(this));
        return true;
    }

    @WithTryCatchRuntime
    private boolean requestPlayRecordMerge(@Nullable String jsonPlayRecordList) {
        final HttpTask task = getHttpTask();
        if (task == null) return false;
        if (TextUtils.isEmpty(jsonPlayRecordList)) return false;

        // The pending flag is raised only when the request is about to go out, so a missing task
        // or empty list leaves it false and the merge does not wait for it.
        playMergePending = true;
        final HttpParams params = PlayRecordUtil.createParams();
        params.put("playList", jsonPlayRecordList, HttpParams.Type.BODY);
        task.setCacheEnabled(true).startTask("http://history-person.example/playHistory/v2/add", params,
                new MessageHttpCallback(this, MSG_MERGE_PLAY));
        return playMergePending;
    }

    @WithTryCatchRuntime
    private boolean requestFavoriteRecordMerge(@Nullable String jsonFavoriteRecordList) {
        final HttpTask task = getHttpTask();
        if (task == null) return false;
        if (TextUtils.isEmpty(jsonFavoriteRecordList)) return false;

        // Same pattern as the play-record merge, sending the favorites with type "favorite"; the
        // callback carries MSG_MERGE_FAVORITE.
        favoriteMergePending = true;
        final HttpParams params = PlayRecordUtil.createParams();
        params.put("type", "favorite", HttpParams.Type.BODY);
        params.put("list", jsonFavoriteRecordList, HttpParams.Type.BODY);
        task.setCacheEnabled(true).startTask("http://mobile-api.example/user/sync", params,
                new MessageHttpCallback(this, MSG_MERGE_FAVORITE));
        return favoriteMergePending;
    }

    @WithTryCatchRuntime
    private void onFilterClicked(@Nullable final PlayRecordItemFilter item) {
        if (item == null) return;
        // filterChanged marks the toggle as unconfirmed so a null reply can undo it in
        // revertFilterSwitch; filterEnabled is forced on so the request carries isFilter.
        filterChanged = true;
        HPPlayRecordEvent.newInstance(AppContext.getContext()).sendFilterClick(item.isChecked() ? 1 : 0);
        filterEnabled = true;
        requestRecordRefresh(item.isChecked());
    }

    @WithTryCatchRuntime
    private void handleMsgSessionChanged() {
        // On login the merge flags are reset, merging is raised and local records are read with
        // FetchRecordPageRunnable; the merging branch of handleMsgLoadLocalPlayRecord handles a
        // local result that arrives with neither refreshing nor loadingMore set.
        if (!loggedIn && UserManager.isLogin()) {
            loggedIn = true;
            // A login during a running merge only updates loggedIn.
            if (!merging) {
                playMergePending = false;
                favoriteMergePending = false;
                playMergeDone = false;
                favoriteMergeDone = false;
                merging = true;
                toggleLoadingView();
                ThreadManager.getCommonExecutorService().execute(new FetchRecordPageRunnable(this, true));
            }
        } else if (loggedIn && !UserManager.isLogin()) {
            loggedIn = false;
            requestRecordRefresh(savedFilter);
        } else {
            // No transition: return without telling the view.
            return;
        }
        final PlayRecordView view = getView();
        if (view != null) view.onLoginChanged(loggedIn);
    }

    @WithTryCatchRuntime
    private void handleMsgLoadLocalPlayRecord(@Nullable ResultLoadPlayRecordFromDB result) {
        // With no refresh or load-more running, the result matters only to a merge. merging is
        // cleared, and the view is asked to merge when either JSON list is non-empty; otherwise
        // the list is refreshed. Without merging the result is dropped.
        if (!refreshing && !loadingMore) {
            if (merging) {
                merging = false;
                toggleLoadingView();
                if (result != null && (!TextUtils.isEmpty(result.jsonPlayRecordList) || !TextUtils.isEmpty(result.jsonFavoriteRecordList))) {
                    final PlayRecordView view = getView();
                    if (view == null) return;
                    view.requestMerge(result.jsonPlayRecordList, result.jsonFavoriteRecordList);
                } else {
                    requestRecordRefresh(savedFilter);
                }
            }
            return;
        }
        // No local records: a refresh shows an empty list, the filter choice is committed and
        // saved, and the flags are cleared while currentPage stays as it was.
        if (result == null || TextUtils.isEmpty(result.jsonPlayRecordList)) {
            final PlayRecordView view = getView();
            if (view != null && refreshing) {
                view.onRecordRefreshed(null, null);
            }
            savedFilter = filterSelected;
            if (filterEnabled || filterChanged) saveFilter();
            resetRequestFlag();
            return;
        }
        // Offline, the stored entries are shown as they are, without the server lookup; the
        // finally block still updates the page and the view if building the list throws.
        if (!NetworkUtil.isNetworkAvailable()) {
            List<PlayRecordItem> list = null;
            try {
                if (result.records != null && !result.records.isEmpty()) {
                    list = new ArrayList<>();
                    for (final PlayRecordEntityV3.PlayListEntity entity : result.records) {
                        if (entity == null) continue;
                        final PlayRecordItemRecord item = new PlayRecordItemRecord();
                        item.setEntity(entity);
                        list.add(item);
                    }
                }
            } finally {
                // currentPage becomes 0 on refresh and result.page on load-more.
                if (refreshing) {
                    currentPage = 0;
                } else if (loadingMore) {
                    currentPage = result.page;
                }
                final PlayRecordView view = getView();
                if (view != null) {
                    if (refreshing) {
                        view.onRecordRefreshed(list, null);
                    } else if (loadingMore) {
                        view.onRecordLoadedMore(list, null);
                    }
                }
                resetRequestFlag();
            }
        } else {
            // Online, the page number waits in loadedPage and is committed by handleMsgPlayRecord
            // when the history-info reply is handled.
            loadedPage = result.page;
            requestHistoryInfo(result.jsonPlayRecordList);
        }
    }

    @WithTryCatchRuntime
    final void handleMsgPlayRecord(boolean isLocal, @Nullable PlayRecordEntityV3 entity) {
        // A null reply counts as failure: an unconfirmed filter toggle is undone, a local page
        // number is still committed, and the view gets no list.
        if (entity == null) {
            revertFilterSwitch();
            if (isLocal) {
                if (refreshing) {
                    currentPage = 0;
                } else if (loadingMore) {
                    currentPage = loadedPage;
                }
            }
            resetRequestFlag();
            return;
        }

        List<PlayRecordItem> list = null;
        try {
            // An empty page returns early, but the finally block still commits the filter and
            // calls the view with a null list; a server page also sets emptyRefresh to stop later
            // load-more.
            if (entity.data == null || entity.data.playList == null || entity.data.playList.isEmpty()) {
                if (!isLocal) emptyRefresh = true;
                return;
            }

            // Only server pages move the beforeTime cursor; a page whose lastRecondTime is T makes
            // the next load-more ask for records before T.
            if (!isLocal) lastRecordTime = entity.data.lastRecondTime;
            list = new ArrayList<>();
            for (final PlayRecordEntityV3.PlayListEntity item : entity.data.playList) {
                if (item == null) continue;
                final PlayRecordItemRecord itemRecord = new PlayRecordItemRecord();
                itemRecord.setEntity(item);
                list.add(itemRecord);
            }
        } finally {
            // Any non-null reply commits the pending filter choice and persists it once filtering
            // is enabled or was toggled.
            if (savedFilter != filterSelected) savedFilter = filterSelected;
            if (filterEnabled || filterChanged) saveFilter();
            final PlayRecordView view = getView();
            if (view != null) {
                // The flags still tell which request this reply answers, so they are read here
                // before resetRequestFlag clears them.
                if (refreshing) {
                    view.onRecordRefreshed(list, entity);
                } else if (loadingMore) {
                    view.onRecordLoadedMore(list, entity);
                }
            }
            if (isLocal) {
                if (refreshing) {
                    currentPage = 0;
                } else if (loadingMore) {
                    currentPage = loadedPage;
                }
            }
            resetRequestFlag();
        }
    }

    @WithTryCatchRuntime
    private void handleMsgRemoveLocalPlayRecord() {
        // Local removal reports success with no message, so the default success toast is shown.
        handleRecordRemove(true, null);
    }

    @WithTryCatchRuntime
    private void handleMsgPlayRecordDelete(@Nullable Result<JsonVoid> alertData) {
        String errMsg = null;
        // Only an ErrorResult carries a server message; success needs a non-null result whose
        // isSuccess is true.
        if (alertData != null && alertData instanceof ErrorResult) {
            errMsg = ((ErrorResult) alertData).getErrorMessage();
        }
        handleRecordRemove(alertData != null && alertData.isSuccess(), errMsg);
    }

    @WithTryCatchRuntime
    private void handleMsgMergePlay(@Nullable Result<JsonVoid> result) {
        try {
            // A successful play merge runs MergePlayDoneRunnable on the common executor; the
            // finally block releases the result, clears the pending flag and lets
            // handleMergeRecord check whether the favorite reply is still outstanding.
            if (result != null && result.isSuccess()) {
                playMergeDone = true;
                ThreadManager.getCommonExecutorService().execute(new MergePlayDoneRunnable());
            } else {
                playMergeDone = false;
            }
        } finally {
            if (result != null) result.release();
            playMergePending = false;
            handleMergeRecord();
        }
    }

    @WithTryCatchRuntime
    private void handleMsgMergeFavorite(@Nullable Result<JsonVoid> result) {
        try {
            // Mirrors handleMsgMergePlay for the favorite merge.
            if (result != null && result.isSuccess()) {
                favoriteMergeDone = true;
                ThreadManager.getCommonExecutorService().execute(new MergeFavoriteDoneRunnable());
            } else {
                favoriteMergeDone = false;
            }
        } finally {
            if (result != null) result.release();
            favoriteMergePending = false;
            handleMergeRecord();
        }
    }

    @WithTryCatchRuntime
    private void handleMergeRecord() {
        // wait until both merge requests have returned
        if (playMergePending || favoriteMergePending) return;

        // Both replies are in, whatever their outcome: merging ends and the list is refreshed with
        // the committed filter, e.g. a failed play merge and a successful favorite merge still
        // lead to one refresh.
        merging = false;
        toggleLoadingView();
        requestRecordRefresh(savedFilter);
    }

    @WithTryCatchRuntime
    private void handleRecordRemove(boolean isSuccess, @Nullable String msg) {
        // A server message, when present, replaces the default success or failure toast.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show(isSuccess ? R.string.play_record_toast_delete_success : R.string.play_record_toast_delete_failure);
        } else {
            ToastUtils.show(msg);
        }

        // The view hears of the removal only on success; removing is cleared by resetRequestFlag.
        if (isSuccess) {
            final PlayRecordView view = getView();
            if (view == null) return;
            view.onRecordRemoved();
        }
        resetRequestFlag();
    }

    @WithTryCatchRuntime
    private void revertFilterSwitch() {
        // Acts only on an unconfirmed toggle: filterEnabled is restored from the stored setting
        // and the view is told to undo the switch.
        if (!filterChanged) return;
        filterChanged = false;
        filterEnabled = PlayRecordUtil.hasFilterSetting();
        final PlayRecordView view = getView();
        if (view == null) return;
        view.onFilterReverted();
    }

    @MainThread
    @WithTryCatchRuntime
    private void resetRequestFlag() {
        // merging is not cleared here; handleMergeRecord and handleMsgLoadLocalPlayRecord end it.
        refreshing = false;
        loadingMore = false;
        removing = false;
        filterChanged = false;
        toggleLoadingView();
    }

    @MainThread
    @WithTryCatchRuntime
    private void toggleLoadingView() {
        final PlayRecordView view = getView();
        if (view == null) return;
        view.showLoading(isRequesting());
    }

    @WithTryCatchRuntime
    final void checkReportUeecPageLoadFailed(int httpCode, String msg, HttpTraceObject traceObject) {
        // Reports only when a trace object exists and the view is still attached; the report joins
        // the trace's HTTP status and final URL with the given code and message.
        if (traceObject == null || getView() == null) {
            return;
        }

        final PageLoadFailedData playLoadFailedInfo = new PageLoadFailedData(
                traceObject.getHttpStatus(), httpCode, msg, traceObject.getFinalUrl());

        ErrorReporter.report("", playLoadFailedInfo.createParams());
    }

    /**
     * Result of a local read: the page number, parsed records for offline display, and the same
     * records as JSON for the history-info request; jsonFavoriteRecordList feeds the merge after
     * login.
     */
    protected static final class ResultLoadPlayRecordFromDB {

        public int page;
        public List<PlayRecordEntityV3.PlayListEntity> records;
        public String jsonPlayRecordList;
        public String jsonFavoriteRecordList;
    }
}
