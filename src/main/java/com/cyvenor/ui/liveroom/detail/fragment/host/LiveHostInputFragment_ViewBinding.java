/*
 * Binds LiveHostInputFragment's thirteen view fields from a source view and clears them in unbind.
 * Ids come from three R classes: the imported one, com.rallerel.imgo.activity.R for most lookups,
 * and one other for the send-comment container. The close, send-picture and send-comment
 * containers get debounced click listeners that all call the fragment's onClick with the clicked
 * view. The binding keeps those three views so unbind can detach their listeners after nulling the
 * fields. A second unbind throws IllegalStateException.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.imgo.widget.CustomSlideSwitch;
import com.rallerel.player.widget.ProgressLoadingFrame;
import com.cyvenor.apm.R;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class LiveHostInputFragment_ViewBinding implements Unbinder {
  private LiveHostInputFragment target;

  /**
   * Held apart from the fragment's fields so unbind can still reach the views whose listeners it
   * removes.
   */
  private View viewRlClose;

  private View viewRlSendComment;

  private View viewRlSendPic;

  @UiThread
  public LiveHostInputFragment_ViewBinding(final LiveHostInputFragment target, View source) {
    // The target is stored so unbind can find the fragment later; it is unbind's only route to the
    // bound fields.
    this.target = target;

    View view;
    // tvTitle resolves through the imported com.cyvenor.apm R, unlike the fully qualified lookups
    // below. Changing the import changes this id.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // Each clickable view is looked up once and then cast with the same id, so a view that exists
    // but has another type fails in castView with its own message.
    view = Utils.findRequiredView(source, com.rallerel.imgo.activity.R.id.rlClose, "field 'mRlClose' and method 'onClick'");
    target.mRlClose = Utils.castView(view, com.rallerel.imgo.activity.R.id.rlClose, "field 'mRlClose'", RelativeLayout.class);
    viewRlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.etContent, "field 'mEtContent'", EditText.class);
    target.mRlYelling = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.rlYelling, "field 'mRlYelling'", RelativeLayout.class);
    // rl_switch_yelling must resolve to a CustomSlideSwitch; any other view type at that id makes
    // the lookup throw IllegalStateException.
    target.mSSYelling = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.rl_switch_yelling, "field 'mSSYelling'", CustomSlideSwitch.class);
    view = Utils.findRequiredView(source, com.rallerel.imgo.activity.R.id.rlSendPicture, "field 'mRlSendPic' and method 'onClick'");
    target.mRlSendPic = Utils.castView(view, com.rallerel.imgo.activity.R.id.rlSendPicture, "field 'mRlSendPic'", RelativeLayout.class);
    viewRlSendPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvSendPic = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.ivSendPicture, "field 'mIvSendPic'", ImageView.class);
    // This is the only id taken from com.cyvenor.personalcenter.R, and it is used for both the lookup
    // and the cast.
    view = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.rlSendComment, "field 'mRlSendComment' and method 'onClick'");
    target.mRlSendComment = Utils.castView(view, com.cyvenor.personalcenter.R.id.rlSendComment, "field 'mRlSendComment'", RelativeLayout.class);
    viewRlSendComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvSendComment = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.ivSendComment, "field 'mIvSendComment'", ImageView.class);
    target.mLLOutside = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.llOutside, "field 'mLLOutside'", LinearLayout.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.rvPhoto, "field 'mRvPhoto'", MGRecyclerView.class);
    target.mLoadingFrame = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.loadingFrame, "field 'mLoadingFrame'", CommonLoadingFrame.class);
    // mLoadingProgress is a ProgressLoadingFrame from the player widgets, while mLoadingFrame is a
    // CommonLoadingFrame; the two loading views are distinct fields with distinct ids.
    target.mLoadingProgress = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.loadingProgress, "field 'mLoadingProgress'", ProgressLoadingFrame.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveHostInputFragment target = this.target;
    // Guards against a second unbind; without it, the listener cleanup below would hit
    // already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRlClose = null;
    target.mEtContent = null;
    target.mRlYelling = null;
    target.mSSYelling = null;
    target.mRlSendPic = null;
    target.mIvSendPic = null;
    target.mRlSendComment = null;
    target.mIvSendComment = null;
    target.mLLOutside = null;
    target.mRvPhoto = null;
    target.mLoadingFrame = null;
    target.mLoadingProgress = null;

    // Listeners are detached last, through the binding's own references, since the fragment fields
    // were nulled just above.
    viewRlClose.setOnClickListener(null);
    viewRlClose = null;
    viewRlSendPic.setOnClickListener(null);
    viewRlSendPic = null;
    viewRlSendComment.setOnClickListener(null);
    viewRlSendComment = null;
  }
}
