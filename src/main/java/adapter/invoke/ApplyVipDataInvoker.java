/*
 * Replays a captured call to the static PlayerInfoAdapter.applyVipData, casting the inherited
 * state array's entries back to typed arguments.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;
import com.rallerel.oversea.play.vod.entity.VipEntity;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import model.CategoryWrapBean;

public class ApplyVipDataInvoker extends JoinPointInvoker {

    public ApplyVipDataInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) {
        // The order is adapter, category wrapper, VipEntity and join point; the invoke parameter
        // itself is not read.
        PlayerInfoAdapter.applyVipData((PlayerInfoAdapter) this.state[0],(CategoryWrapBean) this.state[1],(VipEntity) this.state[2],(JoinPoint) this.state[3]);
        return null;
    }
}
