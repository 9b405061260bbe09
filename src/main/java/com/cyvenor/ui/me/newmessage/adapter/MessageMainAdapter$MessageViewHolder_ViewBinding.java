/*
 * Connects a MessageMainAdapter.MessageViewHolder's ten view fields to views found by id under the
 * source view, and clears them on unbind. Every lookup is required and typed, so a missing id or a
 * view of another class throws with the field's name in the message. The avatar must be a
 * CircleImageView. unbind nulls the same ten fields and throws if it is called twice.
 */
package com.cyvenor.ui.me.newmessage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.widget.CircleImageView;

public class MessageMainAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessageMainAdapter.MessageViewHolder target;

  @UiThread
  public MessageMainAdapter$MessageViewHolder_ViewBinding(MessageMainAdapter.MessageViewHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_me_msg_Avatar, "field 'mAvatar'", CircleImageView.class);
    target.mSubject = Utils.findRequiredViewAsType(source, R.id.id_subject, "field 'mSubject'", TextView.class);
    // mSummary is looked up under id_comment_content, so its field name and its view id differ.
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.id_comment_content, "field 'mSummary'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.id_time, "field 'mTime'", TextView.class);
    // mGoDetail maps to the id_item_back view as an ImageView.
    target.mGoDetail = Utils.findRequiredViewAsType(source, R.id.id_item_back, "field 'mGoDetail'", ImageView.class);
    target.iv_disturbing = Utils.findRequiredViewAsType(source, R.id.iv_disturbing, "field 'iv_disturbing'", ImageView.class);
    target.tv_unread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tv_unread'", TextView.class);
    target.iv_fantuan_tag = Utils.findRequiredViewAsType(source, R.id.iv_fantuan_tag, "field 'iv_fantuan_tag'", ImageView.class);
    target.iv_reject_tag = Utils.findRequiredViewAsType(source, R.id.iv_reject_tag, "field 'iv_reject_tag'", ImageView.class);
    target.iv_icon_unread = Utils.findRequiredViewAsType(source, R.id.iv_icon_unread, "field 'iv_icon_unread'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageMainAdapter.MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    // Each field set in the constructor is nulled here, so any binding added or removed must
    // change in both places.
    target.mAvatar = null;
    target.mSubject = null;
    target.mSummary = null;
    target.mTime = null;
    target.mGoDetail = null;
    target.iv_disturbing = null;
    target.tv_unread = null;
    target.iv_fantuan_tag = null;
    target.iv_reject_tag = null;
    target.iv_icon_unread = null;
  }
}
