/*
 * Holds process-wide settings and every server endpoint as public static fields that any class
 * reads directly. Endpoint strings are built by concatenating a path onto one of the base hosts.
 * Some end in an open parameter such as "position=" or "gameType=", and the caller appends the
 * value. Others carry no query, so the caller starts one with "?". The remaining fields are
 * mutable flags and identifiers shared across the whole process.
 */
package com.talvibex.param;

import android.content.Context;
import android.os.Environment;

/**
 * 接口以及文件路径保存
 *
 */
public class GameHallContacts {

	/**
	 * -----------------------------------------------主体工程
	 */
	public static Context mContext = null;
	// 确定是游戏还是应用
	public static int GAME_OR_APP = 0;
	/**
	 * Plain mutable statics: any class can change them at runtime, they start from these defaults
	 * in each new process, and nothing here saves them.
	 */
	public static boolean LOGMODE = true;
	public static boolean isLoad = false;
	/**
	 * The folder name spelled exactly as it stands; it is used only to build APKPATH below.
	 */
	public static final String DWONLOAD_DIR = "TalviBex";
	/**
	 * Evaluated once when the class initializes, because it calls Environment and so is not a
	 * compile-time constant; the trailing "/" lets a file name be appended directly, e.g. APKPATH
	 * + "a.apk".
	 */
	public static final String APKPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + DWONLOAD_DIR + "/";
	// log UUID
	public static String uuid = "";
	/**
	 * Starts false in every new process, since a static field does not survive a restart.
	 */
	public static boolean isLogin = false;
	// 域名根地址
	/**
	 * -----------------------------------------------统计工程
	 */
	public static final String MANGO_URL = "http://portal.example";
	/**
	 * Like MANGO_URL it has no trailing slash, so any path appended to it must begin with "/".
	 */
	public static final String MANGO_URL_CDN = "http://cdn.portal.example";

	/**
	 * Base for the application endpoints, each of which adds a path beginning with "/f/app/".
	 */
	public static final String APP_URL = "http://203.0.113.10";
	/**
	 * Holds the same value as APP_URL.
	 */
	public static final String APP_URL_CDN = "http://203.0.113.10";


	// 首页起始页
	public static final String LBT_URL = MANGO_URL + "/f/carousel/getCarouselList?position=";
	// 上传游戏信息
	public static String GETGAMELIST_URL = MANGO_URL + "/f/game/getGameByPackage";

	/**
	 * MANGO_URL is a constant expression, so each final URL built from it, like this one, is a
	 * compile-time constant that Java copies into the classes that read it; a change to MANGO_URL
	 * reaches only the classes that are recompiled.
	 */
	public static final String ZHUISHU_ENTRY = MANGO_URL + "/f/book/entry";
	public static final String ZHUISHU_LOGIN_INTERFACE = MANGO_URL + "/f/book/login";
	/**
	 * -----------------------------------------------应用工程
	 */
	public static final String APP_LBT_URL = APP_URL + "/f/app/getChannelApp?code=SYLBT";
		// 首页数据接口
	public static final String APP_NECESSARY_URL = APP_URL + "/f/app/getChannelApp?code=ZJBB";
	/**
	 * The channel code is already in the query, so any further parameter must be joined with "&"
	 * rather than "?".
	 */
	public static final String APP_RECOMMEND_URL = APP_URL + "/f/app/getChannelApp?code=JPTJ";
	// 应用列表
	public static final String APPLIST_URL = APP_URL + "/f/app/getAppList?appType=";
	// 应用类型
	public static final String APP_TYPES = APP_URL + "/f/app/getAppCategory";
	// 应用搜索
	public static final String APP_SEARCH_URL = APP_URL + "/f/app/search";
	// 应用详情
	public static final String APP_DETAIL = APP_URL + "/f/app/getAppInfo";

	//积分接口
	public static String EXP_URL = MANGO_URL + "/f/intgrl/getUserIntegral";

