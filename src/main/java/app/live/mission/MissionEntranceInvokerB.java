/*
 * Replays ErlangMissionEntranceView.showCountDownTick, taking the view from state[0], a long from
 * state[1] and the JoinPoint from state[2].
 */
package app.live.mission;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.mission.widget.ErlangMissionEntranceView;

import org.aspectj.lang.JoinPoint;

public class MissionEntranceInvokerB extends JoinPointInvoker {

    public MissionEntranceInvokerB(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // state[1] is converted with ArgConverter.longValue instead of a cast; null is always
        // returned.
        ErlangMissionEntranceView.showCountDownTick((ErlangMissionEntranceView) state[0], ArgConverter.longValue(state[1]), (JoinPoint) state[2]);
        return null;
    }
}
