/*
 * Lets the try-catch aspect run AudioReportOptionDialog.bindViews_aroundBody0, reading the dialog
 * and JoinPoint from state slots 0 and 1 as initView packs them.
 */
package com.cyvenor.ui.audioroom.detail.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitViewClosure extends AroundClosure {
   public InitViewClosure(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      AudioReportOptionDialog.bindViews_aroundBody0((AudioReportOptionDialog)state[0], (JoinPoint)state[1]);
      return null;
   }
}
