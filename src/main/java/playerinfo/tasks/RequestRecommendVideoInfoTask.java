package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Strings sit at 1 to 3, index 4 goes through Conversions.intValue and the JoinPoint is at 5. Returns null
 * after the call.
 */
public class RequestRecommendVideoInfoTask extends AroundClosure {
    public RequestRecommendVideoInfoTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PlayerInfoViewModel.requestRecommendVideoInfo_aroundBody6((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (java.lang.String) state[2], (java.lang.String) state[3], Conversions.intValue(state[4]), (org.aspectj.lang.JoinPoint) state[5]);
        return null;
    }
}
