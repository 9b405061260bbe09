/*
 * Dialog with text, a banner image and two buttons, built from its layout in the constructor so
 * the click-listener setters work right after construction. setMsgBean must be called before show,
 * which fills the views from the bean and only then shows the dialog; with no bean or no promotion
 * text, show returns and nothing appears.
 */
package com.cyvenor.ui.browser;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ContextUtils;
import com.renvivel.cache.util.StringUtils;
import com.cyvenor.ui.browser.bean.RetentionTips;

/**
 * 挽回弹窗
 */
public class RetentionDialog extends Dialog {
    private TextView contentText;
    private ImageView bannerImage;
    private Button leftButton;
    private Button rightButton;

    /**
     * Null until setMsgBean; show checks it on every call.
     */
    private RetentionTips.MsgBean msgBean;

    public RetentionDialog(@NonNull Context context) {
        super(context);

        initViews();
    }

    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_me_retain_not_pay_user);

        contentText = ((TextView) findViewById(com.cyvenor.apm.R.id.tvContent));
        bannerImage = ((ImageView) findViewById(R.id.ivBanner));
        leftButton = ((Button) findViewById(com.teltenix.R.id.btnLeft));
        rightButton = ((Button) findViewById(com.teltenix.R.id.btnRight));
        // Only touches outside are blocked from dismissing; setCancelable is left unchanged.
        setCanceledOnTouchOutside(false);
    }

    public void setMsgBean(@NonNull RetentionTips.MsgBean msgBean) {
        this.msgBean = msgBean;
    }

    @Override
    public void show() {
        if (ContextUtils.isNull(msgBean)) {
            return;
        }

        String promotionText = msgBean.getPromotionText();
        if (ContextUtils.isNull((Object) promotionText)) {
            return;
        }
        contentText.setText(promotionText);

        String cancelBtnText = msgBean.getCancelBtnText();
        // An empty or missing button text keeps whatever text the layout gives.
        if (StringUtils.isNotEmpty(cancelBtnText)) {
            leftButton.setText(cancelBtnText);
        }

        String dftBtnText = msgBean.getDftBtnText();
        if (StringUtils.isNotEmpty(dftBtnText)) {
            rightButton.setText(dftBtnText);
        }

        // The image loads asynchronously into the banner, so the dialog may appear before the
        // image does.
        Glide.with(getContext()).load(msgBean.getPromotionImg()).into(bannerImage);

        // super.show runs last so the views are filled before display, and the early returns above
        // skip it entirely.
        super.show();
    }

    public void setLeftClickListener(@NonNull View.OnClickListener l) {
        leftButton.setOnClickListener(l);
    }

    public void setRightClickListener(@NonNull View.OnClickListener l) {
        rightButton.setOnClickListener(l);
    }

}
