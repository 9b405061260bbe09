/*
 * Stand-in for com.rallerel.media.player.libnative.FFmpegApi, the player kernel's binding to its
 * native FFmpeg tool (a JNI library that no registry serves). Without the library no tool job ever
 * runs.
 */
package com.rallerel.media.player.libnative;

/**
 * Entry points of the native FFmpeg tool.
 */
public final class FFmpegApi {

    private FFmpegApi() {
    }

    /** Interrupts the tool job that is running; there is none without the native library. */
    public static void fftool_process_interrupt() {
    }
}
