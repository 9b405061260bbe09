/*
 * Receives a notification or widget tap, records click statistics and a new session, hands the
 * intent to a PushDispatcher, and closes itself once the dispatcher reports the jump done.
 * onCreate and onNewIntent both go through parseIntentAndDispatch, which parses the intent with a
 * chain of per-vendor handlers. A parsed push message is reported with its ids and body, while
 * types 2 and 3 without a push entity are recorded as widget clicks. The dispatcher must be
 * created in onCreate before the first parse, and jumpCompleted is the callback it uses to finish
 * the activity.
 */
package com.cyvenor.notification.ui;

import app.core.AppContext;
import app.log4.LogController;
import app.push.notification.GoogleNotificationHandler;
import app.push.notification.HuaweiNotificationHandler;
import app.push.notification.NormalNotificationHandler;
import app.push.notification.OppoNotificationHandler;
import app.push.notification.PushNotificationHandler;
import app.push.notification.XiaomiNotificationHandler;
import app.util7.PrefsKeys;
import push.feedback.SelfMsgSender;
import push4.JumpCompletedListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.main.notification.PushDispatcher;
import com.rallerel.oversea.main.push.entity.PushOpenEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.data.aphone.core.bean.CommonParamsBean;

import java.util.UUID;

import org.json.JSONObject;

/**
 * 通知跳转
 */
public class NotificationTempActivity extends AppCompatActivity implements JumpCompletedListener {


    public static final String TAG = "NotificationTemp";

    /**
     * Created in onCreate with this activity registered as jump listener; while it is null
     * parseIntentAndDispatch only writes a log line.
     */
    public PushDispatcher dispatcher;

    /**
     * Stores the channel tag and a fresh random UUID in preferences, reads both back, and passes
     * them with the page-view source into the shared session info, so each call starts a new
     * session id.
     */
    private void saveReportParams(String str) {
        PrefsKeys.putStringCommit("pref_key_rch", str);
        PrefsKeys.putStringCommit("pref_key_rdc", UUID.randomUUID().toString());
        new CommonParamsBean().setSessionInfo(AppContext.getContext(), PVSourceEvent.getPvSource(), PrefsKeys.getString("pref_key_rdc", ""), PrefsKeys.getString("pref_key_rch", ""));
    }

    @WithTryCatchRuntime
    private void parseIntentAndDispatch(final Intent intent) {
        // Needs both the intent and the dispatcher; otherwise nothing is reported or dispatched.
        if (intent != null && dispatcher != null) {
            PushOpenEntity pushOpenEntity = parsePushEntity(intent);
            // -1 marks an intent without a notification type; 2 and 3 are the widget cases handled
            // below.
            int intExtra = intent.getIntExtra("notification_type", -1);
            LogController.logInfo("0", TAG, "parseIntentAndDispatch :: type=" + intExtra);
            // A parsed push entity takes precedence, so the widget branches are skipped even when
            // the type is 2 or 3.
            if (pushOpenEntity != null) {
                PushOpenEntity.Extras extras = pushOpenEntity.n_extras;
                String str = extras.push_id;
                String str2 = pushOpenEntity.msg_id;
                String str3 = extras.push_json;
                // A missing body becomes empty so the report still runs; reportPushMessage then
                // fails to parse it as JSON and sends an empty click payload.
                if (str3 == null) {
                    str3 = "";
                }
                LogController.logInfo("0", TAG, "parseIntentAndDispatch intent info : pushID =" + str + " ;body = " + str3);
                reportPushMessage(str, str2, str3);
            } else if (3 == intExtra) {
                saveReportParams("widgetdlc");
                ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(new EventClickData("wdl", "2"));
            } else if (2 == intExtra) {
                saveReportParams("widgetdl");
                ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(new EventClickData("wdl", "1"));
            }
            // Dispatch runs for every non-null intent, whether or not anything was reported, and
            // receives the entity even when it is null.
            dispatcher.dispatch(intent, intExtra, pushOpenEntity);
            return;
        }
        LogController.logInfo("0", TAG, "parseIntentAndDispatch :: Intent null or Dispather null.");
    }

    /**
     * Builds a new chain on each call, linked in the order Google, Huawei, Oppo, Xiaomi, then the
     * normal handler, and returns whatever handle on the Google head yields, which may be null.
     */
    public PushOpenEntity parsePushEntity(Intent intent) {
        PushNotificationHandler googleNotificationHandler = new GoogleNotificationHandler();
        PushNotificationHandler huaweiNotificationHandler = new HuaweiNotificationHandler();
        PushNotificationHandler oPPONotificationHandler = new OppoNotificationHandler();
        PushNotificationHandler xiaoMiNotificationHandler = new XiaomiNotificationHandler();
        NormalNotificationHandler normalNotificationHandler = new NormalNotificationHandler();
        googleNotificationHandler.setNextHandler(huaweiNotificationHandler);
        huaweiNotificationHandler.setNextHandler(oPPONotificationHandler);
        oPPONotificationHandler.setNextHandler(xiaoMiNotificationHandler);
        xiaoMiNotificationHandler.setNextHandler(normalNotificationHandler);
        return googleNotificationHandler.handle(intent);
    }

    @Override
    @WithTryCatchRuntime
    public void jumpCompleted() {
        // Called by the dispatcher once the jump is done, closing this routing screen.
        finish();
    }

    /**
     * Sends feedback code 90003, adds msgid (only for a non-empty push id), jgmsgid (message id or
     * empty) and msgty 2 to the body's JSON, reports it as an "mc" click, then starts a "msgpush"
     * session. Example: body {"a":1}, push id "p1", message id null gives
     * {"a":1,"msgid":"p1","jgmsgid":"","msgty":2}. Invalid JSON still sends the click with an
     * empty payload; any other exception stops the remaining steps after printing its trace.
     */
    public final void reportPushMessage(String str, String str2, String str3) {
        String str4 = "";
        try {
            SelfMsgSender.sendFeedbackMessage(90003);
            try {
                JSONObject jSONObject = new JSONObject(str3);
                if (!TextUtils.isEmpty(str)) {
                    jSONObject.put("msgid", str);
                }
                if (str2 == null) {
                    str2 = "";
                }
                jSONObject.put("jgmsgid", str2);
                jSONObject.put("msgty", 2);
                str4 = jSONObject.toString();
            } catch (Exception e2) {
                e2.printStackTrace();
                LogController.logInfo("0", TAG, "" + e2.getMessage());
            }
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(new EventClickData("mc", str4));
            saveReportParams("msgpush");
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        LogController.logInfo("0", TAG, "NotificationTempActivity onCreate");
        // Dispatcher and listener must be in place before parsing, since parseIntentAndDispatch
        // skips everything while the dispatcher is null.
        dispatcher = new PushDispatcher(this);
        dispatcher.setJumpListener(this);
        parseIntentAndDispatch(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest tap rather than the one that launched the
        // activity.
        setIntent(intent);
        LogController.logInfo("0", TAG, "onNewIntent intent:" + intent + ",mDispatcher:" + dispatcher);
        parseIntentAndDispatch(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogController.logInfo("0", TAG, "onResume");
    }
}
