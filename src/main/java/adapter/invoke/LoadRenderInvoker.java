/*
 * Replays a captured call to the static PlayerInfoAdapter.loadRender, rebuilding its five
 * arguments from the inherited state array.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;

import app.details.binding.BindableViewHolder;
import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import model.CategoryWrapBean;

public class LoadRenderInvoker extends JoinPointInvoker {

    public LoadRenderInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) throws Throwable {
        // The order is adapter, bindable view holder, category wrapper, an int unboxed by
        // ArgConverter, then the join point. The result is discarded and null is returned.
        PlayerInfoAdapter.loadRender((PlayerInfoAdapter) this.state[0],(BindableViewHolder) this.state[1],(CategoryWrapBean) this.state[2],ArgConverter.unboxInt(this.state[3]),(JoinPoint) this.state[4]);
        return null;
    }
}
