/*
 * Exposes a native flow-reporting library through static URL helpers and per-playback reporter
 * objects. init loads the library once and records success in a static flag. The public wrappers
 * check that flag and, when the library is absent, either return a fixed fallback value or do
 * nothing, so callers need no guards of their own. Each instance holds a native handle created in
 * the constructor, is fed through start, metadata, ID and flow-info calls, and releases the handle
 * in finalize. When the library is absent, the pack methods instead append an error ticket built
 * from the app package name.
 */
package com.cyvenor.easydatasource;

import android.text.TextUtils;
import android.util.Log;

public class FlowReporter {

    private static final String TAG = "MGDS";

    /**
     * Provider IDs accepted by the constructor and by pushFlowInfo.
     */
    public final static int kProviderCDN = 1;
    public final static int kProviderP2P = 2;
    public final static int kProviderPCDN = 3;

    /**
     * Source values for pushFlowInfo's info_type.
     */
    public static final int kInfoFromPlayer = 1;
    public static final int kInfoFromYunFan = 2;

    public static final int kVideoDefFast = 0;
    public static final int kVideoDefSD = 1;
    public static final int kVideoDefHD = 2;
    public static final int kVideoDefFHD = 3;
    public static final int kVideoDefBD = 4;

    public final static int kReportModeBatch = 1;
    public final static int kReportModeSingle = 2;

    /**
     * Static because the library is loaded once per process; it is written only inside the
     * synchronized init.
     */
    private static boolean _loaded = false;
    /**
     * Native handle returned by _createReporter; it stays -1 when the object was built before the
     * library loaded.
     */
    private long _nativeReporter = -1;

    /**
     * Must call this static function before create object.
     */
    public synchronized static boolean init() {
        // Returns early only after a success. A failed load is not remembered, so each call after
        // a failure tries loading again.
        if( _loaded ) {
            return _loaded;
        }

        // Each catch only logs, so init never throws and the flag alone reports the outcome.
        try {
            System.loadLibrary("FlowReporter");
            _loaded = true;
            LOG_I( "Load library success!" );
        }
        catch ( UnsatisfiedLinkError err ) {
            LOG_E( "Could not load library! >" + err.getMessage() );
            err.printStackTrace();
        }
        catch ( Exception exp ) {
            LOG_E( exp.getMessage() );
            exp.printStackTrace();
        }
        catch ( Throwable thr ) {
            LOG_E( thr.getMessage() );
            thr.printStackTrace();
        }

        return _loaded;
    }

    public static boolean isInited() {
        return _loaded;
    }

    public static String getVersion() {
        // Without the library, a fixed placeholder version string is returned instead of calling
        // native code.
        if( !isInited() ) {
            LOG_E( "please call init first!!!" );
            return "0.0.-404";
        }


        return _getVersion();
    }

    /**
     * 强制开启https上报。
     *
     * @param enable 是否使用https进行上报
     */
    public static void enableHttpsReport(boolean enable) {
        if( !isInited() ) {
            return;
        }

        _enableHttpsReport( enable );
    }

    /**
     * 设置全局配置信息。
     *
     * @param configure 配置信息，为空时忽略
     */
    public static void setGlobalConfig(String configure) {
        if( !isInited() ) {
            return;
        }

        // A null or empty configuration is dropped before the native call.
        if( TextUtils.isEmpty( configure ) ) {
            return;
        }

        _setGlobalConfig( configure );
    }


    /**
     * 获取ts流的flow_tag。
     *
     * @param videoId 视频id
     * @param typeId 视频文件类型
     * @return flow_tag，未加载库时返回固定值
     */
    public static String getTsFlowTagWithUrl(String videoId, int typeId) {
        if( !isInited() ) {
            // Without the library, a fixed tag is returned instead of one computed from videoId
            // and typeId.
            return "unloaded_androidO9";
        }

        return _getTsFlowTagWithUrl( videoId, typeId );
    }

    /**
     * Appends one key=value pair, joined with "?" when the URL has no "?" yet and with "&"
     * otherwise. For example, "a.m3u8" plus "crt=999" gives "a.m3u8?crt=999", and "a.m3u8?x=1"
     * gives "a.m3u8?x=1&crt=999". An empty pair returns the URL unchanged.
     */
    private static String urlAppendParamPair(String url, String paramPair) {
        if( paramPair.isEmpty() ) {
            return url;
        }

        final String key_value_delimiter = "?";  // between url and first pair
        final String pair_delimiter = "&";  // between param pairs
        StringBuilder new_url = new StringBuilder(url);
        if( url.indexOf(key_value_delimiter) != -1 ) {
            new_url.append(pair_delimiter);
        } else {
            new_url.append(key_value_delimiter);
        }

        new_url.append(paramPair);
        return new_url.toString();
    }

    /**
     * Always starts with "crt=999". When getPackageName returns a non-empty name, it adds "&cpid="
     * and the name with dots turned to underscores; for example, com.example.app gives
     * "crt=999&cpid=com_example_app".
     */
    private static String genErrorTicket() {
        final String delimiter = "=";

        String error_ticket_crt = "crt" + delimiter + "999";
        StringBuilder error_ticket = new StringBuilder(error_ticket_crt);
        final String cpid_key = "cpid";
        String package_name = ContextUtils.getPackageName();
        if( (package_name != null) && (package_name.length() > 0) ) {
            package_name = package_name.replace('.', '_');
            error_ticket.append( "&" ).append( cpid_key ).append( delimiter ).append( package_name );
        }

        return error_ticket.toString();
    }

