package app.live.scene.calls;

import aopruntime.JoinPointInvoker;
import com.rallerel.oversea.live.scene.main.SceneLiveActivity$6;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code SceneLiveActivity$6.onRightButtonClicked}: runs its body,
 * {@code doRightClick}, with the state the woven method packs, in order: the SceneLiveActivity$6,
 * the join point.
 */
public class Scene6CCall extends JoinPointInvoker {
    public Scene6CCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLiveActivity$6.doRightClick((SceneLiveActivity$6) st[0], (JoinPoint) st[1]);
        return null;
    }
}
