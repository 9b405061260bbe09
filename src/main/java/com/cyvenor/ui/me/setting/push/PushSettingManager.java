/*
 * Fetches push settings from a server into one shared in-memory DataBean, uploads that bean again,
 * and sends push-setting click events to a statistics reporter. A single lazily created instance
 * holds the HTTP task, the reporter and the loaded bean, so every caller works on the same
 * settingData. Callers edit fields of getSettingData() in place and then call reportSettings.
 * reportSettings does nothing until a load has stored data.
 */
package com.cyvenor.ui.me.setting.push;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.net.entity.PushSettingGetEntry;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.rallerel.imgo.AppContext;

import java.net.URLEncoder;

/**
 * 推送设置管理器。
 */
public class PushSettingManager {
    /**
     * Created on the first getInstance call and never reassigned afterwards.
     */
    private static PushSettingManager instance;

    private HttpTask httpClient;
    private ClickEventReporter statistics;
    /**
     * Null until a load response with non-null data arrives. Each later such response replaces it,
     * and callers of getSettingData change it in place.
     */
    private PushSettingGetEntry.DataBean settingData;

    /**
     * Private, so instances come only from getInstance. Both collaborators are bound to the
     * application context, not to a screen.
     */
    private PushSettingManager() {
        httpClient = new HttpTask(AppContext.getContext());
        statistics = ClickEventReporter.getInstance(AppContext.getContext());
    }

    public static PushSettingManager getInstance() {
        if (null == instance) {
            instance = new PushSettingManager();
        }
        return instance;
    }

    /**
     * 加载设置。
     *
     * @param callback 回调。
     */
    public void loadSettings(final Callback callback) {
        // Identifies the software version, app version, a fixed device kind and the device ID.
        // reportSettings sends the first three the same way.
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("sver", DeviceInfo.getSoftwareVersion());
        params.put("aver", DeviceInfo.getAppVersion());
        params.put("device", "aphone");
        params.put("did", DeviceInfo.getDeviceId());

        if (null == httpClient) {
            return;
        }

        // Caching is switched on before the request. Cached previews go to the empty handleCache,
        // so only data passed to success reaches handleEntry and can replace settingData.
        httpClient.setCacheEnabled(true).request("https://push.api.video.example/v2/mpns/setting/info", params, new ImgoHttpCallBack<PushSettingGetEntry>() {

            public void handleEntry(PushSettingGetEntry entry) {
                // With no callback the response is dropped, so settingData is stored only when a
                // callback was supplied.
                if (null == callback) {
                    return;
                }

                // An empty response, or one without data, keeps the previous settingData and does
                // not call onLoaded.
                if (null == entry || null == entry.data) {
                    return;
                }

                settingData = entry.data;

                callback.onLoaded();
            }

            @Override
            public void previewCache(PushSettingGetEntry data) {
                handleCache(data);
            }

            @Override
            public void success(PushSettingGetEntry data) {
                handleEntry(data);
            }

            public void handleCache(PushSettingGetEntry data) {

            }
        });
    }

    /**
     * Returns the field itself, so edits made by the caller are what reportSettings later sends.
     * It is null before the first successful load.
     */
    public PushSettingGetEntry.DataBean getSettingData() {
        return settingData;
    }

