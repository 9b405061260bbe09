/*
 * Around-closure whose run ignores its argument and passes state slots 0 to 2, cast to the
 * connection, ComponentName and join point, to DLNALayerConnection.onServiceDisconnectedBody.
 */
package com.rallerel.player.touping.dataview;

import android.content.ComponentName;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ServiceDisconnectedClosure extends AroundClosure {
   public ServiceDisconnectedClosure(Object[] objects) {
      super(objects);
   }

   @Override
   public Object run(Object[] objects) {
      DLNALayerConnection.onServiceDisconnectedBody((DLNALayerConnection) state[0], (ComponentName) state[1],
            (JoinPoint) state[2]);
      return null;
   }
}
