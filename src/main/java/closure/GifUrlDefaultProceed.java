package closure;

import com.rallerel.oversea.play.player.PlayerFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerFragment.lockScreen}: runs its body,
 * {@code lockScreen_aroundBody4}, with the state the woven method packs, in order: the
 * PlayerFragment, the join point.
 */
public class GifUrlDefaultProceed extends AroundClosure {
    public GifUrlDefaultProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerFragment.lockScreen_aroundBody4((PlayerFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
