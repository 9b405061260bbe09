/*
 * Runs MusicData$1.applySuccess using arguments from the inherited state array and ignores the run
 * parameter. That array must hold the instance, the entity and the JoinPoint, in that order.
 */
package com.rallerel.oversea.ralnotix.clip.music.data;

import aspectruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MusicDataApplySuccessJoinPoint extends JoinPointInvoker {
    public MusicDataApplySuccessJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = super.state;
        MusicData$1.applySuccess((MusicData$1) args2[0], (MusicDataEntity) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
