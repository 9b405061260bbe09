/*
 * Unpacks the inherited state array into a call to the static
 * SceneLiveDetailFragment.onChatMessage, passing the LiveChatDataEntity between the fragment and
 * JoinPoint, and returns null.
 */
package com.rallerel.oversea.live.scene.detail;

import com.rallerel.oversea.live.scene.bean.LiveChatDataEntity;

import advice.AdviceBase;

import org.aspectj.lang.JoinPoint;

public class SceneLiveDetailFragmentOnChatMessageInvoker extends AdviceBase {
    public SceneLiveDetailFragmentOnChatMessageInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        Object[] _args = this.state;
        // Nothing here catches exceptions from onChatMessage, so they leave run through its throws
        // Throwable clause.
        SceneLiveDetailFragment.onChatMessage((SceneLiveDetailFragment) _args[0], (LiveChatDataEntity) _args[1], (JoinPoint) _args[2]);
        return null;
    }
}
