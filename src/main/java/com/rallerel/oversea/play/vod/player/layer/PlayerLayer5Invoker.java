/*
 * Invokes PlayerLayer$5.readLocalM3u8 on the PlayerLayer$5 instance and JoinPoint stored in state,
 * then returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayer5Invoker extends JoinPointInvoker {

    public PlayerLayer5Invoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        PlayerLayer$5.readLocalM3u8((PlayerLayer$5)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }

}
