/*
 * Replays ErlangMissionEntranceView.showView, taking the view from state[0] and the JoinPoint from
 * state[1].
 */
package app.live.mission;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.mission.widget.ErlangMissionEntranceView;

import org.aspectj.lang.JoinPoint;

public class MissionEntranceInvokerM extends JoinPointInvoker {

    public MissionEntranceInvokerM(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Reads only state, not args; always returns null.
        ErlangMissionEntranceView.showView((ErlangMissionEntranceView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
