/*
 * Assembles a fixed feedback page address whose query carries a source tag, an abroad value read
 * from player settings, and a fixed id.
 */
package app.common;

import com.rallerel.imgo.global.PlayerSettings;

public class FeedbackUrl {
    public static final String feedbackUrl = "https://feedback.example/feedback/operation";
    public static final String srcParam = "src=intelmgtv";
    public static final String abroadParam = "abroad=";
    public static final String idParam = "id=10100";

    public static String buildUrl() {
        int abroadId = PlayerSettings.getSoftLimit();
        // A negative soft limit is replaced with 10, so the abroad parameter is never negative.
        if (abroadId < 0) {
            abroadId = 10;
        }

        return feedbackUrl + "?" + srcParam + "&" + abroadParam + abroadId + "&" + idParam;
    }
}
