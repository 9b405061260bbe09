package app.tabs;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.main.fragment.ExtraTabData;
import com.rallerel.oversea.main.fragment.ExtraTabViewFragment;

import org.aspectj.lang.JoinPoint;

/**
 * Replays captured arguments into ExtraTabViewFragment.applyTabContent, and returns null. The
 * state slots are the fragment, two ExtraTabData values and the JoinPoint.
 */
public class ExtraTabShowInvoker extends JoinPointInvoker {

    public ExtraTabShowInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The two ExtraTabData slots have the same type, so swapping them in the state array would
        // not raise a cast error.
        ExtraTabViewFragment.applyTabContent((ExtraTabViewFragment) state[0], (ExtraTabData) state[1], (ExtraTabData) state[2], (JoinPoint) state[3]);
        return null;
    }

}
