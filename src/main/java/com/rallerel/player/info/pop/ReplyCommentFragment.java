/*
 * Shows a reply box for one parent comment, which is passed in the arguments under
 * "parent_comment", and gives the input focus with the soft keyboard open as soon as the UI is set
 * up. A text watcher switches the send control: empty text disables it and tints the icon, while
 * any text enables it and clears the tint. Sending, closing or tapping outside hides the keyboard
 * and asks the host's ReplyCallback to remove the fragment. The host must call setReplyCallback
 * before send can be tapped, because send calls replyComment directly.
 */
package com.rallerel.player.info.pop;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.BaseFragment2;

import dynamic.ui.ClickUtils;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.R;
import com.rallerel.player.bean.CommentEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class ReplyCommentFragment extends BaseFragment2 {

    private EditText inputField;
    private RelativeLayout sendLayout;
    private ImageView sendIcon;
    private LinearLayout outsideLayout;
    /**
     * Set only from the arguments; if none are given it stays null, so the title and hint keep
     * their layout defaults and replyComment receives null.
     */
    private CommentEntity.Data.Comment parentComment;
    private ReplyCallback replyCallback;
    private InputMethodManager inputMethodManager;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_comment_reply;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one the caller used; if a different Serializable type is
            // stored, the cast throws ClassCastException.
            parentComment = (CommentEntity.Data.Comment) getArguments().getSerializable("parent_comment");
        }
        bindViews(view);
        // Runs after bindViews because it needs inputField and inputMethodManager to be assigned
        // first.
        showSoftInput();
    }

    private void bindViews(View view) {
        TextView titleText = view.findViewById(R.id.tvTitle);
        inputField = view.findViewById(R.id.etContent);
        sendLayout = view.findViewById(R.id.rlSendComment);
        sendIcon = view.findViewById(R.id.ivSendComment);
        // Both start disabled because the field starts empty; the watcher enables sendLayout once
        // text appears.
        sendIcon.setEnabled(false);
        sendLayout.setEnabled(false);
        outsideLayout = view.findViewById(R.id.llOutside);
        if (getContext() != null) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        // Applies the tint up front so the icon looks disabled before any text change fires the
        // watcher.
        setFilter();
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "a" enables sendLayout and clears the tint; deleting back to
                // "" disables it and tints the icon again.
                if (s == null || StringUtil2.isEmpty(s.toString())) {
                    sendLayout.setEnabled(false);
                    setFilter();
                } else {
                    sendLayout.setEnabled(true);
                    removeFilter();
                }
            }
        });

        if (parentComment != null) {
            // Falls back to the comment's content when its title is empty.
            titleText.setText(TextUtils.isEmpty(parentComment.title) ? parentComment.content : parentComment.title);
            if (parentComment.user != null) {
                inputField.setHint(getContext().getString(R.string.reply_comment_content_hint, parentComment.user.nickName));
            }
        }

        view.findViewById(R.id.rlClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which resets send to disabled and
                // tinted before the fragment goes.
                inputField.setText("");
                hideSoftInput();
                if (replyCallback != null) {
                    replyCallback.removeFragment();
                }
            }
        });

        outsideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputField.setText("");
                hideSoftInput();
                if (replyCallback != null) {
                    replyCallback.removeFragment();
                }
            }
        });

        sendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes first, so offline taps show the toast and return before
                // ClickUtils is consulted.
                if (!NetworkUtil.isNetworkAvailable()) {
                    ToastUtils.show(R.string.comment_complaint_nonet);
                    return;
                }

                if (!ClickUtils.isClickAllowed(v)) {
                    return;
                }

                // Sends the raw text untrimmed; a null Editable becomes "".
                String replyContent = inputField.getText() != null ? inputField.getText().toString() : "";
                replyCallback.replyComment(parentComment, replyContent);
                hideSoftInput();
                if (replyCallback != null) {
                    replyCallback.removeFragment();
                }
            }
        });
    }

    public void setReplyCallback(ReplyCallback replyCallback) {
        this.replyCallback = replyCallback;
    }

    @WithTryCatchRuntime
    private void showSoftInput() {
        // Making the field focusable in touch mode lets requestFocus succeed before the keyboard
        // is asked to show with no flags.
        inputField.setFocusable(true);
        inputField.setFocusableInTouchMode(true);
        inputField.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(inputField, 0);
        }
    }

    @WithTryCatchRuntime
    private void hideSoftInput() {
        inputField.clearFocus();
        // The window token is null when the view is not attached, and in that case the hide call
        // is skipped.
        if (inputField.getWindowToken() != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroyView() {
        // Resets the outside area's background to transparent before the base class tears down the
        // view.
        outsideLayout.setBackgroundResource(R.color.transparent);
        super.onDestroyView();
    }

    // Dims the send icon and disables it while there is no text to send
    @WithTryCatchRuntime
    private void setFilter() {
        if (sendIcon == null) {
            return;
        }
        Drawable draw = sendIcon.getBackground();
        if (draw != null) {
            // MULTIPLY blends the colour into the existing background drawable instead of
            // replacing it; removeFilter undoes this with clearColorFilter.
            draw.setColorFilter(getResources().getColor(R.color.color_FF4500_20), PorterDuff.Mode.MULTIPLY);
        }
        sendIcon.setEnabled(false);
    }

    // Restores the send icon's look and enables it
    @WithTryCatchRuntime
    private void removeFilter() {
        if (sendIcon == null) {
            return;
        }
        Drawable draw = sendIcon.getBackground();
        if (draw != null) {
            draw.clearColorFilter();
        }
        sendIcon.setEnabled(true);
    }

    /**
     * Implemented by the host: replyComment gets the parent comment (possibly null) and the raw
     * text, and removeFragment is called after send, close or an outside tap.
     */
    public interface ReplyCallback {
        void replyComment(CommentEntity.Data.Comment parentComment, String replyContent);

        void removeFragment();
    }

}
