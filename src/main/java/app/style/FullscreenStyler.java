package app.style;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.util7.ScreenUtil;

/**
 * {@link DialogStyler} over the window flags: full screen sets FLAG_FULLSCREEN and the
 * full-screen system UI flag, and clears them again otherwise.
 */
public class FullscreenStyler implements DialogStyler {

    @Override
    public void setFullscreen(Activity activity, boolean fullscreen) {
        ScreenUtil.setFullScreen(activity, fullscreen);
    }

    @Override
    public void setFullscreen(Dialog dialog, boolean fullscreen) {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (fullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        decor.setSystemUiVisibility(flags);
    }
}
