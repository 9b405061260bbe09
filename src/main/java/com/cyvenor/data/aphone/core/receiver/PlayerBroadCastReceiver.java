/*
 * Receives broadcasts that carry report parameters as a serialized HashMap and routes them by
 * action to the click, DRM, crash and player reporters. Player events are dispatched by the value
 * of their act key: view, error, end and buffer events are forwarded, while heartbeats are counted
 * and reported only at set counts. A session id kept in the StringStore singleton links the calls:
 * a new on-demand vv stores its session, and later heartbeats and the end heartbeat count only
 * when their session matches it. The counters are instance fields, so they carry over between
 * broadcasts only while this receiver instance is reused, and endHb resets them.
 */
package com.cyvenor.data.aphone.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.report.StringStore;

import com.cyvenor.data.aphone.core.constants.KeysContants.Ht;
import com.cyvenor.data.aphone.core.constants.KeysContants.Oflht;
import com.cyvenor.data.aphone.core.constants.KeysContants.PlayerAct;
import com.cyvenor.data.aphone.core.constants.KeysContants.PlayerBufferParams;
import com.cyvenor.data.aphone.core.constants.KeysContants.PlayerCommonParams;
import com.cyvenor.data.aphone.core.constants.KeysContants.PlayerVideoType;

import app.paramcheck.BigDataLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import analytics.events.ClickEventReporter;
import analytics.events.CrashReporter;
import analytics.events.DrmEventReporter;
import analytics.events.OfflineHeartbeatReporter;
import analytics.events.PlayerEventReporter;

