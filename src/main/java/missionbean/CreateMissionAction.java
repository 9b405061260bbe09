package missionbean;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;
import com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangPushMission.createMission}: runs its body,
 * {@code createMission_aroundBody2}, with the state the woven method packs, in order: msg, liveId,
 * cameraId, the join point.
 */
public class CreateMissionAction extends JoinPointInvoker {
    public CreateMissionAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ErlangPushMission.createMission_aroundBody2((ErlangLiveChatDataEntity) st[0], (String) st[1], (String) st[2], (JoinPoint) st[3]);
    }
}
