package com.rallerel.oversea.starter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.rallerel.oversea.starter.ui.other.ChangeVersionActivity;
import com.rallerel.oversea.starter.ui.other.NetCaptureActivity;
import com.rallerel.oversea.xweb.jsapi.BaseApi;
import com.rallerel.oversea.xweb.jsapi.IApi;
import com.rallerel.oversea.xweb.jsapi.JsApiCallback;
import com.rallerel.oversea.xweb.jsapi.apkinfo.XWebApkModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ServiceLoader;

import route.Router;

/**
 * The debug back door as a web page reaches it: the page's apk module (found by the web page's
 * API loader) opens the back door, the version switch and the network capture pages on their
 * routes, and each page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BackDoorActivityTest {

    @Test
    public void theWebPagesApkModuleOpensTheBackDoorPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, false);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        BaseApi module = null;
        for (IApi api : ServiceLoader.load(IApi.class)) {
            if (api instanceof XWebApkModule) {
                module = (BaseApi) api;
            }
        }
        module.setParam(page, page, null);

        String[][] routes = {
                {"backDoor", BackDoorActivity.class.getName()},
                {"changeVersion", ChangeVersionActivity.class.getName()},
                {"networkCapture", NetCaptureActivity.class.getName()}};
        for (String[] route : routes) {
            module.invoke(route[0], "{}", new Callback(), new Bundle());
            Intent started = null;
            for (int i = 0; i < 50 && started == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(page).getNextStartedActivity();
            }
            assertEquals(route[1], started.getComponent().getClassName());
            Activity opened = Robolectric.buildActivity(Class.forName(route[1]).asSubclass(Activity.class), started).setup().get();
            assertFalse(route[0], opened.isFinishing());
        }
    }

    private static final class Callback implements JsApiCallback {
        @Override public void resolveJson(JSONObject jsonObject) { }
        @Override public void resolve(String data) { }
        @Override public void rejectWithCode(String message) { }
        @Override public void rejectRaw(String errorData) { }
        @Override public void openForResult(String path, Bundle extras, int requestCode) { }
        @Override public void onError(String message) { }
        @Override public void startActivityForResult(Intent intent, int requestCode) { }
    }
}
