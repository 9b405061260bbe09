/*
 * Invoker whose run ignores its argument and calls VodActivity.onIntentActionBody with the
 * VodActivity, Intent, Bundle and JoinPoint in state slots 0 to 3; a wrong type in any slot throws
 * ClassCastException.
 */
package app.vod;

import android.content.Intent;
import android.os.Bundle;

import com.rallerel.oversea.play.vod.VodActivity;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class VodIntentBundleAspect extends JoinPointInvoker {
    public VodIntentBundleAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        VodActivity.onIntentActionBody((VodActivity) state[0], (Intent) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
