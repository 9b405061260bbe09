/*
 * Forwards a captured payShareTriggerChangeStatic call, holder then JoinPoint, when proceed runs.
 * The constructor passes the arguments to JoinPointInvoker, and proceed returns null.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderVoidAdvice extends JoinPointInvoker {
    public BaseHolderVoidAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        RalnotixBaseHolder.payShareTriggerChangeStatic((RalnotixBaseHolder) args[0], (JoinPoint) args[1]);
        return null;
    }

}
