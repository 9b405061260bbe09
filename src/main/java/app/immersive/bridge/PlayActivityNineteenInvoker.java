package app.immersive.bridge;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.immersive.ImmersivePlayActivity$19;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ImmersivePlayActivity$19.run}: runs its body, {@code runBody}, with the
 * state the woven method packs, in order: the ImmersivePlayActivity$19, the join point.
 */
public class PlayActivityNineteenInvoker extends AroundClosure {
    public PlayActivityNineteenInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersivePlayActivity$19.runBody((ImmersivePlayActivity$19) st[0], (JoinPoint) st[1]);
        return null;
    }
}
