package com.rallerel.media.widget;

import android.content.Context;

import com.rallerel.media.player.widget.entity.MgPlayerCapabilityEntity;

/**
 * The video view of the VOD play page: a {@link MgtvSuperVideoView} whose first source may also
 * be set with its capabilities, and which tells whether the source plays through P2P.
 */
public class MgtvVodVideoView extends MgtvSuperVideoView {

    public MgtvVodVideoView(Context context, int renderViewType) {
        super(context, renderViewType);
    }

    public MgtvVodVideoView(Context context, int renderViewType, boolean enableTexture, boolean forceReuseTexture) {
        super(context, renderViewType, enableTexture, forceReuseTexture);
    }

    /**
     * Plays the first source with the given capabilities (null: none).
     */
    public void setVideoPath(String path, MgPlayerCapabilityEntity capability) {
        mCapability = capability == null ? new MgPlayerCapabilityEntity() : capability;
        setVideoPath(path);
    }

    /**
     * Whether the source playing was given with P2P enabled.
     */
    public boolean isP2pEnable() {
        return mCapability.isEnableP2p();
    }

    /**
     * Hears the smooth definition switches of the page's sources.
     */
    public void setOnV8SmoothSourceListener(OnSwitchSmoothSourceListener listener) {
        setOnSwitchSmoothSourceListener(listener);
    }

    /**
     * Whether the view is being scaled by an animation; this view draws the same either way.
     */
    public void setIsInScaleAnim(boolean inScaleAnim) {
    }
}
