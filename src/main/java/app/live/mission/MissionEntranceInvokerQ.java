/*
 * Replays ErlangMissionEntranceView.applyMissionData across four state slots: the view, the
 * ErlangPushMission, a boolean and the JoinPoint, in that order.
 */
package app.live.mission;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission;
import com.rallerel.oversea.live.erlang.mission.widget.ErlangMissionEntranceView;

import org.aspectj.lang.JoinPoint;

public class MissionEntranceInvokerQ extends JoinPointInvoker {

    public MissionEntranceInvokerQ(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The third slot is converted by ArgConverter.booleanValue, not cast; args is ignored and
        // null is returned.
        ErlangMissionEntranceView.applyMissionData((ErlangMissionEntranceView) state[0], (ErlangPushMission) state[1], ArgConverter.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
