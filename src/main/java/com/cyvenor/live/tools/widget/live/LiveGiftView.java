/*
 * Gift button that can briefly show a performer's picture in place of the gift image. After
 * inflation it binds a gift image, a performer image and a background image. performerAnimation
 * loads a bitmap from a URL with Glide, shows it as a circle and spins the whole view with a
 * Rotate3dAnimation. While the spin runs, the performer image and background replace the gift
 * image, and at its end the gift image returns.
 */
package com.cyvenor.live.tools.widget.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.cyvenor.live.R;
import com.cyvenor.live.tools.widget.animation.Rotate3dAnimation;

public class LiveGiftView extends FrameLayout {

    private ImageView mGiftBtn;
    private ImageView mPerformerBtn;
    private ImageView mArtistBg;

    public LiveGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // performerAnimation relies on all three of these views.
        mGiftBtn = (ImageView) findViewById(R.id.ibtn_star_live_gift);
        mPerformerBtn = (ImageView) findViewById(R.id.img_show_performer);
        mArtistBg = (ImageView) findViewById(R.id.artist_rotate_bg);
    }


    public void performerAnimation(String url) {
        // Does nothing while the view is INVISIBLE or when the URL is null or empty. Loading is
        // asynchronous, so the spin starts only once the bitmap arrives.
        if (getVisibility() == View.INVISIBLE) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(getContext())
                .asBitmap()
                .load(url)
                .centerCrop()
                .into(new BitmapImageViewTarget(mPerformerBtn) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Wraps the bitmap in a circular drawable instead of showing it square,
                        // with filtering for smoother scaling.
                        RoundedBitmapDrawable circularBitmapDrawable =

                                RoundedBitmapDrawableFactory.create(LiveGiftView.this.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        circularBitmapDrawable.setFilterBitmap(true);
                        mPerformerBtn.setImageDrawable(circularBitmapDrawable);

                        // Built with 0, 360 and half the view's width and height, and started on
                        // this view so the whole button turns, not only the performer image. Each
                        // successful load starts a new 2000 ms run.
                        Rotate3dAnimation animation = new Rotate3dAnimation(0, 360, LiveGiftView.this.getWidth() / 2, LiveGiftView.this.getHeight() / 2, 0.0f, true);
                        animation.setDuration(2000);
                        animation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                                mPerformerBtn.setVisibility(View.VISIBLE);
                                mArtistBg.setVisibility(View.VISIBLE);
                                mGiftBtn.setVisibility(View.INVISIBLE);

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {


                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // INVISIBLE rather than GONE keeps the frame's size unchanged
                                // between runs.
                                mPerformerBtn.setVisibility(View.INVISIBLE);
                                mArtistBg.setVisibility(View.INVISIBLE);
                                mGiftBtn.setVisibility(View.VISIBLE);


                            }
                        });
                        LiveGiftView.this.startAnimation(animation);
                    }

                });


    }


}
