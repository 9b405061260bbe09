/*
 * Builds the push-setting rows for a PushSettingView and turns row clicks into edits of the shared
 * bean held by PushSettingManager. refreshItems asks the system whether the app may post
 * notifications. If it may, the list holds the individual switches. If not, it holds only a row
 * that opens the system notification page. onItemClick writes the clicked row's state into the
 * bean, uploads it, and then reports the click for statistics. It does nothing until the manager
 * has loaded settings.
 */
package com.cyvenor.ui.me.setting.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ContextUtils;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.net.entity.PushSettingGetEntry;
import com.rallerel.imgo.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送设置。
 */
public class PushSettingPresenter extends BasePresenter<PushSettingView> {
    /**
     * Result of the last refreshItems call. It stays false until refreshItems first runs.
     */
    public boolean notificationsEnabled;

    /**
     * refreshItems clears and refills this same instance and passes it to the view, so the view
     * holds a live reference.
     */
    public List<PushSettingItem> items = new ArrayList<>();

    public PushSettingPresenter(PushSettingView view) {
        super(view);
    }

    public void refreshItems() {
        items.clear();

        Context context = AppContext.getContext();

        // 通知权限是否打开。用于判断是否显示具体选项。
        notificationsEnabled = NotificationManagerCompat.from(AppContextHolder.getContext()).areNotificationsEnabled();

        // The byte values given below (20, 21, 30, 31, 40 and 41) are the same numbers that
        // onItemClick and reportSwitch switch on.
        if (notificationsEnabled) {
            PushSettingItem item;

            // 消息更新
            item = new PushSettingItem(1, (byte) 2);
            item.setTitle(context.getString(R.string.push_setting_message_update));
            items.add(item);

            // 热点
            item = new PushSettingItem(2, (byte) 20);
            item.setTitle(context.getString(R.string.push_setting_message_update_hot));
            items.add(item);

            // 分隔
            item = new PushSettingItem(5);
            items.add(item);

            // 互动
            item = new PushSettingItem(3, (byte) 21);
            item.setTitle(context.getString(R.string.push_setting_message_update_hudong));
            items.add(item);

            // 专题上新
            item = new PushSettingItem(6, (byte) 22);
            item.setTitle(context.getString(R.string.push_setting_message_update_subject));
            items.add(item);

            // 签到、预约
            item = new PushSettingItem(1, (byte) 3);
            item.setTitle(context.getString(R.string.push_setting_qiandao_yuyue_title));
            items.add(item);

            // 签到提醒
            item = new PushSettingItem(2, (byte) 30);
            item.setTitle(context.getString(R.string.push_setting_qiandao_reminding));
            items.add(item);

            item = new PushSettingItem(5);
            items.add(item);

            // 预约提醒
            item = new PushSettingItem(2, (byte) 31);
            item.setTitle(context.getString(R.string.push_setting_yuyue_reminding));
            items.add(item);

            // 其它
            item = new PushSettingItem(1, (byte) 4);
            item.setTitle(context.getString(R.string.push_setting_other));
            items.add(item);

            // 系统通知
            item = new PushSettingItem(2, (byte) 40);
            item.setTitle(context.getString(R.string.push_setting_other_system));
            items.add(item);

            item = new PushSettingItem(5);
            items.add(item);

            // 免打扰
            item = new PushSettingItem(3, (byte) 41);
            item.setTitle(context.getString(R.string.push_setting_other_disturb));
            items.add(item);
        } else {
            PushSettingItem item;

            // Only two rows are built here. setChecked always receives false, because this branch
            // runs only when notificationsEnabled is false.
            item = new PushSettingItem(2, (byte) 10);
            item.setTitle(context.getString(R.string.push_setting_message_switch));
            item.setChecked(notificationsEnabled);
            items.add(item);

            item = new PushSettingItem(6, (byte) 11);
            item.setTitle(context.getString(R.string.push_setting_message_switch_subtitle));
            items.add(item);
        }

        // With no attached view the list is rebuilt but not shown.
        PushSettingView view = getView();
        if (null != view) {
            view.showItems(items);
        }
    }

    /**
     * 响应单击事件。
     *
     * @param item 被单击的项目。
     */
    public void onItemClick(PushSettingItem item) {
        // Every action is skipped while the manager has no loaded settings. This includes opening
        // system settings for key 10 and the statistics report.
        PushSettingGetEntry.DataBean settingData = PushSettingManager.getInstance().getSettingData();
        if (null == settingData) {
            return;
        }

        switch (item.getKey()) {
            case 10: {
                openNotificationSettings(AppContext.getContext());
                break;
            }

            case 20: {
                // A checked row is stored as 1 and an unchecked row as 0, before the upload,
                // because reportSettings reads the bean at call time. A checked row therefore
                // uploads hotnews=1 while reportSwitch logs status 0.
                settingData.hotnews = item.isChecked() ? 1 : 0;
                PushSettingManager.getInstance().reportSettings();
                break;
            }

            case 21: {
                // Opens a sub-screen instead of changing the bean, so nothing is uploaded for this
                // key.
                ContextUtils.startActivity(AppContext.getContext(), PushSettingHudongActivity.class);
                break;
            }

            case 30: {
                settingData.signin = item.isChecked() ? 1 : 0;
                PushSettingManager.getInstance().reportSettings();
                break;
            }

            case 31: {
                settingData.bespeak = item.isChecked() ? 1 : 0;
                PushSettingManager.getInstance().reportSettings();
                break;
            }

            case 40: {
                settingData.sysnotice = item.isChecked() ? 1 : 0;
                PushSettingManager.getInstance().reportSettings();
                break;
            }

            case 41: {
                // Only redraws this row. The bean is left unchanged and nothing is uploaded.
                PushSettingView view = getView();
                if (null != view) {
                    view.showItem(item);
                }
                break;
            }
        }

        // Runs after the switch for each handled click, so the event sees the state just written
        // to the bean.
        PushSettingManager.getInstance().reportSwitch(item);
    }

    /**
     * Picks the settings intent by API level. Any exception is printed and swallowed, so callers
     * get no failure signal. The package name and uid always come from the application context,
     * whatever context is passed.
     */
    public static void openNotificationSettings(Context context) {
        try {
            if (ContextUtils.isNull(context)) {
                return;
            }

            // The package is given under the "app_package"/"app_uid" extras and also under the
            // platform's EXTRA_APP_PACKAGE key.
            if (Build.VERSION.SDK_INT >= 21) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", AppContext.getContext().getPackageName());
                intent.putExtra("app_uid", AppContext.getContext().getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", AppContext.getContext().getPackageName());
                // Starting an activity from the application context, which onItemClick passes,
                // requires NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ContextUtils.startIntent(context, intent);
            } else if (Build.VERSION.SDK_INT == 19) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("package:" + AppContext.getContext().getPackageName()));
                ContextUtils.startIntent(context, intent);
            } else {
                // API 20 and levels below 19 end here, with an intent that carries only the
                // NEW_TASK flag.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ContextUtils.startIntent(context, intent);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
