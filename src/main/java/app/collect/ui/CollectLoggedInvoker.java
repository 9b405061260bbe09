/*
 * Wraps one call to MeCollectContentFragment.resetLoggedBody as a JoinPointInvoker. The
 * constructor passes its array to the superclass, and run reads the inherited state array by slot
 * position, not its own parameter. A wrong type in any slot fails with ClassCastException when run
 * executes, not at construction.
 */
package app.collect.ui;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.bean.CollectListForLoggedEntity;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class CollectLoggedInvoker extends JoinPointInvoker {
    public CollectLoggedInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Runs resetLoggedBody with the captured state: fragment, boolean, logged entity,
        // join point. Always returns null.
        MeCollectContentFragment.resetLoggedBody((MeCollectContentFragment)this.state[0],
                ArgConverter.toBoolean(this.state[1]),
                (CollectListForLoggedEntity)this.state[2],
                (JoinPoint)this.state[3]);
        return null;
    }
}
