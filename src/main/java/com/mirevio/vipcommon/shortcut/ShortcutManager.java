/*
 * Process-wide singleton that turns a ShortcutInfo2 into an AndroidX shortcut launching a fixed
 * shortcut activity, then lets ShortcutHelper.checkPinned decide between updating it, a normal pin
 * request, or an auto pin request. Each pin request carries a broadcast IntentSender aimed at
 * ShortcutResultReceiver with the id and label as extras, and that receiver calls back into
 * showShortcutAddedToast or onAutoCreated. Auto-pinned shortcuts wait in the shortcuts map until
 * their broadcast arrives; the stored shortcut is then pushed as an update and removed.
 * requestPinShortcut goes ahead only when ShortcutPermission reports state 0 or 2, and otherwise
 * shows a settings guide dialog.
 */
package com.mirevio.vipcommon.shortcut;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.log4.LogController;
import app.util2.ImageUtils;
import app.util2.ToastUtils;

import com.rallerel.imgo.widget.TwoButtonDialog;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.seekbar.SizeUtils;

import hook.PendingIntentFactory;

import java.util.HashMap;
import java.util.List;

import device.DeviceUtils;
import shortcut.SettingsLauncher;
import shortcut.ShortcutInfo2;
import shortcut.ShortcutPermission;

public class ShortcutManager {
    public static final String TAG = "ShortcutV2";
    /**
     * Created lazily by getInstance with double-checked locking; volatile ensures other threads
     * see the fully constructed object.
     */
    public static volatile ShortcutManager instance;
    /**
     * Auto-pin requests keyed by shortcut id and waiting for their auto_create broadcast; a repeat
     * request with the same id replaces the stored entry.
     */
    public final HashMap<String, ShortcutInfoCompat> shortcuts = new HashMap<>();

    @WithTryCatchRuntime
    private boolean checkIsExistShortcut(Context context, String id) {
        // Returns true only when a pinned shortcut has exactly this id; before API 25, or with no
        // pinned shortcuts, the answer is false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return false;
        }

