package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Index 4 is passed through Conversions.intValue before the call, and index 5 is the JoinPoint. Returns null.
 */
public class FindCollectionUnLoginTask extends AroundClosure {
    public FindCollectionUnLoginTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PlayerInfoViewModel.findCollectionUnLogin_aroundBody18((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (java.lang.String) state[2], (java.lang.String) state[3], Conversions.intValue(state[4]), (org.aspectj.lang.JoinPoint) state[5]);
        return null;
    }
}
