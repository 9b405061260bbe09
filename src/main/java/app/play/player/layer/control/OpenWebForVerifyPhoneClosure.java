package app.play.player.layer.control;

import android.content.Context;
import com.rallerel.oversea.play.player.layer.control.ControlLayer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ControlLayer.openWebForVerifyPhone}: runs its body,
 * {@code openVerifyAccountPage_aroundBody}, with the state the woven method packs, in order:
 * context, the join point.
 */
public class OpenWebForVerifyPhoneClosure extends AroundClosure {
    public OpenWebForVerifyPhoneClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ControlLayer.openVerifyAccountPage_aroundBody((Context) st[0], (JoinPoint) st[1]);
        return null;
    }
}
