/*
 * Settings screen for turning teen mode on or off and changing its password. Toggling while teen
 * mode is on routes straight to the password manager with value 3. Toggling while it is off first
 * asks the presenter whether a password exists, then routes with value 5 or 1. Every onResume
 * redraws the screen from AgeDataModel, and when the state differs from mInitialAgeState it
 * dispatches an AgeModeEvent. If the screen was opened with source 1 and the user went to the
 * password screen, it then closes itself. An expired session is reported through onLoginRequired,
 * which logs the user out and, once confirmed, turns teen mode off and stops the usage timer.
 */
package com.cyvenor.ui.age;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import route.Router;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.AgeModeEvent;
import com.cyvenor.notification.mqtt.AppNotificationManager;
import com.cyvenor.ui.age.entity.CheckYouthPwdSetEntity;
import com.cyvenor.ui.age.entity.HandleYouthPwdEntity;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.login.compat.LoginUtil;

@Route(path = "/mgtv/AgeModeTeenActivity")
public class AgeModeTeenActivity extends BaseActivity implements YouthPwdView {

    @BindView(R.id.ivBack)
    ImageView mBack;
    @BindView(R.id.ivButtonOn)
    TextView mGoTeenMode;
    @BindView(R.id.ivChangePwd)
    TextView mChangePwd;
    @BindView(R.id.ivDescTitle)
    TextView mDescTitle;

    /**
     * Read from the extra "age_mode_teen_key_from", defaulting to 0. A value of 1 makes the screen
     * close after a mode change made through the password screen.
     */
    private int mFromSource;
    /**
     * Set just before routing to the password screen from the toggle. refreshUi clears it on
     * return unless it finishes the activity.
     */
    private boolean mNavigatingToPwd;
    private boolean mRequestPending;
    /**
     * Captured at setup, on each toggle click and after each dispatch. refreshUi compares the current state
     * against it so that an AgeModeEvent is sent only when the mode has actually changed.
     */
    private AgeDataModel.AGE_MODE_STATE mInitialAgeState;
    private YouthPwdPresenter mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agemode_teen;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        mNavigatingToPwd = false;
        Intent intent = getIntent();
        mRequestPending = false;
        mFromSource = intent.getIntExtra("age_mode_teen_key_from", 0);
        // The presenter reports back through the YouthPwdView callbacks implemented below.
        mPresenter = new YouthPwdPresenter(this, getTaskStarter(), this);
        // The baseline that later resumes are compared against.
        mInitialAgeState = AgeDataModel.getInstance().getAgeModeState();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onLeave();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUi();

