/*
 * Drives a favorites list screen: it opens a chosen item in one of three player screens and loads
 * pages of the list. Logged-in users get the list from a remote call. Logged-out users first have
 * locally synced data read, and that data is then sent with the request. Every result, empty or
 * failed, passes through updateLoggedCollectView or updateUnLoggedCollectView, which push the data
 * to the view and reset its bottom bar and edit mode. Server responses then go to
 * checkReportUeecPageLoadFailed. Any page number other than 1 is treated as a load-more append.
 */
package com.cyvenor.ui.me.collect;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AnalyticsTracker;
import com.rallerel.imgo.entity.CollectListForLoggedEntity;
import com.rallerel.imgo.entity.CollectListForUnLoggedEntity;
import com.rallerel.imgo.entity.UserCollectItem;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.UserVideoCollectUtil;
import com.rallerel.mpdt.report.ErrorReporter;
import com.rallerel.mpdt.data.PageLoadReport;
import com.rallerel.player.utils.DecodeUtil;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpTraceObject;
import com.cyvenor.ui.channel.immersive.ImmersivePlayActivity;

/**
 * 我的收藏
 *
 */
final class MeCollectContentPresenter extends BasePresenter<CollectView> {
    public static final byte DEFAULT_FLAG = 1;

    public MeCollectContentPresenter(@NonNull CollectView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Picks the route from the item's fields. A vType of 2 makes item.pid the plid, a vType of 1
     * makes it the clipid, and any other value leaves both null. Example: contentType 0, vType 2,
     * pid "123", decode type 6 and a live network lead to ImmersivePlayActivity. The same item
     * offline falls through to the VOD player page. A null item opens nothing.
     */
    public void playCollectItem(@NonNull Context context, @Nullable UserCollectItem item) {
        if (null == item) {
            return;
        }
        String vid = item.vid;
        int vType = item.vType;
        String pid = null;
        String clipid = null;
        if (2 == vType) {
            pid = item.pid;
        } else if (1 == item.vType) {
            clipid = item.pid;
        }
        // contentType 1 wins before any pid, decode or network check is made.
        if (item.contentType == 1) {
            // play_millis is watchTime multiplied by 1000. The interactive route and the VOD route
            // pass the same extras and differ only in path.
            new RouterBuilder().withPath("/mgtv/InteractVodActivity")
                    .with("videoid", vid)
                    .with("plid", pid)
                    .with("clipid", clipid)
                    .with("comment_id", -1L)
                    .with("play_millis", item.watchTime * 1000)
                    .with("report_fpn", "8107")
                    .build().navigateFrom(context);
        } else if (!TextUtils.isEmpty(pid) && !"0".equals(pid)
                && DecodeUtil.getDecodeType() == 6 && NetworkUtil.isConnected()) {
            // Pending analytics are sent only on this immersive path, before the activity starts.
            AnalyticsTracker.getInstance().sendPending();
            ImmersivePlayActivity.start(context, vid, pid);
        } else {
            new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                    .with("videoid", vid)
                    .with("plid", pid)
                    .with("clipid", clipid)
                    .with("comment_id", -1L)
                    .with("play_millis", item.watchTime * 1000)
                    .with("report_fpn", "8107")
                    .build().navigateFrom(context);
        }
    }

    /**
     * 获取收藏列表
     *
     * @param isLogin  是否登录
     * @param type     视频类型
     * @param pageNo   页码
     * @param pageSize 每页数量
     * @return 是否已发起请求
     */
    @WithTryCatchRuntime
    public boolean requestCollectWithType(@NonNull final Context context, final boolean isLogin, final int type, final int pageNo, final int pageSize) {
        // Without an HttpTask no request is made. A null-data update is still posted to the UI
        // handler, so the view gets a result, and the method reports false.
        final HttpTask task = getTask();
        if (task == null) {
            UiHandler handler = getHandler();
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isLogin) {
                            updateLoggedCollectView(pageNo != 1, null);
                        } else {
                            updateUnLoggedCollectView(pageNo != 1, null);
                        }
                    }
                });
            }
            return false;
        } else {
            if (isLogin) { //登录态
                UserVideoCollectUtil.getCollectList(task, new ImgoHttpCallBack<CollectListForLoggedEntity>() {//登录态获取数据
                    @Override
                    public void success(CollectListForLoggedEntity data) {
                        updateLoggedCollectView(pageNo != 1, data);
                        CollectView collectView = getView();
                        // A success with null data counts as code 200 with an empty message for
                        // the report check.
                        int code = data != null ? data.code : 200;
                        String msg = data != null ? data.msg : "";
                        checkReportUeecPageLoadFailed(code, msg, getTraceObject());
                    }

                    // Cached previews are ignored, so only a network success or failure updates
                    // the list.
                    @Override
                    public void previewCache(CollectListForLoggedEntity data) {
                        // 缓存数据不展示
                    }

                    @Override
                    public void failed(@Nullable CollectListForLoggedEntity data, int errorType, int errorCode, @Nullable String msg, @Nullable Throwable throwable) {
                        // On failure the list is still updated with whatever data arrived, which
                        // may be null. The errorCode, not a body code, is then passed to the
                        // report check.
                        super.failed(data, errorType, errorCode, msg, throwable);
                        updateLoggedCollectView(pageNo != 1, data);
                        checkReportUeecPageLoadFailed(errorCode, msg, getTraceObject());
                    }
                }, type, pageNo, pageSize);
            } else { //未登录状态
                // Logged-out path. Only a sync result code of 4096 continues. Any other code
                // leaves the view without an update.
                UserVideoCollectUtil.collectLocalSyncData(context, new UserVideoCollectUtil.SyncResultCallback() {
                    @Override
                    public void onResult(int code, Object... data) {
                        if (code == 4096) {
                            String tMid = null;
                            String followData = null;
                            // data[0] is read as tMid and data[1] as followData. Missing entries
                            // stay null.
                            if (data != null) {
                                if (data.length > 0) {
                                    tMid = (String) data[0];
                                }
                                if (data.length > 1) {
                                    followData = (String) data[1];
                                }
                            }
                            //数据为空，直接展示空页面，无需请求接口
                            if (TextUtils.isEmpty(followData)) {
                                UiHandler handler = getHandler();
                                if (handler != null) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateUnLoggedCollectView(pageNo != 1, null);
                                        }
                                    });
                                }
                                return;
                            }
                            // followData and tMid from the local sync are sent in place of page
                            // numbers; pageNo only sets the load-more flag.
                            UserVideoCollectUtil.getPreCollectList(task, new ImgoHttpCallBack<CollectListForUnLoggedEntity>() {
                                @Override
                                public void success(CollectListForUnLoggedEntity data) {
                                    updateUnLoggedCollectView(pageNo != 1, data);
                                    int code = data != null ? data.code : 200;
                                    String msg = data != null ? data.msg : "";
                                    checkReportUeecPageLoadFailed(code, msg, getTraceObject());
                                }

                                @Override
                                public void previewCache(CollectListForUnLoggedEntity data) {
                                    // 缓存数据不展示
                                }

                                @Override
                                public void failed(@Nullable CollectListForUnLoggedEntity data, int errorType, int errorCode, @Nullable String msg, @Nullable Throwable throwable) {
                                    super.failed(data, errorType, errorCode, msg, throwable);
                                    updateUnLoggedCollectView(pageNo != 1, data);
                                    checkReportUeecPageLoadFailed(errorCode, msg, getTraceObject());
                                }

                            }, type, followData, tMid);
                        }
                    }
                });
            }
            // True means a path was started, not that a network request will follow. The
            // logged-out path can still end on an empty local sync.
            return true;
        }
    }

    /**
     * Skips silently when no view is attached. isEmpty is read after updateLoggedList, so the
     * bottom bar reflects the list just applied. Each refresh also leaves edit mode.
     */
    private void updateLoggedCollectView(boolean isLoadMore, @Nullable CollectListForLoggedEntity data) {
        CollectView collectView = getView();
        if (collectView != null) {
            collectView.updateLoggedList(isLoadMore, data);
            if (collectView.isEmpty()) {
                collectView.hideBottomLayout();
            } else {
                collectView.showBottomLayout();
            }
            collectView.exitEditMode();
        }
    }

    /**
     * Same steps as updateLoggedCollectView, for the logged-out entity type.
     */
    private void updateUnLoggedCollectView(boolean isLoadMore, @Nullable CollectListForUnLoggedEntity data) {
        CollectView collectView = getView();
        if (collectView != null) {
            collectView.updateUnLoggedList(isLoadMore, data);
            if (collectView.isEmpty()) {
                collectView.hideBottomLayout();
            } else {
                collectView.showBottomLayout();
            }
            collectView.exitEditMode();
        }
    }

    /**
     * Sends a PageLoadReport under an empty key only when a trace object and a view exist and the
     * list is not empty. It carries the HTTP status, the given code and message, and the final
     * URL. Successes call it too, so the code alone does not gate reporting.
     */
    @WithTryCatchRuntime
    final void checkReportUeecPageLoadFailed(int code, String info, HttpTraceObject traceObject) {
        CollectView collectView = getView();
        if (traceObject != null && collectView != null && !collectView.isEmpty()) {
            ErrorReporter.report("", new PageLoadReport(traceObject.getHttpStatus(), code, info, traceObject.getFinalUrl()).build());
        }
    }
}
