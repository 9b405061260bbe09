/*
 * Invoker whose run ignores its argument and calls VodActivity.addPlayerFragment with the
 * VodActivity and JoinPoint in state slots 0 and 1, returning null.
 */
package app.vod;

import com.rallerel.oversea.play.vod.VodActivity;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class VodActivityAspect extends JoinPointInvoker {
    public VodActivityAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VodActivity.addPlayerFragment((VodActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
