/*
 * Replays ErlangMissionEntranceView.setupViews, taking the view from state[0], an Android Context
 * from state[1] and the JoinPoint from state[2].
 */
package app.live.mission;

import android.content.Context;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.mission.widget.ErlangMissionEntranceView;

import org.aspectj.lang.JoinPoint;

public class MissionEntranceInvokerF extends JoinPointInvoker {

    public MissionEntranceInvokerF(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Only state is read, never args; invoke returns null.
        ErlangMissionEntranceView.setupViews((ErlangMissionEntranceView) state[0], (Context) state[1], (JoinPoint) state[2]);
        return null;
    }
}
