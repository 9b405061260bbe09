/*
 * Invoker whose run calls VodActivity.onInitializeUIBody with the VodActivity, Bundle and
 * JoinPoint in state slots 0 to 2, returning null; a Throwable passes to the caller.
 */
package app.vod;

import android.os.Bundle;

import com.rallerel.oversea.play.vod.VodActivity;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class VodBundleAspect extends JoinPointInvoker {
    public VodBundleAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        VodActivity.onInitializeUIBody((VodActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
