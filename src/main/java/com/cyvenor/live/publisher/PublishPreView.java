/*
 * Draws a full-screen overlay offering three publish choices, text, photo and video, plus a close
 * icon. init builds each choice as a BtnView with a fixed negative id and places all three 266dp
 * from the top: photo at left, video in the center, text at right. A tap on a choice first hides
 * the overlay. onClick then switches on the id and starts PublisherActivity with the matching
 * extras, or opens the recording screen through RouterNavigation, always with request code 0.
 */
package com.cyvenor.live.publisher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenor.live.R;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;

public class PublishPreView extends FrameLayout implements View.OnClickListener {

    /**
     * Fixed ids that onClick switches on; init assigns them with setId.
     */
    private static final int VIDEO_ID = -14;
    private static final int IMG_ID = -15;
    private static final int WORD_ID = -16;


    /**
     * Values sent as the "sendtype" extra to PublisherActivity.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_PIC = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * Close icon at the top right; init sets no listener on it.
     */
    public ImageView mHideIcon;


    public BtnView mWord;
    public BtnView mImg;
    public BtnView mVideo;

    public PublishPreView(Context context) {
        super(context);
        init();
    }

    public PublishPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PublishPreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // ARGB color with alpha F3, so the overlay is nearly opaque.
        setBackgroundColor(0xF3F3F5F9);

        LayoutParams wlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        wlp.gravity = Gravity.RIGHT | Gravity.TOP;
        wlp.topMargin = ScreenUtils.dip2px(getContext(), 266);
        wlp.rightMargin = ScreenUtils.dip2px(getContext(), 62);

        mWord = new BtnView(getContext(), R.drawable.max_10_pub_pre_word, "\u6587\u5b57");
        mWord.setLayoutParams(wlp);
        mWord.setId(WORD_ID);
        mWord.setOnClickListener(this);
        // Each choice gets its own LayoutParams because gravity and side margins differ between
        // them.
        LayoutParams ilp = new LayoutParams(wlp.WRAP_CONTENT, wlp.WRAP_CONTENT);
        ilp.gravity = Gravity.LEFT | Gravity.TOP;
        ilp.topMargin = ScreenUtils.dip2px(getContext(), 266);
        ilp.leftMargin = ScreenUtils.dip2px(getContext(), 62);
        mImg = new BtnView(getContext(), R.drawable.max_10_pub_pre_img, "\u7167\u7247");
        mImg.setLayoutParams(ilp);
        mImg.setId(IMG_ID);
        mImg.setOnClickListener(this);

        LayoutParams vlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        vlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        vlp.topMargin = ScreenUtils.dip2px(getContext(), 266);
        mVideo = new BtnView(getContext(), R.drawable.max_10_pub_pre_video, "\u89c6\u9891");
        mVideo.setLayoutParams(vlp);
        mVideo.setId(VIDEO_ID);
        mVideo.setOnClickListener(this);

        addView(mWord);
        addView(mImg);
        addView(mVideo);

        // A 47dp square close icon, 60dp from the top and 17dp from the right.
        LayoutParams lp = new LayoutParams(ScreenUtils.dip2px(getContext(), 47f), ScreenUtils.dip2px(getContext(), 47f));
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        lp.topMargin = ScreenUtils.dip2px(getContext(), 60);
        lp.rightMargin = ScreenUtils.dip2px(getContext(), 17);
        mHideIcon = new ImageView(getContext());
        mHideIcon.setImageResource(R.drawable.max_10_squ_del);
        mHideIcon.setLayoutParams(lp);
        addView(mHideIcon);

        // A clickable overlay consumes taps on its empty area, so they do not reach views
        // underneath.
        setClickable(true);


    }

    /**
     * Attaches the slide-out animation and takes the overlay out of layout with GONE.
     */
    public void hideSelf() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_bottom_out);
        setAnimation(anim);
        setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Hides first, so the overlay is already gone when the user comes back from the started
        // screen.
        hideSelf();
        switch (v.getId()) {
            case WORD_ID:
                // The text and photo paths cast the context to Activity, so the view must be built
                // with an Activity context. The two paths differ only in "directlypickimglist",
                // which is true for photo.
                Intent intent = new Intent(getContext(), PublisherActivity.class);
                intent.putExtra("directlypickimglist", false);
                intent.putExtra("sendtype", TYPE_TEXT);
                ((Activity) getContext()).startActivityForResult(intent, 0);
                break;
            case IMG_ID:
                Intent intent2 = new Intent(getContext(), PublisherActivity.class);
                intent2.putExtra("directlypickimglist", true);
                intent2.putExtra("sendtype", TYPE_PIC);
                ((Activity) getContext()).startActivityForResult(intent2, 0);
                break;
            case VIDEO_ID:
                Context c = getContext();
                // The video path checks the context and falls back to plain navigation without a
                // result when it is not an Activity.
                if (c instanceof Activity) {
                    RouterNavigation.navigateRecordMainActivityForResult((Activity) c, 0, 0);
                } else {
                    RouterNavigation.navigateRecordMainActivity();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Vertical tile with the icon above a caption; the constructor's third argument is shown as
     * the caption despite its name.
     */
    class BtnView extends LinearLayout {

        String mBgColor;
        int mImgRsId;
        ImageView mIcon;
        TextView mTitle;

        public BtnView(Context context, int imgRsId, String bgColor) {
            super(context);
            mImgRsId = imgRsId;
            mBgColor = bgColor;
            setOrientation(LinearLayout.VERTICAL);
            init();
        }

        private void init() {
            // The icon is a 160dp square, centered horizontally.
            LayoutParams lp = new LayoutParams(ScreenUtils.dip2px(getContext(), 160f), ScreenUtils.dip2px(getContext(), 160f));
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            mIcon = new ImageView(getContext());
            mIcon.setImageResource(mImgRsId);
            mIcon.setLayoutParams(lp);
            addView(mIcon);

            LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp2.gravity = Gravity.CENTER_HORIZONTAL;
            lp2.topMargin = ScreenUtils.dip2px(getContext(), 22f);
            mTitle = new TextView(getContext());
            // The size is converted from dp to pixels first and set in pixel units, so it does not
            // scale with the user's font size setting.
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dip2px(getContext(), 26f));
            mTitle.setTextColor(0xFF666666);
            mTitle.setText(mBgColor);
            mTitle.setLayoutParams(lp2);
            addView(mTitle);
        }

    }

}
