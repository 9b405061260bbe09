package playerinfo.tasks;

import com.rallerel.oversea.play.vod.details.viewmodel.PlayerInfoViewModel;

/**
 * Calls getNetWork4Vip_aroundBody48, spelled with a capital W, and returns its result unchanged.
 */
public class GetNetwork4VipTask extends b80.a_2 {
    public GetNetwork4VipTask(Object[] args) {
        super(args);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        return PlayerInfoViewModel.getNetWork4Vip_aroundBody48((PlayerInfoViewModel) state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
