/*
 * Overlay view in the player that promotes HDR playback. The three-argument constructor inflates
 * the layout and creates an HTTP client for report requests. bindEntity stores the server data,
 * sends its show report, wires the close button and sets the header bubble. bindButton chooses the
 * action button's label and click handler from the video source and the login state. updateSource,
 * updateBtnTxt and getHdrVipJumpUrl each build a JoinPoint and run a closure through
 * LibTryCatchRuntimeAspect, and the static bindEntity, bindButton and buildVipJumpUrl take those
 * same arguments plus a JoinPoint.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.net.JsonVoidCallBack;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.play.vod.entity.HdrEntity;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import aspect.JoinPointFactory;

import vod.hdr.BtnTextProceed;
import vod.hdr.SourceProceed;
import vod.hdr.VipUrlProceed;

import res.R;

import app.core.AppContext;

import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;

import org.aspectj.lang.JoinPoint;

import app.util7.CollectionUtils;
import app.util7.DeviceInfo;
import app.util7.UrlUtils;

import app.model2.VideoSourcesItem;

/**
 * HDR介绍引导页面
 */
public class NBHDRIntroduceView extends SkinnableFrameLayout {
    public TextView actionButton;
    public TextView bubbleView;
    public ImageView closeView;

    /**
     * Receives hide and switch-to-HDR requests from the click listeners. Each of those listeners
     * checks it for null, so a view without a listener ignores clicks.
     */
    public HdrIntroduceListener listener;
    /**
     * Starts as the constructor entity's data and is replaced by bindEntity. PayLinkClickListener
     * reads it at click time for the jump URL and the click report.
     */
    public HdrEntity.Data data;
    public boolean autoShow;
    public HttpClient requestClient;

    /**
     * Inflates nothing and creates no HTTP client, so the view fields and requestClient stay null.
     */
    public NBHDRIntroduceView(@NonNull Context context) {
        super(context);
    }

    public NBHDRIntroduceView(@NonNull Context context, boolean autoShow, HdrEntity entity) {
        super(context);
        initViews();
        // A null entity leaves data null, and every report path then sends nothing.
        data = entity != null ? entity.data : null;
        this.autoShow = autoShow;
        // Reports run on the shared network executor, and the client is built with the application
        // context rather than the view's context.
        requestClient = new HttpClient(AppContext.getContext(), new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);
    }

    /**
     * Static accessors let the listener classes read the view's state. Passing a null view throws
     * NullPointerException.
     */
    public static HdrIntroduceListener getListener(NBHDRIntroduceView view) {
        return view.listener;
    }

    public static HdrEntity.Data getData(NBHDRIntroduceView view) {
        return view.data;
    }

