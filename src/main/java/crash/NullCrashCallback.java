/*
 * No-op handleCrash variant; all crash handling comes from BaseCrashCallback.onCrash.
 */
package crash;

import java.util.Map;

import crashreport.UploadCallback;

public class NullCrashCallback extends BaseCrashCallback {

    public NullCrashCallback(UploadCallback logger) {
        super(logger);
    }

    @Override
    public void handleCrash(Map<String, String> map, String crashLogPath, String emergencyPath) {
    }
}
