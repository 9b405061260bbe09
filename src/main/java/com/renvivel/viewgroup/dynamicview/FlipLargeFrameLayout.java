/*
 * Shows a floating image ad inside a host ViewGroup: bindAd stores the ad, sizes and attaches this
 * view, then loads the image from the resource cache or downloads it first. A cached or downloaded
 * file must pass a header-only size check and an MD5 check before it is shown, and a failed check
 * detaches the view. The content views start transparent and become visible through a chain of
 * enter and title animations, or at once when the layout is not fixed-size. Every touch passes
 * through a gesture detector, and a quick rightward fling or, in non-interactive mode, a tap is
 * forwarded to the transform callback.
 */
package com.renvivel.viewgroup.dynamicview;

import android.animation.Animator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivel.animator.AnimatorPattern;
import com.teltenix.model.VASTFloatAd;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import app.animation3.ViewAnimatorBuilder;
import ad.landing.AdContext;
import cache.ResourceCache;
import app.image.callback.BaseCallback;
import ad.view.DownloadCallback;
import ad.view.VoiceDownloader;
import ad.bidding.AdErrorReporter;
import resource.R;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import app.util6.FileUtils2;
import app.util6.ViewUtils3;

import java.io.File;

public class FlipLargeFrameLayout extends ContainerLayout implements View.OnTouchListener, GestureDetector.OnGestureListener, OnTransformListener, CornerSchemeView<VASTFloatAd>, DownloadCallback
{
    /**
     * Looked up in setAd and used as the target of both the enter animation and the image load, so
     * setAd must run before loadStaticResource.
     */
    public SimpleDraweeView imageView;
    public VASTFloatAd ad;
    /**
     * Host container that this view is removed from and re-added to, using parentLayoutParams;
     * both are set by createCornerView.
     */
    public ViewGroup parentView;
    public TextView cornerTitle;
    public TextView textView;
    public ViewGroup.MarginLayoutParams parentLayoutParams;
    public ImageView closeIcon;
    /**
     * Minimum horizontal fling speed, in pixels per second as GestureDetector reports it, that
     * onFling accepts.
     */
    public static final int FLING_VELOCITY_THRESHOLD = 200;
    /**
     * Minimum rightward travel in pixels between the down and up events of a fling.
     */
    public static final int FLING_DISTANCE_THRESHOLD = 20;
    /**
     * When no parent width is known, selects the screen height instead of the screen width as the
     * base for the computed image width.
     */
    public boolean fullScreen = false;
    /**
     * Set by updateLayoutSize. Only a fixed-size layout plays the scale-in enter animation;
     * flexible layouts reveal their content at once.
     */
    public boolean fixedSize;

    @Override
    public void setTransformEnabled(final boolean interactive, final OnTransformListener.TransformCallback callback)
    {
        // The callback is kept even in interactive mode because onFling forwards to it in either
        // mode.
        tapListener = callback;
        this.interactive = interactive;
        if (!interactive)
        {
            // Installed only for non-interactive mode. It still checks the field at tap time, so a
            // later call that turns interactive on mutes a listener installed earlier.
            setTapclickListener(new TapClickListener()
            {
                @Override
                public void onTap(View rootView, float tapX, float tapY, float downX, float downY, float upX, float upY)
                {
                    if (!FlipLargeFrameLayout.this.interactive && callback != null)
                    {
                        callback.applyMatrix(tapX, tapY, downX, downY, upX, upY);
                    }
                }
            });
        }
    }

    /**
     * First link of the reveal chain: the end of the enter animation starts the title animation,
     * and that in turn shows the content views.
     */
    public static void onEnterAnimationEnd(FlipLargeFrameLayout floatImageView)
    {
        floatImageView.playTitleAnimation();
    }

    public static void onTitleAnimationEnd(FlipLargeFrameLayout floatImageView)
    {
        floatImageView.showContentViews();
    }

    @Override
    public void dismiss()
    {

    }

