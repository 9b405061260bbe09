/*
 * Drives the collection list screen. requestCollectWithType picks a data source by login state,
 * the callbacks hand back entities, and updateLoginDatas or updateUnLoginDatas fill the
 * CollectListView, toggle its empty view and end loading. Both requestCollectWithType and
 * checkReportUEECPageLoadFailed run their bodies through LibTryCatchRuntimeAspect, passing a
 * JoinPoint built from static parts that the static initializer creates before any call. The
 * static accessors let the callback classes reach the presenter's view, handler and update
 * methods. onItemClicked sends a tapped item to a scheme URL, the immersive player or the VOD
 * player.
 */
package com.rallerel.oversea.playcommonbus.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.mpdt.data.BarrageDrawData;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.playcommonbus.bean.CollectListForLoggedEntity;
import com.rallerel.oversea.playcommonbus.bean.CollectListForUnLoggedEntity;
import com.rallerel.oversea.lansaza.entity.kandan.UserCollectItem;
import com.rallerel.oversea.lansaza.kandan.UserVideoCollectUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpTraceObject;

import app.collect2.CollectListView;
import app.http.trace.HttpClient;
import org.aspectj.runtime.internal.Conversions;
import playrecord.invoke.MeCollectContentLoadCall;
import playrecord.invoke.MeCollectContentReportCall;
import app.brightness.PlayerConstants;
import presenter.BasePresenter;
import app.presenter.BaseView;
import app.route2.PlayNavigator;
import scheme.dispatch.SchemeOpener;
import app.util7.NetworkUtils;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

public class MeCollectContentPresenter extends BasePresenter<CollectListView> {

    /**
     * Shared with both collect callbacks as their log tag.
     */
    public static final String TAG = "MeCollectContentPresenter";
    public static final byte TYPE_DEFAULT = 1;

