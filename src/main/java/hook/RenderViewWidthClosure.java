package hook;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.lansaza.imgoplayer.ImgoPlayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImgoPlayer.getRenderViewWidth}: runs its body,
 * {@code renderViewWidthAdvice}, with the state the woven method packs, in order: the ImgoPlayer,
 * the join point.
 */
public class RenderViewWidthClosure extends AroundClosure {
    public RenderViewWidthClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(ImgoPlayer.renderViewWidthAdvice((ImgoPlayer) st[0], (JoinPoint) st[1]));
    }
}