    /**
     * 通过传递图片地址获取可用图片资源，没有图片，则会触发下载
     */
    public void loadStaticResource(VASTFloatAd ad)
    {

        // Content starts transparent, so nothing shows before the enter animation or the reveal
        // decides to show it.
        hideContentViews();
        if (ad == null || ad.getCurrentStaticResource() == null) return;
        String url = ad.getCurrentStaticResource().getUrl();
        final String filePath = ResourceCache.getInstance().getCachedPath(url);
        // Cache hit path. An empty path or a file that no longer exists falls through to a fresh
        // download, whose result arrives in onDownloadSucceeded or onDownloadFailed.
        if (!TextUtils.isEmpty(filePath))
        {
            File file = new File(filePath);
            if (file.exists())
            {
                if (checkImageSize(file))
                {
                    String md5Result = validateMd5(file, ad.getCurrentStaticResource().getMd5());
                    if (md5Result == null)
                    {
                        // The animation starts before the image is requested, so the entrance runs
                        // while the image loads.
                        playEnterAnimation(imageView);
                        loadImage(file);
                    }
                    else
                    {
                        AdErrorReporter.reportErrors(ad, ad.getCurrentStaticResource().getUrl(), md5Result);
                        setLoading(false);
                    }
                }
                else
                {
                    setLoading(false);
                }
                // Once a cached file exists, the method stops here whatever the check results
                // were, so no download starts.
                return;
            }
        }
        new VoiceDownloader(this, ad.getCurrentStaticResource().getUrl()).start();
    }

    /**
     * A null result means the file matched the expected MD5; any other string is passed to the
     * error reporter as the failure detail.
     */
    private String validateMd5(File file, String md5)
    {
        return FileUtils2.verifyMd5(file, md5);
    }

    private boolean checkImageSize(File file)
    {
        //检查图片宽高是否合法。
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image header to get its dimensions without allocating pixels. If the file
        // cannot be decoded, outWidth and outHeight stay negative, so checkAspectRatio rejects it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (!checkAspectRatio(ad, options.outWidth, options.outHeight))
        {
            if (eventListener != null)
            {
                // Reports state code 301004 before the caller detaches the view.
                eventListener.onStateChanged(301004);
            }
            return false;
        }
        return true;
    }

    private void loadImage(File file)
    {
        // Requests the file with the default options plus a placeholder drawable. A failed load
        // reports state code 301005, and a successful load calls the listener's onDismiss.
        ImageLoader.loadFile(imageView, file, ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
            .withPlaceholderResId(R.drawable.mgmi_shape_placeholder)
            .build(), new BaseCallback()
        {
            @Override
            public void onError()
            {
                if (eventListener != null)
                {
                    eventListener.onStateChanged(301005);
                }
            }

            @Override
            public void onSuccess()
            {
                //图片加载完成的回调。
                if (eventListener != null)
                {
                    eventListener.onDismiss();
                }
            }
        });
    }

    @Override
    public void setLoading(boolean loading)
    {
        // Used on every failure path. It detaches this view from the host and clears visible, so
        // isShowing returns false afterwards.
        ViewUtils3.removeChildView(parentView, this);
        visible = false;
    }

    public boolean checkAspectRatio(VASTFloatAd ad, int width, int height)
    {
        // A zero or negative size, including the negative values from a failed header decode, is
        // rejected here.
        if (width <= 0 || height <= 0) return false;
        // Expected height-to-width ratio. Styles 4 and 8 of the bound ad field use 0.2 and 0.17;
        // otherwise the parameter's declared size gives it, for example height 200 over width 400
        // gives 0.5, and 1.0 is used when either side is unset or the parameter is null.
        double ideal;
        if (this.ad != null && this.ad.getAdStyle() == 4)
        {
            ideal = 0.2f;
        }
        else if (this.ad != null && this.ad.getAdStyle() == 8)
        {
            ideal = 0.17;
        }
        else if (ad == null)
        {
            ideal = 1.0f;
        }
        else if (ad.getCurrentStaticResource().getHeight() > 0 && ad.getCurrentStaticResource().getWidth() > 0)
        {
            ideal = (float) ad.getCurrentStaticResource().getHeight() / ad.getCurrentStaticResource().getWidth();
        }
        else
        {
            ideal = 1.0f;
        }
        // The ratio is computed but not enforced; any positive size passes.
        float aspectRatio = (float) height / width;
        return true;
    }

    @Override
    public void onDownloadSucceeded()
    {
        // Works through the same size and MD5 checks as a cache hit. If the cached path is empty
        // or the file is absent, nothing more happens and no new download starts.
        if (ad == null || ad.getCurrentStaticResource() == null) return;
        String filePath = ResourceCache.getInstance().getCachedPath(ad.getCurrentStaticResource().getUrl());
        if (!TextUtils.isEmpty(filePath))
        {
            File file = new File(filePath);
            if (file.exists())
            {
                if (checkImageSize(file))
                {
                    String md5Result = validateMd5(file, ad.getCurrentStaticResource().getMd5());
                    if (md5Result == null)
                    {
                        playEnterAnimation(imageView);
                        loadImage(file);
                    }
                    else
                    {
                        AdErrorReporter.reportErrors(ad, ad.getCurrentStaticResource().getUrl(), md5Result);
                        setLoading(false);
                    }
                }
                else
                {
                    setLoading(false);
                }
            }
        }
    }

