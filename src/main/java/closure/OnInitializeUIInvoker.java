package closure;

import android.os.Bundle;
import android.view.View;
import aspect.JoinPointInvoker;
import com.rallerel.oversea.play.velvivex.videoplay.widget.HalfToFullWebViewFragment;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code HalfToFullWebViewFragment.onInitializeUI}: runs its body,
 * {@code setupFullscreenView}, with the state the woven method packs, in order: the
 * HalfToFullWebViewFragment, view, savedInstanceState, the join point.
 */
public class OnInitializeUIInvoker extends JoinPointInvoker {
    public OnInitializeUIInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        HalfToFullWebViewFragment.setupFullscreenView((HalfToFullWebViewFragment) st[0], (View) st[1], (Bundle) st[2], (JoinPoint) st[3]);
        return null;
    }
}
