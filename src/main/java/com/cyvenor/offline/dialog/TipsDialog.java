/*
 * A themed Dialog whose layout is fixed at construction. Each of its two show methods displays the
 * dialog, looks up a tips text and left and right buttons in the window, and forwards their taps
 * to a TipsListener. The left button goes to onWiFiOnlyClick, the right button to onGoSettingClick
 * and the tips text to tipsPayFreeClick. The tips line is shown or hidden from a FreeInfoEntity
 * promotion or from a free-data failure state. In the overseas area, the tips line and the left
 * button are hidden last, overriding any earlier choice.
 */
package com.cyvenor.offline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.rallerel.imgo.abroad.AreaManager;
import com.rallerel.imgo.util.UrlUtils;
import com.cyvenor.apm.R;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;

public class TipsDialog extends Dialog {
    private TextView titleView;
    private int layoutId;

    /**
     * For the show methods, the layout must contain tvTips, flLeftBtn and flRightBtn. tvTitle may
     * be absent, because the title setters check it for null.
     */
    public TipsDialog(Context context, int theme, int layoutResID) {
        super(context, theme);
        layoutId = layoutResID;
        this.setContentView(layoutId);
        titleView = findViewById(R.id.tvTitle);
    }

    /**
     * set dialog title
     */
    public void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setTitleRes(@StringRes int stringResId) {
        if (titleView != null) {
            titleView.setText(stringResId);
        }
    }

    /**
     * Shows the dialog so that touching outside does not cancel it, then wires the buttons. With a
     * null listener, every tap does nothing.
     */
    public void showFreeTips(final TipsListener listener, FreeInfoEntity mFreeInfo) {
        Window window = getWindow();
        setCanceledOnTouchOutside(false);
        show();

        TextView tvTips = window.findViewById(com.cyvenor.live.R.id.tvTips);
        FrameLayout flLeftBtn = window.findViewById(com.rallerel.imgo.activity.R.id.flLeftBtn);
        FrameLayout flRightBtn = window.findViewById(com.rallerel.imgo.activity.R.id.flRightBtn);

        flLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWiFiOnlyClick();
                }
            }
        });
        flRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoSettingClick();
                }
            }
        });

        // The promotion appears only when both promotion and promotion_url are non-empty, coloured
        // and wrapped as HTML. Only in that case does the tips text get a click handler.
        if (mFreeInfo == null) {
            tvTips.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(mFreeInfo.promotion) || TextUtils.isEmpty(mFreeInfo.promotion_url)) {
                tvTips.setVisibility(View.GONE);
            } else {
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(Html.fromHtml(UrlUtils.wrapHtml(UrlUtils.colorText("#F06000", mFreeInfo.promotion))));
                tvTips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.tipsPayFreeClick();
                        }
                    }
                });
            }
        }


        if (AreaManager.getInstance().isOverseasArea()) {// 海外版：隐藏提示和仅WiFi按钮
            tvTips.setVisibility(View.GONE);
            flLeftBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Like showFreeTips, except that the tips text always gets a click handler, even while hidden.
     * When isFreePay is set, the text is a retry prompt shown only if isNeeStart is true.
     * Otherwise the promotion rule of showFreeTips applies.
     */
    public void showTipsWithState(final TipsListener listener, boolean isFreePay, boolean isNeeStart,
                                  FreeInfoEntity mFreeInfo) {
        Window window = getWindow();
        setCanceledOnTouchOutside(false);
        show();
        TextView tvTips = window.findViewById(com.cyvenor.live.R.id.tvTips);
        FrameLayout flLeftBtn = window.findViewById(com.rallerel.imgo.activity.R.id.flLeftBtn);
        FrameLayout flRightBtn = window.findViewById(com.rallerel.imgo.activity.R.id.flRightBtn);

        tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.tipsPayFreeClick();
                }
            }
        });
        flLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWiFiOnlyClick();
                }
            }
        });
        flRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoSettingClick();
                }
            }
        });

        if (isFreePay) {// 免流
            if (!isNeeStart) {
                tvTips.setVisibility(View.GONE);
            } else {
                tvTips.setVisibility(View.VISIBLE);
                // Only the retry word is coloured; the text before it stays plain.
                tvTips.setText(Html.fromHtml("免流失败，您可" + UrlUtils.wrapHtml(UrlUtils.colorText("#F06000", "重试"))));
            }

        } else {

            if (mFreeInfo == null) {
                tvTips.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(mFreeInfo.promotion) || TextUtils.isEmpty(mFreeInfo.promotion_url)) {
                    tvTips.setVisibility(View.GONE);
                } else {
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setText(Html.fromHtml(UrlUtils.wrapHtml(UrlUtils.colorText("#F06000", mFreeInfo.promotion))));
                }
            }
        }

        if (AreaManager.getInstance().isOverseasArea()) {// 海外版：隐藏提示和仅WiFi按钮
            tvTips.setVisibility(View.GONE);
            flLeftBtn.setVisibility(View.GONE);
        }
    }
}
