/*
 * Shows a static image ad as an overlay inside a parent group given to createCornerView. setModel
 * first binds the ad: it sizes the image view, re-attaches the layout to the parent and wires the
 * close button, title and ad label. It then loads the image from a local cache after a dimension
 * check and an md5 check, or starts a download whose callback repeats those checks. Every failure
 * path detaches the view through setLoading. Views are hidden with alpha 0 and then revealed
 * either directly or through a scale animation and a title animation. Every touch also passes
 * through a gesture detector, which forwards a rightward fling to the transform callback.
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
import com.teltenix.model.VASTAd;
import com.teltenix.model.VASTFloatAd;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import app.animation3.ViewAnimatorBuilder;
import cache.ResourceCache;
import ads.loader.SubContainerLayout;
import ad.landing.AdContext;
import ad.view.DownloadCallback;
import ad.view.VoiceDownloader;
import app.image.callback.BaseCallback;
import ad.bidding.AdErrorReporter;
import app.resource.ResourceIds;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import app.util6.FileUtils2;
import app.util6.ViewUtils3;

import java.io.File;

public class FlipFramelayout extends ContainerLayout implements View.OnTouchListener , GestureDetector.OnGestureListener ,OnTransformListener, CornerSchemeView<VASTFloatAd> , DownloadCallback {

    /**
     * Set by bindAd. checkAdSize, animateTitleScale, both layout methods and the download callback
     * read it.
     */
    public VASTFloatAd currentAd;

    /**
     * Both fields are stored by createCornerView. Each attach goes through them, so that call must
     * come before bindAd or setVisible.
     */
    public ViewGroup.MarginLayoutParams parentParams;
    public ViewGroup parentGroup;
    public GestureDetector gestureDetector;

    public BubbleView.BubbleViewEventAdapter eventListener;

    public TextView cornerTitle;
    public SimpleDraweeView adImage;
    public ImageView closeIcon;

    /**
     * The fling distance is in raw pixels along x. The velocity is in pixels per second, as
     * GestureDetector reports it.
     */
    public final static int MIN_FLING_DISTANCE = 20;
    public final static int MIN_FLING_VELOCITY = 200;

    public TextView titleView;

    public OnTransformListener.TransformCallback transformCallback;

    /**
     * When true, onTouch consumes events, onDown makes the view unclickable and the tap listener
     * forwards nothing.
     */
    public boolean transformEnabled;
    /**
     * Written only by updateAdLayout: true for a non-strict ad inside a sized sub container, false
     * for a strict one. On the full-screen path it keeps its previous value.
     */
    public boolean animateOnShow;
    public boolean shown = false;
    /**
     * Selects whether updateFullScreenLayout scales the ratio by the screen height (true) or the
     * screen width (false).
     */
    public boolean fullScreen = false;

    public SubContainerLayout subContainer;

    public FlipFramelayout(@NonNull Context context) {
        super(context);
        gestureDetector = new GestureDetector(this);
        setOnTouchListener(this);
    }

    public FlipFramelayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(this);
        setOnTouchListener(this);
    }

    public FlipFramelayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(this);
        setOnTouchListener(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    private String computeMd5(File source , String md5Code){
        return FileUtils2.verifyMd5(source, md5Code);
    }

    /**
     * When animating, the given view scales for 500 ms and the title sequence runs afterwards,
     * which ends in showAllViews. Without animation all three views become opaque at once, and the
     * view argument is not used.
     */
    private void showWithAnimation(View view) {
            if(animateOnShow){
                new ViewAnimatorBuilder()
                        .setView(view)
                        .setPattern(AnimatorPattern.SCALEMIDDLE)
                        .setDuration(500)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animateTitleScale();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        })
                        .build().start();
            }else{
                showAllViews();
            }
    }

    private void showAllViews(){
        ViewUtils3.setAlpha(cornerTitle,1);
        ViewUtils3.setAlpha(closeIcon,1);
        ViewUtils3.setAlpha(adImage,1);
    }

    /**
     * Hides all views first so nothing shows while checks run. A cached file that exists always
     * ends here: it is either shown, or rejected by the size or md5 check and the view is
     * detached. Only an empty cache path or a missing file starts the downloader, and its result
     * comes back through onDownloadSucceeded or onDownloadFailed.
     */
    public void loadStaticAd(VASTFloatAd ad) {
        hideAllViews();
        if (ad == null || ad.getCurrentStaticResource() == null) return;
        String resId = ResourceCache.getInstance().getCachedPath(ad.getCurrentStaticResource().getUrl());
        if (!TextUtils.isEmpty(resId)) {
            File picFile = new File(resId);
            if (picFile.exists()) {
                if(isBitmapSizeValid(picFile)){
                    final String md5Val = computeMd5(picFile, ad.getCurrentStaticResource().getMd5());
                    // a non-null result means the md5 check failed
                    if(md5Val != null){
                        String url = ad.getCurrentStaticResource().getUrl();
                        AdErrorReporter.reportErrors(ad, url,md5Val);
                        setLoading(false);
                        return;
                    }
                    showWithAnimation(adImage);
                    loadAdImage(picFile);
                }else{
                    setLoading(false);
                }//valid picFile
                // Returning here keeps a file that exists but was rejected from being downloaded
                // again.
                return;
            }//Exists
        }//has resId
        new VoiceDownloader(this, ad.getCurrentStaticResource().getUrl()).start();
    }


    /**
     * inJustDecodeBounds reads only the image header into outWidth and outHeight, without decoding
     * pixels. When decoding fails Android reports -1 for both, which checkAdSize rejects.
     */
    public final boolean isBitmapSizeValid(File picFile) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picFile.getAbsolutePath(),options);
        if( ! checkAdSize(currentAd  , options.outWidth , options.outHeight)){
            if(null != eventListener ){
                eventListener.onStateChanged(301004);
            }
            return false;
        }
        return true;
    }

    /**
     * The currentAd parameter shadows the field. The style 4 and style 8 branches read
     * this.currentAd, while the default branch reads the parameter. Example for the default
     * branch: a 640x360 resource gives an expected ratio of 360/640 = 0.5625.
     */
    public boolean checkAdSize(VASTFloatAd currentAd, int width, int height) {
        double sizeVal = 1;
        if(    width <= 0 || height <= 0  ){
            return false;
        }
        if(this.currentAd != null && this.currentAd.getAdStyle() == 4 ){
            sizeVal = 0.2f;
        }else if(this.currentAd != null && this.currentAd.getAdStyle() == 8){
            sizeVal = 0.17;
        }else{  //Default
            if (currentAd != null && currentAd.getCurrentStaticResource().getHeight() > 0
                    && currentAd.getCurrentStaticResource().getWidth() > 0) {
                float w = currentAd.getCurrentStaticResource().getWidth();
                float h = currentAd.getCurrentStaticResource().getHeight();
                sizeVal = h / w;
            }
        }
        // the ratio deviation is computed but not used, so any positive size passes
        Math.abs(sizeVal - (float) height / width);
        return true;
    }



    /**
     * Loads the cached ad image file into the image view, with a placeholder.
     */
    public final void loadAdImage(File resId) {
        // A decode error reports a state code to the listener. A successful load calls the
        // listener's onDismiss.
        BaseCallback callback = new BaseCallback() {
            @Override
            public void onError() {
                if(null != eventListener )
                    eventListener.onStateChanged(301005);
            }
            @Override
            public void onSuccess() {
                if(null != eventListener )
                    eventListener.onDismiss();
            }
        };
        ImageLoader.loadFile(adImage, resId, ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .setPlaceholder(ResourceIds.Drawable2.mgmi_shape_placeholder)
                .build(), callback);
    }

    @Override
    public void setTransformEnabled(boolean enabled  , TransformCallback callback){
        transformCallback = callback;
        transformEnabled = enabled;
        if( ! enabled){
            // A tap listener is installed only when transforms are disabled. Passing true later
            // leaves a listener set by an earlier call in place, but it forwards nothing.
            setTapclickListener(new TapClickListener() {
                @Override
                public void onTap(View view, float x, float y, float p1x, float p1y, float p2x, float p2y) {
                    // transformEnabled is read when the tap happens, not when the listener was
                    // installed.
                    if(!transformEnabled && null != callback){
                        callback.applyMatrix( x,  y,  p1x,  p1y,  p2x,  p2y);
                    }
                }
            });
        }
    }


    /**
     * Start Corner Title scale animation
     */
    public static void startTitleScale(FlipFramelayout outer) {
        outer.animateTitleScale();
    }

    public static void onTitleScaleEnd(FlipFramelayout layout) {
        layout.showAllViews();
    }

    /**
     * Ad styles 0, 2, 4 and 8 skip the title animation and reveal everything immediately. Any
     * other style scales cornerTitle for 300 ms and then reveals all views. cornerTitle is looked
     * up in bindAd only for style 1.
     */
    public final void animateTitleScale() {
        if(currentAd.getAdStyle() == 2
                        || currentAd.getAdStyle() == 0
                || currentAd.getAdStyle() == 4
                || currentAd.getAdStyle() == 8){
            showAllViews();
            return;
        }
        new ViewAnimatorBuilder()
                .setView(cornerTitle)
                .setPattern(AnimatorPattern.SCALE)
                .setDuration(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onTitleScaleEnd(FlipFramelayout.this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .build().start();
    }

    /**
     * Alpha 0 keeps the views laid out and in place, so showing them again needs no re-layout.
     */
    public void hideAllViews(){
        ViewUtils3.setAlpha(cornerTitle,0);
        ViewUtils3.setAlpha(closeIcon,0);
        ViewUtils3.setAlpha(adImage,0);
    }

    /**
     * Sizes the image view only for strict ads (adStrict == 1). With no sub container, or one
     * whose rectWidth is 0, sizing falls back to updateFullScreenLayout.
     */
    public void updateAdLayout(){
        if(null == subContainer || subContainer.rectWidth == 0){
            updateFullScreenLayout();
            return;
        }
        if(null == currentAd
            || currentAd.getCurrentStaticResource() == null
            || currentAd.getCurrentStaticResource().getAdStrict() != 1){
            animateOnShow = true;
            return;
        }
        int adWidth = 0;
        int adHeight = 0;
        float ratio = currentAd.getCurrentStaticResource().getAdWratio();
        animateOnShow = false;
        ViewGroup.LayoutParams params =  ((SimpleDraweeView)findViewById(ResourceIds.Id.style_image_ivImage)).getLayoutParams();
        if(null != params){
            // Example: rectWidth 1000 and ratio 0.3 give width 300. A 600x200 resource then gives
            // height 300*200/600 = 100. A resource width of 0 is replaced by 1 to avoid dividing
            // by zero.
            if(ratio > 0 && null != subContainer){
                adWidth = (int) (ratio * subContainer.rectWidth);
                params.width = adWidth;
                adHeight = (int) (adWidth * 1.0 * currentAd.getCurrentStaticResource().getHeight() / (currentAd.getCurrentStaticResource().getWidth() > 0 ? currentAd.getCurrentStaticResource().getWidth() : 1));
                params.height = adHeight;
            }
            else{
                // Without a positive ratio, half of the resource's width and height are converted
                // from dp to pixels.
                adWidth = DensityUtils.dip2px(AdContext.getContext(), (currentAd.getCurrentStaticResource().getWidth() / 2));
                params.width = adWidth;
                adHeight = DensityUtils.dip2px(AdContext.getContext(), (currentAd.getCurrentStaticResource().getHeight() / 2));
                params.height = adHeight;
            }
        }
    }
    public void setAdsSubContainerExt(SubContainerLayout subContainer) {
        this.subContainer = subContainer;
    }

    /**
     * Same rules as the sub-container branch, but the ratio is applied to the screen size. On a
     * 1080x2340 screen with ratio 0.5, the width is 540 normally and 1170 when fullScreen is set.
     * The height keeps the resource's aspect ratio.
     */
    public final void  updateFullScreenLayout(){
        if(null == currentAd
                || currentAd.getCurrentStaticResource() == null
                || currentAd.getCurrentStaticResource().getAdStrict() != 1){
            return;
        }
        View view = findViewById(ResourceIds.Id.style_image_ivImage);
        int adWidth = 0;
        int adHeight = 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        float ratio = currentAd.getCurrentStaticResource().getAdWratio();
        if(ratio > 0){
            if(fullScreen){
                adWidth = (int) (ratio * DeviceUtils.getScreenSize(getContext()).y);
                params.width = adWidth;
                adHeight = (int) (adWidth * 1.0 * currentAd.getCurrentStaticResource().getHeight() / (currentAd.getCurrentStaticResource().getWidth() > 0 ? currentAd.getCurrentStaticResource().getWidth() : 1));
                params.height = adHeight;
            }else{
                adWidth = (int) (ratio * DeviceUtils.getScreenSize(getContext()).x);
                params.width = adWidth;
                adHeight = (int) (adWidth * 1.0 * currentAd.getCurrentStaticResource().getHeight() / (currentAd.getCurrentStaticResource().getWidth() > 0 ? currentAd.getCurrentStaticResource().getWidth() : 1));
                params.height = adHeight;
            }
        }
        else{
            adWidth = DensityUtils.dip2px(AdContext.getContext(), (currentAd.getCurrentStaticResource().getWidth() / 2));
            params.width = adWidth;
            adHeight = DensityUtils.dip2px(AdContext.getContext(), (currentAd.getCurrentStaticResource().getHeight() / 2));
            params.height = adHeight;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture detector sees every event before normal dispatch. Returning true makes the
        // parent treat this view as consuming the whole gesture, whatever the children do.
        gestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public void setModel(VASTFloatAd vastFloatAd) {
        // bindAd must run first, because it looks up adImage and closeIcon, which loadStaticAd and
        // showWithAnimation then use.
        bindAd(vastFloatAd);
        loadStaticAd(vastFloatAd);
    }

    public void bindAd(VASTFloatAd ad) {
        currentAd = ad;
        updateAdLayout();
        // Removing the view before adding it again avoids adding a child that already has a
        // parent, and puts it back with parentParams.
        ViewUtils3.removeView(parentGroup, this);
        ViewUtils3.addView(parentGroup, this, parentParams);
        shown = true;
        closeIcon = (ImageView) findViewById(ResourceIds.Id.closeAdIcon);
        if(null != closeIcon){
            closeIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != eventListener){
                        eventListener.onClose();
                    }
                }
            });
        }

        // The close icon is visible only when getClose() is exactly 1. Any other value hides it.
        if( ad.getClose() == 1){
            ViewUtils3.setVisibility(closeIcon,View.VISIBLE);
        }else{
            ViewUtils3.setVisibility(closeIcon,View.GONE);
        }

        if(ad.getAdStyle() == 1){
            cornerTitle = (TextView) findViewById(ResourceIds.Id.connerTitle);
            if (!TextUtils.isEmpty(ad.getTitle())) {
                cornerTitle.setText(ad.getTitle());
            }
        }

        //广告标志
        TextView ad_dec = (TextView) findViewById(ResourceIds.Id.mgmi_ad_dec);
        if (null != ad_dec) {
            if(ad.isShowAdLog()){
                ViewUtils3.setVisibility(ad_dec,View.VISIBLE);
                if (!TextUtils.isEmpty(ad.getAdOrigin())) {
                    // A formatting failure is swallowed, and the label keeps whatever text it had.
                    try {
                        String desc = getContext().getResources().getString(ResourceIds.StringRes2.mgmi_adform_dsc, ad.getAdOrigin());
                        ad_dec.setText(desc);
                    } catch (Throwable throwable) {
                        // ignored
                    }
                } else {
                    ad_dec.setText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_template_ad));
                }
            }else{
                ViewUtils3.setVisibility(ad_dec,View.GONE);
            }
        }

        //Ui控件
        adImage = (SimpleDraweeView) findViewById(ResourceIds.Id.style_image_ivImage);
    }

    @Override
    public BubbleView setAnimations(Animation enterAnimation, Animation exitAnimation) {
        return null;
    }

    @Override
    public void setLoading(boolean animate){
        ViewUtils3.removeView(parentGroup, this);
        shown = false;
    }

    @Override
    public void setVisible(boolean showAnim){
        ViewUtils3.removeView(parentGroup, this);
        ViewUtils3.addView(parentGroup,this,parentParams);
        shown = true;
        // With animation, views are made transparent first so the reveal sequence starts from
        // hidden.
        if(showAnim){
            hideAllViews();
            showWithAnimation(adImage);
        }
    }

    @Override
    public CornerSchemeView createCornerView(ViewGroup parentView, ViewGroup.MarginLayoutParams params) {
        this.parentGroup = parentView;
        this.parentParams = params;
        return this;
    }

    @Override
    public boolean isShowing() {
        return shown;
    }

    public void setFullScreen(boolean screen) {
        fullScreen = screen;
    }

    @Override
    public void setEventListener(BubbleView.BubbleViewEventAdapter listener) {
        eventListener = listener;
    }

    @Override
    public FlipFramelayout getSchemeView() {
        return this;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With transforms enabled, events are consumed without reaching the view's normal click
        // handling.
        if(transformEnabled)
            return true;
        else
            return super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Clickability is reset at the start of each gesture from the current transformEnabled
        // value.
        if(transformEnabled)
            setClickable(false);
        else
            setClickable(true);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only a left-to-right fling qualifies, because the x difference must be positive.
        // Example: x going from 100 to 150 (50 > 20) at 800 px/s calls the callback with -999 for
        // all six values.
        if (e2.getX() - e1.getX() > MIN_FLING_DISTANCE &&
                Math.abs(velocityX) > MIN_FLING_VELOCITY) {
            if(null != transformCallback){
                transformCallback.applyMatrix(-999,-999,-999,-999,-999,-999);
            }
        }
        return false;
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
    public void onDownloadFailed(){
        setLoading(false);
        if(null != eventListener ) eventListener.onStateChanged(301007);
    }

    @Override
    public void onDownloadSucceeded(){
        if (currentAd != null && currentAd.getCurrentStaticResource() != null) {
            String resId = ResourceCache.getInstance().getCachedPath(currentAd.getCurrentStaticResource().getUrl());
            if (!TextUtils.isEmpty(resId)) {
                File picFile = new File(resId);
                if (picFile.exists()) {
                    if(isBitmapSizeValid(picFile)){
                        final String md5Val = computeMd5(picFile, currentAd.getCurrentStaticResource().getMd5());
                        // a non-null result means the md5 check failed
                        if(md5Val != null){
                            final VASTAd promptingMd5Ad = currentAd;
                            final String url = promptingMd5Ad.getCurrentStaticResource().getUrl();
                            AdErrorReporter.reportErrors(promptingMd5Ad, url,md5Val);
                            setLoading(false);
                            return;
                        }
                        showWithAnimation(adImage);
                        loadAdImage(picFile);
                    }else{
                        setLoading(false);
                    }
                }
            }
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void dismiss() {

    }


}
