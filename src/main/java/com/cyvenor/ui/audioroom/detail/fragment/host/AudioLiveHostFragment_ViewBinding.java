/*
 * Fills the layout-bound fields of AudioLiveHostFragment from an inflated root and routes clicks
 * on four rows, the switcher, input, gift and play-game rows, to the fragment's single onClick,
 * which receives the clicked view. unbind nulls every bound field and detaches all four listeners,
 * and may run only once.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class AudioLiveHostFragment_ViewBinding implements Unbinder {
    /**
     * Each of these four holds a view whose click listener was set in the constructor, so unbind
     * can clear it.
     */
    private View rlGiftView;
    private View rlInputView;
    private View rlPlayGameView;
    private View rlSwitcherView;
    /**
     * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
     */
    private AudioLiveHostFragment target;

    @UiThread
    public AudioLiveHostFragment_ViewBinding(AudioLiveHostFragment target, View source) {
        View clickView;
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has the wrong type, so a layout change surfaces at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", MGRecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
        target.mRlMsgSendContainer = Utils.findRequiredViewAsType(source, R.id.rlMsgSendContainer, "field 'mRlMsgSendContainer'", RelativeLayout.class);
        // One lookup yields both the field and the listener host; clickView is reused for the
        // later clickable rows, so each must be stored before the next lookup.
        target.mRlSwitcher = Utils.castView(clickView = Utils.findRequiredView(source, R.id.rlSwitcher, "field 'mRlSwitcher' and method 'onClick'"), R.id.rlSwitcher, "field 'mRlSwitcher'", RelativeLayout.class);
        this.rlSwitcherView = clickView;
        // Every listener here calls the same target.onClick, passing the clicked view.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mIvSwitcher = Utils.findRequiredViewAsType(source, R.id.ivSwitcher, "field 'mIvSwitcher'", MgFrescoImageView.class);
        target.mRlInput = Utils.castView(clickView = Utils.findRequiredView(source, R.id.rlInput, "field 'mRlInput' and method 'onClick'"), R.id.rlInput, "field 'mRlInput'", RelativeLayout.class);
        this.rlInputView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mTvEditHint = Utils.findRequiredViewAsType(source, R.id.tvEditHint, "field 'mTvEditHint'", TextView.class);
        target.mRlRecord = Utils.findRequiredViewAsType(source, R.id.rlRecord, "field 'mRlRecord'", RelativeLayout.class);
        target.mRlRecordQuit = Utils.findRequiredViewAsType(source, R.id.rlRecordQuit, "field 'mRlRecordQuit'", RelativeLayout.class);
        target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.ivRecord, "field 'mIvRecord'", MgFrescoImageView.class);
        target.mRlGift = Utils.castView(clickView = Utils.findRequiredView(source, R.id.rlGift, "field 'mRlGift' and method 'onClick'"), R.id.rlGift, "field 'mRlGift'", RelativeLayout.class);
        this.rlGiftView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // This id comes from com.rallerel.player.R rather than the imported R; the layout must hold
        // a view with it or binding throws.
        target.mLlEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'mLlEmpty'", LinearLayout.class);
        // rlPlayGame has no field on the fragment; only its click is bound, so only this binding
        // holds the view.
        View playGameView = Utils.findRequiredView(source, R.id.rlPlayGame, "method 'onClick'");
        this.rlPlayGameView = playGameView;
        playGameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override  // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        AudioLiveHostFragment target = this.target;
        // Reached on a second unbind, since the first nulls target.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw even if a step below fails.
        this.target = null;
        target.mRecyclerView = null;
        target.mPtrFrameLayout = null;
        target.mRlMsgSendContainer = null;
        target.mRlSwitcher = null;
        target.mIvSwitcher = null;
        target.mRlInput = null;
        target.mTvEditHint = null;
        target.mRlRecord = null;
        target.mRlRecordQuit = null;
        target.mIvRecord = null;
        target.mRlGift = null;
        target.mLlEmpty = null;
        // Listeners are removed through the saved views because fields such as mRlSwitcher are
        // already null; rlPlayGameView has no field at all.
        this.rlSwitcherView.setOnClickListener(null);
        this.rlSwitcherView = null;
        this.rlInputView.setOnClickListener(null);
        this.rlInputView = null;
        this.rlGiftView.setOnClickListener(null);
        this.rlGiftView = null;
        this.rlPlayGameView.setOnClickListener(null);
        this.rlPlayGameView = null;
    }
}
