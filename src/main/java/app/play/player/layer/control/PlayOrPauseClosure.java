package app.play.player.layer.control;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.playOrPause}: runs its body,
 * {@code togglePlayPause_aroundBody}, with the state the woven method packs, in order: the
 * ControlLayer, the join point.
 */
public class PlayOrPauseClosure extends AroundClosure {
    public PlayOrPauseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.togglePlayPause_aroundBody((ControlLayer) st[0], (JoinPoint) st[1]);
        return null;
    }
}
