/*
 * AspectJ around-closure that unpacks the manager, ImgoP2pTask and join point into
 * P2pPlayerManager.taskAroundBody, then returns null.
 */
package com.rallerel.player.p2p;

import com.cyvenor.downloader.p2p.ImgoP2pTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class P2pPlayerTaskClosure extends AroundClosure {
    public P2pPlayerTaskClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        P2pPlayerManager.taskAroundBody((P2pPlayerManager) state[0], (ImgoP2pTask) state[1], (JoinPoint) state[2]);
        return null;
    }
}
