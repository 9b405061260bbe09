package closure;

import android.app.Activity;
import com.rallerel.oversea.playcommonbus.bean.ListItem;
import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayRecordPresenter.onItemClicked}: runs its body,
 * {@code dispatchItemClick}, with the state the woven method packs, in order: the
 * PlayRecordPresenter, act, item, position, currentVideoIndex, the join point.
 */
public class OnItemClickedClosure extends AroundClosure {
    public OnItemClickedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayRecordPresenter.dispatchItemClick((PlayRecordPresenter) st[0], (Activity) st[1], (ListItem) st[2], Conversions.intValue(st[3]), Conversions.intValue(st[4]), (JoinPoint) st[5]);
        return null;
    }
}
