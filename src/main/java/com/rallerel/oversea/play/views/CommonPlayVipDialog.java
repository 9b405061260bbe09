/*
 * Shows a purchase prompt dialog whose content is built entirely during construction. initView
 * inflates the layout, paints the title with a horizontal gradient and attaches small listener
 * classes to the mask, content, close and login views. The listeners call back through the static
 * handle methods into private handlers. Closing through the mask or the button dismisses the
 * dialog, then calls the OnCloseListener only when the account is not VIP. The login button only
 * dismisses. The window itself is configured later, in onCreate, through WindowHelper.
 */
package com.rallerel.oversea.play.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.vod.entity.HdrEntity;
import com.rallerel.oversea.play.helper.HDRSourceHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import account.AccountManager;
import res.LibResources;
import ui.WindowHelper;

public class CommonPlayVipDialog extends Dialog {

    public HDRSourceHelper hdrHelper;
    public HdrEntity.Data hdrData;
    public Context context;
    public TextView titleView;
    public MgFrescoImageView bgImage;
    public TextView introView;
    public TextView loginView;
    public OnCloseListener closeListener;

    public CommonPlayVipDialog(Context context, int themeResId) throws Throwable {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    @WithTryCatchRuntime
    public void initView() throws Throwable {
        // no title bar
        requestWindowFeature(1);
        // Must come after requestWindowFeature, because window features can't be requested once
        // content has been added.
        setContentView(LibResources.layout.dialog_download_guide_buy);

        titleView = findViewById(LibResources.id.tvTitle);
        // The gradient runs from x=0 to the measured text width. For text 120px wide, the left
        // edge is color_5F2C0D and the right edge color_BD7634, and CLAMP holds the end colors
        // beyond that span. The width is measured once here, so text set later is not rescaled.
        float textWidth = titleView.getPaint().measureText(titleView.getText().toString());
        Shader titleShader = new LinearGradient(0, 0, textWidth, 0,
                context.getResources().getColor(LibResources.color.color_5F2C0D),
                context.getResources().getColor(LibResources.color.color_BD7634),
                Shader.TileMode.CLAMP);
        titleView.getPaint().setShader(titleShader);
        // Forces a redraw so the shader set on the paint shows up.
        titleView.invalidate();

        bgImage = findViewById(LibResources.id.iv_download_guide_buy_bg);
        introView = findViewById(LibResources.id.tv_download_guide_intro);
        loginView = findViewById(LibResources.id.tv_download_guide_buy_login);

        findViewById(LibResources.id.bg_download_guide_buy_mask).setOnClickListener(new CloseMaskClickListener(this));
        // The no-op listener makes the content area clickable, so taps on it are consumed instead
        // of falling through to the closing mask.
        findViewById(LibResources.id.rl_download_guide_buy_content).setOnClickListener(new ContentClickListener(this));
        findViewById(LibResources.id.iv_download_guide_buy_close).setOnClickListener(new CloseButtonClickListener(this));

        setOnDismissListener(new DismissListener(this));

        updateDefaultUI();
    }

    @WithTryCatchRuntime
    private void onClickClose() {
        dismiss();
        if (!AccountManager.getInstance().isVip()) {
            if (null != closeListener) {
                closeListener.onClose();
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns notification off.
     */
    public void setCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    public void setIntroText(String text) {
        // The cast requires introView's parent to be a FrameLayout. The gravity change applies
        // only when params exist.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) introView.getLayoutParams();
        if (params != null) {
            params.gravity = Gravity.CENTER;
        }
        introView.setText(text);
        introView.setLayoutParams(params);
    }

    public interface OnCloseListener {
        void onClose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowHelper.setupWindow(window);
        }
    }

    @WithTryCatchRuntime
    private void updateDefaultUI() throws Throwable {
        String s = getContext().getResources().getString(LibResources.string.text_download_guide_buy_not_vip);
        if (!AccountManager.getInstance().isLoggedIn()) {
            s = getContext().getResources().getString(LibResources.string.hdr_vip_order_open);
        }
        loginView.setText(s);
        loginView.setOnClickListener(new VipButtonClickListener(this));
    }

    @WithTryCatchRuntime
    private void onClickVipButton() {
        dismiss();
    }

    /**
     * Static entry points that let the separate listener classes reach the private click handlers.
     */
    public static void handleCloseClick(CommonPlayVipDialog dialog) {
        dialog.onClickClose();
    }

    public static void handleVipClick(CommonPlayVipDialog dialog) {
        dialog.onClickVipButton();
    }
}
