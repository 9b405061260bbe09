/*
 * Calls LivePlayerLayer$14.handleCallback with the instance in state slot 0, slot 1 converted to
 * an int by ArgConverter.intValue, and the JoinPoint in slot 2. Returns null.
 */
package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LivePlayerLayer14Invoker extends JoinPointInvoker{
   public LivePlayerLayer14Invoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) throws Throwable{
     Object[] rawParams = this.state;
     LivePlayerLayer$14.handleCallback((LivePlayerLayer$14) rawParams[0], ArgConverter.intValue(rawParams[1]), (JoinPoint) rawParams[2]);
     return null;
   }
}
