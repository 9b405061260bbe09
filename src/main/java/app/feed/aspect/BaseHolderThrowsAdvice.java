package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderThrowsAdvice extends JoinPointInvoker {
    public BaseHolderThrowsAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) throws Throwable {
        Object[] args = closureArgs;
        // Declares Throwable, so failures in onViewAttachedToWindowStatic reach the caller of proceed without
        // wrapping.
        RalnotixBaseHolder.onViewAttachedToWindowStatic((RalnotixBaseHolder) args[0], (JoinPoint) args[1]);
        return null;
    }

}
