/*
 * AspectJ around-closure for completePlay: run reads the view, preview data and join point from
 * state slots 0 to 2, calls ChannelBannerVideoView.invokeCompletePlay, and returns null.
 */
package com.cyvenor.ui.channel.banner;

import com.cyvenor.ui.channel.selected.VideoPreviewManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CompletePlayClosure extends AroundClosure {
    public CompletePlayClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        ChannelBannerVideoView.invokeCompletePlay((ChannelBannerVideoView) state[0], (VideoPreviewManager.PreviewData) state[1], (JoinPoint) state[2]);
        return null;
    }
}
