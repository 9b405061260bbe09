package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;

/**
 * Reads this.a, not args. Index 0 is the view model, 1 a string and 2 the JoinPoint. Returns null.
 */
public class RequestVipTask extends b80.a_2 {
    public RequestVipTask(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) throws Throwable {
        Object[] state = this.a;
        PlayerInfoViewModel.requestVip_aroundBody10((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
