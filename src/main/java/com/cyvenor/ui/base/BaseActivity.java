/*
 * Base class for app screens. On creation it makes a request starter bound to the page, sends the
 * user to the splash screen while permission confirmation is pending, reads a custom exit
 * animation from the intent and logs the creation. Each overridden start of another activity
 * applies a slide-in transition, and finish picks an exit transition while the main screen is
 * alive. onResume hands a memory record to an idle-execution aspect through BaseActivityClosure,
 * and onPause relaunches the app when the last tracked activity finishes without the main screen.
 * The page-view helpers chain down to one full method for each reporting path.
 */
package com.cyvenor.ui.base;

import app.http.trace.HttpClient;
import app.log4.LogRecord;
import app.push.notify.PushHelper;
import app.util7.PrefsKeys;
import app.core.AppContext;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.bundle.DefaultSaver;
import com.rallerel.imgo.bundle.Saveable;
import com.rallerel.imgo.bundle.Saver;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.business.network.task.TaskStarterFactory;
import com.rallerel.oversea.starter.ImgoApplication;
import com.rallerel.oversea.starter.ui.splash.SplashActivity;
import com.cyvenor.share.core.ShareManager;
import com.rallerel.player.R;
import com.cyvenor.aop.idleexcute.IdleExcuteAnnotation;
import com.cyvenor.aop.idleexcute.IdleExcuteAspect;
import com.cyvenor.common.utils.HealthExamHelper;
import com.cyvenor.common.utils.ReportHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.DefaultLob;
import com.tencent.tauth.Tencent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseActivity extends RootActivity implements Saveable {

    /**
     * Intent extra under which startActivityWithAnim and startActivityForResultWithAnim store the
     * exit animation for the started screen; that screen's onCreate reads it back into
     * customExitAnim.
     */
    protected static final String animTransitionKey = "anim_transition";
    /**
     * Describes the execution of the private, parameterless, void recordMemory; it is built once
     * in the static initializer and used to make each runtime join point.
     */
    private static JoinPoint.StaticPart recordMemoryStaticPart = null;
    /**
     * Set in initPvSource, and set lazily in sendPVDataComplete if it is still null, for example
     * after onCreate returned early for the splash redirect.
     */
    protected PVSourceEvent pvSourceEvent;

    @FieldMeta
    public String sourceTag;
    @FieldMeta
    public String channelId;
    @FieldMeta
    public String referrer;
    @FieldMeta
    public String pageId;
    @FieldMeta
    private boolean hasTracked = false;
    @FieldMeta
    public boolean transparentStatus;
    /** The exit animation the starting screen put under animTransitionKey; -1 for the default. */
    protected int customExitAnim = -1;
    private HttpClient taskStarter;

    static {
        // Must run before any recordMemory call, so that the static part handed to Factory.makeJP
        // is not null.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        // The modifier flag "2" is the standard value for private, matching recordMemory's
        // declaration.
        recordMemoryStaticPart = (factory = new Factory("BaseActivity.java", BaseActivity.class))
                .makeSJP("method-execution", factory.makeMethodSig("2", "recordMemory", "com.cyvenor.ui.base.BaseActivity", "", "", "", "void"),
                241);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starter is created before the permission check, so getTaskStarter is non-null even
        // on the early-return path below.
        taskStarter = TaskStarterFactory.forActivity(this).createStarter();
        // When confirmation is still needed, the screen is replaced by SplashActivity and returns
        // before reading the exit animation, initializing pvSourceEvent or logging. startActivity
        // here is this class's override, so the default slide transition applies.
        if (ImgoApplication.getApplication().needPermissionConfirm()) {
            Intent intent = new Intent(AppContext.getContext(), SplashActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // This is -1 when the extra is absent, which finish takes to mean the default
        // slide_out_right.
        customExitAnim = getIntent().getIntExtra(animTransitionKey, -1);
        initPvSource();
        new LogRecord.Builder().setPositive(true).setTag(getClass().getSimpleName()).setMessage("onCreate").setModule("00").setTrace("02").build().flush();

    }

    /** The page's requests; they are cancelled when the page is destroyed. Null before onCreate. */
    public HttpClient getTaskStarter() {
        return taskStarter;
    }

    protected void initPvSource() {
        pvSourceEvent = PVSourceEvent.getInstance(AppContext.getContext());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with these two request codes are handed to the Tencent SDK together with
        // ShareManager's QQ listener; all other codes get only the platform handling.
        if (10104 == requestCode || 10103 == requestCode) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareManager.getQqListener());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MLog.i("0", TAG, "ON_DESTROY");
        // Each destroyed screen of this type resets the stored h5 background time to 0.
        PrefsKeys.putLongCommit("pref_h5_app_background_time", 0L);
    }

    /** Whether this screen finishes without a transition; subclasses that want none say so. */
    protected boolean isNoTransition() {
        return false;
    }

    @Override
    public void finish() {
        // super.finish runs first, so the transition chosen below applies to this finish; while
        // ImgoApplication.isMainAlive is false nothing is overridden.
        super.finish();
        if (ImgoApplication.isMainAlive) {
            if (isNoTransition()) {
                overridePendingTransition(0, 0);
            } else {
                // Example: a screen started with startActivityWithAnim(intent, a, b) holds b in
                // its extra, so its finish plays (0, b); without the extra it plays (0,
                // slide_out_right).
                if (customExitAnim != -1) {
                    overridePendingTransition(0, customExitAnim);
                } else {
                    overridePendingTransition(0, R.anim.slide_out_right);
                }
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Each plain start slides the new screen in and uses fake_fade_out for this one; the other
        // start overloads below do the same.
        overridePendingTransition(R.anim.slide_in_left, com.rallerel.imgo.activity.R.anim.fake_fade_out);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
        overridePendingTransition(R.anim.slide_in_left, com.rallerel.imgo.activity.R.anim.fake_fade_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_left, com.rallerel.imgo.activity.R.anim.fake_fade_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.slide_in_left, com.rallerel.imgo.activity.R.anim.fake_fade_out);
    }

    /**
     * @param enterAnim 进入动画，为-1时使用默认动画
     * @param exitAnim  退出动画，为-1时使用默认动画
     */
    public void startActivityWithAnim(Intent intent, int enterAnim, int exitAnim) {
        // Both animations must be set. With (a, -1), both fall back to the defaults and no extra
        // is stored, so the started screen later finishes with slide_out_right.
        if (enterAnim != -1 && exitAnim != -1) {
            intent.putExtra(animTransitionKey, exitAnim);
            // super.startActivity skips this class's override, which would otherwise replace the
            // custom pair with the default transition.
            super.startActivity(intent);
            overridePendingTransition(enterAnim, exitAnim);
        } else {
            super.startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, com.rallerel.imgo.activity.R.anim.fake_fade_out);
        }
    }

    /**
     * @param enterAnim   进入动画，为-1时使用默认动画
     * @param exitAnim    退出动画，为-1时使用默认动画
     */
    public void startActivityForResultWithAnim(Intent intent, int requestCode, int enterAnim, int exitAnim) {
        // Follows the same rules as startActivityWithAnim: both animations must differ from -1, or
        // the defaults are used and no extra is stored.
        if (enterAnim != -1 && exitAnim != -1) {
            intent.putExtra(animTransitionKey, exitAnim);
            super.startActivityForResult(intent, requestCode);
            overridePendingTransition(enterAnim, exitAnim);
        } else {
            super.startActivityForResult(intent, requestCode);
            overridePendingTransition(R.anim.slide_in_left, com.rallerel.imgo.activity.R.anim.fake_fade_out);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MLog.i("0", TAG, "ON_RESUME");
        // Each resume hands another memory record to the idle aspect; the record itself is
        // scheduled by recordHealthExam.
        recordMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MLog.i("0", TAG, "ON_PAUSE");
        // Runs only when the last tracked activity is finishing and the main screen is gone. The
        // launch intent is restarted so leaving here returns to the home page. A null launch
        // intent stops the relaunch. (The domestic web page, exempt here while enabled, is out
        // of the build.)
        if (isFinishing() && ImgoApplication.getApplication().getActivitiesRef().size() == 1) {//最后一个页面
            if (!ImgoApplication.isMainAlive) { //首页不存在时，退出后返回首页
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (intent == null) {
                    return;
                }
                // The relaunch carries extra_boot_outside set to true and FLAG_ACTIVITY_CLEAR_TOP,
                // and goes through this class's startActivity, so the default slide transition
                // applies.
                intent.putExtra("extra_boot_outside", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }

    /**
     * Body that BaseActivityClosure.run calls once the idle aspect runs the closure; it asks
     * HealthExamHelper to schedule a memory record.
     */
    static final void recordHealthExam(BaseActivity activity, JoinPoint joinPoint) {
        HealthExamHelper.getInstance().scheduleMemoryRecord();
    }

    // 交给空闲执行切面，在空闲时记录内存
    @IdleExcuteAnnotation
    private void recordMemory() {
        try {
            // The activity serves as both this and target of the join point. The state order,
            // activity first and then the join point, must match the casts in
            // BaseActivityClosure.run; the aspect decides when the closure runs.
            JoinPoint joinPoint = Factory.makeJP(recordMemoryStaticPart, this, this);
            IdleExcuteAspect aspect = IdleExcuteAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteInIdleExcuter(new BaseActivityClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, propagates unchanged without being declared.
            throw sneakyThrow(throwable);
        }
    }

    protected void sendPv(String stid, String cpid) {
        // Passing null for cpa leaves the DefaultLob's cpa unset.
        reportPvWithCpa(stid, cpid, null);
    }

    protected void reportPvWithCpa(String stid, String cpid, String cpa) {
        DefaultLob lod = new DefaultLob();
        // A null or empty cpid becomes "0", and cpa is set only when non-empty. The lob's stid
        // comes from GlobalState's channelId, while the stid argument becomes the first argument
        // of reportPv.
        lod.cpid = TextUtils.isEmpty(cpid) ? "0" : cpid;
        if (!TextUtils.isEmpty(cpa)) {
            lod.cpa = cpa;
        }
        lod.stid = GlobalState.getInstance().channelId;
        lod.spid = PushHelper.getRegistrationId();

        ReportManager.getInstance().reportPv(stid, lod);
    }

    protected void sendPVData(String stid, String cpid) {
        // Missing extras become empty strings along the chain sendPVData, sendPVDataWithThree,
        // sendPVDataFull, sendPVDataComplete; for example sendPVDataExtra(s, c, x) reports (s, c,
        // "", "", "", x).
        sendPVDataWithThree(stid, cpid, "", "");
    }

    protected void sendPVDataExtra(String stid, String cpid, String extra4) {
        sendPVDataComplete(stid, cpid, "", "", "", extra4);
    }

    protected void sendPVDataWithThree(String stid, String cpid, String extra1, String extra2) {
        sendPVDataFull(stid, cpid, extra1, extra2, "");
    }

    protected void sendPVDataFull(String stid, String cpid, String extra1, String extra2, String extra3) {
        sendPVDataComplete(stid, cpid, extra1, extra2, extra3, "");
    }

    protected void sendPVDataComplete(String stid, String cpid, String extra1, String extra2, String extra3, String extra4) {
        // The lazy lookup covers calls made before onCreate or after its early return to the
        // splash screen.
        if (pvSourceEvent == null) {
            pvSourceEvent = PVSourceEvent.getInstance(AppContext.getContext());
        }
        pvSourceEvent.report(stid, cpid, extra1, extra2, extra3, extra4);

        // After each report the global from-module state is updated through ReportHelper.
        ReportHelper.updateFromModuleFromGlobal();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The current locale is reapplied after each configuration change; any exception is
        // printed and swallowed, so a locale failure does not end the change handling.
        try {
            AreaManager.getInstance().applyLocale(AreaManager.getInstance().getCurrentLocale());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Deprecated
    protected boolean isBackInterceptDisabled() {
        return false;
    }

    @Deprecated
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key down with a visible btnDeepLinkBack view clicks that view and consumes the
        // event; everything else goes to onKeyDownEvent.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            View imgv = findViewById(com.rallerel.imgo.activity.R.id.btnDeepLinkBack);
            if (imgv != null && imgv.getVisibility() == View.VISIBLE) {
                imgv.callOnClick();
                return true;
            }
        }
        return onKeyDownEvent(keyCode, event);
    }

    /**
     * An activity keeps no state of its own through the saver, so this is a new DefaultSaver.
     */
    @NonNull
    @Override
    public Saver getSaver() {
        return new DefaultSaver();
    }

    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        // This goes to the platform onKeyDown directly, so subclasses overriding onKeyDownEvent
        // keep the deep-link back handling in onKeyDown above.
        return super.onKeyDown(keyCode, event);
    }

    // 重新抛出未声明的受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
