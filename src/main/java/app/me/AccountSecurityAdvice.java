/*
 * Deferred call to AccountSecurityAdapter.bindViewHolder whose arguments are read from the
 * inherited state array in a fixed order.
 */
package app.me;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.me.adapter.AccountSecurityAdapter;

import org.aspectj.lang.JoinPoint;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class AccountSecurityAdvice extends JoinPointInvoker {
    public AccountSecurityAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are adapter, holder, position and JoinPoint, and the position is converted
        // back to int with ArgConverter.
        AccountSecurityAdapter.bindViewHolder((AccountSecurityAdapter) state[0], (RecyclerView.ViewHolder) state[1], ArgConverter.toInt(state[2]), (JoinPoint) state[3]);
        // The call is void, so run has nothing to return.
        return null;
    }
}
