package app.livedetail;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.live.scene.detail.adapter.HotChatAdapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;

/**
 * Replays captured arguments into HotChatAdapter.setDataBody when run is called, then returns
 * null. The state slots are, in order, the adapter, a raw List and the JoinPoint.
 */
public class HotChatRefreshInvoker extends JoinPointInvoker {

    public HotChatRefreshInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        HotChatAdapter.setDataBody((HotChatAdapter) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }

}
