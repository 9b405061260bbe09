/*
 * Builds the settings screen's dialogs on the owning MeSettingActivity and reacts to logout
 * results. Every dialog method returns at once when the activity is finishing or destroyed. The
 * single-choice dialogs preselect a row and report the pick through the caller's OnChoiceListener
 * on the positive button. The two-button confirm dialogs dismiss themselves before acting. logout
 * puts the activity into its loading state and registers a LoginFacade callback that clears that
 * state on either outcome.
 */
package com.rallerel.oversea.me.ui.setting;

import android.util.Log;
import android.view.View;

import androidx.annotation.StringRes;

import app.bridge.LoginFacade;
import app.safe.MeSettings;
import app.util7.ToastUtils;

import com.cyvenor.ui.me.setting.SettingDialog;

import com.rallerel.imgo.widget.MgtvAlertDialog;

import res.AppResources;

import auth.LoginCallbackAdapter;

public class MeSettingDialogHelper {

    /**
     * Shared by every method: it is the dialog context, the subject of the lifecycle check, and
     * the target of showLoading, hideLoading and finish.
     */
    public MeSettingActivity activity;

    public MeSettingDialogHelper(MeSettingActivity activity) {
        this.activity = activity;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 播放模式
    ///////////////////////////////////////////////////////////////////////////

    public void showPlayModeDialog(SettingDialog.OnChoiceListener listener) {
        // Showing a dialog over a finishing or destroyed activity can raise a window token error,
        // so nothing is built in that state.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        SettingDialog.Builder builder = new SettingDialog.Builder(activity);
        builder.setTitle(AppResources.StringRes2.me_setting_play_mode_title);
        // The checked row is the int from MeSettings.getDownloadMode(), used as an index into the
        // string array, so the array order must follow the stored values; a stored 1 checks the
        // second entry.
        builder.setSingleChoiceItems(activity.getResources().getStringArray(AppResources.ArrayRes.me_setting_play_mode_arr), MeSettings.getDownloadMode());
        builder.setPositiveButton(AppResources.StringRes2.me_setting_choice_dialog_ok, listener);
        builder.create().show();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 清除缓存，退出登录,切换登录
    ///////////////////////////////////////////////////////////////////////////

    public void showCleanCacheDialog(final View.OnClickListener listener) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        final MgtvAlertDialog dialog = new MgtvAlertDialog(activity);
        dialog.setCancelable(true);
        dialog.setContentTextRes(AppResources.StringRes2.me_setting_confirm_dialog_title_clean);
        dialog.setLeftButton(AppResources.StringRes2.me_setting_confirm_dialog_btn_cancel);
        // The button first dismisses the dialog, then forwards the clicked view. With a null
        // listener the button only closes the dialog.
        dialog.setRightButton(AppResources.StringRes2.me_setting_confirm_dialog_btn_clean, v ->
        {
            dialog.dismiss();
            if (null != listener) {
                listener.onClick(v);
            }
        });
    }

    public void showLoginDialog(final @StringRes int titleId) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        final MgtvAlertDialog dialog = new MgtvAlertDialog(activity);
        dialog.setCancelable(true);
        dialog.setContentTextRes(titleId);
        dialog.setLeftButton(AppResources.StringRes2.me_setting_confirm_dialog_btn_cancel);
        dialog.setRightButton(AppResources.StringRes2.me_setting_confirm_dialog_btn_login, v ->
        {
            dialog.dismiss();
            // Confirming only closes the dialog and calls LoginFacade.launchLogin; nothing is
            // reported back to the caller.
            LoginFacade.launchLogin(activity, 0);
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // 下载分辨率
    ///////////////////////////////////////////////////////////////////////////

    public void showResolutionDialog(SettingDialog.OnChoiceListener listener) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        SettingDialog.Builder builder = new SettingDialog.Builder(activity);
        builder.setTitle(AppResources.StringRes2.me_setting_download_resolution_title);
        // Same index rule as the play-mode dialog, with the row coming from
        // MeSettings.getCacheMode().
        builder.setSingleChoiceItems(activity.getResources().getStringArray(AppResources.ArrayRes.me_setting_download_resolution_arr),
                MeSettings.getCacheMode());
        builder.setPositiveButton(AppResources.StringRes2.me_setting_choice_dialog_ok, listener);
        builder.create().show();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 下载路径
    ///////////////////////////////////////////////////////////////////////////

    public void showDownloadPathDialog(String[] pathArr, int index, SettingDialog.OnChoiceListener listener) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        SettingDialog.Builder builder = new SettingDialog.Builder(activity);
        builder.setTitle(AppResources.StringRes2.me_setting_download_path_title);
        // Here both the labels and the checked index come from the caller, and index is read as a
        // position in pathArr.
        builder.setSingleChoiceItems(pathArr, index);
        builder.setPositiveButton(AppResources.StringRes2.me_setting_choice_dialog_ok, listener);
        builder.create().show();
    }

    ///////////////////////////////////////////////////////////////////////////
    // logout operations
    ///////////////////////////////////////////////////////////////////////////

    public void logout() {
        Log.e("Setting", "logout");
        // Loading is shown before the callback is registered, and both outcomes hide it, so the
        // loading state clears on success and failure alike.
        activity.showLoading();
        LoginFacade.addListener(new LoginCallbackAdapter() {
            @Override
            public void onSucceed() {
                Log.e("Setting", "onSucceed");
                ToastUtils.showBottomResourceToast(AppResources.StringRes2.me_setting_toast_logout_success);
                activity.hideLoading();
                // On success the settings screen closes itself. On failure it stays open and shows
                // a toast.
                activity.finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.e("Setting", "onFailed");
               activity.hideLoading();
                ToastUtils.showBottomResourceToast(AppResources.StringRes2.me_setting_toast_logout_failure);
            }
        });
    }
}
