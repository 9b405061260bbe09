/*
 * Replays ErlangMissionEntranceView.showTimeEnd, taking the view from state[0] and the JoinPoint
 * from state[1].
 */
package app.live.mission;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.mission.widget.ErlangMissionEntranceView;

import org.aspectj.lang.JoinPoint;

public class MissionEntranceInvokerC extends JoinPointInvoker {

    public MissionEntranceInvokerC(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The args parameter is not read; invoke returns null in every case.
        ErlangMissionEntranceView.showTimeEnd((ErlangMissionEntranceView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
