/*
 * Keeps one process-wide tab configuration, built lazily through InstanceHolder; construction
 * reads the stored tab bean from ApiCacheManager and picks an icon cache directory. Each
 * WithTryCatchRuntime method only builds a JoinPoint and hands an invoker to
 * LibTryCatchRuntimeAspect, and that invoker calls a public static body here, such as
 * fetchMainTabConfig, with the instance first. The first of setActiveTabBean, setDefaultTabBean or
 * getTabBean's fallback to serverTabBean fixes activeTabBean; only setActiveTabBean replaces it
 * later. The QiYu handler in MainTabConfig$2 writes qiYuData and may call refreshListener, so the
 * listener must be set before such a response arrives.
 */
package com.rallerel.oversea.main.common.tabConf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import aopreflect.JoinPointFactory;
import aopruntime.BoxingUtil;
import app.core.AppContext;
import com.rallerel.imgo.net.ApiCacheManager;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.util7.TimeUtil;
import u3.ShapeDrawables;
import hook.ImgoContextManager;
import app.http.trace.HttpClient;
import json.JsonUtils;
import org.aspectj.lang.JoinPoint;

import java.io.File;
import java.util.List;

/**
 * 描述:
 * - 通用Tab配置
 * <p>
 */
public class MainTabConfig {

    /**
     * Serves both as the address fetchMainTabConfig requests and as the ApiCacheManager key that
     * writeTabBeanCache writes and loadTabBeanFromCache reads.
     */
    public static final String tabConfigUrl = "https://dc.service.example/dynamic/v1/bottom/tab";
    /**
     * Address requested by fetchQiYuPrompt; its response is handled by MainTabConfig$2.
     */
    public static final String qiYuPromptUrl = "http://iptd-api.service.example/culture/ugc/qiyu/prompt";

    /**
     * Filled once by initJoinPoints from the static initializer; each wrapper method joins its own
     * static part with this and its arguments into the JoinPoint it passes to its invoker.
     */
    public static JoinPoint.StaticPart initFromCacheDataJoinPoint;
    public static JoinPoint.StaticPart cacheMainTabDataJoinPoint;
    public static JoinPoint.StaticPart requestMainTabConfigJoinPoint;
    public static JoinPoint.StaticPart generateStateDrawable4SelectJoinPoint;
    public static JoinPoint.StaticPart requestQiYuConfigJoinPoint;
    public static JoinPoint.StaticPart reportQiYuEventUrlJoinPoint;

    public MainTabBean serverTabBean;//服务器获取磁盘缓存的配置
    /**
     * Set through setPromptTabBean or applyPromptTabBean; the QiYu handler keeps incoming QiYu
     * data only while this is non-null and activeTabBean is null.
     */
    public MainTabBean promptTabBean;
    public MainTabBean activeTabBean;//默认显示的配置
    public OnTabChangedListener refreshListener;//通知Tab变化的监听

    /**
     * Icon directory path ending in /mainTab/, chosen in the constructor; loadTabBeanFromCache
     * passes it to preLoadImg.
     */
    public String cacheDir;

    /**
     * Becomes true on the first setActiveTabBean or setDefaultTabBean call, even when the bean is
     * null, and is never reset here; from then on setDefaultTabBean does nothing and getTabBean
     * returns activeTabBean as is.
     */
    public boolean activeTabBeanSet;

    /**
     * Read by the QiYu handler: when true, accepted QiYu data triggers onTabChanged even if
     * showNow was false. Changed only through setReentered.
     */
    public boolean reentered = false;

    /**
     * Latest QiYu data from onQiYuResult; set to null when a response arrives while activeTabBean
     * is set or promptTabBean is missing, and left unchanged by a null response.
     */
    public MainTabQiYuBean.QiYuData qiYuData;

    static {
        initJoinPoints();
    }

