package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Returns the result unchanged. this.state holds the view model, then the JoinPoint.
 */
public class GetVipLiveDataTask extends AroundClosure {
    public GetVipLiveDataTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return PlayerInfoViewModel.getVipLiveData_aroundBody34((PlayerInfoViewModel) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
