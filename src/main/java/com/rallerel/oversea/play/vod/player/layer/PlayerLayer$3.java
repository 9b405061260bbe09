/*
 * Implements the cast controller for a PlayerLayer. Playback commands and position, duration and
 * playing queries go to its mCastManager. Resume, pause and hide-controller actions also send
 * VodMessage beacons. Every method carries @WithTryCatchRuntime. onReset works through the
 * DLNAManager and CastManager2 singletons instead of mCastManager.
 */
package com.rallerel.oversea.play.vod.player.layer;

import cast.CastController;
import app.cast.live.CastManager2;
import com.rallerel.oversea.lansaza.cling.cast.DLNAManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import app.vod.VodMessage;

class PlayerLayer$3 implements CastController {
    public final PlayerLayer playerLayer;

    public PlayerLayer$3(PlayerLayer playerLayer) {
        this.playerLayer = playerLayer;
    }

    @Override
    @WithTryCatchRuntime
    public void onHideController() {
        playerLayer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_HIDE_CONTROLLER_FOR_CTL").build());
    }

    @Override
    @WithTryCatchRuntime
    public void onDoubleClick() {
        playerLayer.mCastManager.castDoubleClick();
    }

    @Override
    @WithTryCatchRuntime
    public void onClearGC() {
        playerLayer.mCastManager.clearGC();
    }

    @Override
    @WithTryCatchRuntime
    public void onCastResume() {
        playerLayer.mCastManager.castResume();
        // The resume beacon is sent after castResume has been issued, and onCastPause keeps the
        // same order.
        playerLayer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_RESUME_DLNA_FOR_CTL").build());
    }

    @Override
    @WithTryCatchRuntime
    public void onCastPause() {
        playerLayer.mCastManager.castPause();
        playerLayer.mBeacon.send(BeaconBuilder.create(VodMessage.class, "VOD_PAUSE_DLNA_FOR_CTL").build());
    }

    @Override
    @WithTryCatchRuntime
    public boolean isCastPlaying() {
        return playerLayer.mCastManager.isPlaying();
    }

    @Override
    @WithTryCatchRuntime
    public int getCastPosition() {
        return playerLayer.mCastManager.getPosition();
    }

    @Override
    @WithTryCatchRuntime
    public int getCastDuration() {
        return playerLayer.mCastManager.getDuration();
    }

    @Override
    @WithTryCatchRuntime
    public void onReset() {
        // The DLNA state is set to 100 only while DLNA casting is active. CastManager2 is paused
        // only when it is connected. The two checks are independent, so both can run.
        if (DLNAManager.getInstance().isDLNAing()) {
            DLNAManager.getInstance().setCurrentDLANState(100);
        }
        if (CastManager2.getInstance(playerLayer.mContext).isConnected()) {
            CastManager2.getInstance(playerLayer.mContext).pause();
        }
    }
}
