package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Reads this.state, not args. Index 0 is the view model, 1 to 3 are strings and 4 the JoinPoint.
 * Returns null.
 */
public class PraiseTask extends AroundClosure {
    public PraiseTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PlayerInfoViewModel.praise_aroundBody14((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (java.lang.String) state[2], (java.lang.String) state[3], (org.aspectj.lang.JoinPoint) state[4]);
        return null;
    }
}
