/*
 * Runs a deferred ShortDowngradeUtil call through the JoinPointInvoker proceed hook, reading its
 * HTTP client, listener and join point from the inherited state array.
 */
package app.aspect;

import com.rallerel.oversea.channel.selected.util.ShortDowngradeUtil;

import app.http.trace.HttpClient;

import app.aspect.core.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ShortDowngradeApplyAspect extends JoinPointInvoker {
    public ShortDowngradeApplyAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] args) {
        // The args parameter is ignored; state positions 0 to 2 must hold these three objects in
        // this order or a cast throws ClassCastException.
        ShortDowngradeUtil.getShortDowngradeResult_aroundBody0(
                (HttpClient) state[0],
                (ShortDowngradeUtil.OnShortDowngradeListener) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
