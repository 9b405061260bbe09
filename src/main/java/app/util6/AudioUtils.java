package app.util6;

import android.content.Context;
import android.media.AudioManager;

/**
 * Media volume and audio mode of the device, as ad players use them.
 */
public final class AudioUtils {

    private AudioUtils() {
    }

    private static AudioManager audioManager(Context context) {
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The music stream's volume; 0 when unknown.
     */
    public static int getVolume(Context context) {
        AudioManager am = audioManager(context);
        return am == null ? 0 : am.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static void setVolume(Context context, int volume) {
        AudioManager am = audioManager(context);
        if (am != null) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    /**
     * AudioManager's mode (normal, ringtone, in call, in communication); normal when unknown.
     */
    public static int getAudioMode(Context context) {
        AudioManager am = audioManager(context);
        return am == null ? AudioManager.MODE_NORMAL : am.getMode();
    }
}
