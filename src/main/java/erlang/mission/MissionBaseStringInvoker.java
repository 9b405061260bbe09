/*
 * Forwards a join point to ErlangMissionBaseH5Fragment.reLoadUrlAroundBody with the fragment, a
 * String and the JoinPoint from args slots 0 to 2.
 */
package erlang.mission;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.mission.ErlangMissionBaseH5Fragment;

import org.aspectj.lang.JoinPoint;

public class MissionBaseStringInvoker extends JoinPointInvoker {
    public MissionBaseStringInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] arguments = this.args;
        ErlangMissionBaseH5Fragment.reLoadUrlAroundBody((ErlangMissionBaseH5Fragment) arguments[0], (String) arguments[1], (JoinPoint) arguments[2]);
        // Returns null because the forwarded call is void.
        return null;
    }
}
