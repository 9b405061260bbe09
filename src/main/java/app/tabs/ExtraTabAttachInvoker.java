/*
 * Replays captured arguments into ExtraTabViewFragment.addWebFragment, and returns null. The state
 * slots are the fragment, a FragmentManager, an ExtraTabData and the JoinPoint. run declares
 * Throwable, so failures pass through unchanged.
 */
package app.tabs;

import androidx.fragment.app.FragmentManager;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.main.fragment.ExtraTabData;
import com.rallerel.oversea.main.fragment.ExtraTabViewFragment;

import org.aspectj.lang.JoinPoint;

public class ExtraTabAttachInvoker extends JoinPointInvoker {

    public ExtraTabAttachInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ExtraTabViewFragment.addWebFragment((ExtraTabViewFragment) state[0], (FragmentManager) state[1], (ExtraTabData) state[2], (JoinPoint) state[3]);
        return null;
    }

}
