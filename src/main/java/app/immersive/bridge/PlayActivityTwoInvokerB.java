package app.immersive.bridge;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.immersive.ImmersivePlayActivity$2;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImmersivePlayActivity$2.scrollToPos}: runs its body,
 * {@code scrollToPosBody}, with the state the woven method packs, in order: the
 * ImmersivePlayActivity$2, pos, the join point.
 */
public class PlayActivityTwoInvokerB extends AroundClosure {
    public PlayActivityTwoInvokerB(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersivePlayActivity$2.scrollToPosBody((ImmersivePlayActivity$2) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
