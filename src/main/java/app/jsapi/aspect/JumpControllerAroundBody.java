/*
 * Unpacks the inherited args array as module, String, callback and join point, in that order, and
 * hands them to XWebApkModule.jumpController_aroundBody0. The array given to proceed goes unread,
 * and null is always returned.
 */
package app.jsapi.aspect;

import closure.JoinPointInvoker;

import com.rallerel.oversea.xweb.jsapi.JsApiCallback;
import com.rallerel.oversea.xweb.jsapi.apkinfo.XWebApkModule;

import org.aspectj.lang.JoinPoint;

public class JumpControllerAroundBody extends JoinPointInvoker {

    public JumpControllerAroundBody(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object proceed(Object[] objArr) {
        XWebApkModule.jumpController_aroundBody0((XWebApkModule) this.args[0], (String) this.args[1], (JsApiCallback) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