    public MeCollectContentPresenter(@NonNull CollectListView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 数据请求入口
     */
    @WithTryCatchRuntime
    public boolean requestCollectWithType(@NonNull final Context context, final boolean isLogged, final int type, final int pn, final int pc) throws Throwable {
        // Each primitive argument goes through Conversions before being packed. The body runs in
        // requestCollectWithType_aroundBody0 under the try-catch aspect.
        JoinPoint joinPoint = Factory.makeJP(requestCollectPoint, this, this, new Object[]{context, Conversions.booleanObject(isLogged), Conversions.intObject(type), Conversions.intObject(pn), Conversions.intObject(pc)});
        // aspectOf returns the single aspect instance, which runs the load call inside its
        // try-catch handling.
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        // The order here is presenter, context, boxed isLogged, type, pn, pc, then the JoinPoint.
        // It matches the parameter order of requestCollectWithType_aroundBody0.
        Object[] args = {this, context, Conversions.booleanObject(isLogged), Conversions.intObject(type), Conversions.intObject(pn), Conversions.intObject(pc), joinPoint};
        // The aspect's Object result is unboxed to the returned boolean. The body yields false
        // when no HttpClient exists and true once a request has started, not when it has
        // succeeded.
        return Conversions.booleanValue(aspect.excuteWithTryCatch(new MeCollectContentLoadCall(args).e(69648)));
    }

    /**
     * Does nothing when getView returns null. Otherwise it applies the entity, sets the empty view
     * and ends loading.
     */
    public final void updateUnLoginDatas(boolean isLoadMore, @Nullable CollectListForUnLoggedEntity entity) {
        final CollectListView view = getView();
        if(view == null){
            return;
        }
        view.resetUnLoginData(isLoadMore, entity);
        // Checked after resetUnLoginData so that hasContent reflects the data just applied.
        if(view.hasContent()){
            view.hideEmptyView();
        }else {
            view.showEmptyView();
        }
        // Example: an entity whose data is an empty list gives true; a null entity, as sent by
        // refreshCollectData, also gives true.
        view.hideLoading(isLoadMore, entity == null || entity.data == null || entity.data.isEmpty());
    }

    /**
     * Same sequence as updateUnLoginDatas but for the nested logged-in shape, where the items sit
     * in entity.data.list.
     */
    public final void updateLoginDatas(boolean isLoadMore, @Nullable CollectListForLoggedEntity entity) {
        final CollectListView view = getView();
        if(view == null){
            return;
        }
        view.resetLoginData(isLoadMore, entity);
        if(view.hasContent()){
            view.hideEmptyView();
        }else {
            view.showEmptyView();
        }
        // True if entity, data or list is null or the list is empty; count is never consulted.
        view.hideLoading(isLoadMore, entity == null || entity.data == null
                || entity.data.list == null || entity.data.list.isEmpty());
    }

    /**
     * Used when no HttpClient is available. It pushes a null entity through the matching update
     * method, so loading ends with the no-data flag set, and pn 1 counts as the first page while
     * any other value counts as load more.
     */
    public final void refreshCollectData(boolean isLogged, int pn) {
        if(isLogged){
            updateLoginDatas(pn != 1, null);
        }else{
            updateUnLoginDatas(pn != 1, null);
        }
    }

    /**
     * Null items are ignored. item.pid is read as a play list id or a clip id depending on vType.
     */
    public void onItemClicked(@NonNull Context context, @Nullable UserCollectItem item) {
        if(item == null){
            return;
        }
        String vid = item.vid;
        String pid = null;
        String firstVideoId = null;
        // vType 2 fills pid and vType 1 fills firstVideoId; any other vType leaves both null.
        if(2 == item.vType){
            pid = item.pid;
        }else if(1 == item.vType){
            firstVideoId = item.pid;
        }
        Log.e("alex", "onItemClicked1 : "+item.isInternationalTellaTo + " "+item.name);
        // Items with isInternationalTellaTo equal to 1 skip the player choice and open an internal
        // scheme URL, passing item.pid as cid and item.vid as vid.
        if(item.isInternationalTellaTo == 1){
            String uri = "omgotv://tellato?cid=" + item.pid + "&" + "vid=" + item.vid + "&scene=history_me";
            SchemeOpener.openInternalUrl(context, uri);
            return;
        }
        // The immersive player opens only when pid is non-empty and not "0", the default player
        // type is 6, and the network is connected; otherwise the VOD player opens. Example: vType
        // 1 leaves pid null, so it always reaches the VOD branch.
        if (!TextUtils.isEmpty(pid) && !"0".equals(pid) && PlayerConstants.getDefaultPlayerType() == 6 && NetworkUtils.isNetworkConnected()) {
            Bundle bundle = new Bundle();
            // A null or empty vid is stored as an empty string. pid is non-empty in this branch.
            bundle.putString("EXTRA_VID", TextUtils.isEmpty(vid) ? "" : vid);
            bundle.putString("EXTRA_PLID", TextUtils.isEmpty(pid) ? "" : pid);
            PlayNavigator.openImmersivePlayActivity(context, bundle);
        } else {
            Bundle bundle = new Bundle();
            // Missing ids become empty strings. CLIP_ID is filled only for vType 1, and playback
            // starts at position 0.
            bundle.putString("VIDEO_ID", TextUtils.isEmpty(vid) ? "" : vid);
            bundle.putString("PLAY_LIST_ID", TextUtils.isEmpty(pid) ? "" : pid);
            bundle.putString("CLIP_ID", TextUtils.isEmpty(firstVideoId) ? "" : firstVideoId);
            bundle.putString("report_fpn", "user_myKandan");
            bundle.putInt("START_POSITION", 0);
            PlayNavigator.openVodActivity(context, bundle);
        }
    }

    /**
     * Static parts for the two advised methods, built once by initJoinPoints and read each time a
     * call builds its JoinPoint.
     */
    public static JoinPoint.StaticPart requestCollectPoint;
    public static JoinPoint.StaticPart checkReportPoint;

    @WithTryCatchRuntime
    private void checkReportUEECPageLoadFailed(int code, String info, HttpTraceObject traceObject) {
        // Runs checkReportUEECPageLoadFailed_aroundBody2 through the report call under the same
        // try-catch aspect as the load request.
        try {
            JoinPoint joinPoint = Factory.makeJP(checkReportPoint, this, this, new Object[]{Conversions.intObject(code), info, traceObject});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, Conversions.intObject(code), info, traceObject, joinPoint};
            aspect.excuteWithTryCatch(new MeCollectContentReportCall(args).e(69648));
        } catch (Throwable th) {
            // rethrow$ always throws the original Throwable unwrapped, so this throw is never
            // reached and exists only to satisfy the compiler.
            throw rethrow$(th);
        }
    }

    static {
        // Runs initJoinPoints at class load so both static parts are set before any advised call;
        // otherwise makeJP would receive null static parts.
        initJoinPoints();
    }

    // Accessors used by the collect callbacks
    public static void pushUnLoggedEntity(MeCollectContentPresenter presenter, boolean isLoadMore, CollectListForUnLoggedEntity entity) {
        // Callbacks pass pageNo != 1 as isLoadMore, and the entity may be null after a failure.
        presenter.updateUnLoginDatas(isLoadMore, entity);
    }

