/*
 * Static trace hooks: handleCalleLia and traceEvent do nothing, and buildTag always returns an
 * empty string. As a result, AdLifecycleTracker.handleCalleLiaTrace has no effect.
 */
package ads.trace;

import com.teltenix.net.bean.CalleLiaBean;

import java.util.Map;

public class AdTraceUtils {

    public static final String TOKEN_TRACE = "sdkToken_trace";

    public static void handleCalleLia(CalleLiaBean calleLiaBean) {

    }

    public static String buildTag(int type, String appName) {
        return "";
    }

    public static void traceEvent(Map<String, String> traceParams, int type, String appName, String uid) {

    }

}