        // The listeners are set again on every resume, each replacing the previous one.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeave();
                finish();
            }
        });

        mGoTeenMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, the click only opens login, and neither the state nor the
                // baseline changes.
                if (!SessionManager.isLoggedInNow()) {
                    LoginEntry.showLoginFrom(28);
                    return;
                }
                // The baseline is refreshed before leaving, so a change made on the password
                // screen shows up as a difference on return.
                mInitialAgeState = AgeDataModel.getInstance().getAgeModeState();
                if (AgeDataModel.getInstance().getAgeModeState() == AgeDataModel.AGE_MODE_STATE.AGE_MODE_TEENY) {
                    mNavigatingToPwd = true;
                    new Router.RouterBuilder()
                            .withPath("/mgtv/AgeModePwdManagerActivity")
                            .withInt("type_values", 3)
                            .build2().navigateFrom(AgeModeTeenActivity.this);
                } else {
                    // The result arrives asynchronously in onCheckResult.
                    mPresenter.checkYouthPwdSet();
                }
            }
        });

        mChangePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SessionManager.isLoggedInNow()) {
                    LoginEntry.showLoginFrom(28);
                    return;
                }
                // When teen mode is off the click does nothing; refreshUi also hides this view in
                // that state.
                if (AgeDataModel.getInstance().getAgeModeState() == AgeDataModel.AGE_MODE_STATE.AGE_MODE_TEENY) {
                    new Router.RouterBuilder()
                            .withPath("/mgtv/AgeModePwdManagerActivity")
                            .withInt("type_values", 2)
                            .build2().navigateFrom(AgeModeTeenActivity.this);
                }
            }
        });
        // Sent on every resume, including returns from the password screen.
        sendPv("user_ageModSetHome", "");
        sendPVData("8122", "");
    }

    private void refreshUi() {
        if (AgeDataModel.getInstance().getAgeModeState() == AgeDataModel.AGE_MODE_STATE.AGE_MODE_TEENY) {
            String descTitle = AppContextHolder.getContext().getResources().getString(R.string.age_mode_teen) +
                    AppContextHolder.getContext().getResources().getString(R.string.age_mode_teen_enable_suffix);
            mDescTitle.setText(descTitle);
            mChangePwd.setVisibility(View.VISIBLE);
            mGoTeenMode.setText(R.string.age_mode_pwd_close_teen_mode);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGoTeenMode.getLayoutParams();
            params.bottomMargin = ScreenUtil.dpToPx(this, 0.0F);
            mGoTeenMode.setLayoutParams(params);
            // For example, if the baseline is default and the state is now teen after the password
            // screen, the event is sent once. The baseline is then updated so the next resume does
            // not send it again.
            boolean modeChanged = mInitialAgeState != AgeDataModel.getInstance().getAgeModeState();
            if (modeChanged) {
                AgeModeEvent event = new AgeModeEvent(1);
                event.setAgeMode(0);
                dispatchEvent(event);
                mInitialAgeState = AgeDataModel.getInstance().getAgeModeState();
            }
            // Finishes only when all three conditions hold, and the return skips the remaining
            // layout and icon updates.
            if (mNavigatingToPwd && mFromSource == 1 && modeChanged) {
                finish();
                return;
            }
            mNavigatingToPwd = false;
        } else {
            boolean modeChanged = mInitialAgeState != AgeDataModel.getInstance().getAgeModeState();
            if (modeChanged) {
                AgeModeEvent event = new AgeModeEvent(1);
                // Default mode is reported as age mode 4.
                if (AgeDataModel.getInstance().isDefaultMode()) {
                    event.setAgeMode(4);
                } else if (AgeDataModel.AGE_MODE_STATE.AGE_MODE_TEENY == AgeDataModel.getInstance().getAgeModeState()) {
                    event.setAgeMode(0);
                }
                dispatchEvent(event);
                mInitialAgeState = AgeDataModel.getInstance().getAgeModeState();
            }
            if (mNavigatingToPwd && mFromSource == 1 && modeChanged) {
                finish();
                return;
            }
            mNavigatingToPwd = false;
            String descTitle = AppContextHolder.getContext().getResources().getString(R.string.age_mode_teen) +
                    AppContextHolder.getContext().getResources().getString(R.string.age_mode_teen_disable_suffix);
            mDescTitle.setText(descTitle);
            mChangePwd.setVisibility(View.GONE);
            mGoTeenMode.setText(R.string.age_mode_teen_enable);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGoTeenMode.getLayoutParams();
            // The button sits 50dp above the bottom when teen mode is off and at 0dp when it is
            // on.
            params.bottomMargin = ScreenUtil.dpToPx(this, 50.0F);
            mGoTeenMode.setLayoutParams(params);
        }
        mBack.setImageResource(com.teltenix.R.drawable.icon_back_normal);


    }

    @Override
    @WithTryCatchRuntime
    protected void onPause() {
        super.onPause();
        // Runs only when the activity is actually closing, not when another screen merely covers
        // it.
        if (isFinishing()) {
            AppNotificationManager.getInstance().getAppNotificationInfo(true);
        }
    }

    private void onLeave() {

    }

    @Override
    public void onVerifyResult(HandleYouthPwdEntity entityHandleYouthPwdFrag) {

    }

    @Override
    public void onChangeResult(HandleYouthPwdEntity entityHandleYouthPwdFrag) {

    }

    @Override
    public void onSetResult(HandleYouthPwdEntity entityHandleYouthPwdFrag) {
    }

    @Override
    public void onCheckResult(CheckYouthPwdSetEntity entityCheckYouthPwdSet) {
        // A null result shows a network error, and code 101 is treated as an expired session. Any
        // other result routes with value 5 when exist is 1, and with value 1 otherwise, including
        // when data is missing.
        if (entityCheckYouthPwdSet == null) {
            ToastUtil.show(com.teltenix.R.string.net_error);
        } else if (entityCheckYouthPwdSet.code == 101) {
            onLoginRequired();
        } else {
            if (entityCheckYouthPwdSet.data != null && entityCheckYouthPwdSet.data.exist == 1) {
                mNavigatingToPwd = true;
                new Router.RouterBuilder()
                        .withPath("/mgtv/AgeModePwdManagerActivity")
                        .withInt("type_values", 5)
                        .build2().navigateFrom(AgeModeTeenActivity.this);
            } else {
                mNavigatingToPwd = true;
                new Router.RouterBuilder()
                        .withPath("/mgtv/AgeModePwdManagerActivity")
                        .withInt("type_values", 1)
                        .build2().navigateFrom(AgeModeTeenActivity.this);
            }
        }
    }

    @Override
    public void onLoginRequired() {
        // Without user info nothing happens, and no dialog is shown.
        if (SessionManager.getInstance().getUserInfo() != null) {
            LoginUtil.logout();
            CommonExceptionDialog loginDialog = new CommonExceptionDialog(this);
            loginDialog.setCanceledOnTouchOutside(false);
            loginDialog.setContent(getText(R.string.age_mode_teen_session_unavailable));
            loginDialog.setBigTitle2(com.teltenix.R.string.ok_str);
            loginDialog.setButtonListener(new CommonExceptionDialog.ExceptionDialogReleaseListener(loginDialog) {
                @Override
                public void onLeftButtonClicked() {

                }

                @Override
                public void onRightButtonClicked() {
                    // Turns teen mode off before stopping the timer and clearing records, so any
                    // tick still in flight takes the non-teen branch.
                    AgeDataModel.getInstance().setAgeModeState(AgeDataModel.AGE_MODE_STATE.AGE_MODE_DEFAULT);
                    AgeModeManager.getInstance().stopTimer();
                    AgeModeManager.getInstance().resetTimeRecord();
                    AgeModeEvent event = new AgeModeEvent(1);
                    event.setAgeMode(4);
                    AgeModeTeenActivity.this.dispatchEvent(event);
                    // If a warning screen is up, this flag makes it close on its next onResume.
                    if (AgeModeManager.getInstance().mWarnShowing) {
                        AgeModeManager.getInstance().mWarnFinished = true;
                    }
                    AgeModeTeenActivity.this.finish();
                }
            });
            loginDialog.showIfAlive();
        }
    }
}
