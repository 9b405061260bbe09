package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;

/**
 * Only the view model and the JoinPoint are read. The result is returned unchanged.
 */
public class BuildVipParamsTask extends b80.a_2 {
    public BuildVipParamsTask(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        return PlayerInfoViewModel.buildVipParams_aroundBody46((PlayerInfoViewModel) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
