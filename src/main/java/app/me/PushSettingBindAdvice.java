/*
 * Deferred call to MePushSettingAdapter.bindViewHolder whose arguments are unpacked from the
 * inherited state array.
 */
package app.me;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.me.adapter.MePushSettingAdapter;

import org.aspectj.lang.JoinPoint;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class PushSettingBindAdvice extends JoinPointInvoker {
    public PushSettingBindAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are adapter, holder, position and JoinPoint, and the position is converted
        // back to int.
        MePushSettingAdapter.bindViewHolder((MePushSettingAdapter) state[0], (RecyclerView.ViewHolder) state[1], ArgConverter.toInt(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
