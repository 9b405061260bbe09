/*
 * A dialog shown inside the player that offers VIP. The constructor runs initView, which sets the
 * layout, paints a gradient on the title, and sets up the click listeners. Mask and close taps
 * dismiss the dialog. Content taps are consumed. The buy button, set up in updateDefaultUI,
 * dismisses the dialog and calls the callback when the account is not bound. The listeners are
 * separate classes, and they reach the private handlers through the static dispatch methods.
 */
package com.rallerel.oversea.play.vod.views;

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
import com.rallerel.oversea.play.vod.helper.HDRSourceHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import app.login.facade.LoginManager2;
import app.offline.R2;
import app.offline.R2.ColorIds;
import app.offline.R2.LayoutIds;
import app.offline.R2.ViewIds;
import util.ScreenUtils;

/**
 * 播放器内显示的VIP弹窗
 */
public class CommonPlayVipDialog extends Dialog {
    public Context context;
    public TextView titleView;
    public MgFrescoImageView backgroundImage;
    public TextView introView;
    public TextView buyButton;
    // 点击VIP按钮且 isBound() 为假时回调
    public Callback2 callback;
    // 当前hdr的信息
    public HdrEntity.Data data;
    public HDRSourceHelper hdrHelper;

    public interface Callback2 {
        void onVipRequired();
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * The intro view is centred inside its parent, so the cast needs that parent's layout params
     * to be FrameLayout params.
     */
    public void setIntroText(String intro) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) introView.getLayoutParams();
        if (params != null) {
            params.gravity = Gravity.CENTER;
        }
        introView.setText(intro);
        introView.setLayoutParams(params);
    }

    /**
     * All views are looked up here, so setters such as setIntroText work right after construction,
     * before show.
     */
    public CommonPlayVipDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    // 供各点击监听器调用私有处理方法
    public static void dispatchClose(CommonPlayVipDialog dialog) {
        dialog.onClickClose();
    }

    public static void dispatchVipClick(CommonPlayVipDialog dialog) {
        dialog.onClickVipButton();
    }

    @WithTryCatchRuntime
    public void initView() {
    	// The no-title feature must be requested before setContentView, or Android throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_download_guide_buy);
        titleView = findViewById(ViewIds.tvTitle);
        // The gradient runs from x=0 to the width of the title text measured now. If the text
        // measures 120px, pixels past 120 keep the second colour, because CLAMP repeats the end
        // colours. Changing the title later does not rescale it.
        Shader shader = new LinearGradient(0, 0, titleView.getPaint().measureText(titleView.getText().toString()), 0,
                context.getResources().getColor(ColorIds.color_5F2C0D),
                context.getResources().getColor(ColorIds.color_BD7634), Shader.TileMode.CLAMP);
        titleView.getPaint().setShader(shader);
        titleView.invalidate();
        backgroundImage = findViewById(ViewIds.iv_download_guide_buy_bg);
        introView = findViewById(ViewIds.tv_download_guide_intro);
        buyButton = findViewById(ViewIds.tv_download_guide_buy_login);
        findViewById(ViewIds.bg_download_guide_buy_mask).setOnClickListener(new CloseMaskListener(this));
        // Giving the content panel a listener makes its taps end there with no action.
        findViewById(ViewIds.rl_download_guide_buy_content).setOnClickListener(new ContentClickListener(this));
        findViewById(ViewIds.iv_download_guide_buy_close).setOnClickListener(new CloseButtonListener(this));
        setOnDismissListener(new DismissListener(this));
        // Must come after buyButton is found above, since it sets that view's text and listener.
        updateDefaultUI();
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window exists only once onCreate runs on first show, so the window setup waits until
		// then.
		Window window = getWindow();
		if (window != null) {
			ScreenUtils.setupWindow(window);
		}
	}
   
    @WithTryCatchRuntime
    private void onClickClose() {
        dismiss();
    }

    @WithTryCatchRuntime
    private void onClickVipButton() {
        // The dialog closes before the bound check, so it closes whether or not the callback
        // fires.
        dismiss();
        if (!LoginManager2.getInstance().isBound()) {
            if (callback != null) {
                callback.onVipRequired();
            }
        }
    }

    @WithTryCatchRuntime
    private void updateDefaultUI() {
    	// The default text is kept for VIP users and replaced with the open-VIP text otherwise.
    	String str = getContext().getResources().getString(R2.StringIds.text_download_guide_buy_not_vip);
		if(!LoginManager2.getInstance().isVip()){
            str = getContext().getResources().getString(R2.StringIds.hdr_vip_order_open);
		}
		buyButton.setText(str);
		buyButton.setOnClickListener(new VipButtonListener(this));
    }
}
