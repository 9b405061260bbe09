package closure;

import com.rallerel.oversea.playcommonbus.bean.BooleanBean;
import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayRecordPresenter.onFilterClicked}: runs its body,
 * {@code applyFilterClick}, with the state the woven method packs, in order: the
 * PlayRecordPresenter, item, the join point.
 */
public class OnFilterClickedClosure extends AroundClosure {
    public OnFilterClickedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayRecordPresenter.applyFilterClick((PlayRecordPresenter) st[0], (BooleanBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
