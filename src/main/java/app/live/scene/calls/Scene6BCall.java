package app.live.scene.calls;

import aopruntime.JoinPointInvoker;
import com.rallerel.oversea.live.scene.main.SceneLiveActivity$6;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code SceneLiveActivity$6.onLeftButtonClicked}: runs its body,
 * {@code doLeftClick}, with the state the woven method packs, in order: the SceneLiveActivity$6,
 * the join point.
 */
public class Scene6BCall extends JoinPointInvoker {
    public Scene6BCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLiveActivity$6.doLeftClick((SceneLiveActivity$6) st[0], (JoinPoint) st[1]);
        return null;
    }
}
