/*
 * Stores the arguments of an applyShareTriggerChange join point and replays them on a
 * RalnotixVideoHolder when proceed runs. argv is ignored in favour of closureArgs, and null is
 * returned.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixVideoHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class VideoHolderBareAdvice extends JoinPointInvoker {
    public VideoHolderBareAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) throws Throwable {
        Object[] args = closureArgs;
        // Holder then JoinPoint. The Throwable clause lets applyShareTriggerChange failures leave proceed
        // unwrapped.
        RalnotixVideoHolder.applyShareTriggerChange((RalnotixVideoHolder) args[0], (JoinPoint) args[1]);
        return null;
    }

}
