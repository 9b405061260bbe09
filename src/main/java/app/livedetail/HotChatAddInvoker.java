/*
 * Replays captured arguments into HotChatAdapter.setUIBody when run is called. The state slots
 * are, in order, the adapter, a ViewHelper, a boxed int, a LiveChatDataEntity, a raw List and the
 * JoinPoint. run declares Throwable, so whatever setUIBody throws reaches the caller unchanged.
 */
package app.livedetail;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;
import com.rallerel.oversea.live.scene.detail.adapter.HotChatAdapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class HotChatAddInvoker extends JoinPointInvoker {

    public HotChatAddInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Each slot is cast by position, so a wrongly ordered state array fails here with a
        // ClassCastException.
        HotChatAdapter.setUIBody((HotChatAdapter) state[0], (ViewHelper) state[1], ArgConverter.intValue(state[2]), (LiveChatDataEntity) state[3], (List) state[4], (JoinPoint) state[5]);
        return null;
    }

}