    /**
     * 上报设置项。
     */
    public void reportSettings() {
        // Without a loaded bean there is nothing to upload, so this is a silent no-op until
        // loadSettings has stored data.
        if (null == httpClient || null == settingData) {
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("sver", DeviceInfo.getSoftwareVersion());
        params.put("aver", DeviceInfo.getAppVersion());
        params.put("device", "aphone");

        // From here on every value is marked as a body parameter, while the three lines above use
        // put's default placement. Fields are read at call time, so the upload reflects the last
        // values written into the bean.
        params.put("did", DeviceInfo.getDeviceId(), HttpParams.Type.BODY);
        params.put("switchapp", settingData.switch_app, HttpParams.Type.BODY);
        params.put("hotnews", settingData.hotnews, HttpParams.Type.BODY);
        params.put("signin", settingData.signin, HttpParams.Type.BODY);
        params.put("bespeak", settingData.bespeak, HttpParams.Type.BODY);
        params.put("sysnotice", settingData.sysnotice, HttpParams.Type.BODY);
        params.put("comment", settingData.comment, HttpParams.Type.BODY);
        params.put("like", settingData.like, HttpParams.Type.BODY);
        params.put("follow", settingData.follow, HttpParams.Type.BODY);
        params.put("untimefrom", settingData.untimefrom, HttpParams.Type.BODY);
        params.put("untimeto", settingData.untimeto, HttpParams.Type.BODY);

        // Both response handlers are empty, so the reply is ignored and the local bean keeps its
        // edited values whatever the outcome.
        httpClient.setCacheEnabled(true).request("https://push.api.video.example/v2/mpns/setting/report", params, new ImgoHttpCallBack<JsonVoid>() {

            public void handleEntry(JsonVoid result) {


            }

            @Override
            public void previewCache(JsonVoid data) {
                handleCache(data);
            }

            @Override
            public void success(JsonVoid data) {
                handleEntry(data);
            }

            public void handleCache(JsonVoid result) {

            }
        });
    }

    /**
     * 上报开关项的变化，用于数据统计。
     *
     * @param item 被改变的项目。
     */
    public void reportSwitch(PushSettingItem item) {
        if (null == item) {
            return;
        }

        // Both start empty. A key not listed below is still reported, with an empty code and empty
        // params.
        String code = "";
        String params = "";

        // 点击项分为两类，1是开关项，2是按钮项。
        // 开关项需要通过自定义参数上报当前状态，分为开(0)、关(1)。
        // 按钮项则不需要上报状态，因此要单独列举。

        switch (item.getKey()) {
            case 10: {
                code = "2";
                // Key 10 reports the switch type from DeviceInfo, not the item's checked state.
                params = URLEncoder.encode("type=" + DeviceInfo.getPushSwitchType());
                break;
            }
            case 20: {
                code = "5";
                // Checked maps to "0" and unchecked to "1". The whole pair is URL-encoded, so a
                // checked item sends "status%3D0".
                params = URLEncoder.encode("status=" + (item.isChecked() ? "0" : "1"));
                break;
            }
            case 21: {
                code = "6";
                break;
            }
            case 30: {
                code = "7";
                params = URLEncoder.encode("status=" + (item.isChecked() ? "0" : "1"));
                break;
            }
            case 31: {
                code = "8";
                params = URLEncoder.encode("status=" + (item.isChecked() ? "0" : "1"));
                break;
            }
            case 40: {
                code = "9";
                params = URLEncoder.encode("status=" + (item.isChecked() ? "0" : "1"));
                break;
            }
            case 41: {
                code = "10";
                break;
            }
            case 51: {
                code = "12";
                params = URLEncoder.encode("status=" + (item.isChecked() ? "0" : "1"));
                break;
            }
            case 52: {
                code = "13";
                params = URLEncoder.encode("status=" + (item.isChecked() ? "0" : "1"));
                break;
            }
            case 53: {
                code = "14";
                params = URLEncoder.encode("status=" + (item.isChecked() ? "0" : "1"));
                break;
            }
        }

        // Each non-null item produces exactly one event in the "newpush" group.
        EventClickData data = new EventClickData("newpush", code, params);
        statistics.reportCpidClick(data);
    }

    /**
     * 上报开启时间、关闭时间变化。
     *
     * @param time 时间段。
     */
    public void reportSendTime(String time) {
        // The whole pair is URL-encoded, so a time such as "22:00-08:00" is sent as
        // "stime%3D22%3A00-08%3A00".
        String params = URLEncoder.encode("stime=" + time);
        EventClickData data = new EventClickData("newpush", "11", params);
        statistics.reportCpidClick(data);
    }

    /**
     * 设置加载回调。
     * <p>
     * {@link PushSettingManager#loadSettings(Callback)}
     */
    public interface Callback {

        /**
         * 设置已经加载到数据。
         */
        void onLoaded();
    }
}
