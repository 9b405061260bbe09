/*
 * Invoker that replays the encryption module's parameter-encryption body using the arguments
 * captured in the state array.
 */
package xweb.encrypt;

import com.rallerel.oversea.xweb.jsapi.JsApiCallback;
import com.rallerel.oversea.xweb.jsapi.encrypt.XWebEncryptModule;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

public class EncryptParamInvoker extends JoinPointInvoker {
    public EncryptParamInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run argument is ignored. state holds the module, the String parameter, the callback
        // and the join point, in that order.
        XWebEncryptModule.encryptionParam_aroundBody0((XWebEncryptModule) state[0], (String) state[1], (JsApiCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
