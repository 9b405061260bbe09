/*
 * Wraps a captured call to RalnotixAudioHolder.initLayers so it can run later through proceed,
 * which unpacks the holder, the FrameLayout and the JoinPoint from the stored closure arguments.
 */
package app.feed.aspect;

import android.widget.FrameLayout;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.viewholder.RalnotixAudioHolder;

import org.aspectj.lang.JoinPoint;

public class AudioHolderFrameAdvice extends JoinPointInvoker {
    public AudioHolderFrameAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] argv) {
        Object[] args = closureArgs;
        RalnotixAudioHolder.initLayers((RalnotixAudioHolder) args[0], (FrameLayout) args[1], (JoinPoint) args[2]);
        return null;
    }

}
