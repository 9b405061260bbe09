package app.erlang.like;

import com.rallerel.oversea.live.erlang.widget.like.ErlangLikeLayout;

import org.aspectj.lang.JoinPoint;

import java.util.List;

import org.aspectj.runtime.internal.Conversions;
import app.aspect.JoinPointInvoker;

public class LikeLayoutListCall extends JoinPointInvoker {


    public LikeLayoutListCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] p) throws Throwable {
        // state[2] holds the boxed boolean argument, so it goes through Conversions.booleanValue. The
        // join point is at index 3.
        ErlangLikeLayout.applyImgList((ErlangLikeLayout) state[0],(List) state[1],Conversions.booleanValue(state[2]),(JoinPoint)state[3]);
        return null;
    }
}
