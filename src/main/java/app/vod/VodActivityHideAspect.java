/*
 * Invoker whose run ignores its argument and calls VodActivity.initLoginService with the
 * VodActivity and JoinPoint in state slots 0 and 1, returning null.
 */
package app.vod;

import com.rallerel.oversea.play.vod.VodActivity;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class VodActivityHideAspect extends JoinPointInvoker {
    public VodActivityHideAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VodActivity.initLoginService((VodActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
