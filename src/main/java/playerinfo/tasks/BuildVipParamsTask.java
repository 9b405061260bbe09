/*
 * AroundClosure that reads a two-entry state array, view model then JoinPoint, and returns
 * buildVipParams_aroundBody46's result; run does not read its own args.
 */
package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;

public class BuildVipParamsTask extends AroundClosure {
    public BuildVipParamsTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return PlayerInfoViewModel.buildVipParams_aroundBody46((PlayerInfoViewModel) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
