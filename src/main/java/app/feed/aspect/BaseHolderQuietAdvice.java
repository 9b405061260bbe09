/*
 * Replays notifyViewDetachedFromWindowBeforeStatic with the holder and JoinPoint captured at
 * construction. Unlike the Throwable-declaring detach wrapper, this proceed declares no checked
 * exception.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderQuietAdvice extends JoinPointInvoker {
    public BaseHolderQuietAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        RalnotixBaseHolder.notifyViewDetachedFromWindowBeforeStatic((RalnotixBaseHolder) args[0], (JoinPoint) args[1]);
        return null;
    }

}
