/*
 * Decides whether to show a dialog that asks the user to turn on notifications, shows it, and
 * reports what the user did. checkPushAlertDialogShow stores the alert type and page name in the
 * singleton, then posts a request for alert settings. AlertCallbackImpl turns the server reply
 * into either a dialog or a dismiss notice for the caller. A positive click sets
 * awaitingSettingsResult and opens a settings page. When a matching bus event arrives,
 * NotificationSettingListener reads the current permission and reports it once. Fields such as
 * alertType, showStyle and alertTimestamp are shared by every step and are overwritten by each new
 * check. A static helper also builds the push channel list from saved preferences.
 */
package com.cyvenor.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.mgevent.EventListener;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.EventPushAlertData;
import com.rallerel.mpdt.data.PushAlertServerData;
import com.rallerel.mpdt.data.PushAlertValue;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.PushAlertReporter;
import com.rallerel.mpdt.statistics.server.PushAlertServerReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.RefreshEvent;
import json.JsonUtils;
import com.cyvenor.net.entity.CreditsPushAlertEntity;
import com.cyvenor.net.entity.PushAlertEntity;
import com.cyvenor.net.entity.PushChannelEntity;
import com.cyvenor.push.client.PushClient;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.cv.lob.BaseCvLob;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.me.setting.push.PushSettingActivity;
import com.cyvenor.widget.DelayShowLookVipJoin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * One instance holds the state of the current alert flow, so a second check started before the
 * first finishes overwrites the same fields.
 */
public class PushAlertHelper {
    public static final String TAG = "PushAlertHelper";
    private static final String PREF_KEY_PUSH_INIT_CHANNEL = "pref_key_push_init_channel";
    public static final String PREF_KEY_MF_CHANNEL_TYPE = "pref_key_push_mf_channel_type";
    /**
     * Cleared by release(), after which getInstance() builds a new helper with default field
     * values.
     */
    private static PushAlertHelper instance;
    /**
     * alertType is sent with the alert request and used in reports, so it must be set before
     * requestAlertInfo runs; showStyle comes from the server reply, and a value of 1 sends the
     * positive click to the in-app settings page instead of the system page.
     */
    int alertType = 0, showStyle;
    /**
     * When true, reports use event 4 and ACTION_CODE_4 instead of the mapped alert type and
     * ACTION_CODE_1.
     */
    boolean alertFromCredits;
    /**
     * Holds a weak wrapper of the caller's callback; dismissAlertDialog fires it at most once and
     * then clears it.
     */
    private PushAlertDialogEventCb alertCallback;
    /**
     * Created on first use and reused by both request methods.
     */
    private HttpTask requestClient;
    private String pageName;
    /**
     * receive events after returning from system notification setting page
     */
    private NotificationSettingListener notificationListener;
    /**
     * Set by the positive click and cleared by the listener, so each trip to settings yields
     * exactly one result report.
     */
    private boolean awaitingSettingsResult = false;
    /**
     * Parsed from cpn when the dialog is shown, and sent with every big data report, so it keeps 0
     * until a dialog has appeared.
     */
    private int alertTimestamp = 0;
    //if pushAlert dialog is showing now
    boolean isAlertShowing = false;

    private PushAlertHelper() {
    }

    public static PushAlertHelper getInstance() {
        if (IntentUtils.isNull(instance)) {
            synchronized (PushAlertHelper.class) {
                if (IntentUtils.isNull(instance)) {
                    instance = new PushAlertHelper();
                }
            }
        }
        return instance;
    }

    @WithTryCatchRuntime
    public void checkPushAlertDialogShow(Context context, int type, String cpn, String cntp) {
        // Passes a null callback, so the caller gets no dismiss notice.
        checkPushAlertDialogShow(context, type, cpn, cntp, null);
    }

