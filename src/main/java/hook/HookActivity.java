package hook;

import android.app.Activity;

/**
 * An activity that keeps its window's screen-on state itself. Players on such a page leave the
 * keep-screen-on flag as it is when they leave the window, instead of clearing it as they do on
 * other activities.
 */
public class HookActivity extends Activity {
}
