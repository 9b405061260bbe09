/*
 * Lets the user edit a signature and hands it back to the calling screen. onInitializeUI finds the
 * edit box and wires the title bar; onInitializeData then fills the box from the launching intent,
 * so the field must already be set. EXTRA_SIGNATURE carries the text both in and out. Title-bar
 * component 3 returns the text with RESULT_OK, and component 1 closes without setting a result.
 * Each resume reports a page view.
 */
package com.cyvenor.personalcenter.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.cyvenor.personalcenter.R;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.ui.me.CustomizeTitleBar;

public final class MeProfileSignatureActivity extends RootActivity {

    /**
     * The same key is read on launch and written into the result.
     */
    public static final String EXTRA_SIGNATURE = "extra_signature";

    private EditText signatureEdit;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_me_profile_signature;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        CustomizeTitleBar titleBar = (CustomizeTitleBar) findViewById(R.id.titleBar);
        signatureEdit = (EditText) findViewById(R.id.etSignature);
        titleBar.setComponentVisibility((byte) 3, 0);
        titleBar.setRightText(R.string.me_profile_nickname_done);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.TitleBarClickListener() {
            @Override
            public void onClick(View v, byte which) {
                switch (which) {
                    case 1:
                        finish();
                        break;
                    case 3:
                        String signature = DialogUtils.getText(signatureEdit);
                        // Null or zero-length text is returned as null, and other text is trimmed:
                        // "  hi  " becomes "hi", but "   " becomes "" rather than null.
                        if (TextUtils.isEmpty(signature)) {
                            signature = null;
                        } else {
                            signature = signature.trim();
                        }
                        // Reusing the launching intent means the result also carries that intent's
                        // other extras.
                        Intent intent = getIntent();
                        if (intent == null) {
                            intent = new Intent();
                        }
                        intent.putExtra(EXTRA_SIGNATURE, signature);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // With no intent there is no text to edit, so the screen closes at once.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        String signature = intent.getStringExtra(EXTRA_SIGNATURE);
        signatureEdit.setText(signature);
        // Puts the cursor after the last character: "abc" gives 3, and a missing extra gives 0.
        int signatureLen = signature == null ? 0 : signature.length();
        signatureEdit.setSelection(signatureLen);
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page view is reported twice, first through PVSourceEvent with a fixed id and empty
        // fields, then through ReportManager with GlobalState's channel id and cookie.
        PVSourceEvent.getInstance(getApplicationContext()).report("7231", "", "", "", "");
        OtherPvLob lob = new OtherPvLob();
        lob.stid = GlobalState.getInstance().channelId;
        lob.spid = GlobalState.getInstance().cookie;
        ReportManager.getInstance().reportPv("user_newAutograph", lob);
    }
}
