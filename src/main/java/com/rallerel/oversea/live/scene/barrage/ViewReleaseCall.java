/*
 * Closure built by LiveBarrageView.release. Its run calls releaseBody, which skips the release
 * when the view has no DanmakuView.
 */
package com.rallerel.oversea.live.scene.barrage;

import org.aspectj.lang.JoinPoint;

import aspectjinternal.JoinPointInvoker;

public class ViewReleaseCall extends JoinPointInvoker {
    public ViewReleaseCall(Object[] bindObjects) {
        super(bindObjects);
    }

    @Override
    public Object run(Object[] argsChain) {
        LiveBarrageView.releaseBody((LiveBarrageView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
