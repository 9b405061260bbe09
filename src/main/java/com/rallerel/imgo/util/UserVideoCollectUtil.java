/*
 * Collection and watch-history helpers: a guide popup anchored above a view, a
 * notification-permission check, conversion of local play and collect records into sync entities,
 * and thin wrappers around HTTP requests to the collect service. The popup path runs
 * showCollectGuide through the crash-handler aspect, builds the window in createCollectGuide and
 * posts UserVideoCollectUtil$2 to place it after layout. Local database work in saveCollectItems,
 * clearLocalCollects and collectLocalSyncData runs on the common executor, so its effects and
 * callbacks happen off the calling thread. Each request wrapper does nothing when its HttpTask is
 * null; otherwise, except for getPreCollectList's empty-data check, it issues one request after
 * setFlag(true).
 */
package com.rallerel.imgo.util;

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

import com.rallerel.imgo.database.dao3.CollectInfo;
import com.rallerel.imgo.database.dao3.CollectRecord;
import com.rallerel.imgo.database.dao3.PlayRecordEntityDBDao;
import com.rallerel.imgo.database.dao3.WatchRecord;
import com.rallerel.imgo.entity.LocalCollectSyncEntity;
import com.rallerel.imgo.entity.LocalPlayHistorySyncEntity;
import com.rallerel.imgo.entity.UserCollectItem;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.widget.MgPopupWindow;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import json.JsonUtils;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.ConfigRequestCallback;
import com.cyvenor.task.http.HttpParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.JoinPoint.StaticPart;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户视频收藏、历史记录工具类
 */
public class UserVideoCollectUtil {

    /**
     * ITEM_SERIES and ITEM_ALBUM share the value 2, so they cannot be told apart by value or used
     * as separate switch cases.
     */
    public final static class ItemTypes {
        public static final int ITEM_VIDEO = 1;
        public static final int ITEM_ALBUM = 2;
        public static final int ITEM_PROGRAM = 3;
        public static final int ITEM_SERIES = 2;
        public static final int ITEM_CLIP = 4;
        public static final int ITEM_STAR = 5;
        public static final int ITEM_PLAY_RECORD = 6;
        public static final int ITEM_COLLECT_RECORD = 7;
        public static final int ITEM_TOPIC = 9;
        public static final int ITEM_LIVE = 10;
        public static final int ITEM_OTHER = 11;
    }

    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_ALBUM = 2;
    public static final int TYPE_PROGRAM = 3;

    /**
     * In the code here, only collectLocalSyncData calls onResult, with CODE_SYNC_RESULT and two
     * values: play-history JSON, then collect JSON, either of which may be null.
     */
    public interface SyncResultCallback {
        int CODE_SYNC_RESULT = 0x1000;
        void onResult(int code, @Nullable Object...values);
    }

