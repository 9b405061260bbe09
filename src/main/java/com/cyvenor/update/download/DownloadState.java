/*
 * Enumerates six download states, each tied to a fixed int code from 0 to 5, with conversions both
 * ways.
 */
package com.cyvenor.update.download;

/**
 * 下载状态
 *
 */
public enum DownloadState {
    IDLE(0), DOWNLOADING(1), WAITTING(2), PAUSE(3), ERROR(4), FINISH(5);

    private final int value;

    private DownloadState(int value) {
        this.value = value;
    }

    /**
     * Maps a code back to its state; any code outside 0 to 5 returns null.
     */
    public static DownloadState valueOf(int value){
        switch (value) {
        case 0:
            return IDLE;
        case 1:
            return DOWNLOADING;
        case 2:
            return WAITTING;
        case 3:
            return PAUSE;
        case 4:
            return ERROR;
        case 5:
            return FINISH;

        default:
            return null;
        }
    }

    public static int toInt(DownloadState state){
        return state.value;
    }

}
