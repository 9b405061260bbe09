/*
 * Static helpers for the video collect feature. They send collect, cancel, delete, clear, query
 * and sync requests through an HttpClient, keep guest collects on the device, gather local play
 * and collect records into JSON for syncing, check notification permission and build a guide
 * popup. Each request helper fills an ImgoHttpParams, calls prepare(true) on the client and hands
 * the callback to request; with a null client it does nothing, so the callback is never called.
 * Local-store work runs on ThreadManager's common executor, and fetchLocalSyncData reports back on
 * that thread. createCollectGuidePopup leaves placement and timed removal to
 * CollectGuidePositioner and the two listener classes.
 */
package com.rallerel.oversea.lansaza.kandan;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.database.dao3.PlayRecordEntityDBDao;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.widget.SafePopupWindow;
import com.rallerel.oversea.lansaza.entity.kandan.LocalCollectSyncEntity;
import com.rallerel.oversea.lansaza.entity.kandan.LocalPlayHistorySyncEntity;
import com.rallerel.oversea.lansaza.entity.kandan.UserCollectItem;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.http.trace.HttpClient;

import app.data2.DownloadRecord;
import app.data2.FavoriteRecord;
import app.data2.VideoPlayInfo;

import app.core.AppContext;
import app.database.DatabaseManager;
import app.user.favorites.UserLocalDataManager;
import lib.base.core.data.entity.VideoCollectItem;
import weaving.JoinPointFactory;
import conversion.ArgConverter;
import json.JsonUtils;

import org.aspectj.lang.JoinPoint;

public class UserVideoCollectUtil {

    /**
     * Describes showCollectGuide for the join points it builds; the static initializer sets it
     * once.
     */
    public static JoinPoint.StaticPart showCollectGuideStaticPart;

    static {
        initStaticPart();
    }

    /**
     * These are the local collect types chosen by addLocalCollect: SECOND_TYPE when a pid is
     * given, FIRST_TYPE when only a cid is given, THIRD_TYPE when neither is.
     */
    public static final int FIRST_TYPE = 1;
    public static final int SECOND_TYPE = 2;
    public static final int THIRD_TYPE = 3;

