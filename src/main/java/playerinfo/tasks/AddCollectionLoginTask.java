package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;

/**
 * Reads this.a, not args. Index 0 is the view model, 1 to 3 are strings and 4 the JoinPoint.
 * Returns null.
 */
public class AddCollectionLoginTask extends b80.a_2 {
    public AddCollectionLoginTask(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        PlayerInfoViewModel.addCollectionLogin_aroundBody20((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (java.lang.String) state[2], (java.lang.String) state[3], (org.aspectj.lang.JoinPoint) state[4]);
        return null;
    }
}
