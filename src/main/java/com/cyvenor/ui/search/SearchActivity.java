/*
 * Hosts the search screen as a single SearchFragment placed in android.R.id.content, with the
 * launching intent's extras as its arguments. Both static starters set FLAG_ACTIVITY_SINGLE_TOP,
 * so a relaunch while this activity is on top arrives in onNewIntent instead of creating a new
 * instance. onNewIntent builds a join point from the static part made at class load and hands a
 * closure to LibTryCatchRuntimeAspect; forwardNewIntent holds the body that passes the intent to
 * the fragment. A back key press also reports an event when the main screen is not alive.
 */
package com.cyvenor.ui.search;

import app.core.AppContext;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.util.AppStateManager;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@FrameDetectAnnotation(reportId = "2")
public class SearchActivity extends BaseActivity {

    private SearchFragment searchFragment;

    /**
     * 直接打开搜索页面
     */
    public static void start(@NonNull Context context) {
        // A null context makes this call a silent no-op, whatever the annotation says.
        if (context != null) {
            Intent intent = new Intent(context, SearchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    /**
     * 携带一个关键词打开搜索
     */
    public static void startWithKeyword(@NonNull Context context, @Nullable String keyword, int from) {
        if (context != null) {
            Intent intent = new Intent(context, SearchActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context; the two
            // extras reach SearchFragment because onInitializeUI copies the intent extras into its
            // arguments.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("jump_search_keyword", keyword);
            intent.putExtra("jump_search_from", from);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getPageId() {
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        this.searchFragment = new SearchFragment();
        // After start() the intent carries no extras, so getExtras() returns null and the fragment
        // gets no arguments.
        this.searchFragment.setArguments(getIntent().getExtras());
        AppStateManager.getInstance().onSearchOpened();

        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, searchFragment, "search")
                .commitNow();
    }


    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // Fills ajc$tjp_0 once at class load, before any onNewIntent call can use it.
        onLoginRequired();
    }
    // Builds the static join point part for onNewIntent.
    private static void onLoginRequired() {
        Factory factory = new Factory("SearchActivity.java", SearchActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("4", "onNewIntent", "com.cyvenor.ui.search.SearchActivity", "android.content.Intent", "intent", "", "void"), 86);
    }
    @Override
    @WithTryCatchRuntime
    protected void onNewIntent(Intent intent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, intent);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            // The slot order this, intent, join point matches the parameters of forwardNewIntent.
            Object[] args = new Object[]{this, intent, joinPoint};
            aspectOf.excuteWithTryCatch(new SearchActivityIntentAspect(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow never returns; this throw only satisfies the compiler while the original
            // throwable propagates unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Body of onNewIntent, run by the try-catch aspect.
    static final void forwardNewIntent(SearchActivity searchActivity, Intent intent, JoinPoint joinPoint) {
        // Relies on onInitializeUI having already set searchFragment; a null field here would
        // throw.
        searchActivity.searchFragment.handleNewIntent(intent);
    }

    @Override
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !ImgoApplication.isMainAlive) {
            PVSourceEvent.getInstance(AppContext.getContext()).onBackWithoutMain();
        }
        return super.onKeyDownEvent(keyCode, event);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
