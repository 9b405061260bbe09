/*
 * Holds live-room barrage settings in one shared object. It keeps view height and draft text in
 * memory only, caches a font-size index, and keeps three block lists of keywords, user names and
 * uuids. Font size and the lists are stored through PrefsKeys, with each list written as its
 * toString text and rebuilt by parseList. Each load method reads storage only while its list is
 * empty, so it must run before any add, or stored entries are never read and the next save
 * overwrites them.
 */
package com.cyvenor.erlang.utils

import android.text.TextUtils
import app.util7.PrefsKeys

/**
 * The constructor is private, so the object is reached only through instance.
 */
class ErlangLiveBarrageSettingsManager private constructor() {

    private val FONT_SIZE_KEY = "pref_live_room_barrage_font_size"

    private var viewHeight = DEFAULT_VIEW_HEIGHT // 显示行数

    private var text: String? = null // 输入的弹幕文本内容


    /**
     * New entries are inserted at index 0, so each list runs newest first; 50 is only the starting
     * capacity, not a limit.
     */
    private var keywords = ArrayList<String>(50) // 屏蔽关键词
    private var users = ArrayList<String>(50) // 屏蔽用户
    private var uuids = ArrayList<String>(50) // 屏蔽用户uuid

    /**
     * -1 means not yet read; getFontSize replaces it with the stored index, defaulting to 2.
     */
    private var fontSize = -1
    private val FONT_SIZE_SMALL = 13
    private val FONT_SIZE_MEDIUM = 15
    private val FONT_SIZE_LARGE = 18
    private val FONT_SIZE_XLARGE = 19
    private val FONT_SIZE_XXLARGE = 21

    companion object {
        //渲染方式
        const val RENDERING_KEY = "pref_live_room_barrage_rendering"
        // 不透明度
        const val ALPHA_KEY = "pref_live_room_barrage_alpha"
        // 速度设置
        const val SPEED_KEY = "pref_live_room_barrage_speed"
        // 行数设置
        const val VIEW_HEIGHT_KEY = "pref_live_room_barrage_view_height"
        // 屏蔽关键词列表key
        const val SHIELD_KEYWORD_KEY = "pref_live_room_barrage_shield_keyword"
        // 屏蔽用户列表key
        const val SHIELD_USER_KEY = "pref_live_room_barrage_shield_user"
        // 屏蔽用户uuid列表key
        const val SHIELD_UUID_KEY = "pref_live_room_barrage_shield_uuid"
        // 不透明度最大值
        const val MAX_ALPHA = 100
        // 速度最大值
        const val MAX_SPEED = 100
        // 不透明度默认值
        const val DEFAULT_ALPHA = 40
        // 速度默认值
        const val DEFAULT_SPEED = 20
        // 行数默认值
        const val DEFAULT_VIEW_HEIGHT = 40
        // 行数最大值
        const val MAX_VIEW_HEIGHT = 50
        // 行数最小值
        const val MIN_VIEW_HEIGHT = 10

        /**
         * LazyThreadSafetyMode.NONE puts no locking around the first creation.
         */
        val instance: ErlangLiveBarrageSettingsManager by lazy(LazyThreadSafetyMode.NONE) {
            ErlangLiveBarrageSettingsManager()
        }

    }


    /**
     * The index is cached and stored at once; getFontScale and getFontSizePx map 0 to 4 and treat
     * any other value as index 2.
     */
    fun setFontSize(size: Int) {
        fontSize = size
        PrefsKeys.putInt(FONT_SIZE_KEY, size)
    }

    fun saveKeywords() {
        PrefsKeys.putString(SHIELD_KEYWORD_KEY, keywords.toString())
    }

    fun saveUsers() {
        PrefsKeys.putString(SHIELD_USER_KEY, users.toString())
    }

    fun saveUuids() {
        PrefsKeys.putString(SHIELD_UUID_KEY, uuids.toString())
    }

    fun setViewHeight(height: Int) {
        viewHeight = height
    }

    fun setText(value: String?) {
        text = value
    }

    /**
     * The entry is added and saved right away; duplicates are not checked.
     */
    fun addKeyword(keyword: String) {
        keywords.add(0, keyword)
        saveKeywords()
    }

    fun addUser(user: String) {
        users.add(0, user)
        saveUsers()
    }

    fun addUuid(uuid: String) {
        uuids.add(0, uuid)
        saveUuids()
    }

