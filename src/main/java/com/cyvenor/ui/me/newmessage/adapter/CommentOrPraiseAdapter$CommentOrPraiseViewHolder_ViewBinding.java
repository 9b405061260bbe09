/*
 * Assigns each of the twelve row views of a comment-or-praise holder from the inflated row, and
 * releases them again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * the holder's class name plus _ViewBinding and runs its constructor once per row. A second unbind
 * throws.
 */
package com.cyvenor.ui.me.newmessage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.CircleImageView;

public class CommentOrPraiseAdapter$CommentOrPraiseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  private CommentOrPraiseAdapter.CommentOrPraiseViewHolder target;

  @UiThread
  public CommentOrPraiseAdapter$CommentOrPraiseViewHolder_ViewBinding(
      CommentOrPraiseAdapter.CommentOrPraiseViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class, failing with a message
    // naming the field when the id is absent, so a row layout missing any of these views breaks
    // every row.
    target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", CircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // tv_content takes its id from the player module's R class rather than this app's R, matching
    // the holder's @BindView.
    target.tv_content = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_last_content = Utils.findRequiredViewAsType(source, R.id.tv_last_content, "field 'tv_last_content'", TextView.class);
    target.iv_content_icon = Utils.findRequiredViewAsType(source, R.id.iv_content_icon, "field 'iv_content_icon'", ImageView.class);
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.rl_reply = Utils.findRequiredViewAsType(source, R.id.rl_reply, "field 'rl_reply'", RelativeLayout.class);
    target.iv_praise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'iv_praise'", ImageView.class);
    // The reply image and reply text bind to ids named iv_comment_reply and tv_comment_reply, not
    // to ids spelled like their fields.
    target.iv_reply = Utils.findRequiredViewAsType(source, R.id.iv_comment_reply, "field 'iv_reply'", ImageView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply, "field 'tv_reply'", TextView.class);
    target.ll_last_content = Utils.findRequiredViewAsType(source, R.id.ll_last_content, "field 'll_last_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentOrPraiseAdapter.CommentOrPraiseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_icon = null;
    target.tv_user_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_last_content = null;
    target.iv_content_icon = null;
    target.tv_subtitle = null;
    target.rl_reply = null;
    target.iv_praise = null;
    target.iv_reply = null;
    target.tv_reply = null;
    target.ll_last_content = null;
  }
}
