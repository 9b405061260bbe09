/*
 * Screen that lists push notification switches and a quiet-hours entry, driven by
 * PushSettingPresenter through the PushSettingView callbacks showItems and showItem.
 * refreshItemStates copies the on/off flags and the quiet-hours range from PushSettingManager's
 * settings data onto the current items. Settings may arrive after the first refresh, so the load
 * callback re-applies them and redraws. showItem opens a two-column picker, and saveQuietHours
 * turns the picked indices back into from and to times, stores them and reports them. Each resume
 * refreshes the items and reports a page view.
 */
package com.cyvenor.ui.me.setting.push;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.OptionsPickerView;
import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.cyvenor.mvp.MVPBaseActivity;
import com.cyvenor.net.entity.PushSettingGetEntry;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PushSettingActivity extends MVPBaseActivity<PushSettingPresenter> implements PushSettingView {
    @Nullable
    private CustomizeTitleBar titleBar;
    @Nullable
    private MGRecyclerView recyclerView;
    private LinearLayoutManagerWrapper layoutManager;
    @Nullable
    private PushSettingAdapter adapter;
    @Nullable
    private PushSettingPresenter presenter3;
    /**
     * Items last passed to showItems; refreshItemStates updates these objects in place before each
     * redraw.
     */
    private List<PushSettingItem> items = new ArrayList<>();
    /**
     * Filled lazily by initTimeOptions with 24 labels; picker index i stands for hour i.
     */
    private List<String> startTimes;//免打扰开始时间
    /**
     * Index j stands for j + 1 hours, from 1 to 24.
     */
    private List<String> durations;//免打扰持续时间
    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_push_setting;
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // 加载mvp presenter
        presenter3 = new PushSettingPresenter(this);
        presenter3.refreshItems();
        // Once settings have loaded, the callback re-applies them to the items already shown and
        // redraws the list.
        PushSettingManager.getInstance().loadSettings(new PushSettingManager.Callback() {
            @Override
            public void onLoaded() {
                refreshItemStates();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter3 != null) {
            presenter3.refreshItems();
        }
        // Both page-view reports send the inverse of the device switch state: "1" is sent as "0",
        // and anything else as "1".
        PVSourceEvent.getInstance(AppContext.getContext()).report("10001", DeviceInfo.getSwitchState().equals("1") ? "0" : "1", "", "", "");
        OtherPvLob lob = new OtherPvLob();
        lob.cpid = DeviceInfo.getSwitchState().equals("1") ? "0" : "1";
        lob.stid = GlobalState.getInstance().channelId;
        lob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContextHolder.getContext());
        ReportManager.getInstance().reportPv("user_settingPush", lob);
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        titleBar = (CustomizeTitleBar) findViewById(R.id.titleBar);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.TitleBarClickListener() {
            @Override
            public void onClick(View view, byte viewId) {
                // Only component id 1 is handled, and it acts as back navigation.
                switch (viewId) {
                    case 1:
                        onBackPressed();
                        break;
                }
            }
        });
        recyclerView = (MGRecyclerView) findViewById(com.rallerel.player.R.id.recyclerView);
        layoutManager = new LinearLayoutManagerWrapper(this);
        layoutManager.setOrientation(LinearLayoutManagerWrapper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PushSettingAdapter(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks that come before the adapter or presenter exists, or at a position with
                // no item, are ignored.
                if (adapter == null || presenter3 == null || adapter.getItem(position) == null) {
                    return;
                }

                presenter3.onItemClick(adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showItems(List<PushSettingItem> items) {
        if (adapter == null) {
            return;
        }
        // Kept so that later refreshItemStates calls, including the one in the settings-load
        // callback, update the rows on screen.
        this.items = items;
        // States are applied before the list reaches the adapter, so the first draw already shows
        // the current flags.
        refreshItemStates();
        adapter.clear();
        adapter.addItemsLast(this.items);
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示免打扰时间选择器
     */
    @Override
    public void showItem(PushSettingItem item) {
        // Makes sure both picker columns exist before they are attached below.
        initTimeOptions();
        PushSettingGetEntry.DataBean bean = PushSettingManager.getInstance().getSettingData();
        if (bean == null) {
            return;
        }
        int start = 0;//开始位置默认是0（0：00）
        int duration = 0;//持续时间默认是0（1个小时）
        // Turns the stored range back into picker indices, the inverse of saveQuietHours. For
        // 22:00 to 2:00, the end is not after the start, so the range wraps midnight: duration =
        // (2 + 24) - 22 - 1 = 3, which selects the 4-hour entry. Equal hours, such as 00:00 to
        // 00:00, give 23, the 24-hour entry.
        try {
            start = Integer.parseInt(bean.untimefrom.split(":")[0]);
            int end = Integer.parseInt(bean.untimeto.split(":")[0]);
            if (end > start) {
                duration = end - start - 1;
            } else {
                duration = (end + 24) - start - 1;
            }
        } catch (Exception e) {
            start = 0;
        }
        // The two columns are independent because linkage is off, and the picker opens on the
        // start and duration indices computed above.
        OptionsPickerView pvTime = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picker reports column indices, and saveQuietHours converts them into times.
                if(item == null){
                    return;
                }
                saveQuietHours(options1,options2);
            }
        })
                .setSubmitText(getString(R.string.me_setting_choice_dialog_ok)).setSubmitColor(0xFFFF4500)
                .setSubCalSize(15)
                .setTitleBgColor(0xFFF9F9F9)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(20)
                .setTextColorCenter(0xFF000000)
                .setLinkage(false)
                .setCyclic(false, false, false)
                .setSelectOptions(start,duration)
                .setOutSideCancelable(false)
                .build();
        // Only the start and duration columns are supplied.
        pvTime.setNPicker(startTimes, durations, null);
        pvTime.show();
    }

    /**
     * Converts picker indices into the quiet-hours range, stores it in the settings data, reports
     * it and refreshes the list. The end hour is start index + duration index + 1, wrapped past
     * midnight: options1 22 and options2 3 give 22 + 3 + 1 = 26, so untimeto becomes "2:00". A sum
     * of exactly 24 becomes "00:00".
     */
    public void saveQuietHours(int options1,int options2) {
        // Does nothing unless initTimeOptions has already built both label lists.
        if (startTimes == null || durations == null) {
            return;
        }
        PushSettingGetEntry.DataBean bean = PushSettingManager.getInstance().getSettingData();
        if (bean == null) {
            return;
        }
        // The start label is used as it is, so index 0 stores "00:00" and later hours have no
        // leading zero, such as "9:00".
        bean.untimefrom = startTimes.get(options1);
        int hour2 = options1 + options2 + 1;
        if (hour2 == 24) {
            bean.untimeto = "00:00";
        } else if (hour2 > 24) {
            bean.untimeto = (hour2 - 24) + ":00";
        } else {
            bean.untimeto = hour2 + ":00";
        }
        // The whole settings are reported first, then the range as a single from-to string such as
        // "22:00-2:00".
        PushSettingManager.getInstance().reportSettings();
        PushSettingManager.getInstance().reportSendTime(bean.untimefrom + "-" + bean.untimeto);
        refreshItemStates();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the picker labels only once; the isEmpty checks stop repeated calls from appending
     * duplicates.
     */
    public void initTimeOptions() {
        if (startTimes == null) {
            startTimes = new ArrayList<>();
        }
        if (durations == null) {
            durations = new ArrayList<>();
        }
        if (startTimes.isEmpty()) {
            // Only hour 0 gets a leading zero, which gives "00:00", then "1:00" up to "23:00".
            for(int i=0;i<24;i++){
                if(i == 0){
                    startTimes.add("0"+i+":00");
                } else {
                    startTimes.add(i+":00");
                }
            }
        }
        if (durations.isEmpty()) {
            // Durations run from 1 to 24 hours, each number followed by the localized hour suffix.
            for(int i=1;i<25;i++){
                durations.add(i + getString(R.string.push_setting_hour));
            }
        }
    }

    /**
     * 刷新Item数据
     */
    public void refreshItemStates(){
        // Sets each switch item with a matching key to checked when its settings flag equals 1,
        // and rebuilds the quiet-hours subtitle; items with other keys are left as they are.
        PushSettingGetEntry.DataBean bean = PushSettingManager.getInstance().getSettingData();
        // Without settings data, the items keep their current states.
        if (items == null || bean == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null) {
                PushSettingItem item = items.get(i);
                switch (item.getKey()) {
                    case PushSettingItem.ItemKey.HOT_NEWS:
                        item.setChecked(bean.hotnews == 1);
                        break;
                    case PushSettingItem.ItemKey.SIGN_IN:
                        item.setChecked(bean.signin == 1);
                        break;
                    case PushSettingItem.ItemKey.BESPEAK:
                        item.setChecked(bean.bespeak == 1);
                        break;
                    case PushSettingItem.ItemKey.SYS_NOTICE:
                        item.setChecked(bean.sysnotice == 1);
                        break;
                    case PushSettingItem.ItemKey.COMMENT:
                        item.setChecked(bean.comment == 1);
                        break;
                    case PushSettingItem.ItemKey.LIKE:
                        item.setChecked(bean.like == 1);
                        break;
                    case PushSettingItem.ItemKey.FOLLOW:
                        item.setChecked(bean.follow == 1);
                        break;
                    case PushSettingItem.ItemKey.UNTIME_RANGE:
                        try {
                            int start = Integer.parseInt(bean.untimefrom.split(":")[0]);
                            int end = Integer.parseInt(bean.untimeto.split(":")[0]);
                            // An end hour that is not after the start means the range ends the
                            // next day, so the end time gets the tomorrow string in front of it;
                            // 22:00 to 2:00 therefore shows the tomorrow string before 2:00.
                            if (end > start) {
                                item.setSubtitle(getString(R.string.push_setting_everyday) + bean.untimefrom + "-" + bean.untimeto);
                            } else {
                                item.setSubtitle(getString(R.string.push_setting_everyday) + bean.untimefrom + "-" + getString(R.string.push_setting_tomorrow) + bean.untimeto);
                            }
                        } catch (Exception e) {
                            // If either time is null or not in hour:minute form, the raw from-to
                            // text is shown without the everyday and tomorrow strings.
                            item.setSubtitle(bean.untimefrom + "-" + bean.untimeto);
                        }

                        break;
                }
            }
        }
    }
}
