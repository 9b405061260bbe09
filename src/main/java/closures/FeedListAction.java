package closures;

import com.rallerel.oversea.ralnotix.viewmodel.CornMainPagerViewModel;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code CornMainPagerViewModel.getFeedList}: runs its body,
 * {@code getFeedListBody}, with the state the woven method packs, in order: the
 * CornMainPagerViewModel, columnId, the join point.
 */
public class FeedListAction extends AroundClosure {
    public FeedListAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        CornMainPagerViewModel.getFeedListBody((CornMainPagerViewModel) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