public class PlayerBroadCastReceiver extends BroadcastReceiver {
    public static final String TAG = "PlayerBroadCastReceiver";
    /**
     * Heartbeats received for the stored on-demand session; reportHeartbeatTier picks a tier from
     * this value.
     */
    public int heartbeatCount; // 心跳自定义计数
    /**
     * Buffer reports sent in the current session; each report carries the value it had before
     * being incremented.
     */
    public int bufferCount; // 卡顿自定义计数
    /**
     * Sequence number sent with each heartbeat report and incremented after each one.
     */
    public int hbIndex; // 心跳上报次数自定义计数
    /**
     * Offline counterpart of heartbeatCount, read by reportOfflineHbTier to pick a tier.
     */
    public int offlineHbCount; // 离线心跳计数
    /**
     * Offline counterpart of hbIndex, sent with each offline heartbeat report.
     */
    public int offlineHbIndex; // 离线心跳上报次数自定义计数

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action must be non-null; an action that matches no branch is ignored.
        String action = intent.getAction();
        if (action.equals("mgtv.player.action.PLAYER_REPORT_EVENT")) {
            // Each action reads its own extra key; a missing extra yields null, and every handler
            // checks for null before reporting.
            HashMap<String, String> param = (HashMap<String, String>) intent.getSerializableExtra("EXTRA_REPORT_PARAMS");
            dispatchPlayerEvent(param, context);
        } else if (action.equals("com.cyvenor.bigdata.action.DRM_EVENT")) {
            HashMap<String, String> param = (HashMap<String, String>) intent.getSerializableExtra("EVENT_DRM_PARAMS");
            reportDrm(param, context);
        } else if (action.equals("com.cyvenor.bigdata.action.SO_CRASH_EVENT")) {
            HashMap<String, String> param = (HashMap<String, String>) intent.getSerializableExtra("EVENT_SO_CRASH_PARAMS");
            reportCrash(param, context);
        } else if (action.equals("com.cyvenor.bigdata.action.CLICK_EVENT")) {
            HashMap<String, String> param = (HashMap<String, String>) intent.getSerializableExtra("EVENT_CLICK_PARAMS");
            reportClick(param, context);
        }
    }

    /**
     * A null map is ignored; otherwise a new reporter instance handles each click.
     */
    public final void reportClick(HashMap<String, String> param, Context context) {
        if(param != null){
            BigDataLog.error("big_data_sdk", "Click #####################  act = click ##################### params: " + param);
            ClickEventReporter clickEvent = new ClickEventReporter();
            clickEvent.reportClick(context, param);
        }
    }


    /**
     * A null map is ignored; otherwise a new DRM reporter handles the event.
     */
    public final void reportDrm(HashMap<String, String> param, Context context) {
        if (param != null) {
            BigDataLog.error("big_data_sdk","DRM #####################  act = drm ##################### params: " + param);
            DrmEventReporter drmEvent = new DrmEventReporter();
            drmEvent.reportDrm(context, param);
        }
    }

    /**
     * 执行播放器埋点上报
     *
     * @param param
     * @param context
     */
    public final void dispatchPlayerEvent(final HashMap<String, String> param, final Context context) {
        if (param != null) {
            // Scans every entry for the act key; because HashMap keys are unique, at most one
            // entry leads to a report.
            Iterator<Map.Entry<String, String>> iterator = param.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (PlayerCommonParams.ACT.getValue().equals(entry.getKey())) {
                    if (!entry.getValue().isEmpty()) {
                        BigDataLog.error("big_data_sdk","Player ##################### act = " + entry.getValue() + " ##################### params: " + param);
                    }
                    if (PlayerAct.PV.getValue().equals(entry.getValue())) {
                        // new Handler() uses the Looper of the calling thread, so the pv report
                        // runs there after 100 ms and reads the same param map, not a copy.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PlayerEventReporter playerEvent = new PlayerEventReporter();
                                playerEvent.reportPlayerPv(context, param);
                            }
                        }, 100);
                    } else if (PlayerAct.VV.getValue().equals(entry.getValue())) {
                        // The vv report waits 200 ms while handleVideoSession runs at once, so the
                        // session id is stored before the delayed report runs.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PlayerEventReporter playerEvent = new PlayerEventReporter();
                                playerEvent.reportPlayerVv(context, param);
                            }
                        }, 200);
                        handleVideoSession(param, context);

                    } else if (PlayerAct.ERR.getValue().equals(entry.getValue())) {
                        // Error reports go out immediately, without touching any counter or the
                        // stored session.
                        PlayerEventReporter playerEvent = new PlayerEventReporter();
                        playerEvent.reportErr(context, param);
                    } else if (PlayerAct.END.getValue().equals(entry.getValue())) {
                        PlayerEventReporter playerEvent = new PlayerEventReporter();
                        playerEvent.reportEnd(context, param);
                        // The end report is sent at once and the end heartbeat 500 ms later; endHb
                        // then resets the session counters.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                endHb(param, context);
                            }
                        }, 500);
                    } else if (PlayerAct.BUFFER.getValue().equals(entry.getValue())) {
                        // Passes the buffer count before this event as a string; reportBuffer
                        // increments the field only when it actually reports.
                        reportBuffer(param, context, "" + bufferCount);
                    } else if (PlayerAct.SEEK.getValue().equals(entry.getValue())) {

                    } else if (PlayerAct.HEARTBEAT.getValue().equals(entry.getValue())) {
                        // Heartbeats are counted and reported only at the tiers chosen by
                        // reportHeartbeatTier.
                        reportHeartbeat(param, context);
                    }
                }
            }
        }
    }

    /**
     * A null map is ignored; otherwise a new CrashReporter sends the crash parameters.
     */
    public final void reportCrash(HashMap<String, String> param, Context context) {
        if (param != null) {
            BigDataLog.error("big_data_sdk","SO Crash #####################  act = crash ##################### params: " + param);
            CrashReporter event = new CrashReporter();
            event.reportSoCrash(context, param);
        }
    }

    /**
     * 处理播放会话
     *
     * @param param
     * @param context
     */
    public final void handleVideoSession(HashMap<String, String> param, Context context) {
        // Both values stay empty when param is null or lacks the key, and they are compared
        // against the stored session below.
        String vtp = "";
        String suuid = "";

        if (param != null) {
            // Two separate scans read the video type and the session id, each stopping at its key.
            Iterator<Map.Entry<String, String>> iterator = param.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (PlayerCommonParams.video_type.getValue().equals(entry.getKey())) {
                    vtp = entry.getValue();
                    break;
                }
            }
            iterator = param.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (PlayerCommonParams.video_session.getValue().equals(entry.getKey())) {
                    suuid = entry.getValue();
                    break;
                }
            }
            BigDataLog.error("big_data_sdk","#############################>>>>>>>>>>>>> vv ##################### vtp: " + vtp + "  suuid:" + suuid);
        }

        // An on-demand vv is reported only for a session id different from the stored one, which
        // it then replaces, so a repeated vv of the same session is dropped. Example: with s1
        // stored, a vv for s2 reports and stores s2; a second vv for s2 sends nothing.
        if (PlayerVideoType.ON_DEMAND.getValue().equals(vtp) && !suuid.equals(StringStore.getInstance().text)) {
            new PlayerEventReporter().reportVv(context, param);
            StringStore.getInstance().text = suuid;

        } else if (PlayerVideoType.OFF_LINE.getValue().equals(vtp) && !suuid.equals(StringStore.getInstance().text)) {
            StringStore.getInstance().text = suuid;
        }
    }

    /**
     * The bufferCount parameter is the string to send and shadows the field of the same name; the
     * field is reached through this.
     */
    public final void reportBuffer(HashMap<String, String> param, Context context, String bufferCount) {
        if (param != null) {
            String vtp = "";
            String buffer_type = "";
            Iterator<Map.Entry<String, String>> iterator = param.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (PlayerCommonParams.video_type.getValue().equals(entry.getKey())) {
                    vtp = entry.getValue();
                    break;
                }
            }

            // This scan assigns on each buffer_type key and stops once the value is "1"; with
            // unique keys it reads the single buffer_type entry.
            iterator = param.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (PlayerBufferParams.buffer_type.getValue().equals(entry.getKey())) {
                    buffer_type = entry.getValue();
                }
                if ("1".equals(buffer_type)) {
                    break;
                }
            }
            BigDataLog.error("big_data_sdk","#############################>>>>>>>>>>>>> buffer ##################### buffer_type: " + buffer_type + "  vtp: " + vtp);
            // Only on-demand buffering of type "1" is reported; other types are logged and
            // dropped.
            if (PlayerVideoType.ON_DEMAND.getValue().equals(vtp) && "1".equals(buffer_type)) {
                new PlayerEventReporter().reportBuffer(context, param, bufferCount);
                // this. is required because the parameter shadows the field. Example: the first
                // report sends "0" and the field becomes 1, so the next one sends "1".
                ++this.bufferCount;
            }
        }
    }

    /**
     * 上报playend心跳
     *
     * @param param
     * @param context
     */
    public final void endHb(HashMap<String, String> param, Context context) {
        String vtp = "";
        String suuid = "";

        if (param != null) {
            Iterator<Map.Entry<String, String>> iterator = param.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (PlayerCommonParams.video_type.getValue().equals(entry.getKey())) {
                    vtp = entry.getValue();
                    break;
                }
            }

            iterator = param.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (PlayerCommonParams.video_session.getValue().equals(entry.getKey())) {
                    suuid = entry.getValue();
                    break;
                }
            }

            BigDataLog.error("big_data_sdk", "#############################>>>>>>>>>>>>> endhb ##################### vtp: " + vtp + "  suuid:" + suuid);
        }


        // The end heartbeat goes out only for an on-demand video whose session matches the stored
        // one, using tier HT_2 and the current hbIndex.
        if (PlayerVideoType.ON_DEMAND.getValue().equals(vtp) && suuid.equals(StringStore.getInstance().text)) {
            new PlayerEventReporter().reportHeartbeat(context, param, Ht.HT_2.getValue(), "" + hbIndex);
            ++hbIndex;
            StringStore.getInstance().text = suuid;
            // Clearing the counters lets the next session's tiers and indexes start from zero; a
            // mismatched session leaves them unchanged.
            heartbeatCount = 0;
            bufferCount = 0;
            hbIndex = 0;
        }

    }

    /**
     * Chooses a tier from heartbeatCount: 3, 5, 15, 45 and 60 map to HT_0, HT_1, HT_3, HT_4 and
     * HT_5, and above 60 every 120th count sends HT_6. Example: 180 gives (180 - 60) % 120 == 0,
     * so HT_6; 120 leaves a remainder of 60 and sends nothing.
     */
    public final void reportHeartbeatTier(Context context, HashMap<String, String> param) {
        if (heartbeatCount == 3) {
            // Each report sends the index before incrementing it, so the reports of a session are
            // numbered 0, 1, 2 and so on in order.
            new PlayerEventReporter().reportHeartbeat(context, param, Ht.HT_0.getValue(), "" + hbIndex);
            ++hbIndex;
        } else if (heartbeatCount == 5) {
            new PlayerEventReporter().reportHeartbeat(context, param, Ht.HT_1.getValue(), "" + hbIndex);
            ++hbIndex;
        } else if (heartbeatCount == 15) {
            new PlayerEventReporter().reportHeartbeat(context, param, Ht.HT_3.getValue(), "" + hbIndex);
            ++hbIndex;
        } else if (heartbeatCount == 45) {
            new PlayerEventReporter().reportHeartbeat(context, param, Ht.HT_4.getValue(), "" + hbIndex);
            ++hbIndex;
        } else if (heartbeatCount == 60) {
            new PlayerEventReporter().reportHeartbeat(context, param, Ht.HT_5.getValue(), "" + hbIndex);
            ++hbIndex;
        } else if ((heartbeatCount - 60) % 120 == 0) {
            new PlayerEventReporter().reportHeartbeat(context, param, Ht.HT_6.getValue(), "" + hbIndex);
            ++hbIndex;
        }
    }

    /**
     * Same tier schedule as reportHeartbeatTier, driven by offlineHbCount and offlineHbIndex, with
     * the video session passed on to the offline reporter.
     */
    public final void reportOfflineHbTier(Context context, HashMap<String, String> param, String videoSession) {
        if (offlineHbCount == 3) {
            new OfflineHeartbeatReporter().reportOfflineHeartbeat(context, param, Oflht.HT_0.getValue(), "" + offlineHbIndex, videoSession);
            ++offlineHbIndex;
        } else if (offlineHbCount == 5) {
            new OfflineHeartbeatReporter().reportOfflineHeartbeat(context, param, Oflht.HT_1.getValue(), "" + offlineHbIndex, videoSession);
            ++offlineHbIndex;
        } else if (offlineHbCount == 15) {
            new OfflineHeartbeatReporter().reportOfflineHeartbeat(context, param, Oflht.HT_3.getValue(), "" + offlineHbIndex, videoSession);
            ++offlineHbIndex;
        } else if (offlineHbCount == 45) {
            new OfflineHeartbeatReporter().reportOfflineHeartbeat(context, param, Oflht.HT_4.getValue(), "" + offlineHbIndex, videoSession);
            ++offlineHbIndex;
        } else if (offlineHbCount == 60) {
            new OfflineHeartbeatReporter().reportOfflineHeartbeat(context, param, Oflht.HT_5.getValue(), "" + offlineHbIndex, videoSession);
            ++offlineHbIndex;
        } else if ((offlineHbCount - 60) % 120 == 0) {
            new OfflineHeartbeatReporter().reportOfflineHeartbeat(context, param, Oflht.HT_6.getValue(), "" + offlineHbIndex, videoSession);
            ++offlineHbIndex;
        }
    }


    /**
     * Counts only heartbeats of an on-demand video whose session equals the stored one; all others
     * are ignored without logging.
     */
    public final void reportHeartbeat(HashMap<String, String> param, Context context) {
        String vtp = "";
        String suuid = "";

        if (param != null) {
            Iterator<Map.Entry<String, String>> iterator = param.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (PlayerCommonParams.video_type.getValue().equals(entry.getKey())) {
                    vtp = entry.getValue();
                    break;
                }
            }

            iterator = param.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (PlayerCommonParams.video_session.getValue().equals(entry.getKey())) {
                    suuid = entry.getValue();
                    break;
                }
            }
            if (PlayerVideoType.ON_DEMAND.getValue().equals(vtp) && suuid.equals(StringStore.getInstance().text)) {
                // The counter rises before the tier check, so the first tier report comes on the
                // third matching heartbeat.
                ++heartbeatCount;
                reportHeartbeatTier(context, param);
                BigDataLog.error("big_data_sdk", "#############################>>>>>>>>>>>>> hb ##################### vtp: " + vtp + "  suuid:" + suuid + "   hb_number: " + heartbeatCount);
            }
        }
    }


}
