/*
 * Performs the permission checks and requests behind PermissionBaseActivity: it finds which
 * permissions are denied, requests only those through ActivityCompat, and opens the app-details or
 * unknown-sources settings screens. Denial depends on the device API level and the app's target
 * SDK. The target SDK is read once per instance in the constructor and again on each call of the
 * static checkPermissionDenied. Camera, audio and storage can also be probed by trying the
 * resource itself. Both camera probes share one static Camera handle: testCameraAccess leaves it
 * open, and checkCameraHasPermission reuses and then releases it, in that order.
 */
package com.cyvenor.noah.frameworklibrary.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.cyvenor.noah.frameworklibrary.R;
import com.cyvenor.noah.toolslib.NetworkUtils2;
import com.cyvenor.noah.toolslib.toast.ToastUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private final Activity activity;
    /**
     * The application context is used for the checks and for openAppSettings.
     */
    private final Context context;
    /**
     * Read once at construction; needsInstallPermission compares against it.
     */
    private final int targetSdkVersion;

    public PermissionHelper(@NonNull Activity activity) {
        this.activity = activity;
        context = this.activity.getApplicationContext();
        targetSdkVersion = NetworkUtils2.getTargetSdkVersion(context);
    }

    public void requestDeniedPermissions(int requestCode, String... permissions) {
        Pair<Boolean, List<String>> resultPair = collectDeniedPermissions(permissions);
        // The first flag is false only for an empty argument list, and nothing is requested unless
        // at least one permission is denied. For example, with CAMERA granted and RECORD_AUDIO
        // denied, only RECORD_AUDIO is requested.
        if (resultPair.first && resultPair.second.size() > 0) {
            requestPermissionsNow(requestCode, resultPair.second.toArray(new String[resultPair.second.size()]));
        }
    }

    public List<String> getDeniedPermissions(String... permissions) {
        Pair<Boolean, List<String>> resultPair = collectDeniedPermissions(permissions);
        return resultPair.second;
    }

    private Pair<Boolean, List<String>> collectDeniedPermissions(String... permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (isPermissionDenied(permission)) {
                list.add(permission);
            }
        }
        // Pair of whether any permissions were given and which of them are denied, in input order
        // with duplicates kept.
        return new Pair<>(permissions.length > 0, list);
    }

    public boolean isPermissionDenied(String permission) {
        return checkPermissionDenied(context, permission);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static boolean canInstallPackages(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        return pm.canRequestPackageInstalls();
    }

    /**
     * True only on API 26 and above when the app also targets 26 or higher and cannot yet request
     * package installs; any other combination returns false.
     */
    public boolean needsInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (targetSdkVersion < Build.VERSION_CODES.O) {
                return false;
            }
            return !canInstallPackages(context);
        }
        return false;
    }

    public static boolean checkPermissionDenied(Context context, String permission) {
        boolean marshVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (marshVersion) {
            final int targetSdkVersion = NetworkUtils2.getTargetSdkVersion(context);
            if (targetSdkVersion >= Build.VERSION_CODES.M) {// targetSdkVersion 6.0及以上，用ContextCompat获取权限， 返回int
                return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
            } else {
                // For targets below M, PermissionChecker also consults app-op state, because such
                // apps get their permissions at install and can be restricted only through app
                // ops.
                return PermissionChecker.checkSelfPermission(context, permission)
                        != PermissionChecker.PERMISSION_GRANTED;
            }
        } else {//6.0以下版本，用PermissionChecker获取权限， 返回int
            return PermissionChecker.checkSelfPermission(context, permission)
                    != PermissionChecker.PERMISSION_GRANTED;
        }
    }


    public void requestPermissionsNow(int requestCode, String... permissions) {
        if (permissions.length == 0) {
            return;
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public void openAppSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Needed because the screen is started from the application context rather than an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShortCenter(
                    context.getString(R.string.lacks_permissions_toast));
        }
    }

    public void openUnknownSourcesSettings(int requestCode) {
        final Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        // Started from the activity for a result, so onActivityResult receives requestCode when
        // the user returns.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * True only when the camera opens, its internal permission flag is not false, and CAMERA is
     * not denied; any exception while probing gives false. The context argument is used only for
     * the denial check.
     */
    public boolean shouldRequestCamera(Context context) {
        boolean cameraHasPermission;
        try {
            if (!testCameraAccess()) {
                return false;
            }
            cameraHasPermission = checkCameraHasPermission();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (!cameraHasPermission) {
            return false;
        }
        boolean denied = checkPermissionDenied(context, Manifest.permission.CAMERA);
        if (denied) {
            return false;
        }
        return true;
    }

    /**
     * Shared by every PermissionHelper instance: the last result of testCameraAccess and the
     * currently held camera handle.
     */
    private static Boolean cameraAvailable = true;
    private static Camera camera = null;

    public boolean testCameraAccess() {
        try {
            // Reuses the held handle if there is one; on success the camera stays open in the
            // static field until checkCameraHasPermission releases it.
            camera = openCamera();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
            cameraAvailable = true;
        } catch (Exception e) {
            cameraAvailable = false;
        }
        return cameraAvailable;
    }

    public boolean checkCameraHasPermission() {
        try {
            camera = openCamera();
            // 读取相机内部的权限标记
            Field field = camera.getClass().getDeclaredField("mHasPermission");
            field.setAccessible(true);
            Boolean hasPermission = (Boolean) field.get(camera);
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return hasPermission;
        } catch (Exception e) {
            e.printStackTrace();
            if (camera != null) {
                camera.release();
            }
            camera = null;
            return true;
        }
    }

    public Boolean isCameraAvailable() {
        return cameraAvailable;
    }

    public Camera openCamera() {
        if (camera == null) {
            return Camera.open();
        }
        return camera;
    }

    /**
     * Mutable shared recording parameters read on each testAudioRecord call, so changing them
     * changes what the probe tests.
     */
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRate = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public static int minBufferSize = 0;

    public boolean testAudioRecord() {
        minBufferSize = 0;
        // getMinBufferSize returns a negative error code when this rate, channel and encoding
        // combination is unsupported, and that counts as no access.
        minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        if (minBufferSize <= 0) {
            return false;
        }
        AudioRecord mRecorder = new AudioRecord(audioSource, sampleRate, channelConfig,
                audioFormat, minBufferSize);
        try {
            // A failed start is only logged; the recording-state check below decides the result.
            mRecorder.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // Any state other than RECORDING means the microphone could not be captured; the recorder
        // is released on both outcomes.
        if (mRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            mRecorder.release();
            return false;
        }

        mRecorder.stop();
        mRecorder.release();

        return true;
    }

    /**
     * True when external storage is mounted and a marker file in its root is readable or can be
     * created; unmounted storage or any exception gives false. A newly created file is left in
     * place, so later calls take the canRead branch.
     */
    public boolean testExternalStorageWritable() {
        try {
            String state = Environment.getExternalStorageState();
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                File sdCardDir = Environment.getExternalStorageDirectory();
                File noahFile = new File(sdCardDir, "noah.txt");
                if (noahFile.exists()) {
                    return noahFile.canRead();
                }
                return noahFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
