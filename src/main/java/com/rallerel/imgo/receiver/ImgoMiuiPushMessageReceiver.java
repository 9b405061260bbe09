/*
 * Xiaomi push receiver built on Getui's MiuiPushReceiver. It records the latest message content
 * and its topic, alias or user account, plus the arguments of successful push commands, in
 * instance fields. Each callback calls super first and then updates the fields. Only
 * onReceiveRegisterResult writes outside the object: a non-empty regId goes to preferences under
 * "mfToken" and into HeartbeatData.mfToken.
 */
package com.rallerel.imgo.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.rallerel.imgo.util.PrefUtil;
import com.rallerel.imgo.util.StringUtil;
import com.rallerel.mpdt.data.HeartbeatData;
import com.igexin.sdk.MiuiPushReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

/**
 * @ClassName: ImgoMiuiPushMessageReceiver
 * @Description: 接收小米推送信息
 */
public final class ImgoMiuiPushMessageReceiver extends MiuiPushReceiver {
    private static final boolean debugLog = false;

    private static final String logTag = "ImgoMiuiPush";

    private String  sessionId;

    private long    lastMsgId = -1;

    /**
     * Set only by a successful "register" result, in either command callback; otherwise it keeps
     * whatever value this instance already held.
     */
    private String  regId;

    private String  alias;

    private String  userAccount;

    private String  topic;

    private String  content;

    private String  appId;

    /**
     * acceptStart and acceptEnd hold the first and second arguments of the last successful
     * "accept-time" command.
     */
    private String  acceptStart;

    private String  acceptEnd;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        // content is taken from every message, but only the first non-empty value of topic, alias
        // or user account is stored. A message with both topic and alias updates topic alone, and
        // the fields not chosen keep their old values.
        content = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        // Same selection as for pass-through messages: topic first, then alias, then user account.
        content = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        // Arrival uses the same topic, alias, user-account precedence as the other two message
        // callbacks.
        content = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            alias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            userAccount = message.getUserAccount();
        }

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Each argument is null when the list is null or too short; e.g. a one-element list sets
        // cmdArgs and leaves cmdArgs2 null.
        String cmdArgs = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArgs2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Every branch acts only on result code 0, and any other code leaves the fields untouched.
        // set-alias and unset-alias both store the argument in alias, and both topic commands
        // store it in topic.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                regId = cmdArgs;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArgs;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArgs;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArgs;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArgs;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // With a one-element argument list, acceptEnd becomes null.
                acceptStart = cmdArgs;
                acceptEnd = cmdArgs2;
            }
        }

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArgs = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArgs2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // A failed or non-register result leaves regId as it was, so the check below may save a
        // value left by an earlier callback on this instance.
        if ("register".equals(command) && message.getResultCode() == 0L) {
            regId = cmdArgs;
        }
        if(!StringUtil.isEmpty((CharSequence) regId)){
            // Saves the id under the "mfToken" key and also copies it into the static
            // HeartbeatData.mfToken.
            PrefUtil.putString("mfToken", regId);
            // Reads the stored value back for the log line, which is written at error level
            // whatever debugLog holds.
            Log.e(logTag , "*************************====mfToken=" + PrefUtil.getString("mfToken", ""));
            HeartbeatData.mfToken = regId;
        }
    }
}
