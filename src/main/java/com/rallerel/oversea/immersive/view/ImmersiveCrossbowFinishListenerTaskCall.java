/*
 * Replays ImmersiveVideoView.ImmersiveCrossbowFinishListener.onTaskFinish with the listener, a
 * PlayTaskParams and the JoinPoint taken from slots 0 to 2 of the constructor array. The array
 * passed to invoke itself is not read, and nothing is returned.
 */
package com.rallerel.oversea.immersive.view;

import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.task.PlayTaskParams;
import org.aspectj.lang.JoinPoint;

public class ImmersiveCrossbowFinishListenerTaskCall extends JoinPointInvoker {
    public ImmersiveCrossbowFinishListenerTaskCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] objArr = this.args;
        ImmersiveVideoView.ImmersiveCrossbowFinishListener.onTaskFinish((ImmersiveVideoView.ImmersiveCrossbowFinishListener) objArr[0], (PlayTaskParams) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
