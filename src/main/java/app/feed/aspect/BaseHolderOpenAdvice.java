/*
 * Replays a captured lifeCycleOnStopStatic call from the two stored closure arguments, holder then
 * JoinPoint. The argv passed to proceed is ignored and null is returned.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderOpenAdvice extends JoinPointInvoker {
    public BaseHolderOpenAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        RalnotixBaseHolder.lifeCycleOnStopStatic((RalnotixBaseHolder) args[0], (JoinPoint) args[1]);
        return null;
    }

}
