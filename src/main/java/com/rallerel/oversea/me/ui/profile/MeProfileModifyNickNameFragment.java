/*
 * Hosts a nickname editor that reads the starting name from its arguments, fills the edit box, and
 * reports either a validated name or a close request to a single NickNameListener. A close can
 * come from three routes: the close button, a tap on the top space, or the draggable view's
 * callback. A NickNameTextWatcher keeps the clear and continue buttons in step with the text,
 * reaching them through the static getters. Without a listener, submit and close do nothing.
 */
package com.rallerel.oversea.me.ui.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.me.view.widget.MeDraggableView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import fc.AppResources;

import app.util7.ToastUtils;

public class MeProfileModifyNickNameFragment extends RootFragment {

    public static final String EXTRA_NICKNAME = "extra_nickname";
    public static final String TAG = "MeProfileModifyNickNameFragment";
    public View closeButton;
    public TextView continueButton;
    public View clearButton;
    public EditText editText;

    public String nickname;
    public NickNameListener listener;

    @Override
    public int obtainLayoutResourceId() {
        return AppResources.LayoutRes2.me_framgnet_profile_modify_nickname;
    }

    public interface NickNameListener {

        void onSubmit(String nickname);

        void onClose();
    }

    @Override
    public void onCreate(@Nullable Bundle arguments) {
        super.onCreate(arguments);
        // A missing key falls back to an empty string, but with no arguments at all nickname stays
        // null.
        if (getArguments() != null) {
            nickname = getArguments().getString(EXTRA_NICKNAME, "");
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onInitializeUI(final View view, @Nullable final Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        final View contentContainer = view.findViewById(AppResources.IdRes2.content_container);
        closeButton = view.findViewById(AppResources.IdRes2.close);
        clearButton = view.findViewById(AppResources.IdRes2.clear);
        editText = (EditText) view.findViewById(AppResources.IdRes2.edittext);
        continueButton = (TextView) view.findViewById(AppResources.IdRes2.btn_continue);

        editText.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);

        view.findViewById(AppResources.IdRes2.top_space).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
        final MeDraggableView dragView = (MeDraggableView) view.findViewById(AppResources.IdRes2.drag_view);
        dragView.setAnchorView(contentContainer);
        // Dragging the view anchored to the content container ends in the same close path as the
        // close button.
        dragView.setCallback(this::onCloseRequested);

        initListener();

        // The text is set after the watcher is attached, so the clear button's visibility and the
        // continue button's selected state match the starting name.
        editText.setText(nickname);
    }

    private void onCloseRequested() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @WithTryCatchRuntime
    private void initListener() {
        closeButton.setOnClickListener(this::onCloseClick);
        continueButton.setOnClickListener(this::onContinueClick);
        clearButton.setOnClickListener(this::onClearClick);
        editText.addTextChangedListener(new NickNameTextWatcher(this));
    }

    /**
     * These static accessors let NickNameTextWatcher reach the views, and they return null until
     * onInitializeUI has run.
     */
    public static View getClearButton(MeProfileModifyNickNameFragment fragment) {
        return fragment.clearButton;
    }

    public static TextView getContinueButton(MeProfileModifyNickNameFragment fragment) {
        return fragment.continueButton;
    }

    public final void onCloseClick(final View view) {
        if (listener != null) {
            listener.onClose();
        }
    }

    public final void onContinueClick(final View view) {
        final String newNickname = editText.getText().toString();
        // Whitespace-only input trims to an empty string and gets the empty-name toast, the same
        // as no input.
        String nickname = TextUtils.isEmpty(newNickname) ? null : newNickname.trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showBottomResourceToast(AppResources.StringRes2.me_profile_nickname_empty);
            return;
        }
        // Nickname must be 2 to 20 characters long
        final int length = nickname.length();
        // The length is measured on the trimmed text in UTF-16 units, so "  ab  " passes with
        // length 2 while a single letter is rejected.
        if (length < 2 || length > 20) {
            ToastUtils.showBottomResourceToast(AppResources.StringRes2.me_profile_nickname_illegal);
            return;
        }
        if (listener != null) {
            // The listener receives the trimmed name, not the raw text from the edit box.
            listener.onSubmit(nickname);
        }
    }

    public final void onClearClick(final View view) {
        editText.setText("");
    }

    public void setListener(final NickNameListener listener) {
        this.listener = listener;
    }
}
