package missionbean;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.live.erlang.mission.bean.ErlangMissionEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ErlangMissionEntity.getLikeIconByTaskId}: runs its body,
 * {@code getLikeIconByTaskId_aroundBody0}, with the state the woven method packs, in order: the
 * ErlangMissionEntity, taskId, the join point.
 */
public class LikeIconAction extends JoinPointInvoker {
    public LikeIconAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return ErlangMissionEntity.getLikeIconByTaskId_aroundBody0((ErlangMissionEntity) st[0], (String) st[1], (JoinPoint) st[2]);
    }
}
