package app.player.bridge2;

import com.rallerel.oversea.play.player.layer.PlayerLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer.onVideoPrepared}: runs its body,
 * {@code onVideoPreparedBody}, with the state the woven method packs, in order: the PlayerLayer,
 * the join point.
 */
public class PlayerLayerPreparedCall extends AroundClosure {
    public PlayerLayerPreparedCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer.onVideoPreparedBody((PlayerLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
