/*
 * Keeps a queue of in-app layer notifications that arrive from MQTT pushes or from a batch HTTP
 * request, saves them in SharedPreferences as Gson JSON, and shows one at a time on the current
 * activity as a dialog or a view overlay. Incoming entities go through
 * NotificationDataHelper.storeNewNotification, which turns their relative times into absolute
 * seconds and queues the unshown ones. showNotification checks page, orientation, resume and
 * child-mode gates, then fetchNewNotification prunes ended entries and returns the first pending
 * one that its page lists and rate limits allow. Rate limits count already-shown notifications per
 * rate id. Nothing is shown until getAppNotificationInfo has run once, and init reloads saved
 * state.
 */
package com.cyvenor.notification.mqtt;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.notification.NotificationHandler;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mqtt.bean.HttpNotificationEntity;
import com.cyvenor.mqtt.bean.MqttNotificationEntity;
import com.cyvenor.mqtt.bean.NotificationEntity;
import com.cyvenor.personalcenter.main.me.NotificationDialog;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.cv.lob.NotificationCvLob;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.browser.ImgoOpenActivity;
import com.cyvenor.ui.browser.WebActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 这个类能做多渠道来的线上通知管理
 */
public class AppNotificationManager implements NotificationHandler {

    private static final String TAG = "AppNotificationManager";

    /**
     * Holds the state behind the manager: storeData maps aid to entity and is the only part that
     * is saved, pendingNotifications holds entities not yet shown, and notificationsByRate lists
     * the shown entities under each rate_id. An entity stays in the map for its whole life and
     * sits either in pending or in rate lists depending on showTickS. None of these methods lock.
     */
    public static class NotificationDataHelper {

        /**
         * 所有数据的存储类
         */
        NotificationStoreData storeData = new NotificationStoreData();

        /**
         * 可能的有效通知（首次检查通过但还未展示）
         */
        private List<NotificationEntity> pendingNotifications = new ArrayList<>();

        /**
         * 已显示通知按照频控ID分类
         */
        private SparseArray<List<NotificationEntity>> notificationsByRate = new SparseArray<>();

        /**
         * 将一个通知添加到其所属的频控类别中
         */
        private void addToRateLists(NotificationEntity entity, long currentSeconds) {
            // Only shown entities (showTickS above zero) count against a rate, so unshown ones are
            // ignored here. For rate_type 1 with no end yet, the window starts at the given time:
            // shown at 2000 with a window distance of 600 gives rateEndS 2600. An entity with
            // several rates is added to each rate id's list, so it counts once per rate.
            if (entity.showTickS <= 0 || entity.rate_list == null) return;
            for (NotificationEntity.RateBean rate : entity.rate_list) {
                if (rate.rateEndS == 0 && rate.rate_type == 1) {
                    rate.rateEndS = rate.getRateEndDis(entity.end_time_dis) + currentSeconds;
                }
                // Lists are created on first use per rate_id and stay in the SparseArray even
                // after they are emptied.
                List<NotificationEntity> entities = notificationsByRate.get(rate.rate_id);
                if (entities == null) {
                    entities = new ArrayList<>();
                    notificationsByRate.put(rate.rate_id, entities);
                }
                entities.add(entity);
            }
        }

        /**
         * 存储新到来的通知
         *
         * @param entity         通知实体
         * @param currentSeconds 当前的时间，以秒计数
         */
        private void storeNewNotification(NotificationEntity entity, long currentSeconds) {
            HashMap<Integer, NotificationEntity> map = storeData.entities;
            // 初始化某些信息
            entity.recS = currentSeconds;
            entity.beginS = entity.begin_time_dis + currentSeconds;
            entity.endS = entity.end_time_dis + currentSeconds;
            entity.showTickS = 0;

            // 如果已存在通知，相当于通知更新。仅当有效时才保留已显示逻辑
            NotificationEntity old = map.get(entity.aid);
            // A repeated aid replaces the old entity. The shown mark is kept only if the new one
            // has rates and the old one had not ended, so an update does not bring back a
            // notification already seen under a running rate; otherwise it becomes pending again.
            if (old != null) {
                pendingNotifications.remove(old);
                if (entity.rate_list != null && entity.rate_list.size() > 0
                        && old.endS > currentSeconds) {
                    entity.showTickS = old.showTickS;
                }
            }

            // 添加或更新新通知
            map.put(entity.aid, entity);

            // 如果不是已显示的，加入待展示队列
            if (entity.showTickS == 0) {
                pendingNotifications.add(entity);
            }
            MLog.d("260", TAG, "new notification, id=" + entity.aid);
        }

