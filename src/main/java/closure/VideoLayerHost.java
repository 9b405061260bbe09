package closure;

import com.rallerel.oversea.play.player.PlayerFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayerFragment.handleScreenMode}: runs its body,
 * {@code handleScreenMode_aroundBody8}, with the state the woven method packs, in order: the
 * PlayerFragment, pfToNf, pfToSubNh, the join point.
 */
public class VideoLayerHost extends AroundClosure {
    public VideoLayerHost(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerFragment.handleScreenMode_aroundBody8((PlayerFragment) st[0], Conversions.booleanValue(st[1]), Conversions.booleanValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
