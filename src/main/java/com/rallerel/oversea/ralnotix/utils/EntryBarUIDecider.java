/*
 * Sets an activity's window and system-bar flags so content draws edge to edge;
 * applyMainFullScreen and setSplashFullScreen use legacy visibility flags below API 30 and a
 * WindowInsetsController from API 30 on. mainFullScreen and splashFullScreen do not touch the
 * window directly. Each builds a join point from a static part that the class initializer fills
 * through initPointcuts, then passes it with the activity to the try-catch aspect. The window
 * logic itself sits in applyMainFullScreen and applySplashFullScreen. A shared static set of brand
 * and model rules lets tryApplyRule run a device-specific action instead.
 */
package com.rallerel.oversea.ralnotix.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import app.util7.DeviceInfo;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import aopruntime.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

import java.util.HashSet;
import java.util.Set;

public class EntryBarUIDecider {

    /**
     * Starts empty and is filled by other code; with no rules, tryApplyRule runs nothing and
     * returns false.
     */
    public static final Set<EntryBarRule> rules = new HashSet<EntryBarRule>() {
        private static final long serialVersionUID = 3130023949140101628L;
    };

    /**
     * 主界面沉浸式
     */
    @WithTryCatchRuntime
    public static void mainFullScreen(@NonNull Activity activity) {
        // The join point comes from mainFullScreenPointcut, which the static initializer has
        // already set; the closure carries the activity and that join point into the aspect.
        try {
            JoinPoint mainFullS = JoinPointFactory.makeSingleArgJoinPoint(mainFullScreenPointcut, null, null, activity);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new HandleAudioDataClosure(new Object[]{activity,mainFullS}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            // Any throwable reaching here, checked or not, propagates unchanged.
            throw rethrowUnchecked(th);
        }

    }
    /**
     * Assigned by initPointcuts during class initialization and read by the two entry methods.
     */
    public static JoinPoint.StaticPart mainFullScreenPointcut;
    public static JoinPoint.StaticPart splashFullScreenPointcut;
    
    /**
     * Lays content out behind the system bars but keeps them visible; unlike setSplashFullScreen,
     * it sets no flag that hides a bar.
     */
    public static final void applyMainFullScreen(Activity activity, JoinPoint joinPoint){

        View decorView = activity.getWindow().getDecorView();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // LAYOUT_STABLE keeps the reported insets steady as bars show or hide, so the content
            // does not jump.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            // From API 30 the layout flags are still set, and the controller then explicitly shows
            // both bars, undoing an earlier hide such as the one in setSplashFullScreen.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            WindowInsetsController controller = activity.getWindow().getDecorView()
                    .getWindowInsetsController();
            // getWindowInsetsController is null while the decor view has no window; then only the
            // layout flags apply.
            if (controller != null) {
                controller.show(WindowInsets.Type.statusBars());
                controller.show(WindowInsets.Type.navigationBars());
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

            }

        }

    }

    /**
     * 设置沉浸式全屏
     **/
    public static void setLegacyFullScreen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();

