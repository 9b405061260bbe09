/*
 * Connects an ImmersiveCommentFragment's fields to the views inside a given root view, and sends
 * clicks on the close and send-comment views to the fragment's onClick. The constructor fills
 * every field in one pass and keeps the two clickable views in fields of its own. unbind reverses
 * all of it and works only once: it clears target first, so a second call finds null and throws.
 */
package com.cyvenor.ui.channel.immersive;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.NestRecyclerView;

public class ImmersiveCommentFragment_ViewBinding implements Unbinder {
  private ImmersiveCommentFragment target;

  /**
   * Kept so unbind can still reach this view to detach its listener after target's fields have
   * been nulled.
   */
  private View closeView;

  private View sendCommentView;

  @UiThread
  public ImmersiveCommentFragment_ViewBinding(final ImmersiveCommentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the quoted text only names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.rlClose, "field 'mRlClose' and method 'onClick'");
    target.mRlClose = Utils.castView(view, R.id.rlClose, "field 'mRlClose'", RelativeLayout.class);
    closeView = view;
    // A rapid double tap on this view reaches target.onClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
    // The ids come from several modules' R classes, but every view must still sit under the same
    // source root.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.rvCommentList, "field 'mRecyclerView'", NestRecyclerView.class);
    target.mIvNoneComment = Utils.findRequiredView(source, R.id.lNoneComment, "field 'mIvNoneComment'");
    view = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.rlSendComment, "field 'mRlSendComment' and method 'onClick'");
    target.mRlSendComment = Utils.castView(view, com.cyvenor.personalcenter.R.id.rlSendComment, "field 'mRlSendComment'", RelativeLayout.class);
    sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvHead = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.ivHead, "field 'mIvHead'", MgFrescoImageView.class);
    target.mLoadingFrame = Utils.findRequiredViewAsType(source, R.id.loadingFrame, "field 'mLoadingFrame'", CommonLoadingFrame.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmersiveCommentFragment target = this.target;
    // Binding twice and unbinding once is fine, but unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlClose = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;
    target.mIvNoneComment = null;
    target.mRlSendComment = null;
    target.mIvHead = null;
    target.mLoadingFrame = null;

    // Each anonymous listener holds the target it captured, so it is removed here as well as
    // nulling the field.
    closeView.setOnClickListener(null);
    closeView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
  }
}
