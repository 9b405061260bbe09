/*
 * Replays ErlangMissionEntranceView.applyNoJoinStatus, taking the view, the ErlangPushMission and
 * the JoinPoint from state slots 0, 1 and 2.
 */
package app.live.mission;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission;
import com.rallerel.oversea.live.erlang.mission.widget.ErlangMissionEntranceView;

import org.aspectj.lang.JoinPoint;

public class MissionEntranceInvokerH extends JoinPointInvoker {

    public MissionEntranceInvokerH(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The args parameter is unused here, and invoke always hands back null.
        ErlangMissionEntranceView.applyNoJoinStatus((ErlangMissionEntranceView) state[0], (ErlangPushMission) state[1], (JoinPoint) state[2]);
        return null;
    }
}
