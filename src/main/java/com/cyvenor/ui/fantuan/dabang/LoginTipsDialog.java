/*
 * Shows a transparent-styled dialog that asks the user either to log in or to join, depending on
 * the type passed at construction. The type picks the title and button text once in initViews and
 * later decides what the confirm button does in onClick, so both places must test the same
 * constants. The owner registers a Listener to learn which action was taken; the cancel button
 * only dismisses.
 */
package com.cyvenor.ui.fantuan.dabang;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.teltenix.R;
import com.cyvenor.ui.login.compat.LoginEntry;

public class LoginTipsDialog extends Dialog implements View.OnClickListener {

    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_JOIN = 2;

    /**
     * Expected to be TYPE_LOGIN or TYPE_JOIN; any other value keeps the layout's default texts and
     * makes the confirm button do nothing.
     */
    private int type;

    private Context context;
    private Listener listener;

    private TextView titleView;
    private TextView cancelView;
    private TextView joinView;

    public LoginTipsDialog(@NonNull Context context, int type){
        super(context, R.style.MGTransparentDialog);
        this.context = context;
        this.type = type;
        setContentView(com.rallerel.imgo.activity.R.layout.dialog_fantuan_dabang_login_tips);
        ButterKnife.bind(this);
        initViews();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void initViews() {
        titleView = findViewById(com.rallerel.imgo.activity.R.id.txt_login_title);
        cancelView = findViewById(com.rallerel.imgo.activity.R.id.txt_cancel);
        joinView = findViewById(com.rallerel.imgo.activity.R.id.txt_joinin);

        if(type == TYPE_LOGIN) {
            titleView.setText(com.rallerel.imgo.activity.R.string.fantuan_dabang_login_tips);
            joinView.setText(com.rallerel.imgo.activity.R.string.fantuan_dabang_tips_login);
        } else if (type == TYPE_JOIN) {
            titleView.setText(com.rallerel.imgo.activity.R.string.fantuan_dabang_jionstar_tips);
            joinView.setText(com.rallerel.imgo.activity.R.string.fantuan_dabang_tips_join);
        }
        cancelView.setOnClickListener(this);
        joinView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.rallerel.imgo.activity.R.id.txt_cancel) {
            dismiss();
        } else if (id == com.rallerel.imgo.activity.R.id.txt_joinin) {
            // For TYPE_LOGIN the login screen is opened before the listener is told, and the
            // dialog closes whether or not a listener was set.
            if(type == TYPE_LOGIN) {
                LoginEntry.showLoginFrom(56);
                if(listener != null) {
                    listener.onLogin();
                }
                dismiss();
            } else if (type == TYPE_JOIN) {
                if(listener != null) {
                    listener.onJoinStar();
                }
                dismiss();
            }
        }
    }

    public interface Listener {
        void onLogin();

        void onJoinStar();
    }
}
