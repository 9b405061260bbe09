/*
 * AroundClosure whose run reads the stored state array, not its args: view model at 0, strings at
 * 1 to 3, JoinPoint at 4. It returns buildCommonParams_aroundBody44's result as is.
 */
package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;

public class BuildCommonParamsTask extends AroundClosure {
    public BuildCommonParamsTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return PlayerInfoViewModel.buildCommonParams_aroundBody44((PlayerInfoViewModel) state[0], (java.lang.String) state[1], (java.lang.String) state[2], (java.lang.String) state[3], (org.aspectj.lang.JoinPoint) state[4]);
    }
}
