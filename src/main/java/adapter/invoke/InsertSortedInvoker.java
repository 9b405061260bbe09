/*
 * Replays a captured call to the static PlayerInfoAdapter.insertSorted for one category wrapper
 * taken from the inherited state array.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import model.CategoryWrapBean;

public class InsertSortedInvoker extends JoinPointInvoker {

    public InsertSortedInvoker(Object [] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 0 is the adapter, slot 1 the item to insert and slot 2 the join point; null is
        // returned.
        PlayerInfoAdapter.insertSorted((PlayerInfoAdapter) this.state[0],(CategoryWrapBean) this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
