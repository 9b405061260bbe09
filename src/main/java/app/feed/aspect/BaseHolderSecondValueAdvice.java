/*
 * Replays isBannerScrollStartStatic for a captured holder and JoinPoint. ArgConverter.boxBoolean
 * boxes its boolean answer so proceed can hand it back as an Object, and failures propagate
 * through Throwable.
 */
package app.feed.aspect;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import org.aspectj.lang.JoinPoint;

public class BaseHolderSecondValueAdvice extends JoinPointInvoker {
    public BaseHolderSecondValueAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) throws Throwable {
        Object[] args = closureArgs;
        return ArgConverter.boxBoolean(RalnotixBaseHolder.isBannerScrollStartStatic((RalnotixBaseHolder) args[0], (JoinPoint) args[1]));
    }

}
