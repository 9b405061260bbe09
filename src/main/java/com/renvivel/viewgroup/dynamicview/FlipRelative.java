/*
 * Shows a floating image ad in a corner of a host layout and runs its attach, download, validation
 * and entrance-animation steps. createCornerView must come first, because it stores the parent
 * group and layout params that bindAd, setVisible and setLoading use to add or remove this view.
 * bindAd fills in the labels and the close icon. It then either loads the cached image at once or
 * starts a VoiceDownloader, whose result comes back through onDownloadSucceeded or
 * onDownloadFailed; both load paths check the image's aspect ratio and checksum before showing it.
 * Touches go through a GestureDetector fed from dispatchTouchEvent, which reports rightward flings
 * and, when transforms are off, taps to the TransformCallback.
 */
package com.renvivel.viewgroup.dynamicview;

import android.animation.Animator;
import android.content.Context;
import android.graphics.BitmapFactory;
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
import app.image.callback.BaseCallback;
import app.resource.ResourceIds;
import app.util6.FileUtils2;
import app.util6.ViewUtils3;

import cache.ResourceCache;

import ad.bidding.AdErrorReporter;
import ad.view.DownloadCallback;
import ad.view.VoiceDownloader;

import java.io.File;

public class FlipRelative extends ContainerLayout implements View.OnTouchListener, GestureDetector.OnGestureListener, OnTransformListener, CornerSchemeView<VASTFloatAd>, DownloadCallback {

    /**
     * Least rightward travel, in pixels, from the down event to the fling's last event for onFling
     * to accept the fling.
     */
    public static final int FLING_MIN_DISTANCE = 20;
    /**
     * Least absolute horizontal fling speed, in pixels per second, that onFling accepts.
     */
    public static final int FLING_MIN_VELOCITY = 200;
    /**
     * Ad from the last bindAd call; the load, validation and animation methods all read it, so
     * bindAd must have run first.
     */
    public VASTFloatAd ad;
    public SimpleDraweeView adImage;
    public GestureDetector gestureDetector;
    public TransformCallback tapListener;
    /**
     * When true, onTouch consumes events and setTransformEnabled installs no tap listener, so taps
     * are not forwarded.
     */
    public boolean touchEnabled;
    public ViewGroup parentGroup;
    public ViewGroup.MarginLayoutParams parentLayoutParams;
    public BubbleView.BubbleViewEventAdapter eventListener;
    public ImageView closeIcon;
    /**
     * Whether this view is currently added to parentGroup, as isShowing reports; bindAd and
     * setVisible set it, setLoading clears it.
     */
    public boolean attached = false;
    /**
     * When true, bindAd, setVisible and both load paths skip hiding the views and playing the
     * entrance animation.
     */
    public boolean closeAnimation = false;
    public TextView title;
    public View titleLayout;

    public FlipRelative(@NonNull Context context) {
        super(context);
        // The detector only receives events because dispatchTouchEvent hands each one over.
        gestureDetector = new GestureDetector(this);
        setOnTouchListener(this);
    }

    public FlipRelative(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(this);
        setOnTouchListener(this);
    }

