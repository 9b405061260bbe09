/*
 * Calls RalnotixCreditSwitcher.performSwitch with the switcher in state slot 0 and the JoinPoint
 * in slot 1; it returns null and lets any Throwable propagate.
 */
package app.credit;

import com.rallerel.oversea.ralnotix.credit.switcher.RalnotixCreditSwitcher;

import org.aspectj.lang.JoinPoint;

public class RalnotixCreditSwitcherEAdapter extends aspect.JoinPointInvoker {

  public RalnotixCreditSwitcherEAdapter(Object[] args) {
    super( args);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {
    RalnotixCreditSwitcher.performSwitch( (RalnotixCreditSwitcher) state[0] , (JoinPoint) state[1]);
    return null;
  }
}