    /**
     * Exposes the private getHdrVipJumpUrl to PayLinkClickListener.
     */
    public static String callVipJumpUrl(NBHDRIntroduceView view, HDRIntroduceInfo hdrInfo, HdrEntity.Data data) {
        return view.getHdrVipJumpUrl(hdrInfo, data);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.nb_layout_player_hdr_introduce_view, this, true);
        actionButton = findViewById(R.id.btn);
        bubbleView = findViewById(R.id.bubble);
        closeView = findViewById(R.id.ivClose);
        // This default handler only hides the intro. bindEntity later replaces it with a
        // CloseClickListener that also sends the close report.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.hideHdrIntroduceView();
                }
            }
        });
    }


    /**
     * Requests the URL with empty HttpParams. requestClient exists only after the three-argument
     * constructor has run.
     */
    public void sendReport(String url) {
        // 发送HDR上报
        requestClient.request(url, new HttpParams(), new JsonVoidCallBack());
    }

    public void setListener(HdrIntroduceListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the JoinPoint from the static part set in initJoinPoints and hands a BtnTextProceed
     * closure to the aspect's try-catch runner. The closure's args array has the same shape as
     * bindButton's parameters.
     */
    @WithTryCatchRuntime
    public void updateBtnTxt(HDRIntroduceInfo hdrInfo) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(updateBtnTxtJoinPoint, this, this, hdrInfo);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, hdrInfo, joinPoint};
            aspect.excuteWithTryCatch(new BtnTextProceed(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Uses the same wrapping as updateBtnTxt, but returns the aspect's result cast to String. The
     * args array lines up with buildVipJumpUrl's parameters.
     */
    @WithTryCatchRuntime
    private String getHdrVipJumpUrl(HDRIntroduceInfo hdrInfo, HdrEntity.Data data) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(vipJumpUrlJoinPoint, this, this, hdrInfo, data);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, hdrInfo, data, joinPoint};
            return (String) aspect.excuteWithTryCatch(new VipUrlProceed(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Without hdrInfo or its sources item, the base pay page URL is returned with no query.
     * Otherwise the channel, playlist, clip and video ids and fixed statistics values are
     * appended. A non-empty data.jump_url still wins and is returned as is, so none of the built
     * parameters are used in that case.
     */
    public static final String buildVipJumpUrl(NBHDRIntroduceView view, HDRIntroduceInfo hdrInfo, HdrEntity.Data data, JoinPoint joinPoint) {
        String cUrl = "https://club.cyvenor.com/intelmgtv/pay/index.html";
        if (null != hdrInfo && hdrInfo.getSourcesItem() != null) {
            RequestParams params = new RequestParams();
            params.put("iapType", "VIPOnly");
            params.put("channel_id", DeviceInfo.getChannelId());
            params.put("plid", hdrInfo.getPlId());
            params.put("clipid", hdrInfo.getClipId());
            params.put("vid", hdrInfo.getVideoId());
            params.put("tftask", 0);
            params.put("bid", "2.1.1");//统计参数
            params.put("pagename", 21);//统计参数
            params.put("clocation", "22110");//统计参数
            cUrl = UrlUtils.setParams(cUrl, params.getParamsMap());
            if (data != null && !TextUtils.isEmpty(data.jump_url)) {
                return data.jump_url;
            } else {
                return cUrl;
            }
        }
        return cUrl;
    }

    /**
     * When hdrInfo or its sources item is missing, the button gets the login label and no new
     * click handler. A source counts as playable when its URL is not blank, or when needPay is
     * null or anything other than 1. In that case the button uses hdr_btn_vip_enjoy and switches
     * to HDR. For example, URL "  " with needPay 1 trims to empty, so it takes the pay branch.
     */
    public static final void bindButton(NBHDRIntroduceView view, HDRIntroduceInfo hdrInfo, JoinPoint joinPoint) {
        String str = view.getContext().getResources().getString(R.string.hdr_btn_vip_login);
        if (null != hdrInfo && null != hdrInfo.getSourcesItem()) {
            VideoSourcesItem videoSourcesItem = hdrInfo.getSourcesItem();
            if ((!TextUtils.isEmpty(videoSourcesItem.getUrl()) && !TextUtils.isEmpty(videoSourcesItem.getUrl().trim())) || videoSourcesItem.getNeedPay() == null || videoSourcesItem.getNeedPay() != 1) {
                str = view.getContext().getResources().getString(R.string.hdr_btn_vip_enjoy);
                view.actionButton.setOnClickListener(new HdrSwitchClickListener(view));
            } else {
                // Only the label depends on login: a signed-in user gets hdr_btn_vip_open, others
                // get hdr_btn_vip_login. Both open the pay page.
                if (SessionManager.isLoggedIn()) {
                    str = view.getContext().getResources().getString(R.string.hdr_btn_vip_open);
                } else {
                    str = view.getContext().getResources().getString(R.string.hdr_btn_vip_login);
                }
                // 跳转开通vip的页面
                view.actionButton.setOnClickListener(new PayLinkClickListener(view, hdrInfo));
            }
        }
        view.actionButton.setText(str);
    }

    /**
     * Uses the same wrapping as updateBtnTxt. The args array lines up with bindEntity's
     * parameters.
     */
    @WithTryCatchRuntime
    public void updateSource(HdrEntity.Data data) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(updateSourceJoinPoint, this, this, data);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, data, joinPoint};
            aspect.excuteWithTryCatch(new SourceProceed(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void bindEntity(NBHDRIntroduceView view, HdrEntity.Data data, JoinPoint joinPoint) {
        if (view.getContext() instanceof Activity) {
            Activity activity = (Activity) view.getContext();
            // Returning here skips the show report and keeps the old data and listeners while the
            // hosting Activity is going away. A non-Activity context is never checked.
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        // Only the first show URL is sent, once for each bind.
        if (data != null && !CollectionUtils.isEmpty(data.show_report_urls) && !TextUtils.isEmpty(data.show_report_urls.get(0))) {
            String showReport = data.show_report_urls.get(0);
            view.sendReport(showReport);
        }
        // PayLinkClickListener reads this stored data later. The new CloseClickListener captures
        // the same data for its close report.
        view.data = data;
        view.closeView.setOnClickListener(new CloseClickListener(view, data));
        // The bubble is shown only for a non-empty header; otherwise it is GONE and takes no
        // space.
        if (data != null && !TextUtils.isEmpty(data.header)) {
            view.bubbleView.setVisibility(View.VISIBLE);
            view.bubbleView.setText(data.header);
        } else {
            view.bubbleView.setVisibility(View.GONE);
        }
    }

    static {
        // Runs during class initialization, so the static parts exist before any wrapper method
        // builds a JoinPoint from them.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("NBHDRIntroduceView.java", NBHDRIntroduceView.class);

        // Each static part records one wrapped method's name, declaring type, parameter types and
        // names, and return type for the aspect.
        updateBtnTxtJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "updateBtnTxt",
                        "com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDRIntroduceView",
                        "com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.HDRIntroduceInfo", "hdrInfo", "", "void"),
                92);

        updateSourceJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "updateSource",
                        "com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDRIntroduceView",
                        "com.rallerel.oversea.play.vod.entity.HdrEntity$Data", "entity", "", "void"),
                143);

        vipJumpUrlJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "getHdrVipJumpUrl",
                        "com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDRIntroduceView",
                        "com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.HDRIntroduceInfo:com.rallerel.oversea.play.vod.entity.HdrEntity$Data",
                        "hdrInfo:data", "", "java.lang.String"),
                182);
    }

    // 将异常原样抛出，不需要声明受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These fields have no initializer, so the values the earlier static block assigns are kept
     * even though the declarations come later. Adding "= null" would reset them after
     * initJoinPoints has run.
     */
    public static JoinPoint.StaticPart updateBtnTxtJoinPoint;
    public static JoinPoint.StaticPart updateSourceJoinPoint;
    public static JoinPoint.StaticPart vipJumpUrlJoinPoint;

}
