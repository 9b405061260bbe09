package com.rallerel.media.player.subtitle;

import android.media.MediaFormat;

/**
 * Subtitle data handed to the player: a subtitle file (by path or as its bytes) and its format
 * (MIME type and language, {@link MediaFormat#createSubtitleFormat}), with the result of its last
 * load.
 */
public class SubtitleSource {

    private final ErrorResult mErrorResult = new ErrorResult();
    private final String mPath;
    private final byte[] mData;
    private final MediaFormat mFormat;
    private boolean mReleased;

    public SubtitleSource(String path, MediaFormat format) {
        mPath = path;
        mData = null;
        mFormat = format;
    }

    public SubtitleSource(byte[] data, MediaFormat format) {
        mPath = null;
        mData = data;
        mFormat = format;
    }

    public MediaFormat getFormat() {
        return mFormat;
    }

    /**
     * The file's bytes; null for a source given by path.
     */
    public byte[] getData() {
        return mData;
    }

    /**
     * The file's path; null for a source given as bytes.
     */
    public String getPath() {
        return mPath;
    }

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
