/*
 * Replays addBottomGuideStatic with the captured holder, a View from slot 1 and the JoinPoint. A
 * null View passes the cast and reaches the target as null.
 */
package app.feed.aspect;

import android.view.View;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixBaseHolder;

import org.aspectj.lang.JoinPoint;

public class BaseHolderViewAdvice extends JoinPointInvoker {
    public BaseHolderViewAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        RalnotixBaseHolder.addBottomGuideStatic((RalnotixBaseHolder) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }

}
