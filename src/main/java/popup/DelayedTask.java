package popup;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A toast drawn from the app's own layout in a PopupWindow over an activity. It is placed by
 * gravity and vertical offset, goes away by itself once its duration has passed after show (or
 * after {@link #scheduleDismiss()}), and tells its listener when it shows and when it is gone.
 * The setters return the toast so that a caller can chain them.
 */
public class DelayedTask {

    public final Activity activity;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public View contentView;
    public PopupWindow window;
    public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public int yOffset;
    /**
     * Milliseconds from show to the dismiss.
     */
    public int duration = 2000;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 leaves the window's default animation.
     */
    public int animationStyle = -1;
    public DelayedTaskListener listener;

    public DelayedTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Inflates the layout as the toast's content.
     */
    public DelayedTask setLayout(int layoutId) {
        return setView(LayoutInflater.from(activity).inflate(layoutId, null));
    }

    public DelayedTask setView(View view) {
        contentView = view;
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public DelayedTask setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DelayedTask setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    /**
     * On a toast that is showing, the new duration counts from now.
     */
    public DelayedTask setDuration(int duration) {
        this.duration = duration;
        if (isShowing()) {
            scheduleDismiss();
        }
        return this;
    }

    public DelayedTask setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    /**
     * The width of the toast in pixels; a toast that is showing takes it at once.
     */
    public DelayedTask setWidth(int width) {
        this.width = width;
        if (isShowing()) {
            window.update(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public DelayedTask setListener(DelayedTaskListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sets the text of the content's TextView with the given id; nothing when there is none.
     */
    public DelayedTask setText(int viewId, CharSequence text) {
        TextView textView = findTextView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    /**
     * Sets the string resource as the text of the content's TextView with the given id.
     */
    public DelayedTask setText(int viewId, int stringResId) {
        TextView textView = findTextView(viewId);
        if (textView != null) {
            textView.setText(stringResId);
        }
        return this;
    }

    private TextView findTextView(int viewId) {
        if (contentView == null) {
            return null;
        }
        View view = contentView.findViewById(viewId);
        return view instanceof TextView ? (TextView) view : null;
    }

    /**
     * Shows the toast over the activity and starts its dismiss timer. Nothing happens without a
     * content view, on a finishing activity or while the toast is already showing.
     */
    public void show() {
        if (contentView == null || activity == null || activity.isFinishing() || isShowing()) {
            return;
        }
        window = new PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != -1) {
            window.setAnimationStyle(animationStyle);
        }
        window.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, yOffset);
        if (listener != null) {
            listener.onShow(this);
        }
        scheduleDismiss();
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    /**
     * (Re)starts the timer that dismisses the toast after its duration.
     */
    public void scheduleDismiss() {
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, duration);
    }

    public void cancelDismiss() {
        handler.removeCallbacks(dismissRunnable);
    }

    /**
     * Hides the toast now and tells the listener; nothing when it is not showing.
     */
    public void dismiss() {
        cancelDismiss();
        if (isShowing()) {
            window.dismiss();
            window = null;
            if (listener != null) {
                listener.onDismiss(this);
            }
        }
    }

    /**
     * The same as {@link #dismiss()}: the toast goes away before its time.
     */
    public void cancel() {
        dismiss();
    }

    /**
     * Runs the task on the main thread after the delay in milliseconds.
     */
    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
