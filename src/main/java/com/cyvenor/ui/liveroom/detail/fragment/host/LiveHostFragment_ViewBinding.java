/*
 * Binds LiveHostFragment's twelve view fields from a source view and releases them in unbind. The
 * constructor resolves each field by id and installs debounced click listeners on four containers:
 * switcher, input, gift and play-game. Each of these listeners forwards to the fragment's single
 * onClick, passing the clicked view. unbind nulls the fields and the target, then detaches the
 * four listeners through the separately held view references. Calling unbind twice throws
 * IllegalStateException.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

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

public class LiveHostFragment_ViewBinding implements Unbinder {
    private LiveHostFragment target;

    /**
     * These four references exist only so unbind can detach click listeners; rlPlayGame has no
     * fragment field, so viewRlPlayGame is its only handle.
     */
    private View viewRlGift;

    private View viewRlPlayGame;

    private View viewRlInput;

    private View viewRlSwitcher;

    @UiThread
    public LiveHostFragment_ViewBinding(final LiveHostFragment target, View source) {
        this.target = target;

        View view;
        // Every lookup here throws IllegalStateException if the id is missing or the view has the
        // wrong type, so the layout must contain all these views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'mRecyclerView'", MGRecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrFrameLayout, "field 'mPtrFrameLayout'", CusPtrFrameLayout.class);
        target.mRlMsgSendContainer = Utils.findRequiredViewAsType(source, R.id.rlMsgSendContainer, "field 'mRlMsgSendContainer'", RelativeLayout.class);
        // findRequiredView plus castView is used instead of findRequiredViewAsType because the raw
        // view is also needed for viewRlSwitcher and the listener.
        view = Utils.findRequiredView(source, R.id.rlSwitcher, "field 'mRlSwitcher' and method 'onClick'");
        target.mRlSwitcher = Utils.castView(view, R.id.rlSwitcher, "field 'mRlSwitcher'", RelativeLayout.class);
        viewRlSwitcher = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvSwitcher = Utils.findRequiredViewAsType(source, R.id.ivSwitcher, "field 'mIvSwitcher'", MgFrescoImageView.class);
        view = Utils.findRequiredView(source, R.id.rlInput, "field 'mRlInput' and method 'onClick'");
        target.mRlInput = Utils.castView(view, R.id.rlInput, "field 'mRlInput'", RelativeLayout.class);
        viewRlInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvEditHint = Utils.findRequiredViewAsType(source, R.id.tvEditHint, "field 'mTvEditHint'", TextView.class);
        target.mRlRecord = Utils.findRequiredViewAsType(source, R.id.rlRecord, "field 'mRlRecord'", RelativeLayout.class);
        target.mRlRecordQuit = Utils.findRequiredViewAsType(source, R.id.rlRecordQuit, "field 'mRlRecordQuit'", RelativeLayout.class);
        target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.ivRecord, "field 'mIvRecord'", MgFrescoImageView.class);
        view = Utils.findRequiredView(source, R.id.rlGift, "field 'mRlGift' and method 'onClick'");
        target.mRlGift = Utils.castView(view, R.id.rlGift, "field 'mRlGift'", RelativeLayout.class);
        viewRlGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // llEmpty comes from com.rallerel.player's R rather than the imported activity R, so
        // switching which R is used changes the id looked up.
        target.mLlEmpty = Utils.findRequiredViewAsType(source, com.rallerel.player.R.id.llEmpty, "field 'mLlEmpty'", LinearLayout.class);
        // rlPlayGame is bound only for its click, so the description names just the method and no
        // fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.rlPlayGame, "method 'onClick'");
        viewRlPlayGame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveHostFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Listeners are removed after the fields are nulled; this works because the binding's own
        // view references are used, not the fragment fields.
        viewRlSwitcher.setOnClickListener(null);
        viewRlSwitcher = null;
        viewRlInput.setOnClickListener(null);
        viewRlInput = null;
        viewRlGift.setOnClickListener(null);
        viewRlGift = null;
        viewRlPlayGame.setOnClickListener(null);
        viewRlPlayGame = null;
    }
}
