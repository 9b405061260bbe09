package app.immersive.bridge;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.immersive.ImmersivePlayActivity$20;
import com.rallerel.oversea.immersive.entity.FeedInfoEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ImmersivePlayActivity$20.success}: runs its body, {@code successBody},
 * with the state the woven method packs, in order: the ImmersivePlayActivity$20, feedInfoEntity,
 * the join point.
 */
public class ImmersivePlayActivity20XInvoker extends AroundClosure {
    public ImmersivePlayActivity20XInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersivePlayActivity$20.successBody((ImmersivePlayActivity$20) st[0], (FeedInfoEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
