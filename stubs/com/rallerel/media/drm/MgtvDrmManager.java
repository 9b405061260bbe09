/*
 * Stand-in for com.rallerel.media.drm.MgtvDrmManager, the player SDK's DRM manager over its native
 * DRM agent (the "wasabidrm" library, which no registry serves). Without the agent there is no
 * DRM here: init fails unless the agent's library loaded, and every session refuses the protected
 * content (its provisioning reports an error); no licence is ever granted.
 */
package com.rallerel.media.drm;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.rallerel.media.player.loader.ImgoLibLoader;

import java.util.ArrayList;
import java.util.List;

public class MgtvDrmManager implements IDrmManager {

    /** Error code of an init or a provisioning that found no DRM agent. */
    public static final int ERROR_NO_AGENT = 1001;

    private static final MgtvDrmManager INSTANCE = new MgtvDrmManager();

    private volatile boolean inited;
    private volatile boolean initing;
    private OnInitListener onInitListener;

    public static MgtvDrmManager getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isInited() {
        return inited;
    }

    @Override
    public boolean isIniting() {
        return initing;
    }

    @Override
    public void setOnInitListener(OnInitListener listener) {
        onInitListener = listener;
    }

    /**
     * Fails (and stays uninitialised, so a later call may try again) when the agent's library is
     * not loaded.
     */
    @Override
    public void init(Application application, InitConfig config) {
        initing = true;
        boolean loaded = ImgoLibLoader.getInstance().isWasabiDrmLibLoaded();
        initing = false;
        OnInitListener listener = onInitListener;
        if (!loaded) {
            if (listener != null) {
                listener.onInitError("drm agent library not loaded", String.valueOf(ERROR_NO_AGENT));
            }
            return;
        }
        inited = true;
        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    @Override
    public IDrmSession genDrmSession(SessionConfig config) {
        return new RefusingSession();
    }

    /** Empty: no agent is bound. */
    @Override
    public String getVersion() {
        return "";
    }

    /**
     * A session with no agent behind it: provisioning always ends in an error (posted to the main
     * thread, as the agent's results arrive), and its report carries that error with no licence.
     */
    private static final class RefusingSession implements IDrmSession {
        private final List<OnProvisionSuccessListener> successListeners = new ArrayList<>();
        private final List<OnProvisionErrorListener> errorListeners = new ArrayList<>();
        private OnReportListener reportListener;
        private volatile boolean closed;

        @Override
        public void provisionAsync() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (closed) {
                    return;
                }
                String message = "no drm agent: protected content refused";
                if (reportListener != null) {
                    reportListener.onReport(String.valueOf(ERROR_NO_AGENT), message, "");
                }
                for (OnProvisionErrorListener listener : new ArrayList<>(errorListeners)) {
                    listener.onError(this, ERROR_NO_AGENT, message);
                }
            });
        }

        @Override
        public void addOnProvisionSuccessListener(OnProvisionSuccessListener listener) {
            successListeners.add(listener);
        }

        @Override
        public void addOnProvisionErrorListener(OnProvisionErrorListener listener) {
            errorListeners.add(listener);
        }

        @Override
        public void setOnReportListener(OnReportListener listener) {
            reportListener = listener;
        }

        @Override
        public void close() {
            closed = true;
            successListeners.clear();
            errorListeners.clear();
            reportListener = null;
        }
    }
}