    @Override
    public void onDownloadFailed()
    {
        // Detaches the view first, then reports state code 301007.
        setLoading(false);
        if (eventListener != null)
        {
            eventListener.onStateChanged(301007);
        }
    }

    public FlipLargeFrameLayout(@NonNull Context context)
    {
        super(context);
    }

    public FlipLargeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FlipLargeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Receives the callbacks of this class. dispatchTouchEvent feeds it every event.
     */
    public GestureDetector gestureDetector = new GestureDetector(this);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // The detector sees each event before the children do, so flings are detected even over
        // child views.
        gestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        // Returning true claims the whole gesture stream, so later MOVE and UP events keep
        // arriving here and the detector can finish a fling.
        return true;
    }

    private void playEnterAnimation(final View view)
    {
        if (fixedSize)
        {
            // A 500 ms middle-scale entrance. Its end starts the title animation, which reveals
            // the content views afterwards.
            new ViewAnimatorBuilder().setView(view).
                setPattern(AnimatorPattern.SCALEMIDDLE).
                setDuration(500)
                .setListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animator)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator)
                    {
                        FlipLargeFrameLayout.onEnterAnimationEnd(FlipLargeFrameLayout.this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator)
                    {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator)
                    {

                    }
                }).build().start();
        }
        else
        {
            showContentViews();
        }
    }

    private void playTitleAnimation()
    {
        // Styles 0, 2, 4 and 8 have no title animation and reveal the content at once. Because
        // this reads the ad, the ad must be bound before the enter animation ends.
        if (ad.getAdStyle() == 2 || ad.getAdStyle() == 0 || ad.getAdStyle() == 4 || ad.getAdStyle() == 8)
        {
            showContentViews();
            return;
        }
        // cornerTitle is looked up only for style 1. Without it the method returns here, and
        // showContentViews is not reached on this path.
        if (cornerTitle == null) return;
        // A 300 ms scale on the title only. Its end calls showContentViews.
        new ViewAnimatorBuilder().setView(cornerTitle).
            setPattern(AnimatorPattern.SCALE).
            setDuration(300)
            .setListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animator)
                {

                }

                @Override
                public void onAnimationEnd(Animator animator)
                {
                    FlipLargeFrameLayout.onTitleAnimationEnd(FlipLargeFrameLayout.this);
                }

                @Override
                public void onAnimationCancel(Animator animator)
                {

                }

                @Override
                public void onAnimationRepeat(Animator animator)
                {

                }
            }).build().start();
    }

    private void showContentViews()
    {
        // The setAlphaSafe calls accept views that were never found, such as a missing title or
        // close icon.
        ViewUtils3.setAlphaSafe(cornerTitle, 1.0F);
        ViewUtils3.setAlphaSafe(closeIcon, 1.0F);
        ViewUtils3.setAlphaSafe(imageView, 1.0F);
    }

    public void hideContentViews()
    {
        ViewUtils3.setAlphaSafe(cornerTitle, 0.0F);
        ViewUtils3.setAlphaSafe(closeIcon, 0.0F);
        ViewUtils3.setAlphaSafe(imageView, 0.0F);
    }

    public void updateLayoutSize()
    {
        // Computes the image size from the ad resource. A flexible width uses a ratio of a base
        // width; style 21 uses the full base width; otherwise a fixed size in dp is used.
        if (ad == null || ad.getCurrentStaticResource() == null) return;
        SimpleDraweeView v = (SimpleDraweeView) findViewById(R.id.style_image_ivImage);
        if (v == null) return;
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        int adSize = ad.getCurrentStaticResource().getAdStrict();
        // adStrict 1 with a positive width ratio. For example, ratio 0.5 and a parent 1080 px wide
        // give width 540, and a 600x300 resource gives height 540*300/600 = 270.
        if (adSize == 1)
        {//幅 高都不固定
            fixedSize = false;
            float screenRatio = ad.getCurrentStaticResource().getAdWratio();
            // A ratio of zero or less skips this branch and falls through to the style 21 check or
            // the fixed size.
            if (screenRatio > 0)
            {
                // A parent that is not yet laid out reports width 0, so the screen size is used
                // instead.
                if (parentView != null && parentView.getWidth() > 0)
                {
                    int size = (int) (parentView.getWidth() * screenRatio);
                    layoutParams.width = size;
                    // A declared width of zero is replaced by 1 to avoid division by zero. With a
                    // zero width, the height becomes size times the declared height.
                    int width = ad.getCurrentStaticResource().getWidth() > 0 ? ad.getCurrentStaticResource().getWidth() : 1;
                    layoutParams.height = (int) (size * 1.0 * ad.getCurrentStaticResource().getHeight() / width);
                }
                else
                {
                    Point point = DeviceUtils.getScreenSize(getContext());
                    if (fullScreen)
                    {
                        int size = (int) (point.y * screenRatio);
                        layoutParams.width = size;
                        int width = ad.getCurrentStaticResource().getWidth() > 0 ? ad.getCurrentStaticResource().getWidth() : 1;
                        layoutParams.height = (int) (size * 1.0 * ad.getCurrentStaticResource().getHeight() / width);

                    }
                    else
                    {
                        int size = (int) (point.x * screenRatio);
                        layoutParams.width = size;
                        int width = ad.getCurrentStaticResource().getWidth() > 0 ? ad.getCurrentStaticResource().getWidth() : 1;
                        layoutParams.height = (int) (size * 1.0 * ad.getCurrentStaticResource().getHeight() / width);
                    }
                }
                v.setLayoutParams(layoutParams);
                return;
            }
        }
        // Style 21 fills the base width exactly. For example, a parent 720 px wide with a 1280x720
        // resource gives 720 by 720*720/1280 = 405.
        if (ad.getAdStyle() == 21)
        {
            fixedSize = false;
            if (parentView != null && parentView.getWidth() > 0)
            {
                int size = parentView.getWidth();
                layoutParams.width = size;
                int width = ad.getCurrentStaticResource().getWidth() > 0 ? ad.getCurrentStaticResource().getWidth() : 1;
                layoutParams.height = (int) (size * 1.0 * ad.getCurrentStaticResource().getHeight() / width);

            }
            else
            {
                Point point = DeviceUtils.getScreenSize(getContext());
                if (fullScreen)
                {
                    int size = point.y;
                    layoutParams.width = size;
                    int width = ad.getCurrentStaticResource().getWidth() > 0 ? ad.getCurrentStaticResource().getWidth() : 1;
                    layoutParams.height = (int) (size * 1.0 * ad.getCurrentStaticResource().getHeight() / width);

                }
                else
                {
                    int size = point.x;
                    layoutParams.width = size;
                    int width = ad.getCurrentStaticResource().getWidth() > 0 ? ad.getCurrentStaticResource().getWidth() : 1;
                    layoutParams.height = (int) (size * 1.0 * ad.getCurrentStaticResource().getHeight() / width);
                }
            }
            v.setLayoutParams(layoutParams);
            return;
        }
        fixedSize = true;
        // Fixed size: half of the resource's pixel size, taken as dp
        layoutParams.width = DensityUtils.dipToPx(AdContext.getContext(), ad.getCurrentStaticResource().getWidth() / 2);
        layoutParams.height = DensityUtils.dipToPx(AdContext.getContext(), ad.getCurrentStaticResource().getHeight() / 2);

    }

    @Override
    public void bindAd(VASTFloatAd ad)
    {
        // setAd sizes the layout, attaches the view and finds imageView, all of which
        // loadStaticResource relies on.
        setAd(ad);
        loadStaticResource(ad);
    }

    //绑定广告位
    @Override
    public CornerSchemeView createCornerView(ViewGroup view, ViewGroup.MarginLayoutParams layoutParams)
    {
        // Must run before setAd or setVisible, because both re-attach the view using these two
        // values.
        parentView = view;
        parentLayoutParams = layoutParams;
        return this;
    }

    @Override
    public void setEventListener(BubbleView.BubbleViewEventAdapter eventListener)
    {
        this.eventListener = eventListener;
    }

    @Override
    public FlipLargeFrameLayout getSchemeView()
    {
        return this;
    }

    public OnTransformListener.TransformCallback tapListener;
    public boolean interactive;
    public BubbleView.BubbleViewEventAdapter eventListener;

    /**
     * Re-attaches this view to its parent; when visible is true the enter animation plays again.
     */
    @Override
    public void setVisible(boolean visible)
    {
        // Removing before adding avoids adding a child that still has a parent, which Android's
        // addView rejects. The view is re-added and marked visible whatever the flag is.
        ViewUtils3.removeChildView(parentView, this);
        ViewUtils3.addViewWithParams(parentView, this, parentLayoutParams);
        this.visible = true;
        if (visible)
        {
            hideContentViews();
            playEnterAnimation(imageView);
        }
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
    }

    @Override
    public boolean onDown(MotionEvent motionEvent)
    {
        // Interactive mode turns clickability off at the start of each gesture; non-interactive
        // mode turns it on so the tap listener can fire.
        if (interactive)
        {
            setClickable(false);
        }
        else
        {
            setClickable(true);
        }
        // Returning true from onDown is required for GestureDetector to deliver the later
        // callbacks of the gesture, including onFling.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent)
    {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent)
    {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent)
    {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // Only rightward flings count. For example, a move from x=100 to x=150 at 500 px/s passes
        // both thresholds, while any leftward fling is ignored.
        if (e2.getX() - e1.getX() > FLING_DISTANCE_THRESHOLD && Math.abs(velocityX) > FLING_VELOCITY_THRESHOLD)
        {
            if (tapListener != null)
            {
                // Passes -999 in all six slots instead of real coordinates.
                tapListener.applyMatrix(-999, -999, -999, -999, -999, -999);
            }
            return false;
        }
        return false;
    }

    public void setAd(VASTFloatAd ad)
    {
        this.ad = ad;
        // Sizing runs before the view is re-attached. It also sets fixedSize, which the enter
        // animation reads later.
        updateLayoutSize();

        // Re-attaching puts the view into the host with the stored layout params every time an ad
        // is bound.
        ViewUtils3.removeChildView(parentView, this);
        ViewUtils3.addViewWithParams(parentView, this, parentLayoutParams);
        visible = true;
        closeIcon = (ImageView) (findViewById(R.id.closeAdIcon));
        if (closeIcon != null)
        {
            closeIcon.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (eventListener != null) eventListener.onClose();
                }
            });
        }
        // The ad must not be null here. Only close value 1 shows the icon; any other value hides
        // it.
        if (ad.getClose() == 1)
        {
            ViewUtils3.setVisibilitySafe(closeIcon, VISIBLE);
        }
        else
        {
            ViewUtils3.setVisibilitySafe(closeIcon, GONE);
        }
        if (ad.getAdStyle() == 1)
        {
            cornerTitle = (TextView) findViewById(R.id.connerTitle);
            if (!TextUtils.isEmpty(ad.getTitle()))
            {
                cornerTitle.setText(ad.getTitle());
            }
        }

        // The ad label shows the origin through a format string when one is present, and a generic
        // template text otherwise. If formatting the origin fails, the error is swallowed and the
        // label keeps its previous text.
        TextView adTextView = (TextView) findViewById(R.id.mgmi_ad_dec);
        if (adTextView != null)
        {
            if (ad.isShowAdLog())
            {
                ViewUtils3.setVisibilitySafe(adTextView, View.VISIBLE);
                if (!TextUtils.isEmpty(ad.getAdOrigin()))
                {
                    try
                    {
                        adTextView.setText(getContext().getResources().getString(R.string.mgmi_adform_dsc, ad.getAdOrigin()));
                    }
                    catch (Throwable e)
                    {
                    }
                }
                else
                {
                    adTextView.setText(getContext().getResources().getString(R.string.mgmi_template_ad));
                }
            }
            else
            {
                ViewUtils3.setVisibilitySafe(adTextView, View.GONE);
            }
        }

        // Looked up last, but still before bindAd calls loadStaticResource, which animates and
        // loads into this view.
        imageView = (SimpleDraweeView) findViewById(R.id.style_image_ivImage);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (interactive)
        {
            // In interactive mode the event is consumed; dispatchTouchEvent already fed the
            // gesture detector.
            return true;
        }
        else
        {
            // Non-interactive touches fall back to the ViewGroup's own touch handling.
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean isShowing()
    {
        return this.visible;
    }

    /**
     * Set true by setAd and setVisible and false by setLoading, and reported by isShowing.
     */
    public boolean visible = false;


    @Override
    public BubbleView setAnimations(Animation animationShow, Animation animationHide)
    {
        return null;
    }

    @Override
    public void release()
    {

    }

    public void setFullScreen(boolean fullScreen)
    {
        // Takes effect only at the next updateLayoutSize, which setAd calls.
        this.fullScreen = fullScreen;
    }
}