        /**
         * 移除超时的通知
         *
         * @param currentSeconds 当前的时间，以秒计数
         */
        private void removeTimedOut(long currentSeconds) {
            // An entry is dropped when its end has passed or its begin offset is greater than its
            // end offset; an entity exactly at endS is kept. Removal goes through the iterator so
            // the map can change during the walk, and the entity also leaves pending and every
            // rate list so no index still holds it.
            Iterator<Map.Entry<Integer, NotificationEntity>> iterator
                    = storeData.entities.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, NotificationEntity> entry = iterator.next();
                NotificationEntity entity = entry.getValue();
                if (entity.begin_time_dis <= entity.end_time_dis
                        && entity.endS >= currentSeconds) continue;
                MLog.d("260", TAG, "notification timeout, id=" + entity.aid);
                iterator.remove();
                pendingNotifications.remove(entity);
                removeFromRateLists(entity);
            }
        }

        /**
         * 处理频控过期的通知
         *
         * @param currentSeconds 当前的时间，以秒计数
         */
        private void removeExpiredRates(long currentSeconds) {
            // Walks each rate id's list of shown entities and drops those whose matching rate
            // window has ended (rateEndS at or before now), which frees room under rate_count.
            // Entities with no rate_list or no rate of this id cannot count toward it and are
            // dropped too. This runs before the pending scan so the counts there reflect only live
            // windows.
            for (int r = 0; r < notificationsByRate.size(); r++) {
                int rateId = notificationsByRate.keyAt(r);
                List<NotificationEntity> entities = notificationsByRate.valueAt(r);
                Iterator<NotificationEntity> iterator = entities.iterator();
                while (iterator.hasNext()) {
                    NotificationEntity entity = iterator.next();
                    if (entity.rate_list == null) {
                        iterator.remove();
                        continue;
                    }
                    NotificationEntity.RateBean rate = null;
                    for (NotificationEntity.RateBean rateBean : entity.rate_list) {
                        if (rateBean.rate_id != rateId) continue;
                        rate = rateBean;
                        break;
                    }
                    if (rate == null) {
                        iterator.remove();
                        continue;
                    }
                    if (rate.rateEndS <= currentSeconds) iterator.remove();
                }
            }
        }

        /**
         * 将通知从所有频控列表中删除
         */
        private void removeFromRateLists(NotificationEntity entity) {
            // Scans every rate id instead of only the entity's own rate_list, so lists for rates
            // the entity no longer carries are cleared as well.
            for (int r = 0; r < notificationsByRate.size(); r++) {
                List<NotificationEntity> entities = notificationsByRate.valueAt(r);
                if (entities != null) entities.remove(entity);
            }
        }

        /**
         * 给通知打上已展示的标签，同时将它注册为该频控类别的一个通知
         *
         * @param entity  展示的通知实体
         * @param ticketS 展示的时间，以秒计数
         */
        private void markShown(NotificationEntity entity, long ticketS) {
            // showTickS must be set first, because addToRateLists ignores entities whose showTickS
            // is not positive.
            entity.showTickS = ticketS;
            addToRateLists(entity, ticketS);
        }

