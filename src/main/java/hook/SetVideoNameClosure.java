package hook;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.lansaza.imgoplayer.ImgoPlayer;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ImgoPlayer.setVideoName}: runs its body, {@code setVideoNameAdvice},
 * with the state the woven method packs, in order: the ImgoPlayer, str, the join point.
 */
public class SetVideoNameClosure extends AroundClosure {
    public SetVideoNameClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImgoPlayer.setVideoNameAdvice((ImgoPlayer) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
