package app.player.bridge2;

import com.rallerel.oversea.play.player.layer.PlayerLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer.onVideoStart}: runs its body, {@code onVideoStartBody},
 * with the state the woven method packs, in order: the PlayerLayer, the join point.
 */
public class PlayerVideoStartCall extends AroundClosure {
    public PlayerVideoStartCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer.onVideoStartBody((PlayerLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
