package app.immersive.bridge;

import androidx.recyclerview.widget.RecyclerView;
import aopruntime.JoinPointInvoker;
import com.rallerel.oversea.immersive.ImmersivePlayActivity$5;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImmersivePlayActivity$5.onScrollStateChanged}: runs its body,
 * {@code onScrollStateChangedBody}, with the state the woven method packs, in order: the
 * ImmersivePlayActivity$5, recyclerView, newState, the join point.
 */
public class ImmersivePlayActivity5BInvoker extends JoinPointInvoker {
    public ImmersivePlayActivity5BInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersivePlayActivity$5.onScrollStateChangedBody((ImmersivePlayActivity$5) st[0], (RecyclerView) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
