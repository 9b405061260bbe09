package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;

/**
 * Returns the call's result unchanged. this.a holds the view model, then the JoinPoint.
 */
public class GetPlayerInfoLiveDataTask extends b80.a_2 {
    public GetPlayerInfoLiveDataTask(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        return PlayerInfoViewModel.getPlayerInfoLiveData_aroundBody28((PlayerInfoViewModel) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
