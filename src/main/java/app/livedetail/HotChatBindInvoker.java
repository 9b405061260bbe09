package app.livedetail;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.live.scene.detail.adapter.HotChatAdapter;

import org.aspectj.lang.JoinPoint;

/**
 * Replays captured arguments into HotChatAdapter.isNotSingleBody and returns its boolean result
 * boxed. The state slots are the adapter, a ViewHelper, a boxed int, a boxed boolean and the
 * JoinPoint.
 */
public class HotChatBindInvoker extends JoinPointInvoker {

    public HotChatBindInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // ArgConverter.booleanObject boxes the primitive result, since run must return an Object.
        return ArgConverter.booleanObject(HotChatAdapter.isNotSingleBody((HotChatAdapter) state[0], (ViewHelper) state[1], ArgConverter.intValue(state[2]), ArgConverter.booleanValue(state[3]), (JoinPoint) state[4]));
    }

}
