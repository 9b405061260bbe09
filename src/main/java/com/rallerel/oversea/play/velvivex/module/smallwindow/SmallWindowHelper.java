/*
 * Drives picture-in-picture for one Activity. enterPictureInPictureMode checks device support, the
 * app-op permission and, for automatic entry, the rules in SmallWindowPreUtils, then enters with a
 * ratio built from the two values PipHost.getLocation returns. One PictureInPictureParams.Builder
 * is created lazily and shared: refreshPipActions swaps its single remote action between play and
 * pause, and updatePlayState pushes it to the live window. enterPIP and exitPIP, guarded by
 * isInPip, register and unregister a MediaControlReceiver that turns those button broadcasts back
 * into PipHost calls. setViewProvider must run before enterPIP.
 */
package com.rallerel.oversea.play.velvivex.module.smallwindow;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.util.Rational;

import androidx.annotation.DrawableRes;

import com.rallerel.imgo.widget.ExceptionDialog;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import hook.ImgoContextManager;
import hook.PendingIntentFactory;

import java.util.ArrayList;
import java.util.List;

import app.pip.bridge.NoOpHelper;
import app.pip.bridge.PipHost;
import app.pip.bridge.PipParamsFactory;
import app.pip.bridge.RemoteActionFactory;

import app.brightness.PlayerConstants;

import app.res.ResourceIds;

import app.util7.Logger2;

/**
 * The type Small play view helper.
 */
public class SmallWindowHelper {

    public static final String TAG = "SmallWindowHelper";

    /**
     * Nulled by release, after which enablePopupPlayerCheck returns false and updatePlayState does
     * nothing.
     */
    public Activity activity;

    // 小窗播放视图提供者
    public PipHost viewProvider;
    // 媒体广播接收者
    public BroadcastReceiver mediaControlReceiver;
    // 是否处于画中画状态
    public boolean isInPip;

    // -- 画中画固定比例 16的9的比例
    public static final int DEFAULT_RATIO_WIDTH = 16;
    public static final int DEFAULT_RATIO_HEIGHT = 9;
    // 周期宽高比例(0.41841003788324404986307047945264(横的比竖的)到 2.39)
    public static final float MIN_ASPECT_RATIO = 0.41841003F;
    /**
     * getAspectRatio clamps any width-to-height ratio outside MIN_ASPECT_RATIO to MAX_ASPECT_RATIO
     * onto the nearer bound.
     */
    public static final float MAX_ASPECT_RATIO = 2.39f;

    /**
     * The same action string goes on each button's broadcast intent and into the receiver's
     * IntentFilter in enterPIP, so the two must stay equal.
     */
    public final static String ACTION_MEDIA_CONTROL = "media_control";
    public final static String EXTRA_CONTROL_TYPE = "control_type";
    /**
     * Control types travel as the EXTRA_CONTROL_TYPE int, and each one is passed together with its
     * equally numbered request code.
     */
    public final static int CONTROL_TYPE_PLAY = 1;
    public final static int REQUEST_CODE_PLAY = 1;
    public final static int CONTROL_TYPE_PAUSE = 2;
    public final static int REQUEST_CODE_PAUSE = 2;
    public final static int REQUEST_CODE_CLOSE = 3;
    public final static int CONTROL_TYPE_CLOSE = 3;
    public final static int REQUEST_CODE_SETTING = 4;
    public final static int CONTROL_TYPE_SETTING = 4;

    // 画中画参数设置建造者\提供者
    public PictureInPictureParams.Builder pipParamsBuilder;

    /**
     * Overwritten with isAuto by each enterPictureInPictureMode call that passes
     * enablePopupPlayerCheck, even when entry then fails.
     */
    public boolean autoEnter;// 是否启用自动进入画中画模式

    /**
     * Instantiates a new Small play view helper. popup
     *
     * @param activity the activity
     */
    public SmallWindowHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 供媒体广播接收者等外部类读取播放窗口接口
     */
    public static PipHost getViewProvider(SmallWindowHelper helper) {
        // Static accessor used by MediaControlReceiver. It returns null before setViewProvider or
        // after release, and throws NullPointerException if helper is null.
        return helper.viewProvider;
    }

