package com.cyvenor.support.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sdk.systemapi.ContextCallLogger;
import permission.PermissionCallback;

import java.util.HashMap;

/**
 * 请求动态权限的页面
 */
public class PermissionRequestActivity extends Activity {
    public static final String extraPermissions = "permissions";
    public static final String extraCallbackTag = "callback_tag";

    private static final int requestCode = 100;

    /**
     * Callbacks cannot travel in an Intent, so they wait here under the tag. Each is removed once:
     * on delivery, or in onDestroy.
     */
    private static HashMap<Long, PermissionCallback> pendingCallbacks
            = new HashMap<Long, PermissionCallback>();

    private Long callbackTag;

    public static void startRequest(Context context, String permissions[],
                                    PermissionCallback callback) {
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        intent.putExtra(extraPermissions, permissions);
        // Required when context is not an Activity, otherwise startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // This tag ties the launched activity back to its callback. onCreate treats a tag of 0 as
        // missing.
        long tag = System.nanoTime();
        intent.putExtra(extraCallbackTag, tag);

        pendingCallbacks.put(tag, callback);

        ContextCallLogger.startActivity2(intent);
        context.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void deliverResults(String permissions[], int[] grant_results, boolean[] show_rationale) {
        // finish() does not destroy at once. Removing the callback here makes the later onDestroy
        // removal a no-op.
        this.finish();

        int n = permissions.length;

        PermissionCallback callback = pendingCallbacks.remove(callbackTag);
        if (callback == null) {
            return;
        }

        // grant_results and show_rationale must be at least n long. The last flag is true only for
        // the final permission.
        for (int i = 0; i < n; ++i) {
            if (grant_results[i] != PackageManager.PERMISSION_GRANTED) {
                // The second argument is the inverse of the rationale flag for that permission.
                if (show_rationale[i]) {
                    callback.onDenied(permissions[i], false, i == n - 1);
                } else {
                    callback.onDenied(permissions[i], true, i == n - 1);
                }
            } else {
                callback.onGranted(permissions[i], i == n - 1);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!this.getIntent().hasExtra(extraPermissions)) {
            this.finish();
            return;
        }

        String[] permissions = this.getIntent().getStringArrayExtra(extraPermissions);

        this.callbackTag = this.getIntent().getLongExtra(extraCallbackTag, 0);
        // A missing tag reads as 0; the activity closes without calling any callback.
        if (this.callbackTag == 0) {
            this.finish();
            return;
        }

        // An empty request still signals completion: one onGranted("", true).
        if (permissions.length == 0) {
            PermissionCallback callback = pendingCallbacks.remove(callbackTag);
            this.finish();
            if (callback != null) {
                callback.onGranted("", true);
            }
            return;
        }

        // Below M, runtime requests do not exist, so every permission is reported as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestPermissions(permissions, requestCode);
        } else {
            PermissionCallback callback = pendingCallbacks.remove(callbackTag);
            this.finish();
            int n = permissions.length;
            if (callback != null) {
                for (int i = 0; i < n; ++i) {
                    callback.onGranted(permissions[i], i == n - 1);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a callback never delivered, e.g. when the activity closes before a result;
        // callbackTag may be null here.
        pendingCallbacks.remove(this.callbackTag);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored.
        switch (requestCode) {
            case PermissionRequestActivity.requestCode: {
                boolean[] show_rationale = new boolean[permissions.length];
                for (int i = 0; i < permissions.length; ++i) {
                    // Read per permission after the result, so it reflects the user's latest
                    // answer.
                    show_rationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
                }

                this.deliverResults(permissions, grantResults, show_rationale);

                break;
            }
        }
    }
}
