package missionbean;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ErlangPushMission.getProgress}: runs its body,
 * {@code getProgress_aroundBody0}, with the state the woven method packs, in order: the
 * ErlangPushMission, the join point.
 */
public class ProgressAction extends JoinPointInvoker {
    public ProgressAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(ErlangPushMission.getProgress_aroundBody0((ErlangPushMission) st[0], (JoinPoint) st[1]));
    }
}
