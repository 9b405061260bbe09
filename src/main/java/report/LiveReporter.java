package report;

import androidx.annotation.Nullable;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

import java.util.HashMap;
import java.util.Map;

import channel.AppSession;
import json.JsonUtils;

/**
 * The scene live room's click reports. Each is a new-click event of the live room, sent the way
 * the erlang room sends its clicks: "mod" names the room, "pos" the clicked control's code, and
 * the lob the camera (liveid) and activity (activeid), with the tab or component where one is
 * named.
 */
public final class LiveReporter {

    private static final String MOD = "live_scene";

    private LiveReporter() {
    }

    /** A click on the control that {@code pos} codes. */
    public static void reportClick(@Nullable String cameraId, @Nullable String activityId, @Nullable String pos) {
        click(pos, cameraId, activityId, null, null);
    }

    /** A click on a camera of the camera list. */
    public static void reportCameraClick(@Nullable String cameraId, @Nullable String activityId) {
        click("camera", cameraId, activityId, null, null);
    }

    /** A camera of the detail page's camera list switched to. */
    public static void reportSwitch(@Nullable String cameraId, @Nullable String activityId) {
        click("switch", cameraId, activityId, null, null);
    }

    /** A tab of the detail page selected; {@code tab} is the tab's code. */
    public static void reportTabSelected(@Nullable String cameraId, @Nullable String activityId, @Nullable String tab) {
        click("tab", cameraId, activityId, "tab", tab);
    }

    /** A web tab of the detail page selected; {@code url} is the tab's page. */
    public static void reportH5Tab(@Nullable String cameraId, @Nullable String activityId, @Nullable String url) {
        click("tab", cameraId, activityId, "url", url);
    }

    /** A click on a pushed component of the room. */
    public static void reportComponentClick(@Nullable String cameraId, @Nullable String activityId, @Nullable String componentId) {
        click("component", cameraId, activityId, "cid", componentId);
    }

    private static void click(@Nullable String pos, @Nullable String cameraId, @Nullable String activityId,
                              @Nullable String key, @Nullable String value) {
        Map<String, String> lob = new HashMap<>();
        lob.put("liveid", cameraId == null ? "" : cameraId);
        lob.put("activeid", activityId == null ? "" : activityId);
        if (key != null) {
            lob.put(key, value == null ? "" : value);
        }
        Map<String, String> datas = new HashMap<>();
        datas.put("mod", MOD);
        if (pos != null) {
            datas.put("pos", pos);
        }
        datas.put("cntp", AppSession.getInstance().playId);
        datas.put("cpid", AppSession.getInstance().catId);
        datas.put("lob", JsonUtils.toJson(lob));
        datas.put("logtype", "click");
        datas.put("bid", "55.5.5.5");
        PlayerStatisticReporter.getInstance().setEnabled(true).reportCustomEvent("event_newclick", datas, null);
    }
}
