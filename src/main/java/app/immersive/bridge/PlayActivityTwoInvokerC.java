package app.immersive.bridge;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.immersive.ImmersivePlayActivity$2;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImmersivePlayActivity$2.play}: runs its body, {@code playBody}, with
 * the state the woven method packs, in order: the ImmersivePlayActivity$2, pos, the join point.
 */
public class PlayActivityTwoInvokerC extends AroundClosure {
    public PlayActivityTwoInvokerC(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersivePlayActivity$2.playBody((ImmersivePlayActivity$2) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
