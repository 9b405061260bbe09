package app.core.module.play.layer.control.closure;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.showSeekPreviewWindow}: runs its body,
 * {@code showSeekPreviewBody}, with the state the woven method packs, in order: the ControlLayer,
 * the join point.
 */
public class ShowSeekPreviewWindowClosure extends AroundClosure {
    public ShowSeekPreviewWindowClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.showSeekPreviewBody((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
