/*
 * Stand-in for com.rallerel.media.player.mixer.AudioMixerNative, the player kernel's native audio
 * mixer (a JNI library that no registry serves). Without the library nothing can be mixed: the
 * mixer reports itself unsupported and every mix fails.
 */
package com.rallerel.media.player.mixer;

/**
 * Mixes a major audio track with music tracks into a destination file, each source at its own
 * volume.
 */
public final class AudioMixerNative {

    /** The result of a mix that could not run. */
    private static final int MIX_FAILED = -1;

    private AudioMixerNative() {
    }

    /** Whether the native mixer is loaded; never, here. */
    public static boolean isSupported() {
        return false;
    }

    /** Mixes two sources into {@code dst}; the native result code, {@link #MIX_FAILED} here. */
    public static int mixMajorMusic(String uri1, float volume1, String uri2, float volume2, String dst) {
        return MIX_FAILED;
    }

    /** Mixes three sources into {@code dst}; the native result code, {@link #MIX_FAILED} here. */
    public static int mixMajorMusic(String uri1, float volume1, String uri2, float volume2,
            String uri3, float volume3, String dst) {
        return MIX_FAILED;
    }
}
