package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Returns the call's result unchanged. this.state holds the view model, then the JoinPoint.
 */
public class GetPlayerInfoLiveDataTask extends AroundClosure {
    public GetPlayerInfoLiveDataTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return PlayerInfoViewModel.getPlayerInfoLiveData_aroundBody28((PlayerInfoViewModel) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
