/*
 * Decides when the credit widget loads, using two flags: requesting, set by startRequest, and
 * ready, set by markReady. Loading starts only once both are set, and whichever call comes second
 * triggers it. Separately, it counts how many tips each user has been shown, storing the counts as
 * JSON in preferences.
 */
package com.rallerel.oversea.ralnotix.credit.switcher;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import json.JsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util7.PrefsKeys;

/**
 * 金币开关
 */
public class RalnotixCreditSwitcher {


    /**
     * TIPS 金币tips显示次数保存key
     */
    public static final String TIP_KEY = "jbp_credit_tip";

    public AtomicBoolean requesting = new AtomicBoolean(false);

    public AtomicBoolean ready = new AtomicBoolean(false);

    /**
     * Maps a user uuid to the number of tips shown. It is an empty map when the stored JSON is
     * missing or cannot be parsed.
     */
    public Map<String, Integer> tipCounts;

    // 请求来源
    // TODO: 如果结束APP进程，来源会丢失
    public String source;

    public RalnotixCreditSwitcher() {
        try {
            // A parse failure is caught and leaves tipCounts null, and the check below then
            // replaces it.
            String str = PrefsKeys.getString(TIP_KEY, "");
            if (!TextUtils.isEmpty(str)) {
                Type type = new TypeToken<Map<String, Integer>>() {
                }.getType();
                tipCounts = JsonUtils.fromJson(str, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tipCounts == null) {
            tipCounts = new HashMap<>();
        }
    }

    public void reset() {
        // Clears both flags and the source, so the next load needs both startRequest and markReady
        // again.
        requesting.getAndSet(false);
        clearReady();
        source = "";
    }

    @WithTryCatchRuntime
    public boolean canShowTip() {
        if (!SessionManager.isLoggedIn()) {
            return false;
        }
        UserInfo navigation = SessionManager.getInstance().getUserInfoCopy();
        if (navigation == null) {
            return false;
        }
        String uuid = navigation.uuid;
        try {
            // For example, a count of 0 returns true and stores 1, a count of 1 returns true and
            // stores 2, and a count of 2 returns false. That allows two tips per uuid while the
            // preferences persist.
            if (!tipCounts.containsKey(uuid)) {
                tipCounts.put(uuid, 0);
            }
            int intValue = tipCounts.get(uuid).intValue();
            if (intValue >= 2) {
                return false;
            }
            tipCounts.put(uuid, Integer.valueOf(intValue + 1));
            PrefsKeys.putString(TIP_KEY, JsonUtils.toJson(tipCounts));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the user's count is reset to 0 and saved, and no tip is shown.
            tipCounts.put(uuid, 0);
            PrefsKeys.putString(TIP_KEY, JsonUtils.toJson(tipCounts));
            return false;
        }
    }

    public String getSource() {
        return source;
    }

    public boolean isRequesting() {
        return requesting.get();
    }

    public void cancelRequest() {
        requesting.getAndSet(false);
        // The ready flag is kept, so a later startRequest loads the widget at once.
        RalnotixCreditWidgetHolder.getInstance().hideWidget();
    }

    public synchronized void startRequest() {
        // This method and markReady are synchronized, so their check-and-set steps cannot
        // interleave, and only the second of the two calls loads the widget.
        if (requesting.get()) {
            return;
        }
        requesting.getAndSet(true);
        if (ready.get()) {
            initCreditMission();
        } else if (!SessionManager.isLoggedIn()) {
            RalnotixCreditWidgetHolder.getInstance().switchToUnLogon();
            RalnotixCreditWidgetHolder.getInstance().loadBubble();
        }
    }

    public void clearReady() {
        ready.getAndSet(false);
    }

    public synchronized void markReady() {
        if (ready.get()) {
            return;
        }
        ready.getAndSet(true);
        if (requesting.get()) {
            initCreditMission();
        }
    }

    @WithTryCatchRuntime
    private void initCreditMission() {
        RalnotixCreditWidgetHolder.getInstance().loadAll();
    }

    public void setSource(String source) {
        this.source = source;
    }
}