    /**
     * Static accessors that take the instance explicitly, used by callbacks such as
     * MainTabConfig$2 to read and write its fields.
     */
    public static OnTabChangedListener getRefreshListener(MainTabConfig config) {
        return config.refreshListener;
    }

    public static String getCacheDir(MainTabConfig config) {
        return config.cacheDir;
    }

    public static void applyDefaultTabBean(MainTabConfig config, MainTabBean tabBean) {
        config.setDefaultTabBean(tabBean);
    }

    /**
     * Declares Throwable because cacheMainTabData does, and passes on whatever that call throws.
     */
    public static void cacheTabBean(MainTabConfig config, MainTabBean tabBean) throws Throwable {
        config.cacheMainTabData(tabBean);
    }

    public static void applyPromptTabBean(MainTabConfig config, MainTabBean tabBean) {
        config.setPromptTabBean(tabBean);
    }

    public static void applyActiveTabBean(MainTabConfig config, MainTabBean tabBean) {
        config.setActiveTabBean(tabBean);
    }

    public static boolean isReentered(MainTabConfig config) {
        return config.reentered;
    }

    /**
     * Returns the value just stored, so a caller can set and test the flag in one expression.
     */
    public static boolean setReentered(MainTabConfig config, boolean reentered) {
        config.reentered = reentered;
        return reentered;
    }

    public static MainTabBean getActiveTabBean(MainTabConfig config) {
        return config.activeTabBean;
    }

    public static MainTabBean getPromptTabBeanOf(MainTabConfig config) {
        return config.promptTabBean;
    }

