package app.tabs;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.main.fragment.ExtraTabViewFragment;

import org.aspectj.lang.JoinPoint;

/**
 * Replays captured arguments into ExtraTabViewFragment.showExtraTitle, and returns null. The state
 * slots are the fragment, a String and the JoinPoint.
 */
public class ExtraTabTitleInvoker extends JoinPointInvoker {

    public ExtraTabTitleInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ExtraTabViewFragment.showExtraTitle((ExtraTabViewFragment) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }

}
