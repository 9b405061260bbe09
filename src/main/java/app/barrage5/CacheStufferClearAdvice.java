/*
 * Forwards to MgMultiStyleCacheStuffer.changeFontSizeAdvice, using the stuffer and JoinPoint
 * stored in the constructor's state array. The args passed to run are ignored, and run returns
 * null.
 */
package app.barrage5;

import com.rallerel.oversea.play.vod.barrage.stuffer.MgMultiStyleCacheStuffer;

import org.aspectj.lang.JoinPoint;

import aop.JoinPointInvoker;

public class CacheStufferClearAdvice extends JoinPointInvoker {
    public CacheStufferClearAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] param = this.state;
        MgMultiStyleCacheStuffer.changeFontSizeAdvice((MgMultiStyleCacheStuffer)param[0], (JoinPoint)param[1]);
        return null;
    }
}
