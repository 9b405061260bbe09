/*
 * Keeps locally stored favourites in step with the server and reports the server's update info to
 * a listener. checkSyncCollect runs SyncRunnable on a background executor. SyncRunnable turns
 * local records into sync entities, serialises them to JSON and hands them to requestSyncCollect;
 * on success the local collect cache is cleared in the background. The volatile syncing flag is
 * raised before the work starts and lowered on every exit path, so calls made while a sync is in
 * flight are ignored. fetchUpdateInfo cancels an earlier request that is still running before it
 * starts a new one.
 */
package app.me.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.me.data.CollectUpdateInfoEntity;
import com.rallerel.oversea.me.data.LocalCollectSyncEntity;
import com.cyvenor.task.http.HttpParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.bridge.LoginFacade;
import app.data2.DownloadRecord;
import app.http.trace.ReservedStub;
import json.JsonUtils;
import app.safe.FavoriteUtil;
import app.util7.Logger2;

/**
 * 收藏数据同步
 *
 */
public class CollectSyncViewModel extends BaseViewModel {
    /**
     * Handle of the last update-info request, kept so a newer call can cancel it.
     */
    public            ReservedStub            updateInfoRequest;
    /**
     * 收藏更新信息回调
     */
    public            WeakReference<UpdateInfoListener> listenerRef;
    /**
     * True from the start of a sync until the request finishes or fails, the payload turns out
     * empty, or the runnable throws.
     */
    public volatile   boolean                           syncing;

    /**
     * The listener is held weakly so this object does not keep it alive.
     */
    public CollectSyncViewModel(UpdateInfoListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    public void checkSyncCollect() {
        // A sync starts only for a logged-in user with no sync already in progress.
        boolean needSync = LoginFacade.isLogin() && !syncing;
        if (needSync) {
            syncing = true;
            ThreadManager.getCommonExecutorService().execute(new SyncRunnable());
        }
    }

    /**
     * 在后台清除本地收藏缓存
     */
    public final void syncInBackground() {
        ThreadManager.getCommonExecutorService().execute(() -> {
            FavoriteUtil.clearCollectCache();
        });
    }

    /**
     * 将本地收藏数据同步到服务端
     *
     * @param collectListStr 本地收藏列表的 JSON
     */
    public void requestSyncCollect(String collectListStr) {
        // SyncRunnable passes an empty string when there are no local favourites, so no request is
        // sent and the flag is lowered here.
        if (TextUtils.isEmpty(collectListStr)) {
            syncing = false;
            return;
        }
        // 同步到服务器
        String requestUrl = "https://collect.glb.cyvenor.com/collect/syncList";

        HttpParams params = new ImgoHttpParams();
        // The serialised list travels in the request body.
        params.put("collectData", collectListStr, HttpParams.Type.BODY);

        ImgoHttpCallBack<Object> callBack = new ImgoHttpCallBack<Object>() {
            @Override
            public void success(Object data) {
                Logger2.error("checkSyncCollect", "requestSyncCollect result success");
                syncing = false;
                // The local cache is cleared only after the server has accepted the data.
                syncInBackground();
            }

            @Override
            public void failed(@Nullable Object data, int errCategory, int errCode
                                                              , @Nullable String errMsg, @Nullable Throwable error) {
                super.failed(data, errCategory, errCode, errMsg, error);
                Logger2.error("checkSyncCollect", "requestSyncCollect result failed");
                // On failure the local data stays in place, so a later checkSyncCollect sends it
                // again.
                syncing = false;
            }
        };
        getRequestStarter().prepare(true)
                .request(requestUrl, params, callBack);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // With the reference gone, the null checks in the callbacks stop any later result from
        // reaching the listener.
        listenerRef = null;
    }

    /**
     * 获取收藏更新信息
     */
    public void fetchUpdateInfo() {
        if (updateInfoRequest != null) {
            // A still-running earlier request is cancelled so that only the newest result reaches
            // the listener.
            boolean valid = getRequestStarter().isRunning(updateInfoRequest, true);
            if (valid) {
                getRequestStarter().cancel(updateInfoRequest);
            }
        }

        boolean needFetch = LoginFacade.isLogin();
        if (!needFetch) {
            // When logged out, the listener gets an empty entity at once and no request is made.
            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.get().onUpdateInfo(new CollectUpdateInfoEntity());
            }
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        updateInfoRequest = getRequestStarter().prepare(true)
                .request("https://collect.glb.cyvenor.com/collect/getUpdateInfo", params, new ImgoHttpCallBack<CollectUpdateInfoEntity>() {
                    @Override
                    public void success(CollectUpdateInfoEntity result) {
                        if (listenerRef != null && listenerRef.get() != null) {
                            listenerRef.get().onUpdateInfo(result);
                        }
                    }

                    @Override
                    public void failed(@Nullable CollectUpdateInfoEntity result, int errCategory, int errCode
                                                                        , @Nullable String errMsg, @Nullable Throwable error) {
                        // Failure also hands the listener an empty entity, so it gets an answer
                        // from either outcome.
                        super.failed(result, errCategory, errCode, errMsg, error);
                        if (listenerRef != null && listenerRef.get() != null) {
                            listenerRef.get().onUpdateInfo(new CollectUpdateInfoEntity());
                        }
                    }
                });
    }


    public interface UpdateInfoListener {
        void onUpdateInfo(CollectUpdateInfoEntity entity);
    }

    /**
     * Background body of a sync. It reads the local favourite records and builds the JSON payload,
     * then calls requestSyncCollect.
     */
    public final class SyncRunnable implements Runnable {

        @Override
        public void run() {

            try {
                List<DownloadRecord> collectItems = FavoriteUtil.getVideoCollects();

                // 本地没有收藏数据，传递空字符串
                String collectListStr = "";

                if (collectItems != null && !collectItems.isEmpty()) {
                    List<LocalCollectSyncEntity> items = new ArrayList<>();
                    for (int i = 0; i < collectItems.size(); i++) {
                        DownloadRecord collectItem = collectItems.get(i);
                        // Null records are skipped rather than sent.
                        if (collectItem == null) {
                            continue;
                        }
                        LocalCollectSyncEntity item = new LocalCollectSyncEntity();
                        // A value that does not parse, such as "abc", leaves the field at its
                        // default and the record is still sent.
                        try {
                            // title中存储pid
                            item.pid = Integer.parseInt(collectItem.getTitle());
                        } catch (Exception ignored) {
                        }
                        try {
                            // filePath中存储vid
                            item.vid = Integer.parseInt(collectItem.getFilePath());
                        } catch (Exception ignored) {
                        }
                        // The record's progress and thumbnail fields are reused to carry vType and
                        // createTime.
                        item.vType = collectItem.getProgress();
                        item.createTime = collectItem.getThumbnail();

                        items.add(item);
                    }

                    collectListStr = JsonUtils.toJson(items);
                }

                Logger2.error("checkSyncCollect", "collectListStr = " + collectListStr);

                requestSyncCollect(collectListStr);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception lowers the flag so a later check can start a new sync.
                syncing = false;
            }
        }
    }
}
