package app.core.module.play.layer.control.closure;

import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.refreshDefinitionText}: runs its body,
 * {@code onDefinitionSelected}, with the state the woven method packs, in order: the ControlLayer,
 * entity, the join point.
 */
public class RefreshDefinitionTextClosure extends AroundClosure {
    public RefreshDefinitionTextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.onDefinitionSelected((ControlLayer) st[0], (PlayAuthRouterEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
