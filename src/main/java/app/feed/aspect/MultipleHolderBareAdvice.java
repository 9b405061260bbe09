package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleHolderBareAdvice extends JoinPointInvoker {
    public MultipleHolderBareAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        // Slot 0 is cast to RalnotixMultipleHolder, so a plain base holder there throws
        // ClassCastException.
        RalnotixMultipleHolder.attachVideoLayers((RalnotixMultipleHolder) args[0], (JoinPoint) args[1]);
        return null;
    }

}
