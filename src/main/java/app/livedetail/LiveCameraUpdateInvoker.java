package app.livedetail;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.live.scene.detail.adapter.LiveCameraAdapter;

import org.aspectj.lang.JoinPoint;

/**
 * Replays captured arguments into LiveCameraAdapter.handleNameMarginBody, then returns null. The
 * state slots are the adapter, a boxed boolean, a ViewHelper, a String and the JoinPoint.
 */
public class LiveCameraUpdateInvoker extends JoinPointInvoker {

    public LiveCameraUpdateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The boolean in slot 1 must be unboxed with ArgConverter.booleanValue, because a plain
        // cast cannot turn an Object into a primitive.
        LiveCameraAdapter.handleNameMarginBody((LiveCameraAdapter) state[0], ArgConverter.booleanValue(state[1]), (ViewHelper) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }

}
