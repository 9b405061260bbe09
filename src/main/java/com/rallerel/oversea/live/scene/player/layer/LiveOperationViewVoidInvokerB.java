package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveOperationViewVoidInvokerB extends JoinPointInvoker{
   public LiveOperationViewVoidInvokerB(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) throws Throwable{
     Object[] rawParams = this.state;
     // restoreInputText$Advice gets the view from slot 0 and the JoinPoint from slot 1. Whatever it does,
     // run returns null.
     LiveOperationView.restoreInputText$Advice((LiveOperationView) rawParams[0], (JoinPoint) rawParams[1]);
     return null;
   }
}
