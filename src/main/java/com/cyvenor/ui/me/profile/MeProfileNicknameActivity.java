/*
 * Edits a nickname passed in by the caller and hands the trimmed value back as the activity
 * result. initData fills the input from the EXTRA_NICKNAME extra and closes the screen if it is
 * missing or empty. The title-bar handler then checks the text and returns it under the same key
 * with RESULT_OK.
 */
package com.cyvenor.ui.me.profile;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.ViewUtils;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.me.CustomizeTitleBar;

public final class MeProfileNicknameActivity extends BaseActivity {

    /**
     * Used both for the incoming nickname and for the edited one put into the result intent.
     */
    public static final String EXTRA_NICKNAME = "extra_nickname";

    private EditText nicknameInput;

    public MeProfileNicknameActivity() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_me_profile_nickname;
    }

    @Override
    protected void dispatchMessage(final Message msg) {
    }

    @Override
    protected void initViews() {
        final CustomizeTitleBar titleBar = (CustomizeTitleBar) findViewById(R.id.titleBar);
        titleBar.setComponentVisibility((byte) 3, 0);
        titleBar.setRightText(R.string.me_profile_nickname_done);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(final View v, final byte type) {
                // Component 1 closes the screen without setting a result. Component 3 checks the
                // input and submits it.
                if (1 == type) {
                    MeProfileNicknameActivity.this.finish();
                } else if (3 == type) {
                    final String mText = ViewUtils.getText(MeProfileNicknameActivity.this.nicknameInput);
                    // Whitespace is trimmed before any check. For example, "  a " becomes "a",
                    // whose length of 1 fails the range test below.
                    String xiNickname = (TextUtils.isEmpty(mText) ? null : mText.trim());
                    if (TextUtils.isEmpty(xiNickname)) {
                        ToastUtil.show(R.string.me_profile_nickname_empty);
                        return;
                    }
                    final int length = xiNickname.length();
                    // The accepted length is 2 to 20 characters inclusive, counted after trimming.
                    if (length < 2 || length > 20) {
                        ToastUtil.show(R.string.me_profile_nickname_illegal);
                        return;
                    }
                    final Intent intent = MeProfileNicknameActivity.this.getIntent();
                    // The launching intent, still holding the old extra, is reused as the result.
                    // Putting the extra again overwrites the value under that key.
                    final Intent intent2 = (intent == null) ? new Intent() : intent;
                    intent2.putExtra(MeProfileNicknameActivity.EXTRA_NICKNAME, xiNickname);
                    // -1 is Activity.RESULT_OK.
                    MeProfileNicknameActivity.this.setResult(-1, intent2);
                    MeProfileNicknameActivity.this.finish();
                }
            }
        });
        nicknameInput = ((EditText) findViewById(R.id.etNickname));
    }

    @Override
    protected void initData() {
        final Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        final String stringExtra = intent.getStringExtra(MeProfileNicknameActivity.EXTRA_NICKNAME);
        // Without a current nickname there is nothing to edit, so the caller must always pass one.
        if (TextUtils.isEmpty(stringExtra)) {
            finish();
            return;
        }
        nicknameInput.setText(stringExtra);
        // Places the cursor after the last character of the prefilled text.
        nicknameInput.setSelection(stringExtra.length());
        // Keeps the text shown as typed, without any masking.
        nicknameInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }
}
