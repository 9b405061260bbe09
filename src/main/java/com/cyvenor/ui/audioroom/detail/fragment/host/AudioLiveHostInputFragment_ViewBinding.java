/*
 * Looks up the views of AudioLiveHostInputFragment in an inflated root, assigning thirteen fields
 * and sending clicks on the close, send-picture and send-comment rows to the fragment's onClick.
 * Ids come from three R classes, so the layout must hold each id as resolved there. unbind nulls
 * all fields and detaches the three listeners once; a repeat call throws.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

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

public class AudioLiveHostInputFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear click listeners after the matching fragment fields are nulled.
     */
    private View rlCloseView;
    private View rlSendCommentView;
    private View rlSendPictureView;
    /**
     * Null once unbind has run, which is how a repeat unbind is detected.
     */
    private AudioLiveHostInputFragment target;

    @UiThread
    public AudioLiveHostInputFragment_ViewBinding(AudioLiveHostInputFragment target, View source) {
        View clickView;
        this.target = target;
        // tvTitle resolves through the imported com.cyvenor.apm.R, while most other ids use
        // com.rallerel.imgo.activity.R.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        // Throws IllegalStateException if rlClose is absent or not a RelativeLayout; the located
        // view also becomes the click host saved in rlCloseView.
        target.mRlClose = Utils.castView(clickView = Utils.findRequiredView(source, com.rallerel.imgo.activity.R.id.rlClose, "field 'mRlClose' and method 'onClick'"), com.rallerel.imgo.activity.R.id.rlClose, "field 'mRlClose'", RelativeLayout.class);
        this.rlCloseView = clickView;
        // Each DebouncingOnClickListener here forwards to the same onClick with the clicked view.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mEtContent = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.etContent, "field 'mEtContent'", EditText.class);
        target.mRlYelling = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.rlYelling, "field 'mRlYelling'", RelativeLayout.class);
        // The id rl_switch_yelling is bound to field mSSYelling and must be a CustomSlideSwitch,
        // unlike the RelativeLayout bound just above as mRlYelling.
        target.mSSYelling = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.rl_switch_yelling, "field 'mSSYelling'", CustomSlideSwitch.class);
        // clickView is reassigned here, so rlSendPictureView must be set from it before the next
        // clickable lookup overwrites it.
        target.mRlSendPic = Utils.castView(clickView = Utils.findRequiredView(source, com.rallerel.imgo.activity.R.id.rlSendPicture, "field 'mRlSendPic' and method 'onClick'"), com.rallerel.imgo.activity.R.id.rlSendPicture, "field 'mRlSendPic'", RelativeLayout.class);
        this.rlSendPictureView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mIvSendPic = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.ivSendPicture, "field 'mIvSendPic'", ImageView.class);
        // rlSendComment is the only id taken from com.cyvenor.personalcenter.R; changing the R class
        // changes which constant is looked up.
        target.mRlSendComment = Utils.castView(clickView = Utils.findRequiredView(source, com.cyvenor.personalcenter.R.id.rlSendComment, "field 'mRlSendComment' and method 'onClick'"), com.cyvenor.personalcenter.R.id.rlSendComment, "field 'mRlSendComment'", RelativeLayout.class);
        this.rlSendCommentView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mIvSendComment = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.ivSendComment, "field 'mIvSendComment'", ImageView.class);
        target.mLLOutside = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.llOutside, "field 'mLLOutside'", LinearLayout.class);
        target.mRvPhoto = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.rvPhoto, "field 'mRvPhoto'", MGRecyclerView.class);
        target.mLoadingFrame = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.loadingFrame, "field 'mLoadingFrame'", CommonLoadingFrame.class);
        // ProgressLoadingFrame comes from the player widget package, while mLoadingFrame above is
        // a CommonLoadingFrame; both ids must be present in the layout.
        target.mLoadingProgress = Utils.findRequiredViewAsType(source, com.rallerel.imgo.activity.R.id.loadingProgress, "field 'mLoadingProgress'", ProgressLoadingFrame.class);
    }

    @Override  // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        AudioLiveHostInputFragment target = this.target;
        // A second unbind throws here, since the first set target to null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so a failure below still leaves the binding marked
        // as cleared.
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
        // The three saved views are the only remaining handles for detaching listeners, as the
        // fields were nulled above.
        this.rlCloseView.setOnClickListener(null);
        this.rlCloseView = null;
        this.rlSendPictureView.setOnClickListener(null);
        this.rlSendPictureView = null;
        this.rlSendCommentView.setOnClickListener(null);
        this.rlSendCommentView = null;
    }
}