    /**
     * Matches if any non-empty keyword occurs anywhere in the text, e.g. keyword "ab" matches
     * "xaby"; an empty list gives false.
     */
    fun matchesKeyword(text: String): Boolean {
        for (s in keywords) {
            if (!TextUtils.isEmpty(s)) {
                if (text.contains(s)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * 清空数据
     */
    fun resetAll() {
        resetFields()
    }

    /**
     * 重置所有字段数据
     */
    fun resetFields() {
        // Font size and the block lists are left as they are.
        text = null
        viewHeight = DEFAULT_VIEW_HEIGHT
    }

    fun getViewHeight(): Int {
        return viewHeight
    }

    /**
     * A null text is replaced by "" and kept, so callers never get null.
     */
    fun getText(): String {
        if (text == null) {
            text = ""
        }
        return text as String
    }

    fun getFontSize(): Int {
        if(fontSize == -1){
            fontSize = PrefsKeys.getInt(FONT_SIZE_KEY,2)
        }
        return fontSize
    }

    fun getKeywords(): List<String>? {
        return keywords
    }

    fun keywordCount(): Int {
        return keywords.size
    }

    /**
     * Each scale is the pixel size divided by the large size 18, e.g. index 0 gives 13/18 ≈ 0.722
     * and index 4 gives 21/18 ≈ 1.167.
     */
    fun getFontScale(): Float {
        val fontSize = getFontSize()
        return if (fontSize == -1) {
            1.0f
        }else {
            when (fontSize) {
                0 -> 0.7222222f
                1 -> 0.8333333f
                2 -> 1.0f
                3 -> 1.0555556f
                4 -> 1.1666666f
                else -> 1.0f
            }
        }
    }

    /**
     * Falls back to 18 for -1 or any index outside 0 to 4.
     */
    fun getFontSizePx(): Int {
        val fontSize = getFontSize()
        return if (fontSize == -1) {
            FONT_SIZE_LARGE
        } else {
            when (fontSize) {
                0 -> FONT_SIZE_SMALL
                1 -> FONT_SIZE_MEDIUM
                2 -> FONT_SIZE_LARGE
                3 -> FONT_SIZE_XLARGE
                4 -> FONT_SIZE_XXLARGE
                else -> FONT_SIZE_LARGE
            }
        }
    }

    fun getUsers(): List<String>? {
        return users
    }

    fun userCount(): Int {
        return users.size
    }

    fun getUuids(): List<String> {
        return uuids
    }

    fun uuidCount(): Int {
        return uuids.size
    }

    /**
     * Returns early if keywords are already loaded, so stored entries are not appended twice;
     * missing or empty stored text leaves the list unchanged.
     */
    fun loadKeywords() {
        if(keywordCount() > 0) return

        var list = PrefsKeys.getString(SHIELD_KEYWORD_KEY, null)
        if (TextUtils.isEmpty(list)) {
            return
        }

        for (s in parseList(list!!)) {
            if (!TextUtils.isEmpty(s)) {
                keywords.add(s)
            }
        }
    }

    fun loadUsers() {
        if(userCount() > 0) return

        var list = PrefsKeys.getString(SHIELD_USER_KEY, null)
        if (TextUtils.isEmpty(list)) {
            return
        }

        for (s in parseList(list!!)) {
            if (!TextUtils.isEmpty(s)) {
                users.add(s)
            }
        }
    }

    fun loadUuids() {
        if(uuidCount() > 0) return

        var list = PrefsKeys.getString(SHIELD_UUID_KEY, null)
        if (TextUtils.isEmpty(list)) {
            return
        }

        for (s in parseList(list!!)) {
            if (!TextUtils.isEmpty(s)) {
                uuids.add(s)
            }
        }
    }

    // Parses the "[a, b, c]" form written by ArrayList.toString()
    fun parseList(s: String): Array<String> {
        // Strips the surrounding brackets and splits on ", ", so "[a, b]" gives a and b, while
        // "[]" gives an empty array once the trailing empty piece is dropped; input must be at
        // least two characters long.
        val substring = s.substring(1, s.length - 1)
        return substring.split(", ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }

    /**
     * The index must be in range, since removeAt throws otherwise.
     */
    fun removeKeyword(i: Int) {
        keywords.removeAt(i)
        saveKeywords()
    }

    fun removeUser(i: Int) {
        // An index at or past the end is ignored and nothing is saved.
        if (i < users.size) {
            users.removeAt(i)
            saveUsers()
        }
    }

    fun removeUuid(i: Int) {
        if (i < uuids.size) {
            uuids.removeAt(i)
            saveUuids()
        }
    }
}
