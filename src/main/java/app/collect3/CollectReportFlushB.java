/*
 * Forwards the JoinPoint in state slot 0 to CollectReportHelper.flushReport and returns null,
 * since that call yields no value.
 */
package app.collect3;

import com.rallerel.oversea.channel.dynamic.render.collect.CollectReportHelper;

import org.aspectj.lang.JoinPoint;

public class CollectReportFlushB extends aspect.JoinPointInvoker {

  public CollectReportFlushB(Object[] args) {
    super( args);
  }

  @Override
  public Object invoke(Object[] args) {
    CollectReportHelper.flushReport( (JoinPoint) state[0]);
    return null;
  }
}
