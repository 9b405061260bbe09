package closures;

import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SceneLiveUtils.getDefaultUser}: runs its body, {@code pickDefaultUser},
 * with the state the woven method packs, in order: users, the join point.
 */
public class DefaultUserClosure extends AroundClosure {
    public DefaultUserClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return SceneLiveUtils.pickDefaultUser((List) st[0], (JoinPoint) st[1]);
    }
}
