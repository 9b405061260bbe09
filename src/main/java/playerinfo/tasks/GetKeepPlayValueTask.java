package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Index 2 goes through b80.e_2.b, and the result passes through b80.e_2.k before it is returned.
 */
public class GetKeepPlayValueTask extends AroundClosure {
    public GetKeepPlayValueTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return b80.e_2.k(PlayerInfoViewModel.getKeepPlayValue_aroundBody38((PlayerInfoViewModel) state[0], (java.lang.String) state[1], b80.e_2.b(state[2]), (org.aspectj.lang.JoinPoint) state[3]));
    }
}
