package closure;

import com.rallerel.oversea.play.player.PlayerFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerFragment.unlockScreen}: runs its body,
 * {@code unlockScreen_aroundBody6}, with the state the woven method packs, in order: the
 * PlayerFragment, the join point.
 */
public class CircleImageUrlProceed extends AroundClosure {
    public CircleImageUrlProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerFragment.unlockScreen_aroundBody6((PlayerFragment) st[0], (JoinPoint) st[1]);
        return null;
    }
}
