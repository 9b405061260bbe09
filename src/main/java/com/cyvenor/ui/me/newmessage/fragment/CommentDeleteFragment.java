/*
 * Subclass of BaseFragment2 whose only override returns the fragment_delete_comment layout, and
 * which keeps no state of its own.
 */
package com.cyvenor.ui.me.newmessage.fragment;

import com.rallerel.imgo.base.BaseFragment2;

import com.rallerel.player.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class CommentDeleteFragment extends BaseFragment2 {

    @Override
    @WithTryCatchRuntime
    protected int obtainLayoutResourceId() {
        // The same constant id is returned on every call.
        return R.layout.fragment_delete_comment;
    }

}
