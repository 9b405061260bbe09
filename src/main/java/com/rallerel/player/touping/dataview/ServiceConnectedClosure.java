/*
 * Around-closure whose run ignores its argument and passes state slots 0 to 3, cast to the
 * connection, ComponentName, IBinder and join point, to
 * DLNALayerConnection.onServiceConnectedBody.
 */
package com.rallerel.player.touping.dataview;

import android.content.ComponentName;
import android.os.IBinder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ServiceConnectedClosure extends AroundClosure {
   public ServiceConnectedClosure(Object[] objects) {
      super(objects);
   }

   @Override
   public Object run(Object[] objects) {
      DLNALayerConnection.onServiceConnectedBody((DLNALayerConnection) state[0], (ComponentName) state[1],
            (IBinder) state[2], (JoinPoint) state[3]);
      return null;
   }
}