    /**
     * Each static part records the method name, declaring class, parameter types and parameter
     * names, joined by colons when there are several, and the return type.
     */
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("MainTabConfig.java", MainTabConfig.class);
        initFromCacheDataJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "initFromCacheData", "com.rallerel.oversea.main.common.tabConf.MainTabConfig", "", "", "",
                "void"), 138);
        cacheMainTabDataJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "cacheMainTabData", "com.rallerel.oversea.main.common.tabConf.MainTabConfig",
                "com.rallerel.oversea.main.common.tabConf.MainTabBean", "tabBean", "", "void"), 153);
        requestMainTabConfigJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "requestMainTabConfig", "com.rallerel.oversea.main.common.tabConf.MainTabConfig",
                "int:com.rallerel.oversea.main.common.tabConf.MainTabConfig$OnRefreshConfigListener",
                "preValue:listener", "", "void"), 189);
        generateStateDrawable4SelectJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "generateStateDrawable4Select", "com.rallerel.oversea.main.common.tabConf.MainTabConfig",
                "java.io.File:java.io.File", "normalIconFile:selectedIconFile", "",
                "android.graphics.drawable.Drawable"), 251);
        requestQiYuConfigJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "requestQiYuConfig", "com.rallerel.oversea.main.common.tabConf.MainTabConfig", "boolean",
                "isShowNow", "", "void"), 275);
        reportQiYuEventUrlJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "reportQiYuEventUrl", "com.rallerel.oversea.main.common.tabConf.MainTabConfig",
                "java.util.List", "urlList", "", "void"), 325);
    }

    /**
     * Always replaces activeTabBean, null included, and marks the choice as made so later
     * setDefaultTabBean calls and getTabBean's fallback leave it alone.
     */
    public final void setActiveTabBean(MainTabBean tabBean) {
        activeTabBean = tabBean;
        activeTabBeanSet = true;
    }

    /**
     * Applies only while no choice has been made: setDefaultTabBean(A) then setDefaultTabBean(B)
     * leaves activeTabBean as A, whereas setActiveTabBean(B) would replace it.
     */
    public final void setDefaultTabBean(MainTabBean tabBean) {
        if (!activeTabBeanSet) {
            activeTabBean = tabBean;
            activeTabBeanSet = true;
        }
    }

    /**
     * Private so the only instance is the one InstanceHolder creates.
     */
    private MainTabConfig() {
        initFromCacheData();
        Context context = AppContext.getContext();
        ImgoContextManager.getExternalFilesDir2(null);
        File externalFilesDir = context.getExternalFilesDir(null);
        // Prefers the app's external files directory and falls back to internal storage when
        // getExternalFilesDir returns null; either way /mainTab/ is appended, giving for example
        // the files directory path followed by /mainTab/.
        cacheDir = (externalFilesDir == null ? AppContext.getContext().getFilesDir().getAbsoluteFile() : externalFilesDir).getAbsolutePath()
                + "/mainTab/";
    }

    /**
     * The work happens in loadTabBeanFromCache, reached through CacheLoadInvoker; any Throwable
     * coming out of the aspect is rethrown unchecked by rethrow.
     */
    @WithTryCatchRuntime
    private void initFromCacheData() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(initFromCacheDataJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new CacheLoadInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body run by CacheLoadInvoker. A missing or empty cache entry, which clearTabBeanCache
     * produces by writing an empty string, leaves serverTabBean untouched; if parsing yields null,
     * preLoadImg is skipped.
     */
    public static final void loadTabBeanFromCache(MainTabConfig config, JoinPoint joinPoint) throws Throwable {
        String result = ApiCacheManager.getInstance().getString(tabConfigUrl);
        if (!TextUtils.isEmpty(result)) {
            config.serverTabBean = JsonUtils.fromJson(result, MainTabBean.class);
            if (null != config.serverTabBean) {
                config.serverTabBean.preLoadImg(config.cacheDir);
            }
        }
    }

    /**
     * Unlike the other wrappers it has no try block: it declares Throwable and lets whatever the
     * aspect call throws reach the caller.
     */
    @WithTryCatchRuntime
    private void cacheMainTabData(MainTabBean tabBean) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(cacheMainTabDataJoinPoint, this, this, tabBean);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, tabBean, joinPoint};
        aspect.excuteWithTryCatch(new CacheWriteInvoker(args).linkJoinPoint(69648));
    }

    /**
     * Body run by CacheWriteInvoker. A null bean, or one that serializes to empty JSON, clears the
     * entry instead of storing it, so the next loadTabBeanFromCache finds nothing and keeps
     * serverTabBean as is.
     */
    public static final void writeTabBeanCache(MainTabConfig config, MainTabBean tabBean, JoinPoint joinPoint) {
        if (tabBean == null) {
            config.clearTabBeanCache();
            return;
        }
        String json = JsonUtils.toJson(tabBean);
        if (TextUtils.isEmpty(json)) {
            config.clearTabBeanCache();
            return;
        }
        ApiCacheManager.getInstance().putString(tabConfigUrl, json);
    }

    public final void clearTabBeanCache() {
        ApiCacheManager.getInstance().putString(tabConfigUrl, "");
    }

    /**
     * 单例静态内部类形式，初始化多次时不用第一次判空
     */
    public static final class InstanceHolder {
        /**
         * Created the first time InstanceHolder is touched, so class initialization runs the
         * constructor, and its cache read, once on the thread that first calls getInstance.
         */
        public static final MainTabConfig instance = new MainTabConfig();

        public static MainTabConfig getInstance() {
            return instance;
        }
    }

    public static MainTabConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 配置变化
     */
    public interface OnTabChangedListener {
        /**
         * Called by the QiYu handler after it stores new QiYu data, when showNow or reentered is
         * true.
         */
        void onTabChanged();
    }

    /**
     * Replaces the single listener; no list is kept, so a second caller overrides the first.
     */
    public void setRefreshListener(OnTabChangedListener listener) {
        refreshListener = listener;
    }

    /**
     * 该Tab底色为状态图标，普通状态为未选中的图标，选中状态为当前的图标。当读取相应图标不存在时，将会返回null
     */
    @Nullable
    @WithTryCatchRuntime
    public Drawable generateStateDrawable4Select(File normalIconFile, File selectedIconFile) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(generateStateDrawable4SelectJoinPoint, this, this, normalIconFile, selectedIconFile);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, normalIconFile, selectedIconFile, joinPoint};
            // The drawable comes from buildStateDrawable through StateDrawableInvoker and is cast
            // back from the aspect's Object result.
            return (Drawable) aspect.excuteWithTryCatch(new StateDrawableInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body run by StateDrawableInvoker. Each file goes through decodeDrawable, so both icons are
     * scaled from 480 dpi to the screen before both are passed to
     * ShapeDrawables.createSelectedStateList.
     */
    public static final Drawable buildStateDrawable(MainTabConfig config, File normalIconFile, File selectedIconFile, JoinPoint joinPoint) {
        if (null == normalIconFile || !normalIconFile.exists()
                || null == selectedIconFile || !selectedIconFile.exists()) {
            return null;
        }

        Drawable normalDrawable = config.decodeDrawable(normalIconFile);
        Drawable selectedDrawable = config.decodeDrawable(selectedIconFile);
        return ShapeDrawables.createSelectedStateList(normalDrawable, selectedDrawable);
    }

    /**
     * Nothing is cleared when activeTabBean is null, serverTabBean included.
     */
    public void releaseDrawables() {
        if (null != activeTabBean) {
            activeTabBean.clearDrawableRes();
            // The identity check stops clearDrawableRes from running twice on one object when
            // getTabBean has promoted serverTabBean to activeTabBean.
            if (null != serverTabBean && serverTabBean != activeTabBean) {
                serverTabBean.clearDrawableRes();
            }
        }
    }

    /**
     * 获取桌面加载的Tab配置
     */
    @Nullable
    public MainTabBean getTabBean() {
        // Once a choice exists, the stored bean is returned even if it is null.
        if (activeTabBeanSet) {
            return activeTabBean;
        }

        // First call with no choice made: serverTabBean becomes the choice and activeTabBeanSet
        // turns true, so if serverTabBean is null now, getTabBean keeps returning null until
        // setActiveTabBean is called.
        setDefaultTabBean(serverTabBean);
        return activeTabBean;
    }

    public MainTabQiYuBean.QiYuData getQiYuData() {
        return qiYuData;
    }

    /**
     * Wrapper for sendReportUrls through ReportUrlsInvoker; any Throwable coming out of the aspect
     * leaves through rethrow.
     */
    @WithTryCatchRuntime
    public void reportQiYuEventUrl(List<String> urlList) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(reportQiYuEventUrlJoinPoint, this, this, urlList);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, urlList, joinPoint};
            aspect.excuteWithTryCatch(new ReportUrlsInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body run by ReportUrlsInvoker. A null or empty list sends nothing; otherwise every entry is
     * requested once, in list order, each with its own HttpClient and a
     * MainTabConfig$PreloadCallback.
     */
    public static final void sendReportUrls(MainTabConfig config, List urlList, JoinPoint joinPoint) {
        if (urlList != null && !urlList.isEmpty()) {
            for (int i = 0; i < urlList.size(); i++) {
                HttpParams params = new ImgoHttpParams();
                // invoker is the only parameter set here; each list entry is cast to String before
                // the request, so entries must be Strings.
                params.put("invoker", "mobile-android");
                new HttpClient(AppContext.getContext()).setFlag(true).request((String) urlList.get(i), params, new MainTabConfig$PreloadCallback(config));
            }
        }
    }

    /**
     * 拉取配置信息
     */
    @WithTryCatchRuntime
    public void requestMainTabConfig(int preValue, OnRefreshConfigListener listener) {
        try {
            // preValue is boxed twice: once for the JoinPoint's arguments and once for the state
            // array that RequestConfigInvoker unboxes.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(requestMainTabConfigJoinPoint, this, this, BoxingUtil.boxInt(preValue), listener);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, BoxingUtil.boxInt(preValue), listener, joinPoint};
            aspect.excuteWithTryCatch(new RequestConfigInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body run by RequestConfigInvoker; the response and the listener go to a new MainTabConfig$1.
     */
    public static final void fetchMainTabConfig(MainTabConfig config, int preValue, OnRefreshConfigListener listener, JoinPoint joinPoint) {
        HttpParams params = new ImgoHttpParams();
        params.put("platform", "android");
        params.put("terminalId", "12");
        // pre is sent only for positive values: preValue 3 adds pre=3, while 0 or a negative value
        // leaves it out.
        if (preValue > 0) {//默认预添加版本号
            params.put("pre", preValue);
        }

        new HttpClient(AppContext.getContext()).setFlag(true).request(tabConfigUrl, params, new MainTabConfig$1(config, listener));
    }

    @WithTryCatchRuntime
    public void requestQiYuConfig(boolean showNow) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(requestQiYuConfigJoinPoint, this, this, BoxingUtil.boxBoolean(showNow));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, BoxingUtil.boxBoolean(showNow), joinPoint};
            aspect.excuteWithTryCatch(new QiYuRequestInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body run by QiYuRequestInvoker: builds the request from the current time and stored
     * preferences, and hands the response to a MainTabConfig$2 carrying config and showNow.
     */
    public static final void fetchQiYuPrompt(MainTabConfig config, boolean showNow, JoinPoint joinPoint) {
        HttpParams params = new ImgoHttpParams();
        params.put("showMode", "qiyu");
        params.put("invoker", "mobile-android");
        params.put("mobileDate", TimeUtil.format(System.currentTimeMillis(), TimeUtil.DATE_FORMAT));
        // With no start_up_time stored, the default 0 is formatted, giving the epoch's date in
        // TimeUtil's format.
        params.put("lastLoginDate", TimeUtil.format(PrefsKeys.getLong("start_up_time", 0), TimeUtil.DATE_FORMAT));
        // Echoes the promptTextType that the previous response saved in onQiYuResult, so each
        // request reports the last value the server sent.
        params.put("promptTextType", PrefsKeys.getString("prompt_text_type"));
        new HttpClient(AppContext.getContext()).setFlag(true).request(qiYuPromptUrl, params, new MainTabConfig$2(config, showNow));
    }

    @Nullable
    public MainTabBean getPromptTabBean() {
        return promptTabBean;
    }

    public interface OnRefreshConfigListener {
        void onConfigRefresh();
    }

    public Drawable decodeDrawable(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        //Tab图标直接使用480分辨率
        options.inDensity = 480;
        // BitmapFactory scales by target over source density: a 96-pixel icon decodes at 64 pixels
        // on a 320 dpi screen and at 128 on a 640 dpi screen.
        options.inTargetDensity = ScreenUtil.getDensityDpi(AppContext.getContext());
        // If the file cannot be decoded, BitmapFactory returns null and the drawable wraps no
        // bitmap.
        Bitmap normalBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        BitmapDrawable drawable = new BitmapDrawable(AppContext.getContext().getResources(), normalBitmap);
        // Matching the target density to the density the bitmap was decoded for keeps the
        // drawable's size equal to the already scaled bitmap, so it is not scaled a second time.
        drawable.setTargetDensity(ScreenUtil.getDensityDpi(AppContext.getContext()));
        return drawable;
    }


    public final void setPromptTabBean(MainTabBean promptTabBean) {
        this.promptTabBean = promptTabBean;
    }

    /**
     * Called by onQiYuResult with either the new data or null.
     */
    public void setQiYuData(MainTabQiYuBean.QiYuData qiYuData) {
        this.qiYuData = qiYuData;
    }

    /**
     * Throws the given Throwable unchanged without declaring it, since the cast to T is unchecked;
     * the RuntimeException return type only lets callers write throw rethrow(thrown), and the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
