/*
 * Replays ErlangMissionEntranceView.formatSeconds, taking the view from state[0], a long from
 * state[1] and the JoinPoint from state[2].
 */
package app.live.mission;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.mission.widget.ErlangMissionEntranceView;

import org.aspectj.lang.JoinPoint;

public class MissionEntranceInvokerP extends JoinPointInvoker {

    public MissionEntranceInvokerP(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Unlike its siblings, invoke returns the target's result; state[1] goes through
        // ArgConverter.longValue.
        return ErlangMissionEntranceView.formatSeconds((ErlangMissionEntranceView) state[0], ArgConverter.longValue(state[1]), (JoinPoint) state[2]);
    }
}
