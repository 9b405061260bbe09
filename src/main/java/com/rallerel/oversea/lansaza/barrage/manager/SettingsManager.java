/*
 * Keeps one shared set of settings for on-screen comments (barrage): switches, the mask-user
 * option, font size, three shield lists (keywords, users, uuids), the draft text with its
 * character limit, and credit counts for sending. Switches and font size read and write PrefsKeys
 * directly, and a stored value wins over the defaults passed in. List, draft and credit operations
 * each pass this object, their arguments and a join point to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch through a closure object, while the static methods
 * near the end hold their logic. Shield lists are saved as ArrayList.toString() text and parsed
 * back only while the list in memory is empty.
 */
package com.rallerel.oversea.lansaza.barrage.manager;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.rallerel.oversea.lansaza.barrage.entity.KeywordEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import joinpoint.JoinPointFactory;

import java.util.ArrayList;
import java.util.List;

import app.barrage3.SettingsResetCall;
import app.barrage3.SettingsSaveCall;
import app.barrage3.SettingsPutCall;
import app.barrage3.SettingsLongCall;
import app.barrage3.SettingsReadCall;
import app.barrage3.SettingsFlagCall;
import app.barrage3.SettingsClearCall;
import app.barrage3.SettingsStringCall;
import app.barrage3.SettingsSetCall;
import app.barrage3.SettingsKeyCall;
import app.barrage3.SettingsLongArgCall;
import app.barrage3.SettingsRatioCall;
import app.barrage3.SettingsManagerValueCall;
import app.barrage3.SettingsManagerSnapshotCall;
import app.barrage3.SettingsManagerVoidCall;
import app.barrage3.SettingsManagerSaveCall;
import app.barrage3.SettingsManagerStringCall;
import app.barrage3.SettingsManagerEnabledCall;
import app.barrage3.SettingsManagerRestoreCall;
import app.barrage3.SettingsManagerDefaultValueCall;
import app.barrage3.SettingsManagerCurrentValueCall;
import app.barrage3.SettingsManagerUpdateValueCall;
import app.barrage3.SettingsManagerClearCall;
import app.barrage3.MaskManager;
import app.barrage3.SettingsSetCall2;
import app.barrage3.SettingsPutCall2;
import app.barrage3.SettingsGetCall;
import app.barrage3.SettingsFlagCall2;
import app.barrage3.SettingsApplyCall;
import app.barrage3.SettingsReadCall2;
import app.barrage3.SettingsQueryCall;
import app.barrage3.SettingsSaveCall2;

import org.aspectj.lang.JoinPoint;

import app.util7.PrefsKeys;
import conversion.ArgConverter;

/**
 * 弹幕设置管理类
 */
public class SettingsManager {
    /**
     * Used by getCostCredits; the static logic methods further down pass the literal
     * "SettingsManager" instead, so both must change together to keep a single log tag.
     */
    public static final String TAG = "SettingsManager";

    /**
     * Set only through setBarrageFlags; canUseMask needs it true, so while it is false the
     * mask-user switch resolves to false whatever is stored.
     */
    public boolean barrageEnabled;

    /**
     * True only when initSwitches receives MODE_ONE as its first argument; any other value,
     * MODE_TWO included, gives false.
     */
    public boolean primaryFlag;
    /**
     * Starts true from the constructor and is replaced by initSwitches; applyDefaultSwitch copies
     * it into the master switch and into preferences.
     */
    public boolean defaultSwitch;
    /**
     * Live master switch; a value stored under PREF_SUPER_SWITCH wins over defaultSwitch when
     * initSwitches runs.
     */
    public boolean superSwitchEnabled;
    /**
     * 防打扰开关
     */
    public boolean maskUserEnabled;
    /**
     * 防打扰开关的默认值
     */
    public boolean maskUserDefault;
    /**
     * 发送弹幕的最大字数
     */
    public int availableCharCount = DEFAULT_CHAR_COUNT;
    /**
     * 弹幕的文本
     */
    public String content;
    /**
     * Stays -1 until setTotalCredits runs, so with costedCredits at 0 checkCreditsEnough() reports
     * false, because -1 >= 0 fails.
     */
    public int totalCredits = -1;
    /**
     * Moved by updateCostCredits and compared against totalCredits by both checks; totalCredits
     * itself is never reduced by it here.
     */
    public int costedCredits;
    /** Comments left to send for free; the send's success message names them when there are any. */
    public int freeBarrageCount;

    /**
     * -1 means "not yet read"; getFontSize then loads PREF_FONT_SIZE once, and setFontSize changes
     * memory and storage together.
     */
    public int fontSize = -1;

