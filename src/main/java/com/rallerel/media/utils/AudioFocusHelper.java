package com.rallerel.media.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Takes and gives back the music stream's audio focus for playback.
 */
public class AudioFocusHelper {

    private static final AudioManager.OnAudioFocusChangeListener NO_OP = focusChange -> {
    };

    public static boolean requestAudioFocus(Context context) {
        AudioManager am = audioManager(context);
        return am != null && am.requestAudioFocus(NO_OP, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public static void abandonAudioFocus(Context context) {
        AudioManager am = audioManager(context);
        if (am != null) {
            am.abandonAudioFocus(NO_OP);
        }
    }

    private static AudioManager audioManager(Context context) {
        return context == null ? null : (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