        android.content.pm.ShortcutManager manager =
                context.getSystemService(android.content.pm.ShortcutManager.class);
        if (manager == null) {
            return false;
        }
        List<ShortcutInfo> shortcuts = manager.getPinnedShortcuts();
        if (shortcuts == null || shortcuts.size() <= 0) {
            return false;
        }
        for (ShortcutInfo info : shortcuts) {
            if (info == null) {
                continue;
            }
            if (TextUtils.equals(info.getId(), id)) {
                return true;
            }
        }
        return false;
    }

    public static ShortcutManager getInstance() {
        if (instance == null) {
            synchronized (ShortcutManager.class) {
                if (instance == null) {
                    instance = new ShortcutManager();
                }
            }
        }
        return instance;
    }

    /**
     * 更新已存在的快捷方式
     */
    public final boolean update(@NonNull ShortcutInfoCompat shortcut, @NonNull Context context) {
        return ShortcutHelper.updateShortcut(context, shortcut);
    }

    /**
     * 请求创建快捷方式，记录到 map 里，创建结果通过 auto_create 广播回调
     */
    public final boolean requestAutoPin(ShortcutInfoCompat shortcut, @NonNull Context context) {
        // Stored before the request so onAutoCreated can find it when the broadcast comes back.
        shortcuts.put(shortcut.getId(), shortcut);
        Bundle extras = new Bundle();
        extras.putString("id", shortcut.getId());
        extras.putCharSequence("label", shortcut.getShortLabel());
        IntentSender callback = createPinIntent(
                context,
                ShortcutResultReceiver.ACTION_AUTO_CREATE,
                ShortcutResultReceiver.class,
                extras);
        // True means the request was issued, not that the user pinned the shortcut.
        return ShortcutHelper.requestPin(context, shortcut, callback);
    }

    /**
     * 请求创建快捷方式，创建结果通过 normal_create 广播回调
     */
    public final boolean requestNormalPin(@NonNull ShortcutInfoCompat shortcutInfo,
                                          @NonNull Context context) {
        Bundle extras = new Bundle();
        extras.putString("id", shortcutInfo.getId());
        extras.putCharSequence("label", shortcutInfo.getShortLabel());
        // The normal_create action routes the result to showShortcutAddedToast rather than
        // onAutoCreated.
        IntentSender intentSender = createPinIntent(
                context,
                ShortcutResultReceiver.ACTION_NORMAL_CREATE,
                ShortcutResultReceiver.class,
                extras);
        return ShortcutHelper.requestPin(context, shortcutInfo, intentSender);
    }

    /**
     * 桌面标识图标 适配上下左右贴边
     */
    public final Bitmap toSquareIcon(Context context, Bitmap bitmap) {
        // Center-crops to a square, then scales it to 48dp wide; for example, a 200x120 bitmap
        // gives side 120, x = (200-120)/2 = 40 and y = 0, so columns 40 to 159 are kept.
        int origW = bitmap.getWidth();
        int origH = bitmap.getHeight();
        int origLen = Math.min(origW, origH);
        int x = (origW - origLen) / 2;
        int y = (origH - origLen) / 2;
        bitmap = ImageUtils.clip(bitmap, x, y, origLen, origLen);
        int targetLen = SizeUtils.dp2px(context, 48.0F);
        return ImageUtils.scaleToWidth(bitmap, targetLen, false);
    }

    /**
     * 构造ShortcutInfoCompat
     */
    public final void pinShortcut(@NonNull Context context, @NonNull ShortcutInfo2 shortcutInfo) {

        Intent intent = new Intent();
        // Extras from the caller's intent are copied onto the launch intent.
        if (shortcutInfo.intent != null) {
            intent.putExtras(shortcutInfo.intent);
        }

        String ActivityClassName = "com.cyvenor.ui.browser.ImgoShortcutActivity";
        // The target activity is named by a string, and ACTION_VIEW is set because the platform
        // rejects shortcut intents that have no action.
        intent.setClassName(context, ActivityClassName);
        intent.setAction(Intent.ACTION_VIEW);

        // The builder uses shortcutInfo.context, while the intent and icon use the context
        // argument.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(shortcutInfo.context, shortcutInfo.id)
                .setShortLabel(shortcutInfo.label)
                .setIcon(IconCompat.createWithBitmap(toSquareIcon(context, shortcutInfo.icon)))
                .setIntent(intent)
                .build();
        boolean showExistToast = shortcutInfo.getFlags().toastIfExists;
        // Exactly one callback runs synchronously, so each call ends in an update, a normal pin,
        // or an auto pin.
        ShortcutHelper.checkPinned(context, shortcut.getId(), shortcut.getShortLabel(), new ShortcutHelper.Callback2() {

            @Override
            public void onPresent() {
                Log.d(TAG, "Shortcut exist");
                // An existing shortcut with this id receives the new label, icon and intent.
                update(shortcut, context);
                if (showExistToast) {
                    ToastUtils.showLongBottomText("该快捷方式已存在");
                }
            }

            @Override
            public void onAbsent() {
                Log.d(TAG, "Shortcut not exist");
                requestNormalPin(shortcut, context);
            }

            @Override
            public void onHuaweiMatch() {
                // Reached when only the label matched on a Huawei API 26–27 device; the auto pin's
                // broadcast later pushes the stored shortcut as an update.
                Log.d(TAG, "Shortcut exit HW");
                try {
                    requestAutoPin(shortcut, context);
                } catch (Exception e) {
                    LogController.logError("00", TAG, "Shortcut auto create error");
                }
            }

        });
    }

    public final IntentSender createPinIntent(@NonNull Context context,
                                              @NonNull final String action,
                                              final Class<?> receiverClass,
                                              @Nullable final Bundle extras) {
        // The explicit component makes the broadcast go only to the given receiver class.
        Intent intent = new Intent(action);
        ComponentName com = new ComponentName(context, receiverClass);
        intent.setComponent(com);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // API 31 and later require an explicit mutability flag, so FLAG_IMMUTABLE is used there
        // and FLAG_ONE_SHOT before that; request code 0 with FLAG_UPDATE_CURRENT makes later
        // requests for the same action overwrite the extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntentFactory.getBroadcastPendingIntent(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                    .getIntentSender();
        } else {
            return PendingIntentFactory
                    .getBroadcastPendingIntent(
                            context,
                            0,
                            intent,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT)
                    .getIntentSender();
        }
    }

    /**
     * 创建完保留项，在@{@link ShortcutResultReceiver}里调用
     */
    public void showShortcutAddedToast(String id, String title) {
        // The toast shows only on devices that DeviceUtils flags; a device flagged only by
        // isPinToastDeviceFromO also needs API 26 or later, so on API 25 it passes the outer test
        // but fails the inner one.
        if (DeviceUtils.isPinToastDevice() || DeviceUtils.isPinToastDeviceFromO() || DeviceUtils.isExtraPinToastDevice()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || !DeviceUtils.isPinToastDeviceFromO()) {
                ToastUtils.showLongBottomText("已为 " + title + " 添加快捷方式");
            }
        }
    }

    /**
     * 跳转设置，提示打开"创建桌面快捷方式"
     */
    public void requestShortcutPermission(Context context) {
        new SettingsLauncher(context).launch();
    }

    /**
     * 展示指引弹窗
     */
    public final void showGuideDialog(Context context) {
        final TwoButtonDialog dialog = new TwoButtonDialog(context);
        String title = "添加到桌面";
        String content = "请前往系统设置,打开“创建桌面快捷方式”设置项";
        dialog.setTitle(title).setContent(content)
                .setRightText("授权").setLeftText("取消")
                .setListener(new TwoButtonDialog.DismissingListener(dialog) {

                    @Override
                    public void onRightButtonClicked() {
                        super.onRightButtonClicked();
                        ShortcutManager.getInstance().requestShortcutPermission(context);
                    }

                    @Override
                    public void onLeftButtonClicked() {
                        super.onLeftButtonClicked();
                        dialog.dismiss();
                    }
                }).prepare();
        dialog.show();
    }

    /**
     * auto_create 广播的回调，在@{@link ShortcutResultReceiver}里调用
     */
    public void onAutoCreated(Context context, String id, String title) {
        // Ids with no stored entry, such as normal pins or ones already handled, are ignored.
        ShortcutInfoCompat shortcut = shortcuts.get(id);
        if (shortcut == null) {
            return;
        }
        // Pushes the stored shortcut as an update once the launcher confirms the pin, then drops
        // it so the map does not keep stale entries.
        update(shortcut, context);
        shortcuts.remove(id);
    }

    /**
     * 请求创建快捷方式
     */
    @WithTryCatchRuntime
    public boolean requestPinShortcut(@NonNull final Context context, @NonNull ShortcutInfo2 shortcutInfo) {
        try {
            // Only states 0 and 2 go on to pinning; any other state shows the guide dialog and
            // returns false.
            int mode = ShortcutPermission.getState(context);
            if (mode == 0 || mode == 2) {
                Log.d(TAG, "requestPinShortcut, shortcutInfo = " + shortcutInfo.toString());
                // True means the pin flow started, not that a shortcut now exists.
                pinShortcut(context, shortcutInfo);
                return true;
            } else {
                showGuideDialog(context);
                return false;
            }
        } catch (Throwable e) {
            // Any failure is printed and the method returns false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 华为特殊处理
     */
    @WithTryCatchRuntime
    public boolean requestPinShortcutToHuawei(@NonNull final Context context, @NonNull ShortcutInfo2 shortcutInfo) {
        // The guide is shown only when no pinned shortcut has this id, but pinning is attempted in
        // every case and the method always returns true.
        if (!checkIsExistShortcut(context, shortcutInfo.id))
            showGuideDialog(context);
        Log.d(TAG, "requestPinShortcut, shortcutInfo = " + shortcutInfo.toString());
        pinShortcut(context, shortcutInfo);
        return true;
    }
}