    /**
     * The capacity of 50 only presizes storage and caps nothing. The add methods insert at index
     * 0, so each list and its stored text run newest first.
     */
    public ArrayList<String> keywords = new ArrayList<>(LIST_INITIAL_CAPACITY);
    public ArrayList<String> users = new ArrayList<>(LIST_INITIAL_CAPACITY);
    public ArrayList<String> uuids = new ArrayList<>(LIST_INITIAL_CAPACITY);
    /**
     * Replaced as a whole by setData; getDataTotal reads its total field through the shared
     * instance.
     */
    public KeywordEntity.Data data;

    /**
     * The AI subtitle switch, which the play reports send as aiswitcher; off until set.
     */
    public boolean aiSubtitleOn;

    /**
     * The JVM initializes SingletonHolder once, on the first call, so every call returns the same
     * object. The public constructor can still make others, but getDataTotal and the load methods
     * read this shared one.
     */
    public static SettingsManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Both switches start on, so until initSwitches runs the master switch is enabled and
     * applyDefaultSwitch would keep it enabled.
     */
    public SettingsManager() {
        superSwitchEnabled = true;
        defaultSwitch = true;
    }

    /**
     * Each flag is true only for MODE_ONE. Example: initSwitches(1, 2) sets primaryFlag true and
     * defaultSwitch false; superSwitchEnabled then becomes false unless a value is stored under
     * PREF_SUPER_SWITCH, in which case the stored value is used.
     */
    public void initSwitches(int pinva, int defaultVa) {
        primaryFlag = pinva == MODE_ONE;

        defaultSwitch = (defaultVa == MODE_ONE);
        // The default is assigned first so that a stored choice, when present, overwrites it on
        // the next line.
        superSwitchEnabled = defaultSwitch;
        if (PrefsKeys.hasKey(PREF_SUPER_SWITCH))
            superSwitchEnabled = PrefsKeys.getBoolean(PREF_SUPER_SWITCH, true);

    }

    public boolean isAiSubtitleOn() {
        return aiSubtitleOn;
    }

    public boolean isBarrageEnabled() {
        return barrageEnabled;
    }

    public boolean isDefaultSwitch() {
        return defaultSwitch;
    }

    public boolean isPrimaryFlag() {
        return primaryFlag;
    }

    public boolean isSuperSwitchEnabled() {
        return superSwitchEnabled;
    }

    /**
     * Strict filtering also shields the senders on the shielded-user list, once it holds any.
     */
    public boolean isStrictFilterEnabled() {
        return !users.isEmpty();
    }

    /**
     * Also writes the default into preferences, so a later initSwitches reads it back as a stored
     * choice rather than taking a new default.
     */
    public void applyDefaultSwitch() {
        setSuperSwitch(defaultSwitch);
    }

    /**
     * Memory and preference change together; the stored value is what initSwitches prefers over
     * the default it is given.
     */
    public void setSuperSwitch(boolean enabled) {
        this.superSwitchEnabled = enabled;
        PrefsKeys.putBoolean(PREF_SUPER_SWITCH, enabled);
    }

    /**
     * Overwrites the -1 marker as well, so getFontSize returns this value without reading
     * preferences again.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        PrefsKeys.putInt(PREF_FONT_SIZE, fontSize);
    }

    /**
     * Needs both the barrage switch and an index URL from MaskManager. It shares the instance lock
     * with the other mask methods, so barrageEnabled is not read halfway through setBarrageFlags.
     */
    public synchronized boolean canUseMask() {
        return barrageEnabled && MaskManager.getInstance().hasIndexUrl();
    }

    public synchronized boolean isMaskUserEnabled() {
        return maskUserEnabled;
    }

    /**
     * Both fields must be assigned before resolveMaskUser, which reads them through canUseMask.
     * The lock is held across all three steps, and canUseMask takes it again reentrantly.
     */
    public synchronized void setBarrageFlags(boolean enabled, boolean maskUserDefault) {
        this.barrageEnabled = enabled;
        this.maskUserDefault = maskUserDefault;
        this.maskUserEnabled = resolveMaskUser();
    }

    /**
     * Three outcomes: an unusable mask gives false; otherwise a stored PREF_MASK_USER choice;
     * otherwise maskUserDefault. Example: barrage on, index URL present, nothing stored, default
     * true gives true. Not synchronized itself; setBarrageFlags calls it under the lock.
     */
    public final boolean resolveMaskUser() {
        boolean b = false;
        if (canUseMask()) {
            if (PrefsKeys.hasKey(PREF_MASK_USER)) {
                b = PrefsKeys.getBoolean(PREF_MASK_USER, false);
            } else {
                b = maskUserDefault;
            }
        }
        return b;
    }

    public void setData(KeywordEntity.Data data) {
        this.data = data;
    }

