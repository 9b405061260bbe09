/*
 * Collects a four-digit youth-mode password through four one-character boxes and, depending on the
 * mode given in the launching intent, sets it, changes it or verifies it through
 * YouthPwdPresenter. Each box's watcher moves focus forward, and the fourth one calls submitInput,
 * which joins the digits and either stores them in oldPwd, firstPwd or confirmPwd for a later step
 * or hands them to the presenter. The presenter reports back through the YouthPwdView callbacks. A
 * "success" operation finishes the screen, code 101 leads to a logout dialog, and any other result
 * clears the boxes and shows the server message. The three password fields are step state shared
 * by submitInput, refreshHints and onBackPressed.
 */
package com.cyvenor.ui.age;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.cyvenor.event.NotifyEvent;
import com.cyvenor.ui.age.entity.CheckYouthPwdSetEntity;
import com.cyvenor.ui.age.entity.HandleYouthPwdEntity;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.login.compat.LoginUtil;
import com.cyvenor.ui.me.CustomizeTitleBar;

/**
 * 青少年模式下的密码管理界面，按不同的模式设置、修改或验证密码
 */
@Route(path = "/mgtv/AgeModePwdManagerActivity")
public class AgeModePwdManagerActivity extends BaseActivity implements YouthPwdView {
    /**
     * Mode values read from the TYPE_VALUES_EXTRA intent extra. They decide the titles, whether
     * the forgot-password link shows, how submitInput routes each entry and what onClosePwdResult
     * does after a successful check.
     */
    public static final int MODE_SET_PASSWORD = 1;
    public static final int MODE_MODIFY_PASSWORD = 2;
    public static final int MODE_CLOSE_TEEN = 3;
    public static final int MODE_VERIFY_CONTINUE = 4;
    public static final int MODE_OPEN_TEEN = 5;
    public static final String TYPE_VALUES_EXTRA = "type_values";

    @BindView(R.id.titleBar)
    CustomizeTitleBar titleBar;
    @BindView(R.id.subTitle)
    TextView subTitle;
    @BindView(R.id.editPwd1)
    EditText editPwd1;
    @BindView(R.id.editPwd2)
    EditText editPwd2;
    @BindView(R.id.editPwd3)
    EditText editPwd3;
    @BindView(R.id.editPwd4)
    EditText editPwd4;
    @BindView(R.id.linebuttom1)
    View linebuttom1;
    @BindView(R.id.linebuttom2)
    View linebuttom2;
    @BindView(R.id.linebuttom3)
    View linebuttom3;
    @BindView(R.id.linebuttom4)
    View linebuttom4;
    @BindView(R.id.inputResult)
    TextView inputResult;
    @BindView(R.id.forgetPwd)
    TextView forgetPwd;

    /**
     * Holds one of the MODE_ constants, and a launch without the extra falls back to
     * MODE_VERIFY_CONTINUE. A value that matches none of them leaves the titles unset, and
     * submitInput then does nothing with an entry.
     */
    private int mode;

    /**
     * Step state for the flows that take several entries, where null or empty means that step has
     * not been entered yet. The modify flow goes oldPwd, then firstPwd, then confirmPwd, and the
     * set flow skips oldPwd. Back presses and failed checks roll these fields back.
     */
    private String oldPwd = null;
    private String firstPwd = null;
    private String confirmPwd = null;

    private YouthPwdPresenter presenter;

