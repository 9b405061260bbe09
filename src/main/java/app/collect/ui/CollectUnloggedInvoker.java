/*
 * Mirrors the logged-in invoker but targets resetUnLoggedBody, so slot 2 of the state array must
 * hold a CollectListForUnLoggedEntity. Slot 1 goes through ArgConverter.toBoolean, and the objects
 * parameter passed to run is not read.
 */
package app.collect.ui;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.bean.CollectListForUnLoggedEntity;
import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class CollectUnloggedInvoker extends JoinPointInvoker {
    public CollectUnloggedInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Runs resetUnLoggedBody with the captured state: fragment, boolean, unlogged
        // entity, join point. Always returns null.
        MeCollectContentFragment.resetUnLoggedBody((MeCollectContentFragment)this.state[0],
                ArgConverter.toBoolean(this.state[1]),
                (CollectListForUnLoggedEntity)this.state[2], (JoinPoint)this.state[3]);
        return null;
    }
}
