/*
 * Forwards attachImageLayer for the stored multiple holder and JoinPoint when proceed runs. It
 * declares no checked exception, so only unchecked failures from the call escape.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleHolderViewAdvice extends JoinPointInvoker {
    public MultipleHolderViewAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        RalnotixMultipleHolder.attachImageLayer((RalnotixMultipleHolder) args[0], (JoinPoint) args[1]);
        return null;
    }

}
