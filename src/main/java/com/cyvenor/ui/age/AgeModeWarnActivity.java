/*
 * Full-screen warning shown by AgeModeManager for night use or for overtime. Back is ignored, so
 * only the unlock path or a flag set on the manager closes it. The unlock text opens the password
 * manager with value 4. On return, onResume checks mPendingUnlock, records the acknowledgement
 * that matches the warning type and finishes. It also finishes when mWarnFinished was set because
 * teen mode was turned off elsewhere.
 */
package com.cyvenor.ui.age;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.base.BaseActivity;

public class AgeModeWarnActivity extends BaseActivity {

    @BindView(R.id.txtWarnMsg)
    TextView txtWarnMsg;
    @BindView(R.id.txtUnlock)
    TextView txtUnlock;

    public static final int TYPE_NIGHT = 1;
    public static final int TYPE_OVERTIME = 2;
    /**
     * Key for the extra read in onInitializeUI; when it is absent, the warning shows as
     * TYPE_OVERTIME.
     */
    public static final String EXTRA_WARN_TYPE = "extea_warn_type";
    private int mWarnType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_age_mode_warn_layout;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        if (getIntent() != null) {
            mWarnType = getIntent().getIntExtra(EXTRA_WARN_TYPE, TYPE_OVERTIME);
        }

        if (mWarnType == TYPE_NIGHT) {
            txtWarnMsg.setText(getText(R.string.age_mode_warn_night_msg));
        } else if (mWarnType == TYPE_OVERTIME) {
            txtWarnMsg.setText(getText(R.string.age_mode_warn_overtime_msg));
        }

        // Lets other screens know a warning is up, so they can set mWarnFinished to close it.
        AgeModeManager.getInstance().mWarnShowing = true;
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        txtUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgeModePwdManagerActivity.start(AgeModeWarnActivity.this, 4);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AgeModeManager.getInstance().mPendingUnlock) {
            if (mWarnType == TYPE_NIGHT) {
                // Both mark methods restart the usage timer that the warning cancelled.
                AgeModeManager.getInstance().markDayWarned();
            }

            if (mWarnType == TYPE_OVERTIME) {
                AgeModeManager.getInstance().markFortyMinutesWarned();
            }

            // Clears the shared flags so the next warning starts from a clean state.
            AgeModeManager.getInstance().mPendingUnlock = false;
            AgeModeManager.getInstance().mWarnShowing = false;
            finish();
        }

        if (AgeModeManager.getInstance().mWarnFinished) {
            AgeModeManager.getInstance().mWarnFinished = false;
            AgeModeManager.getInstance().mWarnShowing = false;
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        //Override to avoid quit or other events.
    }
}
