package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleHolderVoidAdvice extends JoinPointInvoker {
    public MultipleHolderVoidAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        // Slot 0 must be a RalnotixMultipleHolder, not just a base holder, or the cast fails.
        RalnotixMultipleHolder.detachImageLayer((RalnotixMultipleHolder) args[0], (JoinPoint) args[1]);
        return null;
    }

}
