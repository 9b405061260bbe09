/*
 * Sends playback failure code events, keyed "pfc" by default, through ClickEventReporter2 from a
 * lazily created shared instance. The report methods turn the int code into text and funnel into
 * sendEvent. When VodPlayerState has a store, sendEvent tags the event with the current video id
 * taken from its play start info. reportPfcWithVid also writes that id into the extra text.
 */
package com.rallerel.oversea.play.vod.report;

import android.text.TextUtils;

import app.core.AppContext;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import app.vod.VodPlayerState;

public class PfcReporter {
    public static final int CODE_511 = 511;
    public static final int CODE_510 = 510;
    public static final int CODE_265 = 265;
    public static final int CODE_267 = 267;
    public static final int CODE_266 = 266;
    public static final int CODE_224 = 224;
    public static final int CODE_223 = 223;
    public static final int CODE_222 = 222;
    public static final int CODE_221 = 221;
    public static final int CODE_220 = 220;
    public static final int CODE_218 = 218;
    public static final int CODE_219 = 219;
    public static final int CODE_78 = 78;
    public static PfcReporter instance;

    /**
     * Checks once without the lock and again inside it, so concurrent first callers end up sharing
     * a single instance.
     */
    public static PfcReporter getInstance() {
        if (PfcReporter.instance == null) {
            synchronized(PfcReporter.class) {
                if (PfcReporter.instance == null) PfcReporter.instance = new PfcReporter();
            }
        }

        return PfcReporter.instance;
    }

    public void reportPfc(int code) {
        this.reportPfcWithCode("pfc", code);
    }

    public void reportPfcWithMessage(int code, String message) {
        this.sendEvent("pfc", String.valueOf(code), message);
    }

    /**
     * Sends with an empty extra; reportPfc routes here with the key "pfc".
     */
    public void reportPfcWithCode(String key, int code) {
        this.sendEvent(key, String.valueOf(code), "");
    }

    public void sendEvent(String key, String value, String extra) {
        // Without a store the event goes out untagged; otherwise the stored PlayStartInfo, or a
        // fresh default one, supplies the cpid.
        if ((VodPlayerState.getMoonbox()) == null) {
            ClickEventReporter2.getInstance(AppContext.getContext())
                    .sendClickParams(new EventClickData(key, value, extra));
        } else {
            PlayStartInfo playerState = VodPlayerState.getMoonbox().getOr(
                    "KEY_PLAY_START_INFO", new PlayStartInfo());
            EventClickData eventClickData = new EventClickData(key, value, extra);
            eventClickData.setCpid(playerState.mVideoId);
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(eventClickData);
        }

    }

    public void reportPfcWithVid(int code, String message) {
        if ((VodPlayerState.getMoonbox()) == null) {
            this.sendEvent("pfc", String.valueOf(code), message);
        } else {
            PlayStartInfo playerState = VodPlayerState.getMoonbox().getOr(
                    "KEY_PLAY_START_INFO", new PlayStartInfo());
            String extra;
            // Example: message "a=1" and id "v9" give "a=1&vid=v9"; an empty or null message gives
            // "vid=v9".
            if (TextUtils.isEmpty(message)) extra = "vid=" + playerState.mVideoId;
            else extra = message + "&" + "vid=" + playerState.mVideoId;

            this.sendEvent("pfc", String.valueOf(code), extra);
        }

    }
}
