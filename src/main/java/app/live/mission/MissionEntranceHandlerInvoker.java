/*
 * Forwards a join point to ErlangMissionEntranceView.InnerHandler.routeMessage, taking the
 * handler, Message and JoinPoint from the inherited state array in that order.
 */
package app.live.mission;

import android.os.Message;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.mission.widget.ErlangMissionEntranceView;

import org.aspectj.lang.JoinPoint;

public class MissionEntranceHandlerInvoker extends JoinPointInvoker {

    public MissionEntranceHandlerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // The args parameter is ignored; a wrongly typed state element fails here with
        // ClassCastException.
        ErlangMissionEntranceView.InnerHandler.routeMessage(
                (ErlangMissionEntranceView.InnerHandler) state[0], (Message) state[1], (JoinPoint) state[2]);
        return null;
    }
}
