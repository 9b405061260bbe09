package app.base.module.play.closure;

import com.rallerel.oversea.play.download.FullScreenDownloadListFragment$11;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FullScreenDownloadListFragment$11.onSuccess}: runs its body,
 * {@code restoreViewState}, with the state the woven method packs, in order: the
 * FullScreenDownloadListFragment$11, the join point.
 */
public class OnSuccessClosure extends AroundClosure {
    public OnSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FullScreenDownloadListFragment$11.restoreViewState((FullScreenDownloadListFragment$11) st[0], (JoinPoint) st[1]);
        return null;
    }
}