        /**
         * 查找展示的通知。中途遇到了超时，频控等条件不满足的会移除对应的项目。
         *
         * @param cntp cntp
         * @param cpid cpid
         * @return 找到的通知，如果未找到，那么就是null
         */
        @WithTryCatchRuntime
        private NotificationEntity fetchNewNotification(String cntp, String cpid) {
            // Both cleanup passes and the checks below share this one timestamp, so they agree on
            // what now is. Pending is walked in insertion order, so the earliest-queued eligible
            // notification wins.
            long current = currentTimeSeconds();

            // 把超时的先提出
            removeTimedOut(current);

            // 检查频控是否过期
            removeExpiredRates(current);

            // 不为空时执行查找
            if (pendingNotifications.size() > 0) {
                Iterator<NotificationEntity> iterator = pendingNotifications.iterator();

                // 开始查找／检查
                while (iterator.hasNext()) {
                    NotificationEntity notification = iterator.next();
                    // 超时，跳过
                    if (notification.endS < current) {
                        MLog.i("260", TAG,
                                "There is an error. Notification timeout, id=" + notification.aid);
                        continue;
                    }
                    // 时间未到，跳过
                    if (notification.beginS > current || current > notification.endS) {
                        continue;
                    }
                    // 重复展示，跳过
                    if (notification.showTickS > 0) {
                        MLog.i("260", TAG,
                                "There is an error. Notification has showed, id=" + notification.aid);
                        continue;
                    }
                    // 有cntp列表而又不符合，跳过
                    List<String> cntpList = notification.cpn_list;
                    // A null or empty cpn_list means no page filter; otherwise the current cntp
                    // must be one of its entries, and cpid is checked against cpid_list the same
                    // way below.
                    if (cntpList != null && cntpList.size() > 0 && !cntpList.contains(cntp)) {
                        continue;
                    }
                    // 有cpid列表而又不符合，跳过
                    List<String> cpidList = notification.cpid_list;
                    if (cpidList != null && cpidList.size() > 0 && !cpidList.contains(cpid)) {
                        continue;
                    }
                    // 检查频控
                    boolean underControl = true;
                    if (notification.rate_list != null) for (NotificationEntity.RateBean rate : notification.rate_list) {
                        // 设置频控结束时间
                        if (rate.rateEndS == 0) {
                            if (rate.rate_type == 1) rate.rateEndS = 0;
                            else {
                                rate.rateEndS = notification.recS + rate.getRateEndDis(notification.end_time_dis);
                            }
                        }
                        // 获取当前频控通知个数
                        List<NotificationEntity> rateEntities = notificationsByRate.get(rate.rate_id);
                        int count = rateEntities == null ? 0 : rateEntities.size();
                        // An ended window, other than an unstarted rate_type 1 at 0, drops the
                        // entity from pending for good. A full rate (count reaching rate_count,
                        // e.g. one shown entity with rate_count 1) only blocks it this time; it
                        // stays pending and is checked again on a later call. Either way the
                        // remaining rates are not checked.
                        if (rate.rateEndS <= current &&
                                (rate.rate_type != 1 || rate.rateEndS != 0)) {
                            // 频控已过期，移除该通知且不展示
                            iterator.remove();
                            underControl = false;
                            break;
                        } else if (count >= rate.rate_count) {
                            underControl = false;
                            break;
                        }
                    }
                    // With no rate_list the entity passes straight through. Marking it shown at
                    // current starts its rate_type 1 windows and makes it count against all its
                    // rates.
                    if (underControl) {
                        // 标记为已展示
                        markShown(notification, current);
                        // 删掉
                        iterator.remove();
                        // 返回查到的通知
                        return notification;
                    }
                }

            }
            return null;
        }

        /**
         * 存储数据
         */
        private void saveNotifications() {
            storeData.store();
        }

