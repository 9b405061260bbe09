package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderLongFlagAdvice extends JoinPointInvoker {
    public BaseHolderLongFlagAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        // Same slot layout as the selected-layers call (holder, boxed int, JoinPoint), but routed
        // to onHolderUnselectedStatic.
        RalnotixBaseHolder.onHolderUnselectedStatic((RalnotixBaseHolder) args[0], ArgConverter.toInt(args[1]), (JoinPoint) args[2]);
        return null;
    }

}
