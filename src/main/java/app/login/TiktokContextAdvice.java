/*
 * Deferred call to LoginByTiktok.isDomainVerified whose Context and JoinPoint come from the
 * inherited state array.
 */
package app.login;

import android.content.Context;

import com.rallerel.oversea.login.thirdparty.LoginByTiktok;

import org.aspectj.lang.JoinPoint;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class TiktokContextAdvice extends JoinPointInvoker {
    public TiktokContextAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run's own args are ignored, and the boolean result is boxed so it can be returned as an
        // Object.
        return ArgConverter.boxBoolean(LoginByTiktok.isDomainVerified((Context) state[0], (JoinPoint) state[1]));
    }
}
