package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderVoidThrowsAdvice extends JoinPointInvoker {
    public BaseHolderVoidThrowsAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) throws Throwable {
        Object[] args = closureArgs;
        // Declares Throwable, so onViewDetachedFromWindowStatic failures propagate. With fewer than two captured
        // arguments, the index lookup fails first.
        RalnotixBaseHolder.onViewDetachedFromWindowStatic((RalnotixBaseHolder) args[0], (JoinPoint) args[1]);
        return null;
    }

}
