package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Indexes 4 to 6 each go through b80.e_2.l, then the JoinPoint sits at 7. Returns null.
 */
public class RequestCommonVideoInfoTask extends AroundClosure {
    public RequestCommonVideoInfoTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PlayerInfoViewModel.requestCommonVideoInfo_aroundBody2((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (java.lang.String) state[2], (java.lang.String) state[3], b80.e_2.l(state[4]), b80.e_2.l(state[5]), b80.e_2.l(state[6]), (org.aspectj.lang.JoinPoint) state[7]);
        return null;
    }
}
