package app.livedetail;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import com.rallerel.oversea.live.scene.detail.adapter.HotChatAdapter;

import org.aspectj.lang.JoinPoint;

/**
 * Replays captured arguments into HotChatAdapter.getItemViewTypeBody and returns the int view
 * type, boxed. The state slots are the adapter, a boxed int and the JoinPoint.
 */
public class HotChatLoadInvoker extends JoinPointInvoker {

    public HotChatLoadInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The position comes in as a boxed int and the result goes back out boxed through
        // ArgConverter.intObject.
        return ArgConverter.intObject(HotChatAdapter.getItemViewTypeBody((HotChatAdapter) state[0], ArgConverter.intValue(state[1]), (JoinPoint) state[2]));
    }

}
