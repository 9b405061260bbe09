package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;

/**
 * Returns the call's result unchanged. this.a holds the view model, then the JoinPoint.
 */
public class GetNormalVideoLiveDataTask extends b80.a_2 {
    public GetNormalVideoLiveDataTask(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        return PlayerInfoViewModel.getNormalVideoLiveData_aroundBody32((PlayerInfoViewModel) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
