/*
 * Replays ImmersiveVideoView.executeThirdStepBody with the view, a PlayerUrlEntity from slot 1 and
 * the JoinPoint from slot 2. Anything the body throws passes out of invoke uncaught.
 */
package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewPlayerUrlCall extends JoinPointInvoker {
    public ImmersiveVideoViewPlayerUrlCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        ImmersiveVideoView.executeThirdStepBody((ImmersiveVideoView) objArr[0], (PlayerUrlEntity) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
