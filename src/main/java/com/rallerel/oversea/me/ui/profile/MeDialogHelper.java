/*
 * Builds the profile-edit dialogs for one activity and forwards each user choice to a listener:
 * avatar source, birthday date picker, gender list, exit confirmation and country wheel. The
 * constructor registers the helper as a lifecycle observer, and on destroy the four listener
 * fields are cleared, so callers attach listeners through the setters after construction. Each
 * show method returns before building anything when the activity is null, finishing or destroyed.
 * Birthdays travel as yyyy-MM-dd strings in both directions. Country selection differs from the
 * rest: its listener is passed per call rather than stored in a field.
 */
package com.rallerel.oversea.me.ui.profile;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.core.AppContext;
import app.safe.UiUtil;
import bottomdialog.BottomDialog;
import bottomdialog.DialogBuilder;
import bottomdialog.ListDialog;
import picker.OptionPicker;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.oversea.me.data.CountryListData;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import resources.AppResources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * @Desc 个人资料弹窗
 */
public class MeDialogHelper implements LifecycleObserver {

    /**
     * Host activity for every dialog. It is public and can be reassigned, which is why each show
     * method re-checks it.
     */
    public AppCompatActivity activity;
    /**
     * Shared by parsing in showBirthdaySelectDialog and formatting in onBirthdaySet, e.g.
     * "1990-05-20".
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    //选中性别
    public OnGenderSelectedListener genderListener;
    //选中头像
    public OnAvatarChooseListener avatarListener;
    //选中生日
    public OnBirthdaySelectedListener birthdayListener;
    //退出时选项
    public OnExitDialogListener exitListener;

    /**
     * The activity must be non-null here, because getLifecycle is called on it immediately.
     */
    public MeDialogHelper(AppCompatActivity activity) {
        this.activity = activity;
        this.activity.getLifecycle().addObserver(this);
    }

    /**
     * Nulling the listeners releases the caller's objects when the activity is destroyed. Any
     * later dialog callback then finds no listener and does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onActivityDestroy() {
        this.genderListener = null;
        this.avatarListener = null;
        this.birthdayListener = null;
        this.exitListener = null;
    }

    /**
     * Returns the shown dialog, or null when the activity is unusable. Item order matters: index 0
     * is camera and index 1 is gallery, matching onAvatarOptionSelected.
     */
    @WithTryCatchRuntime
    public Dialog showAvatarSelectDialog() {
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        final ListDialog avatarDialog = new DialogBuilder()
                .setActivity(activity)
                .setTitle(UiUtil.getStringById(AppResources.StringRes2.album_view))
                .setTitleTextSize(15)
                .setContentPadding(0)
                .setShowCancel(true)
                .setShowTitle(true)
                .setSelectedTextColor(AppResources.ColorRes2.me_skin_color_dialog_item_text_selected)
                .build();
        avatarDialog.setCancelable(true);
        avatarDialog.setCanceledOnTouchOutside(true);
        avatarDialog.setItems(new String[]{
            AppContext.getContext().getString(AppResources.StringRes2.me_profile_subject_avatar_camera),
            AppContext.getContext().getString(AppResources.StringRes2.me_profile_subject_avatar_gallery)});
        avatarDialog.setOnItemClickListener((view, which) -> onAvatarOptionSelected(view, which));
        avatarDialog.show();
        return avatarDialog;
    }

    /**
     * Dialog.BUTTON_POSITIVE is -1, so a positive-button event is ignored. Index 0 goes to
     * onChooseCamera, 1 to onChooseGallery, and any other index is dropped.
     */
    public final void onAvatarOptionSelected(View view, int which) {
        if (Dialog.BUTTON_POSITIVE == which) {
            return;
        }
        if (0 == which) {
            if (null != avatarListener) {
                avatarListener.onChooseCamera();
            }
        } else if (1 == which) {
            if (null != avatarListener) {
                avatarListener.onChooseGallery();
            }
        }
    }

