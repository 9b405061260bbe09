package closures;

import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SceneLiveUtils.getMsgLength}: runs its body, {@code measureMsgLength},
 * with the state the woven method packs, in order: msg, the join point.
 */
public class MsgLengthClosure extends AroundClosure {
    public MsgLengthClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(SceneLiveUtils.measureMsgLength((String) st[0], (JoinPoint) st[1]));
    }
}
