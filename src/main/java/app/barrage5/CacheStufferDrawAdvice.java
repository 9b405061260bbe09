/*
 * Forwards to MgMultiStyleCacheStuffer.bindViewHolderAdvice with seven values taken from the state
 * array given to the constructor. The args passed to run are ignored, and run returns null.
 */
package app.barrage5;

import android.text.TextPaint;

import com.rallerel.oversea.play.vod.barrage.stuffer.MgMultiStyleCacheStuffer;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class CacheStufferDrawAdvice extends JoinPointInvoker {

    public CacheStufferDrawAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] param = this.state;
        // The slot order is fixed: stuffer, int position, view holder, danmaku, displayer config,
        // paint, JoinPoint. A value of the wrong type in any slot throws ClassCastException.
        MgMultiStyleCacheStuffer.bindViewHolderAdvice((MgMultiStyleCacheStuffer)param[0], ArgConverter.intValue(param[1]), (master.flame.danmaku.danmaku.model.android.ViewCacheStuffer.ViewHolder)param[2], (BaseDanmaku)param[3], (master.flame.danmaku.danmaku.model.android.AndroidDisplayer.DisplayerConfig)param[4], (TextPaint)param[5], (JoinPoint)param[6]);
        return null;
    }
}
