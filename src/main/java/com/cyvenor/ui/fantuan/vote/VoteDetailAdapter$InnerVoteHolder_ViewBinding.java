/*
 * Connects the ten view fields of the vote-row holder to views in its item layout, and nulls them
 * on unbind. Each lookup is required and typed, so a layout that lacks any of these ids, or holds
 * a different widget type, makes construction throw. unbind clears the target reference first and
 * the fields after it, and it throws if called twice.
 */
package com.cyvenor.ui.fantuan.vote;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.MgFrescoImageView;

public class VoteDetailAdapter$InnerVoteHolder_ViewBinding implements Unbinder {
    private VoteDetailAdapter.InnerVoteHolder target;

    @UiThread
    public VoteDetailAdapter$InnerVoteHolder_ViewBinding(VoteDetailAdapter.InnerVoteHolder target, View source) {
        this.target = target;

        target.mDate = Utils.findRequiredViewAsType(source, R.id.ivDate, "field 'mDate'", TextView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'mAvatar'", MgFrescoImageView.class);
        target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'mInfoLayout'", LinearLayout.class);
        target.mVote = Utils.findRequiredViewAsType(source, R.id.ivVote, "field 'mVote'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.ivName, "field 'mName'", TextView.class);
        target.mVoteNum = Utils.findRequiredViewAsType(source, R.id.voteNum, "field 'mVoteNum'", TextView.class);
        // mTarget is bound to the voteTotal id, which holds the target-vote text.
        target.mTarget = Utils.findRequiredViewAsType(source, R.id.voteTotal, "field 'mTarget'", TextView.class);
        // The progress bar id comes from another module's R class, but the lookup still searches
        // the same source view as the others.
        target.mProcessBar = Utils.findRequiredViewAsType(source, com.cyvenor.live.R.id.ivProgress, "field 'mProcessBar'", ProgressBar.class);
        target.mVoteInfo = Utils.findRequiredViewAsType(source, R.id.voteInfo, "field 'mVoteInfo'", LinearLayout.class);
        target.mAddVoteText = Utils.findRequiredViewAsType(source, R.id.addvote, "field 'mAddVoteText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoteDetailAdapter.InnerVoteHolder target = this.target;
        // A null target means the bindings were already cleared, so a second unbind fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDate = null;
        target.mAvatar = null;
        target.mInfoLayout = null;
        target.mVote = null;
        target.mName = null;
        target.mVoteNum = null;
        target.mTarget = null;
        target.mProcessBar = null;
        target.mVoteInfo = null;
        target.mAddVoteText = null;
    }
}
