package com.rallerel.oversea.live.scene.player.layer;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveOperationViewBoxedArgVoidInvoker extends JoinPointInvoker{
   public LiveOperationViewBoxedArgVoidInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     // Slot 1 goes through ArgConverter.booleanValue before setInputLayoutVisible$Advice. The view and
     // JoinPoint slots are direct casts. Returns null.
     LiveOperationView.setInputLayoutVisible$Advice((LiveOperationView) rawParams[0], ArgConverter.booleanValue(rawParams[1]), (JoinPoint) rawParams[2]);
     return null;
   }
}
