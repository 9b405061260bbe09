/*
 * Binds views from an inflated layout to fields of a FantuanCommentFragment, then clears those
 * fields again. The constructor looks up each view by resource id under the given root view and
 * assigns it to the target's field. unbind nulls the same fields and drops the target reference.
 * So unbind must follow the constructor, and a second call throws.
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

public class FantuanCommentFragment_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null marks the bindings as cleared.
     */
    private FantuanCommentFragment target;

    @UiThread
    public FantuanCommentFragment_ViewBinding(FantuanCommentFragment target, View source) {
        this.target = target;

        // Ids come from the app's own R class and from the R classes of the player and
        // personalcenter packages, so each id must exist in the layout under the package named
        // here.
        target.llCloseFragment = Utils.findRequiredViewAsType(source, R.id.llCloseFragment, "field 'llCloseFragment'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
        // findRequiredView without a type returns a plain View. It is used here and for
        // ivNoneComment, mInputBgView and mFlPlaceHolder.
        target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
        target.rvCommentList = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.rvCommentList, "field 'rvCommentList'", MGRecyclerView.class);
        target.cprlCommentList = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.cprlCommentList, "field 'cprlCommentList'", CusPtrFrameLayout.class);
        target.ivEmoji = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
        target.ivAddComment = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.ivAddComment, "field 'ivAddComment'", ImageView.class);
        target.etAddComment = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.etAddComment, "field 'etAddComment'", EditText.class);
        target.rlSendComment = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.rlSendComment, "field 'rlSendComment'", RelativeLayout.class);
        target.ivNoneComment = Utils.findRequiredView(source, R.id.ivNoneComment, "field 'ivNoneComment'");
        target.llReplayListContainer = Utils.findRequiredViewAsType(source, R.id.llReplayListContainer, "field 'llReplayListContainer'", LinearLayout.class);
        // The field name does not match the id (tvCommentContent), so this line alone links the
        // two; the same holds for the m-prefixed fields below.
        target.mTvCommentContent = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.tvCommentContent, "field 'mTvCommentContent'", TextView.class);
        target.mTvNumCounter = Utils.findRequiredViewAsType(source, R.id.tvNumCounter, "field 'mTvNumCounter'", TextView.class);
        target.lrrlComment = Utils.findRequiredViewAsType(source, R.id.lrrlComment, "field 'lrrlComment'", RelativeLayout.class);
        target.mInputBgView = Utils.findRequiredView(source, R.id.inputBgView, "field 'mInputBgView'");
        target.mLoadingFrame = Utils.findRequiredViewAsType(source, R.id.loadingFrame, "field 'mLoadingFrame'", FrameLayout.class);
        // The id vc_et_comment_input is bound to a LinearLayout field, so that view must be a
        // LinearLayout or a subclass.
        target.ll_write_comment = Utils.findRequiredViewAsType(source, R.id.vc_et_comment_input, "field 'll_write_comment'", LinearLayout.class);
        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
        target.mFlPlaceHolder = Utils.findRequiredView(source, R.id.view_place, "field 'mFlPlaceHolder'");
    }

    /**
     * Subclasses that override this must call it so these fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is cleared before the views are nulled, so
        // a repeat call hits the null check.
        FantuanCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment keeps no reference to
        // these views after unbinding.
        target.llCloseFragment = null;
        target.rlTitle = null;
        target.vDivider = null;
        target.rvCommentList = null;
        target.cprlCommentList = null;
        target.ivEmoji = null;
        target.ivAddComment = null;
        target.etAddComment = null;
        target.rlSendComment = null;
        target.ivNoneComment = null;
        target.llReplayListContainer = null;
        target.mTvCommentContent = null;
        target.mTvNumCounter = null;
        target.lrrlComment = null;
        target.mInputBgView = null;
        target.mLoadingFrame = null;
        target.ll_write_comment = null;
        target.tv_comment_count = null;
        target.mFlPlaceHolder = null;
    }
}
