/*
 * Bottom-sheet dialog shown after a fantuan share, offering a return action and a stay action. The
 * constructor inflates the layout, caches the views and wires the clicks. Each action calls the
 * ActionListener if one is set and sends a click event, but neither closes the dialog itself.
 * onStart fades in the background and slides the bottom panel up, and dismiss plays the reverse
 * animations and closes the window once the fade-out ends.
 */
package com.cyvenor.ui.fantuan.share;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.teltenix.R;

public class FantuanShareSuccessDialog extends Dialog {

    public interface ActionListener {
        void onReturn();
        void onStay();
    }

    private String returnLabel;
    /**
     * The constructor sets this to true through the overridden setCancelable, which runs after
     * this initializer.
     */
    private boolean cancelable = false;

    private RelativeLayout returnLayout;
    private RelativeLayout stayLayout;
    private TextView returnTextView;
    private TextView stayTextView;

    private LinearLayout bottomLayout;
    private View emptyBackground;

    private ActionListener listener;
    private Context context;

    public FantuanShareSuccessDialog(@NonNull Context context) {
        super(context, R.style.MGTransparentDialog);
        this.context = context;
        setContentView(com.rallerel.imgo.activity.R.layout.dialog_fantuan_share_success);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        emptyBackground = findViewById(com.rallerel.player.R.id.vEmptyBackground);
        bottomLayout = findViewById(com.rallerel.player.R.id.llBottom);
        returnLayout = findViewById(com.rallerel.imgo.activity.R.id.rlReturn);
        stayLayout = findViewById(com.rallerel.imgo.activity.R.id.rlStay);
        returnTextView = findViewById(com.rallerel.imgo.activity.R.id.tvReturn);
        stayTextView = findViewById(com.rallerel.imgo.activity.R.id.tvStay);
        if(!TextUtils.isEmpty(returnLabel)) {
            returnTextView.setText(returnLabel);
        }

        // Tapping the empty background closes the dialog only while the flag is true.
        emptyBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });

        returnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReturn();
                }
                // The extra field has the form fpn=<oaid>&fpid=<signature>, and the return action
                // is sent as event 90 under fantuan.
                String fpv = "fpn=" + GlobalState.getInstance().oaid + "&fpid=" +GlobalState.getInstance().signature ;
                EventClickData data = new EventClickData("fantuan", "90", fpv);
                ClickEventReporter2.getInstance(AppContextHolder.getContext()).sendClick(data);
            }
        });

        // Only the stay text takes clicks, while for return the whole row does. Its event is built
        // the same way but sent as 91.
        stayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStay();
                }
                String fpv = "fpn=" + GlobalState.getInstance().oaid + "&fpid=" +GlobalState.getInstance().signature ;
                EventClickData data = new EventClickData("fantuan", "91", fpv);
                ClickEventReporter2.getInstance(AppContextHolder.getContext()).sendClick(data);
            }
        });
    }

    public void setReturnText(String text) {
        returnLabel = text;
        // The text view was looked up in the constructor, so a label set after construction is
        // shown at once.
        if (returnTextView != null) {
            returnTextView.setText(returnLabel);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both views are made visible before animating, because dismiss leaves them INVISIBLE when
        // the dialog is shown again.
        emptyBackground.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        emptyBackground.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        bottomLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up));
    }

    @Override
    public void dismiss() {
        // The window closes only in onAnimationEnd of this fade-out, so it stays on screen until
        // the fade finishes. The slide-out runs alongside and is not waited on.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animTemp) {
            }

            @Override
            public void onAnimationEnd(Animation animTemp) {
                bottomLayout.setVisibility(View.INVISIBLE);
                emptyBackground.setVisibility(View.INVISIBLE);
                FantuanShareSuccessDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
        });
        emptyBackground.startAnimation(animation);
        bottomLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_down));
    }

    // Only records the flag; tapping the empty background dismisses when it is set.
    @Override
    public void setCancelable(boolean cancelable) {
        // super.setCancelable is not called, so the Dialog's own cancelable setting is left as it
        // was.
        this.cancelable = cancelable;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
