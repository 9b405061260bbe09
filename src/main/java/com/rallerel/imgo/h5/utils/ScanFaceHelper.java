/*
 * Routes a web page's scan request to one of three native flows, face liveness, ID card scan or
 * single-photo album pick, and turns what each returns into a string for a result listener.
 * Requests enter at scanFace and are dispatched on param.type. On API 23 and later, a missing
 * permission triggers an asynchronous request whose granted callback re-runs the dispatcher. The
 * returned intents go to the process methods. Album photos are decoded and compressed on a worker
 * thread and handed back through the static innerHandler and resultListener, so only one pending
 * photo request is tracked at a time.
 */
package com.rallerel.imgo.h5.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.rallerel.imgo.facescan.IDCardScanActivity;
import com.rallerel.imgo.facescan.LivenessActivity;
import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.h5.callback.param.JsParameterFaceScan;
import com.rallerel.imgo.mgwebview.R;
import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.support.ServiceLocator;
import com.cyvenor.support.permission.PermissionCallback;
import com.cyvenor.support.permission.PermissionChecker;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanFaceHelper {
    /**
     * Scan Type: Face
     */
    public static final int TYPE_FACE = 1;
    /**
     * Request codes passed to startActivityForResult so the returned results can be told apart and
     * sent to the matching process method.
     */
    public static final int REQUEST_FACE_SCAN = 10000;
    //ID Scan
    public static final int REQUEST_ID_CARD_SCAN = 10001;
    //Open album
    public static final int REQUEST_OPEN_ALBUM = 10002;

    /**
     * Performs no checks itself; everything, including permission handling, happens in the
     * dispatcher.
     */
    public static void scanFace(JsParameterFaceScan param, ImgoWebView webView) {
        checkCameraPermissionWhenScan(param, webView);
    }

    @WithTryCatchRuntime
    private static void startScanFaceActivity(JsParameterFaceScan param, ImgoWebView webView) {
        // The liveness screen gets no extras, so param is not used on this path.
        Intent intent = new Intent(webView.activity, LivenessActivity.class);
        webView.activity.startActivityForResult(intent, REQUEST_FACE_SCAN);
    }

    @WithTryCatchRuntime
    private static void startScanCardActivity(JsParameterFaceScan param, ImgoWebView webView) {
        Intent intentScan = new Intent(webView.activity, IDCardScanActivity.class);
        // The card side comes from the page; the vertical flag is always true.
        intentScan.putExtra("side", param.IDCardSide);
        intentScan.putExtra("isvertical", true);
        webView.activity.startActivityForResult(intentScan, REQUEST_ID_CARD_SCAN);
    }

    // type 3 selects a photo from the album, 1 scans a face, 2 scans an ID card
    @WithTryCatchRuntime
    public static void checkCameraPermissionWhenScan(JsParameterFaceScan param, ImgoWebView webView) {
        // Below API 23 permissions are granted at install, so the flows start directly. There, any
        // type other than 1 or 2 goes to the album path, which still acts only on type 3. On 23
        // and later, a type other than 1, 2 or 3 may still prompt for the camera but starts
        // nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            if (param.type == 3) {
                checkStoragePermissionWhenSelectPhoto(param, webView);
            } else {
                // A false result means a request was just made; once it is granted the callback
                // calls this method again, and the scan starts on that second pass.
                if (checkCameraPermission(param, webView)) {
                    if (param.type == 1) {
                        startScanFaceActivity(param, webView);
                    } else if (param.type == 2) {
                        startScanCardActivity(param, webView);
                    }
                }
            }
        } else {
            if (param.type == 1) {
                startScanFaceActivity(param, webView);
            } else if (param.type == 2) {
                startScanCardActivity(param, webView);
            } else {
                checkStoragePermissionWhenSelectPhoto(param, webView);
            }
        }
    }

    /**
     * Check the storage permission and open the album..
     * @param param scan request parameters from the page
     * @param webView ImgoWebView
     **/
    @WithTryCatchRuntime
    public static void checkStoragePermissionWhenSelectPhoto(JsParameterFaceScan param, ImgoWebView webView) {
        if (Build.VERSION.SDK_INT >= 23) {
            // The storage callback re-enters through checkCameraPermissionWhenScan, which sends
            // type 3 back here once the permission is held.
            if (checkStoragePermission(param, webView) && param.type == 3) {
                startOpenAlbum(param, webView);
            }
        } else {
            if (param.type == 3) {
                startOpenAlbum(param, webView);
            }
        }
    }

    @WithTryCatchRuntime
    private static void startOpenAlbum(JsParameterFaceScan param, ImgoWebView webView) {
        // Single-image mode with a camera tile, GIFs listed and at most one pick. The Messenger
        // wraps BoxingHandlerInner so the picker can post toast messages back to this process.
        BoxingConfig singleImgConfig =
                new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                        .needCamera(R.drawable.ic_boxing_camera_white)
                        .needGif()
                        .withMaxCount(1)
                        .withMessenger(new Messenger(new BoxingHandlerInner(webView)));
        Boxing.of(singleImgConfig)
                .withIntent(webView.activity, BoxingActivity.class)
                .start(webView.activity, REQUEST_OPEN_ALBUM);
    }

    @WithTryCatchRuntime
    public static boolean checkStoragePermission(final JsParameterFaceScan param, final ImgoWebView webView) {
        if (ContextCompat.checkSelfPermission(webView.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // The request is asynchronous, so this method returns false at once, and the outcome
            // arrives only through the callback.
            PermissionChecker checker = (PermissionChecker) ServiceLocator.getService(webView.activity, 4);
            checker.requestPermissions(webView.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                @Override
                public void onPermissionGranted(String permission, boolean isGranted) {
                    checkCameraPermissionWhenScan(param, webView);
                }

                @Override
                public void onPermissionDenied(String permission, boolean isGranted, boolean neverAsk) {
                    // A denial shows a toast and ends the flow; nothing is reported to the page or
                    // any listener.
                    ToastUtils.show(webView.activity.getString(R.string.camera_permission_denied_toast));
                }
            });
        }
        // Reached only after a request was made, so the caller must not start the flow yet.
        return false;
    }

    @WithTryCatchRuntime
    public static boolean checkCameraPermission(final JsParameterFaceScan param, final ImgoWebView webView) {
        if (ContextCompat.checkSelfPermission(webView.activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            PermissionChecker checker = (PermissionChecker) ServiceLocator.getService(webView.activity, 4);
            checker.requestPermissions(webView.activity, new String[]{Manifest.permission.CAMERA}, new PermissionCallback() {
                @Override
                public void onPermissionGranted(String permission, boolean isGranted) {
                    checkCameraPermissionWhenScan(param, webView);
                }

                @Override
                public void onPermissionDenied(String permission, boolean isGranted, boolean neverAsk) {
                    ToastUtils.show(webView.activity.getString(R.string.camera_permission_denied_toast));
                }
            });
        }
        return false;
    }

    @WithTryCatchRuntime
    public static void processScanFace(Intent data, ImgoWebView webView, OnCallBackProcessResultListener listener) {
        // The extras are expected to hold a JSON string under "result" with "resultcode" and
        // "result" fields.
        Bundle bundle = data.getExtras();
        String result = bundle.getString("result");
        try {
            JSONObject obj = new JSONObject(result);
            int resultCode = obj.getInt("resultcode");
            // The numeric result code picks the sound, and one plays whatever the outcome.
            checkID(resultCode, webView.activity);
            String resultStr = obj.getString("result");

            // Success is judged by comparing the text with the localized verify_success string. On
            // any other outcome the listener is never called.
            if (resultStr.equals(webView.activity.getResources().getString(R.string.verify_success))) {
                Map<String, Object> images = (Map<String, Object>) bundle.getSerializable("images");
                byte[] image_env = null;
                String faceData = "";

                if (images != null) {
                    image_env = (byte[]) images.get("image_env");
                }

                // With no image bytes the listener still receives an empty string rather than
                // nothing.
                if (image_env != null && image_env.length > 0) {
                    faceData += Base64.encodeToString(image_env, Base64.DEFAULT);
                }
                if (listener != null) {
                    listener.onResult(faceData);
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shared between processSelectPhoto and the worker thread it starts; created lazily on the
     * first selection and then reused.
     */
    static InnerHandler innerHandler = null;
    /**
     * Holds the listener for the single pending photo request; InnerHandler clears it after
     * delivering.
     */
    private static OnCallBackProcessResultListener resultListener = null;

    @WithTryCatchRuntime
    public static void processSelectPhoto(final Intent data, ImgoWebView webView, OnCallBackProcessResultListener listener) {
        final List<BaseMedia> baseMediaList = Boxing.getResult(data);
        // An empty or absent selection reports an empty string at once, without starting a thread.
        if (baseMediaList == null || baseMediaList.size() == 0) {
            if (listener != null) {
                listener.onResult("");
            }
            return;
        }
        // Each call overwrites this. If a second pick arrives before the first finishes, the first
        // result goes to the second listener, which is then cleared, and the second result finds
        // no listener.
        resultListener = listener;
        if (innerHandler == null) {
            // Uses the no-argument Handler constructor, so it binds to the looper of the thread
            // that first calls this.
            innerHandler = new InnerHandler();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the first selected item is used; it is decoded at full size before
                // compression.
                Bitmap bitmap = BitmapFactory.decodeFile(baseMediaList.get(0).getPath());
                String base64 = Base64.encodeToString(compressImage(bitmap), Base64.DEFAULT);
                if (innerHandler != null) {
                    Message msg = innerHandler.obtainMessage();
                    msg.what = 1;
                    Bundle bundle = new Bundle();
                    // Wrapped as a data URI, unlike the face and card results, which are bare
                    // Base64.
                    bundle.putString("result", "data:image/bitmap;base64,"+base64);
                    msg.setData(bundle);
                    innerHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * 压缩至1M
     */
    @WithTryCatchRuntime
    public static byte[] compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Takes quality 100 first, then re-encodes the original bitmap at 90, 80 and so on until
        // the output fits. For example, 1,500 KB at 100 becomes a retry at 90; if that gives 900
        // KB the loop stops.
        image.compress(CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        // Integer division makes the limit 1000 whole KiB: the loop runs only from 1,025,024 bytes
        // up.
        while ( baos.toByteArray().length / 1024>1000) {
            baos.reset();// 重置baos即清空baos
            image.compress(CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        return baos.toByteArray();
    }

    @WithTryCatchRuntime
    public static void processScanCard(Intent data, OnCallBackProcessResultListener listener) {
        // The card screen returns raw image bytes; if they are absent or empty the listener gets
        // an empty string.
        byte[] idcardImg = data.getByteArrayExtra("idcardImg");
        String result = "";

        if (idcardImg != null && idcardImg.length > 0) {
            result += Base64.encodeToString(idcardImg, Base64.DEFAULT);
        }

        if (listener != null) {
            listener.onResult(result);
        }
    }

    @WithTryCatchRuntime
    private static void checkID(int resID, Activity mActivity) {
        // resID is compared with string resource ids. Only verify_success plays the success sound;
        // every other value, listed or not, plays the failure sound.
        if (resID == R.string.verify_success) {
            doPlay(R.raw.meglive_success, mActivity);
        } else if (resID == R.string.liveness_detection_failed_not_video) {
            doPlay(R.raw.meglive_failed, mActivity);
        } else if (resID == R.string.liveness_detection_failed_timeout) {
            doPlay(R.raw.meglive_failed, mActivity);
        } else if (resID == R.string.liveness_detection_failed) {
            doPlay(R.raw.meglive_failed, mActivity);
        } else {
            doPlay(R.raw.meglive_failed, mActivity);
        }
    }

    private static MediaPlayer mediaPlayer = null;

    @WithTryCatchRuntime
    private static void doPlay(int rawId, Activity mActivity) {
        // One player is reused for every sound. reset returns it to the idle state so a new data
        // source can be set, which also stops any sound still playing.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.reset();
        try {
            AssetFileDescriptor localAssetFileDescriptor = mActivity.getResources().openRawResourceFd(rawId);
            // Raw resources sit inside the package file, so the shared descriptor is read through
            // its start offset and length, not from its beginning.
            mediaPlayer.setDataSource(localAssetFileDescriptor.getFileDescriptor(), localAssetFileDescriptor.getStartOffset(), localAssetFileDescriptor.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Runs on the looper thread it was bound to and delivers the worker thread's Base64 result
     * there. Only messages with what 1 are handled.
     */
    protected static class InnerHandler extends Handler {

        @WithTryCatchRuntime
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                String result = bundle.getString("result");
                if (resultListener != null) {
                    resultListener.onResult(result);
                }
                // Cleared after delivery so each listener fires at most once per request.
                resultListener = null;
            }
        }
    }

    /**
     * Receives Base64 text, or an empty string when no image was produced.
     */
    public interface OnCallBackProcessResultListener {
        void onResult(String result);
    }

    // Shows the album picker's messages as toasts
    static class BoxingHandlerInner extends Handler {
        ImgoWebView webView;

        public BoxingHandlerInner(ImgoWebView webView) {
            this.webView = webView;
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(Message msg) {
            // Code 12289 shows the oversize toast, and 12290 shows the text carried in msg.obj
            // when it is not empty. Any other code is ignored.
            switch (msg.what) {
                case 12289:
                    ToastUtils.show(webView.activity.getString(R.string.picture_oversize));
                    break;
                case 12290: {
                    String text = (String) msg.obj;
                    if (!TextUtils.isEmpty(text)) {
                        ToastUtils.show(text);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
