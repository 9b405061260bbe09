package app.live.scene.calls;

import aopruntime.JoinPointInvoker;
import com.rallerel.oversea.live.scene.main.SceneLiveActivity$4;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code SceneLiveActivity$4.onCloseH5}: runs its body, {@code doCloseH5}, with
 * the state the woven method packs, in order: the SceneLiveActivity$4, the join point.
 */
public class Scene4Call extends JoinPointInvoker {
    public Scene4Call(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLiveActivity$4.doCloseH5((SceneLiveActivity$4) st[0], (JoinPoint) st[1]);
        return null;
    }
}
