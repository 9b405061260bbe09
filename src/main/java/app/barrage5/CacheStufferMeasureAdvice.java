/*
 * Forwards to MgMultiStyleCacheStuffer.getItemViewTypeAdvice with the stuffer, an int, a
 * BarrageViewHolder and the JoinPoint, all from the constructor's state array. The args passed to
 * run are ignored.
 */
package app.barrage5;

import com.rallerel.oversea.play.vod.barrage.stuffer.MgMultiStyleCacheStuffer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import barrage.BarrageViewHolder;

public class CacheStufferMeasureAdvice extends JoinPointInvoker {
    public CacheStufferMeasureAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] param = this.state;
        int type = MgMultiStyleCacheStuffer.getItemViewTypeAdvice((MgMultiStyleCacheStuffer)param[0], ArgConverter.intValue(param[1]), (BarrageViewHolder)param[2], (JoinPoint)param[3]);
        // The int type is boxed through ArgConverter.intObject because run must return an Object.
        return ArgConverter.intObject(type);
    }
}
