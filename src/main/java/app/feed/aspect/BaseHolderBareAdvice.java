package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderBareAdvice extends JoinPointInvoker {
    public BaseHolderBareAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        // Holder then JoinPoint. No outcome of notifyViewAttachedToWindowBeforeStatic is reported, and proceed always
        // returns null.
        RalnotixBaseHolder.notifyViewAttachedToWindowBeforeStatic((RalnotixBaseHolder) args[0], (JoinPoint) args[1]);
        return null;
    }

}
