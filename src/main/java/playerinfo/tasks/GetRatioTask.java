package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;

/**
 * Reads the view model and the JoinPoint only. Returns the result unchanged.
 */
public class GetRatioTask extends b80.a_2 {
    public GetRatioTask(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        return PlayerInfoViewModel.getRatio_aroundBody50((PlayerInfoViewModel) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
