package app.player.bridge2;

import com.rallerel.oversea.play.player.layer.PlayerLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer.onVideoSeekComplete}: runs its body,
 * {@code onVideoSeekCompleteBody}, with the state the woven method packs, in order: the
 * PlayerLayer, the join point.
 */
public class PlayerSeekCompleteCall extends AroundClosure {
    public PlayerSeekCompleteCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer.onVideoSeekCompleteBody((PlayerLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
