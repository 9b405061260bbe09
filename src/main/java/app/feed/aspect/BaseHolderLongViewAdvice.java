/*
 * Defers an onHolderSelectedStatic call captured as holder, int and JoinPoint. The slot layout
 * matches the unselected wrapper's, and proceed returns null after forwarding.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderLongViewAdvice extends JoinPointInvoker {
    public BaseHolderLongViewAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        // Slot 1 is a boxed int converted by ArgConverter.toInt before onHolderSelectedStatic
        // receives it.
        RalnotixBaseHolder.onHolderSelectedStatic((RalnotixBaseHolder) args[0], ArgConverter.toInt(args[1]), (JoinPoint) args[2]);
        // Nothing from the target is passed back to the caller.
        return null;
    }

}
