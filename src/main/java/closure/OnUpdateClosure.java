package closure;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayRecordPresenter.onUpdate}: runs its body, {@code refreshOnUpdate},
 * with the state the woven method packs, in order: the PlayRecordPresenter, the join point.
 */
public class OnUpdateClosure extends AroundClosure {
    public OnUpdateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayRecordPresenter.refreshOnUpdate((PlayRecordPresenter) st[0], (JoinPoint) st[1]);
        return null;
    }
}
