/*
 * Counterpart of the scroll-start wrapper: replays isBannerScrollEndStatic for the captured holder
 * and JoinPoint and returns its boolean result boxed by ArgConverter.boxBoolean.
 */
package app.feed.aspect;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import org.aspectj.lang.JoinPoint;

public class BaseHolderValueAdvice extends JoinPointInvoker {
    public BaseHolderValueAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) throws Throwable {
        Object[] args = closureArgs;
        return ArgConverter.boxBoolean(RalnotixBaseHolder.isBannerScrollEndStatic((RalnotixBaseHolder) args[0], (JoinPoint) args[1]));
    }

}
