/*
 * Holds shared keys, link prefixes, page addresses and screen metrics for the live module.
 * initData records the full-screen flag and calls initMetrics. initMetrics reads the display size,
 * fills the cached status and navigation bar heights, then removes the status bar from the usable
 * height. toPix and getTopMargin read those static fields, so before initMetrics they work from
 * the 750×1334 defaults and zero bar heights.
 */
package com.cyvenor.live.liveplay.common;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.toolkit.utils.AppUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LiveBaseConstant {

    public static final String MGLIVE_URL = "mglive://";
    /**
     * Read from the app's "WEB_SCHEMA" meta-data when the class is first loaded.
     * MGLIVE_URL_ARTISTPACE and MGLIVE_URL_STAR_PLAY are built from it, which works because it is
     * declared above them.
     */
    public static final String LIVE_CUSTOM_URL = AppUtils.getApplicationMetaData(AppInfoManager.getInstance().getApp(), "WEB_SCHEMA");
    public static final String MGLIVE_URL_ARTISTPACE = LIVE_CUSTOM_URL + "uplayer";
    public static final String MGLIVE_URL_ARTISTPACE_ALIAS = MGLIVE_URL + "mglive/artistpace";
    public static final String MGLIVE_URL_PAY = MGLIVE_URL + "mglive/pay";
    public static final String MGLIVE_URL_STAR_PLAY = LIVE_CUSTOM_URL + "livePlayer";
    public static final String MGLIVE_URL_STAR_PLAY_ALIAS = MGLIVE_URL + "mglive/play";
    public static final String MGTV_URL_PAY = "imgotv://coinpay";

    public static final String MGLIVE_PACKAGE_NAME = "om.mgtv.live.play";
    public static final String MGLIVE_PACKAGE_NAME_TEST = "om.mgtv.live.play.model";
    public static final String MGTV_PACKAGE_NAME = "com.rallerel.imgo.activity";
    public static final String URL_H5_GOLD_DESC = "http://help.max.cyvenor.com/answer.html?page=5&q=3";
    public static final String URL_H5_FUND_DESC = "http://help.max.cyvenor.com/answer.html?page=5&q=2";
    public static final String UEL_H5_PAY_AGREE = "http://help.max.cyvenor.com/pay/";
    public static final String UEL_H5_ORDERS = "http://h5.max.cyvenor.com/app_v3/myorders/";

    public static final String LIVE_REPORT_CONFIG = "LIVE_REPORT_CONFIG";

    public static final String LIVE_FPN = "LIVE_FPN";
    public static final String LIVE_FPID = "LIVE_FPID";

    public static final String LIVE_CONFIG = "LIVE_CONFIG";

    /**
     * jump to live recent activity id,uid
     */
    public static final String JUMP_INTENT_UID = "JUMP_INTENT_UID";
    public static final String JUMP_INTENT_LID = "JUMP_INTENT_LID";


    /**
     * 直播的type
     */
    public static final String PLAY_TYPE = "PLAY_TYPE";

    //http请求field
    public static final String KEY_UID = "uid";
    public static final String KEY_USER_ID = "userId";

    public static final String KEY_MQTT_KEY = "KEY_MQTT_KEY";
    public static final String KEY_MQTT_FLAG = "KEY_MQTT_FLAG";

    /**
     * 判断进入的直播房间是录播还是直播
     **/
    public static final String KEY_IS_LIVE = "KEY_IS_LIVE";

    public static final String SHOW_GIFT_FIRST_V30 = "SHOW_GIFT_FIRST_V30";


    /**
     * 接口参数
     **/
    public static final String KEY_LID = "lid";
    public static final String KEY_MEDIAID = "mediaId";
    public static final String KEY_VERSION = "version";
    public static final String KEY_RATE = "rate";
    public static final String KEY_CHANNELID = "channelId";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TOKEN = "token";
    public static final String PAGE_SOURCE = "page_source";

    public static final Integer PAGE_SIZE = 20;
    public static final int RESULT_COMMON = 100;

    /**
     * 添加视频内容跳转
     ***/
    public final static String RECORDVIDEO_TITLE = "title";
    public final static String RECORDVIDEO_topic = "topic";
    public final static String RECORDVIDEO_columnId = "columnId";
    public final static String RECORDVIDEO_AID = "aId";
    // 录制from 标示，0：动态发布，1：报名发布，2：pk发布
    public final static String RECORDVIDEO_FROM = "from";
    // from 取值
    public static final int RECORDVIDEO_FROM_DYNAMIC = 0;
    public static final int RECORDVIDEO_FROM_BAOMING = 1;
    public static final int RECORDVIDEO_FROM_PK = 2;

    public static final int SOURCE_LIVE = 3; //直播间跳转
    // 录制后路径
    public final static String RECORDVIDEO_PATH = "path";

    /**
     * Design baseline that toPix scales from, and the size assumed until initMetrics runs.
     */
    public static final int S_DEFAULT_WIDTH = 750;
    public static final int S_DEFAULT_HEIGHT = 1334;

    /**
     * Zero means not yet known; the getters recompute while the value is zero and return the cache
     * once it is positive.
     */
    public static int sStatusBarHeight = 0;
    public static int sNavBarHeight = 0;

    public static int sRealWidth = S_DEFAULT_WIDTH;
    public static int sRealHeight = S_DEFAULT_HEIGHT;

    public static boolean sIsFullScreen = false;

    /**
     * Multiplies before dividing so integer division loses less: with sRealWidth 1080, toPix(100)
     * is 100 * 1080 / 750 = 144.
     */
    public static int toPix(int width) {
        return width * sRealWidth / S_DEFAULT_WIDTH;
    }

    /**
     * 屏幕初始化
     *
     * @param context Context
     */
    public static void initMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        sRealWidth = dm.widthPixels;
        sRealHeight = dm.heightPixels;

        // getNavBarHeight reads sRealHeight, so it must run before the status bar is subtracted
        // below; otherwise the computed bar would also include the status bar.
        getStatusBarHeight(context);
        getNavBarHeight(context);

        // After this, sRealHeight is the height below the status bar, e.g. 2214 - 72 = 2142.
        sRealHeight = sRealHeight - sStatusBarHeight;
    }

    /**
     * 获取状态高度
     */
    public static int getStatusBarHeight(Context context) {

        if (sStatusBarHeight > 0) {
            return sStatusBarHeight;
        }

        try {
            // The resource id is read by reflection from the platform's internal dimen class. Any
            // failure leaves the height at 0, and the next call retries.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            sStatusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sStatusBarHeight;
    }

    /**
     * 获取虚拟功能键高度
     */
    public static int getNavBarHeight(Context context) {

        if (sNavBarHeight > 0) {
            return sNavBarHeight;
        }

        // With a null context, the cached value, still 0, is returned.
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // Starts from the metrics height; the bar height is the real screen height minus it,
            // e.g. 2340 - 2214 = 126.
            int heightPixels = sRealHeight;
            int originheightPixels = sRealHeight;
            try {
                Class display1 = Class.forName("android.view.Display");
                // getRealSize is invoked reflectively. If that fails, the height is stored as 0,
                // which the check above treats as unknown.
                Method mGetRawH = display1.getMethod("getRealSize", new Class[]{Point.class});
                Point realSize = new Point();
                mGetRawH.invoke(display, new Object[]{realSize});
                originheightPixels = realSize.y;
                heightPixels = originheightPixels - heightPixels;
            } catch (Exception e) {
                heightPixels = 0;
            }

            sNavBarHeight = heightPixels;
        }

        return sNavBarHeight;
    }

    /**
     * 获取距离顶部状态栏的间距
     */
    public static int getTopMargin() {
        // Only reads the cache: it returns 0 when not full screen, and also before the status bar
        // height has been found.
        if (sIsFullScreen) {
            return sStatusBarHeight;
        }

        return 0;
    }

    /**
     * 数据初始化
     */
    public static void initData(Context context, boolean fullScreen) {
        // The flag only affects getTopMargin; the metrics are read the same way in either mode.
        sIsFullScreen = fullScreen;
        initMetrics(context);
    }
}
