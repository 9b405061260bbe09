/*
 * Calls MusicData.findNextMusic with values from the inherited state array, not from the run
 * parameter, and returns its result. Slot 1 is turned into a long by ObjectConversions.toLong.
 */
package com.rallerel.oversea.ralnotix.clip.music.data;

import aspectruntime.JoinPointInvoker;
import aspectruntime.ObjectConversions;
import org.aspectj.lang.JoinPoint;

public class MusicDataFindNextJoinPoint extends JoinPointInvoker {
    public MusicDataFindNextJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = super.state;
        return MusicData.findNextMusic((MusicData) args2[0], ObjectConversions.toLong(args2[1]), (String) args2[2], (JoinPoint) args2[3]);
    }
}
