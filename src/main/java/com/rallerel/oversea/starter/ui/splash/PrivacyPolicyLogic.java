/*
 * Runs the privacy-consent step of the splash flow. start picks one of three paths: add a
 * full-screen tip view to the container, show a PrivacyConfirmDialog through
 * checkWithRequestPermission, or skip straight to notifySkipped. Agreeing, either on the tip view
 * or from the exit dialog, records consent, reports it to a server and then runs the same check.
 * Agreeing in the dialog may request one runtime permission before notifyFinished. Callbacks must
 * be registered by event name before start. The isUpdateSDK flag travels down the chain and, when
 * true, triggers reloadAfterPrivacyConfirm before the finish or skip callback. The context must be
 * an AppCompatActivity, because later steps cast it.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.business.network.task.TaskStarterFactory;
import com.rallerel.oversea.starter.ImgoApplication;
import com.rallerel.oversea.starter.ui.guide.ExitConfirmDialog;
import com.rallerel.oversea.starter.ui.guide.PrivacyConfirmDialog;
import com.rallerel.oversea.starter.ui.guide.PrivacyTipManager;
import com.rallerel.oversea.starter.ui.guide.PureWebActivity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;
import app.core.GlobalSettings;
import app.http.trace.HttpClient;
import app.launch.stats.LaunchStats;
import permission.PermissionManager;
import permissionfactory.PermissionManagerFactory;
import app.permission2.PermissionPrefs;
import app.util7.DeviceFactory;
import app.util7.DeviceInfo;
import app.util7.Logger2;
import app.util7.PrefsKeys;

class PrivacyPolicyLogic implements SplashFlow {


    public static final String TAG = "PrivacyConfirm";

    public static final String EVENT_FINISH = "onFinish";
    public static final String EVENT_SHOW = "onShow";
    public static final String EVENT_SKIP = "onSkip";

    public final Context context;
    public final FrameLayout container;

    /**
     * Created on first need and then reused; its result listener is replaced on each check.
     */
    public PrivacyConfirmDialog confirmDialog;
    public SplashFlow.Callback2 finishCallback;
    public SplashFlow.Callback2 showCallback;
    public SplashFlow.Callback2 skipCallback;

    public PrivacyPolicyLogic(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
    }

    @WithTryCatchRuntime
    @Override
    public void start() {
        // 用户隐私授权流程。如果未授权，会弹出隐私権限确认弹框
        if (ImgoApplication.getApplication().needPermissionConfirm()) {
            // Because the skip flag is set, checkWithRequestPermission never shows the dialog on
            // this path and ends in notifySkipped(true).
            if (GlobalSettings.skipPrivacyDialog) {
                DeviceFactory.getInstance().setIntercept(false);
                checkWithRequestPermission(true);
            } else {
                // 是否强制展示隐私声明弹窗
                boolean shouldPrivacy = PrivacyTipManager.needForceShowPrivacyTip();
                Logger2.debug(TAG, "start: PermissionConfirm showPrivacyConfirmView " + shouldPrivacy);
                // The forced flag only reaches the tip view and the decline path; agreeing always
                // continues with true through onAgreePrivacy.
                showPrivacyConfirmView(shouldPrivacy);
            }
        } else {
            if (PrivacyTipManager.needForceShowPrivacyTip()) {
                Logger2.debug(TAG, "start: PermissionConfirm showPrivacyConfirmView true");
                ImgoApplication.getApplication().initPermissionConfirm();
                showPrivacyConfirmView(true);
            } else {
                // No confirmation is pending and no forced tip is needed, so the check runs
                // without a reload.
                checkWithRequestPermission(false);
            }
        }
    }

    @Override
    public void registerCallback(String name, Callback2 callback) {
        // TextUtils.equals tolerates null names. A second registration under the same name
        // replaces the first, and unknown names are dropped.
        if (TextUtils.equals(EVENT_FINISH, name)) {
            this.finishCallback = callback;
        } else if (TextUtils.equals(EVENT_SHOW, name)) {
            this.showCallback = callback;
        } else if (TextUtils.equals(EVENT_SKIP, name)) {
            this.skipCallback = callback;
        }
    }

    /**
     * 未处理过隐私弹框时弹出确认框，否则直接跳过
     * @param isUpdateSDK 是否需要重新加载SDK
     */
    @WithTryCatchRuntime
    private void checkWithRequestPermission(boolean isUpdateSDK) {
        ImgoApplication.getApplication().disablePermissConfirm();
        boolean agreePrivacy = PermissionPrefs.isAlertDialogHandled();
        long versionCode = DeviceInfo.getVersionCode();
        // The dialog appears only when the skip flag is off, no answer is stored and the version
        // code is exactly 2; every other case skips.
        if (!GlobalSettings.skipPrivacyDialog && !agreePrivacy && versionCode == 2) {
            // 显示同意、拒绝的隐私权限弹框
            if (confirmDialog == null) {
                confirmDialog = new PrivacyConfirmDialog(context);
            }
            // agreePrivacy is always false here, because the branch requires it.
            confirmDialog.setHandledState(agreePrivacy);
            // 隐私弹框点击的校验
            confirmDialog.setOnResultListener((dialog, isAgree) -> this.onDialogConfirm(isUpdateSDK, dialog, isAgree));
            confirmDialog.show();
        } else {
            notifySkipped(isUpdateSDK);
        }
    }

    public final void onDialogConfirm(boolean isUpdateSDK, Dialog dialog, boolean isAgree) {
        if (isAgree) {
            // 1 is stored on agreement and 2 on refusal.
            PermissionPrefs.saveAlertDialogState(1);
            // At most one permission request is made; once the mark is set, later agreements
            // finish at once.
            if(PermissionPrefs.isPhoneStateRequested()){
                notifyFinished(isUpdateSDK);
                return;
            }
            // The mark is set before the request, so it is not asked again even if no result ever
            // arrives.
            PermissionPrefs.markPhoneStateRequested();
            PermissionManager permissionManager = (PermissionManager) PermissionManagerFactory.create(context, 4);
            String permission;
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
            // versions ask for phone state instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permission = Manifest.permission.POST_NOTIFICATIONS;
            } else {
                permission = Manifest.permission.READ_PHONE_STATE;
            }
            // The context is cast to Activity here. PermissionResultCallback calls notifyFinished
            // whatever the user chooses.
            permissionManager.requestPermissions((Activity) context, new String[]{permission}, new PermissionResultCallback(this, isUpdateSDK));
        } else {
            PermissionPrefs.saveAlertDialogState(2);
            notifyFinished(isUpdateSDK);
        }
    }

    /**
     * 隐私权限回调之后的处理
     * @param isUpdateSDK 是否需要重新加载SDK
     */
    public final void notifyFinished(boolean isUpdateSDK) {
        // The reload runs before finishCallback, so the callback fires after it returns;
        // notifySkipped below follows the same order.
        if (isUpdateSDK) {
            ImgoApplication.getApplication().reloadAfterPrivacyConfirm();
        }
        if (finishCallback != null) {
            finishCallback.call();
        }
    }

    public final void notifySkipped(boolean isUpdateSDK) {
        if (isUpdateSDK) {
            ImgoApplication.getApplication().reloadAfterPrivacyConfirm();
        }
        if (skipCallback != null) {
            skipCallback.call();
        }
    }

    @WithTryCatchRuntime
    private void showPrivacyConfirmView(boolean isUpdateSDK) { // 创建隐私提示的View，添加进容器里面，并且显示
        LaunchStats.getInstance().onAdBootStart();
        // Only the decline action captures isUpdateSDK; the agree action always passes true.
        View tipView = PrivacyTipManager.makePrivacyTipView(
                context,
                this::openPrivacyPage,
                () -> onDeclinePrivacy(isUpdateSDK),
                this::onAgreePrivacy,
                isUpdateSDK);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The view fills the container and is not removed in this class; showCallback fires only
        // after it is added.
        container.addView(tipView, layoutParams);
        if (showCallback != null) {
            showCallback.call();
        }
    }

    // 进入隐私页面界面
    public final void openPrivacyPage() {
        PureWebActivity.launch(context);
    }

    // 隐私政策确认拒绝
    public final void onDeclinePrivacy(boolean isUpdateSDK) {
        showExitDialog(isUpdateSDK);
    }

    // 隐私政策接受确认
    public final void onAgreePrivacy() {
        confirmPrivacy(true);
    }

    // 用户点击确定按钮
    public final void confirmPrivacy(boolean b) {
        // Order: interception is turned off, the flag is stored, the click is logged, agreement is
        // reported, and only then does the permission check run.
        DeviceFactory.getInstance().setIntercept(false);
        PrefsKeys.putBoolean("show_privacy_when_start", true);
        Log.d(TAG, "onUserConfirmPrivacy: PermissionConfirm put PREF_KEY_HAS_SHOWN_USER_PRIVACY=true");
        EventClickData eventClickData = new EventClickData("btclick", "5", "");
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(eventClickData);

        // 同意上报
        reportPrivacy(true);
        checkWithRequestPermission(b);
    }


    /**
     * 拒绝隐私政策时弹出退出确认框
     */
    public final void showExitDialog(boolean isUpdateSDK) {
        ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog(context);
        exitConfirmDialog.setOnButtonClickListener((dialog,
                             which) -> onExitDialogClick(dialog, which));
        exitConfirmDialog.show();
    }

    /**
     * 退出弹框按钮回调
     */
    public final void onExitDialogClick(DialogInterface d, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Pressing the positive button counts as a change of mind: the tip state is reset and
            // the flow continues as an agreement with reload. Any other button exits the app.
            PrivacyTipManager.resetShowPrivacyTipFlag();
            PrivacyTipManager.updateCacheTime();
            confirmPrivacy(true);
        } else {
            ImgoApplication.getApplication().exit();
        }
    }

    /**
     * 上报隐私声明状态
     */
    public final void reportPrivacy(boolean isAgree) {
        selfreport(isAgree, null);
    }

    /**
     * agree 是否同意
     */
    @WithTryCatchRuntime
    private void selfreport(boolean agree, HttpCallBack callBack) {
        // The context is cast to AppCompatActivity here; reportPrivacy passes a null callback.
        HttpClient httpClient = TaskStarterFactory.forActivity((AppCompatActivity) context).createStarter();
        HttpParams hp = new ImgoHttpParams();
        hp.put("did", DeviceInfo.getDeviceId());
        // Within this class reportPrivacy is only called with true, so only "agree" is sent from
        // here.
        hp.put("act", agree ? "agree" : "disagree");
        hp.put("platform", "android");
        String url = "https://api.example/layer/selfreport";
        httpClient.request(url, hp, callBack);
    }
}
