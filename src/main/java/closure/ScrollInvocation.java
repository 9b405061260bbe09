package closure;

import android.os.Bundle;
import com.rallerel.oversea.play.player.PlayerFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerFragment.processBundle}: runs its body,
 * {@code processBundle_aroundBody14}, with the state the woven method packs, in order: the
 * PlayerFragment, data, the join point.
 */
public class ScrollInvocation extends AroundClosure {
    public ScrollInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerFragment.processBundle_aroundBody14((PlayerFragment) st[0], (Bundle) st[1], (JoinPoint) st[2]);
        return null;
    }
}
