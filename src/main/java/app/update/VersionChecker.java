/*
 * Checks the server for an app update, decides whether to prompt, and shows and handles the update
 * dialog. One static instance is kept per Context: obtainAndCheck either fetches the config over
 * HTTP or, on a recheck, reuses the last successful one, and both paths end in handleUpdateConfig.
 * That method filters by source and update level, shows the dialog, posts an UpdateEvent and
 * reports a click; dialog actions then open the store, report a cancel to the callback, or report
 * and exit the app. The callback, manualCheck and isRecheck values are instance state overwritten
 * on every obtain call.
 */
package app.update;

import eventbus.EventBus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.mpdt.statistics.bigdata.LoggerAdapter;
import com.rallerel.oversea.business.update.notice.UpdateNoticeManager;
import com.rallerel.oversea.main.MainResources;
import com.rallerel.oversea.main.manager.update.CheckerHelper;
import com.rallerel.oversea.main.manager.update.entity.UpdateConfig;
import com.cyvenor.task.http.HttpParams;

import app.config.ParsedValue;
import app.core.AppContext;
import app.http.trace.HttpClient;
import starter.StarterService;
import app.update2.UpdateDialog;
import app.update2.UpdateTexts;
import app.util7.DeviceInfo;
import app.util7.Logger2;
import app.util7.PrefsKeys;
import app.util7.ToastUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class VersionChecker {
    public static final String TAG = "VersionChecker";
    /**
     * Shared instance, replaced whenever obtain is called with a different Context; it keeps that
     * Context referenced until then.
     */
    @SuppressLint("StaticFieldLeak")
    public static VersionChecker instance;

    public final Context context;
    public final HttpClient httpClient;

    //true - 手动检查, false - 自动检查
    public boolean manualCheck = false;
    /**
     * Receives the RESULT_* codes; manual checks additionally show toasts for failures and for no
     * update.
     */
    public UpdateCallback callback;

    /**
     * Last config delivered by a successful fetch; rechecks reuse it instead of requesting again.
     */
    public UpdateConfig updateConfig;
    /**
     * When true, the dialog shows the fault-tolerant jump texts and the show-once rule for level 1
     * is skipped.
     */
    public boolean isRecheck = false;


    /**
     * Builds a new HTTP client for this Context and looks up the starter service through ARouter;
     * that lookup may yield null, which exitApp handles.
     */
    public VersionChecker(Context context) {
        this.context = context;
        httpClient = new HttpClient(context);
        //获取首页初始化服务实例
        starterService = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();
    }

    /**
     * 在某些场景需要获取版本更新状态，应该在返回更新状态方法前，先检查该版本是否存在更新
     *
     * @param context 上下文
     * @return 获取当前版本更新检查类实例
     */
    public static VersionChecker obtain(Context context) {
        // An automatic check, so outcomes show no toasts.
        return obtain(context, false);
    }

    /**
     * @param context 上下文
     */
    @NonNull
    public static VersionChecker obtain(Context context, boolean manualCheck) {
       return obtainAndCheck(context, manualCheck, false);
    }

    @NonNull
    public static VersionChecker obtainAndCheck(Context context, boolean manualCheck, boolean isRecheck) {
        if (instance == null) {
            instance = new VersionChecker(context);
        } else {
            // A different Context, compared by identity, releases the old instance, closing its
            // dialog and cancelling its client, before a new one is built.
            if (instance.context != context) {
                instance.release();
                instance = new VersionChecker(context);
            }
        }
        instance.manualCheck = manualCheck;
        instance.isRecheck = isRecheck;

        // Rechecks drop the callback first, so a recheck handled from the cached config reports to
        // no callback.
        if (isRecheck) {
            instance.setCallback(null);
        }
        // With a cached config the recheck is handled at once with no network request; otherwise,
        // including every non-recheck, a fetch starts and results arrive through its callbacks.
        if (isRecheck && instance.updateConfig!=null) {
            instance.handleUpdateConfig(instance.updateConfig);
        } else {
            instance.fetchUpdateConfig();
        }
        return instance;
    }

    /**
     * 释放当前更新检查类实例
     */
    public void release() {
        releaseDialog();
        httpClient.cancel(null);
    }

    /**
     * 关闭更新检查对话框
     */
    public final void releaseDialog() {
        dismissDialog();
    }

    // 版本更新对话框
    public Dialog dialog;

    public final void dismissDialog() {
        // Nothing is dismissed while the host Activity is finishing.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Clearing the field makes a repeated call do nothing.
            dialog = null;
        }
    }

    /**
     * 检查更新结果回调
     */
    public interface UpdateCallback {
        /**
         * 更新配置不是当前版本数据
         */
        int RESULT_FAILED = 100;
        /**
         * 无需更新
         */
        int RESULT_NO_UPDATE = 101;
        /**
         * 检查更新出现错误
         */
        int RESULT_ERROR = -1;
        /**
         * 用户取消更新对话框
         */
        int RESULT_SUCCESS = 1;

        /**
         * 版本检查结果处理
         *
         * @param result {@link UpdateCallback#RESULT_NO_UPDATE}、{@link UpdateCallback#RESULT_FAILED}、 {@link UpdateCallback#RESULT_ERROR}、{@link UpdateCallback#RESULT_SUCCESS}
         */
        void onResult(int result);
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    // 显示dialog
    public final void showUpdateDialog(UpdateConfig config, UpdateActionListener listener, boolean isRecheck) {
        Logger2.debug(TAG, "showUpdateDialog()");
        // Each guard returns silently with no dialog and no callback result.
        if (config == null) {
            return;
        }
        if (!config.valid()) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        // Any earlier dialog is closed first, so only one is tracked in the dialog field.
        releaseDialog();
        String optionalText = UpdateTexts.getOptionalExitText(context, config);
        String btnText = UpdateTexts.getOkText(context, config);
        // A forced update makes the dialog ignore outside touches and back, stay open after
        // confirm, and exit the app on cancel; an optional update flips each of these flags.
        boolean isNotForce = !config.needForceUpdate();
        UpdateDialog dialog = new UpdateDialog(context);
        dialog.setCancelOnTouchOutside(isNotForce);
        dialog.setCancelOnBack(isNotForce);
        dialog.setDismissOnConfirm(isNotForce);
        dialog.setExitOnCancel(!isNotForce);
        // A recheck shows the fault-tolerant jump title and content with fixed exit and ok texts
        // and passes false as the last argument whatever the force setting; otherwise the config's
        // own texts and force flag are used.
        if (isRecheck) {
            dialog.setData(config.faultTolerantJump.title, config.faultTolerantJump.content, context.getString(MainResources.string.optional_exit), context.getString(MainResources.string.optional_ok), config.bannerImg, false);
        } else {
            dialog.setData(config.getTitle(), config.getContent(), optionalText, btnText, config.bannerImg, config.needForceUpdate());
        }
        dialog.setListener(listener);
        dialog.setOnShowListener(e -> {
            onDialogShown(e);
        });
        dialog.setOnDismissListener(e -> {
            onDialogDismissed(e);
        });
        dialog.show();
        // Stored only after show, so dismissDialog can close it later.
        this.dialog = dialog;
    }

    /*
    * 处理 更新实例对象
    * 1 根据app_src过滤版本配置信息
    * 2 parse updateLevel ，是否达到升级条件
    * 3 展示更新dialog
    * 4 上报app更新指标
    * */
    public final void handleUpdateConfig(final UpdateConfig config) {
        Log.d(TAG, "handleUpdateConfig: " + config);
        // 该包接口的数据非指定渠道，过滤
        if (!TextUtils.equals(config.app_src, "intelmgtv")) {
            Log.w(TAG, "handleUpdateConfig: 请求配置不是国际版数据!!!");
            if (manualCheck) {
                ToastUtils.showLongBottomResourceToast(MainResources.string.version_update_check_fail);
            }
            if (this.callback != null) {
                this.callback.onResult(UpdateCallback.RESULT_FAILED);
            }
            return;
        }

        String versionStr = config.appVersion;
        // The notice manager gets the parsed version and level before any level checks, so it is
        // updated even when no prompt follows.
        ParsedValue parsedValue = new ParsedValue(versionStr, config.updateLevel);
        //通知更新版本信息
        UpdateNoticeManager.getInstance().updateInfo(parsedValue);
        // 获取更新级别
        if (!TextUtils.isEmpty(config.updateLevel) && !"0".equals(config.updateLevel)) {
            // 以下是依据配置的更新级别显示更新界面
            // 级别1的弹框只显示一次，其余级别每次弹出
            String showKey = "general_upgrade:" + config.updateLevel + ":is_showed_dialog";
            // Example: level "1" on a normal check reads key "general_upgrade:1:is_showed_dialog";
            // the first time it is false, so it is set and the dialog follows, while later checks
            // find it true and report RESULT_NO_UPDATE. Any other non-zero level, or a recheck,
            // always prompts.
            if (TextUtils.equals(config.updateLevel, "1")&& !isRecheck) {
                // 常规升级
                boolean isAlert = PrefsKeys.getBoolean(showKey, false);
                if (isAlert) {
                    // 更新回调
                    if (this.callback != null) {
                        this.callback.onResult(UpdateCallback.RESULT_NO_UPDATE);
                    }
                    return;
                }
                // The flag is saved before the dialog is attempted, so a level-1 prompt that
                // showUpdateDialog skips still counts as shown.
                PrefsKeys.putBoolean(showKey, true);
            }

            // The event and report "1" are sent even if showUpdateDialog returns without showing.
            showUpdateDialog(config, action -> {
                handleDialogAction(config, action);
            }, isRecheck);
            // EventBus发送当前更新信息
            EventBus.get(UpdateEvent.class).post(new UpdateEvent(config));
            reportUpdateClick("1", config);
        } else {
            // An empty or "0" level means there is nothing to update.
            if (manualCheck) {
                ToastUtils.showLongBottomResourceToast(MainResources.string.version_update_check_none);
            }
            if (this.callback != null) {
                this.callback.onResult(UpdateCallback.RESULT_NO_UPDATE);
            }
        }
    }

    /**
     * dialog action 处理：跳转应用商店，退出app，取消dialog
     */
    private void handleDialogAction(UpdateConfig config, int action) {
        // Click ids: "2" store, "3" cancel, "4" exit. Only CANCEL reports to the callback, with
        // RESULT_SUCCESS.
        if (action == UpdateActionListener.OPEN_STORE) {
            CheckerHelper.launchAppDetail(context);
            reportUpdateClick("2", config);
        } else if (action == UpdateActionListener.CANCEL) {
            // 更新回调
            if (this.callback != null) {
                this.callback.onResult(UpdateCallback.RESULT_SUCCESS);
            }
            reportUpdateClick("3", config);
        } else if (action == UpdateActionListener.EXIT_APP) {
            // The exit runs only after the "4" report completes, fails or times out, so the click
            // is sent before the app goes away.
            reportUpdateClickWithCallback("4", config, this::exitApp);
        }
    }

    // 应用外壳首次启动服务
    @Nullable
    public final StarterService starterService;

    private void exitApp(Void v) {
        // Prefers the starter service's exit; without it, the app kills its own process.
        if (starterService != null) {
            //退出app
            starterService.exit();
        } else {
            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);
        }
    }


    /**
     * 上报用户点击 dialog 立即更新，取消更新，退出应用 的数据上报方法
     */
    public final void reportUpdateClick(String clickId, UpdateConfig config) {
        // Extra is "uptype=1" for a forced update and "uptype=0" otherwise; for example,
        // cancelling an optional update sends clickId "3" with "uptype=0".
        reportEvent(clickId, "uptype=" + (config.needForceUpdate() ? "1" : "0"), null);
    }

    /**
     * 上报用户点击 退出应用 数据上报方法
     */
    public final void reportUpdateClickWithCallback(String clickId, UpdateConfig config, Consumer<Void> resultConsumer) {
        reportEvent(clickId, "uptype=" + (config.needForceUpdate() ? "1" : "0"), resultConsumer);
    }

    /**
     * Bound to the main looper, so the 3000 ms timeout runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 点击数据上报
     */
    public final void reportEvent(String clickId, String extra, Consumer<Void> resultConsumer) {
        // A null extra is sent as an empty string; the event group is always "appup".
        EventClickData data = new EventClickData("appup", clickId, extra == null ? "" : extra);
        // Only "4" waits for a result; the consumer runs once, on success, on failure or after
        // the 3000 ms post, whichever comes first.
        if ("4".equals(clickId)) {
            // compareAndSet lets the first of the success, error or timeout paths run
            // resultConsumer, and later arrivals do nothing, even across threads.
            AtomicBoolean notified = new AtomicBoolean(false);
            Consumer<Void> onceConsumer = v -> {
                if (notified.compareAndSet(false, true)) {
                    notifyConsumer(resultConsumer);
                }
            };
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClickWithCallback(data, new LoggerAdapter() {
                @Override
                public void onSuccess(String message) {
                    // These null checks skip onceConsumer, but the timeout still calls it, and
                    // notifyConsumer then ignores a null resultConsumer.
                    if (resultConsumer != null) {
                        onceConsumer.accept(null);
                    }
                }

                @Override
                public void handleError(int code, String message, Throwable cause) {
                    if (resultConsumer != null) {
                        onceConsumer.accept(null);
                    }
                }
            });
            // onceConsumer is never null, so after 3000 ms it runs resultConsumer unless a report
            // callback already claimed the flag.
            handler.postDelayed(() -> notifyConsumer(onceConsumer), 3000);
        } else {
            // Other click ids are sent without waiting for a result.
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(data);
        }
    }

    @FunctionalInterface
    public interface VoidAction {
        void run();
    }

    private static void notifyConsumer(Consumer<Void> consumer) {
        if (consumer != null) {
            consumer.accept(null);
        }
    }

    /**
     * 从指定服务器获取版本信息
     */
    public final void fetchUpdateConfig() {
        Logger2.debug(TAG, "getUpdateConfigFromServer()");
        HttpParams httpParams = new ImgoHttpParams();
        // The only request parameter is the device channel under "ch".
        httpParams.put("ch", DeviceInfo.getChannel());
        httpClient.request("https://update.example/mobile/update", httpParams, new ImgoHttpCallBack<UpdateConfig>() {
            @Override
            public void failed(@Nullable UpdateConfig callBackData, int requestCode, int statusCode, @Nullable String msg, @Nullable Throwable throwable) {
                // A failed request shows no dialog; it reports RESULT_ERROR, with the fail toast
                // only on manual checks.
                Log.e(TAG, "failed: " + msg);
                if (manualCheck) {
                    ToastUtils.showLongBottomResourceToast(MainResources.string.version_update_check_fail);
                }
                // 更新回调
                if (callback != null) {
                    callback.onResult(UpdateCallback.RESULT_ERROR);
                }
            }

            @Override
            public void success(UpdateConfig callBackData) {
                // The config is handled before being cached, so updateConfig still holds the
                // previous one during handling; a config rejected by its source is cached all the
                // same.
                handleUpdateConfig(callBackData);
                updateConfig = callBackData;
            }
        });
    }

    private static void onDialogShown(DialogInterface dialog) {
    }

    private static void onDialogDismissed(DialogInterface dialog) {
    }
}
