/*
 * Listens to events from one ad slot in the channel list, held in val$renderData. A request
 * success or failure sets the slot's state and redraws its position. A click jump routes by URL to
 * a schema handler, a download dialog or an in-app web page. Closing removes the slot from
 * mRenderDataList and val$hashMap, and a half-screen jump opens a half-height web page.
 * onAdListener wraps the work in an AspectJ join point, so LibTryCatchRuntimeAspect runs
 * onAdListener_aroundBody0 inside its try-catch.
 */
package com.cyvenor.ui.channel.presenter;

import android.text.TextUtils;

import com.rallerel.imgo.util.StringUtil2;
import route.Router.RouterBuilder;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;
import java.util.Map;

class ChannelIndexPresenter$5 extends AdsListener {
    /**
     * Static join point description, built once by ajc$preClinit in the static initializer and
     * reused by every onAdListener call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final ChannelIndexPresenter this$0;
    final Map.Entry val$entry;
    final HashMap val$hashMap;
    final RenderData val$renderData;

    static  {
        ajc$preClinit();
    }

    ChannelIndexPresenter$5(ChannelIndexPresenter channelindexpresenter, RenderData renderdata, Map.Entry entry, HashMap hashmap) {
        super();
        this$0 = channelindexpresenter;
        val$renderData = renderdata;
        val$entry = entry;
        val$hashMap = hashmap;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ChannelIndexPresenter.java", ChannelIndexPresenter$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAdListener", "com.cyvenor.ui.channel.presenter.ChannelIndexPresenter$5", "com.teltenix.ads.api.AdsListener$AdsEventType:com.teltenix.ads.api.AdWidgetInfoImp", "type:infoImp", "", "void"), 1420);
    }

    /**
     * Holds the actual event handling and is reached through the closure created in onAdListener.
     * An event type that matches no branch has no effect.
     */
    static final void onAdListener_aroundBody0(ChannelIndexPresenter$5 _this, AdsListener.AdsEventType adseventtype, AdWidgetInfoImp adwidgetinfoimp, JoinPoint joinpoint) {
        if (AdsListener.AdsEventType.AD_REQUEST_SUCCESS.equals(adseventtype)) {
            _this.val$renderData.state = RenderData.State.SUCCEED;
            _this.this$0.sendUpdateMsg(_this.val$renderData.position);
            return;
        }
        if (AdsListener.AdsEventType.AD_REQUEST_FAIL.equals(adseventtype)) {
            _this.val$renderData.state = RenderData.State.FAILED;
            _this.this$0.sendUpdateMsg(_this.val$renderData.position);
            return;
        }
        if (AdsListener.AdsEventType.JUMP_SCHEMA.equals(adseventtype)) {
            String s;
            String s1;
            AwayAppType awayapptype;
            // A null info object is replaced by an empty URL, an empty uuid and AWAY_APP_TYPE_YES,
            // so the routing below can run without null checks.
            if (adwidgetinfoimp == null) {
                s = "";
            } else {
                s = adwidgetinfoimp.getClickUrl();
            }
            if (adwidgetinfoimp == null) {
                s1 = "";
            } else {
                s1 = adwidgetinfoimp.getUuid();
            }
            if (adwidgetinfoimp == null) {
                awayapptype = AwayAppType.AWAY_APP_TYPE_YES;
            } else {
                awayapptype = adwidgetinfoimp.getAwayAppType();
            }
            // Order matters here. Schema URLs go to the route handler first, APK URLs then open
            // the download dialog, and any other URL opens as an ad web page carrying the uuid,
            // the away-app type ordinal and isad true.
            if (StringUtil2.isSchemaUrl(s)) {
                (new RouterBuilder()).path("/mgtv/ImgoOpenActivity").param("schema_url", s).build().start(_this.this$0.mHost.getActivity());
                return;
            }
            if (StringUtil2.isApkUrl(s)) {
                _this.this$0.showDownloadDialog(s, s1);
                return;
            } else {
                (new RouterBuilder()).path("/mgtv/WebActivity").param("url", s).param("adUUID", s1).param("away_app_type", awayapptype.ordinal()).param("isad", true).build().start(_this.this$0.mHost.getActivity());
                return;
            }
        }
        if (AdsListener.AdsEventType.CLOSE_AD.equals(adseventtype)) {
            // The slot is dropped from the render list. When val$entry is non-null, its key is
            // also removed from val$hashMap. Then sendUpdateMsg gets -2 rather than the slot's
            // position.
            _this.this$0.mRenderDataList.remove(_this.val$renderData);
            if (_this.val$entry != null) {
                _this.val$hashMap.remove(_this.val$entry.getKey());
            }
            _this.this$0.sendUpdateMsg(-2);
            return;
        }
        if (AdsListener.AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(adseventtype)) {
            String s2;
            String s3;
            // Unlike the full jump above, missing values stay null here, and an empty or null URL
            // opens nothing.
            if (adwidgetinfoimp == null) {
                s2 = null;
            } else {
                s2 = adwidgetinfoimp.getClickUrl();
            }
            if (adwidgetinfoimp == null) {
                s3 = null;
            } else {
                s3 = adwidgetinfoimp.getUuid();
            }
            if (!TextUtils.isEmpty(s2)) {
                (new RouterBuilder()).path("/mgtv/HalfWebActivity").param("url", s2).param("isad", true).param("adUUID", s3).param("screenOritention", 1).build().start(_this.this$0.mHost.getActivity());
                return;
            }
        }
    }

    @Override
    public boolean isContentResourceAvailable() {
        // Ad content counts as available only while the host has not stopped.
        return !this$0.mHost.isHostStopped();
    }

    @Override
    @WithTryCatchRuntime
    public void onAdListener(AdsListener.AdsEventType adseventtype, AdWidgetInfoImp adwidgetinfoimp) {
        // The body runs through the try-catch aspect via its around closure
        try {
            // The join point captures this and both arguments. The array handed to the closure
            // keeps the order this, event type, info, join point.
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, adseventtype, adwidgetinfoimp);
            LibTryCatchRuntimeAspect libtrycatchruntimeaspect = LibTryCatchRuntimeAspect.aspectOf();
            Object aobj[] = new Object[4];
            aobj[0] = this;
            aobj[1] = adseventtype;
            aobj[2] = adwidgetinfoimp;
            aobj[3] = joinpoint;
            libtrycatchruntimeaspect.excuteWithTryCatch(new AdListenerClosure(aobj).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // rethrow uses an unchecked generic cast, so any Throwable caught here, checked ones
            // included, leaves the method as it is, without wrapping.
            throw rethrow(undeclared);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
