package com.rallerel.media.player.loader;

import android.content.Context;

import com.cyvenor.drm.loader.LibLoader;
import com.rallerel.media.player.pragma.DebugLog;

/**
 * Loads the player's native libraries once per process (the kernel, the video super-resolution
 * renderer and the Wasabi DRM) and remembers which of them loaded, so that features resting on a
 * library can ask before they call into it.
 */
public class ImgoLibLoader {

    private static final String TAG = "ImgoLibLoader";

    /** The player kernel, bound by {@code libnative.ImgoMediaPlayerLib}. */
    private static final String LIB_PLAYER = "imgomediaplayer";
    /** The super-resolution and AI filter renderer, bound by {@code libnative.ImgoVsrApi}. */
    private static final String LIB_VSR = "imgovsr";
    /** The Wasabi DRM agent, bound by {@code com.quasaza.wasabi.drm}. */
    private static final String LIB_WASABI_DRM = "wasabidrm";

    private static volatile ImgoLibLoader sInstance;

    private boolean mTried;
    private boolean mPlayerLibLoaded;
    private boolean mVsrLibLoaded;
    private boolean mWasabiDrmLibLoaded;
    private String mDrmLibLoadErrorMsg = "";

    public static ImgoLibLoader getInstance() {
        if (sInstance == null) {
            synchronized (ImgoLibLoader.class) {
                if (sInstance == null) {
                    sInstance = new ImgoLibLoader();
                }
            }
        }
        return sInstance;
    }

    /**
     * Loads every library on the calling thread; a later call returns the first call's result.
     *
     * @return true when all libraries loaded
     */
    public synchronized boolean syncTryLoadAllLibraries(Context context) {
        if (!mTried) {
            mTried = true;
            mPlayerLibLoaded = load(context, LIB_PLAYER) == null;
            mVsrLibLoaded = load(context, LIB_VSR) == null;
            String drmError = load(context, LIB_WASABI_DRM);
            mWasabiDrmLibLoaded = drmError == null;
            mDrmLibLoadErrorMsg = drmError == null ? "" : drmError;
        }
        return mPlayerLibLoaded && mVsrLibLoaded && mWasabiDrmLibLoaded;
    }

    public boolean isImgoVsrLibLoaded() {
        return mVsrLibLoaded;
    }

    public boolean isWasabiDrmLibLoaded() {
        return mWasabiDrmLibLoaded;
    }

    /**
     * Why the DRM library did not load; empty when it loaded or was not tried yet.
     */
    public String getDrmLibLoadErrorMsg() {
        return mDrmLibLoadErrorMsg;
    }

    /**
     * @return null when the library loaded, else the error's message
     */
    private static String load(Context context, String lib) {
        try {
            LibLoader.loadLibrary(context, lib);
            return null;
        } catch (Throwable e) {
            String msg = e.getClass().getSimpleName() + " " + LibLoader.getErrMsg(e);
            DebugLog.e(TAG, "load " + lib + " failed: " + msg);
            return msg;
        }
    }
}