    public KeywordEntity.Data getData() {
        return data;
    }

    /**
     * The requested value is stored as given, but the live flag stays false while the mask is
     * unusable. Example: setMaskUserEnabled(true) with the barrage off leaves maskUserEnabled
     * false and stores true, so a later setBarrageFlags that makes the mask usable turns it on.
     */
    public synchronized void setMaskUserEnabled(boolean enabled) {
        maskUserEnabled = canUseMask() && enabled;
        PrefsKeys.putBoolean(PREF_MASK_USER, enabled);
    }

    /**
     * True only while the mask-user flag is on and markMaskGuideShown has not yet stored true;
     * once it is marked, this stays false.
     */
    public boolean shouldShowMaskGuide() {
        return isMaskUserEnabled() && !PrefsKeys.getBoolean(PREF_MASK_GUIDE, false);
    }

    public void markMaskGuideShown() {
        PrefsKeys.putBoolean(PREF_MASK_GUIDE, true);
    }

    /**
     * Clears the stored shield choices (fixed top and bottom, colourful and spoiler comments), so
     * each reads its default again; the settings dialog's restore calls it.
     */
    public void resetShield() {
        // PREF_SHIELD_GUOQIN and the three stored shield lists are left as they are.
        PrefsKeys.removeKey(PREF_SHIELD_FIX_TOP);
        PrefsKeys.removeKey(PREF_SHIELD_FIX_BOTTOM);
        PrefsKeys.removeKey(PREF_SHIELD_COLORFUL);
        PrefsKeys.removeKey(PREF_SHIELD_JUTOU);
    }

    /**
     * 获取已经消费的积分数
     * 注意要区分用户的整体积分和本次发送弹幕消费的积分
     */
    public int getCostCredits() {
        // Logs the cost of the current send, not totalCredits.
        Log.d(TAG, "SettingsManager.getCostCredits: " + costedCredits);
        return costedCredits;
    }

    public int getFontSize() {
        // The first call reads the stored size, falling back to 2 when none is stored; later calls
        // return the cached field.
        if (fontSize == -1) {
            fontSize = PrefsKeys.getInt(PREF_FONT_SIZE, 2);
        }
        return fontSize;
    }

    public String getDataTotal() {
        // Returns "0" when no data is set or its total is null or empty; every read here goes
        // through getInstance(), not this.
        if (getInstance().getData() != null && !TextUtils.isEmpty(getInstance().getData().total)) {
            return getInstance().getData().total;
        }
        return "0";
    }

    /**
     * Hands a SettingsManagerSaveCall holding this object and a join point from saveKeywordsPoint
     * to excuteWithTryCatch. It declares throws Throwable, so addKeywordImpl and removeKeywordAt
     * must declare it too.
     */
    @WithTryCatchRuntime
    private void saveKeywords() throws Throwable {
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsManagerSaveCall(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.saveKeywordsPoint,this,this)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The text goes both into the closure's argument array and into the join point, and the Object
     * result is cast back to String[].
     */
    @WithTryCatchRuntime
    private String[] parseArray(String text) throws Throwable {
        return (String[]) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsManagerStringCall(new Object[]{this, text, JoinPointFactory.makeJoinPoint(SettingsManager.parseArrayPoint,this,this,text)}).linkClosureAndJoinPoint(69648));
    }

    public static final int MAX_KEYWORDS = 100;
    public static final int MAX_USERS = 100;
    /**
     * Starting value of availableCharCount and the value clearImpl restores.
     */
    public static final int DEFAULT_CHAR_COUNT = 40;
    public static final int PAGE_SIZE_SMALL = 20;
    public static final int PAGE_SIZE_MEDIUM = 40;
    public static final int LIST_INITIAL_CAPACITY = 50;
    public static final int PAGE_SIZE_TINY = 10;

    /**
     * The three shield-list keys hold ArrayList.toString() text, the mask and super-switch keys
     * hold booleans, and PREF_FONT_SIZE holds an int.
     */
    public static final String PREF_BARRAGE_ALPHA = "pref_barrage_alpha",
            PREF_SPEED = "pref_barrage_speed",
            PREF_VIEW_HEIGHT = "pref_barrage_view_height",
            PREF_SHIELD_FIX_TOP = "pref_barrage_shield_fix_top",
            PREF_SHIELD_FIX_BOTTOM = "pref_barrage_shield_fix_bottom",
            PREF_SHIELD_COLORFUL = "pref_barrage_shield_colorful",
            PREF_SHIELD_GUOQIN = "pref_barrage_shield_guoqin",
            PREF_SHIELD_JUTOU = "pref_barrage_shield_jutou",
            PREF_MASK_USER = "pref_barrage_mask_user",
            PREF_MASK_GUIDE = "pref_barrage_mask_guide",
            PREF_SHIELD_KEYWORD = "pref_barrage_shield_keyword",
            PREF_SHIELD_UUID = "pref_barrage_shield_uuid",
            PREF_SHIELD_USER = "pref_barrage_shield_user",

