/*
 * Holds process-wide barrage settings state in one lazily created instance: a draft message, a
 * sendable character count, a credit budget and a list of shield keywords. Credit checks compare
 * totalCredits with costedCredits, which updateCostCredits moves by the difference between two
 * custom character counts. Keywords are loaded from a bracketed string by initKeywords, and each
 * add or remove writes the whole list back to preferences in that same form.
 */
package com.rallerel.player.barrage.manager;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.PrefUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.List;

public class SettingsManager {

    final static String RENDERING_PREF_KEY = "pref_barrage_rendering";
    public final static String ALPHA_PREF_KEY = "pref_barrage_alpha";
    public final static String SPEED_PREF_KEY = "pref_barrage_speed";
    public final static String VIEW_HEIGHT_PREF_KEY = "pref_barrage_view_height";
    public final static String SHIELD_FIX_TOP_PREF_KEY       = "pref_barrage_shield_fix_top";
    public final static String SHIELD_FIX_BOTTOM_PREF_KEY    = "pref_barrage_shield_fix_bottom";
    public final static String SHIELD_COLORFUL_PREF_KEY      = "pref_barrage_shield_colorful";
    public final static String SHIELD_KEYWORD_PREF_KEY       = "pref_barrage_shield_keyword";

    public static final int MAX_TOTAL_CREDITS = 100;
    public static final int MAX_AVAILABLE_CHAR_COUNT = 100;
    public static final int DEFAULT_AVAILABLE_CHAR_COUNT = 40;
    public static final int DEFAULT_COST_LIMIT = 40;
    public static final int MAX_KEYWORD_COUNT = 10;

    public final static int SHIELD_MODE_KEYWORD = 1;
    public final static int SHIELD_MODE_COLORFUL = 2;

    private int availableCharCount = DEFAULT_AVAILABLE_CHAR_COUNT;

    /**
     * Starting at -1 means checkCreditsEnough() reports false until setTotalCredits runs, since -1
     * >= 0 (the initial costedCredits) fails.
     */
    private int totalCredits = -1;
    private int costedCredits;

    private String content;

    private static final String LOG_TAG = "SettingsManager";

    private ArrayList<String> keywords = new ArrayList<>(MAX_KEYWORD_COUNT);

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization builds the instance exactly once, even across threads.
     */
    private static class SingletonHolder {
        private static final SettingsManager instance = new SettingsManager();
    }

    public static SettingsManager getInstance() {
        return SingletonHolder.instance;
    }

    private SettingsManager() {

    }

    @NonNull
    @WithTryCatchRuntime
    public String getContent() {
        // A null stored by setContent or clearData is replaced with "" here, so callers never
        // receive null.
        if (content == null) {
            content = "";
        }
        return content;
    }

    @WithTryCatchRuntime
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 可发送字符数
     **/
    @WithTryCatchRuntime
    public int getAvailableCharCount() {
        return availableCharCount;
    }

    @WithTryCatchRuntime
    public void setAvailableCharCount(int availableCharCount) {
        this.availableCharCount = availableCharCount;
    }

    @WithTryCatchRuntime
    boolean checkCreditsEnough(int lastCustomCharCount, int curCustomCharCount) {
        // This predicts the state updateCostCredits would reach with the same arguments, without
        // changing it. For example, with total 100, costed 30, last 20 and cur 5, the needed
        // amount is 30 + 15 = 45, so the result is true.
        boolean enough = totalCredits >= (costedCredits + lastCustomCharCount - curCustomCharCount);
        Log.d(LOG_TAG, "SettingsManager.checkCreditsEnough: total=" + totalCredits + ", costed=" + costedCredits + ", increased="
                + lastCustomCharCount + ", decreased=" + curCustomCharCount + ", enough ? " + enough);
        return enough;
    }

    @WithTryCatchRuntime
    public boolean checkCreditsEnough() {
        Log.d(LOG_TAG, "SettingsManager.checkCreditsEnough: [send]total=" + totalCredits + ", costed=" + costedCredits);
        return totalCredits >= costedCredits;
    }

    @WithTryCatchRuntime
    public void setTotalCredits(int credits) {
        Log.d(LOG_TAG, "SettingsManager.setTotalCredits: " + credits);
        this.totalCredits = credits;
    }

    @WithTryCatchRuntime
    public int getTotalCredits() {
        return totalCredits;
    }

    @WithTryCatchRuntime
    public void updateCostCredits(int lastCustomCharCount, int curCustomCharCount) {
        // A larger last count raises the cost and a smaller one lowers it. For example, last 10
        // and cur 4 add 6.
        costedCredits += (lastCustomCharCount - curCustomCharCount);
        Log.d(LOG_TAG, "SettingsManager.updateCostCredits: increased=" + lastCustomCharCount + ", decreased=" + curCustomCharCount + ", realCost=" + costedCredits + ", total="
                + totalCredits);
    }

    public int getCostCredits() {
        Log.d(LOG_TAG, "SettingsManager.getCostCredits: " + costedCredits);
        return costedCredits;
    }

    //缓存设置信息
    @WithTryCatchRuntime
    public void addKeyword(String keyword) {
        keywords.add(keyword);
        saveKeywords();
    }

    @WithTryCatchRuntime
    public void removeKeyword(int index) {
        // Removal is by position, so an out-of-range index throws before saveKeywords runs.
        keywords.remove(index);
        saveKeywords();
    }

    @WithTryCatchRuntime
    public int getKeywordsSize() {
        return keywords.size();
    }

    @WithTryCatchRuntime
    public String[] getKeywordsArray() {
        // Returns a fresh array, whereas getKeywords hands out the list itself; only addKeyword
        // and removeKeyword write the list to preferences.
        return keywords.toArray(new String[]{});
    }

    @WithTryCatchRuntime
    public List<String> getKeywords() {
        return keywords;
    }

    @WithTryCatchRuntime
    public void initKeywords(String str) {
        String[] array = parseArray(str);
        for (String item : array) {
            // This skips the empty item that "[]" produces. Items are appended to any keywords
            // already held.
            if (!TextUtils.isEmpty(item)) {
                keywords.add(item);
            }
        }
    }

    @WithTryCatchRuntime
    private void saveKeywords() {
        // ArrayList.toString writes the "[a, b]" form that parseArray reads back.
        PrefUtils.putString(SHIELD_KEYWORD_PREF_KEY, keywords.toString());
    }

    @WithTryCatchRuntime
    private String[] parseArray(String str) {
        // Expects the "[a, b]" form written by saveKeywords: the brackets are dropped and the rest
        // is split on the ", " separator that the list's toString writes. "[]" yields one empty
        // item.
        String substring = str.substring(1, str.length() - 1);
        String[] splits = substring.split(", ");
        return splits;
    }

    @WithTryCatchRuntime
    public void clearData() {
        content = null;
        availableCharCount = DEFAULT_AVAILABLE_CHAR_COUNT;
    }

    @WithTryCatchRuntime
    public void clear() {
        clearData();
        // Beyond clearData, this zeroes only the spent credits; totalCredits and keywords are
        // kept.
        costedCredits = 0;
    }
}
