package app.tabs;

import androidx.fragment.app.FragmentManager;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.main.fragment.ExtraTabData;
import com.rallerel.oversea.main.fragment.ExtraTabViewFragment;

import org.aspectj.lang.JoinPoint;

/**
 * Replays captured arguments into ExtraTabViewFragment.addDynamicChannelFragment, and returns
 * null. The state slots have the same layout as in ExtraTabAttachInvoker: the fragment, a
 * FragmentManager, an ExtraTabData and the JoinPoint, and errors propagate as Throwable.
 */
public class ExtraTabSwitchInvoker extends JoinPointInvoker {

    public ExtraTabSwitchInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ExtraTabViewFragment.addDynamicChannelFragment((ExtraTabViewFragment) state[0], (FragmentManager) state[1], (ExtraTabData) state[2], (JoinPoint) state[3]);
        return null;
    }

}
