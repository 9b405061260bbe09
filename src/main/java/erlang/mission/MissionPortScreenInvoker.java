/*
 * Forwards a join point to ErlangMissionPortH5Fragment.renderFoldAroundBody with the fragment, a
 * ScreenState and the JoinPoint from args slots 0 to 2.
 */
package erlang.mission;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.mission.ErlangMissionPortH5Fragment;
import com.cyvenor.erlang.widget.orientation.ScreenState;

import org.aspectj.lang.JoinPoint;

public class MissionPortScreenInvoker extends JoinPointInvoker {
    public MissionPortScreenInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] arguments = this.args;
        ErlangMissionPortH5Fragment.renderFoldAroundBody((ErlangMissionPortH5Fragment) arguments[0], (ScreenState) arguments[1], (JoinPoint) arguments[2]);
        // Returns null since the forwarded call is void.
        return null;
    }
}