        /**
         * 读取存储的数据
         */
        private void loadNotifications() {
            // Restores the saved map, prunes ended entries, then rebuilds the two indexes that are
            // not saved. Rates restored with an end time keep it, since addToRateLists fills
            // rateEndS only when it is 0. Unshown entities go back to pending.
            storeData.restore();
            removeTimedOut(currentTimeSeconds());
            if (storeData.entities.size() > 0) {
                List<NotificationEntity> entities = new ArrayList<>();
                entities.addAll(storeData.entities.values());
                Collections.sort(entities, new Comparator<NotificationEntity>() {
                    @Override
                    public int compare(NotificationEntity o1, NotificationEntity o2) {
                        // Orders by showTickS ascending, so unshown entities (0) come first and
                        // shown ones are added to rate lists oldest first.
                        return (int) (o1.showTickS - o2.showTickS);
                    }
                });
                // 顺序添加到频控列表的末尾
                for (NotificationEntity entity : entities) {
                    addToRateLists(entity, 0);
                    if (entity.showTickS <= 0) {
                        pendingNotifications.add(entity);
                    }
                }
            }
        }

        /**
         * Wall-clock seconds; every begin, end, show and rate time in this class uses this scale,
         * so a change of the device clock shifts every window.
         */
        private static long currentTimeSeconds() {
            return System.currentTimeMillis() / 1000;
        }
    }

    /**
     * Saved form of the notification map: the whole object is written as Gson JSON under one
     * SharedPreferences key, with the map under the JSON name c. Only entities and their own
     * fields are saved; pending and rate indexes are rebuilt on load.
     */
    public static class NotificationStoreData {

        private static final String PREFERENCES_NAME = "NotificationData";

        private static final String DATA_KEY = "NOTIFACTION_ALL_DATAS";

        @SerializedName("c")
        private HashMap<Integer, NotificationEntity> entities = new LinkedHashMap<>();

        private SharedPreferences getPreferences() {
            return AppContext.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }

        /**
         * 存储数据到本地
         */
        @WithTryCatchRuntime
        private void store() {
            SharedPreferences pre = getPreferences();
            if (pre == null) return;
            SharedPreferences.Editor editor = pre.edit();
            if (editor == null) return;
            // An empty map is saved as an empty string, which restore treats as nothing stored.
            // apply writes to disk in the background, so store returns before the write ends.
            String json = entities.size() == 0 ? "" : new Gson().toJson(this);
            editor.putString(DATA_KEY, json);
            editor.apply();
        }

        /**
         * 从本地读取数据
         */
        @WithTryCatchRuntime
        private void restore() {
            SharedPreferences pre = getPreferences();
            if (pre == null) return;

            // Merges into the existing map instead of replacing it: entries already in memory
            // under other aids survive, and entries with the same aid are overwritten by the saved
            // copies.
            String json = pre.getString(DATA_KEY, "");
            if (TextUtils.isEmpty(json)) return;
            NotificationStoreData storeData = new Gson().fromJson(json, NotificationStoreData.class);
            if (storeData != null && storeData.entities != null)
                this.entities.putAll(storeData.entities);
        }
    }

    private NotificationDataHelper dataHelper = new NotificationDataHelper();

    /**
     * Double-checked locking: volatile makes the built instance visible to other threads once
     * assigned, and the second null check inside the lock stops two threads from each creating
     * one.
     */
    private static volatile AppNotificationManager instance = null;

    public static AppNotificationManager getInstance() {
        if (instance == null) {
            synchronized (AppNotificationManager.class) {
                if (instance == null) {
                    instance = new AppNotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * The next getInstance then builds a new manager with empty state; saved data returns only
     * when init is called on it.
     */
    public static void clearInstance() {
        instance = null;
    }

    @WithTryCatchRuntime
    public void init() {
        // Reloads saved notifications so pending entries and the rate counts of earlier shows
        // apply again after a restart.
        dataHelper.loadNotifications();
    }

    @WithTryCatchRuntime
    @Override
    public void addMqttNotification(Object mqttNotification) {
        // Accepts any object from the MQTT layer; anything other than an MqttNotificationEntity
        // with data is ignored.
        if (mqttNotification instanceof MqttNotificationEntity) {
            MqttNotificationEntity entity = (MqttNotificationEntity) mqttNotification;
            if (entity.getData() != null) {
                addNotification(entity.getData());
            }
        }
    }

    /**
     * 是否正在展示图层
     */
    private boolean notificationShowing = false;

    /**
     * 记录上一个Activity，判定ResumeActivity是否发生变化
     */
    private String lastActivity;

    /**
     * 记录上次配置变化时的Activity及其方向
     */
    private Pair<String, Integer> lastOrientation;

    /**
     * 展示通知
     *
     * @param rootActivity 当前的Activity
     * @param cntp         当前页面的cntp
     * @param cpid         当前页面的cpid
     * @param skipOnResume 为true时不要求Activity已处于onResume状态
     */
    @WithTryCatchRuntime
    public void showNotification(@NonNull RootActivity rootActivity, String cntp, String cpid, boolean skipOnResume) {
        // All gates come before fetchNewNotification because fetching marks the result shown, so a
        // call that returns here uses up nothing. awaitingInfo blocks everything until
        // getAppNotificationInfo has been called once.
        if (awaitingInfo || rootActivity == null) return;
        if (rootActivity instanceof MainActivity && MainActivity.blockNotification) return;
        // skipOnResume lets backToFront show before the activity reports itself resumed.
        if (!rootActivity.resumed && !skipOnResume) return;
        // Activities are told apart by toString. Moving to another activity clears
        // notificationShowing, so a layer left on the previous page does not block the new one.
        String activity = rootActivity.toString();
        if (!TextUtils.equals(activity, lastActivity)) {
            notificationShowing = false;
            lastActivity = activity;
        }
        if (notificationShowing) return;

        // 横屏时不展示
        int orientation = rootActivity.getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ||
                orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            return;
        }
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            if (lastOrientation != null && TextUtils.equals(lastOrientation.first, activity)
                    && lastOrientation.second == Configuration.ORIENTATION_LANDSCAPE) {
                return;
            }
        }

        // 儿童模式不显示
        if (AgeDataModel.getInstance().isChildMode()) return;

        // 获取显示的通知
        NotificationEntity notification = dataHelper.fetchNewNotification(cntp, cpid);

        // 展示通知
        if (notification != null) {
            MLog.i("260", TAG, "Show notification, id=" + notification.aid);
            // atype 0 is shown as a dialog and atype 1 as a view overlay.
            if (notification.atype == 0) {
                showDialogNotification(rootActivity, notification, cntp);
            } else if (notification.atype == 1) {
                showViewHelperNotification(rootActivity, notification, cntp);
            }
        }
        // Saved even when nothing is shown, because fetchNewNotification may have removed ended
        // entries and set rate end times.
        saveNotifications();
    }

    @WithTryCatchRuntime
    @Override
    public void showNotification(RootActivity rootActivity) {
        showNotification(rootActivity, false);
    }

    @WithTryCatchRuntime
    public void showNotification(RootActivity rootActivity, boolean skipOnResume) {
        // Reads the current page's cntp and cpid from ReportManager; with no page record there is
        // no cpid to match, so nothing is shown.
        if (rootActivity == null) return;
        String cntp = ReportManager.getInstance().getCntp();
        BasePvLob pv = ReportManager.getInstance().getLob();
        if (pv == null) return;
        showNotification(rootActivity, cntp, pv.cpid, skipOnResume);
    }

    /**
     * 上报通知事件
     */
    @WithTryCatchRuntime
    private void reportEvent(String open_type, NotificationEntity notification) {
        // open_type is 1 when a notification is received, 2 when it is opened and 3 when it is
        // closed, as passed by the callers below.
        HashMap<String, String> map = new HashMap<>();
        map.put("", String.valueOf(notification.aid));
        map.put("position", String.valueOf(notification.position));
        map.put("atype", String.valueOf(notification.atype));
        EventClickData data = new EventClickData("", String.valueOf(open_type), EventClickData.convertMapToEncodeString(map));
        BigDataReporter2.getInstance().report(data);
    }

    /**
     * 跳转至落地页
     *
     * @param notification 通知实体
     */
    @WithTryCatchRuntime
    private void gotoLandingPage(NotificationEntity notification) {
        // http and https links open in WebActivity; any other non-empty value goes to
        // ImgoOpenActivity. Both use the application context, so the showing activity is not
        // needed here.
        if (notification == null || TextUtils.isEmpty(notification.mpp_landing)) return;
        if (notification.mpp_landing.startsWith("http://") || notification.mpp_landing.startsWith("https://")) {
            WebActivity.open(ImgoApplication.getContext(), notification.mpp_landing);
        } else {
            ImgoOpenActivity.open(ImgoApplication.getContext(), notification.mpp_landing);
        }
    }

    private void showViewHelperNotification(Activity activity, NotificationEntity notification, String cntp) {
        // The flag is set before showing, not only in onShow, so a showNotification call arriving
        // in between returns early instead of stacking a second layer.
        notificationShowing = true;
        NotificationViewHelper notificationViewHelper = new NotificationViewHelper();
        notificationViewHelper
                .setShowListener(new NotificationViewHelper.ShowListener() {
                    @Override
                    public void onShow() {
                        notificationShowing = true;
                    }
                })
                .setDismissListener(new NotificationViewHelper.DismissListener() {
                    @Override
                    public void onDismiss() {
                        notificationShowing = false;
                    }
                })
                .setHideListener(new NotificationViewHelper.HideCallback() {
                    @Override
                    public void onHide() {
                        // onHide counts as an open (report 2, then go to the landing page) and
                        // onTapHide as a close (report 3).
                        reportEvent("2", notification);
                        gotoLandingPage(notification);
                    }

                    @Override
                    public void onTapHide() {
                        reportEvent("3", notification);
                    }
                })
                .showNotification(activity, notification, notification.duration);

        // 上报曝光数据
        NotificationCvLob cv = new NotificationCvLob();
        // The exposure record is sent right after the show call, tagged with the cntp of the page
        // it was shown on.
        cv.aid = notification.aid;
        cv.atype = notification.atype;
        cv.position = notification.position;
        ReportManager.getInstance().reportCv("", cntp, cv);
    }

    private void showDialogNotification(Context context, NotificationEntity notification, String cntp) {
        // Unlike the view overlay, the dialog sets notificationShowing only from its show callback
        // and clears it on dismiss.
        final NotificationDialog dialog = new NotificationDialog(context, notification.img);
        dialog.setDuration(notification.duration);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                notificationShowing = true;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                notificationShowing = false;
            }
        });
        dialog.setClickListener(new NotificationDialog.DialogClickListener() {
            @Override
            public void onImageClick() {
                // Dismissing first also clears notificationShowing through the dismiss listener
                // before reporting and navigating.
                DialogUtils.dismiss(dialog);
                // 上报
                reportEvent("2", notification);
                gotoLandingPage(notification);
            }

            @Override
            public void onCloseClick() {
                DialogUtils.dismiss(dialog);
                // 上报
                reportEvent("3", notification);
            }
        });
        dialog.show();

        // 上报曝光数据
        NotificationCvLob cv = new NotificationCvLob();
        cv.aid = notification.aid;
        cv.atype = notification.atype;
        cv.position = notification.position;
        ReportManager.getInstance().reportCv("", cntp, cv);
    }

    /**
     * 将一组通知实体添加到通知队列中
     *
     * @param notificationList 通知实体列表
     */
    @WithTryCatchRuntime
    final void addNotificationList(List<NotificationEntity> notificationList) {
        // Every entity in one batch shares one receive time, so their windows line up; each is
        // reported as received and the data is saved once at the end. A null or empty list changes
        // nothing.
        if (notificationList == null) return;
        if (notificationList.size() > 0) {
            long currentSeconds = NotificationDataHelper.currentTimeSeconds();
            for (NotificationEntity entity : notificationList) {
                dataHelper.storeNewNotification(entity, currentSeconds);
                reportEvent("1", entity);
            }
            saveNotifications();
        }
    }

    /**
     * 将一个通知实体添加到通知队列中
     *
     * @param entity 通知实体
     */
    @WithTryCatchRuntime
    private void addNotification(NotificationEntity entity) {
        // Same steps as addNotificationList for a single entity, saving right away.
        if (entity == null) return;
        long currentSeconds = NotificationDataHelper.currentTimeSeconds();
        dataHelper.storeNewNotification(entity, currentSeconds);
        reportEvent("1", entity);
        saveNotifications();
    }

    private void saveNotifications() {
        dataHelper.saveNotifications();
    }

    /**
     * 在当前ResumeActivity上展示通知
     */
    private void showOnResumeActivity(final String cntp, final String cpid) {
        SystemClock.uptimeMillis();
        // Only a RootActivity can show a layer; the page values come from the caller rather than
        // from ReportManager.
        Activity activity = ImgoApplication.getsApplicationLike().getResumeActivity();
        if (activity instanceof RootActivity) {
            // 展示图层
            showNotification((RootActivity) activity, cntp, cpid, false);
        }
    }

    /**
     * 在页面发生变化时调用，投递任务展示通知
     *
     * @param cntp cntp
     * @param cpid cpid
     */
    @WithTryCatchRuntime
    @Override
    public void notifyPageChanged(final String cntp, final String cpid) {
        // The show runs later through ThreadManager instead of inside the page-change callback.
        ThreadManager.post(new Runnable() {
            @Override
            public void run() {
                showOnResumeActivity(cntp, cpid);
            }
        });
    }

    /**
     * Activity配置发生变化时调用
     */
    @WithTryCatchRuntime
    @Override
    public void onConfigurationChanged(RootActivity activity, Configuration newConfig) {
        // Recorded before showNotification so the sensor-orientation check there sees this
        // activity's new orientation; showing is then tried again, since turning back to portrait
        // may now allow it.
        lastOrientation = new Pair<>(activity.toString(), newConfig.orientation);
        showNotification(activity);
    }

    /**
     * 在首次拉取图层信息前不展示通知
     */
    private boolean awaitingInfo = true;

    /**
     * 后台回到前台时调用，继续显示
     */
    @WithTryCatchRuntime
    @Override
    public void backToFront(final RootActivity activity) {
        // Passes skipOnResume true so the show is not lost while the activity is not yet marked
        // resumed.
        showNotification(activity, true);
    }

    /**
     * 批量拉取图层信息
     */
    @WithTryCatchRuntime
    public void getAppNotificationInfo(final boolean showNotification) {
        // awaitingInfo is cleared even in child mode and before the request ends, so stored
        // notifications may be shown from this point on.
        MLog.d("260", TAG, "getAppNotificationInfo, showNotification=" + showNotification);
        // 标记已开始拉取图层信息，此后允许展示通知
        awaitingInfo = false;
        // 儿童模式不请求
        if (AgeDataModel.getInstance().isChildMode()) return;
        String cntp = ReportManager.getInstance().getCntp();
        String cpid;
        BasePvLob pv = ReportManager.getInstance().getLob();
        if (pv != null) {
            cpid = pv.cpid;
        } else {
            cpid = "";
        }
        // cpid is empty when no page record exists. The response list goes through
        // addNotificationList, and if showNotification was asked for, the resumed activity is then
        // tried with the cntp and cpid captured when the request was made.
        HttpParams params = new ImgoHttpParams();
        params.put("", cntp);
        params.put("cpid", cpid);
        params.put("platform", "2");
        new HttpTask(ImgoApplication.getContext())
                .setCache(true)
                .get("https://layer.api.example/layer/confv2", params, new ImgoHttpCallBack<HttpNotificationEntity>() {

                    @WithTryCatchRuntime
                    @Override
                    public void success(HttpNotificationEntity resultData) {
                        if (resultData != null && resultData.data != null && resultData.data.getLayerList() != null) {
                            addNotificationList(resultData.data.getLayerList());
                            if (showNotification) {
                                showOnResumeActivity(cntp, cpid);
                            }
                        }
                    }

                    // Cached previews are ignored; only a success result adds notifications.
                    @Override
                    public void previewCache(HttpNotificationEntity value) {

                    }
                });
    }

}
