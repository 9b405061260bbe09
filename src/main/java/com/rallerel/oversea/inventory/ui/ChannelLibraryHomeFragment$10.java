/*
 * Reacts to events from one ad slot in the channel library list and updates the fragment.
 * onAdListener does not handle events itself: it wraps the arguments and the static join point in
 * a closure and passes it to the aspect, which calls handleAdEvent. Request results set the ad
 * bean's state and post message 32 with the row position. Click events route the click URL to an
 * app scheme, an APK download dialog or a web page. Closing removes the ad row, keeps the ad in
 * the fragment's ad map and drops the slot from the caller's map.
 */
package com.rallerel.oversea.inventory.ui;

import android.text.TextUtils;

import com.rallerel.oversea.inventory.bean.ChannelLibraryBean;
import com.rallerel.oversea.inventory.bean.ChannelLibraryEntity;
import com.rallerel.oversea.report.ReportManager;
import com.teltenix.ads.api.AdWidgetInfoImp;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.StringUtils2;
import app.common.feature.library.closure.AdListenerClosure;
import scheme.dispatch.SchemeOpener;
import route.Router;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance serves one ad slot, which the constructor fixes: its bean, its row position and
 * its entry in the caller's map.
 */
public class ChannelLibraryHomeFragment$10 extends AdsListener {
    private static JoinPoint.StaticPart joinPoint = null;
    public final ChannelLibraryHomeFragment fragment;
    /**
     * The ad whose state field is set to SUCCEED or FAILED and whose id finds the row to remove on
     * close.
     */
    public final ChannelLibraryEntity.DataBean.LibAdBean libAdBean;
    /**
     * The caller's map of ad slots; on close the entry's key is removed from it.
     */
    public final Map val$libAdBeanHashMap;
    /**
     * The adapter row that messages 32 point to.
     */
    public final int val$position;
    /**
     * May be null; on close the map removal is skipped then.
     */
    public final Map.Entry val$set;

    /**
     * The parameter order (bean, position, entry, map) differs from the field order, so keep it in
     * mind when adding parameters.
     */
    public ChannelLibraryHomeFragment$10(ChannelLibraryHomeFragment fragment, ChannelLibraryEntity.DataBean.LibAdBean libAdBean, int i, Map.Entry entry, Map map) {
        this.fragment = fragment;
        this.libAdBean = libAdBean;
        this.val$position = i;
        this.val$set = entry;
        this.val$libAdBeanHashMap = map;
    }

    /**
     * Reports the listener as alive until the fragment is destroyed, so the ad side can tell
     * whether events are still wanted.
     */
    @Override
    public boolean isAlive() {
        return !this.fragment.isDestroyed();
    }

