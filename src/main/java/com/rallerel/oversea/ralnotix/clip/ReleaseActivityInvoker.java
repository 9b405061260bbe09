/*
 * Calls CornPlayMusicManager.releaseActivityInternal with the manager in state slot 0, the
 * VideoClipActivity in slot 1, and the JoinPoint in slot 2; a slot holding another type makes its
 * cast throw.
 */
package com.rallerel.oversea.ralnotix.clip;

import com.rallerel.oversea.ralnotix.clip.video.VideoClipActivity;

import org.aspectj.lang.JoinPoint;

public class ReleaseActivityInvoker extends aop.JoinPointInvoker {

    public ReleaseActivityInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        CornPlayMusicManager.releaseActivityInternal((CornPlayMusicManager) state[0], (VideoClipActivity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
