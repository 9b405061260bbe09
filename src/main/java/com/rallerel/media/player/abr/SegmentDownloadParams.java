package com.rallerel.media.player.abr;

/**
 * How one downloaded segment went, for the adaptive bitrate manager: which definition and
 * segment, when it started, how long the first byte and the whole segment took, and its sizes.
 */
public class SegmentDownloadParams {
    /** The segment's definition. */
    public int def;
    /** The definition's level. */
    public int defLevel;
    /** The segment's sequence number. */
    public int seq;
    /** When the download started, ms since the epoch. */
    public long startTimestamp;
    /** Milliseconds to the first byte. */
    public long firstByteElapsed;
    /** Milliseconds for the whole segment. */
    public long totalElapsed;
    /** Bytes of the part measured. */
    public int partSize;
    /** Bytes of the whole segment. */
    public int totalSize;
}
