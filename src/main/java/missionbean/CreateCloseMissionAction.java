package missionbean;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangPushMission.createCloseMission}: runs its body,
 * {@code createCloseMission_aroundBody4}, with the state the woven method packs, in order:
 * missionId, the join point.
 */
public class CreateCloseMissionAction extends JoinPointInvoker {
    public CreateCloseMissionAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ErlangPushMission.createCloseMission_aroundBody4((String) st[0], (JoinPoint) st[1]);
    }
}
