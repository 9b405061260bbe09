package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;

/**
 * Two strings come first, then index 3 goes through b80.e_2.b. The result passes through
 * b80.e_2.k.
 */
public class GetChangeValueTask extends b80.a_2 {
    public GetChangeValueTask(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        return b80.e_2.k(PlayerInfoViewModel.getChangeValue_aroundBody40((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (java.lang.String) state[2], b80.e_2.b(state[3]), (org.aspectj.lang.JoinPoint) state[4]));
    }
}
