package closure;

import com.rallerel.oversea.play.player.PlayerFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerFragment.backPressed}: runs its body,
 * {@code backPressed_aroundBody0}, with the state the woven method packs, in order: the
 * PlayerFragment, the join point.
 */
public class BackPressInvocation extends AroundClosure {
    public BackPressInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(PlayerFragment.backPressed_aroundBody0((PlayerFragment) st[0], (JoinPoint) st[1]));
    }
}
