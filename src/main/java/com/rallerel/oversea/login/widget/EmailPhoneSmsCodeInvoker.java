package com.rallerel.oversea.login.widget;

import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure; its state holds the layout, the sms code and the join point.
 */
public class EmailPhoneSmsCodeInvoker extends AroundClosure {

   public EmailPhoneSmsCodeInvoker(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      // Reads the captured state, not args; indexes 0 to 2 must keep the layout, code, join point
      // order.
      ImgoLoginEmailPhoneLayout.applySmsCode((ImgoLoginEmailPhoneLayout) state[0], (ImgoLoginSmsCode) state[1],
            (org.aspectj.lang.JoinPoint) state[2]);
      return null;
   }
}
