/*
 * Shows a full-window dialog whose bottom panel slides up over a fading background and slides back
 * out before the window closes. Each constructor inflates the layout through initViews and then
 * shows the dialog at once, unless the boolean-only form is given false. onStart plays the entry
 * animations on every show. Callers fill the text, the image and the two buttons through the
 * setters, which depend on the views that initViews has already looked up. dismiss runs the exit
 * animations first and closes the window only when the background fade ends, notifying handler if
 * one is set. Background taps close the dialog only while cancelable is true.
 */
package bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;

/**
 * 从底部进入的对话框
 */
public class BottomDialog extends Dialog {

    public Context context;

    public ImageView downloadImage;
    public TextView contentText;
    public LinearLayout bottomLayout;
    public View background;

    public Button leftButton;
    public Button rightButton;
    public View divider;
    /**
     * When non-null, receives one empty Message after the exit fade ends and is then set to null,
     * so a later dismiss does not notify it again.
     */
    public Handler handler;
    /**
     * Read at tap time by the background listener, so a change after construction takes effect; it
     * defaults to false, so background taps do nothing unless a constructor or setCancelable turns
     * it on.
     */
    public boolean cancelable = false;


    /**
     * Passing false lets the caller set the text and buttons before calling show itself.
     */
    public BottomDialog(Context context, boolean isShow) {
        super(context, R.style.MGTransparentDialog);
        this.context = context;
        initViews();
        if (isShow) {
            show();
        }
    }

    public BottomDialog(Context context) {
        this(context, true);
    }

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
        show();
    }

    /**
     * The flag goes both to Dialog and to this class's own field, which is assigned after the
     * superclass constructor and so replaces the false default.
     */
    public BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.cancelable = cancelable;
        initViews();
        show();
    }

    @Override
    public void dismiss() {

        // 获取动画
        final Animation bgAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        // Fill-after holds the background at its faded-out state between the end of the animation
        // and the window closing, so it does not flash back.
        bgAnim.setFillAfter(true);

        bgAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (handler != null) {
                    Message message = new Message();
                    handler.sendMessage(message);
                    handler = null;
                }
                // The real close is deferred to here; closing at the start of dismiss would remove
                // the window before the exit animations could be seen.
                BottomDialog.super.dismiss();
            }
        });
        background.startAnimation(bgAnim);

        // 获取动画
        Animation bottomAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        bottomAnim.setFillAfter(true);
        // The slide-out runs alongside the fade, but nothing waits for its end; the window closes
        // when the fade finishes, whatever the slide's progress.
        bottomLayout.startAnimation(bottomAnim);
    }

    /**
     * 设置一个默认按钮点击对话框消失的监听
     */
    public final View.OnClickListener defaultClickListener() {
        // Each call builds a new listener that runs this dialog's animated dismiss.
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
    }


    /**
     * 初始化所有控件
     */
    public final void initViews() {
        // 隐藏当前Dialog的title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 给当前Dialog设置布局layout
        setContentView(R.layout.me_cotent_bottom_dialog_layout);

        background = findViewById(R.id.dialogBgOfBaseExtend);
        background.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });

        // These casts require the views with these IDs in the layout to be of the stated widget
        // types, or a ClassCastException is thrown.
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);

        contentText = (TextView) findViewById(R.id.tvContent);
        downloadImage = (ImageView) findViewById(R.id.download_image);
        leftButton = (Button) findViewById(R.id.btnLeft);
        rightButton = (Button) findViewById(R.id.btnRight);
        divider = findViewById(R.id.btnDivider);


    }

    /**
     * 设置中间文字
     */
    public void setContentText(int stringStringId) {
        // Takes a string resource ID, not a number to display.
        contentText.setText(stringStringId);
    }

    /**
     * 设置中间文字
     */
    public void setContentText(String content) {
        contentText.setText(content);
    }

    /**
     * 设置下载图片是否可见
     */
    public void setDownloadImageVisible(boolean visible) {
        // GONE also frees the image's space in the layout, unlike INVISIBLE.
        downloadImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置左边按钮文字
     */
    public void setLeftButtonText(int text) {
        setLeftButton(text, null);
    }

    /**
     * 设置左边按钮
     */
    public void setLeftButton(int text, View.OnClickListener listener) {
        leftButton.setText(text);
        // A null listener falls back to defaultClickListener, so the button still closes the
        // dialog with the exit animation.
        leftButton.setOnClickListener(listener == null ? defaultClickListener() : listener);
    }

    /**
     * 设置左边按钮是否可见
     */
    public void setLeftButtonVisible(boolean visible) {
        leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Recomputed after each visibility change so the divider follows the pair of buttons.
        updateDividerVisibility();
    }

    /**
     * 设置右边按钮文字
     */
    public void setRightButtonText(int text) {
        setRightButton(text, null);
    }


    /**
     * 设置右边按钮
     */
    public void setRightButton(int text, View.OnClickListener listener) {
        rightButton.setText(text);
        rightButton.setOnClickListener(listener == null ? defaultClickListener() : listener);
    }

    /**
     * 设置右边按钮是否可见
     */
    public void setRightButtonVisible(boolean visible) {
        rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateDividerVisibility();
    }

    @Override
    public void onStart() {
        // onStart runs on each show, so both entry animations replay every time the dialog
        // reappears.
        super.onStart();
        //启动窗口显示进入动画
        background.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        bottomLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up));
    }

    public final void updateDividerVisibility() {
        // Only VISIBLE counts: with left VISIBLE and right GONE or INVISIBLE the divider becomes
        // GONE, and it shows only when both buttons are VISIBLE.
        boolean isLeftVisible = leftButton.getVisibility() == View.VISIBLE;
        boolean isRightVisible = rightButton.getVisibility() == View.VISIBLE;
        if (isLeftVisible && isRightVisible) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Stores the flag for background taps only and does not call the superclass, so Dialog's
        // own cancel setting keeps the value it got at construction.
        this.cancelable = cancelable;
    }
}
