/*
 * Invoker whose run calls VodActivity.addDetailsFragment with the VodActivity and JoinPoint in
 * state slots 0 and 1; any Throwable passes to the caller.
 */
package app.vod;

import com.rallerel.oversea.play.vod.VodActivity;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class VodActivityThrowingAspect extends JoinPointInvoker {
    public VodActivityThrowingAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        VodActivity.addDetailsFragment((VodActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
