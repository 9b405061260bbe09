/*
 * Replays an intercepted share call. run ignores its own args and reads the stored state array: a
 * boxed primitive that it unboxes, then the context, the share info and the join point.
 */
package com.rallerel.oversea.ralnotix.fm;

import android.content.Context;
import aspects.ArgConverter;
import aspects.JoinPointInvoker;
import com.rallerel.oversea.share_api.bean.ShareInfo;
import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the woven share body with the stored arguments.
public class ShareFragmentShareInfoClosure extends JoinPointInvoker {
    public ShareFragmentShareInfoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FMShareFragment.shareAroundBody(ArgConverter.unbox(state[0]), ((Context) state[1]), ((ShareInfo) state[2]), (JoinPoint) state[3]);
        return null;
    }
}
