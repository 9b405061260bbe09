/*
 * Shows a trial-viewing banner with a reminder text and a buy button, filled from a SourceEntry
 * and laid out so the reminder clears the button. A TryLookHandler bound to this layout runs the
 * delayed and posted work: hiding the reminder ten seconds after it is first shown, showing the
 * banner for a posted entry, and hiding the top view. remindPending keeps one hide timer per cycle
 * until reset clears the flag and the queued reminder and entry messages. Tapping the top view
 * dispatches a jump_vip_url event to the LayerCallback.
 */
package com.velroZo.api.view;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.velroZo.api.layer.LayerCallback;
import com.velroZo.bean.SourceEntry;

import event.InteractEvent;

import resources.R;

import util.DensityUtils;
import app.util6.WeakReferenceHandler;

/**
 * 试看布局
 */
public class TryLookLayout extends SkinnableFrameLayout implements View.OnClickListener {
    public LinearLayout buttonLayout;
    public TextView remindText;
    public TextView buyText;
    public RelativeLayout topView;
    public Context context;
    /**
     * Built in the field initializer, so the handler exists before the constructor body runs.
     */
    public final TryLookHandler handler = new TryLookHandler(this);
    /**
     * Set when the reminder hide timer is first scheduled and stays true, even after it fires,
     * until reset.
     */
    public boolean remindPending;
    public LayerCallback layerCallback;
    
    public TryLookLayout(@NonNull Context context, LayerCallback callback) {
        super(context);
        this.context = context;
        layerCallback = callback;
        // Inflating with attachToRoot true puts the children straight into this frame, so the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.mgmi_try_look_layout, this, true);
        buttonLayout = (LinearLayout) findViewById(R.id.llBut);
        remindText = (TextView) findViewById(R.id.tvRemind);
        buyText = (TextView) findViewById(R.id.tvBut);
        topView = (RelativeLayout) findViewById(R.id.look_up_top_view);
        topView.setOnClickListener(this);
    }
    
   
    public final void showTryLook(@NonNull SourceEntry sourceEntry) {
        if (context == null) return;
        // The callback can veto the banner entirely, in which case no view changes.
        if (layerCallback.shouldSkipTryLook()) return;
        topView.setVisibility(VISIBLE);
        // A missing entry, data or aaa falls back to both default strings and skips the margin
        // adjustment.
        if (sourceEntry != null && sourceEntry.data!=null&&sourceEntry.data.aaa != null) {

                if (!TextUtils.isEmpty(sourceEntry.data.aaa.buy_title)) {
                    buyText.setText(sourceEntry.data.aaa.buy_title);
                } else {
                    buyText.setText(context.getString(R.string.mgmi_buy_vip));
                }
                // Measuring with UNSPECIFIED specs yields the new label's natural width before any
                // layout pass.
                int w = View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                buyText.measure(w, h);

                int buyWidth=buyText.getMeasuredWidth();

                RelativeLayout.LayoutParams tvRemindParams =(RelativeLayout.LayoutParams) remindText.getLayoutParams();
                // The margin is the button width plus 10dp; e.g. a 200px button at 3x density
                // gives 230px, keeping the reminder clear of the button.
                tvRemindParams.rightMargin=buyWidth+ DensityUtils.dpToPx(getContext(), 10);

                if (!TextUtils.isEmpty(sourceEntry.data.aaa.preview_tips)) {
                    remindText.setText(sourceEntry.data.aaa.preview_tips);
                } else {
                    remindText.setText(context.getString(R.string.mgmi_try_look_tips_default));
                }
        } else {
            remindText.setText(context.getString(R.string.mgmi_try_look_tips_default));
            buyText.setText(context.getString(R.string.mgmi_buy_vip));
        }
        // Only the first call after a reset shows the reminder and schedules its hide after 10 *
        // 1000 ms; later calls update the texts but leave visibility and timer alone.
        if (!remindPending) {
            remindText.setVisibility(VISIBLE);
            handler.sendMessageDelayed(Message.obtain(handler, TryLookHandler.MSG_REMIND_TIMEOUT, sourceEntry), 10 * 1000);
            remindPending = true;
        }
    }
    
    @Override
    public void onClick(View v) {
        if (layerCallback != null) {
            // This dispatch passes true as the event's second argument, unlike the one-argument
            // form VipView uses for the same event name.
            layerCallback.dispatchEvent(new InteractEvent("jump_vip_url", true), null, null);
        }
    }
    
    public void reset() {
        remindPending = false;
        // Only reminder and source-entry messages are removed; a queued MSG_HIDE_TOP still runs.
        TryLookHandler.clearHandler(handler);
    }
    
    public static class TryLookHandler extends WeakReferenceHandler<TryLookLayout> {
        public static final int MSG_REMIND_TIMEOUT = 1;
        public static final int MSG_SOURCE_ENTRY = 2;
        public static final int MSG_HIDE_TOP=3;
        public TryLookHandler(@NonNull TryLookLayout target) {
            super(target);
        }
        @Override
        public void onMessage(@NonNull TryLookLayout target, @NonNull Message msg) {
            int what = msg.what;
            switch (what) {
 
                case MSG_REMIND_TIMEOUT:
                    TryLookLayout.handleRemindTimeout(target);
                    break;
     
                case MSG_SOURCE_ENTRY:
                    TryLookLayout.handleSourceEntry(target, (SourceEntry) msg.obj);
                    break;
                case MSG_HIDE_TOP:
                    TryLookLayout.handleTopViewTimeout(target);
                    break;
            }
        }
        public final void clearPendingMessages() {
            removeMessages(MSG_REMIND_TIMEOUT);
            removeMessages(MSG_SOURCE_ENTRY);
        }
        public static void clearHandler(TryLookHandler handler) {
            handler.clearPendingMessages();
        }
    }
    
    public static void handleRemindTimeout(TryLookLayout target) {
        target.hideRemindText();
    }
    public static void handleTopViewTimeout(TryLookLayout target) {
        target.hideTopView();
    }

    
    public static void handleSourceEntry(TryLookLayout target, SourceEntry entry) {
        target.showTryLook(entry);
    }
    
    public final void hideRemindText() {
        remindText.setVisibility(GONE);
    }
    public final void hideTopView() {
        topView.setVisibility(GONE);
    }

    public void scheduleHideTopView() {
        // Sends MSG_HIDE_TOP with no delay, so the top view is hidden when the handler processes
        // it.
        Message.obtain(handler, TryLookHandler.MSG_HIDE_TOP).sendToTarget();
    }
    public void sendSourceEntry(@NonNull SourceEntry entry) {
        // Posting the entry moves the showTryLook call onto the handler's turn instead of running
        // it in the caller.
        Message.obtain(handler, TryLookHandler.MSG_SOURCE_ENTRY, entry).sendToTarget();
    }
}
