/*
 * Base activity that tracks grant state for camera, audio recording, external storage read and
 * write, and phone state, and reports it to subclasses through overridable onGet callbacks.
 * Subclasses call requestPermissions. On API 23 and above, the flags are first refreshed silently
 * through PermissionHelper, and then only the permissions still denied go to the system dialog.
 * That dialog's answer arrives in onRequestPermissionsResult and is pushed through
 * updatePermissionState to the callbacks. Below 23, most permissions are instead probed by trying
 * the hardware or storage, and the callbacks fire at once. The requested list is kept so onResume
 * can refresh the flags without callbacks, while a settings dialog and onActivityResult cover the
 * app-details and unknown-sources screens.
 */
package com.cyvenor.noah.frameworklibrary.permission;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.cyvenor.noah.toolslib.logging.Logger2;
import com.cyvenor.noah.viewlib.R;
import com.cyvenor.noah.viewlib.activity.LoadingActivity;

/**
 * 权限管理流程
 * 6.0以下版本: 直接检测权限是否可用, 并回调检测结果
 * <p>
 * 6.0及以上版本:
 * 1.申请未获得的权限
 * 2.在onRequestPermissionsResult中根据返回结果更新权限状态并回调
 * 3.onResume中重新检查已申请权限的状态(不回调)
 */

