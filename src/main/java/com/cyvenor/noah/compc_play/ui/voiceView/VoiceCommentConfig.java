/*
 * Holds one static on/off flag shared across the process, false until setEnabled changes it.
 */
package com.cyvenor.noah.compc_play.ui.voiceView;

public class VoiceCommentConfig {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        VoiceCommentConfig.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
