package missionbean;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.mission.bean.ErlangMissionEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangMissionEntity.getLikeAnimListByTaskId}: runs its body,
 * {@code getLikeAnimListByTaskId_aroundBody2}, with the state the woven method packs, in order:
 * the ErlangMissionEntity, taskId, the join point.
 */
public class LikeAnimListAction extends JoinPointInvoker {
    public LikeAnimListAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ErlangMissionEntity.getLikeAnimListByTaskId_aroundBody2((ErlangMissionEntity) st[0], (String) st[1], (JoinPoint) st[2]);
    }
}
