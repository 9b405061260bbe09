/*
 * Wraps a native media adapter handle. The constructor opens the handle from a Config. adapt
 * starts a playlist proxy and asks the native layer for playback info for the given params, and
 * close stops any proxy and releases the handle. Each native result code is passed to
 * ErrorCodeException.checkResult. adapt and close are synchronized because both replace the shared
 * proxy field.
 */
package com.quasaza.wasabi.media;

import com.quasaza.wasabi.ErrorCodeException;

import java.util.EnumSet;

public class MediaAdapter {

    public enum DrmType {
        PREFER_NATIVE_DRM,
        ONLY_NATIVE_DRM,
        ONLY_MARLIN_DRM
    }

    public enum LicenseType {
        STREAMING_LICENSE,
        PERSISTENT_LICENSE
    }

    public static class Config {
        public DrmType drmType;
        public LicenseType licenseType;
    }

    public static class PlaybackInfo {
        public String contentUrl;
        public String tokenUrl;
        public PlaylistProxy playlistProxy;
    }

    public static class Params {
        public PlaylistProxy.MediaSourceType mediaSourceType;
        public PlaylistProxy.MediaSourceParams mediaSourceParams;
        public String mediaSource;
        public String tokenUrl;
        public EnumSet<PlaylistProxy.Flags> flags;
        public PlaylistProxyListener listener;
        public Object handler;
    }

    public MediaAdapter(Config config) throws ErrorCodeException {
        // One-element array used as an out parameter that receives the native handle.
        long[] handle = new long[1];
        ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaAdapter.open(config, handle));
        nativeHandle = handle[0];
        playlistProxy = null;
    }

    public synchronized PlaybackInfo adapt(Params params) throws ErrorCodeException, NullPointerException {
        playlistProxy = new PlaylistProxy(params.flags, params.listener, params.handler);
        playlistProxy.start();

        // Out parameters filled by the native adapt call: whether it started using the proxy, and
        // the resulting playback info.
        Boolean[] proxyStarted = new Boolean[1];
        PlaybackInfo[] info = new PlaybackInfo[1];
        ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaAdapter.adapt(nativeHandle, params, playlistProxy, proxyStarted, info));
        // A proxy the native side did not take is stopped and cleared, so the returned info
        // carries no proxy.
        if (proxyStarted[0]) {
            info[0].playlistProxy = playlistProxy;
        } else {
            playlistProxy.stop();
            playlistProxy = null;
            info[0].playlistProxy = null;
        }
        return info[0];
    }

    public synchronized void close() throws ErrorCodeException {
        if (playlistProxy != null) {
            playlistProxy.stop();
            playlistProxy = null;
        }
        ErrorCodeException.checkResult(com.quasaza.wasabi.media.jni.MediaAdapter.close(nativeHandle));
        // Zeroed after the native close.
        nativeHandle = 0;
    }

    private PlaylistProxy playlistProxy;
    private long nativeHandle;

}
