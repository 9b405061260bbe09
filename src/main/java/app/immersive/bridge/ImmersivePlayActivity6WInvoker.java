package app.immersive.bridge;

import aopruntime.JoinPointInvoker;
import com.rallerel.oversea.immersive.ImmersivePlayActivity$6;
import com.rallerel.oversea.immersive.entity.FeedInfoEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ImmersivePlayActivity$6.success}: runs its body, {@code successBody},
 * with the state the woven method packs, in order: the ImmersivePlayActivity$6, feedInfoEntity,
 * the join point.
 */
public class ImmersivePlayActivity6WInvoker extends JoinPointInvoker {
    public ImmersivePlayActivity6WInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersivePlayActivity$6.successBody((ImmersivePlayActivity$6) st[0], (FeedInfoEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
