/*
 * Around-advice closure. run unpacks the stored state in order, as the activity, an int via
 * Conversions.intValue, a String array, an int array and the join point, and passes them to
 * InteractVodActivity.permissionBody.
 */
package com.cyvenor.ui.interactvod;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class InteractVodActivityPermissionClosure extends AroundClosure {
     public InteractVodActivityPermissionClosure(Object[] args) {
         super(args);
     }

     @Override
     public Object run(Object[] args) {
        InteractVodActivity.permissionBody((InteractVodActivity) state[0], Conversions.intValue(state[1]), (String[]) state[2], (int[]) state[3], (JoinPoint) state[4]);
         return null;
     }
}
