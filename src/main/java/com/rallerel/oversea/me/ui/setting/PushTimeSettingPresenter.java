/*
 * Drives the push settings screen of PushSettingActivity: it opens the system notification
 * settings, shows a two-column hour-range picker, and slides an interactive settings fragment in
 * and out. The picker path runs from initHourLabels through OptionPicker to TimePickedListener,
 * which receives the start and end strings. showInteractiveFragment records the container id and
 * enables backCallback. removeSettingFragment uses that same id and disables the callback again,
 * so back only closes the fragment while one is showing.
 */
package com.rallerel.oversea.me.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.rallerel.oversea.me.data.PushSettingGetEntry;

import app.safe.UiUtil;
import app.util7.CollectionUtils;
import res.AppResources;
import hook.ImgoContextManager;
import picker.OptionPicker;
import me.setting.data.MeMenuItem;

import java.util.ArrayList;
import java.util.List;

public class PushTimeSettingPresenter {
    public PushSettingActivity activity;

    /**
     * Start labels indexed by hour: "00:00", "1:00" through "23:00".
     */
    public List<String> hourLabels;

    /**
     * Span labels: index i reads as i + 1 followed by the push_setting_hour string.
     */
    public List<String> endHourLabels;

    /**
     * Created disabled, so back presses get the activity's default handling until a fragment is
     * shown.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            removeSettingFragment();
        }
    };
    //内容区域的id
    public @IdRes int fragmentContainerId = -1;

    public PushTimeSettingPresenter(PushSettingActivity activity) {
        this.activity = activity;
        activity.getOnBackPressedDispatcher().addCallback(backCallback);
    }

    public void openNotificationSettings(Context context) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // The app is named twice: by the app_package and app_uid extras, and by the
            // android.provider.extra.APP_PACKAGE key, which is the value of
            // Settings.EXTRA_APP_PACKAGE.
            intent.putExtra("app_package", UiUtil.getAppContext().getPackageName());
            intent.putExtra("app_uid", UiUtil.getAppContext().getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", UiUtil.getAppContext().getPackageName());
            // NEW_TASK lets the launch work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ImgoContextManager.startActivity2(intent);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除交互设置页
     */
    public final void removeSettingFragment() {
        if (fragmentContainerId != -1) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(fragmentContainerId);
            if (fragment != null) {
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(AppResources.AnimRes.fragment_slide_in_right, AppResources.AnimRes.fragment_slide_out_left)
                        .remove(fragment)
                        .commitAllowingStateLoss();
                // Disabled only after an actual removal. If no fragment is found, the callback
                // keeps its current state.
                backCallback.setEnabled(false);
            }
        }
    }


    public final void initHourLabels() {
        if (hourLabels == null) {
            hourLabels = new ArrayList<>();
        }
        if (endHourLabels == null) {
            endHourLabels = new ArrayList<>();
        }
        // 重复打开时避免标签重复追加
        hourLabels.clear();
        endHourLabels.clear();

        // Only hour 0 gets a leading zero; the loop produces 24 labels.
        for (int i = 0; i < 24; i++) {
            if (i == 0) {
                hourLabels.add("0" + i + ":00");
            } else {
                hourLabels.add(i + ":00");
            }
        }

        for (int i = 1; i < 25; i++) {
            endHourLabels.add(i + UiUtil.getStringById(AppResources.StringRes2.push_setting_hour));

        }

    }

    public void showTimePicker(MeMenuItem menuItem, PushSettingGetEntry.DataBean dataBean, TimePickedListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Labels are rebuilt before the dataBean check, so the lists exist even when no picker is
        // shown.
        initHourLabels();

        if (dataBean == null)
            return;
        int firstHour = 0;
        int secondOffsetHour = 0;
        // Turns the stored range into the picker columns: the first is the start hour, the second
        // is the span minus one. For "22:00" to "07:00", start is 22 and end 7 becomes 31, so the
        // offset is 31 - 22 - 1 = 8. Equal hours count as a full day (offset 23).
        try {
            String untimefrom = dataBean.untimefrom;
            String untimeto = dataBean.untimeto;
            firstHour = Integer.parseInt(untimefrom.split(":")[0]);
            int endHour = Integer.parseInt(untimeto.split(":")[0]);
            if (endHour <= firstHour) {
                endHour += 24;
            }
            secondOffsetHour = endHour - firstHour - 1;
        } catch (Exception ignored) {
            firstHour = 0;
        }

        OptionPicker.Builder builder = new OptionPicker.Builder(activity, new OptionPicker.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (menuItem != null && !CollectionUtils.isEmpty(hourLabels)
                        && !CollectionUtils.isEmpty(endHourLabels)) {
                    //返回的分别是三个级别的选中位置
                    if (hourLabels.size() > options1) {
                        String hourStr = hourLabels.get(options1);
                        String endHourStr;
                        // Rebuilds the end hour as start plus offset plus one, wrapping past
                        // midnight. For 22 and 8: hour 30, end 31, minus 24 gives "7:00". For 23
                        // and 0 the end is exactly 24 and becomes "00:00".
                        int hour = options1 + option2;
                        int endHourValue = (hour + 1);
                        if (endHourValue == 24) {
                            endHourStr = "00:00";
                        } else {
                            if (endHourValue > 24) {
                                endHourValue -= 24;
                            }
                            endHourStr = endHourValue + ":00";
                        }
                        if (listener != null) {
                            listener.onOptionsPicked(hourStr, endHourStr);
                        }
                    }


                }


            }
        }).setSubmitText(UiUtil.getStringById(AppResources.StringRes2.me_setting_choice_dialog_ok))
          .setCancelText(UiUtil.getStringById(AppResources.StringRes2.me_setting_confirm_dialog_btn_cancel))
          .setSubmitColor(0xffff4500)
          .setButtonTextSize(15)
          .setTitleBackgroundColor(0xff131313)
          .setBackgroundColor(0xff131313)
          .setContentTextSize(20)
          .setCancelColor(0xffffffff)
          .setSelectedTextColor(0xffffffff)
          .setUnselectedTextColor(0x80ffffff)
          .setOutsideCancelable(false)
          .setCyclic(false, false, false)
          .setSelectOptions(firstHour, secondOffsetHour)
          .setDialog(false);
        OptionPicker<String> timePicker = builder.build();

        adjustButtonsForRtl(timePicker);

        //二级联动效果
        timePicker.setPicker(hourLabels, endHourLabels, null);
        timePicker.show();
    }

    /**
     * 交互式设置
     */
    public void showInteractiveFragment(@IdRes int containerId) {
        fragmentContainerId = containerId;
        // replace creates a new PushInteractiveSettingFragment from its class with no arguments
        // and drops whatever sat in the container.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(AppResources.AnimRes.fragment_slide_in_right, AppResources.AnimRes.fragment_slide_out_left)
                .replace(containerId, PushInteractiveSettingFragment.class, null)
                .commitAllowingStateLoss();
        backCallback.setEnabled(true);
    }

    public final void adjustButtonsForRtl(OptionPicker<?> timePicker) {

        // Only right-to-left layouts are changed.
        int currentLayoutDirection = activity.getResources().getConfiguration().getLayoutDirection();
        if (currentLayoutDirection == View.LAYOUT_DIRECTION_RTL) {
            View btnCancel = timePicker.findViewById(AppResources.IdRes2.btnCancel);
            View btnSubmit = timePicker.findViewById(AppResources.IdRes2.btnSubmit);
            //取消按钮对齐父布局起始边
            RelativeLayout.LayoutParams cancelLayoutParams = (RelativeLayout.LayoutParams) btnCancel.getLayoutParams();
            // Cancel keeps its left padding, now applied on the start side, and drops the rest.
            btnCancel.setPaddingRelative(btnCancel.getPaddingLeft(), 0, 0, 0);
            cancelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            btnCancel.setLayoutParams(cancelLayoutParams);
            //确定按钮对齐父布局结束边
            RelativeLayout.LayoutParams submitLayoutParams = (RelativeLayout.LayoutParams) btnSubmit.getLayoutParams();
            // Submit keeps its right padding as end padding. ALIGN_PARENT_RIGHT is removed so that
            // only ALIGN_PARENT_END positions it.
            btnSubmit.setPaddingRelative(0, 0, btnSubmit.getPaddingRight(), 0);
            submitLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            submitLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            btnSubmit.setLayoutParams(submitLayoutParams);
        }
    }

    public interface TimePickedListener {
        void onOptionsPicked(String hour, String endHour);
    }
}
