package app.offline.bridge.ui;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.offline.ui.DownloadCachingFragment$1;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloadCachingFragment$1.onItemClick}: runs its body,
 * {@code onItemClickBody}, with the state the woven method packs, in order: the
 * DownloadCachingFragment$1, paramView, position, the join point.
 */
public class CachingFragment1ClickInvoker extends AroundClosure {
    public CachingFragment1ClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloadCachingFragment$1.onItemClickBody((DownloadCachingFragment$1) st[0], (View) st[1], Conversions.intValue(st[2]), (JoinPoint) st[3]);
        return null;
    }
}
