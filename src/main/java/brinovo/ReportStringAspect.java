package brinovo;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;

import org.aspectj.lang.JoinPoint;

import aspect.JoinPointInvoker;

public class ReportStringAspect extends JoinPointInvoker {

    public ReportStringAspect(Object[] args) {
        super(args);
    }

    // Runs the woven body with the target and join point held in the closure state
    @Override
    public Object run(Object[] args) {
        // state must hold the ChannelListEntity at index 0 and the JoinPoint at index 1; the args
        // passed to run are not used.
        ChannelListEntity target = (ChannelListEntity) state[0];
        JoinPoint jp = (JoinPoint) state[1];
        return ChannelListEntity.reportString_aroundBody0(target, jp);
    }
}
