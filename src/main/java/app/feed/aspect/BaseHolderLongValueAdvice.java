/*
 * Replays getLayoutIdStatic, which takes no holder. Slot 0 is converted to int, and the result is
 * boxed by ArgConverter.boxInt so proceed can return it as an Object.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderLongValueAdvice extends JoinPointInvoker {
    public BaseHolderLongValueAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        return ArgConverter.boxInt(RalnotixBaseHolder.getLayoutIdStatic(ArgConverter.toInt(args[0]), (JoinPoint) args[1]));
    }

}
