package com.rallerel.oversea.live.scene.player.layer;

import android.os.Message;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class LiveOperationViewInnerHandlerMessageInvoker extends JoinPointInvoker{
   public LiveOperationViewInnerHandlerMessageInvoker(Object[] objArr) {
    super(objArr);
   }

   @Override
   public Object run(Object[] objArr) {
     Object[] rawParams = this.state;
     // Four slots: the InnerHandler instance first, then the outer LiveOperationView, the Message,
     // and last the JoinPoint for handleMessageSticky$Advice.
     LiveOperationView.InnerHandler.handleMessageSticky$Advice((LiveOperationView.InnerHandler) rawParams[0], (LiveOperationView) rawParams[1], (Message) rawParams[2], (JoinPoint) rawParams[3]);
     return null;
   }
}
