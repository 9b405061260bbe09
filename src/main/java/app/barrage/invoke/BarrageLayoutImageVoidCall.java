/*
 * Holds a deferred call to ErlangLiveBarrageInputLayout.updateTBStateInternal, replaying it from
 * five captured state slots.
 */
package app.barrage.invoke;

import com.rallerel.oversea.live.erlang.barrage.ErlangLiveBarrageInputLayout;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangCyveRaConfigBean;

import org.aspectj.lang.JoinPoint;

public class BarrageLayoutImageVoidCall extends aspect.JoinPointInvoker {
    public BarrageLayoutImageVoidCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = super.state;
        // Slots are layout at 0, a boolean at 1, an int at 2, a ListImage at 3 and the JoinPoint
        // at 4; a null ListImage passes the cast unchanged.
        ErlangLiveBarrageInputLayout.updateTBStateInternal((ErlangLiveBarrageInputLayout)state[0], aspect.ArgConverter.unboxBoolean(state[1]), aspect.ArgConverter.unboxInt(state[2]), (ErlangCyveRaConfigBean.DataBean.ListImage)state[3], (JoinPoint)state[4]);
        return null;
    }
}
