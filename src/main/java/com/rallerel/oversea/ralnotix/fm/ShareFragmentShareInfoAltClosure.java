package com.rallerel.oversea.ralnotix.fm;

import android.content.Context;
import aspects.ArgConverter;
import aspects.JoinPointInvoker;
import com.rallerel.oversea.share_api.bean.ShareInfo;
import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the second woven share body with the stored arguments.
public class ShareFragmentShareInfoAltClosure extends JoinPointInvoker {
    public ShareFragmentShareInfoAltClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Same slot layout as ShareFragmentShareInfoClosure: boxed primitive, context, share info,
        // join point. Only the target body differs.
        FMShareFragment.shareAltAroundBody(ArgConverter.unbox(state[0]), ((Context) state[1]), ((ShareInfo) state[2]), (JoinPoint) state[3]);
        return null;
    }
}
