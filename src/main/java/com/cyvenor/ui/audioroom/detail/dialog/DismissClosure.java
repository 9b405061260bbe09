/*
 * Lets the try-catch aspect run AudioReportOptionDialog.hideWithAnimation_aroundBody2, reading the
 * dialog and JoinPoint from state slots 0 and 1 as dismiss packs them.
 */
package com.cyvenor.ui.audioroom.detail.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissClosure extends AroundClosure {
   public DismissClosure(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      AudioReportOptionDialog.hideWithAnimation_aroundBody2((AudioReportOptionDialog)state[0], (JoinPoint)state[1]);
      return null;
   }
}
