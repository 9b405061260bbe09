/*
 * Serves JavaScript bridge actions, registered through AutoService as an IApi and routed by invoke
 * on the action name. A picture save runs SavePictureTask on a worker thread, guarded by the
 * static IsBase64Decoding flag that the task clears, and ends in savePictureToAlbum, which writes
 * a JPEG and passes it to the media store. A calendar event checks calendar permissions first and
 * hands off to CalendarPermissionCallback when they are missing. The drama unlock result notifies
 * the hosting XWebViewFragment.
 */
package com.rallerel.oversea.xweb.jsapi.common;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.xweb.R2;
import com.rallerel.oversea.xweb.XWebViewFragment;
import com.rallerel.oversea.xweb.entity.JSParameterCalendar;
import com.rallerel.oversea.xweb.entity.JsParameterShorts;
import com.rallerel.oversea.xweb.jsapi.BaseApi;
import com.rallerel.oversea.xweb.jsapi.IApi;
import com.rallerel.oversea.xweb.jsapi.JsApiCallback;
import com.rallerel.oversea.xweb.utils.CalendarHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import permissionfactory.PermissionManagerFactory;

import json.JsonUtils;

import permission.PermissionManager;

import java.io.File;

import app.util7.BitmapFileSaver;
import app.util7.MediaStoreUtils;
import app.util7.StorageUtils;
import app.util7.TimeUtil;
import app.util7.ToastUtils;

import app.xweb.XWebHelper;
import app.xweb.WebLogger;

@AutoService(IApi.class)
public class XWebCommonModule extends BaseApi {
    private final String TAG = getClass().getSimpleName();

    /**
     * savePicture sets this before queuing a task; SavePictureTask resets it in finally, or
     * savePicture resets it when there is no activity. While it is true, later save requests get
     * only the in-progress toast.
     */
    static boolean IsBase64Decoding = false;

    @Override
    public String[] apis() {
        return new String[]{
                "savePicture",
                "scanDiscern",
                "addCalendarEvent",
                "initMegvii",
                "dramaLockResponse"
        };
    }

