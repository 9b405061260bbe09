package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveOperationViewBoxedArgVoidInvokerB extends JoinPointInvoker{
   public LiveOperationViewBoxedArgVoidInvokerB(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     // Slot 1 is converted with ArgConverter.booleanValue for showFullView$Advice. The
     // JoinPoint sits at slot 2. Returns null.
     LiveOperationView.showFullView$Advice((LiveOperationView) rawParams[0], ArgConverter.booleanValue(rawParams[1]), (JoinPoint) rawParams[2]);
     return null;
   }
}
