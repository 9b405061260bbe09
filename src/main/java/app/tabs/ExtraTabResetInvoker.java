/*
 * Replays captured arguments into ExtraTabViewFragment.hideExtraTitle, and returns null. The state
 * slots are the fragment and then the JoinPoint.
 */
package app.tabs;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.main.fragment.ExtraTabViewFragment;

import org.aspectj.lang.JoinPoint;

public class ExtraTabResetInvoker extends JoinPointInvoker {

    public ExtraTabResetInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ExtraTabViewFragment.hideExtraTitle((ExtraTabViewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }

}