    @Override
    public void invoke(String action, String param, JsApiCallback callback, Bundle bundle) {
        switch (action) {
            case "savePicture":
                savePicture(param, callback);
                break;
            case "scanDiscern":
                scanDiscern(param, callback);
                break;
            case "addCalendarEvent":
                addCalendarEvent(param, callback);
                break;
            case "initMegvii":
                initMegvii(param, callback);
                break;
            case "dramaLockResponse":
                dramaLockResponse(param, callback, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 注册预约日历API
     */
    @WithTryCatchRuntime
    private void addCalendarEvent(String json, JsApiCallback callback) {
        // A missing or destroyed activity rejects with "act == null" before any JSON parsing or
        // permission work.
        Activity act = getActivity();
        if (act == null || act.isDestroyed()) {
            callback.onError("act == null");
            return;
        }
        try {
            JSParameterCalendar calendar = JsonUtils.fromJson(json, JSParameterCalendar.class);
            PermissionManager permissionManager = (PermissionManager) PermissionManagerFactory.create(act, 4);
            // The event is inserted at once only when both read and write calendar permissions are
            // already held. Otherwise both are requested, and CalendarPermissionCallback does the
            // insert with the same parsed parameters.
            if (permissionManager.hasPermission(act, Manifest.permission.READ_CALENDAR) && permissionManager.hasPermission(act, Manifest.permission.WRITE_CALENDAR)) {
                String eventId = String.valueOf(CalendarHelper.getInstance().addCalendarEvent(act, calendar.title, calendar.description, calendar.reminderTimeMS, calendar.durationMS, calendar.previousTimeMinutes));
                callback.resolve(eventId);
            } else {
                permissionManager.requestPermissions(act, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, new CalendarPermissionCallback(this, act, calendar, callback));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError("Exception");
        }
    }

    /**
     * 旷世SDK初始化
     */
    private void initMegvii(String json, JsApiCallback callback) {
        // This resolves rather than rejects, so the page sees success with an explanatory string;
        // scanDiscern returns the same text.
        callback.resolve("Global Nimbus APP Doesn't Support scanDiscern");
    }

    /**
     * 短剧解锁结果回调
     */
    private void dramaLockResponse(String param, JsApiCallback callback, Bundle bundle) {
        WebLogger.infoWithTag("tester@@__PayModule", "dramaLockResponse() json:" + param);
        JsParameterShorts payResultJs = null;
        try {
            // A parse failure is only logged, which leaves payResultJs null for the check below.
            payResultJs = JsonUtils.fromJson(param, JsParameterShorts.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the payload cannot be parsed, the callback is rejected.
        if (payResultJs == null) {
            callback.onError("Exception");
            return;
        }
        // A type of "1" or "success" counts as an unlock, and the fragment is notified only when
        // it is an XWebViewFragment. The callback resolves with an empty string for any parsed
        // type.
        if ("1".equals(payResultJs.type) || "success".equals(payResultJs.type)) {
            if (getFragment() != null && getFragment() instanceof XWebViewFragment) {
                XWebViewFragment xWebViewFragment = (XWebViewFragment) getFragment();
                xWebViewFragment.onDramaLockSuccess();
            }
        }
        callback.resolve("");
    }

    /**
     * 扫描识别
     */
    private void scanDiscern(String json, JsApiCallback callback) {
        callback.resolve("Global Nimbus APP Doesn't Support scanDiscern");
    }

    /**
     * 保存图片到相册API
     */
    private void savePicture(String json, JsApiCallback callback) {
        // A second request while a save is running is answered with an empty resolve and the
        // in-progress toast; it is not queued.
        if (IsBase64Decoding) {
            ToastUtils.showLongBottomResourceToast(R2.string.xweb_picture_saving);
            callback.resolve("");
            return;
        }
        // The flag is set before the activity check, so the null branch must reset it itself; on
        // the other branch, SavePictureTask's finally block resets it.
        IsBase64Decoding = true;
        Activity act = getActivity();
        if (act == null) {
            IsBase64Decoding = false;
            callback.onError("act == nulls");
        } else {
            ThreadManager.execute(new SavePictureTask(this, json, act, callback));
        }
    }

    /**
     * 保存图片到本地相册
     */
    final boolean savePictureToAlbum(@NonNull Activity act, Bitmap bitmap) {
        // Called by SavePictureTask off the main thread and by LoadImageCallback. Each failure
        // posts its toast through runOnUiThread and returns false. A null bitmap, for example from
        // BitmapFactory on undecodable bytes, is reported as a download failure.
        if (bitmap == null) {
            int msg = R2.string.xweb_download_fail;
            if (msg != -1) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLongBottomResourceToast(msg);
                    }
                });
            }
            return false;
        }
        // Without write-storage permission, a request is started and this save is dropped with the
        // denied toast. Nothing resumes it after a grant, so the user must save again.
        if (!checkAndRequestStoragePermision(act)) {
            int msg = R2.string.storage_permission_denied_toast;
            if (msg != -1) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLongBottomResourceToast(msg);
                    }
                });
            }
            return false;
        }

        if (StorageUtils.isExternalMountedSafe()) {
            // The name embeds the current time in TimeUtil.DEFAULT_FORMAT, and the file goes to
            // files/h5 under the parent of the cache directory.
            String fileName = String.format("nimbus_save_h5_%1$s.jpg", TimeUtil.formatDate(TimeUtil.DEFAULT_FORMAT));
            String dir = StorageUtils.getCacheDir(act).getParent() + "/files/h5";
            File saveFile = BitmapFileSaver.save(bitmap, dir, fileName);
            // A null file from BitmapFileSaver means the write failed, so nothing is passed to the
            // media store.
            if (saveFile == null) {
                int msg = R2.string.xweb_download_fail;
                if (msg != -1) {
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showLongBottomResourceToast(msg);
                        }
                    });
                }
                return false;
            }
            // Passes the saved path to MediaStoreUtils.saveImage under the same name; only a true
            // result shows the success toast and returns true.
            boolean result = MediaStoreUtils.saveImage(act, fileName, saveFile.getAbsolutePath());
            if (result) {
                int msg = R2.string.xweb_save_success;
                if (msg != -1) {
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showLongBottomResourceToast(msg);
                        }
                    });
                }
            } else {
                int msg = R2.string.xweb_download_fail;
                if (msg != -1) {
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showLongBottomResourceToast(msg);
                        }
                    });
                }
                return false;
            }

            return true;
        } else {
            int msg = R2.string.xweb_download_fail;
            if (msg != -1) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLongBottomResourceToast(msg);
                    }
                });
            }
            return false;
        }
    }

    @WithTryCatchRuntime
    private boolean checkAndRequestStoragePermision(Activity activity) {
        // Checks the write-storage permission name that XWebHelper supplies, using the module
        // context. The request goes to the activity with no result callback, so a grant does not
        // resume the save.
        PermissionManager permissionManager = (PermissionManager) PermissionManagerFactory.create(getContext(), 4);
        if (permissionManager.hasPermission(getContext(), XWebHelper.getWriteStoragePermission())) {
            return true;
        } else {
            permissionManager.requestPermissions(activity, new String[]{XWebHelper.getWriteStoragePermission()}, null);
            return false;
        }
    }

}
