/*
 * Replays a captured call to the static PlayerInfoAdapter.postSetFocus from the inherited state
 * array.
 */
package adapter.invoke;

import com.rallerel.oversea.play.vod.details.ui.adapter.PlayerInfoAdapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PostSetFocusInvoker extends JoinPointInvoker {

    public PostSetFocusInvoker(Object [] args) {
        super(args);
    }

    @Override

    public Object invoke(Object[] args) {
        // Slots 1 and 3 are unboxed to int through ArgConverter, slot 2 is a String and slot 4 is
        // the join point; null is returned.
        PlayerInfoAdapter.postSetFocus((PlayerInfoAdapter) this.state[0],ArgConverter.unboxInt(this.state[1]),(String) this.state[2],ArgConverter.unboxInt(this.state[3]),(JoinPoint) this.state[4]);
        return null;
    }
}
