/*
 * Process-wide singleton holding live-room barrage settings: a font size level, a current content
 * string with its visible character count, and three shield lists of keywords, users and uuids.
 * Each list is loaded once from PrefsKeys by its init method, which reads back the List.toString()
 * form written by the matching save method through splitList. Add and remove methods change the
 * in-memory list first and then rewrite the whole stored string, so memory and storage stay in
 * step. Init methods should run before any add, because init skips loading whenever its list is
 * already non-empty.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.List;

import app.util7.PrefsKeys;

public class LiveRoomSettingsManager {
    public static final String ALPHA_KEY = "pref_live_room_barrage_alpha";
    public static final String SPEED_KEY = "pref_live_room_barrage_speed";
    public static final String VIEW_HEIGHT_KEY = "pref_live_room_barrage_view_height";
    public static final String SHIELD_KEYWORD_KEY = "pref_live_room_barrage_shield_keyword";
    public static final String SHIELD_USER_KEY = "pref_live_room_barrage_shield_user";
    public static final String SHIELD_UUID_KEY = "pref_live_room_barrage_shield_uuid";
    public static final int MAX_ALPHA = 100;
    public static final int MAX_SPEED = 100;
    public static final int DEFAULT_CHAR_COUNT = 40;
    public static final int DEFAULT_VIEW_HEIGHT = 20;
    public static final int DEFAULT_SPEED = 40;
    public static final int DEFAULT_ALPHA = 50;
    public static final int MIN_CHAR_COUNT = 10;

    public static final String RENDERING_KEY = "pref_live_room_barrage_rendering";
    public static final String FONT_SIZE_KEY = "pref_live_room_barrage_font_size";
    public static final int SIZE_LEVEL_0 = 13;
    public static final int SIZE_LEVEL_1 = 15;
    public static final int SIZE_LEVEL_2 = 18;
    public static final int SIZE_LEVEL_3 = 19;
    public static final int SIZE_LEVEL_4 = 21;

    /**
     * Starts at DEFAULT_CHAR_COUNT (40), and resetDefaults restores it to that value.
     */
    public int availableCharCount = DEFAULT_CHAR_COUNT;
    /**
     * -1 means not yet read; getFontSizeLevel loads the stored level on first use and caches it
     * here.
     */
    public int fontSizeLevel = -1;
    /**
     * The 50 is only the initial capacity, and the list grows past it. Index 0 holds the most
     * recently added keyword.
     */
    public final ArrayList<String> keywords = new ArrayList<>(50);
    public final ArrayList<String> users = new ArrayList<>(50);
    public final ArrayList<String> uuids = new ArrayList<>(50);

    public String content;

    public LiveRoomSettingsManager() {
    }

    /**
     * The single instance lives in a nested holder class, so it is created when that class is
     * first initialized, on the first getInstance call.
     */
    public static class InstanceHolder {
        public static final LiveRoomSettingsManager INSTANCE = new LiveRoomSettingsManager();

        public static LiveRoomSettingsManager getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    public static LiveRoomSettingsManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setFontSize(int level) {
        fontSizeLevel = level;
        PrefsKeys.putInt(FONT_SIZE_KEY, level);
    }

    public final void saveKeywords() {
        PrefsKeys.putString(SHIELD_KEYWORD_KEY, keywords.toString());
    }

    /**
     * Inserts at the front so the newest keyword comes first, then rewrites the stored list in
     * full.
     */
    public void addKeyword(String text) {
        keywords.add(0, text);
        saveKeywords();
    }

    /**
     * Returns true at the first non-empty keyword found as a substring of text; empty keywords are
     * skipped so they cannot match every text. For example, keywords [spam, ad] with text "bad"
     * match on "ad".
     */
    public boolean matchesKeyword(String text) {
        boolean result = false;
        for(String keyword: keywords) {
            if(!TextUtils.isEmpty(keyword) && text.contains(keyword)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public void reset() {
//        只是重置内容及可视字符数.
        resetDefaults();
    }

    /**
     * Leaves the font level and the three shield lists untouched.
     */
    public void resetDefaults() {
        content = null;
        availableCharCount = DEFAULT_CHAR_COUNT;
    }

    @WithTryCatchRuntime
    public int getAvailableCharCount() {
        return availableCharCount;
    }

    @NonNull
    @WithTryCatchRuntime
    public String getContent() {
        // Swaps null for an empty string and keeps it, so callers always get a non-null value.
        if (content == null) {
            content = "";
        }
        return content;
    }

    @WithTryCatchRuntime
    public List<String> getUsers() {
        return users;
    }

    @WithTryCatchRuntime
    public int getUsersSize() {
        return users.size();
    }

    @WithTryCatchRuntime
    public List<String> getUuids() {
        return uuids;
    }

    @WithTryCatchRuntime
    public int getUuidsSize() {
        return uuids.size();
    }

    @WithTryCatchRuntime
    public void initKeywords() {
        // 仅从本地加载一次.
        // 当用户对屏蔽关键字进行调整时, 直接调用实例的更新方法进行修改保存.
        if (getInstance().getKeywordsSize() > 0) {
            return;
        }
        String value = PrefsKeys.getString(SHIELD_KEYWORD_KEY, null);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // Empty pieces are dropped, so a stored empty list "[]", which splits to one empty string,
        // adds nothing.
        for (String keyword : splitList(value)) {
            if (!TextUtils.isEmpty(keyword)) {
                keywords.add(keyword);
            }
        }
    }

    @WithTryCatchRuntime
    public void initUsers() {
        // 仅从本地加载一次.
        // 当用户对屏蔽用户进行调整时, 直接调用实例的更新方法进行修改保存.
        if (getInstance().getUsersSize() > 0) {
            return;
        }
        String value = PrefsKeys.getString(SHIELD_USER_KEY, null);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        for (String user : splitList(value)) {
            if (!TextUtils.isEmpty(user)) {
                users.add(user);
            }
        }
    }

    @WithTryCatchRuntime
    public void initUuids() {
        if (getInstance().getUuidsSize() > 0) {
            return;
        }
        String value = PrefsKeys.getString(SHIELD_UUID_KEY, null);
        if (TextUtils.isEmpty(value)) {
            return;
        }
        for (String uuid : splitList(value)) {
            if (!TextUtils.isEmpty(uuid)) {
                uuids.add(uuid);
            }
        }
    }

    /**
     * Splits a value stored via List.toString() back into its items.
     *
     * @param value  list.toString()
     */
    public final String[] splitList(String value) {
        // Drops the first and last characters (the brackets) and splits on the ", " separator that
        // List.toString() uses; "[foo, bar]" gives foo and bar.
        return value.substring(1, value.length() - 1).split(", ");
    }

    public float getFontScale() {
        // Scale is relative to the level-2 size of 18: level 0 gives 13/18 ≈ 0.72 and level 4
        // gives 21/18 ≈ 1.17, while level 2 and any unknown level give 1.
        switch (getFontSizeLevel()) {
            case 0: return 13f / SIZE_LEVEL_2;
            case 1: return 15f / SIZE_LEVEL_2;
            case 3: return 19f / SIZE_LEVEL_2;
            case 4: return 21f / SIZE_LEVEL_2;
            default: return 1;
        }
    }

    public int getFontSizeValue() {
        // Level 2 and any level outside 0–4 both map to the 18 size.
        switch (getFontSizeLevel()) {
            case 0: return SIZE_LEVEL_0;
            case 1: return SIZE_LEVEL_1;
            case 3: return SIZE_LEVEL_3;
            case 4: return SIZE_LEVEL_4;
            case 2:
            default:
                return SIZE_LEVEL_2;
        }
    }

    public int getFontSizeLevel() {
        if (fontSizeLevel == -1) {
            // Level 2 is used when nothing is stored yet.
            fontSizeLevel = PrefsKeys.getInt(FONT_SIZE_KEY, 2);
        }
        return fontSizeLevel;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public int getKeywordsSize() {
        return keywords.size();
    }

    public void removeKeyword(int index) {
        keywords.remove(index);
        saveKeywords();
    }

    @WithTryCatchRuntime
    public void removeUser(int index) {
        // An index at or past the end is ignored, leaving both the list and its stored value
        // unchanged.
        if (index < users.size()) {
            users.remove(index);
            saveUsers();
        }
    }

    @WithTryCatchRuntime
    public void removeUuid(int index) {
        if (index < uuids.size()) {
            uuids.remove(index);
            saveUuids();
        }
    }

    @WithTryCatchRuntime
    public void saveUsers() {
        PrefsKeys.putString(SHIELD_USER_KEY, users.toString());
    }

    @WithTryCatchRuntime
    public void saveUuids() {
        PrefsKeys.putString(SHIELD_UUID_KEY, uuids.toString());
    }

    @WithTryCatchRuntime
    public void setAvailableCharCount(int availableCharCount) {
        this.availableCharCount = availableCharCount;
    }

    @WithTryCatchRuntime
    public void setContent(String content) {
        this.content = content;
    }

    @WithTryCatchRuntime
    public void addUser(String user) {
        // The newest user goes first, and the whole list is rewritten under SHIELD_USER_KEY.
        users.add(0, user);
        saveUsers();
    }

    @WithTryCatchRuntime
    public void addUuid(String uuid) {
        // Same front insertion and full rewrite as addUser, under SHIELD_UUID_KEY.
        uuids.add(0, uuid);
        saveUuids();
    }

}
