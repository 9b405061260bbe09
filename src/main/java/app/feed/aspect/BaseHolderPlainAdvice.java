/*
 * Defers removeBottomGuideStatic for a captured holder and JoinPoint; unlike the
 * addBottomGuideStatic wrapper, it takes no View. proceed always returns null.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class BaseHolderPlainAdvice extends JoinPointInvoker {
    public BaseHolderPlainAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        RalnotixBaseHolder.removeBottomGuideStatic((RalnotixBaseHolder) args[0], (JoinPoint) args[1]);
        return null;
    }

}
