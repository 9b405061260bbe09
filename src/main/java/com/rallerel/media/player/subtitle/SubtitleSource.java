package com.rallerel.media.player.subtitle;

/**
 * Subtitle data handed to the player, with the result of its last load.
 */
public class SubtitleSource {

    private final ErrorResult mErrorResult = new ErrorResult();
    private boolean mReleased;

    public ErrorResult getErrorResult() {
        return mErrorResult;
    }

    /**
     * Marks the source as no longer used by any player.
     */
    public void release() {
        mReleased = true;
    }

    /**
     * Error code of the last load: 0 when none.
     */
    public static class ErrorResult {
        public int code;

        public void setCode(int code) {
            this.code = code;
        }
    }
}
