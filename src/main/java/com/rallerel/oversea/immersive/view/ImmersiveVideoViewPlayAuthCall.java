/*
 * Replays ImmersiveVideoView.sendPvBody with the view in slot 0, a PlayAuthEntity in slot 1 and
 * the JoinPoint in slot 2. A null entity passes the cast and reaches the body as null.
 */
package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import org.aspectj.lang.JoinPoint;

public class ImmersiveVideoViewPlayAuthCall extends JoinPointInvoker {
    public ImmersiveVideoViewPlayAuthCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        ImmersiveVideoView.sendPvBody((ImmersiveVideoView) objArr[0], (PlayAuthEntity) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
