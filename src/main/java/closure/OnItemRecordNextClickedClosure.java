package closure;

import android.app.Activity;
import com.rallerel.oversea.playcommonbus.bean.ListItem;
import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayRecordPresenter.onItemRecordNextClicked}: runs its body,
 * {@code openNextRecord}, with the state the woven method packs, in order: the
 * PlayRecordPresenter, act, item, currentVideoIndex, the join point.
 */
public class OnItemRecordNextClickedClosure extends AroundClosure {
    public OnItemRecordNextClickedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayRecordPresenter.openNextRecord((PlayRecordPresenter) st[0], (Activity) st[1], (ListItem) st[2], Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
