/*
 * AspectJ around-closure that calls P2pPlayerManager.taskCheckAroundBody with the captured
 * manager, ImgoP2pTask and join point, and returns that result passed through Conversions.a.
 */
package com.rallerel.player.p2p;

import com.cyvenor.downloader.p2p.ImgoP2pTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class P2pPlayerTaskCheckClosure extends AroundClosure {
    public P2pPlayerTaskCheckClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.a(P2pPlayerManager.taskCheckAroundBody((P2pPlayerManager) state[0], (ImgoP2pTask) state[1], (JoinPoint) state[2]));
    }
}
