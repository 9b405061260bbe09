/*
 * AspectJ around-closure for startPlay: run reads the view, preview data and join point from state
 * slots 0 to 2, calls ChannelBannerVideoView.invokeStartPlay, and returns null.
 */
package com.cyvenor.ui.channel.banner;

import com.cyvenor.ui.channel.selected.VideoPreviewManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartPlayClosure extends AroundClosure {
    public StartPlayClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        ChannelBannerVideoView.invokeStartPlay((ChannelBannerVideoView) state[0], (VideoPreviewManager.PreviewData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
