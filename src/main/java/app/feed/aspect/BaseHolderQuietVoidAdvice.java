/*
 * Stores the holder and JoinPoint of a lifeCycleOnResumeStatic join point and forwards them when
 * proceed runs. It returns null because no result is passed back.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderQuietVoidAdvice extends JoinPointInvoker {
    public BaseHolderQuietVoidAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        RalnotixBaseHolder.lifeCycleOnResumeStatic((RalnotixBaseHolder) args[0], (JoinPoint) args[1]);
        return null;
    }

}
