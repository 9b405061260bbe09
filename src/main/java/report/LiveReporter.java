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
        click(pos, cameraId, activityId);
    }

    /** A click on a camera of the camera list. */
    public static void reportCameraClick(@Nullable String cameraId, @Nullable String activityId) {
        click("camera", cameraId, activityId);
    }

    /** A camera of the detail page's camera list switched to. */
    public static void reportSwitch(@Nullable String cameraId, @Nullable String activityId) {
        click("switch", cameraId, activityId);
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

    /** The full-screen button of the player's controls clicked. */
    public static void reportFullScreen(@Nullable String cameraId, @Nullable String activityId) {
        click("fullscreen", cameraId, activityId);
    }

    /** The play/pause button clicked while the player was {@code playing}. */
    public static void reportPlay(@Nullable String cameraId, @Nullable String activityId, boolean playing) {
        click("play", cameraId, activityId, "state", playing ? "1" : "0");
    }

    /** The screen lock clicked; {@code state} is 1 when it unlocked, 0 when it locked. */
    public static void reportLock(@Nullable String cameraId, @Nullable String activityId, int state) {
        click("lock", cameraId, activityId, "state", String.valueOf(state));
    }

    /** The cast (DLNA) button clicked. */
    public static void reportDlna(@Nullable String cameraId, @Nullable String activityId) {
        click("dlna", cameraId, activityId);
    }

    /** The barrage switch turned on ({@code on}) or off. */
    public static void reportBarrage(@Nullable String cameraId, @Nullable String activityId, boolean on) {
        click("barrage", cameraId, activityId, "state", on ? "1" : "0");
    }

    /** A barrage sent: {@code result} 1 on success, 2 on failure, with the answer's {@code code}. */
    public static void reportBarrage(@Nullable String cameraId, @Nullable String activityId,
                                     @Nullable String result, @Nullable String code) {
        click("barrage_send", cameraId, activityId, "result", result, "code", code);
    }

    /** A chat message sent (not as a barrage): {@code result} 1 on success, 2 on failure. */
    public static void reportBarrageFailed(@Nullable String cameraId, @Nullable String activityId, @Nullable String result) {
        click("chat_send", cameraId, activityId, "result", result);
    }

    /** {@code extra} holds further lob keys and values, in pairs. */
    private static void click(@Nullable String pos, @Nullable String cameraId, @Nullable String activityId,
                              String... extra) {
        Map<String, String> lob = new HashMap<>();
        lob.put("liveid", cameraId == null ? "" : cameraId);
        lob.put("activeid", activityId == null ? "" : activityId);
        for (int i = 0; i + 1 < extra.length; i += 2) {
            lob.put(extra[i], extra[i + 1] == null ? "" : extra[i + 1]);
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