    public static void addCollect(@NonNull HttpClient httpClient, @NonNull HttpCallBack callBack,
                                  @Nullable String pid, @Nullable String cid, @Nullable String vid) {
        // All three ids are passed to put even when null or empty; preAddCollect instead leaves
        // empty ones out.
        if (httpClient != null) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("vid", vid);
            params.put("cid", cid);
            params.put("pid", pid);
            String url = "https://collect.service.example/collect/add";
            httpClient.prepare(true).request(url, params, callBack);
        }
    }

    public static void removeCollect(@NonNull HttpClient httpClient, @NonNull HttpCallBack callBack,
                                     @Nullable String pid, @Nullable String cid, @Nullable String vid) {
        if (httpClient != null) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("vid", vid);
            params.put("cid", cid);
            params.put("pid", pid);
            String url = "https://collect.service.example/collect/remove";
            httpClient.prepare(true).request(url, params, callBack);
        }
    }

    /**
     * The answer of a collect or cancel request in the listener form of the immersive list.
     */
    public interface UserVideoCollectListener {
        void cancelSuccess();

        void cancelFailed(String errorMsg);

        void collectSuccess();

        void collectFailed(String errorMsg);
    }

    /**
     * Wraps the listener in a CollectListenerCallBack with collect set, so the answer comes back
     * as collectSuccess or collectFailed.
     */
    public static void addCollect(@NonNull HttpClient httpClient, @NonNull UserVideoCollectListener listener,
                                  @Nullable String pid, @Nullable String cid, @Nullable String vid) {
        addCollect(httpClient, new CollectListenerCallBack(listener, true), pid, cid, vid);
    }

    /**
     * Same as the listener form of addCollect, but with collect unset, so the answer arrives as
     * cancelSuccess or cancelFailed.
     */
    public static void cancelCollect(@NonNull HttpClient httpClient, @NonNull UserVideoCollectListener listener,
                                     @Nullable String pid, @Nullable String cid, @Nullable String vid) {
        removeCollect(httpClient, new CollectListenerCallBack(listener, false), pid, cid, vid);
    }

    /**
     * A guest's collect stays on the device, under the playlist, else the clip, else the video.
     */
    public static void addLocalCollect(@Nullable HttpClient httpClient, @NonNull UserVideoCollectListener listener,
                                       @Nullable String pid, @Nullable String cid, @Nullable String vid) {
        VideoCollectItem item = new VideoCollectItem();
        item.videoId = vid;
        // Example: pid "12" and cid "34" give type 2 with collectId "12"; an empty pid and cid
        // "34" give type 1 with "34"; both empty give type 3 with an empty collectId. videoId is
        // always vid.
        item.type = !TextUtils.isEmpty(pid) ? SECOND_TYPE : !TextUtils.isEmpty(cid) ? FIRST_TYPE : THIRD_TYPE;
        item.collectId = item.type == SECOND_TYPE ? pid : item.type == FIRST_TYPE ? cid : "";
        // The item goes to UserLocalDataManager and collectSuccess follows at once on the calling
        // thread, with no network request and no failure path.
        UserLocalDataManager.getInstance(AppContext.getContext()).add(item);
        listener.collectSuccess();
    }

    /**
     * Adapts HttpCallBack to UserVideoCollectListener; the collect flag picks which pair of
     * listener methods receives the answer.
     */
    private static final class CollectListenerCallBack extends HttpCallBack<Object> {
        private final UserVideoCollectListener listener;
        private final boolean collect;

        CollectListenerCallBack(UserVideoCollectListener listener, boolean collect) {
            this.listener = listener;
            this.collect = collect;
        }

        @Override
        public boolean acceptNullResult() {
            return true;
        }

        @Override
        public void success(Object result) {
            if (collect) {
                listener.collectSuccess();
            } else {
                listener.cancelSuccess();
            }
        }

        @Override
        public void failed(int httpStatus, int code, @Nullable String message, @Nullable Throwable throwable) {
            if (collect) {
                listener.collectFailed(message);
            } else {
                listener.cancelFailed(message);
            }
        }
    }

    public static void deleteCollect(@NonNull HttpClient httpClient, @NonNull HttpCallBack callBack,
                                     @NonNull String id) {
        // Because the request hands over the whole answer, callBack's result type must match that
        // wrapper rather than only its data part.
        if (httpClient != null) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("id", id);
            String url = "https://collect.service.example/collect/delete";
            // Its answer's entity is the whole answer (code, msg, data).
            httpClient.prepare(true).setHttpWholeResponse(true).request(url, params, callBack);
        }
    }

    public static void clearCollect(@NonNull HttpClient httpClient, @NonNull HttpCallBack callBack,
                                    @NonNull String type) {
        if (httpClient != null) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("type", type);
            String url = "https://collect.service.example/collect/clear";
            httpClient.prepare(true).request(url, params, callBack);
        }
    }

    public static void checkIsCollect(@NonNull HttpClient httpClient, @NonNull HttpCallBack callBack,
                                      @Nullable String pid, @Nullable String cid, @Nullable String vid) {
        if (httpClient != null) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("vid", vid);
            params.put("cid", cid);
            params.put("pid", pid);
            String url = "https://collect.service.example/collect/isCollect";
            httpClient.prepare(true).request(url, params, callBack);
        }
    }

    /**
     * No parameters are sent, and as with deleteCollect the answer is delivered whole.
     */
    public static void getCollectTabs(@NonNull HttpClient httpClient, @NonNull HttpCallBack callBack) {
        if (httpClient != null) {
            ImgoHttpParams params = new ImgoHttpParams();
            String url = "https://collect.service.example/collect/tab";
            // Its answer's entity is the whole answer (code, msg, data).
            httpClient.prepare(true).setHttpWholeResponse(true).request(url, params, callBack);
        }
    }

    public static void getCollectList(@NonNull HttpClient httpClient, @NonNull HttpCallBack callBack,
                                      int type, int pageIndex, int pageSize) {
        if (httpClient != null) {
            ImgoHttpParams params = new ImgoHttpParams();
            // type, page and pageSize go out as given, with platform fixed at 12 and isInteract at
            // Constants2.VALUE_1, that is 1.
            params.put("type", type);
            params.put("platform", 12);
            params.put("page", pageIndex);
            params.put("pageSize", pageSize);
            params.put("isInteract", Constants2.VALUE_1);
            String url = "https://collect.service.example/collect/getList";
            // Its answer's entity is the whole answer (code, msg, data).
            httpClient.prepare(true).setHttpWholeResponse(true).request(url, params, callBack);
        }
    }

    public static void getPreCollectList(@NonNull HttpClient httpClient, @NonNull HttpCallBack callBack,
                                         int type, @Nullable String collectData,
                                         @Nullable String watchRecordList) {
        // With null or empty collectData nothing is sent and callBack is never called, even when a
        // client exists.
        if (httpClient != null && !TextUtils.isEmpty(collectData)) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("type", type);
            params.put("platform", 12);
            // collectData, playData and isInteract go in the body, while type and platform use the
            // default placement of put.
            params.put("collectData", collectData, HttpParams.Type.BODY);
            params.put("playData", watchRecordList, HttpParams.Type.BODY);
            params.put("isInteract", Constants2.VALUE_1, HttpParams.Type.BODY);
            String url = "https://collect.service.example/collect/getPreList";
            httpClient.prepare(true).request(url, params, callBack);
        }
    }

    public static void syncCollectList(@NonNull HttpClient httpClient, @NonNull HttpCallBack callBack,
                                       @Nullable String collectData) {
        if (httpClient != null) {
            ImgoHttpParams params = new ImgoHttpParams();
            // collectData is sent even when null or empty, unlike in getPreCollectList.
            params.put("collectData", collectData, HttpParams.Type.BODY);
            String url = "https://collect.service.example/collect/syncList";
            httpClient.prepare(true).request(url, params, callBack);
        }
    }

    /**
     * An empty parameter set is sent.
     */
    public static void getUpdateInfo(@NonNull HttpClient httpClient, @NonNull HttpCallBack callBack) {
        if (httpClient != null) {
            ImgoHttpParams params = new ImgoHttpParams();
            String url = "https://collect.service.example/collect/getUpdateInfo";
            httpClient.prepare(true).request(url, params, callBack);
        }
    }

    /**
     * Unlike getPreCollectList, this sends even when collectData is null or empty, with both
     * values in the body.
     */
    public static void getPreUpdateInfo(@NonNull HttpClient httpClient, @NonNull HttpCallBack callBack,
                                        @Nullable String collectData, @Nullable String watchRecordList) {
        if (httpClient != null) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("collectData", collectData, HttpParams.Type.BODY);
            params.put("playData", watchRecordList, HttpParams.Type.BODY);
            String url = "https://collect.service.example/collect/getPreUpdateInfo";
            httpClient.prepare(true).request(url, params, callBack);
        }
    }

    public static void preAddCollect(@NonNull HttpClient httpClient, @NonNull HttpCallBack callBack,
                                     @Nullable String pid, @Nullable String cid, @Nullable String vid) {
        if (httpClient != null) {
            ImgoHttpParams params = new ImgoHttpParams();
            // Only non-empty ids are put, so an absent id is left out of the request rather than
            // sent empty.
            if (!TextUtils.isEmpty(vid)) {
                params.put("vid", vid);
            }
            if (!TextUtils.isEmpty(cid)) {
                params.put("cid", cid);
            }
            if (!TextUtils.isEmpty(pid)) {
                params.put("pid", pid);
            }
            String url = "https://collect.service.example/collect/preAdd";
            httpClient.prepare(true).request(url, params, callBack);
        }
    }

    @NonNull
    public static LocalPlayHistorySyncEntity toLocalPlayHistory(@NonNull VideoPlayInfo playRecord) {
        LocalPlayHistorySyncEntity result = new LocalPlayHistorySyncEntity();
        result.vid = playRecord.getSourceType();
        result.pid = playRecord.getQuality();
        result.cid = playRecord.getFrameRate();
        result.videoType = playRecord.getHdrType();
        result.watchTime = playRecord.getRotation();
        // isEnd is 1 only when getHeight equals the value just stored in watchTime; for example,
        // 3600 and 3600 give 1, while 3600 and 1200 give 0.
        result.isEnd = playRecord.getHeight() == result.watchTime ? 1 : 0;
        result.isInternationalTellaTo = playRecord.getLevel();
        return result;
    }

    /**
     * Chooses the check by SDK level. Android O and later ask the notification service through
     * reflection and fall back to areNotificationsEnabled on any Exception. N up to O use
     * areNotificationsEnabled directly. Older versions ask AppOpsManager whether
     * OP_POST_NOTIFICATION is MODE_ALLOWED for this uid and package, and answer true when the
     * reflection fails.
     */
    public static boolean isNotificationEnabled(@NonNull Context context) {

        // Android8.0以后先通过反射查询，失败时再用areNotificationsEnabled
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int uid = 0;
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            uid = appInfo.uid;

            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Class appOpsClass = notificationManager.getClass();
                Method m = appOpsClass.getDeclaredMethod("getService");
                m.setAccessible(true);
                // The object returned by getService is searched for
                // areNotificationsEnabledForPackage(String, int) and called with this package and
                // uid; a missing method or a refused call throws and lands in the fallback below.
                Object iNotificationManager = m.invoke(notificationManager);
                Class inmClass = iNotificationManager.getClass();
                Method checkOpNoThrowMethod = inmClass.getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
                checkOpNoThrowMethod.setAccessible(true);
                return (boolean) checkOpNoThrowMethod.invoke(iNotificationManager, pkg, uid);
            } catch (Exception e) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                return manager.areNotificationsEnabled();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return manager.areNotificationsEnabled();
        } else {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                // OP_POST_NOTIFICATION is static, so Field.get ignores its argument and returns
                // the op code.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (NoSuchMethodException | NoSuchFieldException |
                     InvocationTargetException | IllegalAccessException | RuntimeException | ClassNotFoundException e) {
                return true;
            }
        }
    }

    /**
     * The clearing runs later on the common executor, so the call returns before the local
     * collects are gone; a null context does nothing.
     */
    public static void refreshLocalCollect(@NonNull final Context context) {
        if (context == null) {
            return;
        }
        ThreadManager.getCommonExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // 清空本地收藏数据
                LocalDataStore.getInstance(context).clearVideoCollects();
            }
        });
    }

    /**
     * Returns at once for a null context or a null or empty list; otherwise the list is read later
     * on the executor, so the caller must not change it afterwards.
     */
    public static void saveCollectItems(@NonNull final Context context, @Nullable final List<UserCollectItem> collectItems) {
        if (context == null || collectItems == null || collectItems.isEmpty()) {
            return;
        }
        ThreadManager.getCommonExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                int size = collectItems.size();
                for (int i = 0; i < size; i++) {
                    UserCollectItem item = collectItems.get(i);
                    if (item != null) {
                        // Each non-null item's pid, vid and vType are copied into a
                        // DownloadRecord's title, filePath and progress before the record is
                        // passed to removeVideoCollect; null items are skipped.
                        DownloadRecord record = new DownloadRecord();
                        record.title = item.pid;
                        record.filePath = item.vid;
                        record.progress = item.vType;
                        LocalDataStore.getInstance(context).removeVideoCollect(record);
                    }
                }
            }
        });
    }

    /**
     * 获取同步的数据
     */
    public static void fetchLocalSyncData(@NonNull final Context context, @Nullable final ResultCallback callback) {
        // Both parts are built on the common executor and handed to callback there, not on the
        // calling thread; with a null callback the work is still done and then discarded.
        ThreadManager.getCommonExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // 1. 播放记录
                String playHistoryInfo = null;
                // Play records arrive latest first and keep that order in the JSON; with no
                // records, playHistoryInfo stays null.
                List<VideoPlayInfo> playRecordList = getPlayRecordList();
                if (playRecordList != null && !playRecordList.isEmpty()) {
                    List<LocalPlayHistorySyncEntity> result = new ArrayList<LocalPlayHistorySyncEntity>();
                    int size = playRecordList.size();
                    for (int i = 0; i < size; i++) {
                        VideoPlayInfo playRecord = playRecordList.get(i);
                        if (playRecord != null) {
                            result.add(toLocalPlayHistory(playRecord));
                        }
                    }
                    playHistoryInfo = JsonUtils.toJson(result, LocalPlayHistorySyncEntity.class);
                }

                // 2. 收藏记录
                String collectRecordInfo = null;
                // Collect records come from LocalDataStore, the store that refreshLocalCollect
                // clears.
                List<DownloadRecord> localCollectList = LocalDataStore.getInstance(context).getAllVideoCollects();
                if (localCollectList != null && !localCollectList.isEmpty()) {
                    List<LocalCollectSyncEntity> result = new ArrayList<LocalCollectSyncEntity>();
                    int size = localCollectList.size();
                    for (int i = 0; i < size; i++) {
                        DownloadRecord collect = localCollectList.get(i);
                        if (collect != null) {
                            LocalCollectSyncEntity collectSyncEntity = new LocalCollectSyncEntity();
                            // title and filePath are parsed as ints into pid and vid; a missing or
                            // non-numeric value is swallowed and leaves that field at its default,
                            // and the entity is still added.
                            try {
                                collectSyncEntity.pid = Integer.parseInt(collect.getTitle());
                            } catch (Exception e) {
                            }
                            try {
                                collectSyncEntity.vid = Integer.parseInt(collect.getFilePath());
                            } catch (Exception e) {
                            }
                            collectSyncEntity.vType = collect.getProgress();
                            collectSyncEntity.createTime = collect.getThumbnail();
                            result.add(collectSyncEntity);
                        }
                    }
                    collectRecordInfo = JsonUtils.toJson(result, LocalCollectSyncEntity.class);
                }
                if (callback != null) {
                    // The arguments are RESULT_FLAG, then the play history JSON, then the collect
                    // JSON; either JSON may be null when its source is empty.
                    callback.onResult(ResultCallback.RESULT_FLAG, playHistoryInfo, collectRecordInfo);
                }
            }
        });
    }

    /**
     * Returns records, the latest update first. Returns null when the query fails or finds none, and
     * never returns an empty list.
     */
    @Nullable
    public static List<VideoPlayInfo> getPlayRecordList() {
        List<VideoPlayInfo> list = null;
        try {
            list = DatabaseManager.getInstance(AppContext.getContext()).getPlayRecordEntityDBDao().queryBuilder()
                    .orderDesc(PlayRecordEntityDBDao.Properties.UpdateTime).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null && !list.isEmpty()) {
            return list;
        }
        return null;
    }

    @NonNull
    public static DownloadRecord toCollectItem(@NonNull FavoriteRecord collectRecord) {
        DownloadRecord record = new DownloadRecord();
        record.filePath = null;
        // Only filePath is filled: a count of 7 becomes "7", and a null count leaves it null.
        Integer count = collectRecord.count;
        if (count != null) {
            record.filePath = String.valueOf(count.intValue());
        }
        return record;
    }

    public static final SafePopupWindow createCollectGuidePopup(Context context, View root, View indicator, View showAtView,
                                                                View.OnClickListener listener, int animStyle,
                                                                JoinPoint joinPoint) {
        // A missing context, root, indicator or showAtView returns null; listener may be null.
        if (context == null || root == null || showAtView == null || indicator == null) {
            return null;
        }
        // root is measured before showing so that CollectGuidePositioner can read its measured
        // width and height when placing the popup.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        SafePopupWindow popup = new SafePopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Touches outside are allowed and the popup takes no focus, so key input stays with the
        // window beneath; the transparent background draws nothing behind root.
        popup.setOutsideTouchable(true);
        popup.setFocusable(false);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setAnimationStyle(animStyle);
        // Tapping the guide dismisses it before calling listener.
        root.setOnClickListener(new ClickDismissListener(popup, listener));
        // Showing is posted to the anchor's queue, so the returned popup is not yet showing;
        // placement, following the anchor and the five-second dismiss all start from there.
        showAtView.post(new CollectGuidePositioner(context, showAtView, popup, root));
        return popup;
    }

    /**
     * Gives the arguments, the boxed animStyle and a join point made from
     * showCollectGuideStaticPart to LibTryCatchRuntimeAspect.excuteWithTryCatch, and returns its
     * result cast to SafePopupWindow.
     */
    @Nullable
    @WithTryCatchRuntime
    public static SafePopupWindow showCollectGuide(
            @NonNull Context context, @NonNull View root, @NonNull View indicator,
            @NonNull View showAtView, @Nullable View.OnClickListener listener, int animStyle
    ) throws Throwable {
        // 通过切面执行，捕获运行时异常
        return (SafePopupWindow) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new UserVideoCollectRenderAdvice(new Object[]{context, root, indicator, showAtView, listener, ArgConverter.boxInt(animStyle), JoinPointFactory.makeJoinPointWithArgs(showCollectGuideStaticPart, (Object) null, (Object) null, new Object[]{context, root, indicator, showAtView, listener, ArgConverter.boxInt(animStyle)})}).linkJoinPoint(65536));
    }

    /**
     * Only VALUE_1 is used in this class, as the isInteract value of the collect list requests.
     */
    public static final class Constants2 {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;
        public static final int VALUE_4 = 2;
        public static final int VALUE_5 = 4;
        public static final int VALUE_6 = 5;
        public static final int VALUE_7 = 6;
        public static final int VALUE_8 = 7;
        public static final int VALUE_9 = 9;
        public static final int VALUE_10 = 10;
        public static final int VALUE_11 = 11;
    }

    public interface ResultCallback {

        /**
         * fetchLocalSyncData passes this flag as the first argument of onResult.
         */
        int RESULT_FLAG = 0x1000;

        /**
         * param holds whatever the caller passes; from fetchLocalSyncData it is two strings, and
         * either may be null.
         */
        void onResult(int resultFlag, @Nullable Object... param);

    }

    // 初始化切点静态信息
    public static void initStaticPart() {
        // Called from the static initializer, so showCollectGuideStaticPart is set before
        // showCollectGuide builds any join point.
        JoinPointFactory factory = new JoinPointFactory("UserVideoCollectUtil.java", UserVideoCollectUtil.class);
        showCollectGuideStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "showCollectGuide", "com.rallerel.oversea.lansaza.kandan.UserVideoCollectUtil", "android.content.Context:android.view.View:android.view.View:android.view.View:android.view.View$OnClickListener:int", "context:contentView:indicatorView:showAtView:listener:animationStyle", "", "com.rallerel.imgo.widget.MgPopupWindow"), 103);
    }
}