    @WithTryCatchRuntime
    public void checkPushAlertDialogShow(Context context, int type, String cpn, String cntp, PushAlertDialogEventCb callback) {
        // Shared state is reset before the request so that the reply handlers and reports see this
        // call's values.
        alertType = type;
        alertFromCredits = false;
        pageName = cntp;
        if (callback != null) {
            // Wrapped weakly so the pending network request does not keep the caller alive.
            alertCallback = new EventCbWrapper(callback);
        } else {
            alertCallback = null;
        }
        // Goes straight to the alert settings request and skips the credits step.
        requestAlertInfo(new AlertCallbackImpl(context, cpn));
    }

    /**
     * Sends the notification permission as switch (1 enabled, 0 disabled). Every outcome then
     * falls through to requestAlertInfo, and a reply with state 0 first changes alertType to 4 so
     * the next request asks for the credits alert.
     */
    @WithTryCatchRuntime
    private void requestCreditsPush(final Context context, final String cpn) {
        ImgoHttpParams params = new ImgoHttpParams();
        int onOff = NotificationManagerCompat.from(ImgoApplication.getContext()).areNotificationsEnabled() ? 1 : 0;
        params.put("switch", onOff);
        if (requestClient == null) {
            requestClient = new HttpTask(ImgoApplication.getContext());
        }
        requestClient.request("https://credits.api.example/user/pushTask", params, new ImgoHttpCallBack<CreditsPushAlertEntity.DataBean>() {
            @Override
            public void previewCache(CreditsPushAlertEntity.DataBean data) {

            }

            @Override
            public void success(CreditsPushAlertEntity.DataBean data) {
                if (data == null || data.state != 0) {
                    //直接请求推送弹框接口的数据
                    requestAlertInfo(new AlertCallbackImpl(context, cpn));
                } else {
                    //设置弹框类型为签到推送弹框类型
                    alertType = 4;
                    requestAlertInfo(new AlertCallbackImpl(context, cpn));
                }
            }

            @Override
            public void failed(@Nullable CreditsPushAlertEntity.DataBean data, int errorCode, int errorType, @Nullable String errorMsg, @Nullable Throwable e) {
                //请求出错，需要开始单独请求推送弹框接口的数据
                requestAlertInfo(new AlertCallbackImpl(context, cpn));
            }
        });
    }

