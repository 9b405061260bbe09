/*
 * Static front end for audio mixing: the support check and the two- and three-source mix calls all
 * delegate to AudioMixerNative, while cancellation goes through FFmpegApi's interrupt call
 * instead.
 */
package com.rallerel.media.mixtool;

import com.rallerel.media.player.libnative.FFmpegApi;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.mixer.AudioMixerNative;

public class MixAudioProcessor {

    private static String TAG = "MixAudioProcessor";

    // interface
    public static boolean SupportMixAudio() {
        return AudioMixerNative.isSupported();
    }

    /**
     * Mixes two sources, each with its own volume factor, into dst; the int result is passed
     * straight back from the native mixer without any checking.
     */
    public static int MixAudioMajorMixerMusic(String mixUri1, float mixVolume1,
            String mixUri2, float mixVolume2, String dst) {
        return AudioMixerNative.mixMajorMusic(mixUri1, mixVolume1, mixUri2, mixVolume2, dst);
    }

    public static int MixAudioMajorMixerMusic(String mixUri1, float mixVolume1,
            String mixUri2, float mixVolume2,
            String mixUri3, float mixVolume3,
            String dst) {
        return AudioMixerNative.mixMajorMusic(mixUri1, mixVolume1, mixUri2, mixVolume2, mixUri3, mixVolume3, dst);
    }

    /**
     * 取消混频工作
     */
    public static void Cancel() {
        DebugLog.i(TAG, "cancel in");
        // Any Throwable from the interrupt call is printed and swallowed, so Cancel never throws
        // to its caller.
        try {
            FFmpegApi.fftool_process_interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e){
            e.printStackTrace();
        }
        DebugLog.i(TAG, "cancel out");
    }

    public static int testSync_MixAudioMajorMixerMusic(String mixUri1,
            String mixUri2,
            String mixUri3,
            String dst) {
        // Fixed factors give the first source three times the volume factor of each of the other
        // two sources.
        return MixAudioMajorMixerMusic(mixUri1, 3.0f, mixUri2, 1.0f, mixUri3, 1.0f, dst);
    }
}
