/*
 * Builds the view for a barrage ad from a VASTBarrageAd. It picks the image or text layout by the
 * ad's style, then sizes, colours and labels that layout. inflateLayout wires the content area,
 * and in image style also the picture, to onContentClick. That method either opens the ad's scheme
 * for interactive ads or reports the click through the event callback.
 */
package com.teltenix.ads.api.render;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.model.VASTBarrageAd;

import app.resource.ResourceIds;

import ad.landing.AdViewListener;

import app.util6.DensityUtils;
import app.util6.ScreenUtils;

public class BarrageWidgetView extends SchemeContentWidgetView<VASTBarrageAd> {

    /**
     * Compared with ad.getAdStyle(); any value other than STYLE_IMAGE gets the text layout.
     */
    public static final int STYLE_TEXT = 0;

    public static final int STYLE_IMAGE = 1;

    public TextView contentText;
    public TextView buttonText;
    public TextView adTagText;
    public ImageView circleImageView;
    public LinearLayout bgLayout;

    public RelativeLayout contentLayout;

    public int adStyle = STYLE_TEXT;

    public BarrageWidgetView(Context context, VASTBarrageAd ad, AdViewListener eventCallback, AdsListener listener) {
        super(context, ad, null, eventCallback, listener);
    }

    /**
     * Does nothing without an ad. Interactive ads go to showSchemeByType; the others reach
     * eventCallback.onAdClick only when a callback was given.
     */
    public void onContentClick() {
        if (ad != null) {
            // -999 marks a click without real touch coordinates
            if (ad.getInteract()) {
                ClickEvent event = new ClickEvent(-999.0F, -999.0F, -999.0F, -999.0F, -999.0F, -999.0F);
                showSchemeByType(event);
            } else {
                if (eventCallback != null && ad != null) {
                    eventCallback.onAdClick(ad, new ClickEvent(-999.0F, -999.0F, -999.0F, -999.0F, -999.0F, -999.0F));
                }
            }
        }
    }

    @Override
    public boolean isDynamicResource() {
        return true;
    }

    @Override
    public View inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup localView = null;
        SourceKitLogger.log("BarrageWidgetView", "createLocalView");
        if (ad.getAdStyle() == STYLE_IMAGE) {
            localView = (ViewGroup) inflater.inflate(ResourceIds.Layout2.mgmi_barrage_content_image, null);
            circleImageView = localView.findViewById(ResourceIds.Id.circleImageView);

            // Requires getCurrentStaticResource() to be non-null; its width and height are halved
            // and treated as dp.
            int w = ad.getCurrentStaticResource().getWidth();
            int h = ad.getCurrentStaticResource().getHeight();

            // Integer halving drops odd remainders: a 401 by 201 resource becomes 200 by 100 dp,
            // which is 400 by 200 px at a density of 2.
            int screenWidth = DensityUtils.dpToPx(context,(w / 2 ));
            int screenHeight = DensityUtils.dpToPx(context,(h / 2));
            // Landscape caps the height at the layout's own height and scales the width by the
            // same ratio, multiplying before dividing: with a cap of 150, 400 by 200 becomes
            // 400*150/200 = 300 by 150.
            if (ScreenUtils.isLandscape(context)) {
                int max = circleImageView.getLayoutParams().height;
                if (screenHeight > max) {
                    screenWidth = screenWidth * max / screenHeight;
                    screenHeight = max;
                }

                circleImageView.getLayoutParams().width = screenWidth;
                circleImageView.getLayoutParams().height = screenHeight;
            } else {
                // Portrait scales both sides to 9/16: 400 by 200 gives 225 by 112, with the
                // remainder dropped.
                circleImageView.getLayoutParams().width = screenWidth*9/16;
                circleImageView.getLayoutParams().height = (screenHeight)*9/16;
            }

            SourceKitLogger.log("BarrageWidgetView", "createLocalView1");
            circleImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onContentClick();
                }
            });

        } else {
            localView = (ViewGroup) inflater.inflate(ResourceIds.Layout2.mgmi_barrage_content, null);
            circleImageView = localView.findViewById(ResourceIds.Id.circleImageView);
        }

        // Looked up in whichever layout was inflated, so both layouts need all these ids.
        contentText = localView.findViewById(ResourceIds.Id.tv_content);
        contentLayout = localView.findViewById(ResourceIds.Id.content);
        bgLayout = localView.findViewById(ResourceIds.Id.ll_bg);
        buttonText = localView.findViewById(ResourceIds.Id.tvButton);
        adTagText = localView.findViewById(ResourceIds.Id.mgmi_ad_tag);

        SourceKitLogger.log("BarrageWidgetView", "createLocalView2");
        contentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onContentClick();
            }
        });
        // The tag background is set to alpha 102 of 255, about 40 percent; when hidden, the tag
        // takes no space.
        if (ad.isShowAdLog()) {
            GradientDrawable drawable = (GradientDrawable) adTagText.getBackground();
            if (drawable != null) {
                drawable.setAlpha(102);
            }
            adTagText.setBackground(drawable);
            adTagText.setVisibility(View.VISIBLE);
        } else {
            adTagText.setVisibility(View.GONE);
        }

        contentText.setText(ad.getTitle());
        // One ad colour fills the bubble at alpha 204 and colours the button text, which sits on a
        // white fill at alpha 167.
        int bgColor = ad.getBgColor();
        GradientDrawable bgDrawable = (GradientDrawable) bgLayout.getBackground();
        if (bgDrawable != null) {
            bgDrawable.setColor(bgColor);
            bgDrawable.setAlpha(204);
        }

        GradientDrawable buttonBg = (GradientDrawable) buttonText.getBackground();
        if (buttonBg != null) {
            buttonBg.setColor(Color.parseColor("#ffffffff"));
            buttonBg.setAlpha(167);
        }

        buttonText.setTextColor(bgColor);
        buttonText.setBackground(buttonBg);

        // Image style swaps the tinted bubble for a transparent background.
        if (ad.getAdStyle() == STYLE_IMAGE) {
            bgLayout.setBackgroundColor(context.getResources().getColor(ResourceIds.ColorRes2.transparent));
        } else {
            bgLayout.setBackground(bgDrawable);
        }

        // With a click-through URL, action "1" gets the download label and any other action gets
        // learn-more. Without one, an interactive ad still gets learn-more, and otherwise the
        // button is hidden.
        if (ad != null && ad.getCurrentStaticResource() != null && ad.getCurrentStaticResource().getVideoClick() != null
                && ad.getCurrentStaticResource().getVideoClick().getClickThrough() != null) {
            if ("1".equals(ad.getAction())) {
                buttonText.setText(context.getResources().getText(ResourceIds.StringRes2.mgmi_feed_download));
            } else {
                buttonText.setText(context.getResources().getText(ResourceIds.StringRes2.mgmi_player_learn_More));
            }
            buttonText.setVisibility(View.VISIBLE);
        } else {
            if (ad != null && ad.getInteract()) {
                buttonText.setText(context.getResources().getText(ResourceIds.StringRes2.mgmi_player_learn_More));
                buttonText.setVisibility(View.VISIBLE);
            } else {
                buttonText.setVisibility(View.GONE);
            }
        }
        return localView;
    }

    /**
     * Null until inflateLayout has run.
     */
    @Override
    public ImageView getResourceView() {
        return circleImageView;
    }

    @Override
    public void hideAdOnly() {

    }
}