    @Override
    @WithTryCatchRuntime
    public void onAdListener(AdsEventType type, AdWidgetInfoImp infoImp) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, type, infoImp);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, type, infoImp, point};
            // Runs handleAdEvent through the crash-guard aspect.
            aspectOf.excuteWithTryCatch(new AdListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The helper throws before it returns, so this throw statement only satisfies the
            // compiler.
            throw rethrow(throwable);
        }
    }

    /**
     * Builds the shared static join point part once, in the static block, so that every
     * onAdListener call can pass it to makeJP.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("ChannelLibraryHomeFragment.java", ChannelLibraryHomeFragment$10.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAdListener", "com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment$10", "com.teltenix.ads.api.AdsListener$AdsEventType:com.teltenix.ads.api.AdWidgetInfoImp", "type:infoImp", "", "void"), 1351);
    }

    static {
        initJoinPoint();
    }

    /**
     * Only the five listed event types are handled; any other type falls through with no effect.
     */
    public static final void handleAdEvent(ChannelLibraryHomeFragment$10 own, AdsEventType type, AdWidgetInfoImp infoImp, JoinPoint joinPoint) throws Throwable {
        String id;
        if (AdsEventType.AD_REQUEST_SUCCESS.equals(type)) {
            // The state is set before the message is posted, so whatever handles message 32 for
            // this position already sees the new state.
            own.libAdBean.state = ChannelLibraryEntity.State.SUCCEED;
            ChannelLibraryHomeFragment.forwardMessage(own.fragment, 32, own.fragment.new ItemPositionHolder(own.val$position));
        } else if (AdsEventType.AD_REQUEST_FAIL.equals(type)) {
            own.libAdBean.state = ChannelLibraryEntity.State.FAILED;
            ChannelLibraryHomeFragment.deliverMessage(own.fragment, 32, own.fragment.new ItemPositionHolder(own.val$position));
        } else if (AdsEventType.JUMP_SCHEMA.equals(type)) {
            AwayAppType awayAppType;
            // With null info, the URL and id both stay empty and the away type falls back to
            // AWAY_APP_TYPE_YES.
            id = "";
            String clickUrl = infoImp == null ? id : infoImp.getClickUrl();
            if (infoImp != null) {
                id = infoImp.getUuid();
            }
            if (infoImp == null) {
                awayAppType = AwayAppType.AWAY_APP_TYPE_YES;
            } else {
                awayAppType = infoImp.getAwayAppType();
            }
            // The order of checks matters: app schemes are opened first, then APK links get the
            // download dialog, and every other URL, including an empty one, opens the web page.
            if (StringUtils2.isAppScheme(clickUrl)) {
                SchemeOpener.openUrl(own.fragment.getHostActivity(), clickUrl);
            } else if (StringUtils2.isApkUrl(clickUrl)) {
                ChannelLibraryHomeFragment.callShowDownloadDialog(own.fragment, clickUrl, id);
            } else {
                // The away type travels as its ordinal, so reordering the AwayAppType constants
                // changes the value the web page receives.
                new Router.RouterBuilder().withPath("/xweb/XWebActivity").withString("url", clickUrl).withString("adUUID", id).withInt("away_app_type", awayAppType.ordinal()).withBoolean("isad", true).build().navigateFrom(ChannelLibraryHomeFragment.getFragmentContext(own.fragment));
            }
        } else if (AdsEventType.CLOSE_AD.equals(type)) {
            // Finds the first row whose ad id matches this slot's bean; rows with no ad or an
            // empty id are skipped.
            for (ChannelLibraryBean channelLibraryBean : (List<ChannelLibraryBean>) ChannelLibraryHomeFragment.getLibraryBeans(own.fragment)) {
                if (!(channelLibraryBean.adBean == null || TextUtils.isEmpty(channelLibraryBean.adBean.id) || !channelLibraryBean.adBean.id.equals(own.libAdBean.id))) {
                    // The ad map is created lazily on the first close that finds a match.
                    if (ChannelLibraryHomeFragment.getLibAdMap(own.fragment) == null) {
                        ChannelLibraryHomeFragment.setLibAdMap(own.fragment, new HashMap());
                    }
                    // The loop stops right after this removal, so the for-each never steps on
                    // after the list has changed under it.
                    ChannelLibraryHomeFragment.getLibraryBeans(own.fragment).remove(channelLibraryBean);
                    // Keeps an ad that is already in the map, so closing a duplicate id does not
                    // overwrite it.
                    if (!ChannelLibraryHomeFragment.getLibAdMap(own.fragment).containsKey(channelLibraryBean.adBean.id)) {
                        ChannelLibraryHomeFragment.getLibAdMap(own.fragment).put(channelLibraryBean.adBean.id, channelLibraryBean.adBean);
                    }
                    break;
                }
            }
            if (own.val$set != null) {
                own.val$libAdBeanHashMap.remove(own.val$set.getKey());
            }
            // The position goes through the field here rather than the constructor, and message 32
            // is sent even when no row matched.
            ChannelLibraryHomeFragment.ItemPositionHolder h = own.fragment.new ItemPositionHolder();
            h.position = own.val$position;
            ChannelLibraryHomeFragment.queueMessage(own.fragment, 32, h);
        } else if (AdsEventType.JUMP_HARFSCREEN_SCHEMA.equals(type)) {
            // In half-screen mode a null info gives a null URL and id, and an empty URL makes the
            // whole branch do nothing, including the report.
            String clickUrl2 = infoImp == null ? null : infoImp.getClickUrl();
            if (infoImp == null) {
                id = null;
            } else {
                id = infoImp.getUuid();
            }
            if (!TextUtils.isEmpty(clickUrl2)) {
                new Router.RouterBuilder().withPath("/xweb/XWebActivity").withBoolean("half_webview", true).withString("url", clickUrl2).withBoolean("isad", true).withString("adUUID", id).withInt("screenOritention", 1).build().navigateFrom(own.fragment.getHostActivity());
                ReportManager.getInstance().reportCv("c_halfwebview", "chvip_lib", null);
            }
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so any Throwable, checked or not, is
     * rethrown unchanged without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
