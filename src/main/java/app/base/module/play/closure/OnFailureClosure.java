package app.base.module.play.closure;

import com.rallerel.oversea.play.download.FullScreenDownloadListFragment$11;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FullScreenDownloadListFragment$11.onFailure}: runs its body,
 * {@code applyFailureState}, with the state the woven method packs, in order: the
 * FullScreenDownloadListFragment$11, errCode, errMsg, the join point.
 */
public class OnFailureClosure extends AroundClosure {
    public OnFailureClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FullScreenDownloadListFragment$11.applyFailureState((FullScreenDownloadListFragment$11) st[0], Conversions.intValue(st[1]), (String) st[2], (JoinPoint) st[3]);
        return null;
    }
}
