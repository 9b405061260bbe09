package stufferclosure;

import android.text.TextPaint;
import com.rallerel.oversea.play.barrage.stuffer.MgMultiStyleCacheStuffer;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code MgMultiStyleCacheStuffer.onBindViewHolder}: runs its body,
 * {@code onBindViewHolderBody}, with the state the woven method packs, in order: the
 * MgMultiStyleCacheStuffer, viewType, holder, danmaku, config, paint, the join point.
 */
public class OnBindViewHolderClosure extends JoinPointInvoker {
    public OnBindViewHolderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MgMultiStyleCacheStuffer.onBindViewHolderBody((MgMultiStyleCacheStuffer) st[0], Conversions.intValue(st[1]), (ViewCacheStuffer.ViewHolder) st[2], (BaseDanmaku) st[3], (AndroidDisplayer.DisplayerConfig) st[4], (TextPaint) st[5], (JoinPoint) st[6]);
        return null;
    }
}
