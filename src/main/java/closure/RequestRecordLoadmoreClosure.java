package closure;

import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayRecordPresenter.requestRecordLoadmore}: runs its body,
 * {@code loadMoreRecords}, with the state the woven method packs, in order: the
 * PlayRecordPresenter, filter, the join point.
 */
public class RequestRecordLoadmoreClosure extends AroundClosure {
    public RequestRecordLoadmoreClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.booleanObject(PlayRecordPresenter.loadMoreRecords((PlayRecordPresenter) st[0], Conversions.booleanValue(st[1]), (JoinPoint) st[2]));
    }
}
