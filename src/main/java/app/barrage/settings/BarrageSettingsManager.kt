/*
 * Holds barrage display settings and three block lists (keywords, users, uuids), shared through
 * one lazily created instance. Each list change writes the whole list to PrefsKeys in its
 * toString() form. The load methods read that form back through parseStoredList, but only into an
 * empty list. The font size level is persisted, read lazily and mapped to a scale factor and a
 * view height. Text and text size live only in memory and are restored to defaults by reset.
 */
package app.barrage.settings

import android.text.TextUtils
import app.util7.PrefsKeys

class BarrageSettingsManager private constructor() {
    private val FONT_SIZE_KEY = "pref_live_room_barrage_font_size"

    private var text: String? = null
    private var textSize = 0
    /**
     * Newest entries come first because adds insert at index 0. The 50 is only the initial
     * capacity, not a limit.
     */
    private var keywords = ArrayList<String>(50)
    private var users = ArrayList<String>(50)
    private var uuids = ArrayList<String>(50)
    /**
     * -1 marks the level as not yet read from preferences, which getFontSizeLevel checks.
     */
    private var fontSizeLevel = -1
    /**
     * Heights per font size level. getFontScale returns each one divided by the default 18, e.g.
     * 13/18 ≈ 0.7222 for level 0.
     */
    private val SIZE_LEVEL_0_HEIGHT = 13
    private val SIZE_LEVEL_1_HEIGHT = 15
    private val SIZE_DEFAULT_HEIGHT = 18
    private val SIZE_LEVEL_3_HEIGHT = 19
    private val SIZE_LEVEL_4_HEIGHT = 21

    init {
        textSize = DEFAULT_TEXT_SIZE
    }

    fun saveKeywords() {
        // Stored as the list's toString(), e.g. "[b, a]", which parseStoredList turns back into
        // entries.
        PrefsKeys.putString(SHIELD_KEYWORD_KEY, keywords.toString())
    }

    fun saveUsers() {
        PrefsKeys.putString(SHIELD_USER_KEY, users.toString())
    }

    fun saveUuids() {
        PrefsKeys.putString(SHIELD_UUID_KEY, uuids.toString())
    }

    /**
     * Updates the cache and preferences together, so getFontSizeLevel does not re-read the stored
     * value.
     */
    fun setFontSizeLevel(level: Int) {
        fontSizeLevel = level
        PrefsKeys.putInt(FONT_SIZE_KEY, level)
    }

    fun setTextSize(textSize: Int) {
        this.textSize = textSize
    }

    fun setText(text: String?) {
        this.text = text
    }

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
     * This is a case-sensitive substring match, so keyword "ab" blocks "xaby". Empty keywords are
     * skipped because every string contains the empty string. Only keywords are checked here, not
     * users or uuids.
     */
    fun isShielded(text: String): Boolean {
        for (keyword in keywords) {
            if (!TextUtils.isEmpty(keyword) && text.contains(keyword)) {
                return true
            }
        }
        return false
    }

    fun removeKeyword(i: Int) {
        keywords.removeAt(i)
        saveKeywords()
    }

    /**
     * An index at or past the end is ignored and nothing is saved.
     */
    fun removeShieldedUser(i: Int) {
        if (i < users.size) {
            users.removeAt(i)
            saveUsers()
        }
    }

    fun removeShieldedUuid(i: Int) {
        if (i < uuids.size) {
            uuids.removeAt(i)
            saveUuids()
        }
    }

    fun reset() {
        resetTextAndSize()
    }

    fun resetTextAndSize() {
        text = null
        textSize = DEFAULT_TEXT_SIZE
    }

    fun getTextSize(): Int {
        return textSize
    }

    /**
     * A null text is replaced by "" and stored, so callers always get a non-null value.
     */
    fun getText(): String {
        if (text == null) {
            text = ""
        }
        return text!!
    }

    fun getFontSizeLevel(): Int {
        // Read once from preferences. Level 2 (scale 1, height 18) is used when nothing is stored.
        if (fontSizeLevel == -1) {
            fontSizeLevel = PrefsKeys.getInt(FONT_SIZE_KEY, 2)
        }
        return fontSizeLevel
    }

    fun getKeywords(): List<String?>? {
        return keywords
    }

    fun getKeywordCount(): Int {
        return keywords.size
    }

