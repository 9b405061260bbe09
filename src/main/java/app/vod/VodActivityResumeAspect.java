/*
 * Invoker whose run ignores its argument and calls VodActivity.resetScrollLayout with the
 * VodActivity and JoinPoint in state slots 0 and 1, returning null.
 */
package app.vod;

import com.rallerel.oversea.play.vod.VodActivity;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class VodActivityResumeAspect extends JoinPointInvoker {
    public VodActivityResumeAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VodActivity.resetScrollLayout((VodActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