    PREF_FONT_SIZE = "pref_barrage_font_size", // 弹幕字号
            PREF_SUPER_SWITCH = "pref_barrage_super_switch", // 总开关
            PREF_RENDERING = "pref_barrage_rendering"; // 弹幕渲染

    /**
     * initSwitches compares its arguments with MODE_ONE only.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first initialized, which runs the constructor once and so
         * sets both switches on.
         */
        public static final SettingsManager instance = new SettingsManager();

        public static SettingsManager get() {
            return instance;
        }
    }

    static {
        // Runs when the class is initialized, before any wrapper can read a static part. The
        // StaticPart fields below have no initializers; giving one an initializer such as = null
        // would run after this block in textual order and wipe the value set here.
        initJoinPoints();
    }


    /**
     * Each field describes one wrapped method and is passed to JoinPointFactory.makeJoinPoint on
     * every call of that method.
     */
    public static JoinPoint.StaticPart getContentPoint;
    public static JoinPoint.StaticPart setContentPoint;
    public static JoinPoint.StaticPart getAvailableCharCountPoint;
    public static JoinPoint.StaticPart setAvailableCharCountPoint;
    public static JoinPoint.StaticPart checkCreditsEnoughIntPoint;
    public static JoinPoint.StaticPart checkCreditsEnoughPoint;
    public static JoinPoint.StaticPart getTotalCreditsPoint;
    public static JoinPoint.StaticPart setTotalCreditsPoint;
    public static JoinPoint.StaticPart updateCostCreditsPoint;
    public static JoinPoint.StaticPart addUserPoint;
    public static JoinPoint.StaticPart removeUserPoint;
    public static JoinPoint.StaticPart getUsersSizePoint;
    public static JoinPoint.StaticPart getUsersPoint;
    public static JoinPoint.StaticPart initUsersPoint;
    public static JoinPoint.StaticPart saveUsersPoint;
    public static JoinPoint.StaticPart addUuidPoint;
    public static JoinPoint.StaticPart removeUuidPoint;
    public static JoinPoint.StaticPart getUuidsSizePoint;
    public static JoinPoint.StaticPart getUuidsPoint;
    public static JoinPoint.StaticPart initUuidsPoint;
    public static JoinPoint.StaticPart saveUuidsPoint;
    public static JoinPoint.StaticPart addKeywordPoint;
    public static JoinPoint.StaticPart removeKeywordPoint;
    public static JoinPoint.StaticPart getKeywordsSizePoint;
    public static JoinPoint.StaticPart getKeywordsArrayPoint;
    public static JoinPoint.StaticPart getKeywordsPoint;
    public static JoinPoint.StaticPart initKeywordsPoint;
    public static JoinPoint.StaticPart saveKeywordsPoint;
    public static JoinPoint.StaticPart parseArrayPoint;
    public static JoinPoint.StaticPart clearDataPoint;
    public static JoinPoint.StaticPart clearPoint;

    public static void initJoinPoints() {
        // The factory is tied to this class and its file name. Each makeStaticPart call pairs
        // "method-execution" with a text signature (modifiers, name, declaring class, parameter
        // types and names joined by ':', thrown types, return type) followed by an int.
        JoinPointFactory joinPointFactory = new JoinPointFactory("SettingsManager.java",SettingsManager.class);
        // The compiler cannot check these strings, so renaming a method or changing its parameters
        // means editing its string here by hand.
        getContentPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","getContent","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","java.lang.String"),138);
        setContentPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","setContent","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","java.lang.String","content","","void"),151);
        removeUserPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","removeUser","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","int","index","","void"),245);
        getUsersSizePoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","getUsersSize","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","int"),256);
        getUsersPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","getUsers","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","java.util.List"),264);
        initUsersPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","initUsers","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","void"),272);
        saveUsersPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","saveUsers","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","void"),293);
        addUuidPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","addUuid","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","java.lang.String","uuid","","void"),302);
        removeUuidPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","removeUuid","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","int","index","","void"),311);
        getUuidsSizePoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","getUuidsSize","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","int"),322);
        getUuidsPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","getUuids","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","java.util.List"),330);
        initUuidsPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","initUuids","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","void"),338);
        getAvailableCharCountPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","getAvailableCharCount","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","int"),156);
        saveUuidsPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","saveUuids","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","void"),359);
        addKeywordPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","addKeyword","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","java.lang.String","keyword","","void"),368);
        removeKeywordPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","removeKeyword","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","int","index","","void"),377);
        getKeywordsSizePoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","getKeywordsSize","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","int"),386);
        getKeywordsArrayPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","getKeywordsArray","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","[Ljava.lang.String;"),394);
        getKeywordsPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","getKeywords","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","java.util.List"),402);
        initKeywordsPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","initKeywords","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","void"),410);
        saveKeywordsPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("2","saveKeywords","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","void"),432);
        parseArrayPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("2","parseArray","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","java.lang.String","keywords","","[Ljava.lang.String;"),437);
        clearDataPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","clearData","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","void"),446);
        setAvailableCharCountPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","setAvailableCharCount","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","int","availableCharCount","","void"),161);
        clearPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","clear","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","void"),455);
        // The two checkCreditsEnough overloads get separate parts, told apart by the parameter
        // lists "int:int" and empty.
        checkCreditsEnoughIntPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("0","checkCreditsEnough","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","int:int","increased:decreased","","boolean"),176);
        checkCreditsEnoughPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","checkCreditsEnough","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","boolean"),187);
        getTotalCreditsPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","getTotalCredits","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","","","","int"),196);
        setTotalCreditsPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","setTotalCredits","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","int","totalCredits","","void"),204);
        updateCostCreditsPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","updateCostCredits","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","int:int","increased:decreased","","void"),216);
        addUserPoint = joinPointFactory.makeStaticPart("method-execution",joinPointFactory.makeMethodSignature("1","addUser","com.rallerel.oversea.lansaza.barrage.manager.SettingsManager","java.lang.String","user","","void"),236);
    }

    // 以下静态方法是织入后各方法的实际逻辑，由对应的闭包类调用
    public static final boolean checkCreditsEnoughImpl(SettingsManager manager, JoinPoint joinPoint) {
        // Example: total 50 and costed 50 gives true; costed 51 gives false; a total still at -1
        // gives false even at zero cost.
        Log.d("SettingsManager", "SettingsManager.checkCreditsEnough: [send]total=" + manager.totalCredits + ", costed=" + manager.costedCredits);
        return manager.totalCredits >= manager.costedCredits;
    }

    public static final boolean checkCreditsEnoughIntImpl(SettingsManager manager, int increased, int decreased, JoinPoint joinPoint) {
        // Tests a proposed change without applying it. Example: total 10, costed 6, increased 5,
        // decreased 1 gives 6 + 5 - 1 = 10, and 10 >= 10 is true; increased 6 would give 11 and
        // false.
        boolean flag = manager.totalCredits >= manager.costedCredits + increased - decreased;
        Log.d("SettingsManager", "SettingsManager.checkCreditsEnough: total=" + manager.totalCredits + ", costed=" + manager.costedCredits + ", increased=" + increased + ", decreased=" + decreased + ", enough ? " + flag);
        return flag;
    }

    /**
     * clearDataImpl calls clear, so anything added here is also reset there.
     */
    public static final void clearImpl(SettingsManager manager, JoinPoint joinPoint) {
        // Null rather than "": getContentImpl turns it into "" on the next read.
        manager.content = null;
        manager.availableCharCount = DEFAULT_CHAR_COUNT;
    }

    public static final void clearDataImpl(SettingsManager manager, JoinPoint joinPoint) {
        // The draft text and its character limit reset (clear; clearData here ran itself again
        // without end). Costed credits return to zero; totalCredits keeps its value.
        manager.clear();
        manager.costedCredits = 0;
    }

    public static final int getAvailableCharCountImpl(SettingsManager manager, JoinPoint joinPoint) {
        return manager.availableCharCount;
    }

    public static final void setAvailableCharCountImpl(SettingsManager manager, int availableCharCount, JoinPoint joinPoint) {
        // No range check: any int, including 0 or a negative one, is stored as is.
        manager.availableCharCount = availableCharCount;
    }

    public static final int getTotalCreditsImpl(SettingsManager manager, JoinPoint joinPoint) {
        // -1 until setTotalCredits has run.
        return manager.totalCredits;
    }

    public static final String getContentImpl(SettingsManager manager, JoinPoint joinPoint) {
        if (manager.content == null) {
            // Storing "" means content is not null after a read until clear or setContent(null)
            // runs again; this is what getContent's @NonNull relies on.
            manager.content = "";
        }
        return manager.content;
    }

    /**
     * The result comes back as an Object and is unboxed with ArgConverter.booleanValue. This
     * overload declares throws Throwable, so callers must catch or declare it, unlike the
     * two-argument one.
     */
    @WithTryCatchRuntime
    public boolean checkCreditsEnough() throws Throwable {
        return ArgConverter.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsManagerEnabledCall(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.checkCreditsEnoughPoint,this,this)}).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Both ints are boxed with ArgConverter.intObject twice, once for the closure's arguments and
     * once for the join point. Any Throwable is rethrown unchanged through sneakyThrow, so no
     * throws clause is needed.
     */
    @WithTryCatchRuntime
    public boolean checkCreditsEnough(int increased, int decreased) {
        try {
            return ArgConverter.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsGetCall(new Object[]{this, ArgConverter.intObject(increased), ArgConverter.intObject(decreased), JoinPointFactory.makeJoinPoint(SettingsManager.checkCreditsEnoughIntPoint,this,this,ArgConverter.intObject(increased),ArgConverter.intObject(decreased))}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same rethrow pattern: no throws clause, yet a checked Throwable from excuteWithTryCatch
     * still reaches the caller unchanged.
     */
    @WithTryCatchRuntime
    public void clear() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsManagerClearCall(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.clearPoint,this,this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes only this object and a join point from clearDataPoint; there are no arguments to box.
     */
    @WithTryCatchRuntime
    public void clearData() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsManagerRestoreCall(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.clearDataPoint,this,this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unboxed with ArgConverter.intValue; unlike getTotalCredits this getter declares throws
     * Throwable, so its callers must handle it.
     */
    @WithTryCatchRuntime
    public int getAvailableCharCount() throws Throwable {
        return ArgConverter.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsManagerCurrentValueCall(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.getAvailableCharCountPoint,this,this)}).linkClosureAndJoinPoint(69648)));
    }

    @NonNull
    @WithTryCatchRuntime
    public String getContent() {
        try {
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsFlagCall2(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.getContentPoint,this,this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public int getTotalCredits() {
        try {
            return ArgConverter.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsManagerDefaultValueCall(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.getTotalCreditsPoint,this,this)}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The closure's result is cast to a raw List and returned unchecked as List<String>.
     */
    @WithTryCatchRuntime
    public List<String> getUsers() throws Throwable {
        return (List) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsQueryCall(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.getUsersPoint,this,this)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Passes this object and its join point only; a Throwable is rethrown unchanged, so callers
     * see no throws clause.
     */
    @WithTryCatchRuntime
    public void initKeywords() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsManagerVoidCall(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.initKeywordsPoint,this,this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void initUsers() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsResetCall(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.initUsersPoint,this,this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void initUuids() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsClearCall(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.initUuidsPoint,this,this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The string is passed on unchanged, null included; the add logic inserts it at the front and
     * saves the whole list.
     */
    @WithTryCatchRuntime
    public void addKeyword(String str) throws Throwable {
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsKeyCall(new Object[]{this, str, JoinPointFactory.makeJoinPoint(SettingsManager.addKeywordPoint,this,this,str)}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void addUser(String str) throws Throwable {
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsPutCall2(new Object[]{this, str, JoinPointFactory.makeJoinPoint(SettingsManager.addUserPoint,this,this,str)}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void addUuid(String str) throws Throwable {
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsPutCall(new Object[]{this, str, JoinPointFactory.makeJoinPoint(SettingsManager.addUuidPoint,this,this,str)}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The Object result is cast to String[]; see getKeywordsArrayImpl for how the array is built.
     */
    @WithTryCatchRuntime
    public String[] getKeywordsArray() {
        try {
            return (String[]) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsManagerValueCall(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.getKeywordsArrayPoint,this,this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public int getKeywordsSize() {
        try {
            return ArgConverter.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsRatioCall(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.getKeywordsSizePoint,this,this)}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public List<String> getKeywords() throws Throwable {
        return (List) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsManagerSnapshotCall(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.getKeywordsPoint,this,this)}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public List<String> getUuids() {
        try {
            return (List) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsFlagCall(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.getUuidsPoint,this,this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public int getUsersSize() throws Throwable {
        return ArgConverter.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsReadCall2(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.getUsersSizePoint,this,this)}).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    public int getUuidsSize() {
        try {
            return ArgConverter.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsReadCall(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.getUuidsSizePoint,this,this)}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The index is boxed for both the closure and the join point; range handling differs between
     * keyword, user and uuid removal, as the removal logic below shows.
     */
    @WithTryCatchRuntime
    public void removeKeyword(int index) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsLongArgCall(new Object[]{this, ArgConverter.intObject(index), JoinPointFactory.makeJoinPoint(SettingsManager.removeKeywordPoint,this,this,ArgConverter.intObject(index))}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void removeUser(int index) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsApplyCall(new Object[]{this, ArgConverter.intObject(index), JoinPointFactory.makeJoinPoint(SettingsManager.removeUserPoint,this,this,ArgConverter.intObject(index))}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void removeUuid(int index) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsLongCall(new Object[]{this, ArgConverter.intObject(index), JoinPointFactory.makeJoinPoint(SettingsManager.removeUuidPoint,this,this,ArgConverter.intObject(index))}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Public, unlike the private saveKeywords, and declares throws Throwable, so outside callers
     * can persist the user list directly but must handle the Throwable.
     */
    @WithTryCatchRuntime
    public void saveUsers() throws Throwable {
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsSaveCall(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.saveUsersPoint,this,this)}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void saveUuids() throws Throwable {
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsSetCall(new Object[]{this, JoinPointFactory.makeJoinPoint(SettingsManager.saveUuidsPoint,this,this)}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void setAvailableCharCount(int availableCharCount) throws Throwable {
        LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsSetCall2(new Object[]{this, ArgConverter.intObject(availableCharCount), JoinPointFactory.makeJoinPoint(SettingsManager.setAvailableCharCountPoint,this,this,ArgConverter.intObject(availableCharCount))}).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void setContent(String str) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsStringCall(new Object[]{this, str, JoinPointFactory.makeJoinPoint(SettingsManager.setContentPoint,this,this,str)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores the total only; costedCredits is left as it is.
     */
    @WithTryCatchRuntime
    public void setTotalCredits(int totalCredits) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsManagerUpdateValueCall(new Object[]{this, ArgConverter.intObject(totalCredits), JoinPointFactory.makeJoinPoint(SettingsManager.setTotalCreditsPoint,this,this,ArgConverter.intObject(totalCredits))}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Both deltas are boxed and passed on; the net change is applied in updateCostCreditsImpl.
     */
    @WithTryCatchRuntime
    public void updateCostCredits(int increased, int decreased) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SettingsSaveCall2(new Object[]{this, ArgConverter.intObject(increased), ArgConverter.intObject(decreased), JoinPointFactory.makeJoinPoint(SettingsManager.updateCostCreditsPoint,this,this,ArgConverter.intObject(increased),ArgConverter.intObject(decreased))}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 在不声明受检异常的情况下重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never fails at run time. T is inferred as RuntimeException
        // at each call site, so no throws clause is needed; the method always throws, and callers
        // write throw sneakyThrow(...) only so the compiler sees the branch end.
        throw (T) thrown;
    }

    public static final void addKeywordImpl(SettingsManager manager, String str, JoinPoint jp) throws Throwable {
        // No duplicate or null check: adding "ads" twice stores it twice, and a null is saved as
        // the text null, which loads back as the string "null".
        manager.keywords.add(0,str);
        manager.saveKeywords();
    }

    public static final void addUserImpl(SettingsManager manager, String str, JoinPoint jp) throws Throwable {
        // Same front insert; the full user list is rewritten to preferences after every single
        // add.
        manager.users.add(0, str);
        manager.saveUsers();
    }

    public static final void addUuidImpl(SettingsManager manager, String str, JoinPoint jp) throws Throwable {
        // Same front insert and full rewrite for the uuid list.
        manager.uuids.add(0, str);
        manager.saveUuids();
    }

    public static final void setContentImpl(SettingsManager manager, String str, JoinPoint jp) {
        // Accepts null; the next getContent turns it into "".
        manager.content = str;
    }

    public static final void setTotalCreditsImpl(SettingsManager manager, int totalCredits, JoinPoint joinPoint) {
        Log.d("SettingsManager", "SettingsManager.setTotalCredits: " + totalCredits);
        manager.totalCredits = totalCredits;
    }

    public static final void updateCostCreditsImpl(SettingsManager manager, int increased, int decreased, JoinPoint jp) {
        // Applies the net change. Example: costed 4, increased 3, decreased 5 gives 2. The count
        // is not clamped, so a decrease larger than the cost so far makes it negative.
        manager.costedCredits += increased - decreased;
        Log.d("SettingsManager", "SettingsManager.updateCostCredits: increased=" + increased + ", decreased=" + decreased + ", realCost=" + manager.costedCredits + ", total=" + manager.totalCredits);
    }

    public static final String[] getKeywordsArrayImpl(SettingsManager manager, JoinPoint joinPoint) {
        // Passing an empty array makes toArray return a new array of exactly the list's size; an
        // empty list gives a zero-length array, and later list changes do not show in it.
        return manager.keywords.toArray(new String[0]);
    }

    public static final int getKeywordsSizeImpl(SettingsManager manager, JoinPoint joinPoint) {
        return manager.keywords.size();
    }

    public static final List getKeywordsImpl(SettingsManager manager, JoinPoint joinPoint) {
        // Returns the live list, not a copy: edits through it change the shield list in memory but
        // are not stored until a save method runs.
        return manager.keywords;
    }

    public static final int getUuidsSizeImpl(SettingsManager manager, JoinPoint joinPoint) {
        return manager.uuids.size();
    }

    public static final List getUuidsImpl(SettingsManager manager, JoinPoint joinPoint) {
        // The live uuid list, with the same rule as getKeywordsImpl.
        return manager.uuids;
    }

    public static final int getUsersSizeImpl(SettingsManager manager, JoinPoint joinPoint) {
        return manager.users.size();
    }

    public static final List getUsersImpl(SettingsManager manager, JoinPoint joinPoint) {
        // The live user list, with the same rule.
        return manager.users;
    }

    public static final void removeKeywordAt(SettingsManager manager, int index, JoinPoint jp) throws Throwable {
        // An index outside 0..size-1 makes ArrayList.remove throw IndexOutOfBoundsException, and
        // saveKeywords is not reached.
        manager.keywords.remove(index);
        manager.saveKeywords();
    }

    public static final void removeUuidAt(SettingsManager manager, int index, JoinPoint jp) throws Throwable {
        if (manager.uuids != null) {
            // An index at or beyond the size is ignored and nothing is saved; a negative index
            // still reaches remove, which throws.
            if (index < manager.uuids.size()) {
                manager.uuids.remove(index);
                manager.saveUuids();
            }
        }
    }

    public static final void removeUserAt(SettingsManager manager, int index, JoinPoint jp) throws Throwable {
        if (manager.users != null) {
            // Same guard as uuid removal: only an index below the size removes an entry and saves
            // the list.
            if (index < manager.users.size()) {
                manager.users.remove(index);
                manager.saveUsers();
            }
        }
    }

    public static final void saveKeywordsPref(SettingsManager manager, JoinPoint jp) {
        // Overwrites the stored text with the list's toString form, for example [ads, spoiler]; an
        // empty list stores "[]".
        PrefsKeys.putString(PREF_SHIELD_KEYWORD, manager.keywords.toString());
    }

    public static final void saveUuidsPref(SettingsManager manager, JoinPoint jp) {
        PrefsKeys.putString(PREF_SHIELD_UUID, manager.uuids.toString());
    }

    public static final void saveUsersPref(SettingsManager manager, JoinPoint jp) {
        PrefsKeys.putString(PREF_SHIELD_USER, manager.users.toString());
    }

    // 解析 ArrayList.toString() 保存的 "[a, b]" 格式文本
    public static final String[] splitArrayText(SettingsManager manager, String array, JoinPoint jp) {
        // Drops the first and last characters, then splits on commas. Example: "[ads, spoiler]"
        // becomes "ads, spoiler" and then {"ads", " spoiler"}; "[]" gives {""}. The text must be
        // at least two characters long, or substring throws.
        return array.substring(1, array.length() - 1).split(",");
    }

    public static final void loadKeywords(SettingsManager manager, JoinPoint jp) throws Throwable {
        // Reads the shared instance's size through its wrapper, so a list already filled by an
        // earlier load or an add is left alone rather than appended to again.
        if (getInstance().getKeywordsSize() > 0) {
            return;
        }
        String str = PrefsKeys.getString(PREF_SHIELD_KEYWORD, null);
        // Covers both a missing key (null) and empty text; the list then stays empty.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Each piece is trimmed because toString puts ", " between items, leaving a leading space.
        // Empty pieces, such as the single one from "[]", are skipped.
        for (String item : manager.parseArray(str)) {
            if (!TextUtils.isEmpty(item)) {
                manager.keywords.add(item.trim());
            }
        }
    }

    public static final void loadUsers(SettingsManager manager, JoinPoint joinPoint) throws Throwable {
        // Same early return for the user list, so repeated loads do not duplicate entries.
        if (getInstance().getUsersSize() > 0) {
            return;
        }
        String str = PrefsKeys.getString(PREF_SHIELD_USER, null);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Same trim-and-skip parsing as for keywords, applied to the text stored under
        // PREF_SHIELD_USER.
        for (String item : manager.parseArray(str)) {
            if (!TextUtils.isEmpty(item)) {
                manager.users.add(item.trim());
            }
        }
    }

    public static final void loadUuids(SettingsManager manager, JoinPoint joinPoint) throws Throwable {
        // Same early return for the uuid list.
        if (getInstance().getUuidsSize() > 0) {
            return;
        }
        String str = PrefsKeys.getString(PREF_SHIELD_UUID, null);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Same parsing, applied to the text stored under PREF_SHIELD_UUID; pieces keep their
        // stored order, newest first.
        for (String item : manager.parseArray(str)) {
            if (!TextUtils.isEmpty(item)) {
                manager.uuids.add(item.trim());
            }
        }
    }
}
