/*
 * Crash callback that, after the base class's enrichment, sends only the java stacktrace entry to
 * the logger.
 */
package crash;

import java.util.Map;

import crashreport.UploadCallback;

/**
 * Java 崩溃回调，把 java stacktrace 交给 logger。
 */
public class JavaCrashCallback extends BaseCrashCallback {

    public JavaCrashCallback(UploadCallback logger) {
        super(logger);
    }

    @Override
    public void handleCrash(Map<String, String> map, String crashLogPath, String emergencyPath) {
        if (logger != null) {
            // A map without that key passes null to the logger.
            logger.onFailure("JavaCrashCallback", map != null ? map.get("java stacktrace") : "");
        }
    }
}