    /**
     * Join-point descriptor for showCollectGuide, built once by the static initializer below.
     */
    private static StaticPart joinPointStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("UserVideoCollectUtil.java", UserVideoCollectUtil.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("9", "showCollectGuide", "com.rallerel.imgo.util.UserVideoCollectUtil", "android.content.Context:android.view.View:android.view.View:android.view.View:android.view.View$OnClickListener:int", "context:contentView:indicatorView:showAtView:listener:animationStyle", "", "com.rallerel.imgo.widget.MgPopupWindow"), 100);
    }

    /**
     * 展示收藏引导 popup
     * @param context
     * @param contentView   popup (弹窗View)
     * @param indicatorView (指示View)
     * @param showAtView    (放置在哪个View上)
     * @param listener      (点击回调)
     */
    @WithTryCatchRuntime
    @Nullable
    public static MgPopupWindow showCollectGuide(@NonNull final Context context, @NonNull View contentView,
                                     @NonNull View indicatorView, @NonNull final View showAtView,
                                     @Nullable View.OnClickListener listener, int animationStyle) {
        try {
            // Null this and target because the method is static; the closure carries the arguments
            // and join point into LibTryCatchRuntimeAspect, whose result is cast back to the
            // popup.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, (Object) null, (Object) null, new Object[0]);
            return (MgPopupWindow) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowCollectGuideClosure(new Object[]{context, contentView, indicatorView, showAtView, listener, Conversions.intObject(animationStyle), joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    final static MgPopupWindow createCollectGuide(@NonNull final Context context, @NonNull View contentView,
                                             @NonNull View indicatorView, @NonNull final View showAtView,
                                             @Nullable final View.OnClickListener listener, int animationStyle, JoinPoint joinPoint) {
        // Any missing view or context yields null and shows nothing, although indicatorView is
        // otherwise unused here.
        if (context == null || contentView == null || showAtView == null || indicatorView == null) return null;
        // Measuring with unspecified specs gives the content view its natural size, which the
        // positioning code reads through getMeasuredWidth and getMeasuredHeight.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final MgPopupWindow menuPopupWindow = new MgPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuPopupWindow.setOutsideTouchable(true);
        // Created focusable, then switched to non-focusable, so the popup does not take input
        // focus from the screen beneath.
        menuPopupWindow.setFocusable(false);
        menuPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menuPopupWindow.setAnimationStyle(animationStyle);
        // Wrapping the caller's listener means a tap on the content always closes the popup before
        // that listener runs.
        contentView.setOnClickListener(new UserVideoCollectUtil$1(menuPopupWindow, listener));
        // Placing is deferred to the anchor's message queue so its screen location and size are
        // known; the window is returned before it is shown.
        showAtView.post(new UserVideoCollectUtil$2(context, showAtView, menuPopupWindow, contentView));
        return menuPopupWindow;
    }

    /*
     * 判断通知权限是否开启：
     * API 26+ 反射调用 areNotificationsEnabledForPackage，失败时退回 areNotificationsEnabled；
     * API 24~25 直接调用 areNotificationsEnabled；
     * API 19~23 通过 AppOpsManager 检查，反射失败时视为已开启。
     */
    public static boolean areNotificationsEnabled2(@NonNull Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            final ApplicationInfo appInfo = context.getApplicationInfo();
            final String pkg = context.getApplicationContext().getPackageName();
            final int uid = appInfo.uid;
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // getService is a hidden NotificationManager method, reached by reflection to call
                // areNotificationsEnabledForPackage with this app's package and uid.
                Method getService = notificationManager.getClass().getDeclaredMethod("getService");
                getService.setAccessible(true);
                Object iNotificationManager = getService.invoke(notificationManager);

                Method areNotificationsEnabledForPackage = iNotificationManager
                        .getClass()
                        .getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
                areNotificationsEnabledForPackage.setAccessible(true);

                return (boolean) areNotificationsEnabledForPackage.invoke(iNotificationManager, pkg, uid);
            } catch (Exception e) {
                NotificationManager notificationManager2 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                return notificationManager2.areNotificationsEnabled();
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                NotificationManager notificationManager2 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                return notificationManager2.areNotificationsEnabled();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                Class appOpsClass = null;
                try {
                    // On API 19 to 25, permission is read from the OP_POST_NOTIFICATION app-op via
                    // reflection, and only MODE_ALLOWED counts as enabled.
                    appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                    Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                    // OP_POST_NOTIFICATION is static, so the object passed to get is ignored.
                    int value = (int) opPostNotificationValue.get(Integer.class);
                    return ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
                } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                    // When the app-op cannot be read, the check reports notifications as enabled
                    // rather than blocking the caller.
                    return true;
                }
            }
        }
        // Below KitKat there is no check at all, and notifications are reported as enabled.
        return true;
    }

    @Nullable
    public static List<WatchRecord> queryLocalPlayRecords() {
        List<WatchRecord> records = null;
        try {
            // The query chain on the play-record DAO is keyed on SortKey; a failure is printed and
            // leaves records null.
            records = com.rallerel.imgo.database.DatabaseManager.getInstance().getPlayRecordDao().queryBuilder()
                                    .b(PlayRecordEntityDBDao.Properties.SortKey)
                                    .g();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers get either null or a non-empty list, never an empty one.
        if (records == null || records.isEmpty()) {
            return null;
        }
        return records;
    }

    @NonNull
    public static LocalPlayHistorySyncEntity toPlayHistoryEntity(@NonNull WatchRecord watchRecord) {
        LocalPlayHistorySyncEntity entity = new LocalPlayHistorySyncEntity();

        entity.vid = watchRecord.getVid();
        entity.pid = watchRecord.getPid();
        entity.cid = watchRecord.getCid();
        entity.videoType = watchRecord.getVideoType();
        entity.watchTime = watchRecord.getWatchTime();
        // isEnd is 1 only when duration equals watchTime exactly; duration 3600 with watchTime
        // 3599 gives 0.
        entity.isEnd = watchRecord.getDuration() == entity.watchTime ? 1 : 0;
        return entity;
    }

    @NonNull
    public static CollectRecord toLocalCollectRecord(@NonNull CollectInfo info) {
        CollectRecord entity = new CollectRecord();
        // Only vid is set; a vid of 12345 becomes "12345", a null vid stays null, and every other
        // field keeps its default.
        entity.vid = null;
        if (info.vid != null) {
            entity.vid = String.valueOf(info.vid.intValue());
        }
        return entity;
    }

    /**
     * Returns at once on null or empty input; inserts happen later on the common executor, one
     * insert per non-null item, with no duplicate check here.
     */
    public static void saveCollectItems(@NonNull final Context context, @Nullable final List<UserCollectItem> items) {
        if (context == null || items == null || items.isEmpty()) return;
        ThreadManager.getCommonExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // The list is read on the executor thread, so changing it after this call returns
                // can affect what gets saved.
                for (int i = 0; i < items.size(); ++i) {
                    UserCollectItem item = items.get(i);
                    if (item == null) continue;
                    CollectRecord record = new CollectRecord();
                    record.pid = item.pid;
                    record.vid = item.vid;
                    record.vType = item.vType;
                    CollectDbHelper.getInstance(context).insert(record);
                }
            }
        });
    }

    public static void clearLocalCollects(@NonNull final Context context) {
        // Deletion is asynchronous; a query made right after this returns may still see the old
        // records.
        if (context == null) return;
        ThreadManager.getCommonExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                CollectDbHelper.getInstance(context).deleteAll();
            }
        });
    }

    /**
     * There is no null check on context, and the callback runs on the executor thread, not the
     * caller's.
     */
    public static void collectLocalSyncData(@NonNull final Context context, @Nullable final SyncResultCallback callback) {
        ThreadManager.getCommonExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                String jsonPlayData = null;
                String jsonCollectData = null;
                // A null result means no play history, so jsonPlayData stays null rather than
                // becoming an empty array.
                List<WatchRecord> records = queryLocalPlayRecords();
                if (records != null && !records.isEmpty()) {
                    List<LocalPlayHistorySyncEntity> playRecords = new ArrayList<>();
                    for (int i = 0; i < records.size(); ++i) {
                        WatchRecord r = records.get(i);
                        if (r != null) {
                            playRecords.add(toPlayHistoryEntity(r));
                        }
                    }
                    jsonPlayData = JsonUtils.toJson(playRecords, LocalPlayHistorySyncEntity.class);
                }

                List<CollectRecord> collectRecords = CollectDbHelper.getInstance(context).queryAll();
                if (collectRecords != null && !collectRecords.isEmpty()) {
                    List<LocalCollectSyncEntity> collects = new ArrayList<>();
                    for (int i = 0; i < collectRecords.size(); ++i) {
                        CollectRecord r = collectRecords.get(i);
                        if (r != null) {
                            LocalCollectSyncEntity entity = new LocalCollectSyncEntity();
                            // A pid or vid that is null or not numeric is skipped silently,
                            // leaving that field at the entity's default while the entry is still
                            // added.
                            try {entity.pid = Integer.parseInt(r.getPid());} catch (Exception e) {}
                            try {entity.vid = Integer.parseInt(r.getVid());} catch (Exception e) {}
                            entity.vType = r.getVType();
                            entity.createTime = r.getCreateTime();
                            collects.add(entity);
                        }
                    }
                    jsonCollectData = JsonUtils.toJson(collects, LocalCollectSyncEntity.class);
                }
                if (callback != null) {
                    // Play data comes first and collect data second; callers index values in that
                    // order.
                    callback.onResult(SyncResultCallback.CODE_SYNC_RESULT, jsonPlayData, jsonCollectData);
                }
            }
        });
    }

    /**
     * isCollect, removeCollect and addCollect send the same three parameters and differ only in
     * the endpoint.
     */
    public static void isCollect(@NonNull HttpTask task,
                                 @NonNull ConfigRequestCallback callback,
                                 @Nullable String pid,
                                 @Nullable String vid,
                                 @Nullable String vType) {
        if (task == null) return;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("", vType);
        params.put("", vid);
        params.put("pid", pid);
        task.setFlag(true).request("https://collect.service.example/collect/isCollect", params, callback);
    }

    public static void deleteCollect(@NonNull HttpTask task,
                                     @NonNull ConfigRequestCallback callback,
                                     @NonNull String collectId) {
        if (task == null) return;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("", collectId);
        task.setFlag(true).request("https://collect.service.example/collect/delete", params, callback);
    }

    public static void clearCollect(@NonNull HttpTask task,
                                    @NonNull ConfigRequestCallback callback,
                                    @NonNull String type) {
        if (task == null) return;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("type", type);
        task.setFlag(true).request("https://collect.service.example/collect/clear", params, callback);
    }

    public static void removeCollect(@NonNull HttpTask task,
                                     @NonNull ConfigRequestCallback callback,
                                     @Nullable String pid,
                                     @Nullable String vid,
                                     @Nullable String vType) {
        if (task == null) return;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("", vType);
        params.put("", vid);
        params.put("pid", pid);
        task.setFlag(true).request("https://collect.service.example/collect/remove", params, callback);
    }

    public static void addCollect(@NonNull HttpTask task,
                                  @NonNull ConfigRequestCallback callback,
                                  @Nullable String pid,
                                  @Nullable String vid,
                                  @Nullable String vType) {
        if (task == null) return;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("", vType);
        params.put("", vid);
        params.put("pid", pid);
        task.setFlag(true).request("https://collect.service.example/collect/add", params, callback);
    }

    public static void preAddCollect(@NonNull HttpTask task,
                                     @NonNull ConfigRequestCallback callback,
                                     @Nullable String pid,
                                     @Nullable String vid,
                                     @Nullable String vType) {
        if (task == null) return;
        ImgoHttpParams params = new ImgoHttpParams();
        // Unlike addCollect, empty or null values are left out of the request instead of being
        // sent.
        if (!TextUtils.isEmpty(vType))
        params.put("", vType);
        if (!TextUtils.isEmpty(vid))
        params.put("", vid);
        if (!TextUtils.isEmpty(pid))
        params.put("pid", pid);
        task.setFlag(true).request("https://collect.service.example/collect/preAdd", params, callback);

    }

    public static void getCollectTabs(@NonNull HttpTask task, @NonNull ConfigRequestCallback callback) {
        if (task == null) return;
        ImgoHttpParams params = new ImgoHttpParams();
        task.setFlag(true).request("https://collect.service.example/collect/tab", params, callback);
    }

    public static void getUpdateInfo(@NonNull HttpTask task, @NonNull ConfigRequestCallback callback) {
        if (task == null) return;
        ImgoHttpParams params = new ImgoHttpParams();
        task.setFlag(true).request("https://collect.service.example/collect/getUpdateInfo", params, callback);
    }

    public static void getPreUpdateInfo(@NonNull HttpTask task,
                                        @NonNull ConfigRequestCallback callback,
                                        @Nullable String collectData,
                                        @Nullable String playData) {
        if (task == null) return;
        HttpParams params = new ImgoHttpParams();
        // Both payloads travel in the request body, where large JSON from collectLocalSyncData
        // fits better than in the query.
        params.put("collectData", collectData, HttpParams.Type.BODY);
        params.put("playData", playData, HttpParams.Type.BODY);
        task.setFlag(true).request("https://collect.service.example/collect/getPreUpdateInfo", params, callback);
    }

    public static void getCollectList(@NonNull HttpTask task,
                                      @NonNull ConfigRequestCallback callback,
                                      int type, int page, int pageSize) {
        if (task == null) return;
        HttpParams params = new ImgoHttpParams();
        params.put("type", type);
        params.put("page", page);
        params.put("pageSize", pageSize);
        // isInteract goes to getList as a normal parameter, whereas getPreCollectList puts it in
        // the body.
        params.put("isInteract", 1);

        task.setFlag(true).request("https://collect.service.example/collect/getList", params, callback);
    }

    public static void getPreCollectList(@NonNull HttpTask task,
                                         @NonNull ConfigRequestCallback callback,
                                         int type, @Nullable String collectData, @Nullable String playData) {
        // With no collect data the request is skipped entirely, and the callback is never invoked.
        if (task == null || TextUtils.isEmpty(collectData)) return;
        HttpParams params = new ImgoHttpParams();
        params.put("type", type);
        params.put("collectData", collectData, HttpParams.Type.BODY);
        params.put("playData", playData, HttpParams.Type.BODY);
        params.put("isInteract", 1, HttpParams.Type.BODY);

        task.setFlag(true).request("https://collect.service.example/collect/getPreList", params, callback);
    }

    public static void syncCollectList(@NonNull HttpTask task,
                                       @NonNull ConfigRequestCallback callback,
                                       @Nullable String collectData) {
        if (task == null) return;
        HttpParams params = new ImgoHttpParams();
        params.put("collectData", collectData, HttpParams.Type.BODY);
        task.setFlag(true).request("https://collect.service.example/collect/syncList", params, callback);
    }

    /**
     * This is the same erasure-based rethrow as in the listener classes: a checked Throwable from
     * the aspect escapes showCollectGuide unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
