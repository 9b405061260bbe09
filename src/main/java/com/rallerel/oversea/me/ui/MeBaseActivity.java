package com.rallerel.oversea.me.ui;

import com.rallerel.imgo.base.RootActivity;

/**
 * Base of the me pages (message centre, kids mode and its password page): a RootActivity, which
 * sets the content view from obtainLayoutResourceId and runs onInitializeUI and onInitializeData.
 */
public abstract class MeBaseActivity extends RootActivity {

    /** Runs the task on the page's handler, after the messages already queued. */
    public boolean post(Runnable task) {
        return post(task, 0);
    }
}