    /**
     * 供对话框回调等外部类读取当前Activity
     */
    public static Activity getActivity(SmallWindowHelper helper) {
        // Returns null after release, which makes showPipSettingDialog return without showing
        // anything.
        return helper.activity;
    }

    /**
     * Sets view provider.
     * 设置播放窗口接口
     * @param viewProvider the view provider
     */
    public void setViewProvider(PipHost viewProvider) {
        // Until this is set, enterPIP logs and returns without registering the receiver, and
        // getAspectRatio falls back to 16:9.
        this.viewProvider = viewProvider;
    }

    /**
     * 刷新画中画设置
     */
    public void refreshPipActions(boolean isPlaying) throws Throwable {
        // While playing, the single button is pause and sends CONTROL_TYPE_PAUSE; otherwise it is
        // play and sends CONTROL_TYPE_PLAY. The returned builder is dropped because the change
        // already lands in the shared pipParamsBuilder field.
        if (isPlaying) {
            updatePictureInPictureActions(ResourceIds.DrawableIds.icon_pause_btn, "", CONTROL_TYPE_PAUSE, REQUEST_CODE_PAUSE);
        } else {
            updatePictureInPictureActions(ResourceIds.DrawableIds.icon_play_btn, "", CONTROL_TYPE_PLAY, REQUEST_CODE_PLAY);
        }
    }

