/*
 * Handles three JavaScript-bridge calls from a web page: vibrating the device, and checking or
 * requesting both coarse and fine location permission. invoke routes each call by method name, and
 * apis advertises the same three names. Each handler answers through the JsApiCallback with a
 * string. The permission calls answer "1" when access is held or granted and "0" otherwise. Both
 * permission handlers share the permissions array, where index 0 is coarse and index 1 is fine.
 * The AutoService annotation registers the class as an IApi service so that a ServiceLoader lookup
 * can find it.
 */
package com.rallerel.oversea.xweb.jsapi.deviceinfo;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.xweb.entity.JsParameterVibrate;
import com.rallerel.oversea.xweb.jsapi.JsApiCallback;
import com.rallerel.oversea.xweb.jsapi.BaseApi;
import com.rallerel.oversea.xweb.jsapi.IApi;

import permissionfactory.PermissionManagerFactory;

import permission.PermissionHelper;
import permission.PermissionCallback;

import app.AppContext;

import app.util7.VibratorUtils;

import json.JsonUtils;

@AutoService({IApi.class})
public class XWebDeviceModule extends BaseApi {

    private final String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    public void invoke(String methodName, String jsonStr, final JsApiCallback callback, Bundle mCallbackMap) {
        // Names without a case here fall through the switch, and no callback method is called for
        // them.
        switch (methodName) {
            case "deviceVibrate":
                deviceVibrate(jsonStr, callback);
                break;
            case "requestLocationPermission":
                requestLocationPermission(jsonStr, callback);
                break;
            case "checkLocationPermission":
                checkLocationPermission(jsonStr, callback);
                break;
        }
    }

    /**
     * 查询定位权限
     */
    private void checkLocationPermission(String jsonStr, JsApiCallback callback) {
        PermissionHelper permissionHelper = (PermissionHelper) PermissionManagerFactory.create(getContext(), 4);
        String result = "1";
        // Both permissions must be held; because && short-circuits, fine location is only queried
        // when coarse location is already present.
        boolean permissionCheckResult = permissionHelper.hasPermission(getContext(), permissions[0])
                && permissionHelper.hasPermission(getContext(), permissions[1]);
        if (!permissionCheckResult) {
            result = "0";
        }
        callback.resolve(result);
    }

    /**
     * 震动
     */
    private void deviceVibrate(String jsonStr, JsApiCallback callback) {
        JsParameterVibrate jsParameterVibrate = null;
        try {
            // Parse failures are printed and swallowed, which leaves the object null so that the
            // check below handles them.
            jsParameterVibrate = JsonUtils.fromJson(jsonStr, JsParameterVibrate.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsParameterVibrate == null) {
            // Missing or malformed JSON is reported as an error with an empty message instead of
            // being resolved.
            callback.onError("");
            return;
        }

        // A vibrationType of "1" vibrates for duration 400 and "2" for duration 50. Any other
        // value, including null, skips vibration but still resolves with an empty string.
        if(TextUtils.equals(jsParameterVibrate.vibrationType, "1")) {
            VibratorUtils.vibrate(getContext(), 400L);
        } else if(TextUtils.equals(jsParameterVibrate.vibrationType, "2")) {
            VibratorUtils.vibrate(getContext(), 50L);
        }
        callback.resolve("");
    }

    @Override
    public String[] apis() {
        // Keep this list in step with the switch cases in invoke.
        return new String[]{
                "deviceVibrate",
                "checkLocationPermission",
                "requestLocationPermission"
        };
    }

    /**
     * 请求定位权限接口
     */
    private void requestLocationPermission(String jsonStr, JsApiCallback callback) {
        PermissionHelper permissionHelper = (PermissionHelper) PermissionManagerFactory.create(AppContext.get(), 4);
        String result = "1";
        boolean permissionCheckResult = permissionHelper.hasPermission(getContext(), permissions[0])
                && permissionHelper.hasPermission(getContext(), permissions[1]);
        // When both permissions are already held, the call answers "1" at once and no dialog is
        // shown.
        if(permissionCheckResult) {
            callback.resolve(result);
            return;
        }
        // A permission request needs an Activity to host it; without one, the call answers "0".
        Activity activity = getActivity();
        if(activity != null) {
            permissionHelper.requestPermissions(activity, permissions, new PermissionCallback() {
                @Override
                public void onResult(String permission, boolean granted) {
                    // This callback keys only on which permission is reported: a report for fine
                    // location answers "1", and reports for coarse location do nothing here.
                    if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                        callback.resolve("1");
                    }
                }

                @Override
                public void onResultDetailed(String permission, boolean granted, boolean deniedForever) {
                    callback.resolve("0");
                }
            });
        } else {
            callback.resolve("0");
        }
    }
}
