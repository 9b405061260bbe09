package com.rallerel.oversea.xweb.jsapiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rallerel.oversea.xweb.aidlserver.handler.JsApiDispatcher;
import com.rallerel.oversea.xweb.jsapi.IApi;
import com.rallerel.oversea.xweb.jsapi.JsApiCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web page's getDeviceInfo, as the web process's dispatcher finds it (DeviceModule,
 * @AutoService): the page gets the app's common parameters as a JSON object.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceModuleTest {

    @Test
    public void getDeviceInfoAnswersCommonParams() {
        JsApiDispatcher dispatcher = new JsApiDispatcher(RuntimeEnvironment.getApplication());
        IApi api = dispatcher.apisByName.get("getDeviceInfo");
        assertNotNull(api);
        final String[] resolved = new String[1];

        api.invoke("getDeviceInfo", "{}", new JsApiCallback() {
            @Override public void resolveJson(JSONObject jsonObject) { }
            @Override public void resolve(String data) { resolved[0] = data; }
            @Override public void rejectWithCode(String message) { }
            @Override public void rejectRaw(String errorData) { }
            @Override public void openForResult(String path, Bundle extras, int requestCode) { }
            @Override public void onError(String message) { }
            @Override public void startActivityForResult(Intent intent, int requestCode) { }
        }, new Bundle());

        JsonObject info = JsonParser.parseString(resolved[0]).getAsJsonObject();
        assertEquals("android", info.get("osType").getAsString());
        assertTrue(info.has("net"));
    }
}
