/*
 * Replays a captured call to the static PlayerInfoAdapter.applyDynamicInfo, casting five
 * positional entries of the inherited state array back to their parameter types.
 */
package adapter.invoke;

import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;
import com.rallerel.oversea.play.vod.entity.DynamicInfoEntity;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import model.CategoryWrapBean;

public class ApplyDynamicInfoInvoker extends JoinPointInvoker {

    public ApplyDynamicInfoInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) throws Throwable {
        // The slots are adapter, category wrapper, dynamic-info data bean, video info and join
        // point. A wrong type throws ClassCastException, and a shorter array throws
        // ArrayIndexOutOfBoundsException.
        PlayerInfoAdapter.applyDynamicInfo((PlayerInfoAdapter) this.state[0],(CategoryWrapBean) this.state[1],(DynamicInfoEntity.DataBean) this.state[2],(PlayerInfoEntity.VideoInfo) this.state[3],(JoinPoint) this.state[4]);
        return null;
    }
}
