/*
 * Forwards to MgMultiStyleCacheStuffer.createViewHolderAdvice with the stuffer, an int and the
 * JoinPoint from the constructor's state array, and returns whatever that call returns.
 */
package app.barrage5;

import com.rallerel.oversea.play.vod.barrage.stuffer.MgMultiStyleCacheStuffer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

public class CacheStufferPrepareAdvice extends JoinPointInvoker {
    public CacheStufferPrepareAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] param = this.state;
        return MgMultiStyleCacheStuffer.createViewHolderAdvice((MgMultiStyleCacheStuffer)param[0], ArgConverter.intValue(param[1]), (JoinPoint)param[2]);
    }
}
