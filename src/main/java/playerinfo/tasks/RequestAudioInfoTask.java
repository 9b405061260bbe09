package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;

/**
 * Reads this.a, not args. Index 0 is the view model, 1 a string and 2 the JoinPoint. Returns null.
 */
public class RequestAudioInfoTask extends b80.a_2 {
    public RequestAudioInfoTask(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        PlayerInfoViewModel.requestAudioInfo_aroundBody12((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
