package app.collect.ui;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.ui.MeCollectContentFragment;

import org.aspectj.lang.JoinPoint;

public class CollectRemoveInvoker extends JoinPointInvoker {
    public CollectRemoveInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        // Runs setEditingBody with the captured state in order: fragment, boolean argument,
        // then join point.
        MeCollectContentFragment.setEditingBody((MeCollectContentFragment)this.state[0],
                ArgConverter.toBoolean(this.state[1]),
                (JoinPoint)this.state[2]);
        return null;
    }
}
