/*
 * Adapts a stored argument list to CollectReportHelper.dispatchReport: it casts slot 0 to a
 * String, converts slot 1 to a boolean and passes slot 2 as the JoinPoint.
 */
package app.collect3;

import com.rallerel.oversea.channel.dynamic.render.collect.CollectReportHelper;

import org.aspectj.lang.JoinPoint;

public class CollectReportDispatchD extends aspect.JoinPointInvoker {

  public CollectReportDispatchD(Object[] args) {
    super( args);
  }

  /**
   * The invoke parameter is unused, and every input comes from the inherited state array.
   */
  @Override
  public Object invoke(Object[] args) {
    CollectReportHelper.dispatchReport( (java.lang.String) state[0], aspect.ArgConverter.toBoolean(state[1]) , (JoinPoint) state[2]);
    return null;
  }
}
