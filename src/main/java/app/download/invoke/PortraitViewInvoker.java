package app.download.invoke;

import android.os.Bundle;
import android.view.View;
import aop.JoinPointInvoker;
import com.rallerel.oversea.play.download.PortraitDownloadListFragment;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PortraitDownloadListFragment.onInitializeUI}: runs its body,
 * {@code onInitializeUIAdvice}, with the state the woven method packs, in order: the
 * PortraitDownloadListFragment, contentView, savedInstanceState, the join point.
 */
public class PortraitViewInvoker extends JoinPointInvoker {
    public PortraitViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        PortraitDownloadListFragment.onInitializeUIAdvice((PortraitDownloadListFragment) st[0], (View) st[1], (Bundle) st[2], (JoinPoint) st[3]);
        return null;
    }
}
