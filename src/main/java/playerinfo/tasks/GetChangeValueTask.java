package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Two strings come first, then index 3 goes through b80.e_2.b. The result passes through
 * b80.e_2.k.
 */
public class GetChangeValueTask extends AroundClosure {
    public GetChangeValueTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return b80.e_2.k(PlayerInfoViewModel.getChangeValue_aroundBody40((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (java.lang.String) state[2], b80.e_2.b(state[3]), (org.aspectj.lang.JoinPoint) state[4]));
    }
}
