/*
 * Casts the four entries of the inherited args array to module, String, callback and join point,
 * then passes them to XWebApkModule.canOpenApp_aroundBody2. The array given to proceed is not
 * read, and the result is always null.
 */
package app.jsapi.aspect;

import closure.JoinPointInvoker;

import com.rallerel.oversea.xweb.jsapi.JsApiCallback;
import com.rallerel.oversea.xweb.jsapi.apkinfo.XWebApkModule;

import org.aspectj.lang.JoinPoint;

public class CanOpenAppAroundBody extends JoinPointInvoker {

    public CanOpenAppAroundBody(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object proceed(Object[] objArr) {
        XWebApkModule.canOpenApp_aroundBody2((XWebApkModule) this.args[0], (String) this.args[1], (JsApiCallback) this.args[2], (JoinPoint) this.args[3]);
        return null;
    }
}
