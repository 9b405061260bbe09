/*
 * Sends a feedback report with a caller-given code for the current session. It reads the channel
 * and video ids from AppSession, passes them with the app context and code to
 * ReportRouterProxy.canReport, and only logs an error when that returns false.
 */
package push.feedback;

import app.core.AppContext;
import app.util7.Logger2;
import app.util7.StringUtils2;
import channel.AppSession;
import report2.ReportRouterProxy;

/**
 * 发送自消息
 */
public final class SelfMsgSender {
    public static final String EVENT_PUSH_SELF_MSG = "PushSelfMsgEvent";

    public static final int CODE_FEEDBACK_1 = 0x00015f91;
    public static final int CODE_FEEDBACK_2 = 0x00015f92;
    public static final int CODE_FEEDBACK_3 = 0x00015f93;

    /**
     * 发送反馈消息，失败时记录日志
     */
    public static void sendFeedbackMessage(int code) {
        // nullToEmpty makes a missing channel or video id reach canReport as an empty string
        // rather than null.
        final String pageName = StringUtils2.nullToEmpty(AppSession.getInstance().channelId);
        final String itemId = StringUtils2.nullToEmpty(AppSession.getInstance().videoId);

        if (!ReportRouterProxy.getInstance().canReport(AppContext.getContext(), pageName, itemId, code)) {
            Logger2.error(EVENT_PUSH_SELF_MSG, "sendFeedbackMessage failed!");
        }
    }
}
