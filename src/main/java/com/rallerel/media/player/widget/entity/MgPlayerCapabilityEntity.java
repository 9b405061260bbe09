package com.rallerel.media.player.widget.entity;

/**
 * The capabilities a source may be played with, handed to the video view with its path: whether
 * the player may read it through P2P, decrypt it with DRM, or fetch it over the carrier's free
 * flow.
 */
public class MgPlayerCapabilityEntity {

    private boolean enableP2p;
    private boolean enableDrm;
    private boolean enableFreeFlow;

    public boolean isEnableP2p() {
        return enableP2p;
    }

    public MgPlayerCapabilityEntity setEnableP2p(boolean enableP2p) {
        this.enableP2p = enableP2p;
        return this;
    }

    public MgPlayerCapabilityEntity setEnableDrm(boolean enableDrm) {
        this.enableDrm = enableDrm;
        return this;
    }

    public MgPlayerCapabilityEntity setEnableFreeFlow(boolean enableFreeFlow) {
        this.enableFreeFlow = enableFreeFlow;
        return this;
    }
}
