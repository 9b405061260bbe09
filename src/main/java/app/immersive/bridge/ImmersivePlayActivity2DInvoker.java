package app.immersive.bridge;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.immersive.ImmersivePlayActivity$2;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImmersivePlayActivity$2.onGetSource}: runs its body,
 * {@code onGetSourceBody}, with the state the woven method packs, in order: the
 * ImmersivePlayActivity$2, source, index, isTry, the join point.
 */
public class ImmersivePlayActivity2DInvoker extends AroundClosure {
    public ImmersivePlayActivity2DInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersivePlayActivity$2.onGetSourceBody((ImmersivePlayActivity$2) st[0], (PlayAuthEntity) st[1], Conversions.intValue(st[2]), Conversions.booleanValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
