/*
 * Replays a captured call to the static PlayerInfoAdapter.getChildViewType and hands back its
 * result.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import model.CategoryWrapBean;

public class GetChildViewTypeInvoker extends JoinPointInvoker {

    public GetChildViewTypeInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) {
        // The value is wrapped by ArgConverter.box so it can be returned as the Object that invoke
        // must yield.
        return ArgConverter.box(PlayerInfoAdapter.getChildViewType((PlayerInfoAdapter) this.state[0],(CategoryWrapBean) this.state[1],(JoinPoint) this.state[2]));
    }
}
