package hook;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.lansaza.imgoplayer.ImgoPlayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ImgoPlayer.getRenderViewHeight}: runs its body,
 * {@code renderViewHeightAdvice}, with the state the woven method packs, in order: the ImgoPlayer,
 * the join point.
 */
public class RenderViewHeightClosure extends AroundClosure {
    public RenderViewHeightClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(ImgoPlayer.renderViewHeightAdvice((ImgoPlayer) st[0], (JoinPoint) st[1]));
    }
}
