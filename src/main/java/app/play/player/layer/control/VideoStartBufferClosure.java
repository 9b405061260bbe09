package app.play.player.layer.control;

import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ControlLayer.onVideoStartBuffer}: runs its body,
 * {@code onPlayLagCheck}, with the state the woven method packs, in order: the ControlLayer,
 * state, the join point.
 */
public class VideoStartBufferClosure extends AroundClosure {
    public VideoStartBufferClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.onPlayLagCheck((ControlLayer) st[0], Conversions.intValue(st[1]), (org.aspectj.lang.JoinPoint) st[2]);
        return null;
    }
}
