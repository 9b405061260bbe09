/*
 * Base fragment whose onCreate sets up a page-view reporter, a FragmentHandler for messages, a
 * request starter bound to the fragment and a loading dialog. The message helpers forward to that
 * handler and, except the obtainMessage overloads, return false or do nothing before onCreate has
 * run. There are two page-view paths: PVSourceEvent reports, and ReportManager reports built on a
 * DefaultLob. showUserAvatar routes avatar loading through LibTryCatchRuntimeAspect and
 * BaseFragmentClosure into loadAvatar.
 */
package com.cyvenor.ui.base;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.http.trace.SubtitleLoadingDialog;
import app.push.notify.PushHelper;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.oversea.business.network.task.TaskStarterFactory;
import com.cyvenor.common.utils.ReportHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.DefaultLob;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;
import com.cyvenor.imagelib.callback.ImageStateListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseFragment extends BaseFragment2 {

    /**
     * Describes the execution of the public ("1") showUserAvatar(View, String, int); it is built
     * once in the static initializer and used for each call's join point.
     */
    private static JoinPoint.StaticPart showUserAvatarStaticPart = null;
    protected PVSourceEvent pvSourceEvent;
    private FragmentHandler handler;
    private SubtitleLoadingDialog loadingDialog;
    private HttpClient taskStarter;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        showUserAvatarStaticPart = (factory = new Factory("BaseFragment.java", BaseFragment.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "showUserAvatar", "com.cyvenor.ui.base.BaseFragment", "android.view.View:java.lang.String:int",
                "view:userAvatar:defaultDrawableId", "", "void"), 188);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pvSourceEvent = PVSourceEvent.getInstance(AppContext.getContext());
        // Until this line runs, handler is null, which every null-checked message helper below
        // turns into false or a no-op.
        handler = new FragmentHandler(this);
        taskStarter = TaskStarterFactory.forFragment(this).createStarter();
        loadingDialog = new SubtitleLoadingDialog(mContext);
        // The dialog can be cancelled with the back key but not by touching outside it.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /** The page's requests; they are cancelled when the page is destroyed. Null before onCreate. */
    public HttpClient getTaskStarter() {
        return taskStarter;
    }

    public SubtitleLoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    public void sendPVData(String stid, String cpid) {
        // The chain is sendPVData, then sendPVDataWithCpa with "", then reportPvEvent(stid, cpid,
        // cpa, "", "").
        sendPVDataWithCpa(stid, cpid, "");
    }

    public void sendPVDataWithCpa(String stid, String cpid, String cpa) {
        reportPvEvent(stid, cpid, cpa, "", "");
    }

    protected void reportPvEvent(String stid, String cpid, String extra2, String extra3, String extra4) {
        if (pvSourceEvent == null) {
            pvSourceEvent = PVSourceEvent.getInstance(AppContext.getContext());
        }
        // The extras are reordered here: reportPvEvent(s, c, "a", "b", "d") reports (s, c, "b",
        // "d", "a"), so a cpa from sendPVDataWithCpa ends up in the last position.
        pvSourceEvent.report(stid, cpid, extra3, extra4, extra2);

        // After each report the global from-module state is updated through ReportHelper.
        ReportHelper.updateFromModuleFromGlobal();
    }

    public void reportPv3(String stid, String cpid) {
        reportPvWithCpa(stid, cpid, null);
    }

    public void reportPvWithCpa(String stid, String cpid, String cpa) {
        DefaultLob lod = new DefaultLob();
        // A null or empty cpid becomes "0", and cpa is set only when non-empty. The lob's stid is
        // GlobalState's channelId, while the stid argument goes to reportPv.
        lod.cpid = TextUtils.isEmpty(cpid) ? "0" : cpid;
        if (!TextUtils.isEmpty(cpa)) {
            lod.cpa = cpa;
        }
        lod.stid = GlobalState.getInstance().channelId;
        lod.spid = PushHelper.getRegistrationId();
        ReportManager.getInstance().reportPv(stid, lod);
    }

    @Override
    public boolean sendMessage(Message msg) {
        // Before onCreate the handler is null, so each send returns false instead of throwing.
        return handler != null && handler.sendMessage(msg);
    }

    @Override
    public boolean sendMessage(int what) {
        return handler != null && handler.sendEmptyMessage(what);
    }

    @Override
    public boolean sendMessage(int what, Object obj) {
        return handler != null && handler.sendMessage(handler.obtainMessage(what, obj));
    }

    @Override
    public boolean sendMessageDelayed(int what, long delay) {
        return handler != null && handler.sendEmptyMessageDelayed(what, delay);
    }

    @Override
    public boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler != null && handler.sendMessageDelayed(msg, delayMillis);
    }

    protected boolean sendMessageDelayed(int what, Object obj, long delay) {
        return handler != null && handler.sendMessageDelayed(handler.obtainMessage(what, obj), delay);
    }

    protected Message obtainMessage(int what) {
        // No null check here, so both obtainMessage overloads require onCreate to have run.
        return handler.obtainMessage(what);
    }

    protected Message obtainMessage(int what, Object obj) {
        return handler.obtainMessage(what, obj);
    }

    /**
     * The delay is in milliseconds and is widened from int; this returns false before onCreate.
     */
    protected boolean postDelayed(Runnable r, int delay) {
        return handler != null && handler.postDelayed(r, delay);
    }

    @Override
    public void removeMessages(int what) {
        // Before onCreate this does nothing.
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    /**
     * 显示用户头像
     *
     * @param view               ImageView/CircleImageView
     * @param userAvatar         头像地址
     * @param defaultDrawableId 默认头像
     */
    @WithTryCatchRuntime
    public void showUserAvatar(View view, String userAvatar, int defaultDrawableId) {
        // The int is boxed with Conversions.intObject both for the join point's arguments and for
        // the state array. The state order (fragment, view, URL, boxed id, join point) must match
        // the casts in BaseFragmentClosure.run.
        try {
            JoinPoint joinPoint = Factory.makeJP(showUserAvatarStaticPart, this, this,
                    new Object[]{view, userAvatar, Conversions.intObject(defaultDrawableId)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, view, userAvatar, Conversions.intObject(defaultDrawableId), joinPoint};
            aspect.excuteWithTryCatch(new BaseFragmentClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, propagates unchanged without being declared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A null view does nothing, and views that are neither type checked here are ignored. A
     * GlideCircleImageView gets cached placeholder options. Any other ImageView also gets no
     * animation and a center crop. On a failed load the URL is logged to BigDataReporter2; success
     * does nothing.
     */
    static final void loadAvatar(BaseFragment fragment, final View view, final String userAvatar, final int defaultDrawableId, JoinPoint joinPoint) {
        if (view != null) {
            if (view instanceof GlideCircleImageView) {
                ImageOptions options = ImageOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS).setCacheEnabled(true).setPlaceholder(defaultDrawableId).build();
                ImageLoader.loadImage((GlideCircleImageView) view, userAvatar, options, new ImageStateListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        BigDataReporter2.getInstance().logInfo("load avatar GlideCircleImageView ", new String[]{userAvatar});
                    }
                });
            } else if (view instanceof ImageView) {
                ImageOptions options = ImageOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS).setAnimated(false)
                        .setScaleType(ImageOptions.SCALE_CENTER_CROP).setCacheEnabled(true).setPlaceholder(defaultDrawableId).build();
                ImageLoader.loadImage((ImageView) view, userAvatar, options, new ImageStateListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        BigDataReporter2.getInstance().logInfo("load avatar ImageView ", new String[]{userAvatar});
                    }
                });
            }
        }
    }

    // 重新抛出未声明的受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
