package app.live.scene.calls;

import aopruntime.JoinPointInvoker;
import com.rallerel.oversea.live.scene.main.SceneLiveActivity$7;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code SceneLiveActivity$7.onRightButtonClicked}: runs its body,
 * {@code doRightClick}, with the state the woven method packs, in order: the SceneLiveActivity$7,
 * the join point.
 */
public class Scene7CCall extends JoinPointInvoker {
    public Scene7CCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLiveActivity$7.doRightClick((SceneLiveActivity$7) st[0], (JoinPoint) st[1]);
        return null;
    }
}
