/*
 * AroundClosure that calls getRatio_aroundBody50 with the view model at state index 0 and the
 * JoinPoint at 1, returning its result unchanged.
 */
package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;

public class GetRatioTask extends AroundClosure {
    public GetRatioTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return PlayerInfoViewModel.getRatio_aroundBody50((PlayerInfoViewModel) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
