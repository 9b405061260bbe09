package closures;

import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SceneLiveUtils.getActStar}: runs its body, {@code pickOwnerStar}, with
 * the state the woven method packs, in order: entity, the join point.
 */
public class ActStarListClosure extends AroundClosure {
    public ActStarListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return SceneLiveUtils.pickOwnerStar((List) st[0], (JoinPoint) st[1]);
    }
}
