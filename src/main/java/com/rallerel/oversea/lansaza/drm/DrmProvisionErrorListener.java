/*
 * Forwards DRM provisioning failures from a session to a DRMEventListener, posting the call
 * through ThreadManager with type 11 and the session's own code and message. With a null listener
 * the posted task does nothing, and any throwable raised while posting goes to the crash handler.
 */
package com.rallerel.oversea.lansaza.drm;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.media.drm.IDrmSession;
import com.cyvenor.crashhandler.MgtvCrashHandler;

public class DrmProvisionErrorListener implements IDrmSession.OnProvisionErrorListener {
    public final DrmHelper helper;
    public final DrmHelper.DRMEventListener drmEventListener;

    public DrmProvisionErrorListener(DrmHelper helper, DrmHelper.DRMEventListener listener) {
        this.helper = helper;
        this.drmEventListener = listener;
    }

    @Override
    public void onError(IDrmSession session, final int errcode, final String errstr) {
        try {
            ThreadManager.post(new Runnable() {
                @Override
                public void run() {
                    if (drmEventListener != null) {
                        // Argument order differs from the session callback: type first, then
                        // message, then code.
                        drmEventListener.onError(11, errstr, errcode);
                    }
                }
            });
        } catch (Throwable e) {
            MgtvCrashHandler.getInstance().sendCustomError(e);
        }
    }
}