    /**
     * 二层ts列表地址打包。
     * 未加载库时在url后附加错误ticket。
     * @param url             业务方提供的m3u8文件原始url地址
     * @param businessIP      业务方获取到的播放地址数据中包含的ip地址
     * @return                打包后的地址
     */
    public static String packSecondLayerUrl (String url, int businessIP) {
        // The second-layer and third-layer pack methods share this fallback: the original URL plus
        // the error ticket.
        if( !isInited() ) {
            return  urlAppendParamPair( url, genErrorTicket() );
        }

        return _packSecondLayerUrl( url, businessIP );
    }

    /**
     * 三层地址打包。
     * 未加载库时在url后附加错误ticket。
     * @param url           业务方提供的m3u8文件原始url地址
     * @param businessIP    业务方获取到的播放地址数据中包含的ip地址
     * @return              打包后的地址
     */
    public static String packThirdLayerUrl (String url, int businessIP) {
        if( !isInited() ) {
            return  urlAppendParamPair( url, genErrorTicket() );
        }

        return _packThirdLayerUrl( url, businessIP );
    }

    /**
     * 构造函数
     *
     * @param url        ts列表包装地址。
     * @param providerId 数据提供者。可选：kProviderCDN(1)、kProviderP2P(2)、kProviderPCDN(3)。
     * @param playerType 播放器类型标识
     */
    public FlowReporter(String url, int providerId, String playerType) {
        // Without the library the handle stays -1, and every instance method returns early.
        if( !isInited() ) {
            return;
        }

        this._nativeReporter = _createReporter( url, providerId, playerType );
    }

    /**
     * Runs on the garbage collector's schedule, not at a fixed point; it releases the native
     * handle only if the library is loaded by then.
     */
    @Override
    public void finalize() throws Throwable {
        if( isInited() ) {
            _destoryReporter( this._nativeReporter );
        }

        super.finalize();
    }

    /**
      * 开启数据度量采集。
      * @param url ts索引地址，使用packXXXXLayerUrl方法生成的
      */
    public void start(String url) {
        if( !isInited() ) {
            return;
        }

        // The URL is expected to come from a pack method; an empty one is ignored.
        if( TextUtils.isEmpty( url ) ) {
            return;
        }

        this._start( url );
    }

    /**
     * 停止数据度量采集。
     */
    public void stop() {
        if( !isInited() ) {
            return;
        }

        this._stop();
    }

    /**
     * 设置播放文件的长时静态信息
     *
     * @param id        节目id
     * @param cdnSource cdn来源
     * @param definition 清晰度
     */
    public void setVideoMetadata(int id, int cdnSource, String definition) {
        if( !isInited() ) {
            return;
        }

        // Metadata with a null or empty definition is dropped as a whole, so id and cdnSource are
        // not sent either.
        if( TextUtils.isEmpty( definition ) ) {
            return;
        }

        this._setVideoMetadata( id, cdnSource, definition );
    }

    /**
     * 设置播放ID
     */
    public void setPlayerSuuid(String player_suuid) {
        if( !isInited() ) {
            return;
        }
        // Both ID setters drop null or empty values before the native call.
        if( TextUtils.isEmpty( player_suuid ) ) {
            return;
        }

        this._setPlayerSuuid(player_suuid );
    }

    /**
     * 设置业务统一ID
     */
    public void setBusinessSuuid(String business_suuid) {
        if( !isInited() ) {
            return;
        }

        if( TextUtils.isEmpty( business_suuid ) ) {
            return;
        }

        this._setBusinessSuuid( business_suuid );
    }

    /**
     * 强制触发一次上报。
     */
    public void forceTrigger() {
        if( !isInited() ) {
            return;
        }
        this._forceTrigger();
    }

    /**
     * 添加一个信息源
     *
     * @param infoOrUrl  url或info信息
     * @param info_type  信息来源：kInfoFromPlayer 或 kInfoFromYunFan
     * @param provider_id 信息所处于的网络服务提供商
     */
    public void pushFlowInfo(String infoOrUrl, int info_type, int provider_id){
        if( !isInited() ) {
            return;
        }

        // Empty info is ignored; info_type and provider_id are passed through without a range
        // check.
        if( TextUtils.isEmpty( infoOrUrl ) ) {
            return;
        }
        this._pushFlowInfo( infoOrUrl, info_type, provider_id );
    }

    ///////////////////////////////////////////////////////////////////////////
    // Jni Function
    ///////////////////////////////////////////////////////////////////////////
    private static native void _enableHttpsReport(boolean enable);

    private static native void _setGlobalConfig(String configure);

    private static native String _packSecondLayerUrl (String url, int businessIP);

    private static native String _packThirdLayerUrl (String url, int businessIP);

    private static native String _getVersion();

    private static native String _getTsFlowTagWithUrl(String videoId, int platformIP);

    /**
     * Only _createReporter and _destoryReporter deal with the handle explicitly; the other
     * instance natives take no handle argument.
     */
    private native long _createReporter(String url, int cdn_provider, String play_type);

    private native void _start(String url);

    private native void _stop();

    private native void _destoryReporter(long p_reporter);

    private native void _setVideoMetadata(int id, int cdnSource, String definition);

    private native void _setPlayerSuuid(String player_suuid);

    private native void _setBusinessSuuid(String business_suuid);

    private native void _forceTrigger();

    private native void _pushFlowInfo(String infoOrUrl, int info_type, int provider_id);

    ////////////////////////////////////////////////////////////////////////////
    // Helper Functions
    ////////////////////////////////////////////////////////////////////////////
    private static void LOG_I(String msg) {
        // Writes at debug level, even though the name suggests info.
        Log.d(TAG, msg);
    }

    private static void LOG_E(String msg) {
        Log.e(TAG, msg);
    }
}
