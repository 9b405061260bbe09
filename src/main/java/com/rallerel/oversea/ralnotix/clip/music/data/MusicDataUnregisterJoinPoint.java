/*
 * Calls MusicData.unregisterAlbumObserver with the MusicData and JoinPoint stored in slots 0 and 1
 * of the inherited state array, then returns null.
 */
package com.rallerel.oversea.ralnotix.clip.music.data;

import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MusicDataUnregisterJoinPoint extends JoinPointInvoker {
    public MusicDataUnregisterJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = super.state;
        MusicData.unregisterAlbumObserver((MusicData) args2[0], (JoinPoint) args2[1]);
        return null;
    }
}
