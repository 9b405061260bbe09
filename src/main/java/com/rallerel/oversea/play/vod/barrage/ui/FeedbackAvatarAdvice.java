/*
 * Invokes PraiseInfoCallback.applyPraiseInfo with the callback, an AvatarEntity.DataBean and the
 * JoinPoint taken from state slots 0 to 2, then returns null.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aopinternal.JoinPointInvoker;
import com.rallerel.oversea.lansaza.barrage.entity.AvatarEntity;
import org.aspectj.lang.JoinPoint;

public class FeedbackAvatarAdvice extends JoinPointInvoker {

    public FeedbackAvatarAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PraiseInfoCallback.applyPraiseInfo((PraiseInfoCallback) state[0], (AvatarEntity.DataBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