    /**
     * currentBirthday must match yyyy-MM-dd. If parsing fails, the method returns without showing
     * anything.
     */
    @SuppressLint("InflateParams")
    @WithTryCatchRuntime
    public void showBirthdaySelectDialog(String currentBirthday) {

        Date date;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
            date = sdf.parse(currentBirthday);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        if (null == date) {
            return;
        }

        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Calendar months are zero-based. "1990-05-20" yields year 1990, month 4, day 20, which is
        // exactly what DatePickerDialog expects as its initial selection.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);


        int theme;

        // The system alert theme follows the app's night mode, dark or light.
        if (SkinManager.getInstance().isNightMode()) {
            theme = android.R.style.Theme_DeviceDefault_Dialog_Alert;
        } else {
            theme = android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, theme, (DatePicker view, int year1, int month1, int dayOfMonth) -> onBirthdaySet(view, year1, month1, dayOfMonth), year, month, day);
        // Inflated with a null root because the view gets its parent only once it becomes the
        // dialog's custom title.
        View titleView = LayoutInflater.from(activity).inflate(AppResources.LayoutRes2.me_item_profile_birthday_title, null);
        dialog.setCustomTitle(titleView);
        dialog.show();
    }

    /**
     * The Calendar starts from the current instant, and only year, month and day are overwritten.
     * Its time-of-day fields are ignored by the date-only pattern. Example: picker values (1990,
     * 4, 20) produce "1990-05-20". Locale.ENGLISH keeps the digits ASCII whatever the device
     * locale.
     */
    public final void onBirthdaySet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, dayOfMonth);
        String format = new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH).format(calendar.getTime());

        if (null != birthdayListener && !TextUtils.isEmpty(format)) {
            birthdayListener.onBirthdaySelected(format);
        }
    }

    /**
     * The list has no title and no cancel button. The item index (0 unknown, 1 male, 2 female) is
     * passed unchanged to the listener.
     */
    public void showGenderSelectDialog() {
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final ListDialog genderDialog = new DialogBuilder()
                .setActivity(activity)
                .setShowTitle(false)
                .setContentPadding(6)
                .setTitleTextSize(0)
                .setShowCancel(false)
                .build();

        genderDialog.setCancelable(true);
        genderDialog.setCanceledOnTouchOutside(true);
        genderDialog.setItems(new String[]{AppContext.getContext().getString(AppResources.StringRes2.me_profile_subject_gender_unknown),
                AppContext.getContext().getString(AppResources.StringRes2.me_profile_subject_gender_male),
                AppContext.getContext().getString(AppResources.StringRes2.me_profile_subject_gender_female)});
        genderDialog.setOnItemClickListener((view, which) -> onGenderOptionSelected(view, which));
        genderDialog.show();
    }

    /**
     * Not cancelable, so a back press or outside tap cannot dismiss it. Each button dismisses the
     * dialog itself before notifying exitListener.
     */
    public void showExitDialog() {
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final BottomDialog exitDialog = new BottomDialog(activity);
        exitDialog.setCancelable(false);
        exitDialog.setContentText(AppResources.StringRes2.me_profile_exit_dlg_content);
        exitDialog.setLeftButton(AppResources.StringRes2.me_profile_exit_dlg_giveup, view -> onExitGiveUp(exitDialog, view));
        exitDialog.setRightButton(AppResources.StringRes2.me_profile_exit_dlg_save, view -> onExitSave(exitDialog, view));
    }

    /**
     * Does nothing when countryListData is null.
     */
    @WithTryCatchRuntime
    public void showCountrySelectDialog(CountryListData countryListData, final String selectedCountry,
                                        OnCountrySelectedListener listener) {
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (countryListData == null) {
            return;
        }
        final List<String> listCountries = countryListData.countryList;
        // If selectedCountry is not in the list, the wheel starts at the first entry. For a list
        // [A, B, C], "C" gives index 2 and "X" gives 0.
        int index = listCountries.indexOf(selectedCountry);
        if (index < 0) {
            index = 0;
        }
        // The selection callback captures countryListData and listener from this call, so the
        // static handler needs no helper state.
        final OptionPicker countryPicker = new OptionPicker.OptionPickerBuilder(activity, (options1, option2, options3, v) ->
                onCountryItemSelected(countryListData, listener, options1, option2, options3, v))
                .setSubmitText(UiUtil.getStringById(AppResources.StringRes2.me_profile_nickname_done))
                .setSubmitColor(0xFFFF4500)
                .setSubmitTextSize(16)
                .setLineSpacingMultiplier(2.0f)
                .setTitleBgColor(UiUtil.getColorById(AppResources.ColorRes2.me_skin_color_dialog_background))
                .setBgColor(UiUtil.getColorById(AppResources.ColorRes2.me_skin_color_dialog_background))
                .setContentTextSize(20)
                .setTextColorOut(UiUtil.getColorById(AppResources.ColorRes2.color_FFFFFF_50))
                .setTextColorCenter(UiUtil.getColorById(AppResources.ColorRes2.color_FFFFFF))
                .setSelectOptions(index, 0)
                .setDividerColor(UiUtil.getColorById(AppResources.ColorRes2.me_color_FFFFFF_8))
                .setCyclic(false)
                .build();
        // Tapping the title calls returnData and then dismisses the picker. With submit and cancel
        // hidden below, the title tap is the confirm action wired here.
        countryPicker.findViewById(AppResources.IdRes2.tvTitle).setOnClickListener(v -> onPickerTitleClick(countryPicker, v));
        countryPicker.findViewById(AppResources.IdRes2.btnSubmit).setOnClickListener(v -> onPickerSubmitClick(v));
        countryPicker.findViewById(AppResources.IdRes2.btnCancel).setOnClickListener(v -> onPickerCancelClick(v));
        UiUtil.setVisibilityIfChanged(countryPicker.findViewById(AppResources.IdRes2.btnSubmit), View.INVISIBLE);
        UiUtil.setVisibilityIfChanged(countryPicker.findViewById(AppResources.IdRes2.btnCancel), View.INVISIBLE);

        // The data is set after build and before show, and it is the same list the selection index
        // is resolved against in onCountryItemSelected.
        countryPicker.setPicker(listCountries);
        countryPicker.show();
    }

    /**
     * Every index except BUTTON_POSITIVE reaches the listener as-is.
     */
    public final void onGenderOptionSelected(View view, int which) {
        if (Dialog.BUTTON_POSITIVE == which) {
            return;
        }
        if (null != genderListener) {
            genderListener.onGenderSelected(which);
        }
    }

    /**
     * Dismisses first, so the dialog is gone even when no listener is set.
     */
    public final void onExitGiveUp(BottomDialog dialog, View view) {
        dialog.dismiss();
        if (null != exitListener) {
            exitListener.onExitGiveUp();
        }
    }

    public final void onExitSave(BottomDialog dialog, View view) {
        dialog.dismiss();
        if (null != exitListener) {
            exitListener.onExitSave();
        }
    }

    /**
     * option1 is the wheel position within countryList. option2 and option3 are unused because
     * only one column is supplied.
     */
    public static void onCountryItemSelected(CountryListData countryListData,
                                             OnCountrySelectedListener listener,
                                             int option1, int option2, int option3, View v) {
        String country = countryListData.countryList.get(option1);
        if (listener != null) {
            listener.onCountrySelected(country);
        }
    }

    /**
     * Delivers the current selection through returnData before closing the picker.
     */
    public static void onPickerTitleClick(OptionPicker picker, View v) {
        picker.returnData();
        picker.dismiss();
    }

    public static void onPickerSubmitClick(View v) {

    }

    public static void onPickerCancelClick(View view) {

    }

    /**
     * Must be called after construction. Any value set here is cleared when the activity is
     * destroyed.
     */
    public void setGenderListener(OnGenderSelectedListener listener) {
        this.genderListener = listener;
    }

    public void setAvatarListener(OnAvatarChooseListener listener) {
        this.avatarListener = listener;
    }

    public void setBirthdayListener(OnBirthdaySelectedListener listener) {
        this.birthdayListener = listener;
    }

    public void setExitListener(OnExitDialogListener listener) {
        this.exitListener = listener;
    }

    /**
     * Receives an entry taken directly from countryList.
     */
    public interface OnCountrySelectedListener {
        void onCountrySelected(String country);
    }

    /**
     * checkedItem follows the item order in showGenderSelectDialog, in the range 0 to 2.
     */
    public interface OnGenderSelectedListener {
        void onGenderSelected(int checkedItem);
    }

    /**
     * onChooseCamera is called for item 0 and onChooseGallery for item 1.
     */
    public interface OnAvatarChooseListener {
        void onChooseCamera();

        void onChooseGallery();
    }

    /**
     * The birthday is always formatted as yyyy-MM-dd.
     */
    public interface OnBirthdaySelectedListener {
        void onBirthdaySelected(String birthday);
    }

    /**
     * Called after the exit dialog has already been dismissed.
     */
    public interface OnExitDialogListener {
        void onExitGiveUp();

        void onExitSave();
    }
}
