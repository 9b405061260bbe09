/*
 * Supplies the row lists for the message-center tabs and the push-settings screen, and reads and
 * reports the user's push switches over HTTP. Row titles are read from string resources through
 * the application context at call time. The push-settings rows depend on whether the system allows
 * notifications for the app, so a list built earlier does not follow later permission changes.
 */
package app.me.model;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.me.data.PushSettingGetEntry;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.task.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

import me.setting.data.MeMenuItem;
import resources.AppResources;
import app.http.trace.HttpClient;
import app.safe.UiUtil;
import app.util7.DeviceInfo;

public class PushSettingsRepository extends BaseViewModel {

    /**
     * Returns three rows in this order: the comment tab with id 51, a bare type-5 row, and the
     * like tab with id 52.
     */
    public List<MeMenuItem> getMessageCenterTabs() {
        final Context context = UiUtil.getAppContext();

        List<MeMenuItem> data = new ArrayList<>();
        MeMenuItem item;
        item = new MeMenuItem(2, (byte) 51);
        item.setTitle(context.getString(AppResources.string.message_center_tab_comment));
        data.add(item);

        data.add(new MeMenuItem(5));

        item = new MeMenuItem(2, (byte) 52);
        item.setTitle(context.getString(AppResources.string.message_center_tab_like));
        data.add(item);
        return data;
    }

    public List<MeMenuItem> getPushSettingItems() {
        final Context context = UiUtil.getAppContext();
        // Checked once per call through NotificationManagerCompat; the result picks between the
        // full settings list and the short permission prompt.
        final boolean pushEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();

        List<MeMenuItem> data = new ArrayList<>();
        MeMenuItem item;

        // The enabled branch yields 20 rows in three groups. Each group starts with a type-8 row
        // and a type-1 header (ids 2, 3, 4) and ends with a type-9 row. Type-10 rows follow the
        // first two groups, and after the first group the type-7 subject row with id 22 sits
        // between two of them. All non-zero ids in this branch are distinct.
        if (pushEnabled) {
            data.add(new MeMenuItem(8, (byte) 0));

            // 消息通知
            item = new MeMenuItem(1, (byte) 2);
            item.setTitle(context.getString(AppResources.string.push_setting_message_update));
            data.add(item);

            item = new MeMenuItem(2, (byte) 20);
            item.setTitle(context.getString(AppResources.string.push_setting_message_update_hot));
            data.add(item);

            data.add(new MeMenuItem(9, (byte) 0));
            data.add(new MeMenuItem(10, (byte) 0));

            item = new MeMenuItem(7, (byte) 22);
            item.setTitle(context.getString(AppResources.string.push_setting_message_update_subject));
            data.add(item);

            data.add(new MeMenuItem(10, (byte) 0));

            // 预约签到
            data.add(new MeMenuItem(8, (byte) 0));

            item = new MeMenuItem(1, (byte) 3);
            item.setTitle(context.getString(AppResources.string.push_setting_qiandao_yuyue_title));
            data.add(item);

            item = new MeMenuItem(2, (byte) 30);
            item.setTitle(context.getString(AppResources.string.push_setting_qiandao_reminding));
            data.add(item);

            data.add(new MeMenuItem(5));

            item = new MeMenuItem(2, (byte) 31);
            item.setTitle(context.getString(AppResources.string.push_setting_yuyue_reminding));
            data.add(item);

            data.add(new MeMenuItem(9, (byte) 0));
            data.add(new MeMenuItem(10, (byte) 0));

            // 其他
            data.add(new MeMenuItem(8, (byte) 0));

            item = new MeMenuItem(1, (byte) 4);
            item.setTitle(context.getString(AppResources.string.push_setting_other));
            data.add(item);

            item = new MeMenuItem(2, (byte) 40);
            item.setTitle(context.getString(AppResources.string.push_setting_other_system));
            data.add(item);

            data.add(new MeMenuItem(5));

            // This is the only row that gets a subtitle.
            item = new MeMenuItem(11, (byte) 41);
            item.setTitle(context.getString(AppResources.string.push_setting_other_disturb));
            item.setSubtitle(context.getString(AppResources.string.new_messagecenter_setting));
            data.add(item);

            data.add(new MeMenuItem(9, (byte) 0));
        } else {
            // 设置消息通知开关
            item = new MeMenuItem(-2, (byte) 10);
            item.setTitle(context.getString(AppResources.string.push_setting_message_switch));
            item.setVisible(false);
            data.add(item);
            data.add(new MeMenuItem(10, (byte) 0));

            // 设置消息通知提示
            item = new MeMenuItem(7, (byte) 0);
            item.setTitle(context.getString(AppResources.string.push_setting_message_switch_subtitle));
            data.add(item);
        }
        return data;
    }

    /**
     * 查询通知消息
     *
     */
    public void fetchPushSettings(ImgoHttpCallBack<PushSettingGetEntry> callback) {
        // The parameters are built before the starter check; without a starter the method returns
        // and the callback is never called.
        HttpParams params = new ImgoHttpParams();
        params.put("sver", DeviceInfo.getSystemVersion());
        params.put("aver", DeviceInfo.getAppVersion());
        params.put("device", "aphone");
        params.put("did", DeviceInfo.getDeviceId());

        HttpClient starter = getRequestStarter();
        if (starter == null) {
            return;
        }

        starter.setHttpWholeResponse(true)
                .request("https://push-api.example/v2/mpns/setting/info", params, callback);
    }

    /**
     * 上报通知消息
     */
    public void reportPushSettings(PushSettingGetEntry.DataBean data,
                                   ImgoHttpCallBack<JsonVoid> callback) {

        HttpClient starter = getRequestStarter();
        // Returns without sending a request or calling the callback when either the starter or
        // data is missing.
        if (starter == null || data == null) {
            return;
        }

        HttpParams params = new ImgoHttpParams();
        params.put("sver", DeviceInfo.getSystemVersion());
        params.put("aver", DeviceInfo.getAppVersion());
        params.put("device", "aphone");
        // From here every value goes into the body; the three values above use the placement put
        // gives with two arguments.
        params.put("did", DeviceInfo.getDeviceId(), HttpParams.Type.BODY);
        // The switch_app field is sent under the key switchapp; the other keys match their field
        // names.
        params.put("switchapp", data.switch_app, HttpParams.Type.BODY);
        params.put("hotnews", data.hotnews, HttpParams.Type.BODY);
        params.put("signin", data.signin, HttpParams.Type.BODY);
        params.put("bespeak", data.bespeak, HttpParams.Type.BODY);
        params.put("sysnotice", data.sysnotice, HttpParams.Type.BODY);
        params.put("comment", data.comment, HttpParams.Type.BODY);
        params.put("like", data.like, HttpParams.Type.BODY);
        params.put("follow", data.follow, HttpParams.Type.BODY);
        params.put("untimefrom", data.untimefrom, HttpParams.Type.BODY);
        params.put("untimeto", data.untimeto, HttpParams.Type.BODY);

        // Uses the same whole-response mode as fetchPushSettings, with the callback receiving
        // JsonVoid.
        starter.setHttpWholeResponse(true)
                .request("https://push-api.example/v2/mpns/setting/report", params, callback);
    }


}
