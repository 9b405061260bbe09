/*
 * Captures the arguments of a lifeCycleOnPauseStatic join point so the call can run later through
 * proceed. Slot 0 must be a RalnotixBaseHolder and slot 1 a JoinPoint.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderLaunchAdvice extends JoinPointInvoker {
    public BaseHolderLaunchAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        // Holder then JoinPoint from closureArgs. lifeCycleOnPauseStatic runs and proceed returns null.
        RalnotixBaseHolder.lifeCycleOnPauseStatic((RalnotixBaseHolder) args[0], (JoinPoint) args[1]);
        return null;
    }

}
