/*
 * Deferred call to MainMeAdapter.setData with arguments read from the inherited state array.
 */
package app.me;

import com.rallerel.oversea.me.adapter.MainMeAdapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class MainMeSetDataAdvice extends JoinPointInvoker {
    public MainMeSetDataAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are adapter, list and JoinPoint; the list is passed on as a raw, unchecked
        // List.
        MainMeAdapter.setData((MainMeAdapter) state[0], (List) state[1], (JoinPoint) state[2]);
        return null;
    }
}
