/*
 * Calls RalnotixCreditSwitcher.checkSwitch with the switcher in state slot 0 and the JoinPoint in
 * slot 1, and boxes its result so it can be returned as an Object.
 */
package app.credit;

import com.rallerel.oversea.ralnotix.credit.switcher.RalnotixCreditSwitcher;

import org.aspectj.lang.JoinPoint;

public class RalnotixCreditSwitcherBAdapter extends aspect.JoinPointInvoker {

  public RalnotixCreditSwitcherBAdapter(Object[] args) {
    super( args);
  }

  @Override
  public Object invoke(Object[] args) {
    return aspect.ArgConverter.box( RalnotixCreditSwitcher.checkSwitch( (RalnotixCreditSwitcher) state[0] , (JoinPoint) state[1]));
  }
}
