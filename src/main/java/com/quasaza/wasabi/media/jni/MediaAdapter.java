/*
 * Native entry points to open, adapt and close a media adapter, each returning an int.
 */
package com.quasaza.wasabi.media.jni;

/**
 * Native bindings for the media adapter.
 */
public class MediaAdapter
{
    /**
     * A one-element array lets the native side return a handle alongside the int result.
     */
    public static native int open(com.quasaza.wasabi.media.MediaAdapter.Config config, long handle[]);

    public static native int adapt(long handle, com.quasaza.wasabi.media.MediaAdapter.Params params,
            com.quasaza.wasabi.media.PlaylistProxy outputFilter, Boolean isMp4[],
            com.quasaza.wasabi.media.MediaAdapter.PlaybackInfo[] playbackInfo);

    public static native int close(long handle);
}
