/*
 * Static entry point that the host app configures once through init and then uses to reach its own
 * handlers and to open the live, placement and detail pages. init stores the MgConfig that every
 * forwarding method reads. Before init runs, login, charge, buyVip and customPlay do nothing, and
 * the @Nullable getters return null. Page starters pack a LiveConfig and a ReportConfig built from
 * fpn and fpid into a Bundle, then hand it to PageRouter along with the ids.
 */
package com.rallerel.mglive.open;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.rallerel.mglive.basic.service.toolkit.common.IProguard;
import com.rallerel.mglive.open.ad.AdListener;
import com.rallerel.mglive.report.ReportConfig;
import com.rallerel.mglive.report.ReportHelper;
import com.rallerel.mglive.router.PageRouter;
import com.rallerel.mglive.share.IShare;
import com.rallerel.mglive.user.login.ILogin;
import com.rallerel.mglive.utils.AppUtils;
import com.rallerel.mglive.widget.toast.ToastHelper;

import java.util.HashMap;

public class MgLive implements IProguard {

    /**
     * 配置对象
     */
    private static MgConfig sMgConfig;


    private static final int TYPE_LIVE = 0;
    private static final int TYPE_VEDIO = 1;
    private static final int TYPE_STAR = 2;
    private static final int TYPE_PLACE_LIVE = 3;     //机位直播 - 机位号

    /**
     * 初始化
     */
    public static void init(final MgConfig mgConfig, int appId) {
        // Replaces any earlier config and also initialises reporting with the application and
        // appId. A null mgConfig throws here, because getApp is called on it.
        sMgConfig = mgConfig;
        ReportHelper.init(mgConfig.getApp(), appId);
    }



    /**
     * 登录
     *
     * @param context
     * @param source
     */
    public static void login(final Context context, final String source) {
        // Both the config and the login handler may be missing; either way the call is dropped
        // silently, with no error.
        if (sMgConfig != null) {
            ILogin login = sMgConfig.getLogin();
            if(null != login){
                login.login(context, source);
            }
        }
    }

    public static void login(final Context context) {
        if (sMgConfig != null) {
            ILogin login = sMgConfig.getLogin();
            if(null != login){
                // Same as the two-argument form, with an empty string as the source.
                login.login(context, "");
            }
        }
    }

    public static void customPlay(final Context context, final String img, final String title, final String url) {
        if (sMgConfig != null) {
            ICustomPlay play = sMgConfig.getCustomPlay();
            if(null != play){
                play.start(context, img, title, url);
            }
        }
    }

    /**
     * 充值
     *
     * @param context
     */
    public static void charge(final Context context) {
        if (sMgConfig != null) {
            final IMoney userMoney = sMgConfig.getUserMoney();
            if(null != userMoney){
                userMoney.charge(context);
            }
        }
    }

    /**
     * @param context
     * @param videoId
     */
    public static void buyVip(final Context context, final String videoId, int type) {
        if (sMgConfig != null) {
            final IMoney userMoney = sMgConfig.getUserMoney();
            if(null != userMoney){
                userMoney.buyVip(context, videoId, type);
            }
        }
    }

    @Nullable
    public static AdListener getAdListener(){
        return sMgConfig != null ? sMgConfig.getAdListener() : null;
    }

    @Nullable
    public static IFreeOp getFreeOp(){
        return sMgConfig != null ? sMgConfig.getFreeOp() : null;
    }

    @Nullable
    public static Application getApp(){
        return sMgConfig != null ? sMgConfig.getApp() : null;
    }

    @Nullable
    public static Class<? extends IShare> getShare(){
        return sMgConfig != null ? sMgConfig.getShare() : null;
    }

    public static String getWebViewUA() {
        // Unlike the getters around it, this dereferences sMgConfig directly, so init must have
        // run first.
        return sMgConfig.getWebViewUA();
    }

    public static String getSchemaProtocol() {
        return sMgConfig != null ? sMgConfig.getSchemaProtocol() : "mglive://";
    }

    @Nullable
    public static ICustomSchema getCustomSchema(){
        return sMgConfig != null ? sMgConfig.getCustomSchema() : null;
    }

    public static HashMap<String,String> getCommonParams(){
        // Returns the config's own map, so changes the caller makes are seen by every later
        // reader. It also needs init to have run.
        return sMgConfig.getCommonParams();
    }

    /**
     * @param roomId    房间号
     * @param fpn       上报参数
     * @param fpid      上报参数
     */

    public static void startLivePlayActivity(final Context context,String roomId,String fpn,String fpid, LiveConfig liveConfig){
        Bundle data = new Bundle();
        // LiveConfig is Serializable, which lets it go into the Bundle. The report config is built
        // fresh on each call from fpn and fpid.
        data.putSerializable("LIVE_CONFIG",liveConfig);
        data.putSerializable("LIVE_REPORT_CONFIG",new ReportConfig.Builder().setFpn(fpn).setFpid(fpid).build());
        PageRouter.startLivePlay(roomId,data);
    }

    /**
     * @param id        机位id
     * @param name      机位name
     * @param img       视频图片
     * @param fpn       上报参数
     * @param fpid      上报参数
     */
    public static void startPlacePlayActivity(final Context context,String id, String name,String img,String fpn,String fpid, LiveConfig liveConfig){
        // The request is rejected only when both id and name are empty, so either one alone is
        // enough to open the page.
        if(TextUtils.isEmpty(id) && TextUtils.isEmpty(name)){
            ToastHelper.show(context,"机位ID不能为空",0);
            return;
        }
        Bundle data = new Bundle();
        data.putSerializable("LIVE_CONFIG",liveConfig);
        data.putSerializable("LIVE_REPORT_CONFIG",new ReportConfig.Builder().setFpn(fpn).setFpid(fpid).build());
        PageRouter.startPlacePlay(id,name,img,data);
    }

    public static String webViewAppendString() {
        // Builds a suffix of the form MGlive-aphone-<version name>, using the application stored
        // by init.
        return "MGlive-aphone-" + AppUtils.getVersionName(getApp());
    }

    public static final void startUserMoney(final Context context){
        PageRouter.startUserMoney();
    }

    @Nullable
    public static ICustomOpSDK getCustomOpSDK() {
        return sMgConfig != null ? sMgConfig.getCustomOpSDK() : null;
    }

    /**
     * 启动到动态详情页面
     */

    public static void startDyDetailActivity(final Context context,String fdId, String fpn,String fpid){
        // Only the report parameters are passed here; no LiveConfig goes into this Bundle.
        Bundle data = new Bundle();
        data.putSerializable("LIVE_REPORT_CONFIG",new ReportConfig.Builder().setFpn(fpn).setFpid(fpid).build());
        PageRouter.startDyDetail(fdId,data);
    }



}