    /**
     * Posts OS and app versions, the notification switch and the current alertType. A null entity
     * or null data goes to onAlertSkipped, a failure goes to onDismissed, and anything else goes
     * to onAlertData.
     */
    private void requestAlertInfo(final AlertCallback callback) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("sver", DeviceUtil.getOsVersion());//sdk版本
        params.put("aver", DeviceUtil.getAppVersion());//app版本
        params.put("alertType", alertType);//弹框类型
        // The app switch and the global switch are both filled from the same value.
        params.put("switchapp", DeviceUtil.getNotificationSwitch());//app推送开关
        params.put("switchglobal", DeviceUtil.getNotificationSwitch());//外围开关状态
        params.put("device", "aphone");//平台
        params.put("did", DeviceUtil.getDeviceId());//did
        if (requestClient == null) {
            requestClient = new HttpTask(ImgoApplication.getContext());
        }
        // previewCache ignores cached data, so only success or failed moves the flow forward.
        requestClient.setCacheEnabled(true).request("https://mpns-intel.api.example/v2/mpns/pushAlert/info", params, new ImgoHttpCallBack<PushAlertEntity>() {
            @Override
            public void previewCache(PushAlertEntity data) {

            }

            @Override
            public void success(PushAlertEntity data) {
                if (IntentUtils.isNull(data) || IntentUtils.isNull(data.data)) {
                    //数据为空，直接跳过该逻辑
                    callback.onAlertSkipped(data);
                    return;
                }
                //否则处理弹框的逻辑
                callback.onAlertData(data);
            }

            @Override
            public void failed(@Nullable PushAlertEntity data, int errorCode, int errorType, @Nullable String errorMsg, @Nullable Throwable e) {
                super.failed(data, errorCode, errorType, errorMsg, e);
                // Tells the caller the flow ended with no dialog.
                callback.onDismissed();
            }
        });
    }

    /**
     * With isRecreate true the callback is dropped without being called, which happens just before
     * a dialog is shown; the dialog's own dismiss listener does not call it.
     */
    private void dismissAlertDialog(boolean isRecreate) {
        if (alertCallback != null) {
            if (!isRecreate) {
                alertCallback.onDismiss();
            }
            alertCallback = null;
        }
    }

    /**
     * Returns early on null data, when MainActivity has already shown the alert, or while another
     * alert is showing; otherwise it builds and shows the dialog and reports its exposure.
     */
    @WithTryCatchRuntime
    private void showPushAlertDialog(final Context context, final PushAlertEntity.DataBean.AlertData data, final String cpn) {
        MLog.i("0", PushAlertHelper.TAG, alertType + ",mIsShowPushAlert=" + isAlertShowing);
        if (IntentUtils.isNull(data)) {
            return;
        }
        //home page already showed for ui style
        if ((context instanceof MainActivity) && MainActivity.pushAlertShown) {
            return;
        }
        if (isAlertShowing) {
            return;
        }
        // Set before the dialog is built so that a repeated call returns at the guard above.
        isAlertShowing = true;
        // cpn is read as a number, for example "1700" gives 1700, and is later sent as the alert
        // timestamp.
        alertTimestamp = NumberUtil.parseInt(cpn);
        final DelayShowLookVipJoin dialog = new DelayShowLookVipJoin(context);
        dialog.setStyle(showStyle)
                .setTitle((CharSequence) data.title)
                .setContent((CharSequence) data.content)
                .setImageUrl(data.imageUrl)
                .setButtonText(R.string.pushalert_btn_txt)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setShowListener(new DelayShowLookVipJoin.OnShowListener() {
                    @Override
                    public void onShow() {
                        if ((context instanceof MainActivity)) {
                            MainActivity.pushAlertShown = true;
                        }
                    }
                })
                .setDismissListener(new DelayShowLookVipJoin.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Clears the guard so that a later check can show a dialog again.
                        isAlertShowing = false;
                        if ((context instanceof MainActivity)) {
                            MainActivity.pushAlertShown = true;
                        }
                    }
                })
                .setButtonClickListener(new DelayShowLookVipJoin.ButtonClickListener(dialog) {
                    @Override
                    public void onPositiveClick() {
                        // Only the credits alert (type 4) sends this extra click report.
                        if (alertType == 4) {
                            BigDataReporter2.getInstance().report(new EventClickData("score", "1", ""));
                        }
                        // Must be set before leaving the app so the listener knows that the next
                        // matching event follows this click.
                        awaitingSettingsResult = true;
                        if (showStyle == 1) {
                            IntentUtils.startActivity(context, PushSettingActivity.class);
                        } else {
                            PushAlertHelper.goSystemNotificationSettingPage(context);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick() {
                        //开启弹框,点击暂不开启
                        reportDataToServer(alertFromCredits ? ReportActions.ACTION_CODE_4 : ReportActions.ACTION_CODE_1);
                        // Big data operate code 2 means the user tapped the not-now button.
                        reportDataToBigData(alertFromCredits ? 4 : getAlertTypeCode(), BigDataEvents.EVENT_CODE_2);
                        dialog.dismiss();
                    }
                }).showAlert();
        // Exposure report with operate code 1, sent right after showAlert.
        reportDataToBigData(alertFromCredits ? 4 : getAlertTypeCode(), BigDataEvents.EVENT_CODE_1);
        //上报打开通知权限浮层的曝光
        ReportManager.getInstance().reportCv("c_openpushpop", pageName, new BaseCvLob());
    }

    /**
     * 上报数据到后台服务器
     *
     * @param reportAction //上报值
     */
    @WithTryCatchRuntime
    final void reportDataToServer(int reportAction) {
        // Uses the application context, so the report does not depend on the dialog's activity.
        Context context = ImgoApplication.getContext();
        if (IntentUtils.isNull(context)) {
            //不能为空
            return;
        }
        MLog.i("0", PushAlertHelper.TAG, "后台上报##################### reportAction =" + reportAction + "################");
        // Sends alertType together with the action code and the notification switch value in both
        // switch slots.
        PushAlertServerReporter.getInstance(context).reportPushAlert(new PushAlertServerData(), "aphone", alertType, reportAction, DeviceUtil.getNotificationSwitch(), DeviceUtil.getNotificationSwitch());
    }

    /**
     * 上报数据到大数据服务器
     *
     * @param evt     事件类型
     * @param operate 操作类型
     */
    @WithTryCatchRuntime
    final void reportDataToBigData(int evt, int operate) {
        // Serializes alertTimestamp, evt and operate to JSON and sends it as a "pushalert" event;
        // for example a not-now tap on alert type 2 sends (timestamp, 2, 2).
        Context context = ImgoApplication.getContext();
        if (IntentUtils.isNull(context)) {
            return;
        }
        MLog.i("0", PushAlertHelper.TAG, operate + "#######################");
        PushAlertValue alertValue = new PushAlertValue(alertTimestamp, evt, operate);
        EventPushAlertData alertData = new EventPushAlertData("pushalert", JsonUtils.toJson(alertValue));
        PushAlertReporter.getInstance(context).report(alertData);
    }

    /**
     * 跳转系统消息通知管理设置页面
     */
    @WithTryCatchRuntime
    public static void goSystemNotificationSettingPage(Context context) {
        // Exceptions are caught below and printed, so a failed launch leaves the user on the
        // current screen.
        try {
            if (IntentUtils.isNull(context)) {
                return;
            }
            // Lollipop and newer use the app notification settings screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", ImgoApplication.getContext().getPackageName());
                intent.putExtra("app_uid", ImgoApplication.getContext().getApplicationInfo().uid);

                // for Android 8.0 之后
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, ImgoApplication.getContext().getPackageName());
                IntentUtils.startIntent(context, intent);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                //4.4
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + ImgoApplication.getContext().getPackageName()));
                IntentUtils.startIntent(context, intent);
            } else {
                //2.3到4.3
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                IntentUtils.startIntent(context, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Types 1 to 3 map to themselves and all other values, including 4, map to 0; reports tell the
     * credits alert apart only through alertFromCredits.
     */
    final int getAlertTypeCode() {
        switch (alertType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
            default:
                return 0;
        }
    }

    /**
     * 发送刷新事件
     */
    public static void postRefreshEvent() {
        // Posts a RefreshEvent with code 1 on the app event bus.
        EventBus.post(new RefreshEvent(1));
    }

    /**
     * 释放变量防止内存泄漏
     */
    public void release() {
        // Unregisters first so that the bus no longer holds the listener once the instance is
        // dropped.
        unregisterEventListener();
        instance = null;
    }

    /**
     * 获取当前应用需要订阅的推送频道信息
     *
     * @return 返回逗号分隔的推送频道信息，如 2 或 2,7
     */
    public static String getPushChannels() {
        //初始化时保存的频道
        PushChannelEntity pushChannelEntity = (PushChannelEntity) JsonUtils.fromJson(PrefUtils.getString(PREF_KEY_PUSH_INIT_CHANNEL), (Type) PushChannelEntity.class);
        // Joins the channels saved under PREF_KEY_PUSH_INIT_CHANNEL with commas, falls back to 2
        // if none are saved, then appends the channel saved under PREF_KEY_MF_CHANNEL_TYPE. For
        // example, saved [3,5] with 7 gives "3,5,7", and nothing saved with no modified channel
        // gives "2".
        StringBuilder channelBuff = new StringBuilder();
        if (pushChannelEntity != null && pushChannelEntity.data != null) {
            for (int i = 0; i < pushChannelEntity.data.size(); i++) {
                channelBuff.append(pushChannelEntity.data.get(i).channel);
                if (i < pushChannelEntity.data.size() - 1) {
                    channelBuff.append(',');
                }
            }
        }
        // This fallback also applies when the saved JSON is missing or has no data list.
        if (TextUtils.isEmpty(channelBuff)) {
            channelBuff.append(2);
        }
        int modifyChannelId = PrefUtils.getInt(PREF_KEY_MF_CHANNEL_TYPE, -1);
        // -1 means no modified channel, and duplicates are not removed, so a modified channel that
        // is already in the list appears twice.
        if (modifyChannelId != -1) {
            channelBuff.append(",");
            channelBuff.append(modifyChannelId);
        }
        return channelBuff.toString();
    }

    /**
     * 获取推送的注册id
     */
    @WithTryCatchRuntime
    public String getPushRegistrationId(Context context) {
        // Returns whatever PushClient reports, without reading the context.
        return PushClient.getRegistrationId();
    }


    /**
     * 注册监听器
     */
    private void registerEventListener() {
        // Keeps at most one listener on the bus however many dialogs are shown.
        if (notificationListener != null) {
            return;
        }
        notificationListener = new NotificationSettingListener(this);
        EventBus.register(notificationListener);
    }

    /**
     * 注销监听器，间隔的时间可能很长，注意释放内存的风险
     */
    private void unregisterEventListener() {
        if (notificationListener == null) {
            return;
        }
        EventBus.unregister(notificationListener);
        // Nulled so that a later registerEventListener can register again.
        notificationListener = null;
    }

    /**
     * 用来确认弹框状态，及开启中的后续逻辑
     */
    private static class NotificationSettingListener implements EventListener {
        /**
         * Held weakly so the bus registration does not keep the helper alive; it is set to null
         * once the helper has been collected.
         */
        private Reference<PushAlertHelper> helperRef;

        NotificationSettingListener(PushAlertHelper parent) {
            helperRef = new WeakReference<>(parent);
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(@NonNull BaseEvent event) {
            // After the auto release below, every later event is ignored here.
            if (IntentUtils.isNull(helperRef)) {
                //null default
                return;
            }
            PushAlertHelper helper = helperRef.get();
            if (helper == null) {
                //auto release
                helperRef.clear();
                helperRef = null;
                return;
            }
            int topicCode = event.getCategory();
            int msgTypeCode = event.getEventCode();
            // Only this category and event code pair is handled; all other events are ignored.
            if (topicCode == 1179648 && msgTypeCode == 1) {
                if (!helper.awaitingSettingsResult) {
                    //matches no settings trigger
                    return;
                }
                // Consumed before reporting, so a repeat of the same event does not report twice.
                helper.awaitingSettingsResult = false;
                //匹配成功，开始上报
                boolean enabled = NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled();
                helper.reportDataToServer(enabled
                        ? ReportActions.ACTION_CODE_6
                        : ReportActions.ACTION_CODE_5);
                helper.reportDataToBigData(helper.alertFromCredits ? 4 : helper.getAlertTypeCode(),
                        !enabled ? BigDataEvents.EVENT_CODE_3 : BigDataEvents.EVENT_CODE_4);
            }
        }
    }

    /**
     * Action codes for the server report: 1 and 4 come from the not-now tap, 5 and 6 from coming
     * back from settings.
     */
    public static class ReportActions {
        //点击 ‘暂不开启’按钮
        static final byte ACTION_CODE_1 = 1;
        //签到推送弹框点击 ‘暂不开启’按钮
        static final byte ACTION_CODE_4 = 4;
        static final byte ACTION_CODE_2 = 2;
        static final byte ACTION_CODE_3 = 3;
        //从系统设置返回，通知仍未开启
        static final byte ACTION_CODE_5 = 5;
        //从系统设置返回，通知已开启
        static final byte ACTION_CODE_6 = 6;

        /**
         * 后台上报的事件值
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ReportActionDef {
        }
    }

    /**
     * 用来表示推送弹框 - 比格上报的事件值说明
     */
    public static class BigDataEvents {
        /**
         * 操作：默认为0
         */
        public static final byte EVENT_CODE_0 = 0;
        /**
         * 操作：1-弹框出现
         */
        public static final byte EVENT_CODE_1 = 1;
        /**
         * 操作：2-点击暂不开启
         */
        public static final byte EVENT_CODE_2 = 2;
        /**
         * 操作：3-跳转系统设置后返回(未开启)
         */
        public static final byte EVENT_CODE_3 = 3;
        /**
         * 操作：4-跳转系统设置后返回(已开启)
         */
        public static final byte EVENT_CODE_4 = 4;

        /**
         * 推送弹框上报比格数据的事件值
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface BigDataEventDef {
        }
    }

    /**
     * 推送弹框请求流程完毕之后的回调，这里用来通知业务弹框的相关状态
     */
    public interface PushAlertDialogEventCb {
        /**
         * Called when the flow ends without showing a dialog.
         */
        void onDismiss();
    }

    /**
     * Forwards onDismiss only while the caller's callback is still reachable; if it has been
     * collected, the notice is dropped.
     */
    private class EventCbWrapper implements PushAlertDialogEventCb {
        private final WeakReference<PushAlertDialogEventCb> callbackRef;

        private EventCbWrapper(PushAlertDialogEventCb stub) {
            callbackRef = new WeakReference<>(stub);
        }

        @Override
        public void onDismiss() {
            PushAlertDialogEventCb callback = callbackRef.get();
            if (callback != null) {
                callback.onDismiss();
            }
        }
    }

    /**
     * One method for each result of the alert request: failure, usable data, or empty data.
     */
    interface AlertCallback {
        void onDismissed();

        void onAlertData(PushAlertEntity data);

        void onAlertSkipped(PushAlertEntity data);
    }

    /**
     * Inner class, so it writes the helper's showStyle and calls its private methods; it holds the
     * context weakly across the request.
     */
    class AlertCallbackImpl implements AlertCallback {
        private final WeakReference<Context> contextRef;
        private final String cpn;

        AlertCallbackImpl(Context context, String cpn) {
            contextRef = new WeakReference<>(context);
            this.cpn = cpn;
        }

        @Override
        public void onAlertData(PushAlertEntity data) {
            if (!IntentUtils.isNull(data) && !IntentUtils.isNull(data.data)) {
                Context context = contextRef.get();
                // showStyle is stored even when no dialog is shown later.
                showStyle = data.data.showStyle;
                //校验，只要有一个成功则产生弹框
                if (IntentUtils.isNotNull(data.data.appSwitchAlert) || IntentUtils.isNotNull(data.data.localSwitchAlter)) {
                    if (IntentUtils.isNull(context)) {
                        //null give up
                        dismissAlertDialog(false);
                        return;
                    } else {
                        //finishing give up
                        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
                            dismissAlertDialog(false);
                            return;
                        }
                    }
                    //start receive settings result
                    registerEventListener();
                    //优先使用 appSwitchAlert，否则使用 localSwitchAlter
                    PushAlertEntity.DataBean.AlertData alertData = IntentUtils.isNotNull(data.data.appSwitchAlert) ? data.data.appSwitchAlert : data.data.localSwitchAlter;
                    // The callback is dropped silently because a dialog is about to be shown.
                    dismissAlertDialog(true);
                    showPushAlertDialog(context, alertData, cpn);
                } else {
                    // Neither alert is present, so the caller gets its dismiss notice.
                    dismissAlertDialog(false);
                }
            } else {
                //no dialog show
                dismissAlertDialog(false);
            }
        }

        @Override
        public void onAlertSkipped(PushAlertEntity data) {
            dismissAlertDialog(false);
        }

        @Override
        public void onDismissed() {
            dismissAlertDialog(false);
        }
    }

}
