/*
 * Lets around advice proceed into ImmersivePlayerManager.bindVideoItem. The constructor's array
 * becomes state: slot 0 the manager, slot 1 the VideoInfo, slot 2 the JoinPoint. run forwards them
 * and returns null.
 */
package com.rallerel.oversea.immersive;

import com.rallerel.oversea.immersive.entity.VideoInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ImmersivePlayerManagerBindVideoItemInvoker extends AroundClosure {
    public ImmersivePlayerManagerBindVideoItemInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ImmersivePlayerManager.bindVideoItem((ImmersivePlayerManager) state[0], (VideoInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
