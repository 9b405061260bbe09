package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Reads this.state, not args. Index 0 is the view model, 1 a string and 2 the JoinPoint. Returns null.
 */
public class RequestClipFloatVideoTask extends AroundClosure {
    public RequestClipFloatVideoTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerInfoViewModel.requestClipFloatVideo_aroundBody4((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
