/*
 * Butter Knife binding that looks up views by resource id inside a source view and assigns them to
 * FantuanSubCommentFragment's fields; unbind later nulls those same fields. The constructor is
 * marked for the UI thread. Unbind may run only once, because the second call finds the target
 * already cleared and throws. Every field set in the constructor has a matching reset in unbind.
 */
package com.cyvenor.ui.fantuan.detailplay.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class FantuanSubCommentFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only until unbind, which sets it to null so that a repeated unbind can be
     * detected.
     */
    private FantuanSubCommentFragment target;

    @UiThread
    public FantuanSubCommentFragment_ViewBinding(FantuanSubCommentFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes Butter Knife
        // throw, and the quoted field name appears in that error.
        target.llCloseFragment = Utils.findRequiredViewAsType(source, R.id.llCloseFragment, "field 'llCloseFragment'", LinearLayout.class);
        // Ids come from three different R classes (this app, player and personalcenter), and all
        // of them must resolve to views inside source.
        target.rlTitle = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
        // vDivider, mInputBgView and mFlPlaceHolder are bound as plain View, so no type check
        // applies to them.
        target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
        target.rvCommentList = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.rvCommentList, "field 'rvCommentList'", MGRecyclerView.class);
        target.cprlCommentList = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.cprlCommentList, "field 'cprlCommentList'", CusPtrFrameLayout.class);
        target.ivEmoji = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
        target.ivAddComment = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.ivAddComment, "field 'ivAddComment'", ImageView.class);
        target.etAddComment = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.etAddComment, "field 'etAddComment'", EditText.class);
        target.rlSendComment = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.rlSendComment, "field 'rlSendComment'", RelativeLayout.class);
        target.lrrlComment = Utils.findRequiredViewAsType(source, R.id.lrrlComment, "field 'lrrlComment'", RelativeLayout.class);
        target.mTvCommentContent = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.tvCommentContent, "field 'mTvCommentContent'", TextView.class);
        target.mTvNumCounter = Utils.findRequiredViewAsType(source, R.id.tvNumCounter, "field 'mTvNumCounter'", TextView.class);
        target.mInputBgView = Utils.findRequiredView(source, R.id.inputBgView, "field 'mInputBgView'");
        target.mLoadingFrame = Utils.findRequiredViewAsType(source, R.id.loadingFrame, "field 'mLoadingFrame'", FrameLayout.class);
        target.mFlPlaceHolder = Utils.findRequiredView(source, R.id.flPlaceHolder, "field 'mFlPlaceHolder'");
        // The field ll_write_comment is bound to id vc_et_comment_input, so the field and id names
        // differ here.
        target.ll_write_comment = Utils.findRequiredViewAsType(source, R.id.vc_et_comment_input, "field 'll_write_comment'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local first, so that a second call sees null and throws rather
        // than doing nothing.
        FantuanSubCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding no longer keeps the fragment reachable.
        this.target = null;

        // A new bound field needs a line here as well as in the constructor, or the view stays
        // referenced after unbind.
        target.llCloseFragment = null;
        target.rlTitle = null;
        target.vDivider = null;
        target.rvCommentList = null;
        target.cprlCommentList = null;
        target.ivEmoji = null;
        target.ivAddComment = null;
        target.etAddComment = null;
        target.rlSendComment = null;
        target.lrrlComment = null;
        target.mTvCommentContent = null;
        target.mTvNumCounter = null;
        target.mInputBgView = null;
        target.mLoadingFrame = null;
        target.mFlPlaceHolder = null;
        target.ll_write_comment = null;
    }
}
