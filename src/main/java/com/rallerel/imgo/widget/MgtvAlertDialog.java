/*
 * Shows a bottom-sheet alert: it inflates a fixed layout, fills a content text, an optional image
 * and up to two buttons, and animates the dialog in and out. Each constructor calls initViews
 * first, so the view fields are set before onStart or any setter uses them. Three constructors
 * show the dialog at once; the boolean one can defer. onStart fades the background in and slides
 * the panel up. dismiss reverses this, closes the window only after the fade-out ends, and then
 * notifies handler.
 */
package com.rallerel.imgo.widget;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import res.R;

public final class MgtvAlertDialog extends Dialog {

    public View backgroundView;
    public RelativeLayout bottomLayout;
    public ImageView downloadImage;
    public TextView contentText;
    public Button leftButton;
    public View divider;
    public Button rightButton;

    public Context context;
    public boolean cancelable = false;
    /**
     * One-shot callback: dismiss sends it an empty Message after the fade-out ends, then clears
     * it.
     */
    public Handler handler;

    public MgtvAlertDialog(Context context) {
        // Delegates with isShow true, so the dialog uses the transparent style and appears
        // immediately.
        this(context,true);
    }

    public MgtvAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        this.context = context;
        this.cancelable = cancelable;

        initViews();

        // show() triggers onStart, which animates backgroundView and bottomLayout, so initViews
        // must run before it.
        this.show();
    }

    public MgtvAlertDialog(Context context, int theme) {
        super(context,theme);

        this.context = context;

        initViews();

        show();
    }
    
    public MgtvAlertDialog(Context context, boolean isShow) {
        super(context,R.style.MGTransparentDialog);
        this.context = context;

        initViews();
        
        // With isShow false the caller can set text and buttons first, then call show() itself.
        if(isShow){
            this.show();
        }
    }

    // 用于隐藏窗口
    private void callSuperDismiss() {
        // Calls the base dismiss directly so the animation-end callback closes the window instead
        // of starting the fade-out again.
        super.dismiss();
    }

    // 重写Dialog的dismiss方法，添加“渐隐去”动画
    @Override
    public void dismiss() {
        Animation fade_out = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        // Keeps the faded-out state so the views do not flash back to full opacity before the
        // window closes.
        fade_out.setFillAfter(true);
        fade_out.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (handler != null) {
                    Message msg = new Message();
                    handler.sendMessage(msg);
                    // Clearing it means a later dismiss that also finishes its animation sends no
                    // second message.
                    handler = null;
                }
                callSuperDismiss();
            }
        });

        // Only the background fade carries the listener that closes the window; the panel's
        // slide-out runs alongside it without one.
        backgroundView.startAnimation(fade_out);

        Animation slide_out_down = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        slide_out_down.setFillAfter(true);

        bottomLayout.startAnimation(slide_out_down);
    }

    /**
     * 获取点击后关闭对话框的监听器
     */
    public final View.OnClickListener getDismissClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the animated dismiss, not the immediate base one.
                dismiss();
            }
        };
    }

    /**
     * 绑定控件
     */
    public final void initViews() {
        // 去掉标题栏，需在setContentView前调用
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 设置Dialog界面
        setContentView(R.layout.mgtv_alert_dialog_layout);

        // 背景，可取消时点击关闭对话框
        backgroundView = this.findViewById(R.id.dialogBgOfBaseExtend);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so a later setCancelable call changes what a
                // background tap does.
                if(cancelable){
                    dismiss();
                }
            }
        });

        // 底部弹出的对话框布局
        bottomLayout = (RelativeLayout) this.findViewById(R.id.bottomLayout);

        // 正文
        contentText = (TextView) findViewById(R.id.tvContent);

        // 下载图片
        downloadImage = (ImageView) findViewById(R.id.download_image);

        // 左边按钮
        leftButton = (Button) findViewById(R.id.btnLeft);

        // 右边按钮
        rightButton = (Button) findViewById(R.id.btnRight);

        // 分割线
        divider = findViewById(R.id.btnDivider);
    }

    public void setContentTextRes(int resId) {
        contentText.setText(resId);
    }

    public void setContentText(String text) {
        contentText.setText(text);
    }
    
    public void setDownloadImageVisible(boolean visible) {
        downloadImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLeftButton(int id) {
        setLeftButton(id, null);
    }

    public void setLeftButton(int id, View.OnClickListener listener) {
        leftButton.setText(id);
        // A null listener falls back to a dismiss listener, so the button closes the dialog unless
        // it is given its own handler.
        leftButton.setOnClickListener(listener != null ? listener : getDismissClickListener());
    }

    public void setLeftButtonVisible(boolean visible) {
        leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Recomputed on every visibility change; for example, hiding the left button leaves the
        // right one alone and hides the divider.
        updateDividerVisibility();
    }

    public void setRightButton(int id) {
        setRightButton(id, null);
    }

    public void setRightButton(int id, View.OnClickListener listener) {
        rightButton.setText(id);
        rightButton.setOnClickListener(listener != null ? listener : getDismissClickListener());
    }

    public void setRightButtonVisible(boolean visible) {
        rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateDividerVisibility();
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on each show, so the entrance animation plays every time the dialog
        // appears.
        Animation fade_in = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        backgroundView.startAnimation(fade_in);

        Animation slide_in_up = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        bottomLayout.startAnimation(slide_in_up);
    }

    public final void updateDividerVisibility() {
        // Only VISIBLE counts, so INVISIBLE and GONE both hide the divider.
        boolean leftVisible = leftButton.getVisibility() == View.VISIBLE;
        boolean rightVisible = rightButton.getVisibility() == View.VISIBLE;
        if (leftVisible && rightVisible) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }
    
    //设置dialog是否可点击外部消失
    @Override
    public void setCancelable(boolean flag) {
        // Stores the flag that the background click handler checks.
        cancelable = flag;
    }
}
