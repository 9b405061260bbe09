package app.immersive.invoke;

import com.rallerel.oversea.immersive.view.ImmersiveVideoView$7;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImmersiveVideoView$7.onTick}: runs its body, {@code onTickBody}, with
 * the state the woven method packs, in order: the ImmersiveVideoView$7, position, tickcount,
 * tickDelay, the join point.
 */
public class VideoViewListenerInvoker extends AroundClosure {
    public VideoViewListenerInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersiveVideoView$7.onTickBody((ImmersiveVideoView$7) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
