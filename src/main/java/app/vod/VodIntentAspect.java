/*
 * Invoker whose run calls VodActivity.onNewIntentBody with the VodActivity, Intent and JoinPoint
 * in state slots 0 to 2, returning null; a Throwable passes to the caller.
 */
package app.vod;

import android.content.Intent;

import com.rallerel.oversea.play.vod.VodActivity;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class VodIntentAspect extends JoinPointInvoker {
    public VodIntentAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        VodActivity.onNewIntentBody((VodActivity) state[0], (Intent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
