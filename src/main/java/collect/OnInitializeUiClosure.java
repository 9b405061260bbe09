package collect;

import android.os.Bundle;
import android.view.View;
import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MeCollectContentFragment.onInitializeUI}: runs its body,
 * {@code onInitializeUIBody}, with the state the woven method packs, in order: the
 * MeCollectContentFragment, contentView, savedInstanceState, the join point.
 */
public class OnInitializeUiClosure extends JoinPointInvoker {
    public OnInitializeUiClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MeCollectContentFragment.onInitializeUIBody((MeCollectContentFragment) st[0], (View) st[1], (Bundle) st[2], (JoinPoint) st[3]);
        return null;
    }
}
