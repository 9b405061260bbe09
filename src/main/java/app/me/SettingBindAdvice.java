/*
 * Deferred call to MeSettingAdapter.bindViewHolder with its arguments read from the inherited
 * state array.
 */
package app.me;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.me.adapter.MeSettingAdapter;

import org.aspectj.lang.JoinPoint;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

public class SettingBindAdvice extends JoinPointInvoker {
    public SettingBindAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slot order must stay adapter, holder, position, JoinPoint, or the casts fail.
        MeSettingAdapter.bindViewHolder((MeSettingAdapter) state[0], (RecyclerView.ViewHolder) state[1], ArgConverter.toInt(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
