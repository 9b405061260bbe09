package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderBareVoidAdvice extends JoinPointInvoker {
    public BaseHolderBareVoidAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        // Reads only the captured holder and JoinPoint. proceed always returns null after
        // lifeCycleOnStartStatic.
        RalnotixBaseHolder.lifeCycleOnStartStatic((RalnotixBaseHolder) args[0], (JoinPoint) args[1]);
        return null;
    }

}
