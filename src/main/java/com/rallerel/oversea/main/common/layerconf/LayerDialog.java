/*
 * Shows one promotional image, loaded through Fresco, in a dialog that back presses and outside
 * taps cannot close, reporting taps on the close button or image to a Listener. show() and
 * dismiss() each build a JoinPoint from the static parts and hand an invoker to
 * LibTryCatchRuntimeAspect; that invoker runs safeShow or safeDismiss, which skip the real Dialog
 * call while the host Activity is finishing or destroyed. startAutoDismiss must come before
 * show(), since only safeShow starts the countdown.
 */
package com.rallerel.oversea.main.common.layerconf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import aspectreflect.JoinPointFactory;
import resources.R;

/**
 * 浮层弹窗
 *
 */

public class LayerDialog extends Dialog {

    public static JoinPoint.StaticPart showStaticPart;
    public static JoinPoint.StaticPart dismissStaticPart;
    public final String imageUrl;
    /**
     * Created by startAutoDismiss, started by safeShow, cancelled and set to null by safeDismiss.
     */
    public CountDownTimer countDownTimer;
    public final Context context;
    /**
     * Last value passed to startAutoDismiss; safeShow starts the timer only while it is above
     * zero.
     */
    public int autoDismissSeconds;
    public Listener listener;

    static {
        // Runs at class load, so the static parts exist before any show() or dismiss() builds a
        // JoinPoint from them.
        initStaticParts();
    }

    public LayerDialog(@NonNull Context context, String imageUrl) {
        super(context, R.style.MGTransparentDialog);
        this.imageUrl = imageUrl;
        this.context = context;
    }

    // Static join points for the try-catch aspect around show() and dismiss()
    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("LayerDialog.java", LayerDialog.class);
        showStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "show", "com.rallerel.oversea.main.common.layerconf.LayerDialog", "", "", "", "void"), 96);
        dismissStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "dismiss", "com.rallerel.oversea.main.common.layerconf.LayerDialog", "", "", "", "void"), 108);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layer);
        // Closing is left to code: the listener's owner, the countdown or a failed image load.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View btnClose = findViewById(R.id.btnClose);
        MgFrescoImageView imageView = findViewById(R.id.ivPromotion);
        // Each view is null-checked, so a layout lacking one of these ids does not crash here.
        if (btnClose != null) {
            btnClose.setOnClickListener(v -> handleCloseClick(v));
        }
        if (imageView != null) {
            GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(getContext().getResources());
            builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            // A null imageUrl is replaced by an empty string before parsing, here and in setUri
            // below.
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl == null ? "" : imageUrl));
            PipelineDraweeControllerBuilder builder2 = Fresco.newDraweeControllerBuilder()
                    .setOldController(imageView.getController());
            builder2.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                    // A failed load closes the dialog through the guarded dismiss path instead of
                    // leaving an empty frame on screen.
                    dismiss();
                }
            });
            builder2.setUri(Uri.parse(imageUrl != null ? imageUrl : ""));
            builder2.setImageRequest(requestBuilder.build());
            builder2.setAutoPlayAnimations(true);
            imageView.setController(builder2.build());
            imageView.setHierarchy(builder.build());
            imageView.setOnClickListener(v -> handleImageClick(v));
        }
    }

    public final void handleCloseClick(View view) {
        if (listener != null) listener.onCloseClick();
    }

    public final void handleImageClick(View view) {
        if (listener != null) listener.onImageClick();
    }

    public void startAutoDismiss(int seconds) {
        this.autoDismissSeconds = seconds;
        // For zero or negative seconds no timer is made, but the value is stored, so safeShow
        // leaves any earlier timer unstarted.
        if (seconds <= 0) return;
        // Cancels a previous timer so repeated calls never leave two countdowns running.
        if (countDownTimer != null) countDownTimer.cancel();
        // Example: seconds 5 gives a 5000 ms countdown ticking every 1000 ms; ticks do nothing and
        // onFinish dismisses.
        countDownTimer = new CountDownTimer(1000L * seconds, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Goes through the guarded dismiss, which also cancels and clears this timer.
                dismiss();
            }
        };
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // Runs safeShow through the try-catch aspect
    @WithTryCatchRuntime
    @Override
    public void show() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] values = {this, joinPoint};
            aspect.excuteWithTryCatch(new LayerDialogShowInvoker(values).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // show() cannot declare checked exceptions, so rethrow passes any Throwable from the
            // aspect through unchanged.
            throw rethrow(throwable);
        }
    }

    public static final void safeShow(LayerDialog dialog, JoinPoint joinPoint) {
        Context context = dialog.context;
        // Showing a dialog for a finishing or destroyed Activity can fail in the window manager,
        // so the call is skipped and the timer is not started.
        if (context instanceof Activity &&
                (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) return;
        dialog.superShow();
        // Starts only a timer that startAutoDismiss already made with a positive value; calling
        // startAutoDismiss after show() leaves it unstarted.
        if (dialog.countDownTimer != null && dialog.autoDismissSeconds > 0) {
            dialog.countDownTimer.start();
        }
    }

    // Runs safeDismiss through the try-catch aspect
    @WithTryCatchRuntime
    @Override
    public void dismiss() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(dismissStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] values = {this, joinPoint};
            aspect.excuteWithTryCatch(new LayerDialogDismissInvoker(values).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void safeDismiss(LayerDialog dialog, JoinPoint joinPoint) {
        // The timer is cleared before the Activity check, so even a skipped dismiss stops onFinish
        // from firing later.
        if (dialog.countDownTimer != null) {
            dialog.countDownTimer.cancel();
            dialog.countDownTimer = null;
        }
        Context context = dialog.context;
        if (context instanceof Activity &&
                (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) return;
        dialog.superDismiss();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown as is; the return type only
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Callbacks for taps on the close button and the image; the dialog does not dismiss itself on
     * either.
     */
    public interface Listener {
        void onCloseClick();

        void onImageClick();
    }

    /**
     * Lets the static safeDismiss reach Dialog.dismiss, which it cannot call through super;
     * superShow does the same for show.
     */
    private void superDismiss() {
        super.dismiss();
    }

    private void superShow() {
        super.show();
    }
}
