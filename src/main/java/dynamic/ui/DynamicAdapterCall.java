/*
 * Replays an intercepted call into DynamicAdapter.runWithView using the inherited state array:
 * adapter, view, DSL bean, an ArgConverter-unwrapped value and the join point. The run argument is
 * unread and null is returned.
 */
package dynamic.ui;

import android.view.View;

import com.rallerel.oversea.channel.dynamic.common.DynamicAdapter;
import com.rallerel.oversea.channel.dynamic.data.ModuleData;

import aop.ArgConverter;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DynamicAdapterCall extends JoinPointInvoker {

    public DynamicAdapterCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DynamicAdapter.runWithView(
                ((DynamicAdapter) state[0]),
                (View) state[1],
                (ModuleData.DataBean.DSLBean) state[2],
                ArgConverter.unwrap(state[3]),
                (JoinPoint) state[4]
        );
        return null;
    }
}
