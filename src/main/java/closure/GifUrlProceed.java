package closure;

import com.rallerel.oversea.play.player.PlayerFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerFragment.releaseLayer}: runs its body,
 * {@code releaseLayer_aroundBody2}, with the state the woven method packs, in order: the
 * PlayerFragment, the join point.
 */
public class GifUrlProceed extends AroundClosure {
    public GifUrlProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerFragment.releaseLayer_aroundBody2((PlayerFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
