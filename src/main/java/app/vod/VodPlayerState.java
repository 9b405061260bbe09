/*
 * Holds a static Store created in StoreRegistry under a fixed name, plus the key names for entries
 * kept in it. initMoonbox must run before clearMoonbox or releaseMoonbox, which call clear on the
 * field and throw NullPointerException while it is null. releaseMoonbox clears the store and
 * removes the name from the registry but does not reset the field, so getMoonbox returns that
 * store until the field is assigned again.
 */
package app.vod;

import com.cyvenor.mgfp.moonbox.Store;
import com.cyvenor.mgfp.moonbox.StoreRegistry;

public final class VodPlayerState {

    /**
     * Public and mutable, so it can be read or replaced directly as well as through getMoonbox;
     * null until assigned, which in this class only initMoonbox does.
     */
    public static Store moonbox;

    /**
     * The store's name: the vod page's class name, written out so that this holder does not need
     * the page class.
     */
    private static final String STORE_NAME = "com.rallerel.oversea.play.vod.VodActivity";

    //是否锁屏
    public static final String KEY_LOCK_SCREEN_STATE = "KEY_LOCK_SCREEN_STATE";
    /**
     * Key values equal their names, so each key here is unique; a new key reusing an existing
     * value could not be told apart from it.
     */
    public static final String KEY_IS_VIP_RECOMMEND_RUNNING = "KEY_IS_VIP_RECOMMEND_RUNNING";
    public static final String KEY_SCROLL_LAYOUT_STATUS = "KEY_SCROLL_LAYOUT_STATUS";
    //是否加载中
    public static final String KEY_IS_SHOW_LOADING = "KEY_IS_SHOW_LOADING";
    //是否自动播放
    public static final String KEY_IS_AUTO_PLAY = "KEY_IS_AUTO_PLAY";
    //是否展示预览图片
    public static final String KEY_IS_PREVIEW_SHOW = "KEY_IS_PREVIEW_SHOW";
    //打开弹幕开关
    public static final String KEY_IS_BARRAGE_SWITCH = "KEY_IS_BARRAGE_SWITCH";

    public static final String KEY_NO_PRE_AD = "KEY_NO_PRE_AD";
    //中插倒计时
    public static final String KEY_IS_MID_AD_COUNT_DOWN = "KEY_IS_MID_AD_COUNT_DOWN";
    //是否背景图片显示
    public static final String KEY_IS_BACK_PIC_SHOW = "KEY_IS_BACK_PIC_SHOW";
    //是否来自离线缓存
    public static final String KEY_IS_FROM_OFFLINE = "KEY_IS_FROM_OFFLINE";
    //是否来自无网离线缓存
    public static final String KEY_IS_FROM_NO_NET_OFFLINE = "KEY_IS_FROM_NO_NET_OFFLINE";
    //第一次打开播放器
    public static final String KEY_FIRST_IN_PLAYER = "KEY_FIRST_IN_PLAYER";
    public static final String KEY_PLAY_VV_INFO = "KEY_PLAY_VV_INFO";
    public static final String KEY_VIDEO_MODE = "KEY_VIDEO_MODE";
    //是否全屏
    public static final String KEY_IS_FULLSCREEN = "KEY_IS_FULLSCREEN";
    //广告是否运行中
    public static final String KEY_IS_AD_RUNNING = "KEY_IS_AD_RUNNING";
    //是否hdr播放ing
    public static final String KEY_IS_HDR_ING = "KEY_IS_HDR_ING";
    //首次播放信息
    public static final String KEY_PLAY_START_INFO = "KEY_PLAY_START_INFO";


    public static final String KEY_PLAYING_CATEGORY = "KEY_PLAYING_CATEGORY";
    public static final String KEY_PLAYING_VIDEO = "KEY_PLAYING_VIDEO";
    public static final String KEY_PRE_PLAY_VIDEO = "KEY_PRE_PLAY_VIDEO";
    public static final String KEY_PLAYING_VIDEO_LIST = "KEY_PLAYING_VIDEO_LIST";
    public static final String KEY_SUBTITLE_LIST = "KEY_SUBTITLE_LIST";
    public static final String KEY_CUR_SUBTITLE = "KEY_CUR_SUBTITLE";
    public static final String KEY_PRE_VIDEO = "KEY_PRE_VIDEO";
    public static final String KEY_NEXT_VIDEO = "KEY_NEXT_VIDEO";
    public static final String KEY_NEXT_CATEGORY = "KEY_NEXT_CATEGORY";
    public static final String KEY_PRE_CATEGORY = "KEY_PRE_CATEGORY";
    public static final String KEY_VIDEO_INFO = "KEY_VIDEO_INFO";
    public static final String KEY_PLAY_TICK = "KEY_PLAY_TICK";
    public static final String KEY_PLAYER_STATUS = "KEY_PLAYER_STATUS";
    public static final String KEY_CAST_STATUE = "KEY_CAST_STATUE";
    public static final String KEY_TOUCH_LISTENER = "KEY_TOUCH_LISTENER";
    public static final String KEY_PLAY_SPEED = "KEY_PLAY_SPEED";
    public static final String KEY_IS_FOLD_PLAY_SHOW = "KEY_IS_FOLD_PLAY_SHOW";
    public static final String KEY_IS_SHOW_VIP = "KEY_IS_SHOW_VIP";
    public static final String KEY_IS_REMIND_VIEW_SHOW = "KEY_IS_REMIND_VIEW_SHOW";
    public static final String KEY_CURRENT_SELECTED_DEFINITION = "KEY_CURRENT_SELECTED_DEFINITION";

    /**
     * Each call asks the registry for a store under the same name and overwrites the field; what
     * happens to a store already registered under that name is up to StoreRegistry.
     */
    public static void initMoonbox() {
        moonbox = StoreRegistry.createNamedStore(STORE_NAME);
    }

    /**
     * Calls clear on the store, then removes its name from the registry; the field is left set to
     * the old store.
     */
    public static void releaseMoonbox() {
        moonbox.clear();
        StoreRegistry.removeStore(STORE_NAME);
    }

    /**
     * Unlike releaseMoonbox, keeps the name registered and the field set, so the same store stays
     * in use afterwards.
     */
    public static void clearMoonbox() {
        moonbox.clear();
    }

    public static Store getMoonbox() {
        return moonbox;
    }

}
