/*
 * AroundClosure that reads the view model, an Android Context and the JoinPoint from state indexes
 * 0 to 2, passes them to getNetworkOperatorName_aroundBody52 and returns that result; run ignores
 * its own args.
 */
package playerinfo.tasks;

import android.content.Context;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;

public class GetNetworkOperatorNameTask extends AroundClosure {
    public GetNetworkOperatorNameTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return PlayerInfoViewModel.getNetworkOperatorName_aroundBody52((PlayerInfoViewModel) state[0], (Context) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    }
}
