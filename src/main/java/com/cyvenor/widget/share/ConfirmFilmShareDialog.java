/*
 * Shows a small confirmation dialog whose title, body and two button labels come from the gift-box
 * part of the film share info, and whose confirm button opens a web page chosen by shareType.
 * Views are bound in onCreate, so the texts and listeners exist only once the dialog is shown.
 * Cancel only dismisses. Confirm opens a page for type 2 or 4 and then dismisses in every case.
 */
package com.cyvenor.widget.share;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rallerel.imgo.activity.R;
import com.cyvenor.common.share.FilmShareInfo;
import com.cyvenor.common.share.FilmShareManager;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;
import com.cyvenor.ui.browser.WebActivity;

public class ConfirmFilmShareDialog extends AlertDialog {
    /**
     * Context used to start WebActivity; the two- and three-argument constructors let it differ
     * from the context the dialog window is built on.
     */
    private Context context;
    /**
     * Only 2 and 4 lead anywhere on confirm; constructors that don't take it leave it at 0, so
     * confirm just dismisses.
     */
    private int shareType;
    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView confirmView;

    public ConfirmFilmShareDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ConfirmFilmShareDialog(Context context, Context mContext) {
        super(context);
        this.context = mContext;
    }

    public ConfirmFilmShareDialog(Context context, int theme, Context mContext) {
        super(context, theme);
        this.context = mContext;
    }

    public ConfirmFilmShareDialog(Context context, int shareType) {
        super(context);
        this.context = context;
        this.shareType = shareType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {

        setContentView(R.layout.dialog_confirm_film_share);

        // These ids are looked up through other libraries' R classes; if the inflated layout lacks
        // one, findViewById returns null and bindShareInfo or setListeners will throw.
        titleView = (TextView) findViewById(butterknife.R.id.title);
        contentView = (TextView) findViewById(com.facebook.R.id.content);
        cancelView = (TextView) findViewById(R.id.cancel);
        confirmView = (TextView) findViewById(R.id.confirm);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Only the width is set, 320dp converted to pixels for this screen; the height stays as
        // the window had it.
        layoutParams.width = ScreenUtils.dip2px(getContext(), 320.0F);
        dialogWindow.setAttributes(layoutParams);

        bindShareInfo();

        setListeners();
    }

    private void bindShareInfo() {
        FilmShareInfo info = FilmShareManager.getInstance().getShareInfo();
        // When there is no gift-box info, the texts from the layout stay as they are.
        if (info != null && info.giftBoxShare != null) {
            titleView.setText(info.giftBoxShare.pTitle);
            contentView.setText(info.giftBoxShare.pContent);
            cancelView.setText(info.giftBoxShare.pLeftBtn);
            confirmView.setText(info.giftBoxShare.pRightBtn);
        }
    }

    private void setListeners() {
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilmShareInfo info = FilmShareManager.getInstance().getShareInfo();
                if (shareType == 2) {
                    // Type 2 only dismisses if the gift-card link is missing or empty.
                    if (info != null && info.giftBoxShare != null && !TextUtils.isEmpty(info.giftBoxShare.buyGiftCardUrl)) {
                        WebActivity.start(context, info.giftBoxShare.buyGiftCardUrl);
                    }
                } else if (shareType == 4) {
                    //跳转购买
                    String plId = FilmShareManager.getInstance().getPlId();
                    String videoId = FilmShareManager.getInstance().getVideoId();
                    String clipId = FilmShareManager.getInstance().getClipId();
                    // The page gets the playlist, video and clip ids from the share manager as
                    // they are; a null id is concatenated as the text null.
                    WebActivity.start(context, "https://member.example/portal/pay/index.html?pagename=I&Clocation=20306&plid=" + plId + "&vid=" + videoId + "&lcid=" + clipId);
                }
                // Runs after either branch, so the dialog closes even when no page was opened.
                dismiss();
            }
        });
    }
}