    public FlipRelative(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(this);
        setOnTouchListener(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void release() {
    }

    @Override
    public void onDownloadFailed() {
        setLoading(false);
        if (eventListener != null) {
            eventListener.onStateChanged(301007);
        }
    }

    @Override
    public void onDownloadSucceeded() {
        // Repeats the cached-file checks of bindAd now that the download is stored; an empty path
        // ends here without detaching or reporting.
        String filePath = ResourceCache.getInstance().getFilePath(ad.getCurrentStaticResource().getUrl());
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            if (isValidImage(file)) {

                // The code treats a null result as a checksum match and shows the image; a
                // non-null string is reported along with the URL, and the view is detached.
                filePath = resolveCachePath(filePath, ad.getCurrentStaticResource().getMd5());
                if (filePath == null) {
                    if (!isCloseAnimation()) {
                        playEnterAnimation(adImage);
                    }
                    // Style 8 loads without the placeholder drawable; other styles show the
                    // placeholder until the file is decoded.
                    if (ad.getAdStyle() == 8) {
                        loadImageNoPlaceholder(file);
                    } else {
                        loadImage(file);
                    }
                } else {
                    AdErrorReporter.reportErrors(ad, ad.getCurrentStaticResource().getUrl(), filePath);
                    setLoading(false);
                }
            } else {
                // An image with the wrong aspect is dropped; isValidImage has already reported the
                // state code.
                setLoading(false);
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event reaches the detector before normal dispatch, so flings are seen even when a
        // child consumes the touch.
        gestureDetector.onTouchEvent(ev);

        super.dispatchTouchEvent(ev);
        // Returning true regardless keeps this view as the target for the rest of the gesture, so
        // the detector gets the whole down-to-up sequence.
        return true;
    }

    @Override
    public void setLoading(boolean visible) {
        // Whatever the argument, the view is removed from parentGroup, which is how the failure
        // paths hide the ad.
        ViewUtils3.removeChildView(parentGroup, this);
        attached = false;
    }

    @Override
    public void setVisible(boolean visible) {
        // Removing first means the add always starts from a detached view, even if it was already
        // attached.
        ViewUtils3.removeChildView(parentGroup, this);
        ViewUtils3.addViewWithParams(parentGroup, this, parentLayoutParams);
        attached = true;
        // The entrance is replayed from a hidden state only when the caller asks to show the view
        // and close-animation mode is off.
        if (!isCloseAnimation() && visible) {
            hideViews();
            playEnterAnimation(adImage);
        }
    }

    @Override
    public FlipRelative getSchemeView() {
        return this;
    }

    @Override
    public boolean isShowing() {
        return attached;
    }

    @Override
    public BubbleView setAnimations(Animation animateIn, Animation animateOut) {
        return null;
    }

    /**
     * Compares the decoded height/width ratio with an expected ratio and accepts a gap of at most
     * 0.1. Style 8, read from the bound ad field rather than the argument, expects 0.17; other
     * styles use the resource's declared size, or 1.0 when either side is not positive. Example: a
     * declared 300x200 gives 0.667 and a 640x400 file gives 0.625, a gap of 0.042 that passes; a
     * 400x400 file gives a gap of 0.333 and fails.
     */
    public boolean isAspectValid(VASTFloatAd vastFloatAd, int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        double expectedAspect;
        if (ad.getAdStyle() == 8) {
            expectedAspect = 0.17;
        } else if (vastFloatAd.getCurrentStaticResource().getHeight() > 0 && vastFloatAd.getCurrentStaticResource().getWidth() > 0) {
            expectedAspect = (float) vastFloatAd.getCurrentStaticResource().getHeight() / vastFloatAd.getCurrentStaticResource().getWidth();
        } else {
            expectedAspect = 1.0;
        }
        double dAspect = Math.abs(expectedAspect - (float) height / width);
        return dAspect <= 0.1;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Clickability follows touchEnabled and is refreshed at the start of every gesture, so a
        // change made by setTransformEnabled takes effect on the next touch.
        if (touchEnabled) {
            setClickable(false);
        } else {
            setClickable(true);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only rightward flings count, since e2 must lie more than 20 px right of e1. Example:
        // down at x=100 and release at x=130 with velocityX 350 passes; a leftward fling gives a
        // negative difference and is ignored.
        if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
            if (tapListener != null) {
                // All six arguments are -999 here, unlike the tap path, which passes real
                // coordinates and the view size.
                tapListener.applyMatrix(-999, -999, -999, -999, -999, -999);
            }
        }

        // dispatchTouchEvent ignores the detector's result, so this return value has no effect on
        // dispatch.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // With transforms enabled, the event is consumed; dispatchTouchEvent already fed the detector.
        // Otherwise default handling applies, so the tap listener from setTransformEnabled can fire.
        if (touchEnabled) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public CornerSchemeView createCornerView(ViewGroup parentGroup, ViewGroup.MarginLayoutParams layoutParams) {
        this.parentGroup = parentGroup;
        this.parentLayoutParams = layoutParams;
        return this;
    }

    public void setCloseAnimation(boolean closeAnimation) {
        this.closeAnimation = closeAnimation;
    }

    @Override
    public void setEventListener(BubbleView.BubbleViewEventAdapter eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void bindAd(VASTFloatAd ad) {
        // Reattaching here means binding also shows the view, before any image has loaded.
        ViewUtils3.removeChildView(parentGroup, this);
        ViewUtils3.addViewWithParams(parentGroup, this, parentLayoutParams);
        attached = true;
        this.ad = ad;
        // Clicks on the close icon go to the listener's onClose; unless closeAnimation is set, the
        // icon stays at alpha 0 until the entrance chain ends in showIcon.
        closeIcon = findViewById(ResourceIds.Id.closeAdIcon);
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onClose();
                }
            }
        });
        if (ad.getClose() == 1) {
            closeIcon.setVisibility(VISIBLE);
        } else {
            closeIcon.setVisibility(GONE);
        }

        // Only style 1 looks up the title views; for other styles titleLayout keeps its earlier
        // value, null on a fresh view, and playTitleAnimation then goes straight to showIcon.
        if (ad.getAdStyle() == 1) {
            titleLayout = findViewById(ResourceIds.Id.connerTitleLayout);
            title = findViewById(ResourceIds.Id.connerTitle);

            if (!TextUtils.isEmpty(ad.getTitle())) {
                title.setText(ad.getTitle());
            }
        }
        TextView mgmi_ad_dec = findViewById(ResourceIds.Id.mgmi_ad_dec);
        if (mgmi_ad_dec != null) {
            if (ad.isShowAdLog()) {
                ViewUtils3.setVisibilitySafe(mgmi_ad_dec, View.VISIBLE);
                String adPublisher = ad.getAdOrigin();

                if (!TextUtils.isEmpty(adPublisher)) {
                    // Errors while formatting are swallowed, which leaves the label's previous
                    // text in place.
                    try {
                        mgmi_ad_dec.setText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_adform_dsc, adPublisher));
                    } catch (Throwable e) {
                        // ignored
                    }
                } else {
                    mgmi_ad_dec.setText(getResources().getString(ResourceIds.StringRes2.mgmi_template_ad));
                }
            } else {
                ViewUtils3.setVisibilitySafe(mgmi_ad_dec, View.GONE);
            }
        }
        adImage = findViewById(ResourceIds.Id.style_image_ivImage);
        // Start fully transparent so the entrance animation can bring the views in.
        if (!isCloseAnimation()) {
            hideViews();
        }
        // With no cached path the image is downloaded and this method ends; loading resumes in
        // onDownloadSucceeded.
        String filePath = ResourceCache.getInstance().getFilePath(ad.getCurrentStaticResource().getUrl());
        if (TextUtils.isEmpty(filePath)) {
            VoiceDownloader downloader = new VoiceDownloader(this, ad.getCurrentStaticResource().getUrl());
            downloader.start();
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            if (isValidImage(file)) {
                // Checks the File object here, where onDownloadSucceeded checks the path string;
                // both treat null as a match.
                filePath = resolveFilePath(file, ad.getCurrentStaticResource().getMd5());
                if (filePath == null) {
                    if (!isCloseAnimation()) {
                        playEnterAnimation(adImage);
                    }
                    if (ad.getAdStyle() == 8) {
                        loadImageNoPlaceholder(file);

                    } else {
                        loadImage(file);
                    }
                } else {
                    AdErrorReporter.reportErrors(this.ad, this.ad.getCurrentStaticResource().getUrl(), filePath);
                    setLoading(false);
                }
            } else {
                setLoading(false);
            }
        } else {
            // A cached path whose file no longer exists is downloaded again.
            VoiceDownloader downloader = new VoiceDownloader(this, ad.getCurrentStaticResource().getUrl());
            downloader.start();
        }
    }

    @Override
    public void setTransformEnabled(boolean enabled, TransformCallback callback) {
        this.tapListener = callback;
        this.touchEnabled = enabled;
        if (!touchEnabled) {
            // When enabling, no listener is installed here and any earlier one stays in place; the
            // touchEnabled check inside onTap stops forwarding once the flag turns true.
            setTapclickListener(new TapClickListener() {
                @Override
                public void onTap(View view, float rawX, float rawY, float x, float y, float width, float height) {
                    if (!touchEnabled && callback != null) {
                        callback.applyMatrix(rawX, rawY, x, y, width, height);
                    }
                }
            });
        }
    }

    private String resolveFilePath(final File file, final String md5) {
        return FileUtils2.verifyFile(file, md5);
    }

    public final String resolveCachePath(String filePath, String md5) {
        return FileUtils2.verifyPath(filePath, md5);
    }

    /**
     * Decodes only the bounds, so no pixel memory is used; outWidth and outHeight stay -1 for an
     * unreadable file, and isAspectValid then fails. A rejected image reports a state code before
     * this returns false.
     */
    private boolean isValidImage(final File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (!isAspectValid(ad, options.outWidth, options.outHeight)) {
            if (eventListener != null) {
                eventListener.onStateChanged(301004);
            }
            return false;
        }
        return true;
    }

    /**
     * Same callbacks as loadImageNoPlaceholder, which differs only in the placeholder: success
     * calls the listener's onDismiss, and failure reports a state code.
     */
    private void loadImage(final File file) {

        ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                .setPlaceholder(ResourceIds.Drawable2.mgmi_shape_placeholder)
                .build();
        ImageLoader.loadFile(adImage, file, options, new BaseCallback() {
            @Override
            public void onSuccess() {
                if (eventListener != null) {
                    eventListener.onDismiss();
                }
            }

            @Override
            public void onError() {
                if (eventListener != null) {
                    eventListener.onStateChanged(301005);
                }
            }
        });

    }

    public final void loadImageNoPlaceholder(final File file) {//不需要占位图的加载
        ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                .build();
        ImageLoader.loadFile(adImage, file, options, new BaseCallback() {
            @Override
            public void onSuccess() {
                if (eventListener != null) {
                    eventListener.onDismiss();
                }
            }

            @Override
            public void onError() {
                if (eventListener != null) {
                    eventListener.onStateChanged(301005);
                }
            }
        });

    }

    /**
     * Runs a 500 ms SCALEMIDDLE animation on the image and chains playTitleAnimation from its end
     * callback.
     */
    private void playEnterAnimation(View headImage) {
        ViewAnimatorBuilder builder = new ViewAnimatorBuilder();
        builder.setView(headImage)
                .setPattern(AnimatorPattern.SCALEMIDDLE)
                .setDuration(500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        playTitleAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                })
                .build()
                .start();
    }

    private void playTitleAnimation() {
        // Styles 0 and 2, or a missing title layout, skip the 300 ms title animation and show the
        // close icon at once.
        if(ad.getAdStyle() != 2 &&ad.getAdStyle() != 0 && titleLayout != null){

            ViewAnimatorBuilder builder = new ViewAnimatorBuilder();
            builder.setView(titleLayout)
                    .setPattern(AnimatorPattern.SCALE)
                    .setDuration(300)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            showIcon();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    })
                    .build()
                    .start();
        }else{
            showIcon();
        }
    }

    private void hideViews() {
        ViewUtils3.setAlphaSafe(titleLayout, 0);
        ViewUtils3.setAlphaSafe(closeIcon, 0);
        ViewUtils3.setAlphaSafe(adImage, 0);
    }

    private void showIcon() {
        // Only the close icon's alpha is reset here; the image and title alphas are left to the
        // animations run before this.
        ViewUtils3.setAlphaSafe(closeIcon, 1);
    }

    public boolean isCloseAnimation() {
        return closeAnimation;
    }
}
