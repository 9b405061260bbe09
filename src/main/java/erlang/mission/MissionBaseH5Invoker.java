/*
 * Forwards a join point to ErlangMissionBaseH5Fragment.onInitializeUIAroundBody, taking all four
 * arguments from the inherited args array.
 */
package erlang.mission;

import android.os.Bundle;
import android.view.View;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.live.erlang.mission.ErlangMissionBaseH5Fragment;

import org.aspectj.lang.JoinPoint;

/**
 * Forwards to onInitializeUIAroundBody with args ordered fragment, View, Bundle, JoinPoint. It always returns null.
 */
public class MissionBaseH5Invoker extends JoinPointInvoker {
    public MissionBaseH5Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] arguments = this.args;
        // The cast order must match the slot order the args array was built with; a mismatch
        // throws ClassCastException.
        ErlangMissionBaseH5Fragment.onInitializeUIAroundBody((ErlangMissionBaseH5Fragment) arguments[0], (View) arguments[1], (Bundle) arguments[2], (JoinPoint) arguments[3]);
        return null;
    }
}
