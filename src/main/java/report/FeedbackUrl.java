/*
 * Builds the feedback page URL. buildFeedbackUrl collects query parameters in a HashMap, and
 * appendQuery joins them onto a base URL. Because a HashMap does not keep insertion order, the
 * parameter order in the result is not fixed. Keys and values are appended as given.
 */
package report;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.utils.MapUtils;
import com.rallerel.imgo.global.PlayerSettings;

import app.util7.DeviceInfo;
import app.util7.StringUtils2;

import java.util.HashMap;
import java.util.Map;

public final class FeedbackUrl {

    public static final String FEEDBACK_URL = "https://app.video.example/apph5/feedbackOperation";
    public static final int FEEDBACK_TYPE = 2;

    public static final int ERRCODE_3001 = 3001;
    public static final int ERRCODE_3002 = 3002;
    public static final int ERRCODE_3003 = 3003;
    public static final int ERRCODE_3004 = 3004;
    public static final int ERRCODE_3005 = 3005;
    public static final int ERRCODE_3006 = 3006;
    public static final int ERRCODE_3007 = 3007;
    public static final int ERRCODE_3008 = 3008;

    // 构造 feedback url 主方法，只传 errcode 值
    public static String buildFeedbackUrl(@Nullable String errcode) {
        Map<String, String> params = new HashMap<>();
        // The errcode parameter is added only when the text is non-empty, so a null or empty code
        // leaves it out of the query entirely.
        if (!StringUtils2.isEmptyText(errcode)) {
            params.put("errcode", errcode);
        }
        params.put("src", DeviceInfo.getSrc());
        params.put("abroad", PlayerSettings.getSoftLimitText());
        params.put("id", "10100");
        return appendQuery(FEEDBACK_URL,params);
    }

    @NonNull
    public static String appendQuery(@Nullable String baseUrl,@Nullable Map<String, String> params) {
        // A null or empty base returns an empty string rather than a bare query.
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }
        // A null or empty map returns the base unchanged, so no trailing '?' is added.
        if (MapUtils.isEmpty(params)) {
            return baseUrl;
        }
        if (params.isEmpty()) {
            return baseUrl;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        int index = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            final String k = entry.getKey();
            String v = entry.getValue();
            // A null value becomes an empty string, giving "k=" rather than "k=null".
            v = v == null ? "" : v;
            // The first entry gets '?' and every later one gets '&'. For example, {src=a,
            // id=10100} becomes base?src=a&id=10100, or the same pairs in the other order. The
            // base is expected to carry no query of its own.
            if(0 == index++) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append(k).append("=").append(v);
        }
        return sb.toString();
    }

}
