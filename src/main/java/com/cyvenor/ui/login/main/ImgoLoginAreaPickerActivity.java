/*
 * Shows a pick list of phone area codes and reports the chosen code back over the event bus. start
 * packs the caller's codes into the launching intent as a parcelable list. onBundleSetup wires the
 * title bar and adapter, adds one header and four built-in entries, then appends the intent's
 * codes grouped under A–Z letter headers. The rows are added after the adapter is attached, so a
 * single notifyDataSetChanged at the end shows them all. Tapping a row posts an update event with
 * that code and closes the screen.
 */
package com.cyvenor.ui.login.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.event.bus.EventBus;
import com.rallerel.imgo.login.bean.ImgoLoginSmsCode;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>地区选择界面</p>
 */

public class ImgoLoginAreaPickerActivity extends BaseActivity {

    /**
     * Intent extra key that start writes the codes under and onBundleSetup reads them back from.
     */
    public static final String SMS_CODES_KEY = "sms_codes_key";
    //字母块
    public static final int TYPE_HEADER = 0x10;
    //地区选项
    public static final int TYPE_ITEM = 0x11;

    /**
     * Grouping order for sections. A token must uppercase to exactly one of these letters, so a
     * code with token "ab" becomes "AB", matches nothing, and is never shown.
     */
    public static final String[] INDEX_LETTERS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };

    CustomizeTitleBar titleBar;

    MGRecyclerView recyclerView;

    AreaCodeAdapter adapter;

    /**
     * Rows in display order, with header rows and item rows mixed, built up in onBundleSetup.
     */
    private List<AreaItem> areaItems;

    /**
     * A null list leaves the extra unset, so the picker then shows only its built-in entries.
     */
    public static void start(Context context, List<ImgoLoginSmsCode> dataList) {
        Intent i = new Intent(context, ImgoLoginAreaPickerActivity.class);

        if (dataList != null) {
            if (dataList instanceof ArrayList) {
                i.putParcelableArrayListExtra(SMS_CODES_KEY, (ArrayList<? extends Parcelable>) dataList);
            } else {
                ArrayList<ImgoLoginSmsCode> list = new ArrayList<>();
                for (ImgoLoginSmsCode code : dataList) {
                    list.add(code);
                }
                i.putParcelableArrayListExtra(SMS_CODES_KEY, (ArrayList<? extends Parcelable>) list);
            }
        }
        context.startActivity(i);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_area_picker;
    }

    @Override
    protected void onBundleSetup(@Nullable Bundle savedInstanceState) {
        super.onBundleSetup(savedInstanceState);

        titleBar = (CustomizeTitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(R.string.login_area_picker_tilte);
        titleBar.setLeftIcon(R.drawable.icon_back_normal_imgo);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View container, byte type) {
                switch (type) {
                    case 1: // 返回按钮
                        finish();
                        break;
                    default:
                        break;
                }
            }

        });

        // The list and adapter are wired up before any rows exist; rows added below show only
        // after the notifyDataSetChanged at the end of this method.
        areaItems = new ArrayList<>();
        recyclerView = (MGRecyclerView) findViewById(R.id.areaRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AreaCodeAdapter(areaItems);
        adapter.setItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);

        // The first header and the four entries after it always lead the list, whatever the intent
        // carries.
        AreaItem headerAll = new AreaItem(TYPE_HEADER,
                getResources().getString(R.string.imgo_login_smscode_title_normal));
        areaItems.add(headerAll);

        ImgoLoginSmsCode cn = new ImgoLoginSmsCode();
        cn.setToken("Z");
        cn.setPhone(getResources().getString(R.string.imgo_login_sms_code_cn_name));
        cn.setBackupPhone(getResources().getString(R.string.imgo_login_sms_code_cn_short_name));
        cn.setSmsCode("86");
        cn.setRetryCount(11);
        cn.setCodeStatus(0);
        AreaItem cnItem = new AreaItem(TYPE_ITEM, cn);
        areaItems.add(cnItem);

        ImgoLoginSmsCode tw = new ImgoLoginSmsCode();
        tw.setToken("Z");
        tw.setPhone(getResources().getString(R.string.imgo_login_sms_code_tw_name));
        tw.setBackupPhone(getResources().getString(R.string.imgo_login_sms_code_tw_short_name));
        tw.setSmsCode("886");
        tw.setCodeStatus(1);
        tw.setRetryCount(9);
        AreaItem twItem = new AreaItem(TYPE_ITEM, tw);
        areaItems.add(twItem);

        ImgoLoginSmsCode hk = new ImgoLoginSmsCode();
        hk.setToken("Z");
        hk.setPhone(getResources().getString(R.string.imgo_login_sms_code_hk_name));
        hk.setBackupPhone(getResources().getString(R.string.imgo_login_sms_code_hk_short_name));
        hk.setSmsCode("852");
        hk.setCodeStatus(2);
        hk.setRetryCount(8);
        AreaItem hkItem = new AreaItem(TYPE_ITEM, hk);
        areaItems.add(hkItem);

        ImgoLoginSmsCode mo = new ImgoLoginSmsCode();
        mo.setToken("Z");
        mo.setPhone(getResources().getString(R.string.imgo_login_sms_code_mo_name));
        mo.setBackupPhone(getResources().getString(R.string.imgo_login_sms_code_mo_short_name));
        mo.setSmsCode("853");
        mo.setCodeStatus(3);
        mo.setRetryCount(8);
        AreaItem moItem = new AreaItem(TYPE_ITEM, mo);
        areaItems.add(moItem);


        // May be null when start was given no list; the size check below then skips grouping, and
        // only the built-in rows show.
        List<ImgoLoginSmsCode> dataList = getIntent().getParcelableArrayListExtra(SMS_CODES_KEY);

        if (dataList != null && dataList.size() > 0) {
            // groupByFirstLetter appends its sections straight into areaItems.
            groupByFirstLetter(dataList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onEarlyBundle(@Nullable Bundle savedInstanceState) {
        super.onEarlyBundle(savedInstanceState);
    }


    /**
     * 分组添加条目
     *
     * @param s     字母
     * @param map   集合
     * @param value 添加的条目集合
     */
    private void addCodesForLetter(String s,
                                   HashMap<String, List<AreaItem>> map,
                                   List<ImgoLoginSmsCode> value) {
        // The token is uppercased before it is compared, so "b" and "B" both land under "B". Only
        // a non-empty group is put in the map, so a letter with no codes gets no key at all.
        if (s == null) {
            return;
        }
        List<AreaItem> items = new ArrayList<>();
        for (ImgoLoginSmsCode code : value) {
            if (!TextUtils.isEmpty(code.getToken()) && s.equals(code.getToken().toUpperCase())) {
                AreaItem item = new AreaItem(TYPE_ITEM, code);
                items.add(item);
            }
        }
        if (items.size() > 0) {
            map.put(s, items);
        }
    }


    /**
     * The map is filled first and then walked in INDEX_LETTERS order, so the sections come out
     * alphabetically whatever order the HashMap holds. Example: tokens "c", "A", "a" give header A
     * with the two A codes in their input order, then header C with one code.
     */
    private List<AreaItem> groupByFirstLetter(List<ImgoLoginSmsCode> rawList) {

        List<AreaItem> assorted = new ArrayList<>();

        HashMap<String, List<AreaItem>> map = new HashMap<>();

        for (String s : INDEX_LETTERS) {
            addCodesForLetter(s, map, rawList);
        }

        if (map.size() > 0) {
            for (String letter : INDEX_LETTERS) {
                if (!map.containsKey(letter)) {
                    continue;
                }
                // Each key is removed as its section is emitted, so no group can be appended
                // twice.
                List<AreaItem> personsWithTheLetter = map.remove(letter);
                if (personsWithTheLetter != null && personsWithTheLetter.size() > 0) {
                    AreaItem letterItem = new AreaItem(TYPE_HEADER, letter);
                    areaItems.add(letterItem);
                    areaItems.addAll(personsWithTheLetter);
                }
            }

        }
        return assorted;
    }


    public interface OnAreaItemClickListener {
        void onItemClick(AreaItem item);
    }

    /**
     * Builds an update event that carries the tapped row's code, posts it on the shared EventBus,
     * then finishes the picker.
     */
    private OnAreaItemClickListener itemClickListener = new OnAreaItemClickListener() {
        @Override
        public void onItemClick(AreaItem item) {
            ImgoLoginActivity.ImgoLoginSmsEvent smsEvent = new ImgoLoginActivity.ImgoLoginSmsEvent(
                    131072,
                    ImgoLoginActivity.ImgoLoginSmsEvent.TYPE_UPDATE_SMSCODE
            );
            smsEvent.setSmsCode(item.getSmsCode());
            EventBus.getInstance().post(smsEvent);
            finish();
        }
    };

    /**
     * A row is either a header (text set, smsCode null) or an item (smsCode set, text null),
     * depending on the constructor used. The type is stored as passed and is not checked against
     * that constructor.
     */
    public static class AreaItem {
        //格式 TYPE_HEADER
        private String text;

        //格式 TYPE_ITEM
        private ImgoLoginSmsCode smsCode;

        private int type;

        public AreaItem(int type, String text) {
            this.text = text;
            this.type = type;
        }

        public AreaItem(int type, ImgoLoginSmsCode smsCode) {
            this.type = type;
            this.smsCode = smsCode;
        }

        public int getType() {
            return type;
        }

        public ImgoLoginSmsCode getSmsCode() {
            return smsCode;
        }

        public String getText() {
            return text;
        }
    }

}
