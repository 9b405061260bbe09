/*
 * Runs a deferred ShortDowngradeUtil isRtl call through the JoinPointInvoker proceed hook, taking
 * its join point from state[0], ignoring args, and returning the result through
 * ArgConverter.toObject.
 */
package app.aspect;

import app.aspect.core.ArgConverter;

import com.rallerel.oversea.channel.selected.util.ShortDowngradeUtil;

import app.aspect.core.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ShortDowngradeQueryAspect extends JoinPointInvoker {
    public ShortDowngradeQueryAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object proceed(Object[] args) {
        return ArgConverter.toObject(ShortDowngradeUtil.isRtl_aroundBody2((JoinPoint) state[0]));
    }
}
