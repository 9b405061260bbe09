package app.player.bridge2;

import com.rallerel.oversea.play.player.layer.PlayerLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerLayer.doVipProcess}: runs its body, {@code doVipProcessBody},
 * with the state the woven method packs, in order: the PlayerLayer, the join point.
 */
public class PlayerDoVipProcessBody extends AroundClosure {
    public PlayerDoVipProcessBody(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer.doVipProcessBody((PlayerLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
