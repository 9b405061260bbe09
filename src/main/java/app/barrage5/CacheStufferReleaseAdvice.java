/*
 * Forwards to MgMultiStyleCacheStuffer.prepareAdvice with the stuffer, a BarrageViewHolder, a
 * boolean converted by ArgConverter and the JoinPoint, all taken from the constructor's state
 * array. Returns null.
 */
package app.barrage5;

import com.rallerel.oversea.play.vod.barrage.stuffer.MgMultiStyleCacheStuffer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import barrage.BarrageViewHolder;

public class CacheStufferReleaseAdvice extends JoinPointInvoker {

    public CacheStufferReleaseAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] param = this.state;
        MgMultiStyleCacheStuffer.prepareAdvice((MgMultiStyleCacheStuffer)param[0], (BarrageViewHolder)param[1], ArgConverter.booleanValue(param[2]), (JoinPoint)param[3]);
        return null;
    }
}
