/*
 * run calls isLayoutRtl with the layout and the join point from state and boxes the boolean
 * through ArgConverter, because run must return an Object.
 */
package app.erlang.like;

import com.rallerel.oversea.live.erlang.widget.like.ErlangLikeLayout;

import org.aspectj.lang.JoinPoint;

import app.aspect.ArgConverter;
import app.aspect.JoinPointInvoker;

public class LikeLayoutValueCall extends JoinPointInvoker {


    public LikeLayoutValueCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] p) {
        return ArgConverter.booleanObject(ErlangLikeLayout.isLayoutRtl((ErlangLikeLayout) state[0],(JoinPoint) state[1]));
    }
}
