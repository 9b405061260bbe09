/*
 * Opens the subject page for a push message that has a subjectId and forwards its from value as
 * well. Without a subjectId, HomePushHandler takes over.
 */
package app.push.handler2;

import android.content.Context;
import android.text.TextUtils;

import com.cyvenor.net.entity.PushMes;

import app.util7.StringUtils2;
import scheme.dispatch.SchemeOpener;

/**
 * 专题页通知处理器，通知类型
 */
public class SubjectPushHandler implements PushHandler {

    public static final String SUBJECT_PATH = "subjectpage";
    public static final String SUBJECT_ID_KEY = "subjectid";
    public static final String FROM_KEY = "from";

    @Override
    public void handle(Context context, PushMes pushMes) {
        if (pushMes == null || TextUtils.isEmpty(pushMes.getSubjectId())) {
            new HomePushHandler().handle(context, pushMes);
        } else {
            // The path and key are all lower case here. For example, subjectId "8" with from
            // "push" gives SCHEME + "subjectpage?subjectid=8&from=push".
            String scheme = SCHEME + SUBJECT_PATH + "?"
                    + SUBJECT_ID_KEY + "=" + StringUtils2.nullToEmpty(pushMes.getSubjectId()) + "&"
                    + FROM_KEY + "=" + StringUtils2.nullToEmpty(pushMes.getFrom());

            SchemeOpener.openUrlDeprecated(context, scheme);
        }
    }
}
