/*
 * Runs RalnotixMainPagerFragment.initUi with the fragment, root View, saved Bundle and join point
 * stored at indices 0 to 3; the values argument is unused and the body's throwables propagate.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.os.Bundle;
import android.view.View;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class InitUiInvoker extends JoinPointInvoker {
    public InitUiInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) throws Throwable {
        RalnotixMainPagerFragment.initUi((RalnotixMainPagerFragment) this.state[0], (View) this.state[1], (Bundle) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
