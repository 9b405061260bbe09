package closures;

import android.app.Activity;
import com.rallerel.oversea.login.util.StatusBarTranslucentHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code StatusBarTranslucentHelper.setTranslucentStatusBar}: runs its body,
 * {@code applyTranslucentStatusBar}, with the state the woven method packs, in order: activity,
 * the join point.
 */
public class SetTranslucentStatusBarClosure extends AroundClosure {
    public SetTranslucentStatusBarClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        StatusBarTranslucentHelper.applyTranslucentStatusBar((Activity) st[0], (JoinPoint) st[1]);
        return null;
    }
}
