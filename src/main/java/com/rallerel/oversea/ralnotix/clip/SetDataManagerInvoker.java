/*
 * Calls CornPlayMusicManager.setDataManagerInternal with the manager in state slot 0, the
 * VideoClipDataManager in slot 1, a String from slot 2, and the JoinPoint in slot 3.
 */
package com.rallerel.oversea.ralnotix.clip;

import com.rallerel.oversea.ralnotix.clip.video.data.VideoClipDataManager;

import org.aspectj.lang.JoinPoint;

public class SetDataManagerInvoker extends aop.JoinPointInvoker {

    public SetDataManagerInvoker(java.lang.Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        CornPlayMusicManager.setDataManagerInternal((CornPlayMusicManager) state[0], (VideoClipDataManager) state[1], (java.lang.String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