	/**
	 * -----------------------------------------------游戏工程
	 */
	// 首页广告
	public static final String GAME_AD_URL = MANGO_URL + "/f/game/getChannelGame?code=SYTC";
	// 游戏信息统计上传
	public static final String STATISTICS_URL = MANGO_URL + "/f/game/total";
	// 游戏总下载数量统计
	public static final String STATISTICS_Download_URL = MANGO_URL + "/f/game/downloadTotal";
	// 游戏点击下载统计
	public static final String STATISTICS_ClickDownload_URL = MANGO_URL + "/f/game/downloadHitTotal";
	// 游戏页面停留时间统计
	public static final String STATISTICS_TIMEONPAGE = MANGO_URL + "/f/game/timeOnPage";
	/**
	 * 反馈注册接口
	 */
	public static final String GAME_FANK_REPORT = MANGO_URL + "/f/v2/game/feedback";
	public static final String GAME_FANK_LIST = MANGO_URL + "/f/v2/game/getFeedbackItem";
	/**
	 * Not final, so it can be reassigned at runtime and is read fresh instead of being copied into
	 * callers.
	 */
	public static String MAIN_DATA = MANGO_URL + "/f/v2/game/getChannelGame";
	/**
	 * Built once from MAIN_DATA when the class initializes, giving
	 * ".../getChannelGameById?homeId=" with the home id appended by the caller; a later
	 * reassignment of MAIN_DATA does not change it.
	 */
	public static String MAIN_MORE = MAIN_DATA + "ById?homeId=";

	/**
	 * Sits under "/s/" rather than the "/f/" prefix that the other endpoints on this host use.
	 */
	public static final String STATISTICS_INSTALL = MANGO_URL + "/s/total/gatherInstallCount";

	/**
	 * 首页、游戏分区、排行榜、游戏详情 获取
	 */
	/** 游戏深度层接口 */
	// 首页图标
	public static final String SYIMGS = MANGO_URL + "/f/v2/game/imgNavBarList";
	// 7日新游
	public static final String NewGamest_URL = MANGO_URL + "/f/game/getChannelGame?code=ZXYX";
	// 1.==游戏列表新接口，用于首页套图看更多功能==
	public static final String GAMELIST_URL2 = MANGO_URL + "/f/v2/game/newGame?imgChannelId=";
	// 1.==游戏列表接口==
	public static final String GAMELIST_URL = MANGO_URL + "/f/game/getGameList?gameType=";
	// 今日最推荐接口
	public static final String TODAYGAME_URL = MANGO_URL + "/f/game/getChannelGame?code=JRZT";
	// 轮播图接口
	public static final String SYLBT_URL = MANGO_URL + "/f/game/getChannelGame?code=SYLBT";
	// 每日推荐接口
	public static final String ONCE_RECOMEND_URL = MANGO_URL + "/f/game/getChannelGame?code=WQTJ";
	// 周排行榜接口
	public static final String HOTRANK_URL = MANGO_URL + "/f/game/getJPGameList";
	// 月排行榜接口
	public static final String MONTHRANK_URL = MANGO_URL + "/f/game/getJPYDPHGameList";

	// 8.==游戏详情接口==
	public static final String GAMEDETAIL_URL = MANGO_URL + "/f/v2/game/getGameInfo";
	// 游戏分类
	public static final String GAME_TYPES_URL = MANGO_URL + "/f/game/getGameCategory";

	// 游戏搜索接口
	public static final String SEARCH_URL = MANGO_URL + "/f/game/search";
	// 热搜
	public static final String HotGamest_URL = MANGO_URL + "/f/game/getChannelGame?code=RMYX";

	/** 新的接口 */
	// 游戏分区、游戏分区详情接口
	public static final String GAMEAREA_FRAGMENT_URL = MANGO_URL + "/f/v2/game/gameDivision";
	// 游戏详情接口
	public static final String GAMEDETAIL_FRAGMENT_URL = MANGO_URL + "/f/v2/game/getGameInfoExt";
	// 相关游戏接口
	public static final String GAMERALATE_FRAGMENT_URL = MANGO_URL + "/f/v2/game/relatedGame";

	/**
	 * The code parameter is fixed at RMSS, so a caller adds any further parameter with "&".
	 */
	public static final String HOT_SEARCH = MANGO_URL + "/f/v2/game/getGameByCode?code=RMSS";

	// 搜索关键字
	public static final String SEARCH_KEYWORDS = MANGO_URL + "/f/v2/game/getKeywords";

	/***********************
	 * 信息接口
	 *********************************/

