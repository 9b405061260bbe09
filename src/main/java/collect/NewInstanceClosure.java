package collect;

import android.os.Bundle;
import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MeCollectContentFragment.newInstance}: runs its body,
 * {@code createInstance}, with the state the woven method packs, in order: bundle, the join point.
 */
public class NewInstanceClosure extends JoinPointInvoker {
    public NewInstanceClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return MeCollectContentFragment.createInstance((Bundle) st[0], (JoinPoint) st[1]);
    }
}
