package app.immersive.bridge;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.immersive.ImmersivePlayActivity$2;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ImmersivePlayActivity$2.hideFloat}: runs its body,
 * {@code hideFloatBody}, with the state the woven method packs, in order: the
 * ImmersivePlayActivity$2, the join point.
 */
public class ImmersivePlayActivity2BInvoker extends AroundClosure {
    public ImmersivePlayActivity2BInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersivePlayActivity$2.hideFloatBody((ImmersivePlayActivity$2) st[0], (JoinPoint) st[1]);
        return null;
    }
}
