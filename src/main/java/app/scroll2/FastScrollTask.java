package app.scroll2;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.channel.dynamic.listener.scroll.FastScrollHelper;

public class FastScrollTask extends b80.a_2 {
    public FastScrollTask(Object[] args) {
        super(args);
    }
    
    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // The stored array holds the RecyclerView, the position and the JoinPoint, in that order.
        FastScrollHelper.scrollToPosition((RecyclerView) state[0], b80.e_2.l(state[1]), (org.aspectj.lang.JoinPoint) state[2]);
        // Always returns null.
        return null;
    }
}
