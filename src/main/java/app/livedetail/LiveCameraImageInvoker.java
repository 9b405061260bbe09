package app.livedetail;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.live.scene.detail.adapter.LiveCameraAdapter;

import org.aspectj.lang.JoinPoint;

/**
 * Replays captured arguments into LiveCameraAdapter.setImageUrlBody, then returns null. The state
 * slots are the adapter, an MgFrescoImageView, a String, a boxed int and the JoinPoint.
 */
public class LiveCameraImageInvoker extends JoinPointInvoker {

    public LiveCameraImageInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Casting a null String slot succeeds, so a null URL reaches setImageUrlBody as null.
        LiveCameraAdapter.setImageUrlBody((LiveCameraAdapter) state[0], (MgFrescoImageView) state[1], (String) state[2], ArgConverter.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }

}
