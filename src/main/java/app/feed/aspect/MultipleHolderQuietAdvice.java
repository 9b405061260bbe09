/*
 * Replays releaseVideoLayers with the holder and JoinPoint captured at construction, casting slot
 * 0 to RalnotixMultipleHolder. proceed ignores argv and returns null.
 */
package app.feed.aspect;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixMultipleHolder;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class MultipleHolderQuietAdvice extends JoinPointInvoker {
    public MultipleHolderQuietAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        RalnotixMultipleHolder.releaseVideoLayers((RalnotixMultipleHolder) args[0], (JoinPoint) args[1]);
        return null;
    }

}
