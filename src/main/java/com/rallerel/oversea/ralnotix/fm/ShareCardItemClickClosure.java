package com.rallerel.oversea.ralnotix.fm;

import aspects.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import share.ShareItem;

// Around-advice closure that runs the woven item-click body with the stored arguments.
public class ShareCardItemClickClosure extends JoinPointInvoker {
    public ShareCardItemClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the inherited state, not the args parameter; slots must be receiver, item, join
        // point, or these casts throw.
        FMShareCardFragment$1.onItemClickAroundBody(((FMShareCardFragment$1) state[0]), (ShareItem) state[1], ((JoinPoint) state[2]));
        return null;
    }
}