    /**
     * Launches the screen with the given MODE_ constant. For example, start(ctx, MODE_CLOSE_TEEN)
     * shows the close-teen title and sends every entry to verifyPassword.
     */
    public static void start(Context context, int mode) {
        Intent intent = new Intent(context, AgeModePwdManagerActivity.class);
        intent.putExtra(TYPE_VALUES_EXTRA, mode);
        context.startActivity(intent);
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        if (getIntent() != null) {
            mode = getIntent().getIntExtra(TYPE_VALUES_EXTRA, MODE_VERIFY_CONTINUE);
        }

        // Resetting the step fields makes each initialization start at the first step, so the
        // titles set below match the state that refreshHints expects.
        oldPwd = null;
        firstPwd = null;
        confirmPwd = null;
        presenter = new YouthPwdPresenter(this, getTaskStarter(), this);

        if (mode == MODE_SET_PASSWORD) { //进入了设置密码的界面
            titleBar.setTitleText(getText(R.string.account_security_set_password));
            subTitle.setText(getText(R.string.age_mode_input_4_pwd));
            forgetPwd.setVisibility(View.GONE);
            // The page info and the page-view report use a second value per screen: 1 for set, 4
            // for modify, and 3 for the three verify-style modes. refreshHints later reports 2
            // when the repeat entry starts.
            setPageInfo("user_ageModPassManage", "1");
            sendPVData("8123", "1");
        } else if (mode == MODE_MODIFY_PASSWORD) { //进入了修改密码的界面
            titleBar.setTitleText(getText(R.string.account_security_modify_password));
            subTitle.setText(getText(R.string.age_mode_input_old_pwd));
            forgetPwd.setVisibility(View.VISIBLE);
            setPageInfo("user_ageModPassManage", "4");
            sendPVData("8123", "4");
        } else if (mode == MODE_CLOSE_TEEN) { //进入了关闭青少年模式的界面
            titleBar.setTitleText(getText(R.string.age_mode_pwd_close_teen_mode));
            subTitle.setText(getText(R.string.age_mode_input_vertify_pwd));
            forgetPwd.setVisibility(View.VISIBLE);
            setPageInfo("user_ageModPassManage", "3");
            sendPVData("8123", "3");
        } else if (mode == MODE_OPEN_TEEN) {//进入了打开青少年模式的界面
            titleBar.setTitleText(getText(R.string.age_mode_pwd_open_teen_mode));
            subTitle.setText(getText(R.string.age_mode_input_vertify_pwd));
            forgetPwd.setVisibility(View.VISIBLE);
            setPageInfo("user_ageModPassManage", "3");
            sendPVData("8123", "3");
        } else if (mode == MODE_VERIFY_CONTINUE) { //进入了密码检验界面
            titleBar.setTitleText(getText(R.string.age_mode_pwd_vertify_continue));
            subTitle.setText(getText(R.string.age_mode_input_vertify_pwd));
            forgetPwd.setVisibility(View.VISIBLE);
            setPageInfo("user_ageModPassManage", "3");
            sendPVData("8123", "3");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_age_mode_manager_pwd;
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        //标题栏
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View v, byte type) {
                // Only component type 1 is handled. It is routed through onBackPressed so that the
                // step rollback there also applies to the title bar's button.
                if (1 == type) {
                    onBackPressed();
                }
            }
        });
        //忘记密码
        forgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.forgetPassword();
            }
        });

        // Watchers move focus forward and submit on the fourth box, and key listeners move focus
        // backward on delete. The index passed to each matches the box it is attached to.
        editPwd1.addTextChangedListener(new PwdTextWatcher(1));
        editPwd2.addTextChangedListener(new PwdTextWatcher(2));
        editPwd3.addTextChangedListener(new PwdTextWatcher(3));
        editPwd4.addTextChangedListener(new PwdTextWatcher(4));
        editPwd1.setOnKeyListener(new PwdKeyListener(1));
        editPwd2.setOnKeyListener(new PwdKeyListener(2));
        editPwd3.setOnKeyListener(new PwdKeyListener(3));
        editPwd4.setOnKeyListener(new PwdKeyListener(4));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 清空输入并把焦点移回第一个输入框
     */
    private void clearInput() {
        // refreshHints runs first, so the subtitle reflects the step fields just changed by
        // submitInput or onBackPressed. Emptying the boxes fires their watchers, but each one acts
        // only on non-empty text, so no focus jump or submission follows.
        refreshHints();
        editPwd1.setText("");
        editPwd2.setText("");
        editPwd3.setText("");
        editPwd4.setText("");
        editPwd1.requestFocus();
        // Only the first underline is highlighted, to match focus returning to box 1.
        linebuttom1.setBackgroundResource(R.color.age_mode_pwd_edit_input);
        linebuttom2.setBackgroundResource(com.teltenix.R.color.color_v60_divider);
        linebuttom3.setBackgroundResource(com.teltenix.R.color.color_v60_divider);
        linebuttom4.setBackgroundResource(com.teltenix.R.color.color_v60_divider);
    }

    /**
     * 刷新提示文字与忘记密码按钮的显示
     */
    private void refreshHints() {
        if (mode == MODE_SET_PASSWORD) {
            subTitle.setText(getText(R.string.age_mode_input_4_pwd));
            // Once firstPwd holds the first entry, the subtitle switches to the repeat prompt. For
            // example, after an entry of 1234 is stored and clearInput calls this method, the user
            // is asked to type it again.
            if (!TextUtils.isEmpty(firstPwd)) {
                subTitle.setText(getText(R.string.age_mode_input_pwd_again));
                setPageInfo("user_ageModPassManage", "2");
                sendPVData("8123", "2");
            }

            // A stored confirmation that differs from firstPwd shows the mismatch text. firstPwd
            // is kept, so the next entry is taken as a new confirmation and the first entry is not
            // retyped.
            if (!TextUtils.isEmpty(confirmPwd)) {
                if (!confirmPwd.equals(firstPwd)) {
                    inputResult.setText(getText(R.string.age_mode_pwd_setting_not_same));
                }
            }
        } else if (mode == MODE_MODIFY_PASSWORD) {
            //进入了修改密码的页面
            subTitle.setText(getText(R.string.age_mode_input_old_pwd));
            forgetPwd.setVisibility(View.VISIBLE);
            // A stored oldPwd means the old password was accepted, so the prompt asks for a new
            // one and the forgot-password link hides. The firstPwd check after it replaces the
            // subtitle again for the repeat step.
            if (!TextUtils.isEmpty(oldPwd)) {
                subTitle.setText(getText(R.string.age_mode_input_new_4_pwd));
                forgetPwd.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(firstPwd)) {
                subTitle.setText(getText(R.string.age_mode_input_pwd_again));
                setPageInfo("user_ageModPassManage", "2");
                sendPVData("8123", "2");
            }
            if (!TextUtils.isEmpty(confirmPwd)) {
                if (!confirmPwd.equals(firstPwd)) {
                    inputResult.setText(getText(R.string.age_mode_pwd_setting_not_same));
                }
            }
        }
    }

    /**
     * 提交表单，根据模式提交不同的表单
     */
    private void submitInput() {
        // The watchers submit as soon as box 4 becomes non-empty, so pwd is whatever the four
        // boxes hold at that moment. For example, 1, 2, 3 and 4 give 1234.
        String pwd = editPwd1.getText().toString() + editPwd2.getText().toString()
                + editPwd3.getText().toString() + editPwd4.getText().toString();
        if (mode == MODE_SET_PASSWORD) { //处于设置页面
            // The first pass only records the entry and clears the boxes for the repeat prompt.
            // Nothing goes to the presenter yet.
            if (TextUtils.isEmpty(firstPwd)) {
                firstPwd = pwd;
                clearInput();
                return;
            }

            confirmPwd = pwd;
            // A matching repeat is sent to setPassword. A mismatch clears the boxes, refreshHints
            // then shows the mismatch text, and firstPwd stays set.
            if (firstPwd.equals(confirmPwd)) {
                //两次输入一致，设置密码
                presenter.setPassword(confirmPwd);
            } else {
                clearInput();
            }
        } else if (mode == MODE_MODIFY_PASSWORD) { //处于修改密码页面

            // oldPwd is stored before the server answers. That way a success in onClosePwdResult
            // leaves the flow at the new-password step, and its failure branch nulls oldPwd again.
            if (TextUtils.isEmpty(oldPwd)) {
                oldPwd = pwd;
                //校验旧密码的正确性
                presenter.verifyPassword(pwd);
                return;
            }

            if (TextUtils.isEmpty(firstPwd)) {
                firstPwd = pwd;
                clearInput();
                return;
            }

            confirmPwd = pwd;
            // changePassword receives the verified old password together with the confirmed new
            // one. A mismatch clears the boxes and keeps both oldPwd and firstPwd.
            if (firstPwd.equals(confirmPwd)) {
                //这是修改密码
                presenter.changePassword(oldPwd, confirmPwd);
            } else {
                clearInput();
            }
        } else if (mode == MODE_CLOSE_TEEN) {
            //校验密码是否正确
            presenter.verifyPassword(pwd);
        } else if (mode == MODE_VERIFY_CONTINUE) {
            // The three verify-style modes send every entry straight to verifyPassword. What a
            // success then means is decided by mode in onClosePwdResult.
            presenter.verifyPassword(pwd);
        } else if (mode == MODE_OPEN_TEEN) {
            presenter.verifyPassword(pwd);
        }
    }

    /**
     * 打开青少年模式的结果
     */
    @Override
    public void onOpenTeenResult(HandleYouthPwdEntity hpwd) {

        // A null result is only toasted as a network error, and the typed digits stay in place.
        // Code 101 hands over to showSessionExpired. Any other result that lacks a data.operation
        // of "success" clears the boxes and shows the server msg, or a generic unknown-error text
        // when msg is empty.
        if (hpwd == null) {
            ToastUtils.show(com.teltenix.R.string.net_error);
            return;
        } else if (hpwd.code == 101) {
            //session失效
            showSessionExpired();
            return;
        }
        // On success, teen mode is recorded in both AgeDataModel and AgeModeManager before the
        // screen closes.
        if (hpwd != null && hpwd.data != null && "success".equals(hpwd.data.operation)) {
            //明确为成功
            AgeDataModel.getInstance().setAgeModeState(AgeDataModel.AGE_MODE_STATE.AGE_MODE_TEENY);
            AgeModeManager.getInstance().openTeenMode();
            ToastUtils.show(R.string.age_mode_teen_opened);
            finish();
        } else {
            //清理结果
            clearInput();

            //提示结果
            if (hpwd == null) {
                ToastUtils.show(getString(com.teltenix.R.string.network_unavailable));
            } else {
                String textMsg = TextUtils.isEmpty(hpwd.msg) ?
                        getText(com.teltenix.R.string.unknown_error).toString() : hpwd.msg;
                inputResult.setText(textMsg);
            }
        }
    }

    /**
     * 修改密码的结果
     */
    @Override
    public void onChangePwdResult(HandleYouthPwdEntity hpwd) {
        if (hpwd == null) {
            ToastUtils.show(com.teltenix.R.string.net_error);
            return;
        } else if (hpwd.code == 101) {
            //session失效
            showSessionExpired();
            return;
        }
        // The flow has the same shape as onOpenTeenResult. On success it toasts the change and
        // finishes, and on failure it clears the boxes while firstPwd and oldPwd stay set.
        if (hpwd != null && hpwd.data != null && "success".equals(hpwd.data.operation)) {
            //明确为成功
            ToastUtils.show(R.string.age_mode_teen_change_pwd_success);
            finish();
        } else {
            //清理结果
            clearInput();

            //提示结果
            if (hpwd == null) {
                ToastUtils.show(getString(com.teltenix.R.string.network_unavailable));
            } else {
                String textMsg = TextUtils.isEmpty(hpwd.msg) ?
                        getText(com.teltenix.R.string.unknown_error).toString() : hpwd.msg;
                inputResult.setText(textMsg);
            }
        }
    }

    /**
     * 验证密码的结果
     */
    @Override
    public void onClosePwdResult(HandleYouthPwdEntity hpwd) {
        if (hpwd == null) {
            ToastUtils.show(com.teltenix.R.string.net_error);
            return;
        } else if (hpwd.code == 101) {
            //session失效
            showSessionExpired();
            return;
        }
        if (hpwd != null && hpwd.data != null && "success".equals(hpwd.data.operation)) {
            //明确为成功
            if (mode == MODE_CLOSE_TEEN) {
                ToastUtils.show(R.string.age_mode_teen_closed);
                AgeDataModel.getInstance().setAgeModeState(AgeDataModel.AGE_MODE_STATE.AGE_MODE_DEFAULT);
                AgeModeManager.getInstance().onTeenModeClosed();
                AgeModeManager.getInstance().resetTeenState();
            } else if (mode == MODE_MODIFY_PASSWORD) {
                clearInput();
                return;
            } else if (mode == MODE_OPEN_TEEN) {
                ToastUtils.show(R.string.age_mode_teen_opened);
                AgeDataModel.getInstance().setAgeModeState(AgeDataModel.AGE_MODE_STATE.AGE_MODE_TEENY);
                AgeModeManager.getInstance().openTeenMode();
            } else {
                AgeModeManager.getInstance().pwdVerified = true;
            }
            finish();
        } else {
            // Nulling oldPwd makes the modify flow ask for the old password again on the next
            // entry.
            oldPwd = null;
            //清理结果
            clearInput();

            //提示结果
            if (hpwd == null) {
                ToastUtils.show(getString(com.teltenix.R.string.network_unavailable));
            } else {
                String textMsg = TextUtils.isEmpty(hpwd.msg) ?
                        getText(com.teltenix.R.string.unknown_error).toString() : hpwd.msg;
                inputResult.setText(textMsg);
            }
        }
    }

    @Override
    public void onCheckPwdSetResult(CheckYouthPwdSetEntity cypd) {

    }

    @Override
    public void showSessionExpired() {
        // Nothing happens unless a user is logged in. Logout runs right away, before the dialog
        // shows, so it does not wait for the user to confirm.
        if (UserManager.getInstance().getUserInfo() != null) {
            LoginUtil.logout();
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.setContent(getText(R.string.age_mode_teen_session_unavailable));
            commonDialog.setRightButtonText(com.teltenix.R.string.ok_str);
            commonDialog.setButtonListener(new CommonDialog.DialogButtonListener(commonDialog) {
                @Override
                public void onLeftButtonClicked() {
                }

                // Confirming resets the age mode to default on both models and posts a NotifyEvent
                // of 1 with arg 0. If a verification is in progress, it also sets shouldUnlock,
                // and then it closes the screen.
                @Override
                public void onRightButtonClicked() {

                    //执行退出并初始化状态
                    AgeDataModel.getInstance().setAgeModeState(AgeDataModel.AGE_MODE_STATE.AGE_MODE_DEFAULT);
                    AgeModeManager.getInstance().resetTeenState();
                    AgeModeManager.getInstance().onTeenModeClosed();

                    //通知状态发生变更
                    NotifyEvent be = new NotifyEvent(1);
                    be.setArg(0);
                    AgeModePwdManagerActivity.this.sendEvent(be);
                    if (AgeModeManager.getInstance().isVerifying) {
                        AgeModeManager.getInstance().shouldUnlock = true;
                    }

                    //关闭页面
                    finish();
                }
            });
            commonDialog.showDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the flow instead of leaving at once. It drops confirmPwd, then undoes
        // firstPwd if it is set, or otherwise oldPwd, and it closes the activity only when neither
        // is set. For example, in modify mode with both set, the first press clears firstPwd, the
        // second clears oldPwd and the third exits.
        confirmPwd = null;
        if (!TextUtils.isEmpty(firstPwd)) {
            firstPwd = null;
            clearInput();
            return;
        } else if (!TextUtils.isEmpty(oldPwd)) {
            oldPwd = null;
            clearInput();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 密码键盘输入监听实现类
     */
    private class PwdTextWatcher implements TextWatcher {
        /**
         * Index of the box this watcher is attached to, which decides where focus moves next.
         */
        private int mode; //只能取值为 1,2,3,4

        public PwdTextWatcher(int mode) {
            this.mode = mode;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            //切换输入的界面
            if (mode == 1) {
                if (!TextUtils.isEmpty(editPwd1.getText().toString())) {
                    editPwd2.requestFocus();
                    inputResult.setText("");
                    linebuttom1.setBackgroundResource(com.teltenix.R.color.color_v60_divider);
                    linebuttom2.setBackgroundResource(R.color.age_mode_pwd_edit_input);
                }
            } else if (mode == 2) {
                if (!TextUtils.isEmpty(editPwd2.getText().toString())) {
                    editPwd3.requestFocus();
                    linebuttom2.setBackgroundResource(com.teltenix.R.color.color_v60_divider);
                    linebuttom3.setBackgroundResource(R.color.age_mode_pwd_edit_input);
                }
            } else if (mode == 3) {
                if (!TextUtils.isEmpty(editPwd3.getText().toString())) {
                    editPwd4.requestFocus();
                    linebuttom3.setBackgroundResource(com.teltenix.R.color.color_v60_divider);
                    linebuttom4.setBackgroundResource(R.color.age_mode_pwd_edit_input);
                }
            } else if (mode == 4) {
                // Box 4 keeps focus and submits at once, so each time it becomes non-empty there
                // is exactly one submission. clearInput later empties it without a resubmit,
                // because empty text is ignored above.
                if (!TextUtils.isEmpty(editPwd4.getText().toString())) {
                    editPwd4.requestFocus();
                    linebuttom4.setBackgroundResource(R.color.age_mode_pwd_edit_input);

                    //提交表单
                    submitInput();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 密码键盘删除键监听实现类
     */
    private class PwdKeyListener implements View.OnKeyListener {
        private int mode; //只能取值为 1,2,3,4

        public PwdKeyListener(int mode) {
            this.mode = mode;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Only delete key-down is handled. In box 1 it empties box 1. In boxes 2 to 4 it acts
            // only when the current box is already empty, and then it moves focus back and empties
            // the previous box. Returning false leaves the key to the EditText's own handling, so
            // a non-empty box deletes its own character.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (mode == 1) {
                    editPwd1.requestFocus();
                    editPwd1.setText("");
                    linebuttom1.setBackgroundResource(R.color.age_mode_pwd_edit_input);
                } else if (mode == 2) {
                    //第二个如果已经有数值，就不能在editPwd1生效
                    if (TextUtils.isEmpty(editPwd2.getText().toString())) {
                        editPwd1.requestFocus();
                        editPwd1.setText("");
                        linebuttom1.setBackgroundResource(R.color.age_mode_pwd_edit_input);
                        linebuttom2.setBackgroundResource(com.teltenix.R.color.color_v60_divider);
                    }
                } else if (mode == 3) {
                    //第三个如果已经有数值，就不能在editPwd2生效
                    if (TextUtils.isEmpty(editPwd3.getText().toString())) {
                        editPwd2.requestFocus();
                        editPwd2.setText("");
                        linebuttom2.setBackgroundResource(R.color.age_mode_pwd_edit_input);
                        linebuttom3.setBackgroundResource(com.teltenix.R.color.color_v60_divider);
                    }
                } else if (mode == 4) {
                    //第四个如果已经有数值，就不能在editPwd3生效
                    if (TextUtils.isEmpty(editPwd4.getText().toString())) {
                        editPwd3.requestFocus();
                        editPwd3.setText("");
                        linebuttom3.setBackgroundResource(R.color.age_mode_pwd_edit_input);
                        linebuttom4.setBackgroundResource(com.teltenix.R.color.color_v60_divider);
                    }
                }
            }

            return false;
        }
    }

}
