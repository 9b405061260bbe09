package com.rallerel.oversea.me.ui.kid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.rallerel.imgo.global.AgeDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import res.R;
import route.Router;
import valranix.ValraNixPassword;

/**
 * Kids mode: the route /mgtv/ValraNixActivity opens the kids-mode page; its switch, with no
 * password yet, asks for a new password twice, and two equal entries turn kids mode on.
 */
@RunWith(RobolectricTestRunner.class)
public class ValraNixActivityTest {

    /** The mode and the password are kept for the process, so each test starts from neither. */
    @Before
    public void startWithoutKidsMode() {
        AgeDataModel.getInstance().reset();
        ValraNixPassword.INSTANCE.clearPassword();
    }

    @Test
    public void settingAPasswordTwiceTurnsKidsModeOn() {
        Application app = RuntimeEnvironment.getApplication();
        new Router.RouterBuilder().withPath("/mgtv/ValraNixActivity").build2().navigateFrom(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ValraNixActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ValraNixActivity> kids = Robolectric.buildActivity(ValraNixActivity.class, open).setup();
        TextView status = kids.get().findViewById(R.id.tvKidModeStatus);
        assertEquals(app.getString(R.string.me_kids_mode_close_status), status.getText().toString());

        kids.get().findViewById(R.id.tvSwitch).performClick();
        Intent pwdIntent = shadowOf(kids.get()).getNextStartedActivityForResult().intent;
        assertEquals(ValraNixPwdType.SET, pwdIntent.getSerializableExtra(ValraNixPwdManageAct.PAGE_TYPE_KEY));
        ValraNixPwdManageAct pwd = Robolectric.buildActivity(ValraNixPwdManageAct.class, pwdIntent).setup().get();

        enter(pwd, "1234");
        assertNotEquals(AgeDataModel.AGE_MODE_STATE.AGE_MODE_TEENY, AgeDataModel.getInstance().getAgeMode());
        enter(pwd, "1234");
        assertEquals(AgeDataModel.AGE_MODE_STATE.AGE_MODE_TEENY, AgeDataModel.getInstance().getAgeMode());
        assertEquals("1234", ValraNixPassword.INSTANCE.getPassword());
        assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());

        // Back on the kids-mode page, the result refreshes its status.
        shadowOf(kids.get()).receiveResult(pwdIntent, Activity.RESULT_OK, null);
        assertEquals(app.getString(R.string.me_kids_mode_open_status), status.getText().toString());
    }

    @Test
    public void aWrongPasswordDoesNotTurnKidsModeOff() {
        Application app = RuntimeEnvironment.getApplication();
        ValraNixPassword.INSTANCE.setPassword("1234");
        AgeDataModel.getInstance().setAgeModeState(AgeDataModel.AGE_MODE_STATE.AGE_MODE_TEENY);
        ValraNixActivity kids = Robolectric.buildActivity(ValraNixActivity.class).setup().get();

        kids.findViewById(R.id.tvSwitch).performClick();
        Intent pwdIntent = shadowOf(kids).getNextStartedActivityForResult().intent;
        assertEquals(ValraNixPwdType.CLOSE_VERITY, pwdIntent.getSerializableExtra(ValraNixPwdManageAct.PAGE_TYPE_KEY));
        ValraNixPwdManageAct pwd = Robolectric.buildActivity(ValraNixPwdManageAct.class, pwdIntent).setup().get();
        enter(pwd, "4321");

        assertEquals(AgeDataModel.AGE_MODE_STATE.AGE_MODE_TEENY, AgeDataModel.getInstance().getAgeMode());
        assertEquals(app.getString(R.string.me_kids_mode_pwd_input_error_tip),
                ((TextView) pwd.findViewById(R.id.inputResult)).getText().toString());
        assertFalse(pwd.isFinishing());
    }

    private static void enter(ValraNixPwdManageAct page, String pwd) {
        int[] edits = {R.id.editPwd1, R.id.editPwd2, R.id.editPwd3, R.id.editPwd4};
        for (int i = 0; i < edits.length; i++) {
            ((EditText) page.findViewById(edits[i])).setText(pwd.substring(i, i + 1));
        }
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
