package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;

/**
 * Returns the result unchanged. this.a holds the view model, then the JoinPoint.
 */
public class GetVipLiveDataTask extends b80.a_2 {
    public GetVipLiveDataTask(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        return PlayerInfoViewModel.getVipLiveData_aroundBody34((PlayerInfoViewModel) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
