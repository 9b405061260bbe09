package closures;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code SceneLiveUtils.getAdapterLiveSource}: runs its body,
 * {@code pickAdapterSource}, with the state the woven method packs, in order: entity, definition,
 * the join point.
 */
public class AdapterLiveSourceClosure extends AroundClosure {
    public AdapterLiveSourceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return SceneLiveUtils.pickAdapterSource((LiveSourceEntity) st[0], (String) st[1], (JoinPoint) st[2]);
    }
}