public class PermissionBaseActivity extends LoadingActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String TAG = "PermissionBaseActivity";
    /**
     * Request code passed to the system permission dialog; results that arrive with any other code
     * are treated as a failure, and every requested permission is re-reported.
     */
    public static final int REQUEST_CODE = 2001;
    /**
     * Request code for the unknown-sources settings screen; onActivityResult maps its result to
     * onGetInstallApk.
     */
    public static final int REQUEST_CODE_SETTINGS = 2099;
    private static final String PACKAGE_PREFIX = "package:";

    private PermissionHelper permissionHelper;
    /**
     * Stops showSettingsDialog from stacking dialogs; it is set after show and cleared by the
     * dismiss listener.
     */
    private boolean dialogShowing = false;
    /**
     * The last list passed to requestPermissions; the onResume refresh and request failures
     * re-check exactly these permissions.
     */
    private String[] requestedPermissions = null;

    /**
     * Last known state, written both by updatePermissionState and by the onGet callbacks; it is
     * not a live check.
     */
    private boolean cameraGranted = false;
    private boolean audioGranted = false;
    private boolean writeStorageGranted = false;
    private boolean readStorageGranted = false;
    private boolean readPhoneStateGranted = false;


    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, so a requestPermissions call made before onCreate only records the list
        // and does nothing else.
        permissionHelper = new PermissionHelper(this);
    }


    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 23) {
            // A permission can change in system settings while the activity is paused, so the
            // flags are refreshed here without firing callbacks.
            recheckPermissionStates();
        }
    }

    protected void requestPermissions(String... permissions) {
        requestedPermissions = permissions;
        if (permissionHelper == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // The silent refresh first gives already granted permissions correct flags.
            // requestDeniedPermissions then asks only for the denied ones, so if none are denied,
            // no dialog appears and no callback fires.
            notifyPermissionStates(false, permissions);
            permissionHelper.requestDeniedPermissions(REQUEST_CODE, permissions);
        } else {
            // Below 23, updatePermissionState ignores every call, so each permission is probed
            // here and its callback is invoked directly.
            for (String permission : permissions) {
                checkPermissionState(permission);
            }
        }
    }

    private void checkPermissionState(String permission) {
        if (Manifest.permission.CAMERA.equals(permission)) {
            // True here means the camera opened and its permission is not reported denied, so it
            // maps straight to a grant.
            if (permissionHelper.shouldRequestCamera(this)) {
                onGetCameraPermission(true);
            } else {
                onGetCameraPermission(false);
            }
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            if (permissionHelper.testAudioRecord()) {
                onGetAudioPermission(true);
            } else {
                onGetAudioPermission(false);
            }
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            if (permissionHelper.testExternalStorageWritable()) {
                onGetWriteStoragePermission(true);
            } else {
                onGetWriteStoragePermission(false);
            }
        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            if (permissionHelper.testExternalStorageWritable()) {
                onGetReadStoragePermission(true);
            } else {
                onGetReadStoragePermission(false);
            }
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            // Phone state is not probed; on this path it is always reported granted.
            onGetReadPhoneState(true);
        }
    }

    public boolean isCameraGranted() {
        return cameraGranted;
    }

    public boolean isAudioGranted() {
        return audioGranted;
    }

    public boolean isWriteStorageGranted() {
        return writeStorageGranted;
    }

    public boolean isReadStorageGranted() {
        return readStorageGranted;
    }

    public boolean isReadPhoneStateGranted() {
        return readPhoneStateGranted;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // ActivityCompat.requestPermissions 可能返回空或者返回值是无效的情况
            if (grantResults.length > 0) {
                // Any result other than PERMISSION_GRANTED, including unexpected values, counts as
                // denied; each entry fires its callback.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        updatePermissionState(permissions[i], false, true);
                    } else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        updatePermissionState(permissions[i], true, true);
                    } else {
                        updatePermissionState(permissions[i], false, true);
                    }
                }
            } else {
                // An empty result array, for example from an interrupted request, carries no
                // answer, so the freshly checked state of every requested permission is reported
                // instead.
                handleRequestFailure();
            }
        } else {
            // Results for other request codes also re-report all requested permissions from a
            // fresh check.
            handleRequestFailure();
        }
    }

    /**
     * Each permission counts as granted unless PermissionHelper reports it denied; notify decides
     * whether the onGet callbacks fire or only the flags change.
     */
    private void notifyPermissionStates(boolean notify, String... permissions) {
        if (permissions.length > 0) {
            for (String permission : permissions) {
                if (permissionHelper.isPermissionDenied(permission)) {
                    updatePermissionState(permission, false, notify);
                } else {
                    updatePermissionState(permission, true, notify);
                }
            }
        }
    }

    private void recheckPermissionStates() {
        if (requestedPermissions != null && requestedPermissions.length > 0) {
            notifyPermissionStates(false, requestedPermissions);
        }
    }

    private void notifyAllPermissionStates() {
        if (requestedPermissions != null && requestedPermissions.length > 0) {
            notifyPermissionStates(true, requestedPermissions);
        }
    }

    private void updatePermissionState(String permission, boolean granted, boolean notify) {
        // Below 23 the flags are left untouched here; that path sets them only through the
        // callbacks in checkPermissionState.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        // Permissions other than these five are ignored.
        if (Manifest.permission.CAMERA.equals(permission)) {
            cameraGranted = granted;
            if (notify) {
                onGetCameraPermission(granted);
            }
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            audioGranted = granted;
            if (notify) {
                onGetAudioPermission(granted);
            }
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            writeStorageGranted = granted;
            if (notify) {
                onGetWriteStoragePermission(granted);
            }
        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            readStorageGranted = granted;
            if (notify) {
                onGetReadStoragePermission(granted);
            }
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            readPhoneStateGranted = granted;
            if (notify) {
                onGetReadPhoneState(granted);
            }
        }
    }

    /**
     * 请求权限失败
     */
    private void handleRequestFailure() {
        notifyAllPermissionStates();

    }

    /**
     * On the pre-23 path this callback is the only place the flag is set, so an override that
     * skips super leaves isCameraGranted stale; the same holds for the other callbacks.
     */
    @CallSuper
    protected void onGetCameraPermission(boolean granted) {
        cameraGranted = granted;
        Logger2.info(TAG, String.format("onGetCameraPermission %b", granted));
    }

    @CallSuper
    protected void onGetAudioPermission(boolean granted) {
        audioGranted = granted;
        Logger2.info(TAG, String.format("onGetAudioPermission %b ", granted));
    }

    @CallSuper
    protected void onGetReadStoragePermission(boolean granted) {
        readStorageGranted = granted;
        Logger2.info(TAG, String.format("onGetReadStoragePermission %b", granted));
    }

    @CallSuper
    protected void onGetWriteStoragePermission(boolean granted) {
        writeStorageGranted = granted;
        Logger2.info(TAG, String.format("onGetWriteStoragePermission %b", granted));
    }

    @CallSuper
    protected void onGetReadPhoneState(boolean granted) {
        readPhoneStateGranted = granted;
        Logger2.info(TAG, String.format("onGetReadPhoneState %b", granted));
    }

    /**
     * Reached only through onActivityResult for REQUEST_CODE_SETTINGS; it stores no flag, and the
     * current state comes from isInstallPermissionMissing.
     */
    @CallSuper
    protected void onGetInstallApk(boolean granted) {
        Logger2.info(TAG, String.format("onGetInstallApk %b", granted));
    }

    /**
     * Shows at most one help dialog at a time, and only on API 23 and above. installApk selects
     * the unknown-sources screen, whose result returns through onActivityResult; otherwise it
     * opens the app-details screen, whose changes are picked up only by the onResume recheck.
     */
    protected void showSettingsDialog(boolean installApk) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        if (dialogShowing) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (installApk) {
                    permissionHelper.openUnknownSourcesSettings(REQUEST_CODE_SETTINGS);
                } else {
                    permissionHelper.openAppSettings();
                }
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
            }
        });
        alertDialog.show();
        // The dismiss listener clears this however the dialog closes, including after either
        // button.
        dialogShowing = true;
    }

    /**
     * Delegates to permissionHelper, so calling this before onCreate throws NullPointerException.
     */
    public boolean isInstallPermissionMissing() {
        return permissionHelper.needsInstallPermission();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SETTINGS) {
            // Only RESULT_OK counts as granted; any other result code, including a cancel, counts
            // as not granted.
            onGetInstallApk(resultCode == RESULT_OK);
        }
    }
}