        // ORs onto the current flags so bits set earlier survive; FULLSCREEN hides the status bar
        // and LAYOUT_FULLSCREEN lets content take its space.
        int option = decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                //使 Content 延伸至状态栏区域
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // FLAG_LAYOUT_NO_LIMITS lets the window extend outside the screen bounds.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        decorView.setSystemUiVisibility(option);
        return;
    }

    public static void setTranslucentStatusBar(Activity activity) {

        int version = android.os.Build.VERSION.SDK_INT;
        Window window = activity.getWindow();
        View decorView = activity.getWindow().getDecorView();
        // 内容延伸至状态栏区域
        int statusFlagBoolean = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Only LAYOUT_FULLSCREEN is added, so the status bar stays shown on top of the content,
        // and the transparent color set below makes it see-through.
        int option = decorView.getSystemUiVisibility() | statusFlagBoolean;
        // 9.0 全面屏刘海区域 设置不留空适配
        if (version >= Build.VERSION_CODES.P) {//9.0 全面屏刘海区域
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // setAttributes is called after the change so the window applies the new cutout mode.
            activity.getWindow().setAttributes(lp);
        }

        decorView.setSystemUiVisibility(option);
        window.setStatusBarColor(Color.TRANSPARENT);

    }

    public static boolean tryApplyRule(Activity activity) {

        // Returns at the first rule it meets that matches; HashSet order is unspecified, so if
        // several rules match the device, which one runs is not fixed.
        for (EntryBarRule rule : rules) {
            if (rule.matches(DeviceInfo.getBrand(), DeviceInfo.getModel())) {
                rule.invoke(activity);
                // Returns true on a match even when the rule's callback is null and nothing ran.
                return true;
            }
        }
        return false;

    }
    /**
     * 启屏页的沉浸式
     */
    @WithTryCatchRuntime
    public static void splashFullScreen(@NonNull Activity activity) {
        try {
            // Same pattern as mainFullScreen, with splashFullScreenPointcut and its own closure
            // type.
            JoinPoint spS = JoinPointFactory.makeSingleArgJoinPoint(splashFullScreenPointcut, null, null, activity);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowErrorAction(new Object[]{activity,spS}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static final void applySplashFullScreen(Activity activity, JoinPoint joinPoint) {
        // setSplashFullScreen can also be called directly, outside the aspect.
        setSplashFullScreen(activity);
    }
    public static void setSplashFullScreen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //Android P 刘海屏变全面屏 适配AndroidP刘海屏，去除上面黑边 解决刘海屏黑条问题
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // From API 29, switching contrast enforcement off stops the system from drawing a scrim
        // behind the transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            activity.getWindow().setStatusBarContrastEnforced(false);
        // blendARGB with ratio 0 returns the first color unchanged, so the result is
        // Color.TRANSPARENT.
        activity.getWindow().setStatusBarColor(ColorUtils.blendARGB(Color.TRANSPARENT, Color.TRANSPARENT, 0));

        // Below API 30 both bars are hidden through flags, and IMMERSIVE_STICKY makes a swipe show
        // them only briefly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    // Layout would be extend into the statusBar and navigationBar
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        } else {
            // From API 30 only the layout flags go through setSystemUiVisibility; the null-checked
            // controller does the hiding.
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            WindowInsetsController controller = activity.getWindow().getDecorView().getWindowInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars());
                controller.hide(WindowInsets.Type.navigationBars());
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }

        }

        // Logged at error level on every call.
        Log.e("systemUI", "set splash flag");
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast goes unchecked and the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrowUnchecked(th).
        throw (T) thrown;
    }

    /**
     * Pairs one brand and model with an action; the public fields can be changed after
     * construction.
     */
    public static class EntryBarRule {
        public String brand, model;
        public EntryBarCallback callback;

        /**
         * brand and model must be non-null, because matches calls equalsIgnoreCase on them.
         */
        public EntryBarRule(@NonNull String brand, @NonNull String model, EntryBarCallback callback) {
            this.brand = brand;
            this.model = model;
            this.callback = callback;
        }

        public boolean matches(String targetBrand, String targetModel) {
            // Both must match in full, ignoring case: brand "abc" matches "ABC" but not "abcd". A
            // null target never matches, since equalsIgnoreCase returns false for null.
            return brand.equalsIgnoreCase(targetBrand) && model.equalsIgnoreCase(targetModel);
        }

        public void invoke(Activity activity) {
            // With a null callback, invoke does nothing.
            if (callback != null) {
                callback.apply(activity);
            }
        }
    }
    /**
     * Builds the static parts naming mainFullScreen and splashFullScreen as void, one-Activity
     * method executions; calling it again replaces both fields.
     */
    public static void initPointcuts() {
        JoinPointFactory factory = new JoinPointFactory("EntryBarUIDecider.java", EntryBarUIDecider.class);
        mainFullScreenPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "mainFullScreen", "com.rallerel.oversea.ralnotix.utils.EntryBarUIDecider", "android.app.Activity", "activity", "", "void"), 58);
        splashFullScreenPointcut = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "splashFullScreen", "com.rallerel.oversea.ralnotix.utils.EntryBarUIDecider", "android.app.Activity", "activity", "", "void"), 81);
    }
    static {
        // Static initializers run in textual order, so this runs after rules is created and before
        // any entry method can read a pointcut field.
        initPointcuts();
    }
    /**
     * Device-specific action that tryApplyRule runs for a matching rule.
     */
    public interface EntryBarCallback {
        void apply(Activity activity);
    }
}
