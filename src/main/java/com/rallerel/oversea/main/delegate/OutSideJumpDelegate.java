/*
 * Handles the Intent that starts or reaches the main screen. jump puts its arguments and a
 * prebuilt JoinPoint into an OutSideJumpInvoker, runs it through LibTryCatchRuntimeAspect, and the
 * invoker calls jumpBody. Outside adult mode, jumpBody opens a fixed route and stops. When a saved
 * state is present it does nothing. Otherwise an outside boot with a schema_url opens that URL
 * through SchemeOpener with extra query flags, and an inside launch that carries a facade host is
 * dispatched to the registered Executables through the context's MainGatekeeper. The Executable
 * list is filled once in the constructor.
 */
package com.rallerel.oversea.main.delegate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.rallerel.imgo.global.AgeDataModel;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopreflect.JoinPointFactory;

import route.Router;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import gatekeeper.ExecutableRegistry;
import gatekeeper.MainGatekeeperOwner;
import gatekeeper.OutSideJumpInvoker;

import scheme.dispatch.SchemeOpener;

public class OutSideJumpDelegate {

    /**
     * Static description of jump's execution, built once in the static initializer and reused by
     * every JoinPoint made in jump.
     */
    public static JoinPoint.StaticPart jumpJoinPoint;

    public final Context context;

    /**
     * Taken from the extra_boot_outside extra on each jump that passes both early returns; it
     * stays false until then.
     */
    public boolean isFromOutSide = false;

    /**
     * Filled by ExecutableRegistry in the constructor and read by dispatch in jumpBody.
     * Registration exceptions are only printed, so construction still succeeds.
     */
    public final List<MainGatekeeper.Executable> executables = new ArrayList<>();

    static {
        // Runs at class load, so jumpJoinPoint is set before any call to jump.
        initJoinPoints();
    }

    public OutSideJumpDelegate(Context context) {
        this.context = context;
        try {
            ExecutableRegistry.register(executables);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("OutSideJumpDelegate.java",
                OutSideJumpDelegate.class);
        String v = "1";
        // Describes the method as jump(Intent intent, Bundle savedInstanceState), returning void
        // and declaring no exceptions.
        jumpJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature(v, "jump",
                        "com.rallerel.oversea.main.delegate.OutSideJumpDelegate",
                        "android.content.Intent:android.os.Bundle", "intent:savedInstanceState", "", "void"), 74);
    }

    public static final String TAG = "OutSideJump";

    /**
     * special key to indicate this route is outside jump
     */
    public static final String EXTRA_OUTSIDE_JUMP_TYPE = "extra_outside_jump_type";
    public static final String AGENT_ENTRANCE = "agent_entrance";
    public static final String ON_NEW_INTENT = "onNewIntent";
    public static final String ON_INTENT_ACTION = "onIntentAction";

    /**
     * Body of {@link #jump}, executed through the try-catch aspect.
     */
    public static final void jumpBody(OutSideJumpDelegate delegate, Intent intent, Bundle savedInstanceState, JoinPoint joinPoint) {
        // This check comes before the saved-state check, so outside adult mode even a recreated
        // screen navigates to the fixed route.
        if (!AgeDataModel.getInstance().isAdultMode()) {
            String url = intent.getStringExtra("schema_url");
            Log.w(TAG, "jump: 侦测到外部指令，但是当前是儿童模式开启中->" + url);
            new Router.RouterBuilder()
                    .withPath("/mgtv/ValraNixActivity")
                    .build2()
                    .navigateFrom(delegate.context);
            return;
        }
        // With a saved state present the intent is skipped, so recreating the screen does not
        // repeat the jump.
        if (savedInstanceState != null) {
            return;
        }
        delegate.isFromOutSide = intent.getBooleanExtra("extra_boot_outside", false);
        Log.w(TAG, "jump: isFromOutSide=" + delegate.isFromOutSide);
        String url = intent.getStringExtra("schema_url");
        Log.w(TAG, "jump: schemeUrl=    " + url);
        String agentEntrance = intent.getStringExtra(AGENT_ENTRANCE);
        String scheme = intent.getStringExtra(MainGatekeeper.Executable.FACADE_EXECUTE_HOST);
        Bundle data = intent.getBundleExtra(MainGatekeeper.Executable.FACADE_EXECUTE_DATA);
        // The boot flag picks the branch: schema_url is used only when it is true, and the facade
        // host only when it is false. Any other combination just logs the URL.
        if (delegate.isFromOutSide && !TextUtils.isEmpty(url)) {
            // For example, a URL whose query is x=1, with agent entrance E, is opened with the
            // query x=1&isFromOutside=true&agent_entrance=E.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            builder.appendQueryParameter("isFromOutside", Boolean.toString(true));
            builder.appendQueryParameter(AGENT_ENTRANCE, agentEntrance);
            SchemeOpener.getInstance().open(delegate.context, builder.build().toString(),null);
        } else if (!delegate.isFromOutSide && !TextUtils.isEmpty(scheme)) {
            // The cast requires the context to implement MainGatekeeperOwner; otherwise a
            // ClassCastException is thrown inside the body that the aspect runs.
            MainGatekeeper gatekeeper = ((MainGatekeeperOwner) delegate.context).getMainGatekeeper();
            // A null gatekeeper skips the dispatch without logging.
            if (gatekeeper != null) {
                ExecutableRegistry.dispatch(delegate.executables, gatekeeper, scheme, data);
            }
        } else {
            Log.w(TAG, "jump: url=" + url);
        }
    }

    @WithTryCatchRuntime
    public void jump(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        try {
            // Captures this as both the current object and the target, plus both arguments.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(jumpJoinPoint, this, this, intent, savedInstanceState);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, intent, savedInstanceState, joinPoint};
            // The array order matches jumpBody's parameters: delegate, intent, saved state, then
            // join point.
            aspect.excuteWithTryCatch(new OutSideJumpInvoker(state).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // Nothing is returned here; writing throw only satisfies the compiler's flow analysis,
            // because sneakyThrow always throws.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable without wrapping it. The cast to T is unchecked and erased, so
     * checked exceptions can leave methods that declare none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