    /**
     * The returned handler may be null; both callers check it before posting.
     */
    public static BasePresenter.PresenterHandler getHandler(MeCollectContentPresenter presenter) {
        return presenter.getHandler();
    }

    public static void pushLoggedEntity(MeCollectContentPresenter presenter, boolean isLoadMore, CollectListForLoggedEntity entity) {
        presenter.updateLoginDatas(isLoadMore, entity);
    }

    /**
     * Returns the view typed as BaseView; LoggedCollectCallback casts it back to CollectListView.
     */
    public static BaseView getView(MeCollectContentPresenter presenter) {
        return presenter.getView();
    }

    /**
     * Called after every result, success included; the wrapped check alone decides whether
     * anything is reported.
     */
    public static void reportLoadFailed(MeCollectContentPresenter presenter, int code, String info, HttpTraceObject traceObject) {
        presenter.checkReportUEECPageLoadFailed(code, info, traceObject);
    }

    /**
     * Body of requestCollectWithType, reached through the load call. Without an HttpClient it
     * posts refreshCollectData to the presenter's handler and returns false, and if the handler is
     * null nothing is posted at all. With a client, logged-in users fetch pages from the network
     * through LoggedCollectCallback. Other users first read locally synced data through
     * UnLoggedCollectCallback, which then queries the network. The return value only means a
     * request was started.
     */
    public static final boolean requestCollectWithType_aroundBody0(final MeCollectContentPresenter meCollectContentPresenter, Context context, final boolean isLogged, int type, final int pn, int pc, JoinPoint joinPoint) {
        final HttpClient httpClient = meCollectContentPresenter.getRequest();
        if(httpClient == null){
            final Handler handler = meCollectContentPresenter.getHandler();
            if(handler != null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        meCollectContentPresenter.refreshCollectData(isLogged, pn);
                    }
                });
            }
            return false;
        }
        if(isLogged){
            // type, pn and pc go straight into the request; pn also decides load more in the
            // callback.
            UserVideoCollectUtil.getCollectList(httpClient, new LoggedCollectCallback(meCollectContentPresenter, pn), type, pn, pc);
        }else{
            // context is used only in this branch, to read the local sync data. type travels
            // inside the callback for the later network query.
            UserVideoCollectUtil.fetchLocalSyncData(context,
                    new UnLoggedCollectCallback(meCollectContentPresenter, httpClient, pn, type));
        }

        return true;
    }

    /**
     * Reports a page-load failure only when a trace object exists, the view is attached and the
     * view has no content. If items are already shown or the trace is missing, nothing is sent.
     * Calls after a success, with code 200, go through the same test.
     */
    public static final void checkReportUEECPageLoadFailed_aroundBody2(MeCollectContentPresenter meCollectContentPresenter, int i, String str, HttpTraceObject httpTraceObject, JoinPoint joinPoint) {
        CollectListView view = meCollectContentPresenter.getView();
        if (httpTraceObject != null && view != null && !view.hasContent()) {
            // The report bundles the HTTP status, the given code and message, and the final
            // request URL.
            BarrageDrawData barrageDrawData = new BarrageDrawData(httpTraceObject.getHttpStatus(), i, str, httpTraceObject.getFinalUrl());
            UeecReporterUtil.reportEvent603001(httpTraceObject.getHttpStatus(), "\u770b\u5355\u5217\u8868\u9875\u52a0\u8f7d\u5931\u8d25", barrageDrawData.getReportInfo());
        }
    }

    /**
     * Builds method-execution static parts describing both advised methods: modifier flags ("1"
     * public, "2" private), declaring class, parameter types and names, and return type.
     */
    private static void initJoinPoints() {
        Factory mh = new Factory("MeCollectContentPresenter.java", MeCollectContentPresenter.class);
        requestCollectPoint = mh.makeSJP("method-execution", mh.makeMethodSig("1", "requestCollectWithType", "com.rallerel.oversea.playcommonbus.presenter.MeCollectContentPresenter", "android.content.Context:boolean:int:int:int", "context:isLogin:type:pageNo:pageSize", "", "boolean"), 102);
        checkReportPoint = mh.makeSJP("method-execution", mh.makeMethodSig("2", "checkReportUEECPageLoadFailed", "com.rallerel.oversea.playcommonbus.presenter.MeCollectContentPresenter", "int:java.lang.String:com.cyvenor.task.http.HttpTraceObject", "code:info:traceObject", "", "void"), 244);
    }

    /**
     * Casts the Throwable to an inferred unchecked type and throws it. Checked exceptions
     * therefore propagate unchanged without a throws clause, and the method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
