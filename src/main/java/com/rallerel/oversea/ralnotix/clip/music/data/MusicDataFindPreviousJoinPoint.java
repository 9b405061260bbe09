/*
 * Returns the result of MusicData.findPreviousMusic. It reads these from the inherited state
 * array, in order: the MusicData, a long built from slot 1 by ObjectConversions.toLong, a String
 * and a JoinPoint.
 */
package com.rallerel.oversea.ralnotix.clip.music.data;

import aspectruntime.JoinPointInvoker;
import aspectruntime.ObjectConversions;
import org.aspectj.lang.JoinPoint;

public class MusicDataFindPreviousJoinPoint extends JoinPointInvoker {
    public MusicDataFindPreviousJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = super.state;
        return MusicData.findPreviousMusic((MusicData) args2[0], ObjectConversions.toLong(args2[1]), (String) args2[2], (JoinPoint) args2[3]);
    }
}
