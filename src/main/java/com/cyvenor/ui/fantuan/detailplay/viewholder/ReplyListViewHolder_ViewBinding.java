/*
 * Binds the views of a reply-list row into a ReplyListViewHolder's fields through ButterKnife's
 * Unbinder contract. The constructor looks up each of eight views by id in the given root view and
 * stores it in the matching holder field. unbind later nulls those same fields and drops the
 * holder reference. Construction must come first, and unbind may run only once per instance.
 */
package com.cyvenor.ui.fantuan.detailplay.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.CircleImageView;

public class ReplyListViewHolder_ViewBinding implements Unbinder {
  private ReplyListViewHolder target;

  @UiThread
  public ReplyListViewHolder_ViewBinding(ReplyListViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: the quoted description names the field in the error ButterKnife
    // raises if the id is missing from source or the view has another type.
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.imgCommentPic, "field 'iv_user_head'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tvCommentName, "field 'tv_user_name'", TextView.class);
    target.tv_comment_hot = Utils.findRequiredViewAsType(source, R.id.tvHotIcon, "field 'tv_comment_hot'", TextView.class);
    target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tvCommentTime, "field 'tv_comment_time'", TextView.class);
    target.iv_comment_praise = Utils.findRequiredViewAsType(source, R.id.iv_comment_praise, "field 'iv_comment_praise'", ImageView.class);
    target.tv_comment_praise = Utils.findRequiredViewAsType(source, R.id.tv_comment_praise, "field 'tv_comment_praise'", TextView.class);
    // This id comes from the personalcenter module's R class, unlike the other lookups, so the row
    // layout must contain that module's tvCommentContent view.
    target.tv_comment_content = Utils.findRequiredViewAsType(source, com.cyvenor.personalcenter.R.id.tvCommentContent, "field 'tv_comment_content'", TextView.class);
    target.rl_like = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rl_like'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyListViewHolder target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the holder even
    // though the holder keeps its own fields until the lines below run.
    this.target = null;

    target.iv_user_head = null;
    target.tv_user_name = null;
    target.tv_comment_hot = null;
    target.tv_comment_time = null;
    target.iv_comment_praise = null;
    target.tv_comment_praise = null;
    target.tv_comment_content = null;
    target.rl_like = null;
  }
}
