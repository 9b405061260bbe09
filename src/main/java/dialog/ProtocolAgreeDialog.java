package dialog;

import android.app.Activity;

import com.rallerel.imgo.widget.CommonDialog;

import app.login.R;

/**
 * Asks the user on the login page to agree to the user agreement and privacy policy before a
 * sign-in: the right button agrees and runs {@code onAgree}, the left one only closes.
 */
public final class ProtocolAgreeDialog {

    private ProtocolAgreeDialog() {
    }

    public static void show(Activity activity, final Runnable onAgree) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitleRes(R.string.user_privacy_agreement_title)
                .setContent(activity.getString(R.string.user_privacy_agreement_content_1) + " "
                        + activity.getString(R.string.user_privacy_agreement_content_2))
                .setLeftTextRes(R.string.cancel)
                .setRightTextRes(R.string.imgo_login_protocol_agree)
                .setButtonListener(new CommonDialog.DialogButtonListener(dialog) {
                    @Override
                    public void onRightButtonClicked() {
                        super.onRightButtonClicked();
                        if (onAgree != null) {
                            onAgree.run();
                        }
                    }
                });
        dialog.showIfActivityAlive();
    }
}
