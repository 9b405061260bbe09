package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Index 2 goes through Conversions.booleanValue, and the result passes through Conversions.intObject before it is returned.
 */
public class GetKeepPlayValueTask extends AroundClosure {
    public GetKeepPlayValueTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.intObject(PlayerInfoViewModel.getKeepPlayValue_aroundBody38((PlayerInfoViewModel) state[0], (java.lang.String) state[1], Conversions.booleanValue(state[2]), (org.aspectj.lang.JoinPoint) state[3]));
    }
}
