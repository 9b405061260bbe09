package closures;

import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SceneLiveUtils.getActStar}: runs its body, {@code pickActStar}, with
 * the state the woven method packs, in order: entity, the join point.
 */
public class ActStarClosure extends AroundClosure {
    public ActStarClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return SceneLiveUtils.pickActStar((StarListEntity) st[0], (JoinPoint) st[1]);
    }
}