    fun getFontScale(): Float {
        // Levels outside 0..4 fall through to the neutral scale 1.
        when (this.getFontSizeLevel()) {
            0 -> {
                return 0.7222222f
            }
            1 -> {
                return 0.8333333f
            }
            2 -> {
                return 1f
            }
            3 -> {
                return 1.0555556f
            }
            4 -> {
                return 1.1666666f
            }
        }
        return 1f
    }

    fun getViewHeight(): Int {
        // Levels outside 0..4 fall back to the default height 18.
        when (this.getFontSizeLevel()) {
            0 -> {
                return SIZE_LEVEL_0_HEIGHT
            }
            1 -> {
                return SIZE_LEVEL_1_HEIGHT
            }
            2 -> {
                return SIZE_DEFAULT_HEIGHT
            }
            3 -> {
                return SIZE_LEVEL_3_HEIGHT
            }
            4 -> {
                return SIZE_LEVEL_4_HEIGHT
            }
        }

        return SIZE_DEFAULT_HEIGHT
    }

    fun getUsers(): List<String?>? {
        return users
    }

    fun getUserCount(): Int {
        return users.size
    }

    fun getUuids(): List<String?> {
        return uuids
    }

    fun getUuidCount(): Int {
        return uuids.size
    }

    fun loadKeywords() {
        // Loading only into an empty list keeps in-memory entries and avoids duplicating stored
        // ones when called twice.
        if (getKeywordCount() > 0) {
            return
        }
        val str: String? = PrefsKeys.getString(SHIELD_KEYWORD_KEY, null)
        if (TextUtils.isEmpty(str)) {
            return
        }
        for (str2 in parseStoredList(str!!)) {
            if (!TextUtils.isEmpty(str2)) {
                keywords.add(str2)
            }
        }
    }

    fun loadUsers() {
        if (getUserCount() > 0) {
            return
        }
        val str: String? = PrefsKeys.getString(SHIELD_USER_KEY, null)
        if (TextUtils.isEmpty(str)) {
            return
        }
        for (str2 in parseStoredList(str!!)) {
            if (!TextUtils.isEmpty(str2)) {
                users.add(str2)
            }
        }
    }

    fun loadUuids() {
        if (getUuidCount() > 0) {
            return
        }
        val str: String? = PrefsKeys.getString(SHIELD_UUID_KEY, null)
        if (TextUtils.isEmpty(str)) {
            return
        }
        for (str2 in parseStoredList(str!!)) {
            if (!TextUtils.isEmpty(str2)) {
                uuids.add(str2)
            }
        }
    }

    // Parses a list saved with toString() ("[a, b]"), dropping trailing empty entries
    fun parseStoredList(str: String): Array<String> {
        // Strips the surrounding brackets. "[]" becomes "", which splits to a single empty entry
        // and ends as an empty array.
        val substring = str.substring(1, str.length - 1)

        val list = substring.toString().split(", ".toRegex())
        // Scans from the end for the last non-empty entry. For "[a, , ]" the parts are ["a", "",
        // ""]. Going back, the first non-empty one is index 0, nextIndex() is then 0, and
        // subList(0, 1) gives ["a"]. Empty entries in the middle are kept.
        val it = list.listIterator(list.size)
        while (it.hasPrevious()) {
            if (it.previous().isNotEmpty()) {
                return list.subList(0, it.nextIndex() + 1).toTypedArray()
            }
        }
        return emptyList<String>().toTypedArray()
    }

    companion object {
        const val RENDERING_KEY = "pref_live_room_barrage_rendering"
        const val ALPHA_KEY = "pref_live_room_barrage_alpha"
        const val SPEED_KEY = "pref_live_room_barrage_speed"
        const val VIEW_HEIGHT_KEY = "pref_live_room_barrage_view_height"
        const val SHIELD_KEYWORD_KEY = "pref_live_room_barrage_shield_keyword"
        const val SHIELD_USER_KEY = "pref_live_room_barrage_shield_user"
        const val SHIELD_UUID_KEY = "pref_live_room_barrage_shield_uuid"
        const val MAX_ALPHA = 100
        const val MAX_SPEED = 100
        const val DEFAULT_TEXT_SIZE = 40
        const val MIN_TEXT_SIZE = 20
        const val DEFAULT_VIEW_HEIGHT = 40
        const val LARGE_VIEW_HEIGHT = 50
        const val SMALL_VIEW_HEIGHT = 10

        /**
         * Created on first access. LazyThreadSafetyMode.NONE takes no lock while creating it.
         */
        val instance by lazy(LazyThreadSafetyMode.NONE) {
            BarrageSettingsManager()
        }
    }
}
