/*
 * Forwards a stored activity-result call to RalnotixMainPagerFragment.handleActivityResultBody,
 * returning null and ignoring the values argument.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.content.Intent;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class ActivityResultInvoker extends JoinPointInvoker {
    public ActivityResultInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        // State must hold the fragment, two int values, an Intent and the join point in that
        // order; a wrong type at any index fails at its cast.
        RalnotixMainPagerFragment.handleActivityResultBody((RalnotixMainPagerFragment) this.state[0], ArgConverter.unboxInt(this.state[1]), ArgConverter.unboxInt(this.state[2]), (Intent) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