    /**
     * 判断是否支持画中画
     *
     * @return 支持画中画时返回true
     */
    @WithTryCatchRuntime
    public boolean enablePopupPlayerCheck() throws Throwable {
        // The && chain short-circuits, so a null activity yields false before getPackageManager is
        // called.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && PlayerConstants.isPopupPlay()
                && activity != null
                && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * 标记进入画中画并注册媒体控制广播
     */
    @WithTryCatchRuntime
    public void enterPIP() throws Throwable {
        // Keeps registration single: without it, a second enterPIP before exitPIP would register
        // the same receiver again.
        if (isInPip) {
            Logger2.info(TAG, "was in PIP");
            return;
        }
        if (viewProvider == null) {
            Logger2.info(TAG, "please init ViewProvider");
            return;
        }
        isInPip = true;
        // The receiver is created once and reused across enter/exit cycles until release clears
        // it.
        if (mediaControlReceiver == null) {
            mediaControlReceiver = new MediaControlReceiver(this);
        }
        // Context.RECEIVER_EXPORTED exists only from API 33, so older devices use the two-argument
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(mediaControlReceiver, new IntentFilter(ACTION_MEDIA_CONTROL), Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(mediaControlReceiver, new IntentFilter(ACTION_MEDIA_CONTROL));
        }
    }

    /**
     * 进入画中画模式（API 26+）
     *
     * @return 是否成功进入画中画
     */
    @WithTryCatchRuntime
    public boolean enterPictureInPictureMode(boolean isAuto) throws Throwable {
        if (!enablePopupPlayerCheck()) {
            return false;
        }
        this.autoEnter = isAuto;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activity == null) {
                return false;
            }
            // 检查权限
            if (!SmallWindowPreUtils.isPipOpAllowed(activity.getApplicationContext())) {
                // A denied app-op shows the settings dialog only when the user asked for the
                // window; automatic entry fails silently.
                if (!isAuto) {
                    showPipSettingDialog();
                }
                return false;
            }

            // Automatic entry is also limited by the switch, the 7-day cooldown and the exit count
            // that showShowSmallPlayWindow checks.
            if (isAuto && !SmallWindowPreUtils.showShowSmallPlayWindow()) {
                return false;
            }
            Rational aspectRatio = getAspectRatio();
            // 进入画中画模式
            if (activity != null) {
                // The first entry builds the shared builder with a play button. refreshPipActions
                // needs API 26 and a non-null activity, and both already hold here, so the builder
                // is non-null on the next line.
                if (pipParamsBuilder == null) {
                    refreshPipActions(false);
                }
                Logger2.debug("testpip", "enterPictureInPictureMode   auto" + isAuto);
                // setAspectRatio mutates the shared builder, so later updatePlayState builds keep
                // this ratio until the next entry.
                activity.enterPictureInPictureMode(pipParamsBuilder.setAspectRatio(aspectRatio).build());
                return true;
            }
        }
        return false;
    }

    /**
     * 标记退出画中画并注销媒体控制广播
     */
    @WithTryCatchRuntime
    public void exitPIP() throws Throwable {
        // Matches enterPIP's guard so each registration is unregistered at most once.
        if (!isInPip) {
            Logger2.info(TAG, "has exited PIP");
            return;
        }
        isInPip = false;
        // After release, activity is null, so only the flag is cleared.
        if (activity != null) {
            activity.unregisterReceiver(mediaControlReceiver);
        }
    }

    /**
     * Held so that a dialog already on screen blocks a second one.
     */
    public ExceptionDialog popupDialog;

    // -- 设置开启小窗权限对话框
    public final void showPipSettingDialog() {
        Activity activity = getActivity(this);
        // A null, destroyed or finishing activity cannot host a dialog, so nothing is shown.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (popupDialog != null && popupDialog.isShowing()) {
            return;
        }
        popupDialog = new ExceptionDialog(getActivity(this));
        popupDialog.setTitleText(getActivity(this).getResources().getString(ResourceIds.StringIds.str_pip))
                .setRightTextRes(ResourceIds.StringIds.str_pip_open)
                .setLeftTextRes(ResourceIds.StringIds.me_setting_confirm_dialog_btn_cancel)
                .setListener(new ExceptionDialog.DismissingListener(popupDialog) {
                    @Override
                    public void onLeftButtonClicked() {
                        super.onLeftButtonClicked();
                    }

                    @Override
                    public void onRightButtonClicked() {
                        // Opens the system picture-in-picture settings page for this app's
                        // package.
                        super.onRightButtonClicked();
                        Activity activity = SmallWindowHelper.getActivity(SmallWindowHelper.this);
                        // 跳转系统设置页
                        Intent settingIntent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS",
                                Uri.parse("package:" + SmallWindowHelper.getActivity(SmallWindowHelper.this).getPackageName()));
                        ImgoContextManager.startActivity2(settingIntent);
                        activity.startActivity(settingIntent);
                    }
                })
                .showSafely()
        ;

    }

    /**
     * Release.
     * 释放对Activity、广播接收者、视图提供者和参数建造者的引用
     */
    @WithTryCatchRuntime
    public void release() throws Throwable {
        // Does not unregister the receiver or reset isInPip, so call exitPIP first while in
        // picture-in-picture. Afterwards enterPIP returns early because viewProvider is null.
        activity = null;
        mediaControlReceiver = null;
        if (viewProvider != null) {
            viewProvider = null;
        }
        pipParamsBuilder = null;
    }


    /**
     * Updates play state.
     * 更新画中画操作按钮
     *
     * @param isPlaying 是否正在播放
     */
    @WithTryCatchRuntime
    public void updatePlayState(boolean isPlaying) throws Throwable {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 26 设备才需要更新画中画参数；
            if (activity != null) {
                // Rebuilds the single button so it matches the new playing state before the params
                // go to the running window.
                refreshPipActions(isPlaying);
                // Covers the case where refreshPipActions returned without creating a builder.
                if (pipParamsBuilder != null) {
                    activity.setPictureInPictureParams(pipParamsBuilder.build());
                }
            }
        }
    }


    /**
     * 创建按钮
     *
     * @param iconResId   图标资源ID
     * @param title       按钮标题
     * @param controlType 控制类型（1-播放 2-暂停）
     * @param requestCode 请求码
     * @return 配置好的Builder对象
     */
    @WithTryCatchRuntime
    private PictureInPictureParams.Builder updatePictureInPictureActions(@DrawableRes int iconResId,
                                                                         String title,
                                                                         int controlType,
                                                                         int requestCode) throws Throwable {

        Activity activity = this.activity;

        // 版本检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity != null) {

            // 初始化Builder（单例模式）
            if (pipParamsBuilder == null) {
                // Created once and kept, so the aspect ratio set on entry survives later button
                // updates. release discards it.
                pipParamsBuilder = PipParamsFactory.createPipParamsBuilder();
            }

            // 创建操作列表
            List<RemoteAction> actions = new ArrayList<>();

            // 1. 创建PendingIntent
            Intent intent = new Intent(ACTION_MEDIA_CONTROL)
                    .putExtra(EXTRA_CONTROL_TYPE, controlType);
            // The intent names no component and reaches the receiver registered in enterPIP
            // through the ACTION_MEDIA_CONTROL filter. FLAG_IMMUTABLE keeps its extra fixed, and
            // from API 31 every PendingIntent must declare its mutability.
            PendingIntent pendingIntent = PendingIntentFactory.
                    getBroadcastPendingIntent(
                            activity,
                            requestCode,
                            intent,
                            PendingIntent.FLAG_IMMUTABLE
                    )
                    ;

            NoOpHelper.noop();
            // 2. 创建RemoteAction
            Icon icon = Icon.createWithResource( activity, iconResId);
            // The same title string serves as both title and content description;
            // refreshPipActions passes an empty string.
            RemoteAction remoteAction = RemoteActionFactory.
                    createRemoteAction(
                            icon,
                            title,
                            title,
                            pendingIntent
                    )
                    ;

            // 3. 构建参数
            actions.add(remoteAction);
            // The list is rebuilt with one element on each call, so setActions replaces the
            // previous button rather than adding to it. Builder setters return the builder, so
            // this returns the shared pipParamsBuilder.
            return pipParamsBuilder.setActions(actions);
        } else {
            return null;
        }

    }

    /**
     * 获取宽高比例
     *
     * @return W/H
     */
    public final Rational getAspectRatio() {
        // The two values are used as width and height only when both are positive. A null
        // provider, a null or short array, or any non-positive value falls back to 16:9.
        int[] location = viewProvider != null ? viewProvider.getLocation() : null;
        int width =
                (location != null && location.length >= 2 && location[0] > 0 && location[1] > 0)
                        ? location[0] : DEFAULT_RATIO_WIDTH;
        int height =
                (location != null && location.length >= 2 && location[0] > 0 && location[1] > 0)
                        ? location[1] : DEFAULT_RATIO_HEIGHT;
        // Example: {1080, 1920} gives 0.5625, inside the range, so gcd 120 reduces it to 9:16.
        float ratio = (float) width * 1.f / height;
        // Clip values that are out of pip range.
        if (ratio < MIN_ASPECT_RATIO) {
            height = 1000;
            // Example: {100, 1000} gives 0.1, so width becomes ceil(418.41...) = 419 and the
            // result is 419:1000. Rounding up keeps it from dropping below the minimum.
            width = (int) Math.ceil(height * MIN_ASPECT_RATIO);
        } else if (ratio > MAX_ASPECT_RATIO) {
            // Example: {3000, 1000} gives 3.0, so width becomes round(2390.0...) = 2390, and gcd
            // 10 yields 239:100.
            height = 1000;
            width = Math.round(height * MAX_ASPECT_RATIO);
        }
        // Calculate Greatest Common Divisor
        int gcd = gcd(width, height);
        return new Rational(width / gcd, height / gcd);
    }

    /**
     * 计算最大公约数（辗转相除法）
     *
     * @param width  分子
     * @param height 分母
     * @return 最大公约数
     */
    public final int gcd(int width, int height) {
        // Euclid's algorithm on the larger and smaller value. gcd(1920, 1080) runs 1920 % 1080 =
        // 840, 1080 % 840 = 240, 840 % 240 = 120, 240 % 120 = 0, and returns 120.
        int max = Math.max(width, height);
        int min = Math.min(width, height);
        while (min != 0) {
            int temp = max % min;
            max = min;
            min = temp;
        }
        // When both inputs are 0 the loop never runs and max stays 0, so the floor of 1 keeps the
        // caller's division from failing.
        return Math.max(max, 1);
    }


    /**
     * Is auto enter boolean.
     * 是否启用自动进入画中画
     *
     * @return the boolean
     */
    public boolean isAutoEnter() {
        return autoEnter;
    }

}
