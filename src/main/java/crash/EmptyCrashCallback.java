/*
 * Crash callback whose handleCrash does nothing, so a crash gets only the base class's file
 * sections and logger report.
 */
package crash;

import java.util.Map;

import crashreport.UploadCallback;

/**
 * 空实现。
 */
public class EmptyCrashCallback extends BaseCrashCallback {


    public EmptyCrashCallback(UploadCallback logger) {
        super(logger);
    }

    @Override
    public void handleCrash(Map<String, String> map, String crashLogPath, String emergencyPath) {
    }
}
