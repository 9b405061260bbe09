package app.player.bridge2;

import com.rallerel.oversea.play.player.layer.PlayerLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerLayer.onVideoError}: runs its body, {@code onVideoErrorBody},
 * with the state the woven method packs, in order: the PlayerLayer, what, extra, the join point.
 */
public class PlayerVideoErrorCall extends AroundClosure {
    public PlayerVideoErrorCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer.onVideoErrorBody((PlayerLayer) st[0], Conversions.intValue(st[1]), Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
