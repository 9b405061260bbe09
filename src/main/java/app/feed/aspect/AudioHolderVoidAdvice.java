/*
 * Replays a captured RalnotixAudioHolder.callUpdateShareTrigger call from the stored closure
 * arguments, holder first and JoinPoint second. proceed ignores argv and always returns null.
 */
package app.feed.aspect;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixAudioHolder;

import org.aspectj.lang.JoinPoint;

public class AudioHolderVoidAdvice extends JoinPointInvoker {
    public AudioHolderVoidAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) throws Throwable {
        Object[] args = closureArgs;
        RalnotixAudioHolder.callUpdateShareTrigger((RalnotixAudioHolder) args[0], (JoinPoint) args[1]);
        return null;
    }

}
