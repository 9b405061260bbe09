/*
 * Carries the call state captured at an aspect join point so that proceed can later run the stored
 * method body with it.
 */
package jsapi;

import com.rallerel.oversea.xweb.jsapi.JsApiCallback;
import com.rallerel.oversea.xweb.jsapiserver.deviceinfo.DeviceModule;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

// Around-closure that runs the original body of DeviceModule.getDeviceInfoForLoan with the captured state
public class DeviceInfoLoanAroundBody extends JoinPointInvoker {

    public DeviceInfoLoanAroundBody(Object[] state) {
        super(state);
    }

    @Override
    public Object proceed(Object[] args) {
        Object[] captured = state;
        // State order must be module, string, callback, join point; proceed ignores its own args
        // and always returns null.
        DeviceModule.getDeviceInfoForLoan_aroundBody0((DeviceModule) captured[0], (String) captured[1], (JsApiCallback) captured[2], (JoinPoint) captured[3]);
        return null;
    }
}
