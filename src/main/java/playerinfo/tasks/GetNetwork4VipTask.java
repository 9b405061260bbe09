/*
 * AroundClosure that calls getNetWork4Vip_aroundBody48 with the view model and JoinPoint from
 * state indexes 0 and 1 and returns its result unchanged.
 */
package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;
import org.aspectj.runtime.internal.AroundClosure;

public class GetNetwork4VipTask extends AroundClosure {
    public GetNetwork4VipTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return PlayerInfoViewModel.getNetWork4Vip_aroundBody48((PlayerInfoViewModel) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
