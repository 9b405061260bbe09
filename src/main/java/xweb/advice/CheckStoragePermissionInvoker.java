/*
 * When invoked, calls the stored storage-permission check body with the module, activity and join
 * point from state slots 0 to 2. It ignores the invoke arguments and returns the result through
 * ArgConverter.toObject.
 */
package xweb.advice;

import android.app.Activity;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.xweb.jsapi.common.XWebCommonModule;

import org.aspectj.lang.JoinPoint;

public class CheckStoragePermissionInvoker extends JoinPointInvoker{
    public CheckStoragePermissionInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.toObject(XWebCommonModule.checkAndRequestStoragePermision_aroundBody0((XWebCommonModule) state[0],(Activity) state[1],(JoinPoint) state[2]));
    }
}
