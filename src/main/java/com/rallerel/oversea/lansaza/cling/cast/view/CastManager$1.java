/*
 * Turns Google Cast player events into updates on the Google Cast panel and calls on the
 * CastManager's CastView listener. When a connection starts, it stops any running DLNA session and
 * hides the DLNA widget, so only one target is active at a time. It then shows the panel with a
 * "connecting" description, which is replaced by the renderer text once the connection succeeds.
 * Every listener call is guarded, because CastManager.listener may not be set.
 */
package com.rallerel.oversea.lansaza.cling.cast.view;

import com.rallerel.oversea.lansaza.R;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.rallerel.oversea.lansaza.cling.google.cast.GoogleCastPanel;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.cast.live.LiveShadowPlayer;

class CastManager$1 implements LiveShadowPlayer.LiveShadowListener {
    public final CastManager castManager;

    public CastManager$1(CastManager castManager) {
        this.castManager = castManager;
    }

    @Override
    @WithTryCatchRuntime
    public void onConnectSuccess() {
        GoogleCastPanel googleCastPanel = castManager.googleCastPanel;
        if (googleCastPanel != null) {
            googleCastPanel.setStateDescription(castManager.context.getString(R.string.dlna_renderer));
            castManager.googleCastPanel.show();
        }
        // Re-runs refresh on whichever device-list panels are open, so they reflect the new
        // connection.
        CastManager.refreshPanels(castManager);
        if (castManager.listener != null) {
            castManager.listener.onGCConnected();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onComplete() {
        if (castManager.listener != null) {
            castManager.listener.onGCComplete();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onConnecting() {
        // DLNA is stopped before the Google Cast session takes over, so the two targets never play
        // together.
        if (DLNAManager.getInstance().isDLNAing()) {
            DLNAManager.getInstance().stopDLNA();
            CastManager.getCastWidget(castManager).hide();
        }
        GoogleCastPanel googleCastPanel = castManager.googleCastPanel;
        if (googleCastPanel != null) {
            googleCastPanel.setStateDescription(castManager.context.getString(R.string.dlna_connecting));
            castManager.googleCastPanel.show();
        }
        if (castManager.listener != null) {
            castManager.listener.onGCConnecting();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onProgressUpdate(long progressMs, long durationMs) {
        if (castManager.listener != null) {
            castManager.listener.onGCProgressUpdate();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onStop() {
        castManager.googleCastPanel.hide();
        if (castManager.listener != null) {
            castManager.listener.onGCStop();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void stateUpdate(boolean isPlaying) {
        if (castManager.listener != null) {
            castManager.listener.onGCStatueUpdate(isPlaying);
        }
    }
}
