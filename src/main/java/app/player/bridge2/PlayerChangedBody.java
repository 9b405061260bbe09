package app.player.bridge2;

import com.rallerel.oversea.play.player.layer.PlayerLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import player.PlaybackEvent;

/**
 * Around closure of {@code PlayerLayer.onChanged}: runs its body, {@code onChanged_aroundBody10},
 * with the state the woven method packs, in order: the PlayerLayer, data, the join point.
 */
public class PlayerChangedBody extends AroundClosure {
    public PlayerChangedBody(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer.onChanged_aroundBody10((PlayerLayer) st[0], (PlaybackEvent) st[1], (JoinPoint) st[2]);
        return null;
    }
}
