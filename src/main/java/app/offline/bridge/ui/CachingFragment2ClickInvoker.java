package app.offline.bridge.ui;

import android.view.View;
import com.rallerel.oversea.offline.ui.DownloadCachingFragment$2;
import org.aspectj.lang.JoinPoint;
import runtime.AdviceBase;

/**
 * Around closure of {@code DownloadCachingFragment$2.onClick}: runs its body, {@code onClickBody},
 * with the state the woven method packs, in order: the DownloadCachingFragment$2, paramView, the
 * join point.
 */
public class CachingFragment2ClickInvoker extends AdviceBase {
    public CachingFragment2ClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloadCachingFragment$2.onClickBody((DownloadCachingFragment$2) st[0], (View) st[1], (JoinPoint) st[2]);
        return null;
    }
}
