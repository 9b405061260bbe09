/*
 * Invoker whose run ignores its argument and calls VodActivity.onSaveStateHook with the
 * VodActivity, Bundle and JoinPoint in state slots 0 to 2, returning null.
 */
package app.vod;

import android.os.Bundle;

import com.rallerel.oversea.play.vod.VodActivity;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class VodBundleTargetAspect extends JoinPointInvoker {
    public VodBundleTargetAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VodActivity.onSaveStateHook((VodActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
