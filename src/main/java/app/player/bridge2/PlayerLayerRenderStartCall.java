package app.player.bridge2;

import com.rallerel.oversea.play.player.layer.PlayerLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer.onRenderStart}: runs its body, {@code onRenderStartBody},
 * with the state the woven method packs, in order: the PlayerLayer, the join point.
 */
public class PlayerLayerRenderStartCall extends AroundClosure {
    public PlayerLayerRenderStartCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer.onRenderStartBody((PlayerLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
