/*
 * Adjusts window padding for the system bars on API 36 and above and routes back presses through
 * an androidx OnBackPressedCallback for RootActivity subclasses that handle back themselves.
 * onActivityCreated is the entry point: it may attach a decor-view insets listener, then uses
 * reflection to decide whether to register a back callback. The insetsMode field is one value
 * shared by every activity; each call to onApplyWindowInset resets it, and each listener run reads
 * it and may change it. onActivityResumed only recolours the navigation bar for tellato
 * activities.
 */
package com.rallerel.oversea.starter;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.rallerel.imgo.base.ModeChangeListener;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.base.ThemeSwitchable;
import com.rallerel.oversea.xweb.XWebActivity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.lang.reflect.Method;

import util.ScreenUtils;

public class Sdk36ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * Bottom-padding mode shared by all activities. In mode 0 the bottom padding is always the
     * full navigation inset. Mode 1 uses the full inset in portrait. Any landscape dispatch in
     * mode 1 or 2 switches to mode 2, which halves the bottom inset in portrait.
     */
    public int insetsMode = 0;

    // Pads the decor view according to the system bar insets
    @RequiresApi(api = Build.VERSION_CODES.R)
    @WithTryCatchRuntime
    private void onApplyWindowInset(final Activity activity) {
        // The class name and window are captured once here, so the listener below keeps checking
        // against the activity that was being set up.
        final String className = activity.getClass().getName();
        final Window window = activity.getWindow();
        // Only caltebex activities start in mode 1; the listener's mode 1/2 logic applies only to
        // them.
        if (className.startsWith("com.mirevio.caltebex.activity")) {
            insetsMode = 1;
        } else {
            insetsMode = 0;
        }
        // With no window, no listener is attached and the decor padding stays as it is.
        if (window != null) {
            Log.e("yiqin5__", "setOnApplyWindowInsetsListener:" + activity);
            // Setting a listener on the decor view replaces any listener already there, so the
            // padding below is the only inset handling the decor view gets.
            window.getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @WithTryCatchRuntime
                @NonNull
                @Override
                public WindowInsets onApplyWindowInsets(@NonNull View view, @NonNull WindowInsets insets) {
                    Insets navigationBarInsets = insets.getInsets(WindowInsets.Type.navigationBars());//底部虚拟导航键
                    // The systemBars type joins the status and navigation bars, so only its top
                    // value is used, as the status bar height.
                    Insets statusBarInsets = insets.getInsets(WindowInsets.Type.systemBars());//状态栏
                    // 测试状态栏高度（可选，仅调试用）
                    String navigationBarMessage = "navigationBar left:" + navigationBarInsets.left + ",navigationBar top:" + navigationBarInsets.top + ",navigationBar right:" + navigationBarInsets.right + ",navigationBar bottom:" + navigationBarInsets.bottom;
                    String statusBarMessage = "statusBar left:" + statusBarInsets.left + ",statusBar top:" + statusBarInsets.top + ",statusBar right:" + statusBarInsets.right + ",statusBar bottom:" + statusBarInsets.bottom;
                    Log.e("yiqin5__navigationBar", navigationBarMessage);
                    Log.e("yiqin5__statusBar", statusBarMessage);

                    Log.e("yiqin5__statusBar", " getStatusBarHeight: " +  ScreenUtils.getStatusBarHeight(view.getContext()));

                    // 让内容避开状态栏和导航栏（对满足条件的Activity生效）
                    if (!(activity instanceof ThemeSwitchable)
                            && !className.startsWith("com.rallerel.oversea.main.appicon")
                            && !className.startsWith("com.mirevio.caltebex.activity")
                            && !className.startsWith("com.mirevio.tellato.activity")
                            && !className.startsWith("com.rallerel.oversea.ralnotix.clip.video")) {

                        // For activities outside the excluded types and prefixes, the decor view
                        // is padded on all system bars. With a top inset of 80 and a bottom inset
                        // of 48, the padding becomes (left, 80, right, 48), and the left and right
                        // padding are kept.
                        int paddingTop = statusBarInsets.top;
                        // An XWebActivity showing a special URL gets no top padding, so its
                        // content draws under the status bar.
                        if (activity instanceof XWebActivity && ((XWebActivity) activity).isSpecialUrl) {
                            paddingTop = 0;
                        }
                        // The background shows through the padded strips behind the status and
                        // navigation bars.
                        window.getDecorView().setBackgroundResource(AppResources.color.crop_shadow_color);
                        Log.e("yiqin5__statusBar", " setPaddingTop 2: " + statusBarInsets.top);
                        window.getDecorView().setPadding(
                                window.getDecorView().getPaddingLeft(),
                                paddingTop,
                                window.getDecorView().getPaddingRight(),
                                navigationBarInsets.bottom);
                    } else {
                        // Orientation is read on each dispatch, so a rotation that dispatches
                        // insets again picks the branch again.
                        final int orientation = activity.getResources().getConfiguration().orientation;
                        //便不同横竖屏状态
                        Log.e("yiqin5__statusBar", " setPaddingTop: " + window.getDecorView().getPaddingTop() + " " + navigationBarInsets.bottom + " " + insetsMode + " " + orientation);


                        if (insetsMode == 1 || insetsMode == 2) {

                            // In landscape the bottom
                            // padding is cleared.
                            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                // The switch to mode 2 lasts for later dispatches. Once in
                                // landscape, returning to portrait uses the halved bottom padding.
                                // The top padding is left unchanged.
                                insetsMode = 2;

                                window.getDecorView().setPadding(
                                        window.getDecorView().getPaddingLeft(),
                                        window.getDecorView().getPaddingTop(),
                                        window.getDecorView().getPaddingRight(),
                                        0);
                            } else {
                                // Integer division halves the inset: a bottom inset of 48 gives
                                // 24, and 45 gives 22.
                                if (insetsMode == 2) {
                                    window.getDecorView().setPadding(
                                            window.getDecorView().getPaddingLeft(),
                                            window.getDecorView().getPaddingTop(),
                                            window.getDecorView().getPaddingRight(),
                                            navigationBarInsets.bottom / 2);
                                } else {
                                    // Mode 1 in portrait, before any landscape dispatch, uses the
                                    // full navigation inset.
                                    window.getDecorView().setPadding(
                                            window.getDecorView().getPaddingLeft(),
                                            window.getDecorView().getPaddingTop(),
                                            window.getDecorView().getPaddingRight(),
                                            navigationBarInsets.bottom);
                                }
                            }
                        } else {
                            // In mode 0 only the bottom padding changes. The top padding keeps its
                            // current value.
                            window.getDecorView().setPadding(
                                    window.getDecorView().getPaddingLeft(),
                                    window.getDecorView().getPaddingTop(),
                                    window.getDecorView().getPaddingRight(),
                                    navigationBarInsets.bottom);
                        }
                    }
                    // Insets are returned unconsumed, so child views still receive them.
                    return insets;
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@NonNull final Activity activity, final Bundle bundle) {
        Log.e("yiqin7__", "onActivityCreated:" + activity + "  Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);



        final String className = activity.getClass().getName();
        // This one activity is skipped entirely: it gets no insets listener and no back callback.
        if ("com.mirevio.tellato.activity.TellaToVideoActivity".equals(className)) {
            return;
        }


        if (Build.VERSION.SDK_INT >= 36) {
            Log.e("yiqin7__", "onApplyWindowInset:" + activity);
            // Activities that implement ModeChangeListener are left to handle their own insets.
            if (!((activity) instanceof ModeChangeListener)) {
                onApplyWindowInset(activity);
            }
        }

        // These prefixes get the insets handling above but never a back callback.
        if (className.startsWith("com.rallerel.oversea.main.appicon") || className.startsWith("com.mirevio.caltebex.activity") || className.startsWith("com.mirevio.tellato.activity")) {
            return;
        }

        final boolean isNeedBackIntercept = activity instanceof RootActivity;
        if (!isNeedBackIntercept) {
            Log.e("yiqin7__", "OnBackPressedCallback return :  " + activity);
            return;
        }

        // A callback is installed if a subclass declares onKeyDownEvent or overrides
        // onBackPressed. Because filtering is on, an onBackPressed declared in RootActivity itself
        // does not count.
        final boolean active = isOnKeyDownOverridden(activity);
        if (active || isOnBackPressedOverridden(activity, true)) {
            Log.e("yiqin7__", "add +++++++++ OnBackPressedCallback :  " + activity);
            // The cast assumes every RootActivity is a ComponentActivity.
            final ComponentActivity componentActivity = (ComponentActivity) activity;
            // Created enabled, so once registered it intercepts back presses instead of the
            // dispatcher's default handling.
            final OnBackPressedCallback callback = new OnBackPressedCallback(true) {
                // Each activity's callback keeps its own debounce time. It starts at 0, so the
                // first press always passes.
                public long lastBackPressTime = 0;

                @WithTryCatchRuntime
                @Override
                public void handleOnBackPressed() {
                    Log.e("yiqin7__", "handleOnBackPressed");
                    final long now = System.currentTimeMillis();
                    // Only handled presses update the time. A press at 1000 ms is handled, one at
                    // 1400 ms is ignored, and one at 1600 ms is handled because 600 ≥ 500.
                    if (now - lastBackPressTime < 500) {
                        Log.e("yiqin7__", "handleOnBackPressed < 50   ");
                        return;
                    }
                    Log.e("yiqin7__", "handleOnBackPressed do");
                    lastBackPressTime = now;

                    //视图进行过滤
                    boolean isConsume = false;
                    // Reflection runs again on each press. MGVideoPlayActivity never gets the
                    // synthetic key event.
                    if (isOnKeyDownOverridden(activity) && !"com.rallerel.oversea.play.velvivex.videoplay.MGVideoPlayActivity".equals(activity.getClass().getName())) {
                        // The KEYCODE_BACK event is built with ACTION_UP and passed to onKeyDown.
                        // A true result ends the handling here.
                        isConsume = activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));//只有重写了onKeyDown方法才去分发，否则onKeyDown会默认消费返回键
                    }
                    if (isConsume) {
                        return;
                    }

                    //由用户处理
                    if (isOnBackPressedOverridden(activity, false)) {
                        // Filtering is off here, so an onBackPressed declared in RootActivity also
                        // counts as overridden.
                        Log.e("yiqin7__", "handleOnBackPressed isOnBackPressedOverridden---->>> true");
                        try {
                            // If the override calls super, ComponentActivity hands the press back
                            // to the dispatcher. If this callback receives it, lastBackPressTime
                            // was just set, so the nested call returns at the 500 ms check.
                            activity.onBackPressed();
                            if (!activity.isFinishing() && !(activity instanceof RootActivity)) {
                                Log.e("yiqin7__", "handleOnBackPressed isOnBackPressedOverridden---->>>true  finish");
                                activity.finish();
                            }
                            // An exception from onBackPressed skips this return and falls to the
                            // end of the method without further action.
                            return;
                        } catch (Exception e) {
                            // ignored
                        }
                    } else {
                        try {
                            if (!activity.isFinishing() && !(activity instanceof RootActivity)) {
                                Log.e("yiqin7__", "handleOnBackPressed isOnBackPressedOverridden nononono finish");
                                activity.finish();
                            }
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                }
            };
            Log.e("yiqin7__", "OnBackPressedCallback addCallback  :  " + activity);
            // Registering with the activity as lifecycle owner ties the callback to that
            // lifecycle, so it is removed when the activity is destroyed.
            componentActivity.getOnBackPressedDispatcher().addCallback(componentActivity, callback);
        } else {
            Log.e("yiqin7__", " no   ------- add OnBackPressedCallback :  " + activity);
        }
    }


    @Override
    public void onActivityResumed(Activity activity) {
        // The colour is set again on every resume, which overrides any change the activity makes
        // while paused.
        if (Build.VERSION.SDK_INT >= 36) {
            if (activity.getClass().getName().startsWith("com.mirevio.tellato.activity")) {
                activity.getWindow().setNavigationBarColor(activity.getResources().getColor(AppResources.color.black));
            }
        }
    }

    @Override
    public void onActivityDestroyed(final Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(final Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    public final void onActivityPrepared(@NonNull Activity activity) {
    }

    /**
     * getMethod finds the public onBackPressed closest to the runtime class, and its declaring
     * class shows where the override lives. For a subclass of RootActivity with no override, the
     * result is false with filterRootActivity set and true without it.
     */
    public boolean isOnBackPressedOverridden(Activity activity, boolean filterRootActivity) {
        Class<?> activityClass = activity.getClass();
        try {
            // 获取 onBackPressed 方法的声明类
            Method onBackPressedMethod = activityClass.getMethod("onBackPressed");  // 获取 onBackPressed 方法
            Class<?> declaringClass = onBackPressedMethod.getDeclaringClass();      // 获取实际声明该方法的类
            String declaringClassName = declaringClass.getName();

            if (filterRootActivity && declaringClassName.equals("com.rallerel.imgo.base.RootActivity")) {
                Log.e("yiqin7__", "isOnBackPressedOverridden method.getDeclaringClass(): " + declaringClassName + "  false");
                return false;
            }


            // The prefix check also matches "androidx", so an onBackPressed inherited from
            // androidx ComponentActivity counts as not overridden.
            if (declaringClassName.startsWith("android")) {
                //不允许系统的类型
                Log.e("yiqin7__", "isOnBackPressedOverridden method.getDeclaringClass(): " + declaringClassName + "  false");
                return false;
            }
            Log.e("yiqin7__", "isOnBackPressedOverridden method.getDeclaringClass(): " + declaringClassName + "  true");
            return true;
        } catch (NoSuchMethodException e) {
            Log.e("yiqin7__", "isOnBackPressedOverridden method.getDeclaringClass(): " + e.getMessage());
            return false;
        }

    }


    /**
     * Looks up a public onKeyDownEvent(int, KeyEvent) rather than onKeyDown. It returns true only
     * when the method is declared in a class that is neither RootActivity nor under an android or
     * androidx prefix.
     */
    public boolean isOnKeyDownOverridden(Activity activity) {
        Class<?> activityClass = activity.getClass();
        try {
            // 获取 onKeyDownEvent 方法的声明类
            Method onBackPressedMethod = activityClass.getMethod("onKeyDownEvent", int.class, KeyEvent.class);  // 获取 onKeyDownEvent 方法
            Class<?> declaringClass = onBackPressedMethod.getDeclaringClass();      // 获取实际声明该方法的类
            String declaringClassName = declaringClass.getName();

            if (declaringClassName.startsWith("android")) {
                //不允许系统的类型
                Log.e("yiqin7__", "isOnKeyDownOverridden method.getDeclaringClass(): " + declaringClassName + "  false");
                return false;
            }
            if (declaringClassName.equals("com.rallerel.imgo.base.RootActivity")) {
                Log.e("yiqin7__", "isOnKeyDownOverridden method.getDeclaringClass(): " + declaringClassName + "  false");
                return false;
            }
            Log.e("yiqin7__", "isOnKeyDownOverridden method.getDeclaringClass(): " + declaringClassName + "  true");
            return true;
        } catch (NoSuchMethodException e) {
            // When no such public method exists on the class, the lookup throws and the activity
            // counts as not overriding it.
            Log.e("yiqin7__", "isOnKeyDownOverridden method.getDeclaringClass(): " + e.getMessage());
            return false;
        }

    }

}
