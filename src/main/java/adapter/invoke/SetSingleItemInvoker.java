/*
 * Replays a captured call to the static PlayerInfoAdapter.setSingleItem for the category wrapper
 * held in the inherited state array.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import model.CategoryWrapBean;

public class SetSingleItemInvoker extends JoinPointInvoker {

    public SetSingleItemInvoker(Object [] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
       // The order is adapter, item, then join point, and null is returned.
       PlayerInfoAdapter.setSingleItem((PlayerInfoAdapter) this.state[0],(CategoryWrapBean) this.state[1],(JoinPoint) this.state[2]);
       return null;
    }
}