	// 礼包首页接口（礼包互动页）
	public static final String GIFTDETAIL_URL = MANGO_URL + "/f/giftbag/getGiftbagInfo";
	// 礼包首页领取码接口
	public static final String GETGIFTS_URL = MANGO_URL + "/f/giftbag/getGiftbagCode";
	// 热门礼包接口
	public static final String HOTGIFTS_URL = MANGO_URL + "/f/giftbag/getHotGiftbagList";
	// 最新礼包接口
	public static final String NEWGIFTS_URL = MANGO_URL + "/f/giftbag/getNewGiftbagList";
	// 能领的礼包接口
	public static final String CANGIFTS_URL = MANGO_URL + "/f/giftbag/getUnclmdGiftbagList";
	// 我的礼包接口
	public static final String MYGIFTS_URL = MANGO_URL + "/f/giftbag/getMyGiftbagList";

	/** ---------------------------------------------------------------------------- 积分 */
	// 获取积分排行榜
	public static final String RANK_RUL = MANGO_URL + "/f/intgrl/getUserLevelTop";
	// 记录阅读时长积分
	public static final String RECORD_JIFEN = MANGO_URL + "/f/intgrl/taskModify";

	// 记录积分
	public static final String RECORD_JIFEN_GET = MANGO_URL + "/f/intgrl/intgrlAdd";

	// 获取积分规则接口
	public static final String JIFEN_INTRO_URL = MANGO_URL + "/f/intgrl/intro";
	// 签到
	public static final String SIGN_URL = MANGO_URL + "/f/intgrl/sign";
	// 检查签到积分
	public static final String ISSIGN_URL = MANGO_URL + "/f/intgrl/checkSign";
	// 获取积分商城分类
	public static final String STORE_LIST = MANGO_URL + "/f/intgrl/getGiftTypeList";
	// 奖品列表接口
	public static final String STORE_AWADLIST = MANGO_URL + "/f/intgrl/getGiftList";
	// 积分奖励详情接口
	public static final String STORE_AWADDETAIL = MANGO_URL + "/f/intgrl/getGiftInfo";
	// 兑换
	public static final String EXCHANGE_URL = MANGO_URL + "/f/intgrl/exchange";
	// 兑换历史列表
	public static final String HISTORY_EXCHANGE_URL = MANGO_URL + "/f/intgrl/exchRecord";

	// ----------------------------------------------------------------------------------------------- 信息分享
	// 会员任务接口
	public static final String INTEGRAL_URL = MANGO_URL + "/f/intgrl/getUserIntegral";
	// 积分任务接口
	public static final String INTEGRAL_TASK_LIST = MANGO_URL + "/f/intgrl/getTaskList";

	// ----------------------------------------------------------------------------------------------- 活动
	// 活动列表
	public static final String ACTIVITYLIST_URL = MANGO_URL + "/f/activity/getActivityList";
	// 活动详情
	public static final String ACTIVITYDETAIL_URL = MANGO_URL + "/f/activity/getActivityInfo";
	// 我参与的活动（完成或未完成）
	public static final String ACTIVITY_MY = MANGO_URL + "/f/activity/getMyActivityList";

	// ------------------------------------------------------------------------------------------------- h5菜单栏
	// h5_URL
	public static final String WEBVIEW = MANGO_URL + "/f/webview/h5";
	// 菜单栏接口
	public static final String MENU_LIST_URL = MANGO_URL + "/f/menu/getMenuList";
	// 菜单栏类型

	public static final String MENU_SIGN = "00001"; // 签到
	/**
	 * Menu type codes are five-character strings compared by value, so the leading zeros matter:
	 * "2" would not match this code.
	 */
	public static final String MENU_RECOMMEND = "00002";// 最热
	public static final String MENU_TYPE = "00003"; // 分区
	public static final String MENU_ACTIVITY = "00004";// 活动
	public static final String MENU_GIFTS = "00005";// 礼包
	public static final String MENU_DOWNLOADS = "00006";// 安装
	/**
	 * The seven codes run from "00001" to "00007", and each one is distinct.
	 */
	public static final String MENU_H5 = "00007"; // H5页面

	// 游戏入口标识--来自于主界面
	public static final int FROM_MAIN = 1001;
	// 游戏入口标识--来自于游戏列表
	public static final int FROM_GAMELIST = 1002;
	// 游戏入口标识--来自于活动详情
	public static final int FROM_ACTIVITYDETAIL = 1003;
	// 游戏入口标识--来自于游戏相关
	public static final int FROM_RECOMMEND = 1004;

}
